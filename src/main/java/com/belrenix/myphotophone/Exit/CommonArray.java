/*
 * Static lists that MoreAppDownloadService.fill clears and refills in place, so a reference held
 * elsewhere sees the refreshed contents, plus a helper that builds a store link from a package
 * name.
 */
package com.belrenix.myphotophone.Exit;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

/**
 * The promoted apps that MoreAppDownloadService fetched, one list for each list of the config, and
 * the way to open a promoted app's store page.
 */
public class CommonArray {
    public static ArrayList<AllHotAppDataBens> Cross_platform_data = new ArrayList<>();
    public static ArrayList<AllHotAppDataBens> allHotAppDataBens = new ArrayList<>();
    public static ArrayList<AllHotAppDataBens> Accountwise_App = new ArrayList<>();

    /** Opens the app's page in the store app, or on the store's web site when there is no store app. */
    public static void getApp(Activity activity, String packageName) {
        try {
            // A market: link resolves only where a store app is installed; otherwise startActivity
            // throws and the web link below is used instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
