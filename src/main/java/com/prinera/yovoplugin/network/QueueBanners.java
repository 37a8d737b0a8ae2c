/*
 * Fetches the banner queue from "queue/bytype/banner" and hands the parsed reply to the given
 * deployer.
 */
package com.prinera.yovoplugin.network;

import com.prinera.yovoplugin.network.deployers.RunnableResultDeployer;

public class QueueBanners extends Cmd {
    public QueueBanners(RunnableResultDeployer deployer){
        super("queue/bytype/banner", deployer);
    }
}
