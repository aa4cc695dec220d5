/*
 * Builds one FirebaseUI adapter per node under the database root (videos, images, texts), each
 * mapping every child to model, and gives each adapter its RecyclerView with a vertical
 * LinearLayoutManager through show. The adapters fill only after startListening runs in onStart,
 * and stopListening in onStop detaches them again. onCreate must therefore have built all three
 * before either lifecycle call reaches them.
 */
package com.pelnetec.krishnavani;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.database.FirebaseRecyclerOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * The launcher: shows the videos, images and texts lists, one above the other, each filled from
 * its node of the database while the screen is started.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * These are fields because onStart and onStop, which run after onCreate, must start and stop
     * the same instances; the tests also read their item counts.
     */
    myadpter videoAdapter;
    myimgAdapter imageAdapter;
    textadapter textAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        DatabaseReference database = FirebaseDatabase.getInstance().getReference();
        videoAdapter = new myadpter(this, options(database.child("videos")));
        imageAdapter = new myimgAdapter(options(database.child("images")));
        textAdapter = new textadapter(this, options(database.child("texts")));
        show(R.id.videolist, videoAdapter);
        show(R.id.imagelist, imageAdapter);
        show(R.id.textlist, textAdapter);
    }

    /**
     * All three queries map each child of their node to the same model class.
     */
    private FirebaseRecyclerOptions<model> options(DatabaseReference node) {
        return new FirebaseRecyclerOptions.Builder<model>().setQuery(node, model.class).build();
    }

    private void show(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        videoAdapter.startListening();
        imageAdapter.startListening();
        textAdapter.startListening();
    }

    @Override
    protected void onStop() {
        super.onStop();
        videoAdapter.stopListening();
        imageAdapter.stopListening();
        textAdapter.stopListening();
    }
}
