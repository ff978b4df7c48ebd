/*
 * Shows activity_exit, then after a 1.5 second delay calls finishAffinity, which finishes this
 * activity and every activity below it in the task that shares its affinity.
 */
package com.belrenix.myphotophone.Exit;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.belrenix.myphotophone.R;

/** The exit screen: it says goodbye and then ends the app's task. */
public class ExitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finishAffinity();
            }
        }, 1500);
    }
}
