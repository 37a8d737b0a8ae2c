/*
 * Click-event request to "event/click" carrying network and type, plus the ad uid in the longer
 * form.
 */
package com.prinera.yovoplugin.network;

public class ClickCmd extends Cmd {
    public ClickCmd(String network, String type, String uid){

        // Delegating first puts network and type after the default parameters, so uid comes last
        // in the query.
        this(network,type);

        addQueryParam("uid",uid);

    }

    public ClickCmd(String network, String type){
        super("event/click");

        addQueryParam("network",network);
        addQueryParam("type",type);
    }
}
