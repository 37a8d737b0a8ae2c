package com.prinera.yovoplugin;

final public class BuildConfig {
    public static final String APPLICATION_ID="com.prinera.yovoplugin";
    public static final String BUILD_TYPE="release";
    public static final boolean DEBUG = Boolean.parseBoolean(null);
    public static final Boolean TESTING_ADS = false;
    public static final String FLAVOR="";
    public static final String JYSDK_ACCOUNT="39";
    public static final int VERSION_CODE=1;
    public static final String VERSION_NAME="18.02-3";
    
    public static final String FACEBOOK_DEVICEID="ff990917b9490c73d47b3dd359ce888c";
}
