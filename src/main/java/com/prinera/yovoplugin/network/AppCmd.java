/*
 * Request for the "application" endpoint whose parsed reply goes to the given deployer.
 */
package com.prinera.yovoplugin.network;

import com.prinera.yovoplugin.network.deployers.RunnableResultDeployer;

public class AppCmd extends Cmd {
    public AppCmd(RunnableResultDeployer deployer){
        super("application", deployer);
    }
}
