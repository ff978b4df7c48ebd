package com.belrenix.myphotophone.AdsFlowWise;

import android.app.Activity;

/**
 * Stand-in for an ad network's interstitial ads (no such network is part of this build). It loads
 * nothing and shows no ad; its calls do nothing and never fail.
 */
public class AllIntertitial {

    public static void loadAds(Activity activity) {
    }

    public static void showAds(Activity activity) {
    }
}
