/*
 * Wraps one private SharedPreferences file and stores each ad setting under its own string key; of
 * these keys, only pri can be read back through this class. Every setter uses apply, so the new
 * value is visible in memory at once while the disk write happens in the background.
 */
package com.belrenix.myphotophone.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/** The ad settings from the config server, kept in the app's SharedPreferences file "app_prefs". */
public class AppPrefs {
    private final SharedPreferences prefs;

    public AppPrefs(Context context) {
        // Every AppPrefs opens the same named file, so a value written through one instance can be
        // read through another.
        prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Each setter applies its own edit, so storing every key takes one apply per key.
     */
    public void setF_ads(String value) {
        prefs.edit().putString("f_ads", value).apply();
    }

    public void setPri(String value) {
        prefs.edit().putString("pri", value).apply();
    }

    public String getPri() {
        // Gives an empty string when pri was never saved, so callers cannot tell an unset value
        // from a saved empty one.
        return prefs.getString("pri", "");
    }

    public void setFb_ad_id(String value) {
        prefs.edit().putString("fb_ad_id", value).apply();
    }

    public void setFb_ad_inter(String value) {
        prefs.edit().putString("fb_ad_inter", value).apply();
    }

    public void setFb_ad_native(String value) {
        prefs.edit().putString("fb_ad_native", value).apply();
    }

    public void setFb_ad_banner(String value) {
        prefs.edit().putString("fb_ad_banner", value).apply();
    }

    public void setFb_ad_rect(String value) {
        prefs.edit().putString("fb_ad_rect", value).apply();
    }

    public void setFb_nav_banner(String value) {
        prefs.edit().putString("fb_nav_banner", value).apply();
    }

    public void setAd_id(String value) {
        prefs.edit().putString("ad_id", value).apply();
    }

    public void setAd_inter(String value) {
        prefs.edit().putString("ad_inter", value).apply();
    }

    public void setAd_native(String value) {
        prefs.edit().putString("ad_native", value).apply();
    }

    public void setAd_rect(String value) {
        prefs.edit().putString("ad_rect", value).apply();
    }

    public void setAd_banner(String value) {
        prefs.edit().putString("ad_banner", value).apply();
    }
}
