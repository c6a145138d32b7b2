/*
 * Tests MoreGameUtils, which opens another game's page from an Activity. Each test reads the
 * started intents back from Robolectric's shadow activity. downloadGameByPackageID chooses a link
 * from a package id and a channel name, matching the channel without regard to case, and starts
 * nothing when either one is unknown. gotoPlayStoreByPID starts a market URI aimed at the store
 * app package. When no activity can take that intent it falls back to the web page, and an empty
 * id starts nothing.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MoreGameUtilsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    /**
     * The shadow records each started intent, getNextStartedActivity takes them off in order, and
     * it returns null once none are left.
     */
    private final ShadowActivity shadow = shadowOf(activity);

    @Test
    public void downloadOpensTheGamesLinkForTheChannelIgnoringCase() {
        // The channel is passed in mixed case while the expected link is lower case, which shows
        // that case is ignored.
        MoreGameUtils.downloadGameByPackageID(activity, "com.ze.dm2", "TapTap");
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://www.taptap.com/app/130634", intent.getDataString());

        // The "gp" channel yields a market URI built from the package id rather than a fixed link.
        MoreGameUtils.downloadGameByPackageID(activity, "com.ze.blq", "gp");
        assertEquals("market://details?id=com.ze.blq", shadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void downloadStartsNothingForAnUnknownChannelOrGame() {
        // These calls cover a known game with an unknown channel and an unknown package under two
        // other channels, and none of them may start anything.
        MoreGameUtils.downloadGameByPackageID(activity, "com.ze.dm1", "other");
        MoreGameUtils.downloadGameByPackageID(activity, "com.other", "4399");
        MoreGameUtils.downloadGameByPackageID(activity, "com.other", "3839");
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void playStoreOpensTheStoreApp() {
        MoreGameUtils.gotoPlayStoreByPID(activity, "com.ze.byz");
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.ze.byz", intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());
        // The mask tests only the new-task bit, so other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void playStoreFallsBackToTheWebPageWithoutTheStoreApp() {
        String web = "http://play.google.com/store/apps/details?id=com.ze.byz";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only a browser is registered, and only for the web URI, so the intent aimed at the store
        // app resolves to nothing.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        // With activity checking on, starting an intent that no activity resolves fails, and that
        // failure is what forces the fallback.
        shadowOf(activity.getApplication()).checkActivities(true);

        MoreGameUtils.gotoPlayStoreByPID(activity, "com.ze.byz");
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(web, intent.getDataString());
        // The fallback intent targets no package, so any app that handles the web URI can open it.
        assertNull(intent.getPackage());
        // Exactly one intent is recorded: the web one, not the failed store attempt.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void playStoreStartsNothingForAnEmptyId() {
        MoreGameUtils.gotoPlayStoreByPID(activity, "");
        assertNull(shadow.getNextStartedActivity());
    }
}
