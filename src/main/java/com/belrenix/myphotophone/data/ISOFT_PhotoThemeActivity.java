/*
 * Builds a keypad theme editor. onCreate reads the "themeSelector" extra, loads a background from
 * the assets folder "set" and sizes views against a 1080×1920 reference. It also gives twelve key
 * views a shape mask and derives one PNG path per key in the app folder on external storage. The
 * static setimage then shows each saved PNG or the default art mask1, so onCreate must fill those
 * static fields before it runs. Tapping a key puts its base name, such as "heart_zero", in
 * ISOFT_Util.imagename and opens ISOFT_PhotoDisplayActivity. Apply stores a theme number in
 * default shared preferences and calls ISOFT_MainActivity.checkTheme.
 */
package com.belrenix.myphotophone.data;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belrenix.myphotophone.NewFolder.ISOFT_PhotoDisplayActivity;
import com.belrenix.myphotophone.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Activity hosting the editor. All twelve keys share one ThemeItemClickListener, and the theme
 * read in onCreate fixes every key's file name for as long as this instance lives.
 */
public class ISOFT_PhotoThemeActivity extends Activity {

    /**
     * Index into the name array returned by getAssets().list("set"). Heart sets it to 4 and round
     * to 5; any other theme leaves the int default of 0, so the first listed entry is opened.
     */
    int pos;
    /**
     * Theme key taken from the launching intent. The code compares it with "heart", "round",
     * "hexa" and "hart", but only heart and round receive sizes, masks and a background in
     * onCreate.
     */
    String themeSelector;
    /**
     * themebg receives themeBitmap as its background; header is the top bar, resized in onCreate
     * to the full screen width.
     */
    LinearLayout themebg, header;
    /**
     * The key views, files and paths are static so that the static setimage can reach them. Each
     * onCreate overwrites them, and onDestroy clears the views and bitmaps.
     */
    static ISOFT_PanZoomViewDraw eight;
    static ISOFT_PanZoomViewDraw five;
    static ISOFT_PanZoomViewDraw four;
    static ISOFT_PanZoomViewDraw hash;
    static ISOFT_PanZoomViewDraw nine;
    static ISOFT_PanZoomViewDraw one;
    static ISOFT_PanZoomViewDraw seven;
    static ISOFT_PanZoomViewDraw six;
    static ISOFT_PanZoomViewDraw star;
    static ISOFT_PanZoomViewDraw three;
    static ISOFT_PanZoomViewDraw two;
    static ISOFT_PanZoomViewDraw zero;
    /**
     * mask is the shape handed to every key view, and themeBitmap is the decoded asset used as the
     * background. Unlike mask1, both are per-instance fields.
     */
    Bitmap mask, themeBitmap;
    /**
     * Default key art shown by setimage for any key without a saved picture. It must be static
     * because setimage is static.
     */
    static Bitmap mask1;
    /**
     * Holds only the bitmap setimage decoded most recently, because each key with a saved file
     * overwrites it in turn.
     */
    static Bitmap newsigle;

    /**
     * Text labels paired with the keys by id. onCreate sets each one to "+".
     */
    TextView txt_zero, txt_one, txt_two, txt_three, txt_four, txt_five, txt_six, txt_seven, txt_eight, txt_nine, txt_star, txt_hash;

    /**
     * Each File names the same PNG as the matching path string below. setimage calls exists() on
     * the File, then hands the string to BitmapFactory.decodeFile.
     */
    static File zeroFile;
    static File oneFile;
    static File twoFile;
    static File threeFile;
    static File fourFile;
    static File fiveFile;
    static File sixFile;
    static File sevenFile;
    static File eightFile;
    static File nineFile;
    static File starFile;
    static File hashFile;

    static String zeroPath;
    static String onePath;
    static String twoPath;
    static String threePath;
    static String fourPath;
    static String fivePath;
    static String sixPath;
    static String sevenPath;
    static String eightPath;
    static String ninePath;
    static String starPath;
    static String hashPath;

    /**
     * Default shared preferences and one editor, both created in onCreate and reused later by
     * ApplyClickListener.
     */
    SharedPreferences mSharedPreference;
    SharedPreferences.Editor mEditor;
    ImageView btnCall, btnAddContact, btnDelete;

    DisplayMetrics displayMetrics;
    String intrestialid;

    /**
     * Sets up the whole screen in a fixed order. Views are looked up, sized, masked and given file
     * paths before setimage runs, because setimage reads the static fields this method fills. Each
     * size is width or height times a reference value, divided by 1080 or 1920. Multiplying first
     * keeps integer precision: 100 × 720 / 1080 = 66 on a 720-wide screen, whereas 720 / 1080 in
     * integers is already 0.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the display on while this window is visible. The flag belongs to the window, so it
        // ends when the window goes away.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must come before every findViewById call, since those calls search this layout.
        setContentView(R.layout.jsbrlwos_demo1);

        mSharedPreference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        mEditor = mSharedPreference.edit();

        // Call, add-contact and delete buttons. Only btnCall gets theme-specific art and size
        // below.
        btnCall = findViewById(R.id.btnasdsdCall);
        btnAddContact = findViewById(R.id.ws);
        btnDelete = findViewById(R.id.imagaseView5);

        // Square side buttons with a 100 reference-pixel side. On a 1080-wide screen this is
        // 108000 / 1080 = 100; on a 720-wide screen it is 72000 / 1080 = 66 after truncation.
        LinearLayout.LayoutParams sideButtonParams = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 100 / 1080, getResources().getDisplayMetrics().widthPixels * 100 / 1080);
        btnAddContact.setLayoutParams(sideButtonParams);
        btnDelete.setLayoutParams(sideButtonParams);

        // Back arrow view. It gets its listener now and its size and margin after the theme asset
        // is loaded.
        ImageView backImageF = findViewById(R.id.backImageF);
        themebg = findViewById(R.id.theme_bg);


        backImageF.setOnClickListener(new BackClickListener());

        // themeSelector stays null when the extra is absent. Every equals call from here on needs
        // it to be non-null.
        Intent intent = getIntent();
        if (intent != null) {
            themeSelector = intent.getStringExtra("themeSelector");
        }

        header = findViewById(R.id.header);
        // The header width is 1080 × w / 1080 = w, the full screen width. Its height is 150 of
        // 1920 reference pixels, for example 150 × 1280 / 1920 = 100 px on a 1280-high screen.
        LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(1080 * getResources().getDisplayMetrics().widthPixels / 1080, 150 * getResources().getDisplayMetrics().heightPixels / 1920);
        header.setLayoutParams(headerParams);


        // Heart and round each choose their own asset index and call-button art. The two checks
        // are separate ifs, but one string can match only one of them.
        if (themeSelector.equals("heart")) {
            pos = 4;

            btnCall.setImageResource(R.drawable.call5_selector);
            // The heart call button is 216 × 198 reference pixels, with width scaled by screen
            // width and height by screen height. Its proportions therefore follow the screen's
            // aspect ratio.
            LinearLayout.LayoutParams callParams = new LinearLayout.LayoutParams(216 * getResources().getDisplayMetrics().widthPixels / 1080, 198 * getResources().getDisplayMetrics().heightPixels / 1920);
            btnCall.setLayoutParams(callParams);

        }
        if (themeSelector.equals("round")) {
            pos = 5;
            btnCall.setImageResource(R.drawable.call6_selector);
            // Round takes both sides from the width, so the call button stays square at 175
            // reference pixels, for example 175 × 720 / 1080 = 116 px.
            LinearLayout.LayoutParams callParams = new LinearLayout.LayoutParams(175 * getResources().getDisplayMetrics().widthPixels / 1080, 175 * getResources().getDisplayMetrics().widthPixels / 1080);
            btnCall.setLayoutParams(callParams);
        }

        // inJustDecodeBounds false asks for a full pixel decode rather than just the image size.
        // This is also the default value.
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = false;


        // Opens the asset named by entry pos of the "set" listing. Try-with-resources closes the
        // stream whether or not decoding succeeds. An IOException is only printed and leaves
        // themeBitmap null.
        try (InputStream in = getAssets().open("set/" + getAssets().list("set")[pos])) {
            // decodeStream writes nine-patch padding into the Rect as an out-parameter. That Rect
            // is never read afterwards.
            themeBitmap = BitmapFactory.decodeStream(in, new Rect(0, 0, 0, 0), o);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The back arrow is square, with a side of 75 reference pixels taken from the width. It is
        // centred vertically in its row and has a fixed 20-pixel left margin that is not scaled.
        LinearLayout.LayoutParams backParams = new LinearLayout.LayoutParams(75 * getResources().getDisplayMetrics().widthPixels / 1080, 75 * getResources().getDisplayMetrics().widthPixels / 1080);
        backParams.gravity = Gravity.CENTER_VERTICAL;
        backParams.setMargins(20, 0, 0, 0);
        backImageF.setLayoutParams(backParams);


        // These are stored in static fields so the static setimage can reach them. They must be
        // assigned before setimage runs.
        zero = findViewById(R.id.img_zeror);
        one = findViewById(R.id.img_oner);
        two = findViewById(R.id.img_twor);
        three = findViewById(R.id.img_threer);
        four = findViewById(R.id.img_fourr);
        five = findViewById(R.id.img_fiver);
        six = findViewById(R.id.img_sixr);
        seven = findViewById(R.id.img_sevenr);
        eight = findViewById(R.id.img_eightr);
        nine = findViewById(R.id.img_ninieer);
        star = findViewById(R.id.img_starrr);
        hash = findViewById(R.id.img_hasher);

        // Labels are per-instance fields, unlike the key views, and setimage never touches them.
        txt_zero = findViewById(R.id.txt_zero);
        txt_one = findViewById(R.id.txt_one);
        txt_two = findViewById(R.id.txt_two);
        txt_three = findViewById(R.id.txt_three);
        txt_four = findViewById(R.id.txt_four);
        txt_five = findViewById(R.id.txt_five);
        txt_six = findViewById(R.id.txt_six);
        txt_seven = findViewById(R.id.txt_seven);
        txt_eight = findViewById(R.id.txt_eight);
        txt_nine = findViewById(R.id.txt_nine);
        txt_star = findViewById(R.id.txt_star);
        txt_hash = findViewById(R.id.txt_hash);
        // Every label starts as "+", and nothing else in this class changes it.
        txt_one.setText("+");
        txt_zero.setText("+");
        txt_two.setText("+");
        txt_three.setText("+");
        txt_four.setText("+");
        txt_five.setText("+");
        txt_six.setText("+");
        txt_seven.setText("+");
        txt_nine.setText("+");
        txt_eight.setText("+");
        txt_star.setText("+");
        txt_hash.setText("+");

        // Heart keys are 153 × 141 reference pixels, scaled per axis: 102 × 94 on a 720 × 1280
        // screen. mask, mask1 and the key layout all use this same size.
        if (themeSelector.equals("heart")) {


            // mask is the shape given to every key; mask1 is the default art setimage shows when a
            // key has no saved file.
            mask = BitmapFactory.decodeResource(getResources(), R.drawable.mask);
            mask1 = BitmapFactory.decodeResource(getResources(), R.drawable.btn);

            // createScaledBitmap is static, so calling it through mask still scales the original
            // decode. Passing filter false takes the nearest pixels without smoothing. The scaled
            // result replaces the field.
            mask = mask.createScaledBitmap(mask, 153 * getResources().getDisplayMetrics().widthPixels / 1080, 141 * getResources().getDisplayMetrics().heightPixels / 1920, false);
            mask1 = mask1.createScaledBitmap(mask1, 153 * getResources().getDisplayMetrics().widthPixels / 1080, 141 * getResources().getDisplayMetrics().heightPixels / 1920, false);
            // This one LayoutParams object is shared by all twelve keys, so they all get the same
            // size and centred gravity.
            FrameLayout.LayoutParams keyParams = new FrameLayout.LayoutParams(153 * getResources().getDisplayMetrics().widthPixels / 1080, 141 * getResources().getDisplayMetrics().heightPixels / 1920);
            // The theme background is set only in the heart and round branches. Other themes keep
            // the layout's own background.
            themebg.setBackground(new BitmapDrawable(this.getResources(), themeBitmap));
            keyParams.gravity = Gravity.CENTER;

            three.setLayoutParams(keyParams);
            zero.setLayoutParams(keyParams);
            one.setLayoutParams(keyParams);
            two.setLayoutParams(keyParams);
            four.setLayoutParams(keyParams);
            five.setLayoutParams(keyParams);
            six.setLayoutParams(keyParams);
            seven.setLayoutParams(keyParams);
            eight.setLayoutParams(keyParams);
            nine.setLayoutParams(keyParams);
            zero.setLayoutParams(keyParams);
            star.setLayoutParams(keyParams);
            hash.setLayoutParams(keyParams);
        } else if (themeSelector.equals("round")) {
            mask = BitmapFactory.decodeResource(getResources(), R.drawable.mask1);
            mask1 = BitmapFactory.decodeResource(getResources(), R.drawable.btn1);
            mask = mask.createScaledBitmap(mask, 175 * getResources().getDisplayMetrics().widthPixels / 1080, 175 * getResources().getDisplayMetrics().widthPixels / 1080, false);

            mask1 = mask1.createScaledBitmap(mask1, 175 * getResources().getDisplayMetrics().widthPixels / 1080, 175 * getResources().getDisplayMetrics().widthPixels / 1080, false);
            FrameLayout.LayoutParams keyParams = new FrameLayout.LayoutParams(175 * getResources().getDisplayMetrics().widthPixels / 1080, 175 * getResources().getDisplayMetrics().widthPixels / 1080);
            themebg.setBackground(new BitmapDrawable(this.getResources(), themeBitmap));
            keyParams.gravity = Gravity.CENTER;

            three.setLayoutParams(keyParams);
            zero.setLayoutParams(keyParams);
            one.setLayoutParams(keyParams);
            two.setLayoutParams(keyParams);
            four.setLayoutParams(keyParams);
            five.setLayoutParams(keyParams);
            six.setLayoutParams(keyParams);
            seven.setLayoutParams(keyParams);
            eight.setLayoutParams(keyParams);
            nine.setLayoutParams(keyParams);
            zero.setLayoutParams(keyParams);
            star.setLayoutParams(keyParams);
            hash.setLayoutParams(keyParams);

        }

        // Every key receives the same mask bitmap object. mask is assigned above only in the heart
        // and round branches.
        zero.setMask(mask);
        one.setMask(mask);
        two.setMask(mask);
        three.setMask(mask);
        four.setMask(mask);
        five.setMask(mask);
        six.setMask(mask);
        seven.setMask(mask);
        eight.setMask(mask);
        nine.setMask(mask);
        star.setMask(mask);
        hash.setMask(mask);

        // Each theme branch gives every key the file <external
        // storage>/Android/data/<package>/<theme>_<key>.png, so the zero key under heart maps to
        // heart_zero.png. These base names are exactly the strings ThemeItemClickListener writes
        // to ISOFT_Util.imagename. A theme matching none of the four leaves the static files and
        // paths as they were.
        if (themeSelector.equals("heart")) {
            // The directory prefix is built first. The File is then made from prefix plus name,
            // and the path string is extended the same way, so both name the same file.
            zeroPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            zeroFile = new File(zeroPath + "heart_zero" + ".png");
            zeroPath = zeroPath + "heart_zero" + ".png";

            onePath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            oneFile = new File(onePath + "heart_one" + ".png");
            onePath = onePath + "heart_one" + ".png";

            twoPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            twoFile = new File(twoPath + "heart_two" + ".png");
            twoPath = twoPath + "heart_two" + ".png";

            threePath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            threeFile = new File(threePath + "heart_three" + ".png");
            threePath = threePath + "heart_three" + ".png";

            fourPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            fourFile = new File(fourPath + "heart_four" + ".png");
            fourPath = fourPath + "heart_four" + ".png";

            fivePath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            fiveFile = new File(fivePath + "heart_five" + ".png");
            fivePath = fivePath + "heart_five" + ".png";

            sixPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            sixFile = new File(sixPath + "heart_six" + ".png");
            sixPath = sixPath + "heart_six" + ".png";

            sevenPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            sevenFile = new File(sevenPath + "heart_seven" + ".png");
            sevenPath = sevenPath + "heart_seven" + ".png";

            eightPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            eightFile = new File(eightPath + "heart_eight" + ".png");
            eightPath = eightPath + "heart_eight" + ".png";

            ninePath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            // The nine key uses the base name heart_ningh, the same spelling the click listener
            // stores for it.
            nineFile = new File(ninePath + "heart_ningh" + ".png");
            ninePath = ninePath + "heart_ningh" + ".png";

            starPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            starFile = new File(starPath + "heart_star" + ".png");
            starPath = starPath + "heart_star" + ".png";

            hashPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            hashFile = new File(hashPath + "heart_hash" + ".png");
            hashPath = hashPath + "heart_hash" + ".png";

        } else if (themeSelector.equals("round")) {
            zeroPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            zeroFile = new File(zeroPath + "round_zero" + ".png");
            zeroPath = zeroPath + "round_zero" + ".png";

            onePath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            oneFile = new File(onePath + "round_one" + ".png");
            onePath = onePath + "round_one" + ".png";

            twoPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            twoFile = new File(twoPath + "round_two" + ".png");
            twoPath = twoPath + "round_two" + ".png";

            threePath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            threeFile = new File(threePath + "round_three" + ".png");
            threePath = threePath + "round_three" + ".png";

            fourPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            fourFile = new File(fourPath + "round_four" + ".png");
            fourPath = fourPath + "round_four" + ".png";

            fivePath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            fiveFile = new File(fivePath + "round_five" + ".png");
            fivePath = fivePath + "round_five" + ".png";

            sixPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            sixFile = new File(sixPath + "round_six" + ".png");
            sixPath = sixPath + "round_six" + ".png";

            sevenPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            sevenFile = new File(sevenPath + "round_seven" + ".png");
            sevenPath = sevenPath + "round_seven" + ".png";

            eightPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            eightFile = new File(eightPath + "round_eight" + ".png");
            eightPath = eightPath + "round_eight" + ".png";

            ninePath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            nineFile = new File(ninePath + "round_ningh" + ".png");
            ninePath = ninePath + "round_ningh" + ".png";

            starPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            starFile = new File(starPath + "round_star" + ".png");
            starPath = starPath + "round_star" + ".png";

            hashPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            hashFile = new File(hashPath + "round_hash" + ".png");
            hashPath = hashPath + "round_hash" + ".png";

        } else if (themeSelector.equals("hexa")) {
            zeroPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            zeroFile = new File(zeroPath + "hexa_zero" + ".png");
            zeroPath = zeroPath + "hexa_zero" + ".png";

            onePath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            oneFile = new File(onePath + "hexa_one" + ".png");
            onePath = onePath + "hexa_one" + ".png";

            twoPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            twoFile = new File(twoPath + "hexa_two" + ".png");
            twoPath = twoPath + "hexa_two" + ".png";

            threePath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            threeFile = new File(threePath + "hexa_three" + ".png");
            threePath = threePath + "hexa_three" + ".png";

            fourPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            fourFile = new File(fourPath + "hexa_four" + ".png");
            fourPath = fourPath + "hexa_four" + ".png";

            fivePath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            fiveFile = new File(fivePath + "hexa_five" + ".png");
            fivePath = fivePath + "hexa_five" + ".png";

            sixPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            sixFile = new File(sixPath + "hexa_six" + ".png");
            sixPath = sixPath + "hexa_six" + ".png";

            sevenPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            sevenFile = new File(sevenPath + "hexa_seven" + ".png");
            sevenPath = sevenPath + "hexa_seven" + ".png";

            eightPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            eightFile = new File(eightPath + "hexa_eight" + ".png");
            eightPath = eightPath + "hexa_eight" + ".png";

            ninePath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            nineFile = new File(ninePath + "hexa_ningh" + ".png");
            ninePath = ninePath + "hexa_ningh" + ".png";

            starPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            starFile = new File(starPath + "hexa_star" + ".png");
            starPath = starPath + "hexa_star" + ".png";

            hashPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            hashFile = new File(hashPath + "hexa_hash" + ".png");
            hashPath = hashPath + "hexa_hash" + ".png";

        } else if (themeSelector.equals("hart")) {
            zeroPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            zeroFile = new File(zeroPath + "hart_zero" + ".png");
            zeroPath = zeroPath + "hart_zero" + ".png";

            onePath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            oneFile = new File(onePath + "hart_one" + ".png");
            onePath = onePath + "hart_one" + ".png";

            twoPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            twoFile = new File(twoPath + "hart_two" + ".png");
            twoPath = twoPath + "hart_two" + ".png";

            threePath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            threeFile = new File(threePath + "hart_three" + ".png");
            threePath = threePath + "hart_three" + ".png";

            fourPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            fourFile = new File(fourPath + "hart_four" + ".png");
            fourPath = fourPath + "hart_four" + ".png";

            fivePath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            fiveFile = new File(fivePath + "hart_five" + ".png");
            fivePath = fivePath + "hart_five" + ".png";

            sixPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            sixFile = new File(sixPath + "hart_six" + ".png");
            sixPath = sixPath + "hart_six" + ".png";

            sevenPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            sevenFile = new File(sevenPath + "hart_seven" + ".png");
            sevenPath = sevenPath + "hart_seven" + ".png";

            eightPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            eightFile = new File(eightPath + "hart_eight" + ".png");
            eightPath = eightPath + "hart_eight" + ".png";

            ninePath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            nineFile = new File(ninePath + "hart_ningh" + ".png");
            ninePath = ninePath + "hart_ningh" + ".png";

            starPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            starFile = new File(starPath + "hart_star" + ".png");
            starPath = starPath + "hart_star" + ".png";

            hashPath = (Environment.getExternalStorageDirectory()
                    + "/Android/data/" + getApplicationContext().getPackageName() + "/");
            hashFile = new File(hashPath + "hart_hash" + ".png");
            hashPath = hashPath + "hart_hash" + ".png";
        }

        // Must run after every static view, File, path and mask1 above has been assigned, since it
        // reads all of them.
        setimage();

        // One shared listener tells the keys apart by view id.
        zero.setOnClickListener(btnClickListener);
        one.setOnClickListener(btnClickListener);
        two.setOnClickListener(btnClickListener);
        three.setOnClickListener(btnClickListener);
        four.setOnClickListener(btnClickListener);
        five.setOnClickListener(btnClickListener);
        six.setOnClickListener(btnClickListener);
        seven.setOnClickListener(btnClickListener);
        eight.setOnClickListener(btnClickListener);
        nine.setOnClickListener(btnClickListener);
        star.setOnClickListener(btnClickListener);
        hash.setOnClickListener(btnClickListener);

        ImageView apply = findViewById(R.id.apply);
        // The apply button is 341 × 116 reference pixels, with each axis scaled on its own, for
        // example 227 × 77 on a 720 × 1280 screen.
        LinearLayout.LayoutParams applyParams = new LinearLayout.LayoutParams(341 * getResources().getDisplayMetrics().widthPixels / 1080, 116 * getResources().getDisplayMetrics().heightPixels / 1920);
        apply.setLayoutParams(applyParams);
        apply.setOnClickListener(new ApplyClickListener());


    }

    @Override
    public void onResume() {
        super.onResume();


    }

    /**
     * Compares the context of zero with this instance to tell whether the current static views
     * came from this activity or from a newer one.
     */
    @Override
    public void onDestroy() {
        // The static fields would otherwise keep this finished screen and its bitmaps alive. A
        // newer screen's fields stay.
        if (zero != null && zero.getContext() == this) {
            // Files and path strings are not cleared here. setimage's null check on zero is what
            // keeps it from using them afterwards.
            zero = one = two = three = four = five = six = seven = eight = nine = star = hash = null;
            mask1 = newsigle = null;
        }
        super.onDestroy();
    }

    /**
     * Shows, for each of the twelve keys, the saved picture if its file exists, or else the
     * default button art mask1. Being static, it acts on the static views and files set by the
     * most recent onCreate, whichever activity instance calls it; once that screen is destroyed,
     * it does nothing.
     */
    public static void setimage() {
        // Checking zero alone is enough, because onCreate assigns and onDestroy clears all twelve
        // keys together.
        if (zero == null) {
            return;
        }

        // ARGB_8888 requests four bytes per pixel with full alpha. decodeFile returns null when
        // the file cannot be decoded, and that null is what the key then receives.
        if (zeroFile.exists()) {
            BitmapFactory.Options imageOptions = new BitmapFactory.Options();
            imageOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            newsigle = BitmapFactory.decodeFile(zeroPath, imageOptions);
            // A saved picture goes in through setImageBitmap, while the default art goes in
            // through setBitmap; these are two different methods of the key view.
            zero.setImageBitmap(newsigle);
        } else {
            zero.setBitmap(mask1);
        }

        // The same test and fallback repeat for each remaining key, each with its own File and
        // path.
        if (oneFile.exists()) {
            BitmapFactory.Options imageOptions = new BitmapFactory.Options();
            imageOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            newsigle = BitmapFactory.decodeFile(onePath, imageOptions);
            one.setImageBitmap(newsigle);
        } else {
            one.setBitmap(mask1);
        }

        if (twoFile.exists()) {
            BitmapFactory.Options imageOptions = new BitmapFactory.Options();
            imageOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            newsigle = BitmapFactory.decodeFile(twoPath, imageOptions);
            two.setImageBitmap(newsigle);
        } else {
            two.setBitmap(mask1);
        }

        if (threeFile.exists()) {
            BitmapFactory.Options imageOptions = new BitmapFactory.Options();
            imageOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            newsigle = BitmapFactory.decodeFile(threePath, imageOptions);
            three.setImageBitmap(newsigle);
        } else {
            three.setBitmap(mask1);
        }

        if (fourFile.exists()) {
            BitmapFactory.Options imageOptions = new BitmapFactory.Options();
            imageOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            newsigle = BitmapFactory.decodeFile(fourPath, imageOptions);
            four.setImageBitmap(newsigle);
        } else {
            four.setBitmap(mask1);
        }

        if (fiveFile.exists()) {
            BitmapFactory.Options imageOptions = new BitmapFactory.Options();
            imageOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            newsigle = BitmapFactory.decodeFile(fivePath, imageOptions);
            five.setImageBitmap(newsigle);
        } else {
            five.setBitmap(mask1);
        }

        if (sixFile.exists()) {
            BitmapFactory.Options imageOptions = new BitmapFactory.Options();
            imageOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            newsigle = BitmapFactory.decodeFile(sixPath, imageOptions);
            six.setImageBitmap(newsigle);
        } else {
            six.setBitmap(mask1);
        }

        if (sevenFile.exists()) {
            BitmapFactory.Options imageOptions = new BitmapFactory.Options();
            imageOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            newsigle = BitmapFactory.decodeFile(sevenPath, imageOptions);
            seven.setImageBitmap(newsigle);
        } else {
            seven.setBitmap(mask1);
        }

        if (eightFile.exists()) {
            BitmapFactory.Options imageOptions = new BitmapFactory.Options();
            imageOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            newsigle = BitmapFactory.decodeFile(eightPath, imageOptions);
            eight.setImageBitmap(newsigle);
        } else {
            eight.setBitmap(mask1);
        }

        if (nineFile.exists()) {
            BitmapFactory.Options imageOptions = new BitmapFactory.Options();
            imageOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            newsigle = BitmapFactory.decodeFile(ninePath, imageOptions);
            nine.setImageBitmap(newsigle);
        } else {
            nine.setBitmap(mask1);
        }

        if (starFile.exists()) {
            BitmapFactory.Options imageOptions = new BitmapFactory.Options();
            imageOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            newsigle = BitmapFactory.decodeFile(starPath, imageOptions);
            star.setImageBitmap(newsigle);
        } else {
            star.setBitmap(mask1);
        }

        if (hashFile.exists()) {
            BitmapFactory.Options imageOptions = new BitmapFactory.Options();
            imageOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;
            newsigle = BitmapFactory.decodeFile(hashPath, imageOptions);
            hash.setImageBitmap(newsigle);
        } else {
            hash.setBitmap(mask1);
        }
    }


    /**
     * Maps the tapped key's id and the current theme to a base file name, stores it in the static
     * ISOFT_Util.imagename and opens ISOFT_PhotoDisplayActivity. The name travels only through
     * that static field; the intent carries no extras.
     */
    class ThemeItemClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.img_zeror: {
                    // If the theme matches none of the four names, imagename keeps whatever value
                    // it held before the next activity starts.
                    if (themeSelector.equals("heart")) {
                        ISOFT_Util.imagename = "heart_zero";
                    } else if (themeSelector.equals("round")) {
                        ISOFT_Util.imagename = "round_zero";
                    } else if (themeSelector.equals("hexa")) {
                        ISOFT_Util.imagename = "hexa_zero";
                    } else if (themeSelector.equals("hart")) {
                        ISOFT_Util.imagename = "hart_zero";
                    }
                    // The intent names the application context as its package context but is
                    // started through this activity's startActivity, so the new screen opens from
                    // this one.
                    startActivity(new Intent(getApplicationContext(), ISOFT_PhotoDisplayActivity.class));
                }

                break;

                case R.id.img_oner: {
                    if (themeSelector.equals("heart")) {
                        ISOFT_Util.imagename = "heart_one";
                    } else if (themeSelector.equals("round")) {
                        ISOFT_Util.imagename = "round_one";
                    } else if (themeSelector.equals("hexa")) {
                        ISOFT_Util.imagename = "hexa_one";
                    } else if (themeSelector.equals("hart")) {
                        ISOFT_Util.imagename = "hart_one";
                    }
                    startActivity(new Intent(getApplicationContext(), ISOFT_PhotoDisplayActivity.class));
                }

                break;

                case R.id.img_twor: {

                    if (themeSelector.equals("heart")) {
                        ISOFT_Util.imagename = "heart_two";
                    } else if (themeSelector.equals("round")) {
                        ISOFT_Util.imagename = "round_two";
                    } else if (themeSelector.equals("hexa")) {
                        ISOFT_Util.imagename = "hexa_two";
                    } else if (themeSelector.equals("hart")) {
                        ISOFT_Util.imagename = "hart_two";
                    }
                    startActivity(new Intent(getApplicationContext(), ISOFT_PhotoDisplayActivity.class));
                }
                break;

                case R.id.img_threer: {
                    if (themeSelector.equals("heart")) {
                        ISOFT_Util.imagename = "heart_three";
                    } else if (themeSelector.equals("round")) {
                        ISOFT_Util.imagename = "round_three";
                    } else if (themeSelector.equals("hexa")) {
                        ISOFT_Util.imagename = "hexa_three";
                    } else if (themeSelector.equals("hart")) {
                        ISOFT_Util.imagename = "hart_three";
                    }
                    startActivity(new Intent(getApplicationContext(), ISOFT_PhotoDisplayActivity.class));
                }

                break;

                case R.id.img_fourr: {
                    if (themeSelector.equals("heart")) {
                        ISOFT_Util.imagename = "heart_four";
                    } else if (themeSelector.equals("round")) {
                        ISOFT_Util.imagename = "round_four";
                    } else if (themeSelector.equals("hexa")) {
                        ISOFT_Util.imagename = "hexa_four";
                    } else if (themeSelector.equals("hart")) {
                        ISOFT_Util.imagename = "hart_four";
                    }
                    startActivity(new Intent(getApplicationContext(), ISOFT_PhotoDisplayActivity.class));
                }
                break;

                case R.id.img_fiver: {

                    if (themeSelector.equals("heart")) {
                        ISOFT_Util.imagename = "heart_five";
                    } else if (themeSelector.equals("round")) {
                        ISOFT_Util.imagename = "round_five";
                    } else if (themeSelector.equals("hexa")) {
                        ISOFT_Util.imagename = "hexa_five";
                    } else if (themeSelector.equals("hart")) {
                        ISOFT_Util.imagename = "hart_five";
                    }
                    startActivity(new Intent(getApplicationContext(), ISOFT_PhotoDisplayActivity.class));
                }
                break;

                case R.id.img_sixr: {
                    if (themeSelector.equals("heart")) {
                        ISOFT_Util.imagename = "heart_six";
                    } else if (themeSelector.equals("round")) {
                        ISOFT_Util.imagename = "round_six";
                    } else if (themeSelector.equals("hexa")) {
                        ISOFT_Util.imagename = "hexa_six";
                    } else if (themeSelector.equals("hart")) {
                        ISOFT_Util.imagename = "hart_six";
                    }
                    startActivity(new Intent(getApplicationContext(), ISOFT_PhotoDisplayActivity.class));

                }

                break;
                case R.id.img_sevenr: {
                    if (themeSelector.equals("heart")) {
                        ISOFT_Util.imagename = "heart_seven";
                    } else if (themeSelector.equals("round")) {
                        ISOFT_Util.imagename = "round_seven";
                    } else if (themeSelector.equals("hexa")) {
                        ISOFT_Util.imagename = "hexa_seven";
                    } else if (themeSelector.equals("hart")) {
                        ISOFT_Util.imagename = "hart_seven";
                    }
                    startActivity(new Intent(getApplicationContext(), ISOFT_PhotoDisplayActivity.class));
                }

                break;
                case R.id.img_eightr: {
                    if (themeSelector.equals("heart")) {
                        ISOFT_Util.imagename = "heart_eight";
                    } else if (themeSelector.equals("round")) {
                        ISOFT_Util.imagename = "round_eight";
                    } else if (themeSelector.equals("hexa")) {
                        ISOFT_Util.imagename = "hexa_eight";
                    } else if (themeSelector.equals("hart")) {
                        ISOFT_Util.imagename = "hart_eight";
                    }
                    startActivity(new Intent(getApplicationContext(), ISOFT_PhotoDisplayActivity.class));
                }

                break;
                case R.id.img_ninieer: {
                    if (themeSelector.equals("heart")) {
                        ISOFT_Util.imagename = "heart_ningh";
                    } else if (themeSelector.equals("round")) {
                        ISOFT_Util.imagename = "round_ningh";
                    } else if (themeSelector.equals("hexa")) {
                        ISOFT_Util.imagename = "hexa_ningh";
                    } else if (themeSelector.equals("hart")) {
                        ISOFT_Util.imagename = "hart_ningh";
                    }
                    startActivity(new Intent(getApplicationContext(), ISOFT_PhotoDisplayActivity.class));
                }

                break;

                case R.id.img_starrr: {
                    if (themeSelector.equals("heart")) {
                        ISOFT_Util.imagename = "heart_star";
                    } else if (themeSelector.equals("round")) {
                        ISOFT_Util.imagename = "round_star";
                    } else if (themeSelector.equals("hexa")) {
                        ISOFT_Util.imagename = "hexa_star";
                    } else if (themeSelector.equals("hart")) {
                        ISOFT_Util.imagename = "hart_star";
                    }
                    startActivity(new Intent(getApplicationContext(), ISOFT_PhotoDisplayActivity.class));
                }

                break;

                // The last case needs no break because control leaves the switch after it anyway.
                // Ids not listed here are ignored.
                case R.id.img_hasher: {
                    if (themeSelector.equals("heart")) {
                        ISOFT_Util.imagename = "heart_hash";
                    } else if (themeSelector.equals("round")) {
                        ISOFT_Util.imagename = "round_hash";
                    } else if (themeSelector.equals("hexa")) {
                        ISOFT_Util.imagename = "hexa_hash";
                    } else if (themeSelector.equals("hart")) {
                        ISOFT_Util.imagename = "hart_hash";
                    }
                    startActivity(new Intent(getApplicationContext(), ISOFT_PhotoDisplayActivity.class));
                }

            }
        }
    }

    /**
     * Back only calls finish. onDestroy then clears the static key views if this instance still
     * owns them.
     */
    class BackClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            finish();
        }

    }

    /**
     * Stores a theme code in preferences and asks the main activity to re-check the theme.
     */
    class ApplyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // Heart stores 5 and round stores 6. These are separate numbers from the asset indexes
            // 4 and 5 chosen in onCreate.
            if (themeSelector.equals("heart")) {
                mEditor.putInt("theme", 5);
                // commit writes synchronously, so the value is already stored when checkTheme runs
                // on the next line.
                mEditor.commit();
                ISOFT_MainActivity.checkTheme();
            } else if (themeSelector.equals("round")) {
                mEditor.putInt("theme", 6);
                mEditor.commit();
                ISOFT_MainActivity.checkTheme();
            }
            // The toast is shown for every theme, including those for which nothing was stored.
            Toast.makeText(getApplicationContext(), "Theame Apply", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Created once per activity instance and shared by all twelve keys. As an inner-class instance
     * it holds a reference to this activity, which gives it access to themeSelector.
     */
    View.OnClickListener btnClickListener = new ThemeItemClickListener();


    /**
     * Request code matched in onActivityResult.
     */
    int PICK_IMAGE = 1000;
    /**
     * File-system path of the last picked image, read from the MediaStore DATA column.
     */
    String selectedpath;

    /**
     * Handles a picked gallery image: it resolves the file path, stores the Uri in a static field
     * and opens the crop screen. The crop intent carries only two flag extras and no Uri.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == PICK_IMAGE) {

            // A cancelled pick, or a result without data, does nothing.
            if (resultCode == RESULT_OK && data != null) {
                Uri pickedImage = data.getData();
                // Asks the content provider only for the DATA column, the media item's file path.
                String[] filePath = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(pickedImage, filePath, null, null, null);
                // moveToFirst positions the cursor on the row for the picked Uri before getString
                // reads it.
                cursor.moveToFirst();

                // The Uri reaches the crop screen through ISOFT_Util.selectedImageUri rather than
                // through the intent.
                ISOFT_Util.selectedImageUri = pickedImage;
                selectedpath = cursor.getString(cursor.getColumnIndex(filePath[0]));
                // The cursor is closed as soon as the path has been read, before the next activity
                // starts.
                cursor.close();

                Intent intent = new Intent(this, ISOFT_CropImageActivity.class);
                // isFromMain true and camera "gallery" are the only data this intent carries.
                intent.putExtra("isFromMain", true);
                intent.putExtra("camera", "gallery");
                startActivity(intent);

            }
        }
    }

}
