package com.belrenix.myphotophone.AdsFlowWise;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stand-in for an ad network's banner ads (no such network is part of this build). It puts no ad
 * into the container and leaves the container and its image as the layout made them; its calls
 * do nothing and never fail.
 */
public class AllBannerAds {

    public static void Small_Banner(Activity activity, FrameLayout container, ImageView image) {
    }

    public static void Small_Banner(Activity activity, FrameLayout container) {
    }

    public static void Large_Banner(Activity activity, FrameLayout container, ImageView image) {
    }
}
