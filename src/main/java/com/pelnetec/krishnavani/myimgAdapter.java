/*
 * Shows a Firebase-backed list of model records as image rows. onCreateViewHolder inflates each
 * row and caches its ImageView, onBindViewHolder has Glide load the record's URL into it, and
 * tapping an image opens dispayimage with that URL.
 */
package com.pelnetec.krishnavani;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

public class myimgAdapter extends FirebaseRecyclerAdapter<model,myimgAdapter.myimgviewholder> {


    public myimgAdapter(@NonNull FirebaseRecyclerOptions<model> options){
        super(options);

    }
    public interface IMyViewHolderClicks {
        public void onImageClick(int position);
    }

    @Override
    protected void onBindViewHolder(@NonNull final myimgviewholder imgholder, final int i, @NonNull final model model) {

        Glide.with(imgholder.imageView.getContext()).load(model.getUrl()).into(imgholder.imageView);

        // The listener is set again on every bind because holders are recycled, so a reused row
        // opens its current record's URL.
        imgholder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(),dispayimage.class);
                intent.putExtra("image",model.getUrl());
                v.getContext().startActivity(intent);
            }
        });


    }

    @NonNull
    @Override
    public myimgviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false lets RecyclerView attach the row itself, while parent still supplies
        // layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.imageview,parent,false);
        return new myimgviewholder(view);
    }

    public class myimgviewholder extends RecyclerView.ViewHolder{

        ImageView imageView;

        public myimgviewholder(@NonNull View itemView) {
            super(itemView);

            // The imageview layout must contain imgviewimg, or imageView stays null and binding
            // fails.
            imageView= itemView.findViewById(R.id.imgviewimg);

        }

    }

}
