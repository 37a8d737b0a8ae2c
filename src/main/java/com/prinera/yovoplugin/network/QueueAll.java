/*
 * Fetches the full ad queue from "queue/all" and hands the parsed reply to the given deployer.
 */
package com.prinera.yovoplugin.network;

import com.prinera.yovoplugin.network.deployers.RunnableResultDeployer;

public class QueueAll extends Cmd {
    public QueueAll(RunnableResultDeployer deployer){
        super("queue/all", deployer);
    }
}
