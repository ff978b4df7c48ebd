/*
 * The static fields are volatile so a thread other than the main one reads the values written in
 * onCreate; posting to applicationHandler runs work on the main thread.
 */
package com.belrenix.myphotophone.NewFolder;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The app's Application. It keeps the application context and a handler on the main looper in
 * static fields, so they are set before any screen runs.
 */
public class JSBRLWOS_ApplicationLoader extends Application {

    public static volatile Context applicationContext;
    public static volatile Handler applicationHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        applicationContext = getApplicationContext();
        applicationHandler = new Handler(Looper.getMainLooper());
    }
}
