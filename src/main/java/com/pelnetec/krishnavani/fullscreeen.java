/*
 * Plays one YouTube video, whose ID comes in the "videoi" extra, in a full-screen landscape
 * player, and shows an interstitial ad once the player is ready. onCreate warns when offline, sets
 * up the window and orientation, ties the player view to the activity lifecycle and adds a
 * listener. In onReady that listener starts the video, initializes the mobile ads SDK and requests
 * an interstitial. The interstitial's load callback stores it in mInterstitialAd and shows it.
 */
package com.pelnetec.krishnavani;

import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class fullscreeen extends AppCompatActivity {
    public String VIDEO_ID = "";
    public static final String API_KEY = "YOUR_API_KEY";
    private InterstitialAd mInterstitialAd;

    YouTubePlayerView youTubePlayerView;
    LinearLayout fullscreenLayout;
    String TAG="admob ads";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // When the theme has no action bar, getSupportActionBar returns null. The
            // NullPointerException is caught so setup goes on.
            getSupportActionBar().hide();
        } catch (NullPointerException e) {
        }

        // This connection check only warns, and the player is set up either way. A network type
        // that isn't reported counts as not connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo wifi = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean iswifi = wifi != null && wifi.isConnected();
        boolean ismobile = mobile != null && mobile.isConnected();
        if (!(iswifi | ismobile)) {
            Toast.makeText(getApplicationContext(), "No Internet Connection Please Turn On Mobile Network", Toast.LENGTH_LONG).show();
        }
        setContentView(R.layout.activity_fullscreeen);
        // Hides the status bar so the player gets the whole screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullscreenLayout = findViewById(R.id.fullscreenlayout1);
        // The landscape request made after the player view is found overrides this portrait one,
        // so the screen ends in landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Null if the extra is missing. The value is read later, when the player reports it is
        // ready.
        VIDEO_ID = getIntent().getStringExtra("videoi");
        youTubePlayerView = findViewById(R.id.fuscreenyoutubeplayer);
        // As a lifecycle observer, the player view follows the activity, pausing and releasing the
        // player along with it.
        getLifecycle().addObserver(youTubePlayerView);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(@NonNull YouTubePlayer youTubePlayer) {
                super.onReady(youTubePlayer);
                // Loads the video and starts it from 0 seconds.
                youTubePlayer.loadVideo(VIDEO_ID, 0);
                // The completion listener does nothing, and the ad request below is made right
                // away without waiting for it.
                MobileAds.initialize(fullscreeen.this, new OnInitializationCompleteListener() {
                    @Override
                    public void onInitializationComplete(InitializationStatus initializationStatus) {

                    }

                });

                AdRequest adRequest = new AdRequest.Builder().build();

                // The load is asynchronous, so the ad is shown from onAdLoaded once it arrives.
                InterstitialAd.load(fullscreeen.this, "YOUR_ADMOB_INTERSTITIAL_UNIT_ID", adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                                // The mInterstitialAd reference will be null until
                                // an ad is loaded.
                                mInterstitialAd = interstitialAd;
                                Log.i(TAG, "onAdLoaded");
                                // Shown at once, over the video that has just started.
                                mInterstitialAd.show(fullscreeen.this);
                            }

                            @Override
                            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                                // Handle the error
                                Log.i(TAG, loadAdError.getMessage());
                                // Cleared on failure so a later onReady does not show an old ad.
                                mInterstitialAd = null;
                            }
                        });
                // Only the load callback sets mInterstitialAd, after this line has run. So this
                // check sees only an ad kept from an earlier onReady; a new one shows on load.
                if (mInterstitialAd != null) {
                    mInterstitialAd.show(fullscreeen.this);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                }
            }
        });


    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
