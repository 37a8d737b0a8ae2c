/*
 * Contract for objects that take a JSON result and later apply it.
 */
package com.prinera.yovoplugin.network.deployers;

import org.json.JSONObject;

public interface RunnableResultDeployer {
    void setResult (JSONObject _result);
    void execute();
}
