/*
 * Immutable record: the constructor sets all three strings once, and MoreAppDownloadService builds
 * one per served entry from its name, logo and package name. getLogo and getPrimaryLogos read the
 * same field.
 */
package com.belrenix.myphotophone.Exit;

/** One promoted app as the start screen's grid shows it. */
public class AllHotAppDataBens {
    private final String appName;
    private final String logo;
    private final String packageName;

    public AllHotAppDataBens(String appName, String logo, String packageName) {
        this.appName = appName;
        this.logo = logo;
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getLogo() {
        return logo;
    }

    /** The config gives each app one logo, so it is the primary logo too. */
    public String getPrimaryLogos() {
        return logo;
    }

    public String getPackageName() {
        return packageName;
    }
}
