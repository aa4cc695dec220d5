/*
 * Robolectric tests for the text screen opened with a "gtxt" extra. They check that the text is
 * shown with a nonzero height after layout and that up finishes the screen. They also check that
 * the share button sends plain text made of a promo line, the store link and the text.
 */
package com.pelnetec.krishnavani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TextDisplayTest {
    private static TextDisplay open(Intent intent) {
        return Robolectric.buildActivity(TextDisplay.class, intent).setup().get();
    }

    @Test
    public void showsTheTextAndUpGoesBack() {
        TextDisplay activity = open(new Intent().putExtra("gtxt", "Radhe Radhe"));
        assertEquals("Radhe Radhe", activity.text.getText().toString());
        assertTrue(activity.text.getHeight() > 0);
        // clickMenuItem is true only if the item was handled, and isFinishing confirms that up
        // closed the screen.
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareSendsThePromoTheStoreLinkAndTheText() {
        TextDisplay activity = open(new Intent().putExtra("gtxt", "Radhe Radhe"));
        activity.shareButton.performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("Radhe Krishna "));
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=com.pelnetec.krishnavani"));
        assertTrue(text.endsWith("Radhe Radhe"));
    }

    @Test
    public void withoutExtrasTheTextIsEmpty() {
        // A missing extra gives an empty string rather than null or a crash.
        assertEquals("", open(new Intent()).text.getText().toString());
    }
}
