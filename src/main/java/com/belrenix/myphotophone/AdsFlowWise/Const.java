package com.belrenix.myphotophone.AdsFlowWise;

import com.belrenix.myphotophone.sdk.CrossPlatformDatum;

import java.util.ArrayList;

/**
 * Config values that Splash copies from the server. The defaults are what the start screen uses
 * when the server can't be reached: no blocking dialog and no promoted apps.
 */
public class Const {
    /** "true" makes the start screen show the blocking dialog. */
    public static String cf = "false";
    /** The page that the blocking dialog's button opens. */
    public static String curl = "";
    /** Hotlinks first, then cross-platform data, then account-wise apps. */
    public static ArrayList<CrossPlatformDatum> crossPlatformData = new ArrayList<>();
    /** How many leading entries of crossPlatformData are hotlinks. */
    public static int cnt = 0;
}
