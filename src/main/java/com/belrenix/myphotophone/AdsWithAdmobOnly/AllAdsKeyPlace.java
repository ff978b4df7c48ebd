/*
 * Mutable static strings with no checks or synchronisation; each starts empty, and a reader sees
 * whatever value was last written.
 */
package com.belrenix.myphotophone.AdsWithAdmobOnly;

/** The FB ad keys that Splash copies from the server's config. */
public class AllAdsKeyPlace {
    public static String BG_AppID = "";
    public static String BG_Banner_KEY = "";
    public static String BG_Intertitial_KEY = "";
    public static String BG_Native_Banner = "";
    public static String BG_Native_KEY = "";
    public static String BG_Rectangle_KEY = "";
}
