// Stand-in for the Google Mobile Ads (AdMob) SDK: the reward of a watched rewarded video.
package com.google.android.gms.ads.reward;

/**
 * A final class here; in the real SDK, RewardItem is an interface.
 */
public final class RewardItem {
    private final String type;
    private final int amount;

    RewardItem(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }
}
