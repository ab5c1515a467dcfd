/*
 * Robolectric tests of search, pinning from search, the pinned list and the full-text dialogs. The
 * tests reuse launch, rows, pickDate, showsText, stored and item from the other test classes.
 * search() types a word, taps the search icon and waits for the loading view to hide, because the
 * loader delivers its results asynchronously. The last tests call FragmentHelper and DBHandler
 * directly. They check case-sensitive matching, a quote in a stored date, and that a cursor opened
 * for a query is closed afterwards.
 */
package com.galvalix.onthisdaybangla;

import static com.galvalix.onthisdaybangla.AppStartTest.launch;
import static com.galvalix.onthisdaybangla.AppStartTest.rows;
import static com.galvalix.onthisdaybangla.DayScreenTest.VICTORY;
import static com.galvalix.onthisdaybangla.DayScreenTest.item;
import static com.galvalix.onthisdaybangla.DayScreenTest.pickDate;
import static com.galvalix.onthisdaybangla.DayScreenTest.showsText;
import static com.galvalix.onthisdaybangla.DayScreenTest.stored;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.galvalix.onthisdaybangla.Activity.ActivityMain;
import com.galvalix.onthisdaybangla.Helper.DBHandler;
import com.galvalix.onthisdaybangla.Helper.FragmentHelper;
import com.galvalix.onthisdaybangla.Model.PinnedItem;
import com.galvalix.onthisdaybangla.Util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Search, pinning a result, the pinned list, removal and a row read in full. */
@RunWith(RobolectricTestRunner.class)
public class SearchPinnedTest {

    /**
     * A search row is the Bangla day and month, a colon and space, then the event line. These two
     * rows are the expected matches for the year searched below.
     */
    static final String VICTORY_ROW = "১৬ ডিসেম্বর: " + VICTORY;
    static final String INDEPENDENCE_ROW = "২৬ মার্চ: ১৯৭১ - বাংলাদেশের স্বাধীনতা ঘোষণা করা হয়।";

    static ActivityMain open(int menuItem) {
        // launch() is followed by a menu click, and idling commits the fragment replace before any
        // view is looked up.
        ActivityMain activity = launch();
        shadowOf(activity).clickMenuItem(menuItem);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Types the word, taps search and idles the main looper until the loader has delivered. */
    static List<String> search(ActivityMain activity, String word) throws InterruptedException {
        ((EditText) activity.findViewById(R.id.editTextSearchWord)).setText(word);
        activity.findViewById(R.id.imageViewSearch).performClick();
        View loading = activity.findViewById(R.id.loading);
        // The loading view must appear as soon as the search icon is tapped, before any result
        // arrives.
        assertEquals(View.VISIBLE, loading.getVisibility());
        // The loader works off the main thread, so the loop sleeps and idles the looper up to 500
        // times 10 ms, about five seconds. If the view is still visible after that, the assert
        // below fails instead of the test hanging.
        for (int i = 0; i < 500 && loading.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.GONE, loading.getVisibility());
        return rows((ListView) activity.findViewById(R.id.listViewSearchList), R.id.textViewSearchEvent);
    }

    @Test
    public void searchListsMatchesOfEveryDayFile() throws Exception {
        ActivityMain activity = open(R.id.menuSearchEvents);
        List<String> found = search(activity, "১৯৭১");
        // The results are sorted because the order of matches from different day files is not
        // asserted.
        Collections.sort(found);
        assertEquals(Arrays.asList(VICTORY_ROW, INDEPENDENCE_ROW), found);
    }

    @Test
    public void emptyWordStartsNoSearchAndNoMatchEmptiesTheList() throws Exception {
        ActivityMain activity = open(R.id.menuSearchEvents);
        // An empty word must show its message and never create loader 0.
        activity.findViewById(R.id.imageViewSearch).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(showsText(activity.getWindow().getDecorView(), Constants.ToastMessage.EMPTY_SEARCH_WORD));
        assertNull(activity.getSupportLoaderManager().getLoader(0));
        // The Latin-letter word matches exactly one row. A word found nowhere gives an empty list
        // and the no-result message.
        assertEquals(1, search(activity, "UNESCO").size());
        assertEquals(0, search(activity, "কোথাও নেই").size());
        assertTrue(showsText(activity.getWindow().getDecorView(), Constants.ToastMessage.NO_RESULT_FOUND));
    }

    @Test
    public void pinnedSearchResultIsStoredOnceBesideTheSameDayScreenPin() throws Exception {
        ActivityMain activity = launch();
        pickDate(activity, 2025, 11, 16);
        ListView events = (ListView) activity.findViewById(R.id.listViewEventList);
        // The event is pinned from the day screen first, so the search pin below meets a stored
        // duplicate.
        events.getChildAt(rows(events, R.id.textViewEvent).indexOf(VICTORY)).findViewById(R.id.imageViewPinEvent).performClick();
        shadowOf(activity).clickMenuItem(R.id.menuSearchEvents);
        ShadowLooper.idleMainLooper();
        List<String> found = search(activity, "১৯৭১");
        ListView results = (ListView) activity.findViewById(R.id.listViewSearchList);
        // The same event is pinned again from search, and a new one is pinned too. Only the new
        // one may be added, so the search pin must store the same DD-MM date and text the day
        // screen did.
        results.getChildAt(found.indexOf(VICTORY_ROW)).findViewById(R.id.imageViewPinSearch).performClick();
        results.getChildAt(found.indexOf(INDEPENDENCE_ROW)).findViewById(R.id.imageViewPinSearch).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(showsText(activity.getWindow().getDecorView(), "এই তথ্যটি আপনার পছন্দের তালিকায় যুক্ত হয়েছে।"));
        assertEquals(Arrays.asList("16-12 " + VICTORY, "26-03 ১৯৭১ - বাংলাদেশের স্বাধীনতা ঘোষণা করা হয়।"), stored());
    }

    @Test
    public void pinnedListShowsStoredItemsAndRemovesTheTappedOne() {
        DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());
        db.addEvent(item("21-02", "প্রথম"));
        db.addEvent(item("16-12", "দ্বিতীয়"));
        // The third row is stored in resource-name form, yet the list must still show it as a
        // Bangla day and month. The rows appear in insertion order.
        db.addEvent(item("a01_01", "তৃতীয়"));
        ActivityMain activity = open(R.id.menuPinnedItems);
        ListView list = (ListView) activity.findViewById(R.id.listViewPinnedItemsList);
        assertEquals(Arrays.asList("২১ ফেব্রুয়ারি: প্রথম", "১৬ ডিসেম্বর: দ্বিতীয়", "০১ জানুয়ারি: তৃতীয়"),
                rows(list, R.id.textViewPinnedItemText));

        // Removal asks for confirmation first. Cancel must close the dialog and leave all three
        // rows stored.
        list.getChildAt(1).findViewById(R.id.imageViewRemovePinnedEvent).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(showsText(dialog.getWindow().getDecorView(), "আপনি নিশ্চিত ভাবে বাদ দিতে চান?"));
        dialog.findViewById(R.id.textViewDialogButtonCancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(3, stored().size());

        list.getChildAt(1).findViewById(R.id.imageViewRemovePinnedEvent).performClick();
        // OK deletes only the middle row, from both the database and the list. The remaining rows
        // keep their stored date forms unchanged.
        ShadowDialog.getLatestDialog().findViewById(R.id.textViewDialogButtonOk).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(showsText(activity.getWindow().getDecorView(), "তথ্যটি আপনার পছন্দের তালিকা থেকে বাদ দেয়া হয়েছে।"));
        assertEquals(Arrays.asList("21-02 প্রথম", "a01_01 তৃতীয়"), stored());
        assertEquals(Arrays.asList("২১ ফেব্রুয়ারি: প্রথম", "০১ জানুয়ারি: তৃতীয়"), rows(list, R.id.textViewPinnedItemText));
    }

    @Test
    public void tappedRowOpensTheFullTextWithACloseButton() throws Exception {
        // The text has leading and trailing spaces, and the dialog must show it trimmed.
        new DBHandler(RuntimeEnvironment.getApplication()).addEvent(item("16-12", "  পুরো লেখা "));
        ActivityMain activity = open(R.id.menuPinnedItems);
        shadowOf((ListView) activity.findViewById(R.id.listViewPinnedItemsList)).performItemClick(0);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(showsText(dialog.getWindow().getDecorView(), Constants.PINNED_ITEMS));
        assertTrue(showsText(dialog.getWindow().getDecorView(), "পুরো লেখা"));
        // The positive button closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());

        shadowOf(activity).clickMenuItem(R.id.menuSearchEvents);
        ShadowLooper.idleMainLooper();
        List<String> found = search(activity, "১৯৭১");
        // A search result's dialog shows the whole row, date prefix included, under the search
        // title with a close button.
        shadowOf((ListView) activity.findViewById(R.id.listViewSearchList)).performItemClick(found.indexOf(VICTORY_ROW));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(showsText(dialog.getWindow().getDecorView(), Constants.SEARCH_EVENT));
        assertTrue(showsText(dialog.getWindow().getDecorView(), VICTORY_ROW));
        assertTrue(showsText(dialog.getWindow().getDecorView(), "বন্ধ করুন"));
    }

    @Test
    public void searchResultListMatchesCaseSensitively() {
        // The helper is called directly, without the loader. Matching is case-sensitive, so the
        // lower-case word finds nothing.
        FragmentHelper helper = new FragmentHelper(RuntimeEnvironment.getApplication());
        assertEquals(Collections.singletonList("২১ ফেব্রুয়ারি: ২০০০ - ইউনেস্কোর (UNESCO) ঘোষণায় প্রথমবারের মতো আন্তর্জাতিক মাতৃভাষা দিবস পালিত হয়।"),
                helper.getSearchResultList("UNESCO"));
        assertEquals(0, helper.getSearchResultList("unesco").size());
    }

    @Test
    public void dbHandlerAddsFindsByQuotedDateAndDeletes() {
        DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());
        // A single quote in the date must not break the lookup by date. Only the exact date
        // matches, not 16-12.
        db.addEvent(item("16'12", "উদ্ধৃতি"));
        db.addEvent(item("16-12", "অন্য"));
        List<PinnedItem> quoted = db.getPinnedItemsByDate("16'12");
        assertEquals(1, quoted.size());
        assertEquals("উদ্ধৃতি", quoted.get(0).getEventText());
        // The item passed carries the id read back from the database, and deletePinnedItem reports
        // success with true.
        assertTrue(db.deletePinnedItem(quoted.get(0)));
        assertEquals(Collections.singletonList("16-12 অন্য"), stored());
        assertEquals(0, db.getPinnedItemsByDate("16'12").size());
    }

    @Test
    public void readingPinnedItemsClosesItsCursor() {
        final List<Cursor> cursors = new ArrayList<>();
        final String path = RuntimeEnvironment.getApplication().getDatabasePath("OnThisDayBangla").getPath();
        new DBHandler(RuntimeEnvironment.getApplication()).addEvent(item("16-12", "ক"));
        // This subclass opens the same database file with a cursor factory that records every
        // cursor created. The lookup must use exactly one cursor and close it before returning.
        DBHandler db = new DBHandler(RuntimeEnvironment.getApplication()) {
            @Override
            public SQLiteDatabase getWritableDatabase() {
                return SQLiteDatabase.openDatabase(path, (database, driver, table, query) -> {
                    Cursor cursor = new SQLiteCursor(driver, table, query);
                    cursors.add(cursor);
                    return cursor;
                }, SQLiteDatabase.OPEN_READWRITE);
            }
        };
        assertEquals(1, db.getPinnedItemsByDate("16-12").size());
        assertEquals(1, cursors.size());
        assertTrue(cursors.get(0).isClosed());
    }
}
