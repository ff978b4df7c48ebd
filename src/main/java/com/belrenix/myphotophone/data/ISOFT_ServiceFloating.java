/*
 * The service's onCreate builds an image button, adds it to the window manager as an overlay
 * window and keeps it in the static mMouseView. onDestroy removes that same view and clears the
 * field, so the button lives exactly as long as the service. A click on the button starts
 * ISOFT_MainActivity. onBind returns null, so a bind hands the client no interface.
 */
package com.belrenix.myphotophone.data;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.belrenix.myphotophone.R;

/**
 * Puts a floating button over other apps in an overlay window while it runs. A tap on it opens
 * the dialer. ISOFT_MainActivity's floating-button toggle shows and hides the button through the
 * static mMouseView; the view is removed when the service stops.
 */
public class ISOFT_ServiceFloating extends Service {
    /**
     * Static so other classes can reach the one overlay view; null before onCreate and again after
     * onDestroy.
     */
    public static View mMouseView;
    WindowManager windowManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        ImageView button = new ImageView(this);
        button.setImageResource(R.mipmap.ic_launcher);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from a service, so the dialer needs a task of its own.
                Intent intent = new Intent(getApplicationContext(), ISOFT_MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // Overlay windows take TYPE_APPLICATION_OVERLAY from API 26; older systems use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        // 56 density-independent pixels in device pixels: at density 2.0 the button is 112 by 112
        // pixels.
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(size, size, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Anchored to the top-left corner, so x and y count from it: x stays 0 and the button sits
        // 200 pixels down.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.y = 200;
        mMouseView = button;
        windowManager.addView(mMouseView, params);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the view added in onCreate; the field is cleared after it, so no caller is left
        // holding a detached view.
        windowManager.removeView(mMouseView);
        mMouseView = null;
    }
}
