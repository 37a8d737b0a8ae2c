/*
 * Turns a server JSON response into three lists of queue entries (banners, interstitials and
 * rewarded ads) or into an error-only result. Parse reads the "queue" object, walks its keys and
 * hands each group object to the Parse of the matching entry type. Callers must first check for a
 * null return and then check isError before reading the lists. An error instance leaves all three
 * lists null, while a successful one always has three non-null lists, with an empty list for any
 * type missing from the response.
 */
package com.prinera.yovoplugin.datas;

import android.util.Log;

import com.prinera.yovoplugin.datas.banner.QueueBannerData;
import com.prinera.yovoplugin.datas.interstitial.QueueInterstitialData;
import com.prinera.yovoplugin.datas.rewarded.QueueRewardedData;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueueData
{
    private boolean is_error = false;
    private String error_text = "";
    private ArrayList<QueueBaseData> m_Bannerlist;
    private ArrayList<QueueBaseData> m_Interlist;
    private ArrayList<QueueBaseData> m_Rewardlist;

    public ArrayList<QueueBaseData> getBannerList() {
        return m_Bannerlist;
    }

    public ArrayList<QueueBaseData> getInterList() {
        return m_Interlist;
    }

    public ArrayList<QueueBaseData> getRewardedList() {
        return m_Rewardlist;
    }

    private void setError(String err_txt){is_error =true; error_text = err_txt;}
    public boolean isError(){return is_error;}
    public String  error(){return error_text;}
    public QueueData(String err){
        setError(err);
    }
    private QueueData(ArrayList<QueueBaseData> listb, ArrayList<QueueBaseData> listi, ArrayList<QueueBaseData> listr){
        m_Bannerlist=listb;
        m_Interlist=listi;
        m_Rewardlist=listr;
    }

    public static QueueData Parse(JSONObject result)
    {
        Log.v("YOVO_QueueData","QueueResult: "+result.toString());
        ArrayList<QueueBaseData> listb = new ArrayList<>();
        ArrayList<QueueBaseData> listi = new ArrayList<>();
        ArrayList<QueueBaseData> listr = new ArrayList<>();
        JSONObject newQueue = null;
        // If "queue" is missing or is not an object, Parse looks for a top-level "Error" string
        // instead. If that is also missing it returns null, so null means the response was
        // unreadable, not that the server reported an error.
        try{
            newQueue = result.getJSONObject("queue");
        }catch(JSONException e){
            try{
                final String err_text = result.getString("Error");
                Log.i("YOVO_QueueData","QueueResult error detected : "+err_text);
                return new QueueData(err_text);
            }catch (JSONException e2) {
                Log.i("YOVO_QueueData", "QueueResult queue json error: " + e.toString());
            }
            return null;
        }

        // An empty queue object also gives null, rather than a QueueData holding three empty
        // lists.
        if (newQueue.length()==0) {
            Log.i("YOVO_QueueData","QueueResult empty, skip");
            return null;
        }

        Iterator<String> adTypes = newQueue.keys();

        while (adTypes.hasNext()) {
            // Exceptions are caught per key, so a malformed ad type is logged and skipped while
            // the other types still parse. A key that throws keeps its list at the empty default.
            try {
                String adType = adTypes.next();
                ArrayList<QueueBaseData> temp = new ArrayList<>();

                // A JSON null for a type is skipped, which leaves that type's list empty.
                if (!newQueue.isNull(adType)){
                    JSONArray groupList = newQueue.getJSONArray(adType);
                    for (int i = 0; i < groupList.length(); ++i) {

                        JSONObject bannersGroup = groupList.getJSONObject(i);
                        // Unknown keys still walk their array but add nothing, and their temp list
                        // is then dropped. Whatever a type's Parse returns, null included, is
                        // added as an element.
                        switch (adType) {
                            case "ADT_BANNER":
                                temp.add(QueueBannerData.Parse(bannersGroup));
                                break;
                            case "ADT_INTER":
                                temp.add(QueueInterstitialData.Parse(bannersGroup));
                                break;
                            case "ADT_REWARDED":
                                temp.add(QueueRewardedData.Parse(bannersGroup));
                                break;
                            default:
                                break;
                        }
                    }
                    // The list is assigned only after every group has parsed, so a group that
                    // throws discards that type's partial results instead of leaving a half-filled
                    // list.
                    switch (adType) {
                        case "ADT_BANNER":
                            listb = temp;
                            break;
                        case "ADT_INTER":
                            listi = temp;
                            break;
                        case "ADT_REWARDED":
                            listr = temp;
                            break;
                        default:
                            break;
                    }
                }
            } catch (JSONException e) {
                Log.i("YOVO_QueueData","QueueResult JSONException: "+e.toString());
            }
        }

        return new QueueData(listb,listi,listr);
    }

}
