package com.pelmenex.x.backend.android;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.pelmenex.x.app.backend.InterstitialInterface;

/**
 * Load and show do nothing, and isLoaded always reports true. The answer takes the same hop as the
 * AdMob version, from the UI thread to the libGDX thread.
 */
public class AmazonInterstitialAndroid extends InterstitialInterface.Fundamentals {

    private final AndroidApplication application;

    private InterstitialInterface.Delegate loadStateDelegate;

    /**
     * @param application Required reference used in performing operations on the UI thread.
     */
    public AmazonInterstitialAndroid(final AndroidApplication application) {
        super( InterstitialInterface.Provider.ADMOB );
        if ( application == null ) throw new IllegalArgumentException("application cannot be null.");
        this.application = application;
    }

    @Override
    protected void performLoad() {
        this.application.runOnUiThread(this.runFlushLoad);
    }

    @Override
    protected void performShow() {
        this.application.runOnUiThread(this.runFlushShow);
    }


    @Override
    public void isLoaded(final InterstitialInterface.Delegate loadStateDelegate) {
        // Only the latest delegate is kept, and an earlier one not yet answered is dropped.
        this.loadStateDelegate = loadStateDelegate;
        this.application.runOnUiThread(this.runFlushLoadState);
    }

    /**
     * Show operation, currently does nothing.
     */
    private void flushShow(){
    }

    /**
     * Load operation, currently does nothing.
     */
    private void flushLoad(){
    }

    /**
     * This method is used to report the load state to the delegate, always loaded.
     * This must only be called on the android ui thread of the AndroidApplication.
     */
    private void flushLoadState(){
        // The delegate is cleared before posting so each stored delegate gets exactly one answer.
        if ( this.loadStateDelegate != null) {
            final InterstitialInterface.Delegate delegate = this.loadStateDelegate;
            this.loadStateDelegate = null;
            Gdx.app.postRunnable(new Runnable() {
                @Override
                public void run() {
                    delegate.onLoadedState(AmazonInterstitialAndroid.this, true);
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
