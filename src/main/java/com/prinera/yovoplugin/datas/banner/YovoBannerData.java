/*
 * Holds the display fields of a self-served banner; the interstitial queue also reuses it. Parse
 * builds the record from the nested "data" object. It reads url, image, uid, show time and both
 * orientation images first. It reads name, description, icon, text colour and rating only when
 * image_only is false. Any missing or mistyped key ends parsing early and switches the record to a
 * fixed image-only fallback.
 */
package com.prinera.yovoplugin.datas.banner;

import com.prinera.yovoplugin.datas.BaseData;

import org.json.JSONException;
import org.json.JSONObject;

public class YovoBannerData extends BaseData {

    private String name;
    private String desc;
    private String image;
    private String icon;
    private String url;
    private boolean imageOnly = false;
    private String colname;
    /**
     * Stays 0, like time, when the entry is image-only or when parsing stops before these keys are
     * reached.
     */
    private int rate = 0;
    private String uid;
    private int time;
    private String imageLandscape;
    private String imagePortrait;

    public void setPortraitImage(String ip) { imagePortrait = ip; }
    public String getPortraitImage() { return imagePortrait; }

    public void setLandscapeImage(String il) { imageLandscape = il; }
    public String getLandscapeImage() { return imageLandscape; }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getRating() {
        return rate;
    }

    public void setRating(int rate) {
        this.rate = rate;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getColorText() {
        return colname;
    }

    public void setColorText(String colname) {
        this.colname = colname;
    }

    public boolean isImageOnly() {
        return imageOnly;
    }

    public void setImageOnly(boolean imageOnly) {
        this.imageOnly = imageOnly;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns the stored url unchanged, with nothing appended.
     */
    public String getCompleteURL() {

        return getUrl();
    }

    /* INTERFACE */

    public static YovoBannerData Parse(JSONObject obj) {
        YovoBannerData dt = new YovoBannerData(obj);

        try {
            // Fields are set in key order, so a JSONException part-way keeps whatever was already
            // stored. For example, a missing show_time keeps url, image and uid but leaves time at
            // 0 and both orientation images null.
            JSONObject content = obj.getJSONObject("data");
            dt.setImageOnly(content.getBoolean("image_only"));

            dt.setUrl(content.getString("url"));
            dt.setImage(content.getString("image"));

            dt.setUid(content.getString("uid"));
            dt.setTime(content.getInt("show_time"));

            dt.setPortraitImage(content.getString("image_portrait"));
            dt.setLandscapeImage(content.getString("image_landscape"));

            // Text fields are required only for non-image entries. Image-only entries leave them
            // null and the rating at 0.
            if(!dt.isImageOnly()) {
                dt.setName(content.getString("name"));
                dt.setDesc(content.getString("description"));
                dt.setIcon(content.getString("icon"));
                dt.setColorText(content.getString("text_color"));
                dt.setRating(content.getInt("rating"));
            }
        } catch (JSONException e) {
            // The fallback overwrites image and url and forces image-only, so the text fields need
            // not be present. The uid and any other fields already read are kept.
            dt.setImage("http://www.logoby.us/wp-content/uploads/2013/12/ONLINE-SURVEYS-BANNER-320X50.jpg");
            dt.setImageOnly(true);
            dt.setUrl("http://ads.example?utm_source=ads&utm_medium=error&utm_campaign=onerror");
        }
        return dt;
    }

    /* CONSTRUCTOR */

    public YovoBannerData(JSONObject obj) {
        super(obj);
    }

}
