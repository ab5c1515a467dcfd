/*
 * Robolectric tests of starting the app and of the main menu. launch() resolves the launcher
 * intent through the package manager and drives ActivityMain through its whole start-up. rows()
 * reads each list row's text through the adapter. The other test classes import both helpers
 * statically. The tests check the day screen header and list against today's raw day file, the
 * bottom bar's visibility under different network states, and that each menu item reaches its
 * fragment or activity with the right title.
 */
package com.galvalix.onthisdaybangla;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.galvalix.onthisdaybangla.Activity.ActivityContactUs;
import com.galvalix.onthisdaybangla.Activity.ActivityMain;
import com.galvalix.onthisdaybangla.Activity.ActivitySettings;
import com.galvalix.onthisdaybangla.Fragment.FragmentOnThisDay;
import com.galvalix.onthisdaybangla.Fragment.FragmentPinnedItems;
import com.galvalix.onthisdaybangla.Fragment.FragmentSearchEvents;
import com.galvalix.onthisdaybangla.Util.Utility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** Opening the app from the launcher, and the menu. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    /** Starts the activity that the manifest's MAIN/LAUNCHER intent resolves to. */
    static ActivityMain launch() {
        // setPackage limits the query to this app's own manifest, so other installed launchers
        // cannot be matched.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        // Exactly one launcher activity is expected. None or two fails here, before anything is
        // started.
        assertEquals(1, found.size());
        // The activity is started with the resolved component, the way the home screen would start
        // it.
        Intent start = new Intent(main).setClassName(found.get(0).activityInfo.packageName, found.get(0).activityInfo.name);
        ActivityController<ActivityMain> controller = Robolectric.buildActivity(ActivityMain.class, start);
        // setup() runs create, start, resume and makes the activity visible.
        ActivityMain activity = controller.setup().get();
        // Idling runs work posted during start-up, such as the fragment commit from onCreate, so
        // the day screen exists before any assertion.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The text of each row of a list, read from the row view that the adapter builds. */
    static List<String> rows(ListView list, int textId) {
        List<String> texts = new ArrayList<>();
        // getView is called with a null convertView, so a fresh row is built for every position,
        // including rows not laid out on screen. Every row must contain textId, or findViewById
        // returns null and the read fails.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            TextView text = (TextView) list.getAdapter().getView(i, null, list).findViewById(textId);
            texts.add(text.getText().toString());
        }
        return texts;
    }

    @Test
    public void launcherOpensTheDayScreenWithTodaysEvents() throws Exception {
        ActivityMain activity = launch();
        // After launch the title is expected to be the day screen's title, the same one the menu
        // test checks last.
        assertEquals("ইতিহাসের এই দিনে", activity.getTitle().toString());
        String today = Utility.getCurrentDate();
        TextView header = (TextView) activity.findViewById(R.id.textViewDate);
        // The header is today's DD-MM-YYYY converted to Bangla digits, then a comma and space,
        // then the Bangla weekday name.
        assertEquals(Utility.getBanglaDate(today) + ", " + Utility.getBanglaDayNameByDate(today), header.getText().toString());
        // The pattern checks that only Bangla digits appear: two, a dash, two, a dash, four, then
        // a comma and a day name with no spaces.
        assertTrue(header.getText().toString().matches("[০-৯]{2}-[০-৯]{2}-[০-৯]{4}, \\S+"));
        String[] dm = today.split("-");
        // Day files are raw resources named "a" + DD + "_" + MM. getIdentifier returns 0 when
        // today has no file, so the expected list stays empty and an empty screen is required.
        int id = activity.getResources().getIdentifier("a" + dm[0] + "_" + dm[1], "raw", activity.getPackageName());
        List<String> expected = new ArrayList<>();
        if (id != 0) {
            // Each line of the file, trimmed, is one expected row, in file order.
            java.util.Scanner scanner = new java.util.Scanner(activity.getResources().openRawResource(id), "UTF-8");
            while (scanner.hasNextLine()) expected.add(scanner.nextLine().trim());
        }
        ListView list = (ListView) activity.findViewById(R.id.listViewEventList);
        assertEquals(expected, rows(list, R.id.textViewEvent));
        // With Robolectric's default network state the bottom bar is expected to be shown.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.linearLayoutBottom).getVisibility());
    }

    @Test
    public void adBarIsHiddenOffline() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            // Mobile and Wi-Fi are both reported disconnected, so the bottom bar must be GONE, not
            // merely invisible.
            shadowOf(network).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                    type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        assertEquals(View.GONE, launch().findViewById(R.id.linearLayoutBottom).getVisibility());
    }

    @Test
    public void adBarShowsOnWifiWithoutAMobileRadio() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null mobile entry stands for a device with no mobile radio. A connected Wi-Fi must
        // still count as online, and the check must not fail on the missing entry.
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(View.VISIBLE, launch().findViewById(R.id.linearLayoutBottom).getVisibility());
        assertTrue(Utility.checkIfInternetIsAvailable(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void menuReachesEachScreen() {
        ActivityMain activity = launch();
        // These three arrays are read in parallel by index. The order ends on the day screen, so
        // every click changes which fragment is shown.
        int[] fragmentItems = {R.id.menuSearchEvents, R.id.menuPinnedItems, R.id.menuOnThisDay};
        Class<?>[] fragments = {FragmentSearchEvents.class, FragmentPinnedItems.class, FragmentOnThisDay.class};
        String[] titles = {"অনুসন্ধান", "পছন্দের তালিকা", "ইতিহাসের এই দিনে"};
        for (int i = 0; i < fragmentItems.length; i++) {
            // clickMenuItem returns what onOptionsItemSelected returned, which is true for every
            // handled id.
            assertTrue(shadowOf(activity).clickMenuItem(fragmentItems[i]));
            // Idling lets the replace transaction commit before the container is read.
            ShadowLooper.idleMainLooper();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.container);
            assertEquals(fragments[i], shown.getClass());
            assertEquals(titles[i], activity.getTitle().toString());
        }
        int[] activityItems = {R.id.menuSettings, R.id.menuContactUs};
        @SuppressWarnings("unchecked")
        Class<? extends Activity>[] activities = new Class[]{ActivitySettings.class, ActivityContactUs.class};
        for (int i = 0; i < activityItems.length; i++) {
            assertTrue(shadowOf(activity).clickMenuItem(activityItems[i]));
            // getNextStartedActivity returns the intent the click started, and the check is on its
            // component's class.
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(activities[i].getName(), started.getComponent().getClassName());
            // The started screen is built from that same intent to prove it opens and shows its
            // toolbar.
            Activity screen = Robolectric.buildActivity(activities[i], started).setup().get();
            assertTrue(screen.findViewById(R.id.toolbar).isShown());
        }
    }
}
