/*
 * Shows a passage of text from the launching intent's "gtxt" extra in a scrollable view, with a
 * banner ad in the layout's banner container, and lets the user share that passage. onCreate
 * builds and loads the banner, reads the extra, fills the view and wires the share button.
 * onDestroy releases the banner, and any action bar item acts as back.
 */
package com.pelnetec.krishnavani;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

public class TextDisplay extends BaseActivity {

    TextView text;
    Button shareButton;
    public String txt = "";
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_display);
        // The ad SDK is initialized before the banner is created, added to its container and asked
        // to load.
        AudienceNetworkAds.initialize(this);
        adView = new AdView(this, "YOUR_BANNER_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer1 = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer1.addView(adView);

        // Request an ad
        adView.loadAd();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        text = findViewById(R.id.fulltext1);
        shareButton = findViewById(R.id.sharetext1);
        Bundle extras = getIntent().getExtras();
        // With no extras at all, txt keeps its empty default. With extras that lack "gtxt",
        // getString gives null instead.
        if (extras != null) {
            txt = extras.getString("gtxt");
        }
        text.setText(txt);
        // Lets the TextView scroll long text by itself inside its fixed bounds.
        text.setMovementMethod(new ScrollingMovementMethod());
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent= new Intent(Intent.ACTION_SEND);
                // The shared text is a fixed promotional line, then a store link built from this
                // app's package name, then the passage.
                shareIntent.putExtra(Intent.EXTRA_TEXT,"Radhe Krishna यह एप्लिकेशन राधाकृष्ण प्रेमियों के लिए सबसे अच्छा एप्लिकेशन है। राधा कृष्णा   वॉलपेपर डाउनलोड करने के लिए इस एप्लीकेशन को डाउनलोड करें   👇https://play.google.com/store/apps/details?id="+getApplicationContext().getPackageName()+"     "+txt);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every menu item, including the up arrow enabled in onCreate, goes back and is reported
        // as handled.
        onBackPressed();
        return true;
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
