/*
 * Builds an event/show command whose query carries network and type, plus uid when the
 * three-argument constructor is used.
 */
package com.prinera.yovoplugin.network;

public class ShowCmd extends Cmd {
    public ShowCmd(String network, String type, String uid) {
        this(network, type);
        addQueryParam("uid", uid);
    }
    public ShowCmd(String network, String type) {
        super("event/show");
        addQueryParam("network", network);
        addQueryParam("type", type);
    }
}
