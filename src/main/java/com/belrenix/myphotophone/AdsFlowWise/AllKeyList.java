/*
 * Plain static strings shared by any class that reads them; each starts empty and holds whatever
 * was last assigned.
 */
package com.belrenix.myphotophone.AdsFlowWise;

/** The AM ad keys that Splash copies from the server's config. */
public class AllKeyList {
    public static String AM_AppID = "";
    public static String AM_INTERTITIAL = "";
    public static String AM_MEDIUM_RECTANGLE = "";
    public static String AM_NATIVE_BIG_HOME = "";
    public static String AD_BANNER = "";
}
