// Stand-in for the Chartboost SDK: its logging levels.
package com.chartboost.sdk.Libraries;

public final class CBLogging {
    public enum Level {
        /**
         * Only ALL is defined here; the real enum also has other levels, NONE among them.
         */
        ALL
    }
}
