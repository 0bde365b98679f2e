// Stand-in for the Chartboost SDK's ChartboostDelegate (com.chartboost.sdk), which no registry serves.
package com.chartboost.sdk;

import com.chartboost.sdk.Model.CBError;

/**
 * Questions and events from Chartboost about interstitials and the more-apps page.
 */
public interface ChartboostDelegate {
	boolean shouldPauseClickForConfirmation(Chartboost.CBAgeGateConfirmation confirmation);

	boolean shouldDisplayInterstitial(String location);

	boolean shouldRequestInterstitial(String location);

	void didCacheInterstitial(String location);

	void didFailToLoadInterstitial(String location, CBError.CBImpressionError error);

	void didDismissInterstitial(String location);

	void didCloseInterstitial(String location);

	void didClickInterstitial(String location);

	void didShowInterstitial(String location);

	boolean shouldDisplayLoadingViewForMoreApps();

	boolean shouldRequestMoreApps();

	boolean shouldDisplayMoreApps();

	void didFailToLoadMoreApps(CBError.CBImpressionError error);

	void didCacheMoreApps();

	void didDismissMoreApps();

	void didCloseMoreApps();

	void didClickMoreApps();

	void didShowMoreApps();

	boolean shouldRequestInterstitialsInFirstSession();

	void didFailToRecordClick(String uri, CBError.CBClickError error);
}
