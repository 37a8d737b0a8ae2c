/*
 * Rewarded-event request to "event/rewarded" with type fixed to "rewarded". The network follows
 * the defaults, and the longer form appends the uid last.
 */
package com.prinera.yovoplugin.network;

public class RewardedCmd extends Cmd {
    public RewardedCmd(String network, String uid) {

        this(network);

        addQueryParam("uid", uid);

    }

    public RewardedCmd(String network) {
        super("event/rewarded");

        addQueryParam("network", network);
        addQueryParam("type", "rewarded");
    }
}
