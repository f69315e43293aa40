/*
 * Robolectric tests for the start screen. setUp clears the shared typeface and opens a fresh
 * activity, so each test sees the screen load it again. click finds the first view whose text
 * matches a button label, clicks it and returns the intent it started, if any. The tests cover the
 * layout, the storage permission request, the four buttons, and the toast shown when no app can
 * handle the store link.
 */
package com.valrelin.videoeditorwithmusic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    private StartActivity activity;

    @Before
    public void setUp() {
        AppConstants.typeface = null;
        activity = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent click(String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Only the first match is clicked, so each label must be unique on the screen.
        found.get(0).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsLayoutAsksForStorageAndHidesUnfilledAd() {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bg).getVisibility());
        // The ad template stays gone while no ad has loaded.
        assertEquals(View.GONE, activity.findViewById(R.id.my_template).getVisibility());
        assertNotNull(AppConstants.typeface);
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_EXTERNAL_STORAGE));
        Object asked = shadowOf(activity).getLastRequestedPermission(); // denied for good: not asked again
        // Request code 101 with a denial must not lead to a new request; assertSame shows the last
        // request is still the earlier object.
        activity.onRequestPermissionsResult(101, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertSame(asked, shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void createAndMyStoryOpenListAndFinish() {
        for (String button : new String[]{"Create Story", "My Story"}) {
            // setUp runs again for each label because the first click finishes the activity.
            setUp();
            assertEquals(ListVideoAndMyAlbumActivity.class.getName(), click(button).getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void rateUsOpensStoreOrToastsAndShareAppSendsText() {
        Intent rate = click("Rate Us");
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(AppConstants.appStoreUrl, rate.getDataString());
        Intent share = click("Share App");
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals(AppConstants.shareText + AppConstants.appStoreUrl, share.getStringExtra(Intent.EXTRA_TEXT));
        // From here on, startActivity throws ActivityNotFoundException for intents that no known
        // activity matches, so the second Rate Us click falls back to a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click("Rate Us");
        // The toast text begins with a space, and the match is exact.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
