// Stand-in for the Chartboost SDK: why an impression failed.
package com.chartboost.sdk.Model;

public final class CBError {
    public enum CBImpressionError {
        INVALID_LOCATION
    }
}
