// Stand-in for the Facebook Audience Network SDK: its settings. The stand-in serves no real ads, so a
// test device changes nothing.
package com.facebook.ads;

public final class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
    }
}
