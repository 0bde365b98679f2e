/*
 * Builds the game's full-screen Android activity: onCreate configures the libGDX backend, creates
 * the analytics and ad helpers, and wraps them with the game's builder into an XAppHolder whose
 * view fills the screen. A single RelativeLayout holds both the game view and the AdMob banner.
 * The lifecycle overrides pass start, stop, pause, resume, destroy and back-press events on to the
 * helpers created in onCreate, which Android runs before any of them.
 */
package com.belbevan.sexybikinijump.android;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.ads.AdSize;
import com.pelmenex.pixelup.BikiniBabe;
import com.pelmenex.x.app.XAppHolder;
import com.pelmenex.x.app.backend.Backend;
import com.pelmenex.x.app.backend.InterstitialInterface;
import com.pelmenex.x.app.backend.collections.InterstitialCollection;
import com.pelmenex.x.backend.android.AdmobBannerAndroid;
import com.pelmenex.x.backend.android.AdmobInterstitialAndroid;
import com.pelmenex.x.backend.android.ChartboostAndroid;

public class AndroidLauncher extends AndroidApplication {

    public static final String ADMOB_BANNER_ID = "YOUR_ADMOB_BANNER_ID";
    private static final String ADMOB_INTERSTITIAL_ID = "YOUR_ADMOB_INTERSTITIAL_ID";
    private static final String CHARTBOOST_APP_ID = "YOUR_CHARTBOOST_APP_ID";
    private static final String CHARTBOOST_APP_SIGNATURE = "YOUR_CHARTBOOST_APP_SIGNATURE";

    /**
     * Shared container: the banner is given it in its constructor, and the game view is added to
     * it later, so both sit in the same content view.
     */
    private RelativeLayout layout;
    private GoogleAnalyticsAndroid analytics;
    private ChartboostAndroid chartboost;
    private AdmobInterstitialAndroid admobInterstitial;
    private AdmobBannerAndroid admobBanner;

   @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useWakelock = true;
        cfg.useAccelerometer = true;

       // Android requires the window feature to be requested before setContentView at the end of
       // onCreate, or it throws.
       requestWindowFeature(Window.FEATURE_NO_TITLE);
       getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
               WindowManager.LayoutParams.FLAG_FULLSCREEN);
       // Clears the opposite flag so it cannot keep the window out of full screen after
       // FLAG_FULLSCREEN is set.
       getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

       layout = new RelativeLayout(this);

        //Backend initialize
        analytics = new GoogleAnalyticsAndroid(this);
        chartboost = new ChartboostAndroid(this, CHARTBOOST_APP_ID, CHARTBOOST_APP_SIGNATURE);
        admobInterstitial = new AdmobInterstitialAndroid(this, ADMOB_INTERSTITIAL_ID);
        // Needs the layout created above, which is why the layout is built before any backend
        // helper.
        admobBanner = new AdmobBannerAndroid(this, layout, ADMOB_BANNER_ID, AdSize.SMART_BANNER);

        BikiniBabe.Builder pixelUpConfig = new BikiniBabe.Builder(admobBanner);

       // The interstitial collection is built here, but the backend itself is built only when it
       // is handed to XAppHolder.
       Backend.Builder backend = new Backend.Builder()
               .setAnalytics(analytics)
               .setInterstitials(new InterstitialCollection.Builder()
                   .addInterstitial(admobInterstitial)
                   .addInterstitial(chartboost.getInterstitial())
                   .addInterstitial(new InterstitialInterface.InterstitialUniversal())
                   .addInterstitial(new InterstitialInterface.MoreAppsUniversal())
                   .build());

       XAppHolder xApp = new XAppHolder(pixelUpConfig, backend.build());
       // initializeForView starts the libGDX application with the config above and returns its
       // view, which is added beside the banner.
       layout.addView(initializeForView(xApp, cfg));

       setContentView(layout);
	}

    @Override
    public void onStart() {
        super.onStart();
        chartboost.onStart();
        // Reports the activity start to EasyTracker; it is paired with the activityStop call in
        // onStop.
        analytics.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        chartboost.onStop();
        analytics.onStop();
    }

    @Override
    public void onDestroy() {
        // Only Chartboost and the banner are torn down here, because the analytics helper exposes
        // no destroy method.
        super.onDestroy();
        chartboost.onDestroy();
        admobBanner.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner is paused and resumed along with the activity.
        admobBanner.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        admobBanner.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        //Chartboost gets the back press first; the activity only handles it if Chartboost did not
        if (!chartboost.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
