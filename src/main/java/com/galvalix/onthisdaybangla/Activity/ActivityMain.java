/*
 * Runs every screen of the app from one activity. onCreate installs the toolbar as the action bar
 * and puts the day screen into R.id.container, but only on a fresh start. After that, each menu
 * choice either swaps the fragment in that container or starts a separate activity on top. The
 * container is the only state the screens share here, and showFragment is the only place that
 * changes it.
 */
package com.galvalix.onthisdaybangla.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.galvalix.onthisdaybangla.Fragment.FragmentOnThisDay;
import com.galvalix.onthisdaybangla.Fragment.FragmentPinnedItems;
import com.galvalix.onthisdaybangla.Fragment.FragmentSearchEvents;
import com.galvalix.onthisdaybangla.R;

/**
 * The launcher: a toolbar over a container that opens on the day screen. The options menu swaps
 * in the search and pinned-list screens, or opens the settings and contact screens.
 */
public class ActivityMain extends AppCompatActivity {

    /**
     * Set once in onCreate. It must become the support action bar before the menu is inflated, or
     * the options menu has no bar to appear in.
     */
    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // A null bundle means a first start. On recreation the fragment manager restores whatever
        // fragment was in the container. Adding one here too would throw that away and reset the
        // user to the day screen.
        if (savedInstanceState == null) {
            showFragment(FragmentOnThisDay.newInstance());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Returning true is what makes the inflated menu show; false would hide it.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each fragment item builds a new instance. Choosing the screen already shown therefore
        // resets it instead of keeping its state. Handled ids return true, and any other id falls
        // through to the superclass below.
        switch (item.getItemId()) {
            case R.id.menuOnThisDay:
                showFragment(FragmentOnThisDay.newInstance());
                return true;
            case R.id.menuSearchEvents:
                showFragment(FragmentSearchEvents.newInstance());
                return true;
            case R.id.menuPinnedItems:
                showFragment(FragmentPinnedItems.newInstance());
                return true;
            case R.id.menuSettings:
                // Settings and contact run as their own activities stacked above this one, so the
                // fragment in the container is left as it was.
                startActivity(new Intent(this, ActivitySettings.class));
                return true;
            case R.id.menuContactUs:
                startActivity(new Intent(this, ActivityContactUs.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment the container holds. The transaction is not added to
        // the back stack, so Back leaves the activity instead of stepping through earlier screens.
        // commit is asynchronous and runs on the main looper later, which is why the tests idle
        // the looper after each menu click.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }
}
