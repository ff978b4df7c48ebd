/*
 * Checks whether this app can read Android usage statistics and, when it can, finds the package
 * most recently used within a given time window. getPackageRunning first calls
 * IsUsageStatsRequired and falls back to the app's own package name whenever that check reports
 * that access is needed. usageStatsCheckAllowed asks the app-ops service directly instead of
 * running a trial query.
 */
package com.belrenix.myphotophone.data;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.util.List;
import java.util.TreeMap;

public class ISOFT_StatsUtils {

	/** -------------------------------Code To check Usage stats---------------------------*/
	   
    public static boolean usageStatsCheckAllowed(Activity activity) {
        // Usage stats access.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            // Only on API 21 and above, where usage stats exist, it asks AppOpsManager whether
            // this uid and package hold GET_USAGE_STATS. A SecurityException counts as not
            // allowed, and older versions always report allowed.
            try {
                AppOpsManager appOps =
                        (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
                return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                        Process.myUid(), activity.getPackageName()) == AppOpsManager.MODE_ALLOWED;
            } catch (SecurityException e) {
                return false;
            }
        }
        return true;
    }

    public static boolean IsUsageStatsRequired(Context context) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            try {
                UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
                long endTime = System.currentTimeMillis();
                // The trial query covers the last hour: 60 * 60 * 1000 = 3,600,000 ms.
                long beginTime = endTime - (60 * 60 * 1000);

                List<UsageStats> usageStats = usm.queryUsageStats(UsageStatsManager.INTERVAL_BEST,
                        beginTime, endTime);

                // A non-empty result proves access works. A null or empty list, which can also
                // occur when nothing was used in the hour, is treated the same as denied access.
                if (usageStats != null && !usageStats.isEmpty()) {
                    return false;
                }
            } catch (SecurityException e) {
            }

            return true;
        }
        // Below API 21 usage access is never reported as required.
        return false;
    }

    /**
     * timeMillis is the length of the window ending now; for example, 10,000 looks back 10
     * seconds. The own package name is returned if access is missing or nothing was used in the
     * window.
     */
    public static String getPackageRunning(Context context, long timeMillis ){
        String retVal = context.getPackageName();
        if(IsUsageStatsRequired(context)) {
            // Without usage access, fall back to our own package name.
        } else {
            UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long endTime = System.currentTimeMillis();
            long beginTime = endTime - timeMillis;
            List<UsageStats> usageStats = usm.queryUsageStats(UsageStatsManager.INTERVAL_BEST, beginTime, endTime);
            if (usageStats!=null){
                // The TreeMap orders entries by last-used time, so lastKey gives the most recent.
                // Entries with equal timestamps collapse, and the one later in the list wins.
                TreeMap<Long,UsageStats> sortedMap = new TreeMap<>();

                for (int i = 0; i < usageStats.size(); i++) {
                    final UsageStats currentUsageStats = usageStats.get(i);
                    sortedMap.put(currentUsageStats.getLastTimeUsed(), currentUsageStats);
                }
                if (!sortedMap.isEmpty()){
                    retVal = sortedMap.get(sortedMap.lastKey()).getPackageName();
                }
            }
        }

        return retVal;
    }
}
