/*
 * Fetches the rewarded queue from "queue/bytype/rewarded" and hands the parsed reply to the given
 * deployer.
 */
package com.prinera.yovoplugin.network;

import com.prinera.yovoplugin.network.deployers.RunnableResultDeployer;

public class QueueRewarded extends Cmd {
    public QueueRewarded(RunnableResultDeployer deployer){
        super("queue/bytype/rewarded", deployer);
    }
}
