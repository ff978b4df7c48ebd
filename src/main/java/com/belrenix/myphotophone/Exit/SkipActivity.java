/*
 * Has no layout of its own: it starts Main1Activity and finishes at once, so Back from the start
 * screen does not return to it.
 */
package com.belrenix.myphotophone.Exit;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.belrenix.myphotophone.activity.Main1Activity;

/** Opened by Splash when its time is up; it goes straight on to the start screen. */
public class SkipActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(SkipActivity.this, Main1Activity.class));
        finish();
    }
}
