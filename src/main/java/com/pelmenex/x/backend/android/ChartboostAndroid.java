/*
 * Wraps one Chartboost SDK instance so that its cached interstitial and its more-apps page each
 * act as an InterstitialInterface provider. The constructor registers one
 * ChartboostDelegateMultiplexer with the SDK, then adds the delegates of the Interstitial and
 * MoreApps objects to it, so every SDK callback passes through the multiplexer to both. Each
 * wrapper turns its own load, fail and dismiss callbacks into the onProvider notifications of its
 * base class. The host activity must forward its start, stop, destroy and back-press events to the
 * hook methods here.
 */
package com.pelmenex.x.backend.android;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.utils.Array;
import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDefaultDelegate;
import com.chartboost.sdk.ChartboostDelegate;
import com.chartboost.sdk.Model.CBError;
import com.pelmenex.x.app.backend.InterstitialInterface;

public final class ChartboostAndroid {

    // Chartboost reference, for use throughout the activity
    private final Chartboost chartboost;
    private final AndroidApplication application;

    /**
     * Created by its field initializer, which runs before the constructor body, so it already
     * exists when it is handed to onCreate.
     */
    private final ChartboostDelegateMultiplexer delegateMultiplexer = new ChartboostDelegateMultiplexer();

    /**
     * Inner, non-static classes, so each instance holds a reference to this outer object; both are
     * built once per ChartboostAndroid and share the same Chartboost instance.
     */
    private final Interstitial interstitial;
    private final MoreApps moreApps;

    /**
     * All three arguments are checked for null first, so a failed check throws before onCreate is
     * ever called.
     */
    public ChartboostAndroid(final AndroidApplication application,
                             final String appId,
                             final String appSignature){
        if ( application == null ) throw new IllegalArgumentException("application cannot be null.");
        if ( appId == null ) throw new IllegalArgumentException("appId cannot be null.");
        if ( appSignature == null ) throw new IllegalArgumentException("appSignature cannot be null.");
        this.application = application;
        // Configure Chartboost
        this.chartboost = Chartboost.sharedChartboost();
        // The multiplexer is passed while its list is still empty; any callback the SDK delivers
        // before the two addDelegate calls below reaches no delegate, and each boolean query
        // answers false.
        this.chartboost.onCreate(this.application, appId, appSignature, this.delegateMultiplexer);
        this.interstitial = new Interstitial(this.chartboost);
        this.moreApps = new MoreApps(this.chartboost);
        // The order of adding sets the order of delegation: the interstitial delegate is always
        // asked and notified before the more-apps delegate.
        this.delegateMultiplexer.addDelegate(this.interstitial.getChartboostDelegate());
        this.delegateMultiplexer.addDelegate(this.moreApps.getChartboostDelegate());
    }


    /**
     * Returns the same object on every call, created once in the constructor.
     */
    public Interstitial getInterstitial(){
        return this.interstitial;
    }

    public MoreApps getMoreApps(){
        return this.moreApps;
    }

    /**
     * This hook is used to configure the android lifecycle.
     */
    public void onStart() {
        // Notify the beginning of a user session.
        this.chartboost.onStart(application);
        // startSession follows onStart, so a session begins only after the SDK has been told the
        // activity started.
        this.chartboost.startSession();
    }

    /**
     * This hook is used to configure the android lifecycle.
     */
    public void onStop() {
        this.chartboost.onStop(application);
    }

    /**
     * This hook is used to configure the android lifecycle.
     */
    public void onDestroy() {
        // Destroy Chartboost objects in memory
        this.chartboost.onDestroy(application);
    }

    /**
     * This hook is used to configure the android lifecycle.
     */
    public boolean onBackPressed() {
        // The caller receives the SDK's answer unchanged; this class keeps no back-press state of
        // its own.
        return this.chartboost.onBackPressed();
    }


    public class Interstitial extends InterstitialInterface.Fundamentals{

        private final Chartboost chartboost;

        /**
         * Extends ChartboostDefaultDelegate and overrides only three interstitial events, so
         * more-apps events and every should query fall through to that library class.
         */
        private final ChartboostDefaultDelegate chartboostDelegate = new ChartboostDefaultDelegate(){

            @Override
            public void didCacheInterstitial(String location) {
                // The location argument is ignored, so a cache at any location reports this
                // provider as loaded.
                onProviderInterstitialLoaded();
            }

            @Override
            public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
                onProviderInterstitialError();
            }

            @Override
            public void didDismissInterstitial(String location) {
                onProviderInterstitialClosed();
            }
        };

        public Interstitial(final Chartboost chartboost){
            super( InterstitialInterface.Provider.CHARTBOOST);
            this.chartboost = chartboost;
        }

        /**
         * Protected so the enclosing constructor can register it with the multiplexer; the
         * delegate is a final field, so the same object is returned each time.
         */
        protected ChartboostDelegate getChartboostDelegate(){
            return this.chartboostDelegate;
        }

        @Override
        protected void performLoad() {
            // Called directly on the calling thread, without runOnUiThread; the result arrives
            // later through didCacheInterstitial or didFailToLoadInterstitial.
            this.chartboost.cacheInterstitial();
        }

        @Override
        protected void performShow() {
            this.chartboost.showInterstitial();
        }

        @Override
        public void isLoaded(InterstitialInterface.Delegate loadStateDelegate) {
            // Answers synchronously on the calling thread from hasCachedInterstitial; a null
            // delegate is skipped and nothing is queued.
            if ( loadStateDelegate != null ){
                loadStateDelegate.onLoadedState(this, this.chartboost.hasCachedInterstitial());
            }
        }
    }

    /**
     * Same shape as Interstitial, but bound to the more-apps calls and reported under the
     * CHARTBOOST_MORE_APPS provider, so callers can tell the two apart.
     */
    public class MoreApps extends InterstitialInterface.Fundamentals{

        private final Chartboost chartboost;

        /**
         * Overrides only the three more-apps events; interstitial events sent to this delegate
         * fall through to the default delegate.
         */
        private final ChartboostDefaultDelegate chartboostDelegate = new ChartboostDefaultDelegate(){

            @Override
            public void didCacheMoreApps() {
                onProviderInterstitialLoaded();
            }

            @Override
            public void didFailToLoadMoreApps(CBError.CBImpressionError error) {
                onProviderInterstitialError();
            }

            @Override
            public void didDismissMoreApps() {
                onProviderInterstitialClosed();
            }
        };


        public MoreApps(final Chartboost chartboost){
            super( InterstitialInterface.Provider.CHARTBOOST_MORE_APPS);
            this.chartboost = chartboost;
        }

        protected ChartboostDelegate getChartboostDelegate(){
            return this.chartboostDelegate;
        }

        @Override
        protected void performLoad() {
            this.chartboost.cacheMoreApps();
        }

        @Override
        protected void performShow() {
            this.chartboost.showMoreApps();
        }


        @Override
        public void isLoaded(InterstitialInterface.Delegate loadStateDelegate) {
            if ( loadStateDelegate != null ){
                loadStateDelegate.onLoadedState(this, this.chartboost.hasCachedMoreApps());
            }
        }
    }

    /**
     * A chartboost delegate multiplexer
     * is used since we require multiple
     * chartboost like APIs.
     */
    private class ChartboostDelegateMultiplexer implements ChartboostDelegate{

        /**
         * The list order is the order of addDelegate calls; duplicates are not filtered, so a
         * delegate added twice would be asked and notified twice.
         */
        private final Array<ChartboostDelegate> delegates = new Array<ChartboostDelegate>();

        public void addDelegate(final ChartboostDelegate delegate ){
            this.delegates.add(delegate);
        }

        /**
         * Asks the delegates in order.
         * @param cbAgeGateConfirmation the confirmation.
         * @return true as soon as one delegate returns true.
         */
        @Override
        public boolean shouldPauseClickForConfirmation(Chartboost.CBAgeGateConfirmation cbAgeGateConfirmation) {
            // Short-circuits: with delegates A and B, if A returns true B is never asked; if both
            // return false, or the list is empty, the result is false.
            boolean result = false;
            for ( final ChartboostDelegate delegate : this.delegates ){
                if ( delegate.shouldPauseClickForConfirmation(cbAgeGateConfirmation) ){
                    result = true;
                    break;
                }
            }
            return result;
        }

        /**
         * Asks the delegates in order.
         * @param location the location.
         * @return true as soon as one delegate returns true.
         */
        @Override
        public boolean shouldDisplayInterstitial(String location) {
            boolean result = false;
            for ( final ChartboostDelegate delegate : this.delegates ){
                if ( delegate.shouldDisplayInterstitial(location) ){
                    result = true;
                    break;
                }
            }
            return result;
        }

        /**
         * Asks the delegates in order.
         * @param location the location.
         * @return true as soon as one delegate returns true.
         */
        @Override
        public boolean shouldRequestInterstitial(String location) {
            boolean result = false;
            for ( final ChartboostDelegate delegate : this.delegates ){
                if ( delegate.shouldRequestInterstitial(location) ){
                    result = true;
                    break;
                }
            }
            return result;
        }

        @Override
        public void didCacheInterstitial(String location) {
            // Notification events go to every delegate in list order with no early exit; an
            // exception thrown by one delegate stops the later ones from being notified.
            for ( final ChartboostDelegate delegate : this.delegates ){
                delegate.didCacheInterstitial(location);
            }
        }

        @Override
        public void didFailToLoadInterstitial(String location, CBError.CBImpressionError error) {
            for ( final ChartboostDelegate delegate : this.delegates ){
                delegate.didFailToLoadInterstitial(location, error);
            }
        }

        @Override
        public void didDismissInterstitial(String location) {
            for ( final ChartboostDelegate delegate : this.delegates ){
                delegate.didDismissInterstitial(location);
            }
        }

        @Override
        public void didCloseInterstitial(String location) {
            for ( final ChartboostDelegate delegate : this.delegates ){
                delegate.didCloseInterstitial(location);
            }
        }

        @Override
        public void didClickInterstitial(String location) {
            for ( final ChartboostDelegate delegate : this.delegates ){
                delegate.didClickInterstitial(location);
            }
        }

        @Override
        public void didShowInterstitial(String location) {
            for ( final ChartboostDelegate delegate : this.delegates ){
                delegate.didShowInterstitial(location);
            }
        }

        @Override
        public boolean shouldDisplayLoadingViewForMoreApps() {
            boolean result = false;
            for ( final ChartboostDelegate delegate : this.delegates ){
                if ( delegate.shouldDisplayLoadingViewForMoreApps() ){
                    result = true;
                    break;
                }
            }
            return result;
        }

        @Override
        public boolean shouldRequestMoreApps() {
            boolean result = false;
            for ( final ChartboostDelegate delegate : this.delegates ){
                if ( delegate.shouldRequestMoreApps() ){
                    result = true;
                    break;
                }
            }
            return result;
        }

        @Override
        public boolean shouldDisplayMoreApps() {
            boolean result = false;
            for ( final ChartboostDelegate delegate : this.delegates ){
                if ( delegate.shouldDisplayMoreApps() ){
                    result = true;
                    break;
                }
            }
            return result;
        }

        @Override
        public void didFailToLoadMoreApps(CBError.CBImpressionError error) {
            for ( final ChartboostDelegate delegate : this.delegates ){
                delegate.didFailToLoadMoreApps(error);
            }
        }

        @Override
        public void didCacheMoreApps() {
            for ( final ChartboostDelegate delegate : this.delegates ){
                delegate.didCacheMoreApps();
            }
        }

        @Override
        public void didDismissMoreApps() {
            for ( final ChartboostDelegate delegate : this.delegates ){
                delegate.didDismissMoreApps();
            }
        }

        @Override
        public void didCloseMoreApps() {
            for ( final ChartboostDelegate delegate : this.delegates ){
                delegate.didCloseMoreApps();
            }
        }

        @Override
        public void didClickMoreApps() {
            for ( final ChartboostDelegate delegate : this.delegates ){
                delegate.didClickMoreApps();
            }
        }

        @Override
        public void didShowMoreApps() {
            for ( final ChartboostDelegate delegate : this.delegates ){
                delegate.didShowMoreApps();
            }
        }

        @Override
        public boolean shouldRequestInterstitialsInFirstSession() {
            // Same any-true rule as the other queries, so one delegate agreeing is enough to
            // request interstitials in the first session.
            boolean result = false;
            for ( final ChartboostDelegate delegate : this.delegates ){
                if ( delegate.shouldRequestInterstitialsInFirstSession() ){
                    result = true;
                    break;
                }
            }
            return result;
        }

        @Override
        public void didFailToRecordClick(String uri, CBError.CBClickError error) {
            // Forwarded to each delegate even though neither wrapper overrides it, leaving its
            // handling to ChartboostDefaultDelegate.
            for ( final ChartboostDelegate delegate : this.delegates ){
                delegate.didFailToRecordClick(uri, error);
            }
        }

    }
}
