package com.belrenix.myphotophone;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.Contacts;
import android.provider.ContactsContract.RawContacts;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrenix.myphotophone.data.ISOFT_AddContact;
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

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Speed dial through the contact list, adding a contact, and the contact screen with its call,
 * message and favourite buttons. Contacts are the rows the test gives the content resolver.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactScreensTest {

    /** Rows served again from the start on every query, as a provider would. */
    static class Rows extends RoboCursor {
        Rows(List<String> columns, Object[]... rows) {
            setColumnNames(columns);
            setResults(rows);
        }

        @Override
        public void setQuery(Uri uri, String[] projection, String selection, String[] args, String sort) {
            super.setQuery(uri, projection, selection, args, sort);
            moveToPosition(-1);
        }
    }

    ShadowContentResolver resolver;

    @Before
    public void setUp() {
        resolver = shadowOf(RuntimeEnvironment.getApplication().getContentResolver());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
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
        Object[][] rows = new Object[names.length][];
        for (int i = 0; i < names.length; i++) {
            rows[i] = new Object[]{"" + (i + 1), names[i], 1, 1};
        }
        Rows cursor = new Rows(Arrays.asList(Contacts._ID, Contacts.DISPLAY_NAME, Contacts.STARRED,
                Contacts.HAS_PHONE_NUMBER), rows);
        resolver.setCursor(Contacts.CONTENT_URI, cursor);
        return cursor;
    }

    ISOFT_ViewContactActivity viewAnna() {
        ISOFT_Util.name = "Anna";
        ISOFT_Util.number = "5551234";
        ISOFT_Util.Photos = null;
        ISOFT_ViewContactActivity a = Robolectric.buildActivity(ISOFT_ViewContactActivity.class).setup().get();
        // The icon is set at uptime 1 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return a;
    }

    /** The last starred value written for Anna, by name. */
    Integer lastStarredWrite() {
        List<ShadowContentResolver.UpdateStatement> updates = resolver.getUpdateStatements();
        ShadowContentResolver.UpdateStatement last = updates.get(updates.size() - 1);
        assertEquals(Contacts.CONTENT_URI, last.getUri());
        assertEquals("display_name= ?", last.getWhere());
        assertArrayEquals(new String[]{"Anna"}, last.getSelectionArgs());
        return last.getContentValues().getAsInteger(Contacts.STARRED);
    }

    static int icon(Activity a) {
        return shadowOf(a.findViewById(R.id.favImage).getBackground()).getCreatedFromResId();
    }

    @Test
    public void speedDialSlotTakesTheContactPickedFromTheList() {
        resolver.setCursor(Phone.CONTENT_URI, new Rows(Arrays.asList(Phone.CONTACT_ID,
                Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_URI),
                new Object[]{"1", "Anna", "5551234", null}, new Object[]{"2", "Bob", "4440000", null}));
        ISOFT_SpeedDialer speed = Robolectric.buildActivity(ISOFT_SpeedDialer.class).setup().get();
        speed.findViewById(R.id.three).performClick();
        Intent pick = shadowOf(speed).getNextStartedActivity();
        assertEquals(ISOFT_ContactListActivity.class.getName(), pick.getComponent().getClassName());

        ISOFT_ContactListActivity list = Robolectric.buildActivity(ISOFT_ContactListActivity.class, pick).setup().get();
        idle();
        ListView rows = list.findViewById(R.id.listView1);
        assertEquals("Bob", ((TextView) rows.getChildAt(1).findViewById(R.id.name)).getText().toString());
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
        assertEquals(View.GONE, again.findViewById(R.id.selectone).getVisibility());
    }

    @Test
    public void addContactSavesNameMobileAndEmailInOneBatch() {
        ISOFT_AddContact a = Robolectric.buildActivity(ISOFT_AddContact.class).setup().get();
        ((EditText) a.findViewById(R.id.et_name)).setText("Carol");
        ((EditText) a.findViewById(R.id.et_mobile)).setText("5550001");
        ((EditText) a.findViewById(R.id.editText3)).setText("carol@example.com");
        a.findViewById(R.id.btn_add).performClick();

        List<ContentProviderOperation> ops = resolver.getContentProviderOperations(ContactsContract.AUTHORITY);
        assertEquals(4, ops.size());
        assertEquals(RawContacts.CONTENT_URI, ops.get(0).getUri());
        ContentProviderResult[] made = {new ContentProviderResult(Uri.withAppendedPath(RawContacts.CONTENT_URI, "7"))};
        List<String> rows = new ArrayList<>();
        for (ContentProviderOperation op : ops.subList(1, 4)) {
            ContentValues v = op.resolveValueBackReferences(made, 1);
            rows.add(op.getUri() + " " + v.get(ContactsContract.Data.RAW_CONTACT_ID) + " "
                    + v.get(ContactsContract.Data.MIMETYPE) + " " + v.get(ContactsContract.Data.DATA1));
        }
        String data = ContactsContract.Data.CONTENT_URI + " 7 ";
        assertEquals(Arrays.asList(data + StructuredName.CONTENT_ITEM_TYPE + " Carol",
                data + Phone.CONTENT_ITEM_TYPE + " 5550001",
                data + Email.CONTENT_ITEM_TYPE + " carol@example.com"), rows);
        assertEquals("Contact is successfully added", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addContactWithAllFieldsEmptyOnlyAsksForDetails() {
        ISOFT_AddContact a = Robolectric.buildActivity(ISOFT_AddContact.class).setup().get();
        a.findViewById(R.id.btn_add).performClick();
        assertEquals("Please enter Your detail", ShadowToast.getTextOfLatestToast());
        assertTrue(resolver.getContentProviderOperations(ContactsContract.AUTHORITY).isEmpty());
    }

    @Test
    public void contactScreenShowsTheContactCallsMessagesAndStarsIt() {
        starred();
        ISOFT_ViewContactActivity a = viewAnna();
        assertEquals("Anna", text(a, R.id.et_name));
        assertEquals("5551234", text(a, R.id.et_mobile));

        a.findViewById(R.id.call).performClick();
        Intent call = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5551234", call.getDataString());

        ImageView message = a.findViewById(R.id.massage);
        assertEquals(R.drawable.message, shadowOf(message.getDrawable()).getCreatedFromResId());
        message.performClick();
        Intent sms = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("5551234", sms.getStringExtra("address"));

        a.findViewById(R.id.favImage).performClick();
        assertEquals(Integer.valueOf(1), lastStarredWrite());
        assertEquals(R.drawable.unfourite, icon(a));
    }

    @Test
    public void favouriteTogglesThisContactWhateverOtherContactsAreStarred() {
        Rows rows = starred("Anna", "Xavier");
        ISOFT_ViewContactActivity a = viewAnna();
        assertEquals(R.drawable.unfourite, icon(a));

        a.findViewById(R.id.favImage).performClick();
        assertEquals(Integer.valueOf(0), lastStarredWrite());
        assertEquals(R.drawable.favourite, icon(a));

        // The provider now has only Xavier starred: the next tap stars Anna again.
        rows.setResults(new Object[][]{{"2", "Xavier", 1, 1}});
        a.findViewById(R.id.favImage).performClick();
        assertEquals(Integer.valueOf(1), lastStarredWrite());
        assertEquals(R.drawable.unfourite, icon(a));
    }
}
