package com.pelmenex.x.backend.android;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.pelmenex.x.app.backend.BannerInterface;
import com.pelmenex.x.app.backend.IBannerInterface;
import com.pelmenex.x.debug.Log;

/**
 * This interface handles the admob banner provider on android.
 */
public class AdmobBannerAndroid extends BannerInterface.Fundamentals implements IBannerInterface {

    //application reference required for performing UI thread operations.
    private final AndroidApplication application;

    //layout reference required to attach and remove layouts in the application.
    private final RelativeLayout layout;

    //AdView reference required to bind to AdRequest, and to add to the layout.
    private final AdView adView;

    //AdRequest, used to build the ad request.
    private final AdRequest adRequest;

    //LayoutParams, used to position the ad on the view.
    private RelativeLayout.LayoutParams layoutParams;

    //boolean, used to determine if the ad is loaded.
    private boolean loaded;

    //int, used to keep track of the last known ad banner width.
    private int width;

    //int, used to keep track of the last known ad banner height.
    private int height;

    /**
     * This constructor is used to construct the admob banner, aligned bottom center.
     * @param application Required reference used in performing operations on the UI thread.
     * @param layout Required reference used to attach and remove layouts from the application.
     * @param adId Required, the ad id to build the ad against.
     * @param adSize Required, the size of ad to construct.
     */
    public AdmobBannerAndroid(final AndroidApplication application,
                              final RelativeLayout layout,
                              final String adId, final AdSize adSize) {
        // Every argument is required, and a null fails here at construction rather than later
        // inside a UI thread runnable.
        super( BannerInterface.Provider.ADMOB );
        if ( application == null ) throw new IllegalArgumentException("application cannot be null.");
        if ( layout == null ) throw new IllegalArgumentException ("layout cannot be null.");
        if ( adId == null ) throw new IllegalArgumentException("id cannot be null.");
        if ( adSize == null ) throw new IllegalArgumentException("adSize cannot be null.");
        this.application = application;
        this.layout = layout;
        // The AdView is created once and kept for the life of this banner, and every load, show,
        // hide and unload acts on this same view.
        this.adView = new AdView(application);
        this.adView.setAdUnitId(adId);
        this.adView.setAdSize(adSize);
        // A successful load marks the banner loaded and shows it right away, so load() alone is
        // enough to make it appear and show() is only needed after a hide.
        this.adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // This is set before performShow so that a later show() call passes its loaded
                // check. Nothing in this class sets it back to false.
                loaded = true;
                //ensure we always show the ad
                //as soon as possible
                performShow();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

        });
        // One request with default settings is built once and reused for every load.
        this.adRequest = new AdRequest.Builder().build();
        // This sets the default placement. The view has no parent yet, so this call only builds
        // layoutParams and does not update the layout.
        performAlign(BannerInterface.BannerAlign.BottomCenter);
    }

    /**
     * This method is used to perform the load operation.
     */
    @Override
    public void load() {
        Log.trace(this, "Performing load!");
        performLoad();
    }

    /**
     * This method is used to perform the show operation, if the ad is loaded.
     */
    @Override
    public void show() {
        // Before the first onAdLoaded, show only logs.
        if ( !loaded) {
            Log.trace(this, "Ad not loaded cannot show!");
        }else{
            Log.trace(this, "Performing show");
            performShow();
        }
    }

    /**
     * This method is used to perform the hide operation.
     */
    @Override
    public void hide() {
        performHide();
    }

    /**
     * To ensure we follow the APIs we extend with the AndroidApplication we provide a
     * onPause/Resume hook.
     */
    public void onPause(){
        // These forward the activity lifecycle to the AdView, and the owner must call them from
        // its own onPause, onResume and onDestroy.
        this.adView.pause();
    }

    /**
     * To ensure we follow the APIs we extend with the AndroidApplication we provide a
     * onPause/Resume hook.
     */
    public void onResume(){
        this.adView.resume();
    }


    /**
     * As a safe guard, since we cannot force the androidApplication to call onDestroy() on this banner provider we provide
     * this "hook".
     */
    public void onDestroy(){
        this.adView.destroy();
    }

    /**
     * This method is used to retrieve the width of the admob
     * @return int representing the admob banner width.
     */
    protected int getBannerWidth(){
        return width;
    }
    /**
     * This method is used to retrieve the height of the admob
     * @return int representing the admob banner height.
     */
    protected int getBannerHeight(){
        return height;
    }

    /**
     * This method is used to return the visible height of the banner.
     * @return int representing the last known banner height, 0 when hidden or unloaded.
     */
    public int getVisibleHeight(){
        // This is the same value as getBannerHeight. It is measured in the pre-draw listener and
        // reset to 0 by load, hide and unload, so a hidden banner reports 0.
        return height;
    }


    /**
     * Fresh WRAP_CONTENT params are built on every call, so rules from an earlier alignment never
     * stack. An alignment not listed in the switch keeps only the wrap sizing, which puts the view
     * at the parent's top left.
     */
    protected void performAlign(final BannerInterface.BannerAlign align){
        this.layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        switch ( align ){
            case TopLeft:
                this.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                this.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case TopCenter:
                this.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                this.layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case TopRight:
                this.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                this.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
            case BottomLeft:
                this.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                this.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                break;
            case BottomCenter:
                this.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                this.layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                break;
            case BottomRight:
                this.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                this.layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                break;
        }
        //only update the layout once the banner is attached.
        if ( this.adView.getParent() != null ){
            this.layout.updateViewLayout(this.adView, this.layoutParams);
        }
    }

    /**
     * Internal method used to show the banner.
     */
    protected void performShow(){
        // View changes are posted to the UI thread, so these methods may be called from the render
        // thread and return before the change has happened.
        this.application.runOnUiThread(this.runFlushShow);
    }

    /**
     * Internal method used to hide the banner.
     */
    protected void performHide(){
        this.application.runOnUiThread(this.runFlushHide);
    }

    protected void performLoad(){
        this.application.runOnUiThread(this.runFlushLoad);
    }

    protected void performUnload(){
        this.application.runOnUiThread(this.runFlushUnload);
    }

    /**
     * This must come first or follow an unload, because addView throws IllegalStateException when
     * the view already has a parent.
     */
    private void flushLoad(){
        //reset height
        //so does not return old value on hide operation.
        height = 0;
        this.layout.addView(this.adView, this.layoutParams);
        this.adView.setEnabled(true);
        this.adView.loadAd(this.adRequest);
        // GONE takes no layout space, so the loading banner does not shift other views until
        // onAdLoaded shows it.
        this.adView.setVisibility(View.GONE);
    }

    private void flushUnload(){
        this.adView.setEnabled(false);
        this.adView.setVisibility(View.GONE);
        this.layout.removeView(this.adView);
        //reset height on unload operation.
        //return 0.
        height = 0;
    }

    private void flushHide(){
        this.adView.setVisibility(View.GONE);
        //reset height on hide operation.
        //return 0.
        height = 0;
    }

    /**
     * This private method is used to make the banner visible and update its layout.
     * The size is obtained by the pre draw listener once the banner is drawn.
     */
    private void flushShow(){
        Log.trace(this, "Showing ad");
        // Visibility changes first so the next layout pass measures the banner. The size is not
        // known until then, so the listener reads it instead of this method.
        this.adView.setVisibility(View.VISIBLE);
        final ViewTreeObserver vto = this.adView.getViewTreeObserver();
        vto.addOnPreDrawListener(this.preDrawListener);
        // This reapplies the current params, so an alignment changed while the banner was hidden
        // takes effect here.
        this.layout.updateViewLayout(this.adView, this.layoutParams);
    }

    /**
     * This predraw listener is used to obtain the width
     * and height of an admob banner, when it is drawn.
     */
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            final ViewTreeObserver vto = adView.getViewTreeObserver();
            // The listener removes itself at once, so the size is read and onProviderBannerShown
            // fires once per show rather than on every frame.
            vto.removeOnPreDrawListener( this );
            width = adView.getWidth();
            height = adView.getHeight();
            onProviderBannerShown();
            // Returning true lets this frame draw.
            return true;
        }
     };

    private Runnable runFlushShow = new Runnable(){
        @Override
        public void run() {
            flushShow();
        }
    };

    private Runnable runFlushHide = new Runnable(){
        @Override
        public void run() {
            flushHide();
        }
    };


    private final Runnable runFlushUnload = new Runnable(){
        @Override
        public void run() {
            flushUnload();
        }
    };

    private final Runnable runFlushLoad = new Runnable(){
        @Override
        public void run() {
            flushLoad();
        }
    };

}
