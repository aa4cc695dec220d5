/*
 * Drives dispayimage through Robolectric: open starts it with an "image" extra, and footer fires a
 * footer item and drains the main looper so toasts and posted work land before the assertions.
 * downloads reads the shadow DownloadManager, which records enqueued requests. Sharing is checked
 * as a download followed by a send that fires only on the completion broadcast for the screen's
 * own download id, and only once storage permissions are held.
 */
package com.pelnetec.krishnavani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;

import androidx.appcompat.app.ActionBar;

import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DispayimageTest {
    /**
     * Most tests check only that this address is passed along; the wallpaper test serves real
     * bytes from its own server instead.
     */
    private static final String URL = "http://127.0.0.1/krishna.jpg";
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static dispayimage open(String image) {
        return Robolectric.buildActivity(dispayimage.class, new Intent().putExtra("image", image)).setup().get();
    }

    private static void footer(dispayimage activity, int item) {
        // performIdentifierAction runs the item's handler as a tap would, with flags 0.
        activity.navigationView.getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ShadowDownloadManager downloads(dispayimage activity) {
        return shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
    }

    @Test
    public void showsTheImageWithUpArrowAndThreeFooterItems() {
        dispayimage activity = open(URL);
        // Glide's tag string containing this address shows the image view was asked to load it.
        assertTrue(MainActivityTest.glideModel(activity.imageView).contains("model=" + URL));
        assertTrue((activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        Menu footer = activity.navigationView.getMenu();
        assertEquals(3, footer.size());
        assertEquals("Download", footer.findItem(R.id.downloadfooter).getTitle().toString());
        assertEquals("Wallpaper", footer.findItem(R.id.wallpaperfooter).getTitle().toString());
        assertEquals("Share", footer.findItem(R.id.sharefooter).getTitle().toString());
    }

    @Test
    public void downloadEnqueuesTheImageIntoPictures() {
        dispayimage activity = open(URL);
        footer(activity, R.id.downloadfooter);
        assertEquals("Image download started.", ShadowToast.getTextOfLatestToast());
        DownloadManager.Request request = downloads(activity).getRequest(0);
        assertEquals(URL, shadowOf(request).getUri().toString());
        // For example "krishna vani-42.jpeg" matches: the name, a dash, one or more digits, then
        // .jpeg.
        assertTrue(shadowOf(request).getTitle().toString().matches("krishna vani-\\d+\\.jpeg"));
        assertTrue(shadowOf(request).getDestination().getPath().contains("Pictures"));
    }

    @Test
    public void downloadOfAUrlThatCantBeRequestedFails() {
        dispayimage activity = open("not a web address");
        footer(activity, R.id.downloadfooter);
        assertEquals("Image download failed.", ShadowToast.getTextOfLatestToast());
        assertEquals(0, downloads(activity).getRequestCount());
    }

    @Test
    public void wallpaperIsTheBitmapLoadedFromTheUrl() throws Exception {
        // A 3 by 2 PNG, so the size asserted at the end proves the wallpaper came from these
        // bytes.
        Bitmap image = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        server.start();
        try {
            // Picasso.get takes its context from this provider, so it is set up before the screen
            // asks Picasso for the wallpaper.
            Robolectric.setupContentProvider(PicassoProvider.class);
            dispayimage activity = open("http://127.0.0.1:" + server.getAddress().getPort() + "/wallpaper.png");
            footer(activity, R.id.wallpaperfooter);
            WallpaperManager wallpapers = WallpaperManager.getInstance(activity);
            // Picasso decodes off the main thread, so this polls for up to 10 seconds and gives
            // the main looper 50 ms each round to deliver the bitmap. If the wallpaper is never
            // set, getBitmap stays null and the size check then throws.
            long end = System.currentTimeMillis() + 10000;
            while (shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM) == null && System.currentTimeMillis() < end) {
                Thread.sleep(50);
                System.gc(); // the Target must outlive a collection while Picasso loads
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            Bitmap wallpaper = shadowOf(wallpapers).getBitmap(WallpaperManager.FLAG_SYSTEM);
            assertEquals(3, wallpaper.getWidth());
            assertEquals(2, wallpaper.getHeight());
        } finally {
            // Runs even when an assertion fails, so the server thread does not outlive the test.
            server.stop(0);
        }
    }

    /**
     * Returns the next activity the screen started after the broadcast, or null if it started
     * none.
     */
    private static Intent shareAfterDownload(dispayimage activity, long id) {
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareSendsItsOwnDownloadOnceWhenItCompletes() {
        // On a device Pictures lies in external storage, where FileProvider's external-path looks.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // The controller is kept so that the screen can be destroyed at the end.
        ActivityController<dispayimage> screen = Robolectric.buildActivity(dispayimage.class, new Intent().putExtra("image", URL)).setup();
        dispayimage activity = screen.get();
        shadowOf(activity.getApplication()).grantPermissions(STORAGE);
        // Two taps enqueue two downloads. The second one, request index 1, is expected to be the
        // one the broadcast for id 1 shares.
        footer(activity, R.id.sharefooter);
        footer(activity, R.id.sharefooter);
        DownloadManager.Request request = downloads(activity).getRequest(1);
        assertEquals(URL, shadowOf(request).getUri().toString());
        // An id that belongs to no download of this screen starts nothing.
        assertNull(shareAfterDownload(activity, 2));
        Intent share = shareAfterDownload(activity, 1);
        // One completion starts exactly one activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The same id a second time starts nothing, so each download is shared once.
        assertNull(shareAfterDownload(activity, 1));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        // The content URI ends in the downloaded file's name, as FileProvider's external-path
        // mapping keeps it.
        assertEquals(shadowOf(request).getDestination().getLastPathSegment(), stream.getLastPathSegment());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Krishna vani "));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.pelnetec.krishnavani"));
        // A third tap enqueues again, then the screen is destroyed; after that, the completion for
        // id 2 must start nothing.
        footer(activity, R.id.sharefooter);
        screen.destroy();
        assertNull(shareAfterDownload(activity, 2));
    }

    @Test
    public void shareWithoutStoragePermissionsAsksForThemAndSharesOnlyWhenGranted() {
        dispayimage activity = open(URL);
        footer(activity, R.id.sharefooter);
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(101, asked.requestCode);
        assertEquals(STORAGE.length, asked.requestedPermissions.length);
        // -1 and 0 are PERMISSION_DENIED and PERMISSION_GRANTED. A denial enqueues nothing, and a
        // later grant starts the download the tap asked for.
        activity.onRequestPermissionsResult(101, STORAGE, new int[]{-1, -1});
        assertEquals(0, downloads(activity).getRequestCount());
        activity.onRequestPermissionsResult(101, STORAGE, new int[]{0, 0});
        assertNotNull(downloads(activity).getRequest(0));
    }
}
