package com.pelnetec.krishnavani;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.firebase.ui.database.FirebaseRecyclerAdapter;
import com.firebase.ui.database.FirebaseRecyclerOptions;

// FACEBOOK Interstitial Ads Code

public class textadapter extends FirebaseRecyclerAdapter<model, textadapter.mytextviewholder>
{

    /**
     * Text of the last tapped row. It stays empty until the first tap. It must be set before an ad
     * is shown, because the dismiss callback reads it later.
     */
    private String mGText = "";
    private Context mContext;
    InterstitialAd interstitialAd;

    public textadapter(Context context, FirebaseRecyclerOptions<model> options)
    {
        super(options);
        mContext = context;
        // Loading starts here so an ad may be ready by the first tap. Until one is, taps open the
        // text directly.
        loadAd();
    }

    @NonNull
    @Override
    public mytextviewholder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.textview, parent, false);

        return new mytextviewholder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final mytextviewholder holder, final int i, @NonNull final model model)
    {
        holder.textView.setText(model.getGtext());

        holder.textView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Kept in the field rather than passed along, because when an ad is shown the text
                // is opened later from onInterstitialDismissed.
                mGText = model.getGtext();

                // Each tap opens TextDisplay once: either right here, or after the ad is
                // dismissed.
                if (interstitialAd != null && interstitialAd.isAdLoaded())       //Facebook
                {
                    Log.d("RadheKrishna ", "Interstitial Ad Load"); // Show the ad
                    interstitialAd.show();                            // Show the ad
                }
                else
                {
                    // Interstitial is not ready, open the text directly.
                    Log.d("RadheKrishna ", "GText Value: " + mGText);
                    intentTextDisplayActivity(mGText);
                }
            }
        });
    }

    public class mytextviewholder extends RecyclerView.ViewHolder
    {

        private final TextView textView;

        public mytextviewholder(@NonNull View itemView)
        {
            super(itemView);
            textView = itemView.findViewById(R.id.gtext1);
        }
    }

    private void intentTextDisplayActivity(String text){

        Intent intent = new Intent(mContext,TextDisplay.class);
        intent.putExtra("gtxt",text);
        mContext.startActivity(intent);

    }


    /**
     * Each call creates a new instance and replaces interstitialAd.
     */
    private void loadAd() {
        // 1. Create a InterstitialAd instance.
        interstitialAd = new InterstitialAd(mContext, "YOUR_PLACEMENT_ID");

        // 2. Create the ad listener.
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                Log.e("RadheKrishna ", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // 4. Interstitial ad dismissed callback
                Log.e("RadheKrishna ", "Interstitial ad dismissed.");
                // Reached only after a tap has shown an ad, so mGText holds that tap's text.
                intentTextDisplayActivity(mGText);


                //This Code for next time ADs Load in Back

                if (interstitialAd.isAdLoaded() == false)      // It check Facebook Ad is load or not. If not then Reload
                {
                    // If the ad no longer reports loaded, the shown instance is destroyed and a new
                    // one is loaded so a later tap can show an ad again.
                    interstitialAd.destroy();
                    loadAd();
                }
            }

            // Nothing reloads after a failure, so taps keep opening the text directly.
            @Override
            public void onError(Ad ad, AdError adError) {
                // 5. Ad error callback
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

        // 3. Load an ad.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());

    }
}
