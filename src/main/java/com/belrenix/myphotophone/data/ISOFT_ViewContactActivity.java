/*
 * Shows one contact and lets the user call it, message it, or toggle its starred flag. onCreate
 * loads and shows an interstitial and a banner, then fills the fields from the static values in
 * ISOFT_Util. It also sizes the views in proportion to the screen and reads the starred contacts
 * into favourites. The star toggle rereads that list and then writes STARRED to every contact row
 * whose display name equals the shown name. RepeatSafeToast keeps an identical toast from
 * appearing again within 500 ms.
 */
package com.belrenix.myphotophone.data;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.BaseColumns;
import android.provider.ContactsContract;
import android.provider.ContactsContract.Contacts;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.belrenix.myphotophone.AdsFlowWise.AllBannerAds;
import com.belrenix.myphotophone.AdsFlowWise.AllIntertitial;
import com.belrenix.myphotophone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows the contact whose details were left in ISOFT_Util.name, number, Email and Photos before
 * this screen started.
 */
public class ISOFT_ViewContactActivity extends Activity {
	TextView et_name, et_email, et_number;
	RelativeLayout back_lay;
	ImageView call, message, favImage;
	ISOFT_CircleImageView ib_photo;
	ImageView backImage;
	Context con;
	ContentResolver resolver;
	Cursor cur;
	/**
	 * Filled by getfavoriteLIst, which appends; the favourite button clears it before each read.
	 */
	ArrayList<ISOFT_favriteAdd> favourites = new ArrayList<ISOFT_favriteAdd>();
	int fav;
	RelativeLayout header;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.jsbrlwos_view_contact);
		
////////////////addbaner and intertitial/////////////////		
		AllIntertitial.loadAds(this);
		AllIntertitial.showAds(this);
		
		FrameLayout mainContainer=findViewById(R.id.MainContainer);
		ImageView img_square=findViewById(R.id.img_square);
		AllBannerAds.Large_Banner(ISOFT_ViewContactActivity.this, mainContainer, img_square);
		
////////////////end baner and inter titail///////
		con = this;
		resolver = getContentResolver();
		ib_photo = findViewById(R.id.ib_photo);
		call = findViewById(R.id.call);
		call.setOnClickListener(new CallClickListener());
		message = findViewById(R.id.massage);
		message.setOnClickListener(new MessageClickListener());
		et_name = findViewById(R.id.et_name);
		et_email = findViewById(R.id.et_email);
		et_number = findViewById(R.id.et_mobile);
		backImage = findViewById(R.id.backImage);
		favImage = findViewById(R.id.favImage);
		// This first read fills favourites so the icon check posted at the end of onCreate has
		// data.
		getfavoriteLIst();
		favImage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				favourites.clear();
				getfavoriteLIst();
				ContentValues values = new ContentValues();
				// The loop reaches the starring branch only on the last index. With favourites [A,
				// B] and name B, index 1 matches and the contact is unstarred. With name C, index
				// 1 is the last one, so the contact is starred.
				if (favourites.size() > 0) {
					for (int i = 0; i < favourites.size(); i++) {

						// The starred contact's name must equal ISOFT_Util.name exactly.
						if (favourites.get(i).name.equals(ISOFT_Util.name)) {
							// The update selects by the display name shown in et_name, not by
							// contact id, so every contact with that same name is changed.
							values.put(Contacts.STARRED, 0);
							String name = et_name.getText().toString();
							getContentResolver().update(
									Contacts.CONTENT_URI,
									values,
									ContactsContract.Contacts.DISPLAY_NAME
											+ "= ?", new String[] { name + "" });
							// The "favourite" drawable marks the unstarred state, and "unfourite"
							// marks the starred state.
							favImage.setBackgroundResource(R.drawable.favourite);
							break;
						} else if (i == favourites.size() - 1) {
							// No starred contact matched, so this one is starred.

							RepeatSafeToast.show(con, "Contact is favourite");
							favImage.setBackgroundResource(R.drawable.unfourite);
							values.put(Contacts.STARRED, 1);
							String name = et_name.getText().toString();
							getContentResolver().update(
									Contacts.CONTENT_URI,
									values,
									ContactsContract.Contacts.DISPLAY_NAME
											+ "= ?", new String[] { name + "" });
						}
					}
				} else {
					// An empty list means no contact is starred, so this one is starred.
					RepeatSafeToast.show(con, "Contact is favourite");
					favImage.setBackgroundResource(R.drawable.unfourite);
					values.put(Contacts.STARRED, 1);
					String name = et_name.getText().toString();
					getContentResolver().update(
							Contacts.CONTENT_URI,
							values,
							ContactsContract.Contacts.DISPLAY_NAME + "= ?",
							new String[] { name + "" });
				}
			}
		});
		back_lay = findViewById(R.id.back_lay);
		backImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ISOFT_ViewContactActivity.this.onBackPressed();
			}
		});
		// Uri.parse throws a NullPointerException when Photos is null. The catch then skips only
		// the photo, because the text fields were already set.
		try {
			et_name.setText(ISOFT_Util.name);
			et_number.setText(ISOFT_Util.number);
			et_email.setText(ISOFT_Util.Email);
			ib_photo.setImageURI(Uri.parse(ISOFT_Util.Photos));
		} catch (Exception e) {

		}

		header = findViewById(R.id.header);
		LayoutParams headerlayoutparms = new RelativeLayout.LayoutParams(
				(getResources().getDisplayMetrics().widthPixels * 1080 / 1080),
				(getResources().getDisplayMetrics().heightPixels * 150 / 1920));
		header.setLayoutParams(headerlayoutparms);

		// The photo is a square 400/1080 of the screen width across, for example 400 pixels on a
		// 1080-pixel-wide screen. It sits 30 pixels below the top.
		LayoutParams layoutparms = new RelativeLayout.LayoutParams(
				(getResources().getDisplayMetrics().widthPixels * 400 / 1080),
				(getResources().getDisplayMetrics().widthPixels * 400 / 1080));
		layoutparms.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutparms.setMargins(0, 30, 0, 0);
		ib_photo.setLayoutParams(layoutparms);

		// This box is 1019/1080 of the width and 209/1920 of the height, placed below the name.
		LayoutParams backlayoutparms = new RelativeLayout.LayoutParams(
				(getResources().getDisplayMetrics().widthPixels * 1019 / 1080),
				(getResources().getDisplayMetrics().heightPixels * 209 / 1920));
		backlayoutparms.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		backlayoutparms.addRule(RelativeLayout.BELOW, R.id.et_name);
		back_lay.setLayoutParams(backlayoutparms);

		LayoutParams backImagelayoutparms = new RelativeLayout.LayoutParams(
				(getResources().getDisplayMetrics().widthPixels * 75 / 1080),
				(getResources().getDisplayMetrics().widthPixels * 75 / 1080));
		backImagelayoutparms.addRule(RelativeLayout.CENTER_VERTICAL);
		backImagelayoutparms.setMargins(20, 0, 0, 0);
		backImage.setLayoutParams(backImagelayoutparms);

		LayoutParams favImagelayoutparms = new RelativeLayout.LayoutParams(
				(getResources().getDisplayMetrics().widthPixels * 75 / 1080),
				(getResources().getDisplayMetrics().widthPixels * 75 / 1080));
		favImagelayoutparms.addRule(RelativeLayout.CENTER_VERTICAL);
		favImagelayoutparms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		favImagelayoutparms.setMargins(0, 0, 20, 0);
		favImage.setLayoutParams(favImagelayoutparms);

		// postAtTime takes an absolute uptime in milliseconds, so 1000 is already past. The
		// runnable runs once the main looper picks it up after onCreate.
		Handler handler = new Handler();
		// Icon shows starred when an entry in favourites matches. If the list is empty, the icon is left
		// as the layout set it.
		handler.postAtTime(new Runnable() {
			public void run() {
				for (int i = 0; i < favourites.size(); i++) {
					if(favourites.get(i).name.equals(ISOFT_Util.name))
					{
						favImage.setBackgroundResource(R.drawable.unfourite);
						break;
					}
					else
					{
						// A non-matching entry sets the unstarred icon. A later match overwrites
						// it and then stops the loop.
						favImage.setBackgroundResource(R.drawable.favourite);
					}
				}
			}
		}, 1000);

	}

	class MessageClickListener implements View.OnClickListener {
		@Override
		public void onClick(View arg0) {
			// This opens the messaging app with the number as the address and an empty body.
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setType("vnd.android-dir/mms-sms");
			i.putExtra("address", ISOFT_Util.number);
			i.putExtra("sms_body", "");
			startActivity(i);
		}
	}

	class CallClickListener implements View.OnClickListener {

		@Override
		public void onClick(View arg0) {
			// ACTION_CALL places the call directly rather than opening the dialer. Without the
			// CALL_PHONE permission, startActivity throws a SecurityException.
			startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:"
					+ ISOFT_Util.number)));
		}
	}

	public static class RepeatSafeToast {

		private static final int DURATION = 500;
		/**
		 * The keys are either boxed resource ids or message strings, and entries are never
		 * removed, so the map grows with each distinct message.
		 */
		private static final Map<Object, Long> lastShown = new HashMap<Object, Long>();

		private static boolean isRecent(Object o) {
			Long lastShownTime = lastShown.get(o);
			// A toast counts as recent when it was last shown no more than 500 ms ago. If it was
			// shown at 10000, a call at 10400 is suppressed (10500 >= 10400), while a call at
			// 10600 shows it again.
			return lastShownTime != null
					&& lastShownTime + DURATION >= System.currentTimeMillis();
		}

		synchronized public void show(Context context, int resId) {
			if (!isRecent(resId)) {
				Toast.makeText(context, resId, Toast.LENGTH_LONG).show();
				lastShown.put(resId, System.currentTimeMillis());
			}
		}

		synchronized public static void show(Context context, String message) {
			if (!isRecent(message)) {
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
				lastShown.put(message, System.currentTimeMillis());
			}
		}
	}

	public void getfavoriteLIst() {
		// This selects only contacts with STARRED = 1. managedQuery ties the cursor to this
		// activity's lifecycle.
		Cursor contactCursor = managedQuery(Contacts.CONTENT_URI, new String[] {
				BaseColumns._ID, Contacts.DISPLAY_NAME, Contacts.STARRED,
				Contacts.HAS_PHONE_NUMBER }, Contacts.STARRED + "=?",
				new String[] { "1" }, null);
		while (contactCursor.moveToNext()) {
			String contactId = contactCursor.getString(contactCursor
					.getColumnIndex("_id"));
			String name = contactCursor.getString(contactCursor
					.getColumnIndex("display_name"));
			// Each call appends to favourites without clearing it first.
			favourites.add(new ISOFT_favriteAdd(contactId, name));
		}
	}
}
