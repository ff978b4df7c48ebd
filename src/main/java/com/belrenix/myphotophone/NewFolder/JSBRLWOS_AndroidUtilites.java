/*
 * Static helpers for converting dp to pixels, reading screen size and posting work to the
 * application's handler. Density is read once, when the class first loads. So
 * JSBRLWOS_ApplicationLoader.applicationContext must be set before any member here is touched, or
 * class loading fails.
 */
package com.belrenix.myphotophone.NewFolder;

import android.content.res.Resources;

public class JSBRLWOS_AndroidUtilites {

    /**
     * Captured once, so later density changes are not picked up.
     */
    public static float density = JSBRLWOS_ApplicationLoader.applicationContext.getResources().getDisplayMetrics().density;
    /**
     * Rounds up, so any non-zero value gives at least 1 px when density is positive. With density
     * 2.75, dp(10) = ceil(27.5) = 28.
     */
    public static int dp(float value) {
        if (value == 0) {
            return 0;
        }
        return (int) Math.ceil(density * value);
    }

    public static int getScreenWidth(){
        Resources r = JSBRLWOS_ApplicationLoader.applicationContext.getResources();

       // getSystem is static, so this returns the system resources' metrics and r only supplies
       // the call target.
       return r.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(){
        Resources r = JSBRLWOS_ApplicationLoader.applicationContext.getResources();
        return r.getSystem().getDisplayMetrics().heightPixels;
    }


    /**
     * The default delay is 1 ms, so this overload always goes through postDelayed, never post.
     */
    public static void runOnUIThread(Runnable runnable) {
        runOnUIThread(runnable, 1);
    }

    public static void runOnUIThread(Runnable runnable, long delay) {
        if (delay == 0) {
            JSBRLWOS_ApplicationLoader.applicationHandler.post(runnable);
        } else {
            JSBRLWOS_ApplicationLoader.applicationHandler.postDelayed(runnable, delay);
        }
    }

    /**
     * Removes only pending posts of this exact Runnable instance. One that has already run is not
     * affected.
     */
    public static void cancelRunOnUIThread(Runnable runnable) {
        JSBRLWOS_ApplicationLoader.applicationHandler.removeCallbacks(runnable);
    }

}
