/*
 * Each test builds the real activities with Robolectric against a ShadowContentResolver, where
 * queries get the cursor set for their URI while batches and updates are recorded for the asserts.
 * setUp makes AsyncTasks run inline, so background loads finish within the call that starts them.
 * starred and view prepare the contact screen: the Contacts cursor it reads for starred rows, and
 * the ISOFT_Util fields it reads its contact from. lastStarredWrite and icon then check the
 * starred value written and the favourite drawable shown.
 */
package com.belrenix.myphotophone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrenix.myphotophone.data.ISOFT_AddContact;
import com.belrenix.myphotophone.data.ISOFT_ContactListAdapter;
import com.belrenix.myphotophone.data.ISOFT_ContactListActivity;
import com.belrenix.myphotophone.data.ISOFT_SpeedDialer;
import com.belrenix.myphotophone.data.ISOFT_Util;
import com.belrenix.myphotophone.data.ISOFT_ViewContactActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Speed dial through the contact list, adding a contact, and the contact screen with its call,
 * message and favourite buttons. Contacts are the rows the test gives the content resolver.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactScreensTest {

    /** Rows served again from the start on every query, as a provider would. */
    static class Rows extends RoboCursor {
        /**
         * Column names first, then the rows, each row an Object array in column order.
         */
        Rows(List<String> columns, Object[]... rows) {
            setColumnNames(columns);
            setResults(rows);
        }

        @Override
        public void setQuery(Uri uri, String[] projection, String selection, String[] args, String sort) {
            super.setQuery(uri, projection, selection, args, sort);
            // Rewinds to before the first row, so a second query of the same URI reads every row
            // again instead of an exhausted cursor; the favourite tests depend on this when the
            // contact screen checks starred contacts on each tap.
            moveToPosition(-1);
        }
    }

    /**
     * Set in setUp from the application's resolver; the tests set cursors on it and read recorded
     * batches and updates from it.
     */
    ShadowContentResolver resolver;

    @Before
    public void setUp() {
        resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        // Runs each AsyncTask's background work on the calling thread, so a list is loaded by the
        // time setup returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A static field, so a value left by another test in the same process would otherwise
        // remain.
        ISOFT_Util.contactNumber = "";
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Starred contacts, as the contact screen queries them. */
    Rows starred(String... names) {
        // Ids count from 1 in the order the names are given; every row is starred and has a phone
        // number. With no names the cursor is empty and nobody is starred.
        Object[][] rows = new Object[names.length][];
        for (int i = 0; i < names.length; i++) {
            rows[i] = new Object[]{"" + (i + 1), names[i], 1, 1};
        }
        Rows cursor = new Rows(Arrays.asList(Contacts._ID, Contacts.DISPLAY_NAME, Contacts.STARRED,
                Contacts.HAS_PHONE_NUMBER), rows);
        // Serves every query on Contacts.CONTENT_URI whatever its selection, so any match by name
        // is up to the activity.
        resolver.setCursor(Contacts.CONTENT_URI, cursor);
        return cursor;
    }

    ISOFT_ViewContactActivity viewAnna() {
        return view("Anna");
    }

    ISOFT_ViewContactActivity view(String name) {
        // Set before the activity is built, since the contact screen reads its contact from these
        // fields during setup.
        ISOFT_Util.name = name;
        ISOFT_Util.number = "5551234";
        ISOFT_Util.Email = "anna@example.com";
        // No photo for the contact.
        ISOFT_Util.Photos = null;
        ISOFT_ViewContactActivity a = Robolectric.buildActivity(ISOFT_ViewContactActivity.class).setup().get();
        // The icon is set at uptime 1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return a;
    }

    /** The last starred value written for Anna, by name. */
    Integer lastStarredWrite() {
        // Only the newest update is checked, so each call looks at the write of the latest tap.
        List<ShadowContentResolver.UpdateStatement> updates = resolver.getUpdateStatements();
        ShadowContentResolver.UpdateStatement last = updates.get(updates.size() - 1);
        assertEquals(Contacts.CONTENT_URI, last.getUri());
        // The write selects by display name with a bound argument, not by contact id.
        assertEquals("display_name= ?", last.getWhere());
        assertArrayEquals(new String[]{"Anna"}, last.getSelectionArgs());
        return last.getContentValues().getAsInteger(Contacts.STARRED);
    }

    static int icon(Activity a) {
        // The favourite state shows in the background drawable's resource id, not in an image
        // source.
        return shadowOf(a.findViewById(R.id.favImage).getBackground()).getCreatedFromResId();
    }

    @Test
    public void speedDialSlotTakesTheContactPickedFromTheList() {
        // Two phone rows; list position 1 is Bob.
        resolver.setCursor(Phone.CONTENT_URI, new Rows(Arrays.asList(Phone.CONTACT_ID,
                Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_URI),
                new Object[]{"1", "Anna", "5551234", null}, new Object[]{"2", "Bob", "4440000", null}));
        ISOFT_SpeedDialer speed = Robolectric.buildActivity(ISOFT_SpeedDialer.class).setup().get();
        // Slot three's button opens the contact list as a picker.
        speed.findViewById(R.id.three).performClick();
        Intent pick = shadowOf(speed).getNextStartedActivity();
        assertEquals(ISOFT_ContactListActivity.class.getName(), pick.getComponent().getClassName());

        // Built from the picker intent itself, so any extras the speed dialer put on it reach the
        // list.
        ISOFT_ContactListActivity list = Robolectric.buildActivity(ISOFT_ContactListActivity.class, pick).setup().get();
        idle();
        ListView rows = list.findViewById(R.id.listView1);
        assertEquals("Bob", ((TextView) rows.getChildAt(1).findViewById(R.id.name)).getText().toString());
        // Picking Bob closes the list, shows a toast, stores his number under the key three and
        // shows his name on the speed dialer.
        rows.performItemClick(rows.getChildAt(1), 1, 1);

        assertTrue(list.isFinishing());
        assertEquals("Aplly on three Long Press", ShadowToast.getTextOfLatestToast());
        // The keypad's long press on 3 dials this number.
        assertEquals("4440000", PreferenceManager.getDefaultSharedPreferences(list).getString("three", "abc"));
        assertEquals("Bob", text(speed, R.id.selectThree));
        // Opened again later, the screen still shows the slot's name.
        ISOFT_SpeedDialer again = Robolectric.buildActivity(ISOFT_SpeedDialer.class).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.selectThree).getVisibility());
        assertEquals("Bob", text(again, R.id.selectThree));
        // A slot never picked stays hidden: slot one is GONE.
        assertEquals(View.GONE, again.findViewById(R.id.selectone).getVisibility());
    }

    @Test
    public void addContactSavesNameMobileAndEmailInOneBatch() {
        ISOFT_AddContact a = Robolectric.buildActivity(ISOFT_AddContact.class).setup().get();
        ((EditText) a.findViewById(R.id.et_name)).setText("Carol");
        ((EditText) a.findViewById(R.id.et_mobile)).setText("5550001");
        ((EditText) a.findViewById(R.id.editText3)).setText("carol@example.com");
        // Name, mobile and email are filled in, then a single tap on add.
        a.findViewById(R.id.btn_add).performClick();

        List<ContentProviderOperation> ops = resolver.getContentProviderOperations(ContactsContract.AUTHORITY);
        // One raw-contact insert plus one data row each for name, phone and email.
        assertEquals(4, ops.size());
        assertEquals(RawContacts.CONTENT_URI, ops.get(0).getUri());
        // A result of raw contact 7 for operation 0 lets the back references in the data rows
        // resolve, so each row can be checked for RAW_CONTACT_ID 7.
        ContentProviderResult[] made = {new ContentProviderResult(Uri.withAppendedPath(RawContacts.CONTENT_URI, "7"))};
        List<String> rows = new ArrayList<>();
        for (ContentProviderOperation op : ops.subList(1, 4)) {
            ContentValues v = op.resolveValueBackReferences(made, 1);
            rows.add(op.getUri() + " " + v.get(ContactsContract.Data.RAW_CONTACT_ID) + " "
                    + v.get(ContactsContract.Data.MIMETYPE) + " " + v.get(ContactsContract.Data.DATA1));
        }
        // Each expected row reads: data URI, raw contact id, MIME type, then the first data
        // column.
        String data = ContactsContract.Data.CONTENT_URI + " 7 ";
        assertEquals(Arrays.asList(data + StructuredName.CONTENT_ITEM_TYPE + " Carol",
                data + Phone.CONTENT_ITEM_TYPE + " 5550001",
                data + Email.CONTENT_ITEM_TYPE + " carol@example.com"), rows);
        assertEquals("Contact is successfully added", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addContactStoresAPickedCameraPhotoSmallEnoughForTheBatch() {
        // A 3000 x 4000 picture with detail everywhere, as a camera takes it.
        int[] pixels = new int[3000 * 4000];
        // A fixed seed gives the same picture on every run, and random colours leave PNG little to
        // compress.
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            // The top byte forces full alpha, so every pixel is opaque.
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        Bitmap.createBitmap(pixels, 3000, 4000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, picture);
        Uri picked = Uri.parse("content://media/external/images/media/9");
        // Reading the picked URI through the resolver returns these PNG bytes.
        resolver.registerInputStream(picked, new ByteArrayInputStream(picture.toByteArray()));

        ISOFT_AddContact a = Robolectric.buildActivity(ISOFT_AddContact.class).setup().get();
        ((EditText) a.findViewById(R.id.et_name)).setText("Dave");
        a.findViewById(R.id.ib_photo).performClick();
        // Feeds the picker's result back with the picked URI, as if the user had chosen that
        // picture.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(picked));
        a.findViewById(R.id.btn_add).performClick();

        List<ContentProviderOperation> ops = resolver.getContentProviderOperations(ContactsContract.AUTHORITY);
        // The four rows of a plain add plus the photo row at index 4.
        assertEquals(5, ops.size());
        ContentProviderResult[] made = {new ContentProviderResult(Uri.withAppendedPath(RawContacts.CONTENT_URI, "7"))};
        // Resolved against the same raw contact 7 result as the other rows.
        byte[] photo = ops.get(4).resolveValueBackReferences(made, 4).getAsByteArray(Photo.PHOTO);
        // The whole batch goes in one binder transaction, whose 1 MB buffer the process shares.
        assertTrue(photo.length + " bytes", photo.length < 512 * 1024);
        Bitmap stored = BitmapFactory.decodeByteArray(photo, 0, photo.length);
        // The 3 : 4 shape must survive resizing: a stored photo of 384 by 512 gives 384 * 4 / 512
        // = 3 in integer arithmetic, while a cropped or stretched one gives another number.
        assertEquals(3, stored.getWidth() * 4 / stored.getHeight());
        assertEquals("Contact is successfully added", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addContactWithAllFieldsEmptyOnlyAsksForDetails() {
        ISOFT_AddContact a = Robolectric.buildActivity(ISOFT_AddContact.class).setup().get();
        // Nothing filled in: the tap only shows a toast, and no batch reaches the provider.
        a.findViewById(R.id.btn_add).performClick();
        assertEquals("Please enter Your detail", ShadowToast.getTextOfLatestToast());
        assertTrue(resolver.getContentProviderOperations(ContactsContract.AUTHORITY).isEmpty());
    }

    @Test
    public void contactScreenShowsTheContactCallsMessagesAndStarsIt() {
        // No contact is starred, so Anna starts unstarred.
        starred();
        ISOFT_ViewContactActivity a = viewAnna();
        assertEquals("Anna", text(a, R.id.et_name));
        assertEquals("5551234", text(a, R.id.et_mobile));
        assertEquals("anna@example.com", text(a, R.id.et_email));

        // The call button dials at once with ACTION_CALL, not through the dialer screen.
        a.findViewById(R.id.call).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5551234", call.getDataString());

        ImageView message = a.findViewById(R.id.massage);
        assertEquals(R.drawable.message, shadowOf(message.getDrawable()).getCreatedFromResId());
        // Message opens the SMS app by MIME type with the number in the address extra.
        message.performClick();
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("5551234", sms.getStringExtra("address"));

        a.findViewById(R.id.favImage).performClick();
        // Anna was unstarred, so the tap writes 1 and the icon turns to R.drawable.unfourite, the
        // drawable this screen shows for a starred contact.
        assertEquals(Integer.valueOf(1), lastStarredWrite());
        assertEquals(R.drawable.unfourite, icon(a));
    }

    @Test
    public void favouriteTogglesThisContactWhateverOtherContactsAreStarred() {
        // Anna is starred from the start, next to Xavier, so the screen opens with the starred
        // icon and the first tap unstars her.
        Rows rows = starred("Anna", "Xavier");
        ISOFT_ViewContactActivity a = viewAnna();
        assertEquals(R.drawable.unfourite, icon(a));

        a.findViewById(R.id.favImage).performClick();
        assertEquals(Integer.valueOf(0), lastStarredWrite());
        assertEquals(R.drawable.favourite, icon(a));

        // The provider now has only Xavier starred: the next tap stars Anna again.
        rows.setResults(new Object[][]{{"2", "Xavier", 1, 1}});
        // The cursor is read again on this tap, which the rewind in Rows makes possible, so Anna's
        // absence makes the tap star her.
        a.findViewById(R.id.favImage).performClick();
        assertEquals(Integer.valueOf(1), lastStarredWrite());
        assertEquals(R.drawable.unfourite, icon(a));
    }

    @Test
    public void favouriteFindsAStarredContactWhoseNameHasBracketsOrAPlus() {
        // Each name with brackets or a plus must still be found among the starred rows: the screen
        // opens with the starred icon, and the tap unstars it with the name as given in the
        // selection argument.
        for (String name : new String[]{"Anna (work)", "+1 Taxi"}) {
            starred("Xavier", name);
            ISOFT_ViewContactActivity a = view(name);
            assertEquals(name, R.drawable.unfourite, icon(a));

            a.findViewById(R.id.favImage).performClick();
            List<ShadowContentResolver.UpdateStatement> updates = resolver.getUpdateStatements();
            ShadowContentResolver.UpdateStatement last = updates.get(updates.size() - 1);
            assertArrayEquals(new String[]{name}, last.getSelectionArgs());
            assertEquals(Integer.valueOf(0), last.getContentValues().getAsInteger(Contacts.STARRED));
            assertEquals(R.drawable.favourite, icon(a));
        }
    }

    @Test
    public void speedDialListRowsReusedAfterFilteringShowOnlyTheirOwnContact() {
        // Anna has a photo URI and Bob has none.
        resolver.setCursor(Phone.CONTENT_URI, new Rows(Arrays.asList(Phone.CONTACT_ID,
                Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_URI),
                new Object[]{"1", "Anna", "5551234", "content://com.android.contacts/contacts/1/photo"},
                new Object[]{"2", "Bob", "4440000", null}));
        // Opened as the speed dialer's picker would be, with an addcontact extra.
        ISOFT_ContactListActivity list = Robolectric.buildActivity(ISOFT_ContactListActivity.class,
                new Intent().putExtra("addcontact", "one")).setup().get();
        idle();
        ListView rows = list.findViewById(R.id.listView1);
        ISOFT_ContactListAdapter adapter = (ISOFT_ContactListAdapter) rows.getAdapter();
        // Anna's row view, kept so the test can tell whether the list reuses it.
        View first = rows.getChildAt(0);

        // Bob, who has no photo, takes Anna's row: his initial, and not her photo.
        adapter.filter1("bob");
        // The looper runs so the list can lay out again with the filtered rows.
        idle();
        // The same view object now shows Bob, so anything Anna's row left in it, a photo or a
        // hidden initial, would still show unless getView sets both fields again.
        assertSame(first, rows.getChildAt(0));
        assertEquals("B", ((TextView) first.findViewById(R.id.textView2)).getText().toString());
        assertNull(((ImageView) first.findViewById(R.id.pic)).getDrawable());

        // Anna takes the row back: her photo, with no initial over it.
        adapter.filter1("");
        idle();
        assertSame(first, rows.getChildAt(0));
        // The initial is hidden, not merely empty, so it cannot cover the photo.
        assertEquals(View.GONE, first.findViewById(R.id.textView2).getVisibility());
    }
}
