/*
 * Shows one image, given as a URL in the "image" extra, and offers three bottom-bar actions on it:
 * save it to the public Pictures folder, set it as the wallpaper, or download it and share the
 * file. An interstitial ad is requested in onCreate and shown as soon as it loads. Saving and
 * wallpaper work straight from the URL. Sharing first needs both storage permissions, which are
 * requested when missing and answered in onRequestPermissionsResult. downloadShare then enqueues a
 * download and registers a receiver that shares the file once the download manager reports it
 * complete, and onDestroy unregisters a receiver still waiting.
 */
package com.pelnetec.krishnavani;

import android.Manifest;
import android.app.DownloadManager;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.io.IOException;

public class dispayimage extends AppCompatActivity {
    String Image = "";
    ImageView imageView;
    BottomNavigationView navigationView;
    private InterstitialAd interstitialAd;
    String TAG = "fb ads";
    /**
     * Receiver waiting for the current share download. downloadShare replaces it and onDestroy
     * unregisters it.
     */
    BroadcastReceiver shareReceiver;
    /**
     * ID returned by enqueue for the latest share download. The receiver ignores completions of
     * any other download.
     */
    long shareDownloadId;
    // Picasso holds a Target only weakly, so the wallpaper Target is kept here while it loads.
    Target target;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispayimage);
        // Created at once so the listener below can show it the moment it finishes loading.
        interstitialAd = new InterstitialAd(this, "YOUR_INTERSTITIAL_PLACEMENT_ID");


        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e(TAG, "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e(TAG, "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
                Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                // Show the ad
                interstitialAd.show();
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d(TAG, "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d(TAG, "Interstitial ad impression logged!");
            }
        };

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        // The up arrow is handled by onOptionsItemSelected, which goes back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        imageView = findViewById(R.id.fullimage1);
        navigationView = findViewById(R.id.bottomnavigation1);

        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // A network type that isn't reported counts as not connected. The message shows unless one
        // is connected. It is only a warning, and the screen keeps loading either way.
        boolean iswifi = wifi != null && wifi.isConnected();
        boolean ismobile = mobile != null && mobile.isConnected();
        if (!(iswifi | ismobile)) {
            Toast.makeText(getApplicationContext(), "No Internet Connection Please Turn On Mobile Network", Toast.LENGTH_LONG).show();
        }


        // getStringExtra gives null when the extra is missing, so Image can end up null rather
        // than keeping its empty default.
        try {
            Image = getIntent().getStringExtra("image");
        } catch (Exception e) {
        }
        // Glide fetches and decodes the image off the main thread and sets it on the view when
        // ready.
        Glide.with(imageView.getContext()).load(Image).into(imageView);
        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                switch (item.getItemId()) {
                    case R.id.downloadfooter:
                        // With a time of 12345 ms the title is "krishna vani-12345.jpeg". Because
                        // the destination appends ".jpg", the file is saved as Pictures/krishna
                        // vani-12345.jpeg.jpg.
                        String name = "krishna vani-" + System.currentTimeMillis() + ".jpeg";
                        try {
                            DownloadManager downloadmanager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
                            // A null Image, or a URI that is not http or https, makes this block
                            // throw, and the catch shows the failure toast instead.
                            Uri uri = Uri.parse(Image);
                            DownloadManager.Request request = new DownloadManager.Request(uri);
                            // The download may use Wi-Fi or mobile data but not roaming, and it
                            // shows a notification while it runs.
                            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                                    .setAllowedOverRoaming(false)
                                    .setTitle(name)
                                    .setMimeType("image/jpeg")
                                    .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                                    .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, File.separator + name + ".jpg");

                            downloadmanager.enqueue(request);
                            // enqueue returns at once, so this toast means the download is queued,
                            // not finished.
                            Toast.makeText(getApplicationContext(), "Image download started.", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(), "Image download failed.", Toast.LENGTH_SHORT).show();

                        }
                        break;
                    case R.id.wallpaperfooter:
                        target = new Target() {
                            @Override
                            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                                // Picasso delivers the decoded bitmap on the main thread.
                                // setBitmap replaces the system wallpaper, and an IOException is
                                // only logged.
                                WallpaperManager wpm = WallpaperManager.getInstance(getApplicationContext());
                                try {
                                    wpm.setBitmap(bitmap);
                                    Toast.makeText(getApplicationContext(), "wallpaper set", Toast.LENGTH_LONG).show();
                                } catch (IOException error) {
                                    error.printStackTrace();
                                }
                            }

                            @Override
                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                Toast.makeText(getApplicationContext(), "wallpaper set", Toast.LENGTH_LONG);
                            }

                            @Override
                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                                Toast.makeText(getApplicationContext(), "wallpaper set", Toast.LENGTH_LONG);
                            }
                        };

                        // Starts the asynchronous load. The wallpaper is set only if the Target
                        // receives the bitmap.
                        Picasso.get().load(Image).into(target);
                        break;
                    case R.id.sharefooter:
                        // Both the read and the write permission must already be granted to share
                        // at once. Otherwise both are requested with code 101, and the answer
                        // arrives in onRequestPermissionsResult.
                        if (ContextCompat.checkSelfPermission(dispayimage.this,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(dispayimage.this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            downloadShare();
                        } else {
                            ActivityCompat.requestPermissions(dispayimage.this,
                                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    101);
                        }
                        break;
                }

                // Returning false keeps the tapped item from being shown as selected.
                return false;
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every options item, the up arrow included, goes back.
        onBackPressed();
        return true;
    }

    private void downloadShare() {
        // Uses whole seconds, so 12345678 ms gives "krishna-12345.jpeg". The same name serves as
        // the download destination and as the file looked up for sharing.
        final String filename = "krishna-" + System.currentTimeMillis() / 1000L + ".jpeg";
        // This receiver reacts only when this download completes, then unregisters itself. It
        // shares the file at the Pictures path plus filename through the FileProvider.
        BroadcastReceiver yourReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // A broadcast without the ID yields -1. Only a completion matching the stored
                // share ID goes on.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != shareDownloadId) {
                    return;
                }
                unregisterReceiver(this);
                // getImageFilePath ends with "/" and points to the same public Pictures folder the
                // download was written to, so this names the downloaded file.
                File filelocation = new File(getImageFilePath() + filename);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "Krishna vani यह एप्लिकेशन राधाकृष्ण प्रेमियों के लिए सबसे अच्छा एप्लिकेशन है। राधा कृष्णा   वॉलपेपर डाउनलोड करने के लिए इस एप्लीकेशन को डाउनलोड करें  👇https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName());
                // getUriForFile needs a FileProvider registered under this authority whose paths
                // include the Pictures folder, or it throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(dispayimage.this, getPackageName() + ".fileprovider", filelocation);
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.setType("image/png");
                startActivity(shareIntent);
            }
        };
        // A share still waiting for its download is replaced by this one.
        try {
            // On the first share shareReceiver is null, and a receiver that has already fired has
            // unregistered itself. Either case makes unregisterReceiver throw, and the exception
            // is swallowed.
            unregisterReceiver(shareReceiver);
        } catch (Exception e) {

        }
        shareReceiver = yourReceiver;
        // Registered before enqueue so the completion broadcast cannot arrive before anyone
        // listens for it.
        registerReceiver(yourReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        DownloadManager downloadmanager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(Image);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE)
                .setAllowedOverRoaming(false)
                .setTitle(filename)
                .setMimeType("image/*")
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_PICTURES, filename);
        // Stored after enqueue. The receiver compares each completion against this ID.
        shareDownloadId = downloadmanager.enqueue(request);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // 101 is the code used when the share action asked for storage permissions.
            case 101: {
                // Only the first result, the read permission, is checked.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadShare();
                }
            }
        }
    }

    /**
     * Creates the Pictures folder when it is missing, without checking whether mkdirs succeeds. It
     * returns the absolute path with a trailing "/" so a file name can be appended directly.
     */
    public static String getImageFilePath() {
        File file = getAndroidPicturesFolder();
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + "/";
    }

    /**
     * Returns the public Pictures directory.
     */
    public static File getAndroidPicturesFolder() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        try {
            // Releases a share receiver still waiting for its download. When none is registered,
            // the exception is swallowed.
            unregisterReceiver(shareReceiver);
        } catch (Exception e) {

        }
        interstitialAd.destroy();
        super.onDestroy();
    }

}
