/*
 * Holds one name/value pair and renders it as a URL-encoded name=value part of a query string.
 */
package com.prinera.yovoplugin.network;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class QueryParam {
    private String mName;
    private String mValue;

    public QueryParam(String name, String value) {
        mName = name;
        mValue = value;
    }

    private static String encode(String s) {
        try {
            // A null becomes empty, so a null value gives "name=". A space becomes "+", so "a b&c"
            // gives "a+b%26c".
            return s == null ? "" : URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    @Override
    public String toString() {
        return encode(mName) + "=" + encode(mValue);
    }
}
