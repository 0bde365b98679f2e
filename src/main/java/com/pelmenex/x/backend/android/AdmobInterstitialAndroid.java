package com.pelmenex.x.backend.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.pelmenex.x.app.backend.InterstitialInterface;

/**
 * This interface is used to interface the interstitial
 * with the google api.
 */
public class AdmobInterstitialAndroid extends InterstitialInterface.Fundamentals {

    //reference required for running ui operations
    private final AndroidApplication application;

    //reference required for doing interstitial operations
    private final AdRequest adRequest;

    //reference required for doing interstitial operations
    private final InterstitialAd ad;

    //callback delegate for load state
    private InterstitialInterface.Delegate loadStateDelegate;

    /**
     * @param application Required reference used in performing operations on the UI thread.
     * @param adId Required, the ad id to build the interstitial against.
     */
    public AdmobInterstitialAndroid(final AndroidApplication application,
                                    final String adId) {
        // Both arguments are required. The listener maps AdMob load, failure and close events onto
        // the three base-class provider callbacks.
        super( InterstitialInterface.Provider.ADMOB );
        if ( application == null ) throw new IllegalArgumentException("application cannot be null.");
        if ( adId == null ) throw new IllegalArgumentException("id cannot be null.");
        this.application = application;
        // One request and one InterstitialAd serve every load.
        this.adRequest = new AdRequest.Builder().build();
        this.ad = new InterstitialAd(application);
        this.ad.setAdUnitId(adId);
        this.ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                onProviderInterstitialLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                onProviderInterstitialError();
            }

            @Override
            public void onAdClosed() {
                onProviderInterstitialClosed();
            }
        });
    }

    /**
     * This method is used to retrieve the readable reason
     * for an ad error code.
     * @param errorCode The error code.
     * @return the reason, empty for unknown codes.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch(errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }

    /**
     * This method is used to perform a load operation
     */
    @Override
    protected void performLoad() {
        // Load and show are posted to the UI thread, and the ad object is only touched there.
        this.application.runOnUiThread(this.runFlushLoad);
    }

    /**
     * This method is used to perform a show operation
     */
    @Override
    protected void performShow() {
        this.application.runOnUiThread(this.runFlushShow);
    }

    /**
     * This method is used to determine if the interstitial is currently loaded.
     * @param loadStateDelegate The delegate callback used to notify the caller.
     */
    @Override
    public void isLoaded(final InterstitialInterface.Delegate loadStateDelegate) {
        // Only the latest delegate is kept. A second isLoaded before the UI thread runs replaces
        // the first, and the first then gets no answer.
        this.loadStateDelegate = loadStateDelegate;
        this.application.runOnUiThread(this.runFlushLoadState);
    }

    /**
     * This method is used to perform the AdMob interstitial show operation.
     * This must only be called on the android ui thread of the AndroidApplication.
     */
    private void flushShow(){
        this.ad.show();
    }


    /**
     * This method is used to perform the AdMob interstitial load operation.
     * This must only be called on the android ui thread of the AndroidApplication.
     */
    private void flushLoad(){
        this.ad.loadAd(this.adRequest);
    }

    /**
     * This method is used to report the AdMob interstitial load state to the delegate.
     * This must only be called on the android ui thread of the AndroidApplication.
     */
    private void flushLoadState(){
        // The delegate is cleared before answering, so each stored delegate is answered once. A
        // null here means an earlier run already answered.
        if ( this.loadStateDelegate != null) {
            final InterstitialInterface.Delegate delegate = this.loadStateDelegate;
            this.loadStateDelegate = null;
            // The state is read on the UI thread and handed to the libGDX thread through
            // Gdx.app.postRunnable, so the delegate runs there.
            final boolean ready = this.ad.isLoaded();
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    delegate.onLoadedState(AdmobInterstitialAndroid.this, ready);
                }
            });
        }
    }

    private final Runnable runFlushShow = new Runnable(){
        @Override
        public void run() {
            flushShow();
        }
    };

    private final Runnable runFlushLoad = new Runnable(){
        @Override
        public void run() {
            flushLoad();
        }
    };

    private final Runnable runFlushLoadState = new Runnable(){
        @Override
        public void run() {
            flushLoadState();
        }
    };
}
