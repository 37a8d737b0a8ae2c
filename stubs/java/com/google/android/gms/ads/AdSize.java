// Stand-in for the Google Mobile Ads (AdMob) SDK: the banner sizes that the SDK asks for.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();
}
