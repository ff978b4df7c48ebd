/*
 * Shows a two-column grid of the image assets in the themes folder and saves the tapped item's
 * position as the "theme" preference. onCreate fills gridArray from the assets first and then
 * passes it to ISOFT_LockThemeAdapter. A tap writes the position through mEditor, commits it,
 * calls the static ISOFT_MainActivity.checkTheme() and shows a toast. The back image only calls
 * onBackPressed.
 */
package com.belrenix.myphotophone.data;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.belrenix.myphotophone.AdsFlowWise.AllBannerAds;
import com.belrenix.myphotophone.AdsFlowWise.AllIntertitial;
import com.belrenix.myphotophone.R;

import java.io.IOException;
import java.util.ArrayList;

public class ISOFT_AllTheme extends Activity {
	private GridView gridView;
	String[] names;

	ImageView backImageF;
	RelativeLayout header;
	AssetManager asset;
	/**
	 * Asset paths of the form folder/name, built by listTexture and shown by the grid adapter.
	 */
	ArrayList<String> gridArray;
	/**
	 * Default shared preferences and their editor, created in onCreate and used by the click
	 * listener to store the theme index.
	 */
	SharedPreferences mSharedPreference;
	SharedPreferences.Editor mEditor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jsbrlwos_all_theme);
		AllIntertitial.loadAds(this);
		AllIntertitial.showAds(this);

		AllBannerAds.Small_Banner(this, findViewById(R.id.MainContainer), findViewById(R.id.img_square));
		AllBannerAds.Small_Banner(this, findViewById(R.id.ban));

		// Must run before the adapter is built below, because gridArray stays null until this
		// call.
		ISOFT_AllTheme.this.listTexture("themes");

		mSharedPreference = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		mEditor = mSharedPreference.edit();

		backImageF = findViewById(R.id.backImageF);
		header = findViewById(R.id.header);

		// The back button is a square scaled to 75/1080 of screen width: 75 px on a 1080 px wide
		// screen and 50 px on a 720 px one. The 20 px left margin is not scaled.
		RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
				getResources().getDisplayMetrics().widthPixels * 75 / 1080,
				getResources().getDisplayMetrics().widthPixels * 75 / 1080);

		backParams.addRule(RelativeLayout.CENTER_VERTICAL);
		backParams.setMargins(20, 0, 0, 0);
		backImageF.setLayoutParams(backParams);

		gridView = findViewById(R.id.gridView1);

		gridView.setNumColumns(2);

		ISOFT_LockThemeAdapter adapter = new ISOFT_LockThemeAdapter(
				ISOFT_AllTheme.this, gridArray);
		gridView.setAdapter(adapter);

		gridView.setOnItemClickListener(new ThemeItemClickListener());

		backImageF.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
	}

	// Stores the chosen theme index and applies it
	class ThemeItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			// Positions 0 to 7 each store their own index under "theme". A tap at position 8 or
			// higher stores nothing and shows no toast. commit() writes synchronously, so the
			// value is saved before checkTheme is called.
			if (position == 0) {
				mEditor.putInt("theme", 0);
				mEditor.commit();
				ISOFT_MainActivity.checkTheme();
				Toast.makeText(getApplicationContext(), "Theame Apply",
						Toast.LENGTH_SHORT).show();
			}
			if (position == 1) {
				mEditor.putInt("theme", 1);
				mEditor.commit();
				ISOFT_MainActivity.checkTheme();
				Toast.makeText(getApplicationContext(), "Theame Apply",
						Toast.LENGTH_SHORT).show();
			}
			if (position == 2) {
				mEditor.putInt("theme", 2);
				mEditor.commit();
				ISOFT_MainActivity.checkTheme();
				Toast.makeText(getApplicationContext(), "Theame Apply",
						Toast.LENGTH_SHORT).show();
			}
			if (position == 3) {
				mEditor.putInt("theme", 3);
				mEditor.commit();
				ISOFT_MainActivity.checkTheme();
				Toast.makeText(getApplicationContext(), "Theame Apply",
						Toast.LENGTH_SHORT).show();
			}
			if (position == 4) {
				mEditor.putInt("theme", 4);
				mEditor.commit();
				ISOFT_MainActivity.checkTheme();
				Toast.makeText(getApplicationContext(), "Theame Apply",
						Toast.LENGTH_SHORT).show();
			}
			if (position == 5) {
				mEditor.putInt("theme", 5);
				mEditor.commit();
				ISOFT_MainActivity.checkTheme();
				Toast.makeText(getApplicationContext(), "Theame Apply",
						Toast.LENGTH_SHORT).show();
			}
			if (position == 6) {
				mEditor.putInt("theme", 6);
				mEditor.commit();
				ISOFT_MainActivity.checkTheme();
				Toast.makeText(getApplicationContext(), "Theame Apply",
						Toast.LENGTH_SHORT).show();
			}
			if (position == 7) {
				mEditor.putInt("theme", 7);
				mEditor.commit();
				ISOFT_MainActivity.checkTheme();
				Toast.makeText(getApplicationContext(), "Theame Apply",
						Toast.LENGTH_SHORT).show();
			}

		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Returns the bare file names under themes, without the folder prefix that listTexture adds,
	 * and passes IOException on to the caller.
	 */
	private String[] getImage() throws IOException {
		return getAssets().list("themes");
	}

	/**
	 * Replaces gridArray with one entry per asset in folder, each prefixed by the folder, so a
	 * file a.png becomes "themes/a.png". An IOException is printed and leaves the list empty, so
	 * the grid shows no items.
	 */
	private void listTexture(String folder) {
		gridArray = new ArrayList<String>();
		gridArray.clear();

		try {
			String[] filenames = getResources().getAssets().list(folder);
			if (filenames != null) {
				for (String filename : filenames) {
					gridArray.add(folder + "/" + filename);
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
