/*
 * Screen for creating a phone contact from a name, a mobile number, an email and an optional
 * photo. onCreate loads the layout, shows ads, sizes views from a 1080×1920 design and prefills
 * the number from ISOFT_Util.contactNumber. Tapping the photo opens an image picker; its result,
 * request code 1, is decoded into mBitmap and shown. The add button builds one batch of
 * ContactsContract inserts and applies it in a single call, and the shared number is cleared after
 * each attempt and on back.
 */
package com.belrenix.myphotophone.data;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Data;
import android.provider.ContactsContract.RawContacts;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belrenix.myphotophone.AdsFlowWise.AllBannerAds;
import com.belrenix.myphotophone.AdsFlowWise.AllIntertitial;
import com.belrenix.myphotophone.R;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ISOFT_AddContact extends Activity {

	EditText etName, etMobile, emailID;
	LinearLayout header;
	ISOFT_CircleImageView ib_photo;
	Typeface face;
	/**
	 * Holds the last picked image; it is null until a pick succeeds and is read only when the add
	 * button is pressed.
	 */
	Bitmap mBitmap;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.jsbrlwos_add_contact);
		AllIntertitial.loadAds(this);
		AllIntertitial.showAds(this);
		AllBannerAds.Large_Banner(ISOFT_AddContact.this,findViewById(R.id.MainContainer),findViewById(R.id.img_square));



		TextView app_name = findViewById(R.id.album);
		face = Typeface.createFromAsset(getAssets(), "fonts/Montserrat-Medium_0.otf");
		app_name.setTypeface(face);

		etName = findViewById(R.id.et_name);
		etName.setTypeface(face);

		etMobile = findViewById(R.id.et_mobile);
		etMobile.setTypeface(face);


		ib_photo = findViewById(R.id.ib_photo);

		header = findViewById(R.id.header);
		// Sizes are scaled from a 1080×1920 layout: the header spans the full screen width and
		// 150/1920 of its height, e.g. 720×100 px on a 720×1280 screen.
		LinearLayout.LayoutParams header_params = new LinearLayout.LayoutParams(
				(getResources().getDisplayMetrics().widthPixels * 1080) / 1080,
				(getResources().getDisplayMetrics().heightPixels * 150) / 1920);
		header.setLayoutParams(header_params);

		// Both sides use the screen width, so the photo stays square: 334 px on a 1080-wide screen
		// and 222 px on a 720-wide one.
		LinearLayout.LayoutParams photo_params = new LinearLayout.LayoutParams(
				(getResources().getDisplayMetrics().widthPixels * 334) / 1080,
				(getResources().getDisplayMetrics().widthPixels * 334) / 1080);
		ib_photo.setLayoutParams(photo_params);

		// A null contactNumber makes equals throw; the catch swallows that and the field stays
		// empty.
		try {
			if (!ISOFT_Util.contactNumber.equals("")) {
				etMobile.setText(ISOFT_Util.contactNumber);
			}
		} catch (Exception e) {

		}

		emailID = findViewById(R.id.editText3);
		View.OnClickListener pickPhoto = new PickPhotoClickListener();

		ImageView back_image = findViewById(R.id.backImage);
		back_image.setOnClickListener(new BackClickListener());

		View.OnClickListener addContact = new AddContactClickListener();

		ImageView addContactButton = findViewById(R.id.btn_add);

		ib_photo.setOnClickListener(pickPhoto);
		addContactButton.setOnClickListener(addContact);

		// The save and back icons are 45/1080 of the screen width on each side, so 30 px on a
		// 720-wide screen; their 25 px margins do not scale.
		RelativeLayout.LayoutParams save_params = new RelativeLayout.LayoutParams(
				(getResources().getDisplayMetrics().widthPixels * 45) / 1080,
				(getResources().getDisplayMetrics().widthPixels * 45) / 1080);
		save_params.addRule(RelativeLayout.CENTER_VERTICAL);
		save_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		save_params.setMargins(0, 0, 25, 0);
		addContactButton.setLayoutParams(save_params);

		LinearLayout.LayoutParams back_params = new LinearLayout.LayoutParams(
				(getResources().getDisplayMetrics().widthPixels * 45) / 1080,
				(getResources().getDisplayMetrics().widthPixels * 45) / 1080);
		back_params.gravity = Gravity.CENTER_VERTICAL;
		back_params.setMargins(25, 0, 0, 0);
		back_image.setLayoutParams(back_params);
	}

	public void onResume() {
		super.onResume();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Clears the shared number so a later visit does not prefill a stale one.
		ISOFT_Util.contactNumber = "";
		finish();
	}

	class ViewContactsClickListener implements View.OnClickListener {
		public void onClick(View v) {
			// Opens the system contacts list.
			startActivity(new Intent(Intent.ACTION_VIEW,
					ContactsContract.Contacts.CONTENT_URI));
		}
	}

	class AddContactClickListener implements View.OnClickListener {
		public void onClick(View v) {
			ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

			// The toast shows only when all three fields are empty. If any field is filled, the
			// empty ones are still inserted as blank name, phone or email rows.
			if(etName.getText().toString().equals("") && etMobile.getText().toString().equals("") && emailID.getText().toString().equals(""))
			{
				Toast.makeText(ISOFT_AddContact.this.getApplicationContext(), "Please enter Your detail",Toast.LENGTH_SHORT).show();
			}
			else
			{
				// This is always 0 here. Each later row uses withValueBackReference to take the
				// raw contact id produced by this first insert when the batch runs.
				int rawContactInsertIndex = operations.size();

				// A null account type and name create a raw contact that belongs to no sync
				// account.
				operations.add(ContentProviderOperation
						.newInsert(RawContacts.CONTENT_URI)
						.withValue(RawContacts.ACCOUNT_TYPE, null)
						.withValue(RawContacts.ACCOUNT_NAME, null).build());

				operations.add(ContentProviderOperation
						.newInsert(ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(Data.RAW_CONTACT_ID,
								rawContactInsertIndex)
						.withValue(
								ContactsContract.Data.MIMETYPE,
								StructuredName.CONTENT_ITEM_TYPE)
						.withValue(StructuredName.DISPLAY_NAME,
								etName.getText().toString())
						.build());

				operations.add(ContentProviderOperation
						.newInsert(ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(Data.RAW_CONTACT_ID, rawContactInsertIndex)
						.withValue(ContactsContract.Data.MIMETYPE,
								Phone.CONTENT_ITEM_TYPE)
						.withValue(Phone.NUMBER, etMobile.getText().toString())
						.withValue(Phone.TYPE, Phone.TYPE_MOBILE).build());

				operations.add(ContentProviderOperation
						.newInsert(ContactsContract.Data.CONTENT_URI)
						.withValueBackReference(Data.RAW_CONTACT_ID,
								rawContactInsertIndex)
						.withValue(ContactsContract.Data.MIMETYPE,
								Email.CONTENT_ITEM_TYPE)
						.withValue(Email.DATA, emailID.getText().toString())
						.withValue(Email.TYPE, Email.TYPE_WORK).build());
				ByteArrayOutputStream stream = new ByteArrayOutputStream();
				if(mBitmap != null)
				{

					// Stored as a JPEG at most 720 px on its longer side: the contacts provider
					// keeps no larger a display photo on most phones, and the full picked image
					// would not fit in the one binder transaction that carries the batch.
					float scale = Math.min(1f, 720f / Math.max(mBitmap.getWidth(), mBitmap.getHeight()));
					// Example: a 3000×2000 image gives a scale of 0.24 and a 720×480 JPEG, while a
					// 500×400 image keeps its size because the scale stops at 1.
					Bitmap.createScaledBitmap(mBitmap, Math.round(mBitmap.getWidth() * scale),
							Math.round(mBitmap.getHeight() * scale), true)
							.compress(Bitmap.CompressFormat.JPEG, 75, stream);
					// IS_SUPER_PRIMARY set to 1 marks this photo as the contact's default.
					operations.add(
							ContentProviderOperation
									.newInsert(
											ContactsContract.Data.CONTENT_URI).withValueBackReference(
											ContactsContract.Data.RAW_CONTACT_ID,
											rawContactInsertIndex)
									.withValue(
											ContactsContract.Data.IS_SUPER_PRIMARY,
											1)
									.withValue(
											ContactsContract.Data.MIMETYPE,
											ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE)
									.withValue(ContactsContract.CommonDataKinds.Photo.PHOTO,
											stream.toByteArray()).build());

					try {
						stream.flush();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				try {
					// On RemoteException or OperationApplicationException the error is logged and a
					// toast says the contact was not added.
					getContentResolver().applyBatch(ContactsContract.AUTHORITY,
							operations);
					Toast.makeText(getBaseContext(), "Contact is successfully added", Toast.LENGTH_SHORT).show();
				} catch (RemoteException | OperationApplicationException e) {
					e.printStackTrace();
					Toast.makeText(getBaseContext(), "Contact is not added", Toast.LENGTH_SHORT).show();
				}
			}
			// Reached on every tap, including the case where all fields are empty.
			ISOFT_Util.contactNumber = "";
		}
	}

	class BackClickListener implements View.OnClickListener {
		public void onClick(View v) {
			finish();
		}
	}

	class PickPhotoClickListener implements View.OnClickListener {
		public void onClick(View v) {
			Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
			photoPickerIntent.setType("image/*");
			// The picker's result comes back to onActivityResult with request code 1.
			startActivityForResult(photoPickerIntent, 1);
		}
	}

	public void onActivityResult(int reqCode, int resultCode, Intent data) {
		super.onActivityResult(reqCode, resultCode, data);
		// A cancelled pick or a different request code leaves mBitmap as it was.
		if (reqCode == 1 && resultCode == RESULT_OK) {

			Uri selectedImage = data.getData();
			InputStream is = null;
			try {
				is = getContentResolver().openInputStream(selectedImage);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			// The full-size image is decoded here; it is scaled down only when the contact is
			// saved.
			mBitmap = BitmapFactory.decodeStream(is);
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			ib_photo.setImageBitmap(mBitmap);
		}
	}
}
