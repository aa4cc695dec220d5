/*
 * Binds model entries from a Firebase query to list rows. When a row is tapped, it opens the
 * full-screen video screen for that entry's video ID, showing an interstitial ad first if one is
 * loaded. The constructor starts loading an ad. A tap stores the ID in mvideoid and either shows
 * the ad or opens the player at once. When the ad is dismissed, its listener opens the player with
 * that stored ID and may load a replacement ad, so mvideoid is the state shared between clicks and
 * the ad callbacks.
 */
package com.pelnetec.krishnavani;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

public class myadpter extends FirebaseRecyclerAdapter<model, myadpter.myviewholder> {
    InterstitialAd interstitialAd;
    String TAG = "fb ads";
    /**
     * Used to create the ads and to start the player. The intent adds no new-task flag, so this
     * needs to be an Activity context.
     */
    private Context mContext;

    public myadpter(Context mContext, @NonNull FirebaseRecyclerOptions<model> options) {
        super(options);
        this.mContext = mContext;
        // Loading starts with the adapter so an ad may be ready by the first tap.
        loadAd();
    }

    @Override
    protected void onBindViewHolder(@NonNull myviewholder holder, int position, @NonNull model model) {
        holder.videotext1.setText(model.getVideotext());
        holder.videothu1.setText(model.getVideothu());
        Glide.with(holder.img1.getContext())
                .load(model.getVideoimage())
                .into(holder.img1);

        holder.relativeLayoutclick.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Kept in a field because the dismiss callback, which has no row of its own, opens
                // the player later. A newer tap replaces the stored ID.
                mvideoid = model.getVideoid();
                // isAdLoaded is false while the ad is still loading or after a failed load. In
                // that case the tap goes straight to the player.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    // Ad was loaded, show the ad
                    Log.d("RadheKrishna ", "Interstitial Ad Load");
                    interstitialAd.show();
                } else {
                    // Ad not loaded, intent to activity
                    Log.d("RadheKrishna ", "GText Value: " + mvideoid);
                    intentFullscreenActivity(mvideoid);
                }
            }
        });
    }

    private void intentFullscreenActivity(String text) {
        Intent intent = new Intent(mContext, fullscreeen.class);
        // "videoi" is the key fullscreeen reads as its video ID.
        intent.putExtra("videoi", text);
        mContext.startActivity(intent);
    }

    private void loadAd() {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(mContext, "YOUR_INTERSTITIAL_PLACEMENT_ID");

        // Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("RadheKrishna ", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
                Log.e("RadheKrishna ", "Interstitial ad dismissed.");

                // Intent to Fullscreen Activity after Ad Dismissed
                intentFullscreenActivity(mvideoid);
                // Load a new interstitial ad after it is dismissed
                if (!interstitialAd.isAdLoaded()) {
                    interstitialAd.destroy();
                    loadAd();
                }

            }

            @Override
            public void onError(Ad ad, AdError adError) {

                // Ad error callback
                Log.e("RadheKrishna ", "Interstitial ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
                Log.d("RadheKrishna ", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
                Log.d("RadheKrishna ", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
                Log.d("RadheKrishna ", "Interstitial ad impression logged!");
            }
        };

        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }


    @NonNull
    @Override
    public myviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached. RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.singalrow, parent, false);
        return new myviewholder(view);
    }

    /**
     * ID of the last tapped row, read by the dismiss callback.
     */
    private String mvideoid = "";


    public class myviewholder extends RecyclerView.ViewHolder {
        TextView videoid1;


        TextView videotext1;
        TextView videothu1;
        ImageView img1;
        RelativeLayout relativeLayoutclick;

        public myviewholder(@NonNull View itemView) {
            super(itemView);
            relativeLayoutclick = itemView.findViewById(R.id.Relativelayoutvideo);
            img1 = itemView.findViewById(R.id.img1);
            videoid1 = itemView.findViewById(R.id.videoid);

            videotext1 = itemView.findViewById(R.id.videotext);
            videothu1 = itemView.findViewById(R.id.videothu);
        }
    }


}
