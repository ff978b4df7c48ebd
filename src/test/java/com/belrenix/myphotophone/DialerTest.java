/*
 * Robolectric tests of the dialer screen, plus the helpers that the contact tests import
 * statically. Contacts are fed as a fake cursor registered on the application's content resolver
 * for the phone table. open builds the activity with permissions optionally granted, overlays
 * allowed and AsyncTask work run inline. Tests then act through clicks and touches, each followed
 * by idling the main looper. Outcomes are read from consumed started intents, toasts, dialogs,
 * broadcasts, default shared preferences and static fields. Permission tests open without grants
 * and reply through answer, which must find the request as the next started activity.
 */
package com.belrenix.myphotophone;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.belrenix.myphotophone.data.ISOFT_AddContact;
import com.belrenix.myphotophone.data.ISOFT_AllTheme;
import com.belrenix.myphotophone.data.ISOFT_DefaultBackground;
import com.belrenix.myphotophone.data.ISOFT_MainActivity;
import com.belrenix.myphotophone.data.ISOFT_ServiceFloating;
import com.belrenix.myphotophone.data.ISOFT_SpeedDialer;
import com.belrenix.myphotophone.data.ISOFT_Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The dialer (ISOFT_MainActivity) opened as the start screen opens it: keypad, speed dial, add
 * contact, settings tab, floating button and the permission paths. Contacts are rows of the
 * phone table that the contacts provider would return for the activity's query.
 */
@RunWith(RobolectricTestRunner.class)
public class DialerTest {
    /**
     * The order matters: answer checks that the request names exactly these, in this order, and
     * grants or refuses them all together.
     */
    static final String[] PERMS = {READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, READ_CONTACTS, WRITE_CONTACTS, CALL_PHONE};

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The dialer keeps its settings in these default preferences; tests both seed and check them
     * here.
     */
    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app());
    }

    /** Contacts as name, number pairs, already in the query's name order. */
    static void contacts(String... nameNumber) {
        // One row per pair; an odd last name without a number is dropped by the integer division.
        Object[][] rows = new Object[nameNumber.length / 2][];
        for (int i = 0; i < rows.length; i++) {
            // The id is the row index as text and the photo is always null. Rows keep the given
            // order, as nothing here sorts them.
            rows[i] = new Object[]{"" + i, nameNumber[2 * i], nameNumber[2 * i + 1], null};
        }
        RoboCursor cursor = new RoboCursor();
        cursor.setColumnNames(Arrays.asList(Phone.CONTACT_ID, Phone.DISPLAY_NAME, Phone.NUMBER, Phone.PHOTO_URI));
        cursor.setResults(rows);
        // Only Phone.CONTENT_URI is answered. Calling with no pairs still registers an empty
        // cursor, so the activity's query finds zero rows.
        shadowOf(app().getContentResolver()).setCursor(Phone.CONTENT_URI, cursor);
    }

    /** Opens the dialer; the background tasks run on the main looper's turn. */
    static ISOFT_MainActivity open(boolean granted) {
        if (granted) {
            // Without a grant, the activity's permission request stays pending until answer
            // replies.
            shadowOf(app()).grantPermissions(PERMS);
        }
        // Overlays and the inline executor are set before the activity is built, since it starts
        // its work while opening. Each AsyncTask's background part then runs at once, and idle
        // delivers what it posted.
        ShadowSettings.setCanDrawOverlays(true);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // setup runs create, start, resume and makes the activity visible, so its views are laid
        // out before tests touch them.
        ISOFT_MainActivity a = Robolectric.buildActivity(ISOFT_MainActivity.class).setup().get();
        idle();
        return a;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(ISOFT_MainActivity a, int... ids) {
        // The looper is idled only once, after the last click, so work posted by earlier clicks
        // runs only then.
        for (int id : ids) {
            a.findViewById(id).performClick();
        }
        idle();
    }

    static Intent next(ISOFT_MainActivity a) {
        // Pops the oldest started activity not yet read, or null when none is left. Each intent is
        // seen once, so tests check that nothing started with assertNull.
        return shadowOf(a).getNextStartedActivity();
    }

    static String text(ISOFT_MainActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void touch(View v, int action, float x, float y) {
        // Down and event times are both zero. The event goes to the view itself, not through the
        // window, and is recycled after dispatch.
        MotionEvent e = MotionEvent.obtain(0, 0, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void keypadTypesDeletesAndCalls() {
        contacts();
        ISOFT_MainActivity a = open(true);
        // Keys append in press order, star and hash included.
        click(a, R.id.btnFive, R.id.btnFive, R.id.btnZero, R.id.btnAterisk, R.id.btnHash, R.id.btnNine);
        assertEquals("550*#9", text(a, R.id.edtPhoneNumber));
        // del drops only the last character.
        click(a, R.id.btndel);
        assertEquals("550*#", text(a, R.id.edtPhoneNumber));
        click(a, R.id.btnCall);
        Intent call = next(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number goes into the tel URI exactly as typed.
        assertEquals("tel:550*#", call.getDataString());
        // A long press on del clears the whole field.
        a.findViewById(R.id.btndel).performLongClick();
        assertEquals("", text(a, R.id.edtPhoneNumber));

        // The second keypad (photo keys) types into its own field and calls from it.
        click(a, R.id.img_sevenr, R.id.img_oner, R.id.btnCallT);
        assertEquals("71", text(a, R.id.edtPhoneNumber1));
        // The call carries the second field's digits.
        assertEquals("tel:71", next(a).getDataString());
    }

    @Test
    public void eachKeyPressReleasesThePreviousKeySound() {
        contacts();
        ISOFT_MainActivity a = open(true);
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // The provider lets the shadow players accept any source, and the listener records each
        // player as it is created. Both are set after open, so only the key presses below are
        // counted.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // There is one player per press, and each new press releases the previous player, so only
        // the last stays out of END.
        click(a, R.id.btnOne, R.id.btnTwo, R.id.img_oner);
        assertEquals(3, players.size());
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
        assertNotEquals(ShadowMediaPlayer.State.END, players.get(2).getState());
    }

    @Test
    public void longPressCallsTheSpeedDialNumberOfThatDigit() {
        contacts();
        // Speed-dial numbers are read from one preference key per digit, here three and ningh;
        // commit stores them before the activity opens.
        prefs().edit().putString("three", "5550003").putString("ningh", "5550009").commit();
        ISOFT_MainActivity a = open(true);
        a.findViewById(R.id.btnThree).performLongClick();
        Intent call = next(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550003", call.getDataString());
        // img_ninieer, a key of the second keypad, uses the number stored under ningh.
        a.findViewById(R.id.img_ninieer).performLongClick();
        assertEquals("tel:5550009", next(a).getDataString());
        // Four has no stored number, so nothing starts.
        a.findViewById(R.id.btnFour).performLongClick();
        assertNull(next(a));
    }

    @Test
    public void addContactTakesTheTypedNumberAndNeedsOne() {
        contacts();
        ISOFT_MainActivity a = open(true);
        click(a, R.id.addContact);
        // With an empty field only the toast appears.
        assertEquals("Please first enter valid number", ShadowToast.getTextOfLatestToast());
        assertNull(next(a));
        click(a, R.id.btnOne, R.id.btnTwo, R.id.addContact);
        assertEquals(ISOFT_AddContact.class.getName(), next(a).getComponent().getClassName());
        // The typed number is handed over through ISOFT_Util.contactNumber, not through the
        // intent.
        assertEquals("12", ISOFT_Util.contactNumber);
    }

    @Test
    public void settingsTogglesAndSoundChoiceAreKept() {
        contacts();
        ISOFT_MainActivity a = open(true);
        click(a, R.id.settingTab);
        assertEquals(View.VISIBLE, a.findViewById(R.id.setting).getVisibility());
        // Both toggles start off, so one click each turns them on.
        click(a, R.id.sound, R.id.shorcut);
        Spinner spinner = a.findViewById(R.id.spinner2);
        // The selection is stored as sound_set only after the looper delivers the selection event.
        spinner.setSelection(3);
        idle();
        assertTrue(prefs().getBoolean("sound", false));
        assertTrue(prefs().getBoolean("shorcutEffect", false));
        assertEquals(3, prefs().getInt("sound_set", 0));
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        click(a, R.id.btnOne);
        assertEquals("1", text(a, R.id.edtPhoneNumber));
        // With sound on, a key press starts a player on the chosen sound: selection 3 picks
        // R.raw.sound4.
        assertEquals(R.raw.sound4, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // Turning shorcut on broadcasts a launcher shortcut install whose intent targets
        // ISOFT_MainActivity.
        Intent install = lastBroadcast();
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", install.getAction());
        assertEquals(ISOFT_MainActivity.class.getName(),
                ((Intent) install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());

        // A second activity reads the three settings back from preferences.
        ISOFT_MainActivity again = open(true);
        assertTrue(((ToggleButton) again.findViewById(R.id.sound)).isChecked());
        assertTrue(((ToggleButton) again.findViewById(R.id.shorcut)).isChecked());
        assertEquals(3, ((Spinner) again.findViewById(R.id.spinner2)).getSelectedItemPosition());
        // Clicking both toggles again stores false, and the last broadcast is then the matching
        // uninstall.
        click(again, R.id.sound, R.id.shorcut);
        assertFalse(prefs().getBoolean("sound", true));
        assertFalse(prefs().getBoolean("shorcutEffect", true));
        assertEquals("com.android.launcher.action.UNINSTALL_SHORTCUT", lastBroadcast().getAction());
    }

    @Test
    public void settingsRowsOpenThemeBackgroundAndSpeedDialScreens() {
        contacts();
        ISOFT_MainActivity a = open(true);
        // Each check consumes its intent through next, so the next check sees only the screen just
        // opened.
        click(a, R.id.settingTab, R.id.settingThe);
        assertEquals(ISOFT_AllTheme.class.getName(), next(a).getComponent().getClassName());
        click(a, R.id.defaultbackgroumd);
        assertEquals(ISOFT_DefaultBackground.class.getName(), next(a).getComponent().getClassName());
        click(a, R.id.speedDialer);
        assertEquals(ISOFT_SpeedDialer.class.getName(), next(a).getComponent().getClassName());
    }

    static Intent lastBroadcast() {
        // Returns the newest broadcast the application sent; it throws if none was sent.
        List<Intent> sent = shadowOf(app()).getBroadcastIntents();
        return sent.get(sent.size() - 1);
    }

    @Test
    public void opacityBarDimsTheKeypadAndIsKept() {
        contacts();
        ISOFT_MainActivity a = open(true);
        click(a, R.id.settingTab);
        SeekBar bar = a.findViewById(R.id.seekBar1);
        // With nothing stored, the bar starts at 255, its full value.
        assertEquals(255, bar.getProgress());
        // A press and release at a third of the width moves the bar. The exact value depends on
        // the bar's padding, so only its range is checked.
        touch(bar, MotionEvent.ACTION_DOWN, bar.getWidth() / 3f, bar.getHeight() / 2f);
        touch(bar, MotionEvent.ACTION_UP, bar.getWidth() / 3f, bar.getHeight() / 2f);
        int progress = bar.getProgress();
        assertTrue(progress > 0 && progress < 255);
        // imageView4 gets progress/255 as alpha: a progress of 85 gives about 0.333.
        assertEquals(progress / 255f, a.findViewById(R.id.imageView4).getAlpha(), 0.001f);
        assertEquals(progress, prefs().getInt("transparentBlackbg", 255));
        // A newly opened dialer restores the bar from transparentBlackbg.
        assertEquals(progress, ((SeekBar) open(true).findViewById(R.id.seekBar1)).getProgress());
    }

    @Test
    public void floatingButtonServiceShowsItsViewThatOpensTheDialer() {
        contacts();
        // The floating-button toggle starts its service only when accessibility is on and this
        // package's .Helper service is among the enabled ones.
        Settings.Secure.putInt(app().getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 1);
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES,
                app().getPackageName() + "/.Helper");
        ISOFT_MainActivity a = open(true);
        click(a, R.id.settingTab, R.id.ServiceOnOff);
        assertTrue(prefs().getBoolean("ServiceOnOff", false));
        // The started service is only recorded, so it is built and created below from that same
        // intent.
        Intent start = shadowOf(app()).getNextStartedService();
        assertEquals(ISOFT_ServiceFloating.class.getName(), start.getComponent().getClassName());

        ServiceController<ISOFT_ServiceFloating> service = Robolectric.buildService(ISOFT_ServiceFloating.class, start).create();
        ShadowWindowManagerImpl wm = (ShadowWindowManagerImpl) shadowOf((WindowManager) app().getSystemService(Context.WINDOW_SERVICE));
        // The service exposes its button as a static field, and creating the service adds it to
        // the window manager.
        View button = ISOFT_ServiceFloating.mMouseView;
        assertTrue(wm.getViews().contains(button));
        button.performClick();
        Intent dialer = shadowOf(app()).getNextStartedActivity();
        assertEquals(new ComponentName(app(), ISOFT_MainActivity.class), dialer.getComponent());
        // Android needs FLAG_ACTIVITY_NEW_TASK when a service starts an activity.
        assertTrue((dialer.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Turning the toggle off only hides the button and clears ServiceOnOff. The view leaves
        // the window manager only when the service is destroyed.
        click(a, R.id.ServiceOnOff);
        assertEquals(View.GONE, button.getVisibility());
        assertFalse(prefs().getBoolean("ServiceOnOff", true));
        service.destroy();
        assertFalse(wm.getViews().contains(button));
    }

    @Test
    public void floatingButtonWithoutAccessibilityOffersItsSettings() {
        contacts();
        ISOFT_MainActivity a = open(true);
        click(a, R.id.settingTab, R.id.ServiceOnOff);
        // Without the accessibility settings, no service starts and a dialog is shown instead.
        assertNull(shadowOf(app()).getNextStartedService());
        ShadowDialog.getLatestDialog().findViewById(R.id.intent_accessibility).performClick();
        assertEquals(Settings.ACTION_ACCESSIBILITY_SETTINGS, next(a).getAction());
        // The dialog's intent_accessibility view opens the accessibility settings and dismisses
        // the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * This is an extra key of the intent that Android's permission request starts as an activity,
     * and answer builds its reply with the same key.
     */
    static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";

    /** The system's permission screen answers the dialer's request with one result for all. */
    static void answer(ISOFT_MainActivity a, int result) {
        // The request must be the next unread started activity; otherwise the checks here fail.
        Intent ask = next(a);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        assertEquals(Arrays.asList(PERMS), Arrays.asList(ask.getStringArrayExtra(NAMES)));
        int[] results = new int[PERMS.length];
        Arrays.fill(results, result);
        // The reply goes back through the activity's result path, which hands it on as the
        // permission result. idle then runs what the dialer posts in response.
        shadowOf(a).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(NAMES, PERMS)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results));
        idle();
    }

    @Test
    public void permissionsAreAskedAndSetUpFollowsTheGrant() {
        contacts("Ann", "5551234");
        ISOFT_MainActivity a = open(false);
        ListView list = a.findViewById(R.id.contacts_list);
        // Until the grant, the contacts list has no adapter.
        assertNull(list.getAdapter());
        answer(a, PackageManager.PERMISSION_GRANTED);
        // One contact makes two rows: the A header and Ann.
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void refusalWithRationaleAsksAgainOrCloses() {
        contacts();
        ISOFT_MainActivity a = open(false);
        // A rationale for CALL_PHONE makes the refusal show the platform AlertDialog.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(CALL_PHONE, true);
        answer(a, PackageManager.PERMISSION_DENIED);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Service Permissions are required for this app", shadowOf(dialog).getMessage().toString());
        // Asking again sends a fresh request, which is refused again. The dialog comes back and
        // the activity stays open.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        answer(a, PackageManager.PERMISSION_DENIED);
        assertFalse(a.isFinishing());
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }

    @Test
    public void refusalWithoutRationaleOffersAppSettings() {
        contacts();
        ISOFT_MainActivity a = open(false);
        answer(a, PackageManager.PERMISSION_DENIED);
        // With no rationale, the dialer shows an androidx AlertDialog instead; a cast to the
        // platform class would fail here.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = next(a);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The positive button opens this package's app details settings and leaves the dialer
        // open.
        assertEquals("package:" + app().getPackageName(), settings.getDataString());
        assertFalse(a.isFinishing());
    }
}
