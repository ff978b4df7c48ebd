/*
 * Robolectric tests of the dialer's contact features, driven through its views against a fake
 * contacts table. Each test first registers contact rows with the helpers statically imported from
 * DialerTest and only then opens the activity, because the activity queries the contacts as it
 * opens. Clicks and touches are followed by idling the main looper, so work they post has run
 * before anything is read. Results come back as row strings from rows, as started intents, and as
 * preference values or static fields of ISOFT_Util. The last tests build the adapters and the
 * usage check directly, outside any screen.
 */
package com.belrenix.myphotophone;

import static com.belrenix.myphotophone.DialerTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrenix.myphotophone.data.ISOFT_CallLogAdapter;
import com.belrenix.myphotophone.data.ISOFT_DialingClass;
import com.belrenix.myphotophone.data.ISOFT_MainActivity;
import com.belrenix.myphotophone.data.ISOFT_SelectUser;
import com.belrenix.myphotophone.data.ISOFT_SelectUserAdapter;
import com.belrenix.myphotophone.data.ISOFT_SelectUserAdapter1;
import com.belrenix.myphotophone.data.ISOFT_SideBar;
import com.belrenix.myphotophone.data.ISOFT_StatsUtils;
import com.belrenix.myphotophone.data.ISOFT_Util;
import com.belrenix.myphotophone.data.ISOFT_ViewContactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The dialer's contact jobs: keypad suggestions, the contacts tab's lettered list, letter jump,
 * name search, opening a contact and the two far swipes.
 */
@RunWith(RobolectricTestRunner.class)
public class DialerContactsTest {

    /**
     * Ten contacts over nine first letters, with only A holding two, so the contacts tab shows
     * nineteen rows. The cursor must be set before open, which also grants every permission.
     */
    static ISOFT_MainActivity openWithContacts() {
        contacts("Adam", "5551234", "Anna", "5559876", "Bob", "4440000", "Carl", "333", "Dora", "444",
                "Eve", "555", "Finn", "666", "Gus", "777", "Hal", "888", "Ivy", "999");
        return open(true);
    }

    /** What each row shows: the letter of a header row, else the contact's name. */
    static List<String> rows(ListView list) {
        List<String> shown = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each row is built afresh with no view to reuse, so the result does not depend on
            // which rows happen to be laid out on screen.
            View row = adapter.getView(i, null, list);
            // The visibility of naemWise is the only header test here, so every expected list
            // below depends on it.
            boolean header = row.findViewById(R.id.naemWise).getVisibility() == View.VISIBLE;
            shown.add(((TextView) row.findViewById(header ? R.id.TextView01 : R.id.name)).getText().toString());
        }
        return shown;
    }

    @Test
    public void suggestionsNarrowAsDigitsAreTypedAndATapCalls() {
        ISOFT_MainActivity a = openWithContacts();
        ListView log = a.findViewById(R.id.log);
        // The suggestion list stays hidden while the typed number is empty.
        assertEquals(View.GONE, log.getVisibility());
        click(a, R.id.btnFive);
        assertEquals(View.VISIBLE, log.getVisibility());
        // One 5 keeps the three numbers that hold a 5 (Adam 5551234, Anna 5559876, Eve 555), in
        // name order; Bob's 4440000 and the rest drop out.
        assertEquals(List.of("Adam", "Anna", "Eve"), rows(log));
        click(a, R.id.btnFive, R.id.btnFive, R.id.btnNine);
        // With 5559 typed, only Anna's 5559876 still matches.
        assertEquals(List.of("Anna"), rows(log));
        // The tap dials the contact's full stored number, not the four typed digits.
        log.getAdapter().getView(0, null, log).performClick();
        Intent call = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5559876", call.getDataString());
        // Four deletes empty the four typed digits, which hides the list again.
        click(a, R.id.btndel, R.id.btndel, R.id.btndel, R.id.btndel);
        assertEquals(View.GONE, log.getVisibility());
    }

    @Test
    public void contactsTabListsContactsUnderLetterHeadersWithJumpAndSearch() {
        ISOFT_MainActivity a = openWithContacts();
        click(a, R.id.contactTab);
        assertEquals(View.VISIBLE, a.findViewById(R.id.contact).getVisibility());
        ListView list = a.findViewById(R.id.contacts_list);
        // A letter header goes before each group, so Adam and Anna share one A header: ten
        // contacts plus nine headers make nineteen rows.
        assertEquals(List.of("A", "Adam", "Anna", "B", "Bob", "C", "Carl", "D", "Dora", "E", "Eve",
                "F", "Finn", "G", "Gus", "H", "Hal", "I", "Ivy"), rows(list));

        ISOFT_SideBar bar = a.findViewById(R.id.sidrbar);
        // A touch at 3.5/26 of the bar's height is the middle of its fourth band of 26, and the
        // list jumps to position 7, the D header (A, Adam, Anna, B, Bob, C, Carl, D).
        touch(bar, MotionEvent.ACTION_DOWN, 5, bar.getHeight() * 3.5f / 26);
        idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.imageView3).getVisibility());
        assertEquals(7, list.getFirstVisiblePosition());

        ((EditText) a.findViewById(R.id.editText1)).setText("nn");
        assertEquals(List.of("Anna", "Finn"), rows(list));
        ((EditText) a.findViewById(R.id.editText1)).setText("");
        // Clearing the search restores all nineteen rows, headers included.
        assertEquals(19, list.getAdapter().getCount());
    }

    @Test
    public void tappingAContactOpensItAndAHeaderDoesNothing() {
        ISOFT_MainActivity a = openWithContacts();
        click(a, R.id.contactTab);
        ListView list = a.findViewById(R.id.contacts_list);
        // Child 0 is the A header, which starts nothing. All rows are laid out from the top, so
        // child and adapter positions agree.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertNull(next(a));
        // Child 4 is Bob, counting A, Adam, Anna, B, Bob.
        list.performItemClick(list.getChildAt(4), 4, 4);
        // The chosen contact reaches the opened screen through static fields of ISOFT_Util, not
        // through intent extras.
        assertEquals(ISOFT_ViewContactActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("Bob", ISOFT_Util.name);
        assertEquals("4440000", ISOFT_Util.number);
    }

    static void swipe(ListView list, int position, float fromX, float toX) {
        // getChildAt counts only laid-out rows, so the adapter position is shifted by the first
        // visible one; the touches cross the row's vertical middle.
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        float y = row.getTop() + row.getHeight() / 2f;
        // Down, move and up go to the list itself; idle then lets any work it posted run before
        // the caller checks.
        touch(list, MotionEvent.ACTION_DOWN, fromX, y);
        touch(list, MotionEvent.ACTION_MOVE, toX, y);
        touch(list, MotionEvent.ACTION_UP, toX, y);
        idle();
    }

    @Test
    public void farLeftSwipeTextsAndFarRightSwipeCalls() {
        ISOFT_MainActivity a = openWithContacts();
        click(a, R.id.contactTab);
        ListView list = a.findViewById(R.id.contacts_list);
        int w = list.getWidth();
        // Position 2 is Anna. A leftward move across 70% of the width opens messaging for her
        // number and shows a toast.
        swipe(list, 2, w * 0.9f, w * 0.2f);
        Intent sms = next(a);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("vnd.android-dir/mms-sms", sms.getType());
        assertEquals("5559876", sms.getStringExtra("address"));
        assertEquals("Message..", ShadowToast.getTextOfLatestToast());

        // Position 4 is Bob. A rightward move across 70% of the width calls him.
        swipe(list, 4, w * 0.1f, w * 0.8f);
        Intent call = next(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:4440000", call.getDataString());

        // A leftward move of only 30% of the width starts nothing.
        swipe(list, 2, w * 0.9f, w * 0.6f);
        assertNull(next(a));
    }

    @Test
    public void swipeTutorialShowsOnTheFirstVisitOnly() {
        ISOFT_MainActivity a = openWithContacts();
        click(a, R.id.contactTab);
        // The tutorial appears after a delay, so the looper is run forward 400 ms. The first visit
        // also stores iscontactfirst as false.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertFalse(prefs().getBoolean("iscontactfirst", true));
        android.view.ViewGroup decor = (android.view.ViewGroup) a.getWindow().getDecorView();
        int shown = decor.getChildCount();
        // The tutorial is the newest child of the window's decor view, and its first tap leaves it
        // in place.
        decor.getChildAt(shown - 1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertEquals(shown, decor.getChildCount());
        // The second tap, after another 400 ms, removes it.
        decor.getChildAt(shown - 1).performClick();
        assertEquals(shown - 1, decor.getChildCount());

        // Returning to the tab once the flag is stored adds nothing.
        click(a, R.id.dialerTab, R.id.contactTab);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        assertEquals(shown - 1, decor.getChildCount());
    }

    @Test
    public void emptyContactListsAttachToTheirListViews() {
        // Both adapters take an empty list without error; the count is read from the second, which
        // replaced the first.
        ListView list = new ListView(app());
        list.setAdapter(new ISOFT_SelectUserAdapter(new ArrayList<>(), app()));
        list.setAdapter(new ISOFT_SelectUserAdapter1(new ArrayList<>(), app()));
        assertEquals(0, list.getAdapter().getCount());
    }

    /** Runs the suggestion adapter's own filter and waits for its result on the main thread. */
    static void filter(ISOFT_SelectUserAdapter1 adapter, String query) throws InterruptedException {
        // Filtering runs off the main thread and posts its result to the main looper. The
        // one-element array lets the listener set the flag. The loop idles the looper every 10 ms,
        // up to 500 times (about five seconds); on timeout it simply returns and the caller's
        // assertions fail.
        boolean[] done = {false};
        adapter.getFilter().filter(query, count -> done[0] = true);
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            idle();
        }
    }

    @Test
    public void suggestionFilterShowsItsMatchesAndAnEmptyQueryBringsAllBack() throws Exception {
        // The three numbers differ: 555 matches Adam and Eve but not Bob's 4440000.
        ISOFT_SelectUserAdapter1 adapter = new ISOFT_SelectUserAdapter1(new ArrayList<>(List.of(
                new ISOFT_SelectUser("Adam", "Adam", null, "5551234", false),
                new ISOFT_SelectUser("Bob", "Bob", null, "4440000", false),
                new ISOFT_SelectUser("Eve", "Eve", null, "555", false))), app());
        ListView list = new ListView(app());
        list.setAdapter(adapter);
        filter(adapter, "555");
        assertEquals(List.of("Adam", "Eve"), rows(list));
        // Between two empty queries the adapter's own filter method is called with 444. The final
        // empty query still brings all three back in their first order.
        filter(adapter, "");
        adapter.filter("444");
        filter(adapter, "");
        assertEquals(List.of("Adam", "Bob", "Eve"), rows(list));
    }

    // Code no screen reaches: the call-log adapter and the usage-access check.

    @Test
    public void callLogAttachesEmptyAndDrawsAHiddenCaller() {
        // The adapter is built on an empty list that is filled afterwards. The test relies on the
        // adapter reading that same list, so that notifyDataSetChanged is enough for getView to
        // see the new call.
        List<ISOFT_DialingClass> calls = new ArrayList<>();
        ListView list = new ListView(app());
        ISOFT_CallLogAdapter adapter = new ISOFT_CallLogAdapter(calls, app());
        list.setAdapter(adapter);
        // This call has a null name and an empty number, and its row must show both as empty text.
        calls.add(new ISOFT_DialingClass(null, "", "MISSED", new Date(), "0", false));
        adapter.notifyDataSetChanged();
        View row = adapter.getView(0, null, list);
        assertEquals("", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("", ((TextView) row.findViewById(R.id.textView2)).getText().toString());
    }

    @Test
    public void usageAccessCheckFollowsTheGrant() {
        // The activity is only built, never created; it serves as the Context for the app-ops
        // lookup by this process's uid and the app's package.
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        AppOpsManager ops = (AppOpsManager) activity.getSystemService(Context.APP_OPS_SERVICE);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app().getPackageName(),
                AppOpsManager.MODE_IGNORED);
        // An ignored grant reads as not allowed, and an allowed one as allowed.
        assertFalse(ISOFT_StatsUtils.usageStatsCheckAllowed(activity));
        shadowOf(ops).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app().getPackageName(),
                AppOpsManager.MODE_ALLOWED);
        assertTrue(ISOFT_StatsUtils.usageStatsCheckAllowed(activity));
    }
}
