/*
 * Shows the image at ISOFT_Util.selectedImageUri in a square crop view and saves the crop when
 * Done is tapped. The image is decoded to screen size and rotated by its EXIF orientation. The
 * cropped bitmap goes into the shared ISOFT_Util.bits. If ISOFT_Util.changeBackground is set, it
 * is written as JPEG to the ten lock_bg files under Android/data/<package>/Background and
 * ISOFT_MainActivity.checkTheme runs; otherwise it is scaled to 500 px on its longer side, saved
 * as a PNG named from ISOFT_Util.imagename, and ISOFT_PhotoThemeActivity.setimage runs. Cancel and
 * Back close the screen without saving.
 */
package com.belrenix.myphotophone.data;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.belrenix.myphotophone.R;
import com.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ISOFT_CropImageActivity extends Activity {



	private File mFileTemp;

	Uri selectedImageUri;
	private DisplayMetrics metrics;
	int screenWidth, screenHeight, theme;
	Bitmap bmp;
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
	boolean iscrop;
	static Context appContext;
	Button btnDone;
	CropImageView cropImageView;

	String ImagePath, intrestialid;

	LinearLayout all, header;;
	/**
	 * Static and set in onCreate, so the static saveBitmapImage only builds the right directory
	 * after this activity has been created at least once.
	 */
	static String packageName;

	Boolean isFromCrop = false;
	SharedPreferences pref;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Keeps the display awake while cropping; onDestroy clears the same flag.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.jsbrlwos_lay_crop_image);
		// Must run after setContentView, because it looks up the crop view, buttons and header in
		// that layout.
		findById();

		theme = PreferenceManager.getDefaultSharedPreferences(
				getApplicationContext()).getInt("lock_theme", 0);
		metrics = getApplicationContext().getResources().getDisplayMetrics();
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;

		packageName = getPackageName();

		// The string form of the URI is passed as a file path to both ExifInterface and File, so
		// it has to name a readable file on disk for decoding and rotation to work.
		String ImagePath = ISOFT_Util.selectedImageUri.toString();

		ExifInterface ei = null;
		try {

			ei = new ExifInterface(ImagePath);
		} catch (Exception e) {
		}
		// ORIENTATION_UNDEFINED is the fallback when the image has no orientation tag or its
		// EXIF could not be read.
		int orientation = ei == null ? ExifInterface.ORIENTATION_UNDEFINED : ei.getAttributeInt(
				ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

		// Screen height is passed before screen width, in that order, so the decoded bitmap is
		// bounded by the display size rather than the full image size.
		bmp = ISOFT_BitmapCompression
				.decodeFile(new File(ImagePath), screenHeight, screenWidth);
		// Applies the EXIF orientation read above, so a photo taken sideways shows upright in the
		// crop view.
		bmp = ISOFT_BitmapCompression.rotateBitmapnew(bmp, orientation);

		cropImageView.setImageBitmap(bmp);

		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	public void findById() {
		cropImageView = findViewById(R.id.cropImageView);
		// A fixed 5:5 ratio keeps the crop box square, so every saved crop has equal width and
		// height.
		cropImageView.setFixedAspectRatio(true);
		cropImageView.setAspectRatio(5, 5);

		ImageView btnCancel = findViewById(R.id.imageView1);
		btnCancel.setOnClickListener(new CancelClickListener());

		btnDone = findViewById(R.id.btnDone);
		btnDone.setOnClickListener(new DoneClickListener());
		header = findViewById(R.id.header);

		// Sizes are scaled from a 1080x1920 reference: the header takes full width and 150/1920 of
		// the height, e.g. 150 px on a 1920 px tall screen and 187 px on a 2400 px one.
		header.setLayoutParams(new LinearLayout.LayoutParams(
				getResources().getDisplayMetrics().widthPixels * 1080 / 1080,
				getResources().getDisplayMetrics().heightPixels * 150 / 1920));

		// Both sides are 75/1080 of screen width, e.g. 75 px on a 1080 px wide screen and 50 px on
		// a 720 px one; the 20 px margins are raw pixels and do not scale.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				getResources().getDisplayMetrics().widthPixels * 75 / 1080,
				getResources().getDisplayMetrics().widthPixels * 75 / 1080);
		params.setMargins(0, 0, 20, 0);
		btnDone.setLayoutParams(params);

		params = new LinearLayout.LayoutParams(
				getResources().getDisplayMetrics().widthPixels * 75 / 1080,
				getResources().getDisplayMetrics().widthPixels * 75 / 1080);
		params.gravity = Gravity.CENTER_VERTICAL;
		params.setMargins(20, 0, 0, 0);

		btnCancel.setLayoutParams(params);

	}	

	/**
	 * Writes one JPEG at quality 70 to lock_bg.jpg, deleting any old copy first. Write errors are
	 * only printed, and the file is returned either way, so the caller may get a missing or
	 * partial file.
	 */
	public static File saveBitmapImage(Bitmap finalBitmap) {
		String root = Environment.getExternalStorageDirectory().toString();

		File Dir = new File(root + "/Android/data/" + packageName
				+ "/Background");
		if (!Dir.exists()) {
			Dir.mkdirs();
		}
		File file = new File(Dir, TEMP_FILE_NAME);

		if (file.exists())
			file.delete();
		try {

			FileOutputStream out = new FileOutputStream(file);
			finalBitmap.compress(Bitmap.CompressFormat.JPEG, 70, out);
			out.flush();
			out.close();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return file;
	}

	class CancelClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			finish();
		}
	}

	/**
	 * Writes the same JPEG (quality 70) to all ten lock_bg files in order. The first exception
	 * stops the remaining writes and is thrown to the caller, so earlier files can hold the new
	 * image while later ones keep the old one.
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

	class DoneClickListener implements View.OnClickListener{
		

		@Override
		public void onClick(View v) {
			try {

				// The crop is kept in the shared ISOFT_Util.bits, which savephoto reads and
				// replaces with its resized copy.
				ISOFT_Util.bits = cropImageView.getCroppedImage();			

				// changeBackground selects a background change over a named photo. It is reset after
				// use so the next crop goes down the photo path.
				if (ISOFT_Util.changeBackground) {
					allThemeApply(ISOFT_Util.bits);
					ISOFT_Util.changeBackground = false;
					ISOFT_MainActivity.checkTheme();
					finish();
				} else {
					savephoto(ISOFT_Util.imagename);
					ISOFT_PhotoThemeActivity.setimage();
					finish();
				}
			} catch (Exception e) {
				// The screen stays open so the user can try again or cancel.
				e.printStackTrace();
				Toast.makeText(getApplicationContext(), "Error While Saving Image",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onDestroy() {
		// Undoes the keep-screen-on flag added in onCreate.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	};

	/**
	 * Saves to Android/data/<package>/<imagename>.png, one level above the Background folder.
	 * Errors show a toast and are not rethrown, so DoneClickListener still calls setimage and
	 * closes the screen after a failed save.
	 */
	public void savephoto(String imagename) {
		String root = Environment.getExternalStorageDirectory().toString();
		String packageName = getApplicationContext().getPackageName();
		File Dir = new File(root + "/Android/data/" + packageName);
		Dir.mkdirs();
		File file = new File(Dir, imagename + ".png");

		if (file.exists()) {
			file.delete();
		}
		try {
			FileOutputStream out = new FileOutputStream(file);

			// Resizing happens before compression, and the shared bitmap is replaced, so later
			// readers of ISOFT_Util.bits see the 500 px version.
			ISOFT_Util.bits = getResizedBitmap(ISOFT_Util.bits, 500);
			ISOFT_Util.bits.compress(Bitmap.CompressFormat.PNG, 100, out);

			out.flush();
			out.close();

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "Error While Saveing Image",
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Sets the longer side to maxSize and keeps the aspect ratio, enlarging small images as well
	 * as shrinking large ones. For example, 1000x800 (ratio 1.25) becomes 500x400, and 800x1000
	 * (ratio 0.8) becomes 400x500. A square has ratio 1 and takes the else branch, giving 500x500.
	 */
	public Bitmap getResizedBitmap(Bitmap image, int maxSize) {
		int width = image.getWidth();
		int height = image.getHeight();

		float bitmapRatio = (float) width / (float) height;
		if (bitmapRatio > 1) {
			width = maxSize;
			height = (int) (width / bitmapRatio);
		} else {
			height = maxSize;
			width = (int) (height * bitmapRatio);
		}
		return Bitmap.createScaledBitmap(image, width, height, true);
	}

}
