/*
 * Shows the device's phone numbers in a list and saves the tapped one as a speed-dial entry.
 * onCreate opens a cursor over phone rows sorted by name. LoadContact reads that cursor on a
 * background thread into selectUser, then binds an adapter on the UI thread. Because of this, list
 * positions match indices in selectUser. A tap stores the phone and name under the slot key passed
 * in the "addcontact" extra, commits the preferences, calls ISOFT_SpeedDialer.setTextView and
 * closes the activity.
 */
package com.belrenix.myphotophone.data;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.belrenix.myphotophone.AdsFlowWise.AllBannerAds;
import com.belrenix.myphotophone.AdsFlowWise.AllIntertitial;
import com.belrenix.myphotophone.R;

import java.util.Vector;

public class ISOFT_ContactListActivity extends Activity {
	ListView listView1;
	ContentResolver resolver;
	/**
	 * Filled by LoadContact off the UI thread, then read by the adapter and the click listener.
	 * The index in this vector equals the list position.
	 */
	protected Vector<ISOFT_SelectUser> selectUser = new Vector<ISOFT_SelectUser>();

	Cursor email;
	/**
	 * Opened in onCreate and closed at the end of doInBackground once every row has been copied.
	 */
	Cursor phones;

	LinearLayout header;
	String conatctAdd;
	SharedPreferences mSharedPreference;
	SharedPreferences.Editor mEditor;

	@SuppressWarnings("static-access")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.jsbrlwos_contact_list);

		AllIntertitial.loadAds(ISOFT_ContactListActivity.this);
		AllIntertitial.showAds(ISOFT_ContactListActivity.this);

		AllBannerAds.Small_Banner(ISOFT_ContactListActivity.this, findViewById(R.id.MainContainer), findViewById(R.id.img_square));
		AllBannerAds.Small_Banner(ISOFT_ContactListActivity.this, findViewById(R.id.ban));
		mSharedPreference = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		mEditor = mSharedPreference.edit();

		// Slot key such as "one" or "zero". It picks which preference keys a tap writes, and it is
		// echoed in the toast.
		conatctAdd = getIntent().getStringExtra("addcontact");

		listView1 = findViewById(R.id.listView1);
		resolver = getContentResolver();
		// back press
		final ImageView backImage = findViewById(R.id.backImage);

		backImage.setOnClickListener(new BackButtonClickListener());
		listView1.setOnItemClickListener(new SaveContactItemClickListener());

		// Each row is one phone number, so a contact with two numbers gets two list entries. Rows
		// are ordered ascending by display name.
		phones = getContentResolver().query(Phone.CONTENT_URI, null, null,
				null, Phone.DISPLAY_NAME + " ASC");
		new LoadContact().execute();
		
		header = findViewById(R.id.header);
		// The header takes the full screen width and 150/1920 of the screen height. For example, a
		// 2400-pixel-tall screen gives 2400*150/1920 = 187 pixels after integer division.
		header.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*1080/1080,getResources().getDisplayMetrics().heightPixels*150/1920));
		// The back icon is a square sized from the width alone: 75/1080 of the screen width, so a
		// 1440-pixel-wide screen gives 100 pixels.
		android.widget.LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels*75/1080, getResources().getDisplayMetrics().widthPixels*75/1080);
		param.gravity = Gravity.CENTER_VERTICAL;
		param.setMargins(20, 0, 0, 0);
		backImage.setLayoutParams(param);
		

	}

	

	/*
	 * Contact Loader
	 */
	class LoadContact extends AsyncTask<Void, Void, Void> {
		@Override
		public void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		public Void doInBackground(Void... arg0) {

			// moveToFirst returns false for an empty cursor, so no users are added and only a log
			// line is written.
			if (phones != null && phones.moveToFirst()) {
				do {
					String contactId = phones.getString(phones
							.getColumnIndex(Phone.CONTACT_ID));
					String name = phones
							.getString(phones
									.getColumnIndex(Phone.DISPLAY_NAME));
					String phone = phones.getString(phones
							.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));
					String photo = phones
							.getString(phones
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.PHOTO_URI));
					ISOFT_SelectUser user = new ISOFT_SelectUser();

					user.setThumb(photo);
					user.setName(name);
					user.setTitile(name);
					user.setPhone(phone);
					// The email field holds the contact id, not an address.
					user.setEmail(contactId);
					user.setCheckedBox(false);
					selectUser.add(user);

					// Every number read is also appended to the shared ISOFT_Util.addSelection
					// list.
					ISOFT_Util.addSelection.add(phone);

				} while (phones.moveToNext());

			} else {
				Log.e("Cursor close 1", "----------------");
			}

			// Closed only after the loop, so the cursor is released whether or not any rows were
			// read.
			if (phones != null) {
				phones.close();
			}

			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			super.onPostExecute(result);

			// Runs on the UI thread after doInBackground finishes, so the adapter sees the
			// complete vector.
			ISOFT_ContactListAdapter adapter = new ISOFT_ContactListAdapter(
					selectUser, getApplicationContext());
			listView1.setAdapter(adapter);

		}

	}

	@Override
	public void onResume() {

		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		ISOFT_ContactListActivity.this.finish();
	}

	class BackButtonClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			ISOFT_ContactListActivity.this.finish();
		}
	}

	// Saves the picked contact under the speed-dial slot given by "addcontact"
	class SaveContactItemClickListener implements AdapterView.OnItemClickListener {

		@Override

		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,

		long arg3) {

			// arg2 is the tapped position, used as the index into selectUser. The number goes
			// under the slot key and the name under that key plus "_name". If no key matches,
			// nothing is put, but the commit, toast and finish below still run.
			if (conatctAdd.equals("one")) {
				mEditor.putString("one", selectUser.get(arg2).getPhone());
				mEditor.putString("one_name", selectUser.get(arg2).getName());
			} else if (conatctAdd.equals("two")) {
				mEditor.putString("two", selectUser.get(arg2).getPhone());
				mEditor.putString("two_name", selectUser.get(arg2).getName());
			} else if (conatctAdd.equals("three")) {
				mEditor.putString("three", selectUser.get(arg2).getPhone());
				mEditor.putString("three_name", selectUser.get(arg2).getName());
			} else if (conatctAdd.equals("four")) {
				mEditor.putString("four", selectUser.get(arg2).getPhone());
				mEditor.putString("four_name", selectUser.get(arg2).getName());
			} else if (conatctAdd.equals("five")) {
				mEditor.putString("five", selectUser.get(arg2).getPhone());
				mEditor.putString("five_name", selectUser.get(arg2).getName());
			} else if (conatctAdd.equals("six")) {
				mEditor.putString("six", selectUser.get(arg2).getPhone());
				mEditor.putString("six_name", selectUser.get(arg2).getName());
			} else if (conatctAdd.equals("seven")) {
				mEditor.putString("seven", selectUser.get(arg2).getPhone());
				mEditor.putString("seven_name", selectUser.get(arg2).getName());
			} else if (conatctAdd.equals("eight")) {
				mEditor.putString("eight", selectUser.get(arg2).getPhone());
				mEditor.putString("eight_name", selectUser.get(arg2).getName());
			} else if (conatctAdd.equals("ningh")) {
				mEditor.putString("ningh", selectUser.get(arg2).getPhone());
				mEditor.putString("ningh_name", selectUser.get(arg2).getName());
			} else if (conatctAdd.equals("zero")) {
				mEditor.putString("zero", selectUser.get(arg2).getPhone());
				mEditor.putString("zero_name", selectUser.get(arg2).getName());
			}

			// commit writes synchronously, so the values are stored before the speed-dial refresh
			// and finish run.
			mEditor.commit();
			Toast.makeText(getApplicationContext(),
					"Aplly on " + conatctAdd + " Long Press", Toast.LENGTH_SHORT)
					.show();
			ISOFT_SpeedDialer.setTextView();
			finish();

		}
	}

}
