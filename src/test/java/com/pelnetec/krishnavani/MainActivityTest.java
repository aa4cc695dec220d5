/*
 * Robolectric tests for the launcher, run against a small database written to a temporary JSON
 * file before each test. The @Before step names that file in the firebase.database.file property,
 * builds MainActivity and idles the main looper so every adapter has its rows. The helpers then
 * fetch a bound row, read a text view, tap a view and return the intent it started, or read the
 * model Glide was given.
 */
package com.pelnetec.krishnavani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private MainActivity activity;

    @Before
    public void startWithDatabase() throws Exception {
        File database = folder.newFile("database.json");
        // Videos are written b before a, so the expected order, Aarti then Second, shows that rows
        // follow key order, not file order. Only video a has a second line and a thumbnail.
        Files.write(database.toPath(), ("{\"videos\": {\"b\": {\"videoid\": \"vid2\", \"videotext\": \"Second\"},"
                + " \"a\": {\"videoid\": \"vid1\", \"videotext\": \"Aarti\", \"videothu\": \"Bhajan\", \"videoimage\": \"http://127.0.0.1/thumb.jpg\"}},"
                + " \"images\": {\"i1\": {\"url\": \"http://127.0.0.1/radha.jpg\"}},"
                + " \"texts\": {\"t1\": {\"gtext\": \"Radhe Radhe\"}, \"t2\": {\"gtext\": \"Hare Krishna\"}}}")
                .getBytes(StandardCharsets.UTF_8));
        // Set before the activity is built, so its adapters read this file.
        System.setProperty("firebase.database.file", database.getPath());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
        // relies on the few rows here all fitting on screen.
        return ((RecyclerView) activity.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private Intent tap(View view) {
        view.performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Glide keeps its request in this view tag. Its string form includes "model=" followed by the
     * loaded address, which the tests match with contains.
     */
    static String glideModel(View view) {
        return String.valueOf(view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    @Test
    public void startShowsTheRowsOfEachNodeInKeyOrder() {
        assertEquals(2, activity.videoAdapter.getItemCount());
        assertEquals(1, activity.imageAdapter.getItemCount());
        assertEquals(2, activity.textAdapter.getItemCount());
        assertEquals("Aarti", text(row(R.id.videolist, 0), R.id.videotext));
        assertEquals("Second", text(row(R.id.videolist, 1), R.id.videotext));
        assertEquals("Hare Krishna", text(row(R.id.textlist, 1), R.id.gtext1));
    }

    @Test
    public void videoRowBindsTitleSecondLineAndThumbnail() {
        View row = row(R.id.videolist, 0);
        assertEquals("Bhajan", text(row, R.id.videothu));
        assertTrue(glideModel(row.findViewById(R.id.img1)).contains("model=http://127.0.0.1/thumb.jpg"));
    }

    @Test
    public void tappingAVideoOpensItFullScreen() {
        Intent started = tap(row(R.id.videolist, 1));
        assertEquals(fullscreeen.class.getName(), started.getComponent().getClassName());
        assertEquals("vid2", started.getStringExtra("videoi"));
    }

    @Test
    public void tappingAnImageOpensIt() {
        View image = row(R.id.imagelist, 0);
        assertTrue(glideModel(image).contains("model=http://127.0.0.1/radha.jpg"));
        Intent started = tap(image);
        assertEquals(dispayimage.class.getName(), started.getComponent().getClassName());
        assertEquals("http://127.0.0.1/radha.jpg", started.getStringExtra("image"));
    }

    @Test
    public void tappingATextOpensIt() {
        Intent started = tap(row(R.id.textlist, 0));
        assertEquals(TextDisplay.class.getName(), started.getComponent().getClassName());
        assertEquals("Radhe Radhe", started.getStringExtra("gtxt"));
    }

    @Test
    public void aDatabaseThatCantBeReadLeavesTheListsEmptyAndIsLogged() {
        // Points at a file that doesn't exist and replaces the activity built in @Before. The
        // adapters stay empty, and the read error, whose message names the file, is logged as a
        // warning under the FirebaseRecyclerAdapter tag.
        System.setProperty("firebase.database.file", new File(folder.getRoot(), "missing.json").getPath());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.videoAdapter.getItemCount() + activity.imageAdapter.getItemCount()
                + activity.textAdapter.getItemCount());
        assertTrue(ShadowLog.getLogsForTag("FirebaseRecyclerAdapter").stream()
                .anyMatch(log -> log.type == Log.WARN && log.throwable.getMessage().contains("missing.json")));
    }
}
