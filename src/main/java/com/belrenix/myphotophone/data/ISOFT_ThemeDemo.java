/*
 * Shows a keypad demo screen with one image and one label for each of the digits, star and hash,
 * and offers a button that opens ISOFT_AllTheme. onCreate stores the default SharedPreferences in
 * a static field and then calls checkTheme, which reads the saved theme number from it. The
 * preference must be assigned first, because checkTheme is static and dereferences that field. The
 * header and the back icon are sized from the screen dimensions, and tapping the back icon goes
 * back.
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

public class ISOFT_ThemeDemo extends Activity {
ImageView backImageF;
LinearLayout header;
static int themeNo;
/**
 * These are static, so they are shared by every instance and point at the views of whichever
 * instance last ran findviewbyid.
 */
static ImageView imgOne,imgTwo,imgThree,imgFour,imgFive,imgSix,imgSeven,imgEight,imgNine,imgZero,imgStar,imgHash;
TextView txtOne,txtTwo,txtThree,txtFour,txtFive,txtSix,txtSeven,txtEight,txtNine,txtZero,txtStar,txtHash;
static SharedPreferences mSharedPreference;
SharedPreferences.Editor mEditor;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.jsbrlwos_demo1);
		// This must run before checkTheme. Calling checkTheme while this field is still null
		// throws a NullPointerException.
		mSharedPreference = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		mEditor = mSharedPreference.edit();
		findviewbyid();
		checkTheme();
		
		findViewById(R.id.button1).setOnClickListener(new ThemeDemoOpenListener());
		backImageF = findViewById(R.id.backImageF);
		 backImageF.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ISOFT_ThemeDemo.this.onBackPressed();
			}
		});
		 header=findViewById(R.id.header);
			// The width is the full screen width, and the height is 150/1920 of the screen height.
			// For example, a 2400-pixel screen gives 2400*150/1920 = 187 after integer division.
			LinearLayout.LayoutParams headerlayoutparms=new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels*1080/1080), (getResources().getDisplayMetrics().heightPixels*150/1920));
			header.setLayoutParams(headerlayoutparms);
			// The icon is a square whose side is 75/1080 of the screen width, so a 1440-pixel-wide
			// screen gives 100 pixels.
			LinearLayout.LayoutParams backlayoutparms=new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels*75/1080), (getResources().getDisplayMetrics().widthPixels*75/1080));
			
			backlayoutparms.gravity =  Gravity.CENTER_VERTICAL;
			backlayoutparms.setMargins(20, 0, 0, 0);
			backImageF.setLayoutParams(backlayoutparms);
	}
	class ThemeDemoOpenListener implements  View.OnClickListener{
		@Override
		public void onClick(View v) {
			startActivity(new Intent(getApplicationContext(), ISOFT_AllTheme.class));
		}
	}
	/**
	 * This yields 0 when no "theme" key has been saved.
	 */
	public static void checkTheme()
	{
		themeNo = mSharedPreference.getInt("theme", 0);
	}
	public void findviewbyid()
	{
		imgOne=findViewById(R.id.imgOne);
		imgTwo=findViewById(R.id.imgTwo);
		imgThree=findViewById(R.id.imgThree);
		imgFour=findViewById(R.id.imgFour);
		imgFive=findViewById(R.id.imgFive);
		imgSix=findViewById(R.id.imgSix);
		imgSeven=findViewById(R.id.imgSeven);
		imgEight=findViewById(R.id.imgEight);
		imgNine=findViewById(R.id.imgNinght);
		imgZero=findViewById(R.id.imgZero);
		imgStar=findViewById(R.id.imgStar);
		imgHash=findViewById(R.id.imgHash);
		
		
		txtOne=findViewById(R.id.txtOne);
		txtTwo=findViewById(R.id.txtTwo);
		txtThree=findViewById(R.id.txtThree);
		txtFour=findViewById(R.id.txtFour);
		txtFive=findViewById(R.id.txtFive);
		txtSix=findViewById(R.id.txtSix);
		txtSeven=findViewById(R.id.txtSeven);
		txtEight=findViewById(R.id.txtEight);
		txtNine=findViewById(R.id.txtninght);
		txtZero=findViewById(R.id.txtZero);
		txtStar=findViewById(R.id.txtStar);
		txtHash=findViewById(R.id.txtHash);
	}
}
