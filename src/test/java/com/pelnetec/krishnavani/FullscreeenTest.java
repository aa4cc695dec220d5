/*
 * Robolectric tests for the video screen, and for the no-connection warning that it shares with
 * the image screen. The player test finds the WebView inside youTubePlayerView and fires the
 * bridge calls that a loaded IFrame API page would make. It then checks the script the player last
 * loaded, the requested orientation and the window's fullscreen flag.
 */
package com.pelnetec.krishnavani;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FullscreeenTest {
    /**
     * Depth-first search that returns the first WebView in the tree, or null. The loop condition
     * also ends at once for a view that is not a ViewGroup.
     */
    private static WebView webView(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webView(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void playsTheVideoFromSecondZeroInLandscapeFullScreenOnceThePlayerIsReady() {
        fullscreeen activity = Robolectric.buildActivity(fullscreeen.class,
                new Intent().putExtra("videoi", "Ks5bzvT-D6I")).setup().get();
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Tells every registered network callback that the active network is available, as a
        // device coming online would.
        for (ConnectivityManager.NetworkCallback callback : shadowOf(connectivity).getNetworkCallbacks()) {
            callback.onAvailable(connectivity.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
        WebView player = webView(activity.youTubePlayerView);
        YouTubePlayerBridge bridge = (YouTubePlayerBridge) shadowOf(player).getJavascriptInterface("YouTubePlayerBridge");
        // Calls the bridge as the page's script would once the API and the player are ready.
        // Idling then delivers the posted callbacks, after which the screen's loadVideo call,
        // starting at 0.0 seconds, is the last URL loaded.
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:loadVideo('Ks5bzvT-D6I',0.0)", shadowOf(player).getLastLoadedUrl());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void videoAndImageScreensWarnWithoutAConnection() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks both wifi and mobile as disconnected, so neither network type reports a connection
        // to the screens.
        for (int type : new int[]{ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE}) {
            shadowOf(connectivity).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        String warning = "No Internet Connection Please Turn On Mobile Network";
        Robolectric.buildActivity(fullscreeen.class, new Intent().putExtra("videoi", "x")).setup();
        assertEquals(warning, ShadowToast.getTextOfLatestToast());
        // Clears the first toast, so the next assertion can pass only on the image screen's own
        // warning.
        ShadowToast.reset();
        Robolectric.buildActivity(dispayimage.class, new Intent().putExtra("image", "http://127.0.0.1/a.jpg")).setup();
        assertEquals(warning, ShadowToast.getTextOfLatestToast());
    }
}
