/*
 * Parses the result into QueueData on the UI thread and passes it to the SDK's QueueResult,
 * skipping that call when Parse returns null.
 */
package com.prinera.yovoplugin.network.deployers;

import android.util.Log;

import com.prinera.yovoplugin.JYSDK;
import com.prinera.yovoplugin.datas.QueueData;

public class QueueResultDeployer extends BaseResultDeployer {

    public QueueResultDeployer(JYSDK _sdk){
        super(_sdk);
    }

    @Override
    protected void executeImplement() {
        Log.v("YOVO_QueueDeployer", "executeImplement");

        QueueData qdata = QueueData.Parse(getResult());
        if (qdata != null) {
            getSDK().QueueResult(qdata);
        }

    }

}
