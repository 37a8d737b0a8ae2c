/*
 * Failure-event request to "event/failed" with network and type; the longer form appends the ad
 * uid and reason after them.
 */
package com.prinera.yovoplugin.network;

public class FailedCmd extends Cmd {
    public FailedCmd(String network, String type, String uid, String reason){

        this(network,type);

        addQueryParam("uid",uid);
        addQueryParam("reason", reason);

    }

    public FailedCmd(String network, String type){
        super("event/failed");

        addQueryParam("network",network);
        addQueryParam("type",type);

    }
}
