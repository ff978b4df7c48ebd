/*
 * Shows a speed-dial screen of ten numbered slots, labels each slot with a stored contact name,
 * and opens a contact list when a slot is tapped. onCreate binds the views first, because
 * setTextView reads the names from the default SharedPreferences into static fields and TextViews.
 * onClick starts ISOFT_ContactListActivity with an "addcontact" extra that names the tapped slot,
 * from "one" to "zero". The back image and the back key close the screen. The header and the back
 * icon are sized from the screen dimensions when the screen is created.
 */
package com.belrenix.myphotophone.data;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrenix.myphotophone.R;

public class ISOFT_SpeedDialer extends Activity implements View.OnClickListener{

     LinearLayout ningh, header;
    /**
     * These are static so that the static setTextView can reach them. They point at the views of
     * the most recently created instance of this screen.
     */
    static TextView selecteight, selectfive, selectfour, selectseven, selectsix, selectthree,
            selecttwo, selectone, selectzero, selectninght;

    LinearLayout one, two, three, four, five, six, seven, eight, zero;
    SharedPreferences.Editor mEditor;
    /**
     * Static for the same reason as the TextViews. It is assigned only in onCreate, so setTextView
     * needs onCreate to have run first.
     */
    static SharedPreferences mSharedPreference;

    /**
     * Slot names as last read by setTextView. "abc" is the default that getString returns when a
     * slot key has never been stored.
     */
    static String ONE, TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINGHT, ZERO;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.jsbrlwos_speed_dialer);
        // The keys "one_name" through "zero_name" in these preferences hold the names that
        // setTextView shows. The slot for the ninth digit uses the key "ningh_name".
        mSharedPreference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        mEditor = mSharedPreference.edit();
        selectone = findViewById(R.id.selectone);
        selecttwo = findViewById(R.id.selectTwo);
        selectthree = findViewById(R.id.selectThree);
        selectfour = findViewById(R.id.selectFour);
        selectfive = findViewById(R.id.selectFive);
        selectsix = findViewById(R.id.selectSix);
        selectseven = findViewById(R.id.selectSeven);
        selecteight = findViewById(R.id.selectEight);
        selectninght = findViewById(R.id.selectNingh);
        selectzero = findViewById(R.id.selectZero);
        // This has to follow the findViewById calls above. setTextView dereferences the static
        // TextViews and would throw NullPointerException if they were still null.
        setTextView();

        one = findViewById(R.id.one);
        two = findViewById(R.id.two);
        three = findViewById(R.id.three);
        four = findViewById(R.id.four);
        five = findViewById(R.id.five);
        six = findViewById(R.id.six);
        seven = findViewById(R.id.seven);
        eight = findViewById(R.id.eight);
        ningh = findViewById(R.id.ningh);
        zero = findViewById(R.id.zero);
        one.setOnClickListener(this);
        two.setOnClickListener(this);
        three.setOnClickListener(this);
        four.setOnClickListener(this);
        five.setOnClickListener(this);
        six.setOnClickListener(this);
        seven.setOnClickListener(this);
        eight.setOnClickListener(this);
        ningh.setOnClickListener(this);
        zero.setOnClickListener(this);
        ImageView back_i = findViewById(R.id.backImage);
        back_i.setOnClickListener(this);
        header = findViewById(R.id.header);
        // Width times 1080/1080 is simply the full screen width. Height is 150/1920 of the screen
        // height, so 1920 px gives 150 px and 1280 px gives 100 px.
        LinearLayout.LayoutParams header_param = new LinearLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels*1080/1080, getResources()
                .getDisplayMetrics().heightPixels*150/1920);
        header.setLayoutParams(header_param);
        // The back icon is a square whose side is 75/1080 of the screen width, so 1080 px gives 75
        // and 720 px gives 50. Both sides come from the width, so the icon stays square.
        LinearLayout.LayoutParams imagparam = new LinearLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels * 75 / 1080,
                getResources().getDisplayMetrics().widthPixels * 75 / 1080);
        imagparam.gravity = Gravity.CENTER_VERTICAL;
        // The 20 px left margin is in raw pixels and is not scaled like the icon size.
        imagparam.setMargins(20, 0, 0, 0);
        back_i.setLayoutParams(imagparam);
    }

    /**
     * Reads all ten slot names and makes a slot's TextView visible with its name only when the
     * stored value is neither empty nor "abc". Any other slot is left as it is, keeping whatever
     * visibility and text it already had. A name saved literally as "abc" is treated the same as
     * unset.
     */
    public static void setTextView(){
        ONE = mSharedPreference.getString("one_name", "abc");
        TWO = mSharedPreference.getString("two_name", "abc");
        THREE = mSharedPreference.getString("three_name", "abc");
        FOUR = mSharedPreference.getString("four_name", "abc");
        FIVE = mSharedPreference.getString("five_name", "abc");
        SIX = mSharedPreference.getString("six_name", "abc");
        SEVEN = mSharedPreference.getString("seven_name", "abc");
        EIGHT = mSharedPreference.getString("eight_name", "abc");
        NINGHT = mSharedPreference.getString("ningh_name", "abc");
        ZERO = mSharedPreference.getString("zero_name", "abc");
        if (!ONE.equals("") && !ONE.equals("abc")) {
            selectone.setVisibility(View.VISIBLE);
            selectone.setText(mSharedPreference.getString("one_name", "abc"));
        }
        if (!TWO.equals("") && !TWO.equals("abc")) {
            selecttwo.setVisibility(View.VISIBLE);
            selecttwo.setText(mSharedPreference.getString("two_name", "abc"));
        }
        if (!THREE.equals("") && !THREE.equals("abc")) {
            selectthree.setVisibility(View.VISIBLE);
            selectthree.setText(mSharedPreference.getString("three_name", "abc"));
        }
        if (!FOUR.equals("") && !FOUR.equals("abc")) {
            selectfour.setVisibility(View.VISIBLE);
            selectfour.setText(mSharedPreference.getString("four_name", "abc"));
        }
        if (!FIVE.equals("") && !FIVE.equals("abc")) {
            selectfive.setVisibility(View.VISIBLE);
            selectfive.setText(mSharedPreference.getString("five_name", "abc"));
        }
        if (!SIX.equals("") && !SIX.equals("abc")) {
            selectsix.setVisibility(View.VISIBLE);
            selectsix.setText(mSharedPreference.getString("six_name", "abc"));
        }
        if (!SEVEN.equals("") && !SEVEN.equals("abc")) {
            selectseven.setVisibility(View.VISIBLE);
            selectseven.setText(mSharedPreference.getString("seven_name", "abc"));
        }
        if (!EIGHT.equals("") && !EIGHT.equals("abc")) {
            selecteight.setVisibility(View.VISIBLE);
            selecteight.setText(mSharedPreference.getString("eight_name", "abc"));
        }
        if (!NINGHT.equals("") && !NINGHT.equals("abc")) {
            selectninght.setVisibility(View.VISIBLE);
            selectninght.setText(mSharedPreference.getString("ningh_name", "abc"));
        }
        if (!ZERO.equals("") && !ZERO.equals("abc")) {
            selectzero.setVisibility(View.VISIBLE);
            selectzero.setText(mSharedPreference.getString("zero_name", "abc"));
        }

    }

    @Override
    public void onClick(View v) {
        // The intent is built for every click, but only the digit slots use it. The back image
        // just closes the screen.
        Intent intent = new Intent(getApplicationContext(), ISOFT_ContactListActivity.class);
        switch (v.getId()) {

            // Each slot passes its word, not a digit, as "addcontact". These words match the
            // prefixes of the preference keys read in setTextView, e.g. "one" and "one_name".
            case R.id.one:
                intent.putExtra("addcontact", "one");
                startActivity(intent);

                break;
            case R.id.two:
                intent.putExtra("addcontact", "two");
                startActivity(intent);
                break;

            case R.id.three:
                intent.putExtra("addcontact", "three");
                startActivity(intent);
                break;
            case R.id.four:
                intent.putExtra("addcontact", "four");
                startActivity(intent);
                break;
            case R.id.five:
                intent.putExtra("addcontact", "five");
                startActivity(intent);
                break;
            case R.id.six:
                intent.putExtra("addcontact", "six");
                startActivity(intent);
                break;
            case R.id.seven:
                intent.putExtra("addcontact", "seven");
                startActivity(intent);
                break;
            case R.id.eight:
                intent.putExtra("addcontact", "eight");
                startActivity(intent);
                break;
            // The ninth slot's word is spelled "ningh", matching its view id and its "ningh_name"
            // key.
            case R.id.ningh:
                intent.putExtra("addcontact", "ningh");
                startActivity(intent);
                break;
            case R.id.zero:
                intent.putExtra("addcontact", "zero");
                startActivity(intent);
                break;
            case R.id.backImage:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
