// Stand-in for the Chartboost SDK's CBError (com.chartboost.sdk.Model), which no registry serves.
package com.chartboost.sdk.Model;

/**
 * Error types passed to the delegate; the stand-in never fails, so they have no values.
 */
public final class CBError {
	private CBError() {
	}

	public enum CBImpressionError {
	}

	public enum CBClickError {
	}
}
