/*
 * Lists the images in the asset folder "set" as a grid and applies the tapped one as the lock
 * background. It decodes the image and writes it as JPEG to the same ten lock_bg files used by the
 * crop screen, then calls ISOFT_MainActivity.checkTheme and closes. onCreate loads and shows an
 * interstitial, adds two banners, reads preferences and the display size, and fills the static
 * listPath through listTexture. The grid adapter is built from that list, and the item click reads
 * the same list by position. The back icon and the Back key close the screen.
 */
package com.belrenix.myphotophone.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belrenix.myphotophone.AdsFlowWise.AllBannerAds;
import com.belrenix.myphotophone.AdsFlowWise.AllIntertitial;
import com.belrenix.myphotophone.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ISOFT_DefaultBackground extends Activity {

	AssetManager assetManager, asset;
	boolean FaceDownOnOff;
	GridView gridView;
	String[] names;
	private DisplayMetrics metrics;
	int screenWidth, screenHeight, theme;
	LinearLayout header;
	static ArrayList<String> listPath;
	/**
	 * packageName is set in onCreate and read by allThemeApply to build
	 * Android/data/<package>/Background.
	 */
	static String packageName, files[];
	ImageView db_back;
	Bitmap bmp;
	Context appContext;
	ISOFT_GridViewAdapter adp;
	ISOFT_LockThemeAdapter customGridAdapter;
	SharedPreferences mSharedPreference;
	SensorManager sensorManager;
	Sensor sensor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jsbrlwos_default_background);

		// The interstitial is loaded before it is shown, within the same onCreate call.
		AllIntertitial.loadAds(ISOFT_DefaultBackground.this);
		AllIntertitial.showAds(ISOFT_DefaultBackground.this);


		AllBannerAds.Small_Banner(this,
				findViewById(R.id.MainContainer),
				findViewById(R.id.img_square));

		AllBannerAds.Small_Banner(this,
				findViewById(R.id.ban));

		mSharedPreference = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());

		FaceDownOnOff = mSharedPreference.getBoolean(
				"faceDownAction", false);

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		theme = PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext()).getInt("lock_theme", 0);
		metrics = getApplicationContext().getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		Typeface font = Typeface.createFromAsset(getAssets(),
				"fonts/Montserrat-Medium_0.otf");

		TextView db_txt = findViewById(R.id.textView1);
		db_txt.setTypeface(font);

		// Must be set before any grid tap, because allThemeApply builds its output directory from
		// this static field.
		packageName = getPackageName();
		listTexture("set");
		gridView = findViewById(R.id.dbPic);

		if (listPath != null) {
			adp = new ISOFT_GridViewAdapter(getApplicationContext(), R.layout.jsbrlwos_img, listPath);
			this.gridView.setAdapter(adp);
		}

		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// Try-with-resources closes the asset stream after decoding, whether the write
				// succeeds or throws.
				try (InputStream in = getAssets().open(listPath.get(position))) {

					// Decodes the tapped asset and writes it to all ten lock_bg files. If the
					// asset cannot be opened or decoded, or a file cannot be written, the theme
					// is not refreshed and the screen stays open.
					allThemeApply(BitmapFactory.decodeStream(in));
					ISOFT_MainActivity.checkTheme();
					finish();
					Toast.makeText(getApplicationContext(), "Apply",
							Toast.LENGTH_SHORT).show();

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		});

		db_back = findViewById(R.id.db_back);
		db_back.setOnClickListener(new BackClickListener());

		header = findViewById(R.id.header);

		// The back icon is 45/1080 of screen width on each side, e.g. 45 px on a 1080 px wide
		// screen and 30 px on a 720 px one; the 25 px left margin is not scaled.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				getResources().getDisplayMetrics().widthPixels * 45 / 1080,
				getResources().getDisplayMetrics().widthPixels * 45 / 1080);
		params.gravity = Gravity.CENTER_VERTICAL;
		params.setMargins(25, 0, 0, 0);
		db_back.setLayoutParams(params);



	}

	/**
	 * Replaces listPath with a new list holding dirPath + "/" + name for each entry the asset
	 * manager returns. On an IOException or a null result the list stays empty, and the grid shows
	 * no items.
	 */
	private void listTexture(String dirPath) {
		listPath = new ArrayList();

		String[] fileNames;
		this.listPath.clear();
		try {
			fileNames = getResources().getAssets().list(dirPath);
			if (fileNames != null) {
				int count = fileNames.length;
				int i = 0;
				while (i < count) {
					this.listPath.add(dirPath + "/" + fileNames[i]);
					i += 1;
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Returns the file names in the "background" asset folder, without a folder prefix.
	 */
	private String[] getImage() throws IOException {
		return getAssets().list("background");
	}

	/**
	 * Reads from the static files array and the assetManager field, opening "set/" + name. Unlike
	 * the grid handler, it closes the screen and shows "Apply" even when decoding or writing
	 * fails.
	 */
	class FileItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			String name = files[position];
			try {
				allThemeApply(BitmapFactory.decodeStream(assetManager
						.open("set/" + name)));
				ISOFT_MainActivity.checkTheme();
			} catch (IOException e) {
				e.printStackTrace();
			}
			finish();
			Toast.makeText(getApplicationContext(), "Apply", Toast.LENGTH_SHORT)
					.show();
		}
	}


	/**
	 * These are the same ten file names as in the crop screen. Both classes have to list the same
	 * names, so that either screen overwrites every lock background.
	 */
	public static final String TEMP_FILE_NAME = "/lock_bg.jpg";
	public static final String TEMP_FILE_NAME1 = "/lock_bg1.jpg";
	public static final String TEMP_FILE_NAME2 = "/lock_bg2.jpg";
	public static final String TEMP_FILE_NAME3 = "/lock_bg3.jpg";
	public static final String TEMP_FILE_NAME4 = "/lock_bg4.jpg";
	public static final String TEMP_FILE_NAME5 = "/lock_bg5.jpg";
	public static final String TEMP_FILE_NAME6 = "/lock_bg6.jpg";
	public static final String TEMP_FILE_NAME7 = "/lock_bg7.jpg";
	public static final String TEMP_FILE_NAME8 = "/lock_bg8.jpg";
	public static final String TEMP_FILE_NAME9 = "/lock_bg9.jpg";
	/**
	 * Same ten-file write as the crop screen, with the same JPEG quality 70. An exception stops
	 * the remaining files and is thrown to the caller, so some may keep the previous background.
	 */
	public void allThemeApply(Bitmap finalBitmap) throws IOException {

		try {

			String root = Environment.getExternalStorageDirectory().toString();

			File Dir = new File(root + "/Android/data/" + packageName
					+ "/Background");
			if (!Dir.exists()) {
				Dir.mkdirs();
			}
			File file = new File(Dir, TEMP_FILE_NAME);
			File file1 = new File(Dir, TEMP_FILE_NAME1);
			File file2 = new File(Dir, TEMP_FILE_NAME2);
			File file3 = new File(Dir, TEMP_FILE_NAME3);
			File file4 = new File(Dir, TEMP_FILE_NAME4);
			File file5 = new File(Dir, TEMP_FILE_NAME5);
			File file6 = new File(Dir, TEMP_FILE_NAME6);
			File file7 = new File(Dir, TEMP_FILE_NAME7);
			File file8 = new File(Dir, TEMP_FILE_NAME8);
			File file9 = new File(Dir, TEMP_FILE_NAME9);
			FileOutputStream out = new FileOutputStream(file);
			finalBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);

			out.flush();
			out.close();

			out = new FileOutputStream(file1);
			finalBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);

			out.flush();
			out.close();

			out = new FileOutputStream(file2);
			finalBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);

			out.flush();
			out.close();

			out = new FileOutputStream(file3);
			finalBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);

			out.flush();
			out.close();

			out = new FileOutputStream(file4);
			finalBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);

			out.flush();
			out.close();

			out = new FileOutputStream(file5);
			finalBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);

			out.flush();
			out.close();

			out = new FileOutputStream(file6);
			finalBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);

			out.flush();
			out.close();

			out = new FileOutputStream(file7);
			finalBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);

			out.flush();
			out.close();

			out = new FileOutputStream(file8);
			finalBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);

			out.flush();
			out.close();

			out = new FileOutputStream(file9);
			finalBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);

			out.flush();
			out.close();

		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	class BackClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			finish();
		}
	}

}
