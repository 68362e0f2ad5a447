/*
 * Robolectric tests of MainActivity: the light or dark theme chosen from the saved night flag, the
 * toolbar title, the first fragment and its color argument, the share action and its toast when no
 * browser exists, the two drawer switches and what they save, the delayed drawer actions, and a
 * configuration change. start() builds, sets up and idles a new activity on each call and records
 * its controller. The default night mode lives in AppCompatDelegate for the whole process, so
 * every activity a test started is destroyed after it. Where a test restarts, the new activity
 * reads preferences written earlier in the same test, so the steps' order matters.
 */
package com.Pelnevel.aiimssolvedpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.SwitchCompat;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Records every controller a test starts, including those that come after a switch restart, so
     * that all of them can be torn down.
     */
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();
    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(controller);
        // Lets posted work, such as the first fragment commit, finish before the activity is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** A night mode change in a later test would otherwise recreate this test's activities. */
    @After
    public void destroyActivities() {
        for (ActivityController<MainActivity> each : started) {
            each.pause().stop().destroy();
        }
    }

    private static SharedPreferences prefs(String file) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    private static NavigationView navigation(MainActivity activity) {
        return activity.findViewById(R.id.navigationView);
    }

    private static SwitchCompat switchOf(MainActivity activity, int itemId) {
        // The switch is the action view of the drawer menu item; the cast fails if that item has
        // no SwitchCompat.
        return (SwitchCompat) navigation(activity).getMenu().findItem(itemId).getActionView();
    }

    private static Intent nextStarted(MainActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsLightWithTitleAndPaperListGivenTheColor() {
        MainActivity activity = start();
        // With no saved flag the activity picks the light theme and sets MODE_NIGHT_NO, which
        // stays in effect for later tests in the process.
        assertEquals(R.style.AppTheme, activity.getThemeResId());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertFalse(switchOf(activity, R.id.nightmode).isChecked());
        assertEquals("24 Years AIIMS Solved Papers",
                ((TextView) activity.findViewById(R.id.toolbarTitle)).getText().toString());
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.frame_main);
        assertTrue(fragment instanceof AiimsPapersFragment);
        assertEquals(0, fragment.getArguments().getInt("color", -1));
    }

    @Test
    public void savedNightFlagStartsDark() {
        // commit() writes at once, so the flag is already saved when start() reads it.
        prefs(AdConfig.NightmodeFile).edit().putBoolean(AdConfig.Nightmode, true).commit();
        MainActivity activity = start();
        assertEquals(R.style.AppThemeDark, activity.getThemeResId());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(switchOf(activity, R.id.nightmode).isChecked());
    }

    @Test
    public void shareOpensTheLinkOrToastsWithoutABrowser() {
        MainActivity activity = start();
        // clickMenuItem returns true only if the activity handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_share));
        Intent intent = nextStarted(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://amzn.to/2zlKSWk"), intent.getData());

        // From here, starting an activity that nothing resolves throws ActivityNotFoundException;
        // the share action catches it and shows the toast, and no intent is recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(activity).clickMenuItem(R.id.action_share);
        assertNull(nextStarted(activity));
        assertEquals("No Browser install , please install it ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void nightSwitchSavesTheFlagAndRestarts() {
        MainActivity activity = start();
        // setChecked calls the switch's listener at once: it saves the flag, sets the night mode,
        // starts a new MainActivity and finishes this one.
        switchOf(activity, R.id.nightmode).setChecked(true);
        assertTrue(prefs(AdConfig.NightmodeFile).getBoolean(AdConfig.Nightmode, false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertEquals(MainActivity.class.getName(), nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());

        // A second activity reads the saved true flag, so its switch starts checked and turning it
        // off reverses every step.
        MainActivity restarted = start();
        SwitchCompat night = switchOf(restarted, R.id.nightmode);
        assertTrue(night.isChecked());
        night.setChecked(false);
        assertFalse(prefs(AdConfig.NightmodeFile).getBoolean(AdConfig.Nightmode, true));
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(MainActivity.class.getName(), nextStarted(restarted).getComponent().getClassName());
        assertTrue(restarted.isFinishing());
    }

    @Test
    public void horizontalSwitchSavesOnAndOffUnderOneKey() {
        MainActivity activity = start();
        SwitchCompat horizontal = switchOf(activity, R.id.horizontalmode);
        assertFalse(horizontal.isChecked());
        horizontal.setChecked(true);
        // The horizontal file stores its flag under the same key as the night file,
        // AdConfig.Nightmode.
        assertTrue(prefs(AdConfig.HorizontalModeFile).getBoolean(AdConfig.Nightmode, false));

        // A new activity reads the saved flag, so the switch starts checked here.
        horizontal = switchOf(start(), R.id.horizontalmode);
        assertTrue(horizontal.isChecked());
        horizontal.setChecked(false);
        assertFalse(prefs(AdConfig.HorizontalModeFile).getBoolean(AdConfig.Nightmode, true));
    }

    /** Taps a drawer item with the drawer open, checks it starts closing, then waits out the delay. */
    private Intent selectDrawerItem(int itemId) {
        MainActivity activity = start();
        DrawerLayout drawer = activity.findViewById(R.id.drawerLayout);
        // Opens the drawer without animation, so it is fully open before the item is chosen.
        drawer.openDrawer(Gravity.START, false);
        // A one-element array lets the anonymous listener record the latest drawer state.
        int[] drawerState = {DrawerLayout.STATE_IDLE};
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                drawerState[0] = newState;
            }
        });
        // Choosing the item closes the drawer, which moves it to SETTLING, and delays the action
        // on the main looper.
        navigation(activity).getMenu().performIdentifierAction(itemId, 0);
        assertEquals(DrawerLayout.STATE_SETTLING, drawerState[0]);
        // Nothing has started after 400 ms but something has after 500 ms, so the delay is more
        // than 400 ms and at most 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(nextStarted(activity));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return nextStarted(activity);
    }

    @Test
    public void drawerItemsOpenPrivacyRatingAndCorrectionMail() {
        Intent privacy = selectDrawerItem(R.id.myprivacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse("https://publisher.example/home"), privacy.getData());
        // CustomTabsIntent always puts a session extra in its intent, so its presence shows the
        // page opens as a Custom Tab.
        assertTrue(privacy.hasExtra(CustomTabsIntent.EXTRA_SESSION));

        Intent rate = selectDrawerItem(R.id.rate_us);
        assertEquals(Uri.parse("market://details?id=com.Pelnevel.aiimssolvedpapers"), rate.getData());
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        // Masking with the three flags checks that all of them are set and ignores any other
        // flags.
        assertEquals(flags, rate.getFlags() & flags);

        Intent chooser = selectDrawerItem(R.id.correction);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Send email...", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The mail intent is wrapped in a chooser and is read back from the chooser's
        // EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.fromParts("mailto", "contact@publisher.example", null), mail.getData());
        assertEquals("Aiims Solved Papers", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void rateFallsBackToTheWebListingWithoutAStore() {
        String web = "http://play.google.com/store/apps/details?id=com.Pelnevel.aiimssolvedpapers";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertEquals(Uri.parse(web), selectDrawerItem(R.id.rate_us).getData());
    }

    @Test
    public void configurationChangeReachesTheDrawerToggle() {
        MainActivity activity = start();
        Configuration landscape = new Configuration(activity.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // Robolectric recreates the activity unless its manifest declares it handles the change,
        // so getting the same instance back shows onConfigurationChanged was called.
        controller.configurationChange(landscape);
        assertSame(activity, controller.get());
    }
}
