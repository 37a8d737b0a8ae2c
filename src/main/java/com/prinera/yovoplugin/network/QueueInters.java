/*
 * Fetches the interstitial queue from "queue/bytype/inter" and hands the parsed reply to the given
 * deployer.
 */
package com.prinera.yovoplugin.network;

import com.prinera.yovoplugin.network.deployers.RunnableResultDeployer;

public class QueueInters extends Cmd {
    public QueueInters(RunnableResultDeployer deployer){
        super("queue/bytype/inter", deployer);
    }
}
