/*
 * After setup, one looper idle lets the adapters deliver their rows. Each list then prints its
 * adapter's count and a description of each bound child. GraphicsMode NATIVE makes drawing the
 * decor view into a window-sized bitmap produce real pixels, which are saved as PNG.
 */
package com.pelnetec.krishnavani;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, with Robolectric as the host: launches MainActivity as the launcher would, prints
 * what each list shows and writes a screenshot to target/screenshot.png. Not part of the test
 * run: mvn test -Dtest=Launch [-Dfirebase.database.file=path/to/database.json]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Children are only the rows laid out on screen, which can be fewer than the adapter count
        // printed above.
        for (int id : new int[]{R.id.videolist, R.id.imagelist, R.id.textlist}) {
            RecyclerView list = activity.findViewById(id);
            System.out.println(activity.getResources().getResourceEntryName(id) + ": "
                    + list.getAdapter().getItemCount() + " rows");
            for (int i = 0; i < list.getChildCount(); i++) {
                System.out.println("  " + describe(list.getChildAt(i)));
            }
        }
        View window = activity.getWindow().getDecorView();
        Bitmap screenshot = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screenshot));
        // A relative path, resolved against the working directory; the target folder must already
        // exist or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }

    /**
     * Flattens a row into one line. A text view gives its text, any other leaf view gives its
     * class name and Glide tag, and a group joins its children's descriptions, each followed by "
     * | ", for example "Aarti | Bhajan | ImageView ... | ".
     */
    private static String describe(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (!(view instanceof ViewGroup)) {
            return view.getClass().getSimpleName() + " " + MainActivityTest.glideModel(view);
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(describe(((ViewGroup) view).getChildAt(i))).append(" | ");
        }
        return texts.toString();
    }
}
