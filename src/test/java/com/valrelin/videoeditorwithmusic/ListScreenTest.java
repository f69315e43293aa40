/*
 * Robolectric tests for the two-tab list screen. setUp uses ffmpeg to write one clip under Movies
 * and one under the app's own Text on Video folder, registers the media provider, restarts the
 * image loader with a single worker thread and opens the activity. The tests check that the video
 * tab lists both clips and opens the editor, and that the album tab lists only the app folder and
 * opens the player. They also check the toolbar, tabs, ad slot, menu intents and back navigation.
 */
package com.valrelin.videoeditorwithmusic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.providers.media.MediaProvider;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ListScreenTest {
    private ListVideoAndMyAlbumActivity activity;
    /**
     * The 2 s clip sits in Movies and the 3 s clip in the app folder, so their durations tell the
     * rows apart.
     */
    private File movie, saved;

    @Before
    public void setUp() throws Exception {
        File storage = Environment.getExternalStorageDirectory();
        movie = TestVideos.make(new File(storage, "Movies"), "a_movie.mp4", 2);
        saved = TestVideos.make(new File(storage, "Text on Video"), "b_saved.mp4", 3);
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        // Robolectric's native ImageDecoder is not safe on two threads at once: thumbnails load one at a time
        if (ImageLoader.getInstance().isInited()) ImageLoader.getInstance().destroy();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(RuntimeEnvironment.getApplication()).threadPoolSize(1).build());
        activity = Robolectric.buildActivity(ListVideoAndMyAlbumActivity.class).setup().get();
        // Idling lets work posted during setup, such as fragment and list setup, finish before the
        // tests read the lists.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ListView list(int page) {
        // The tests rely on fragment 0 being the video tab and fragment 1 the album tab.
        return activity.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.videoList);
    }

    // Checks row i's texts, clicks it and returns the started intent.
    private Intent clickRow(ListView list, int i, File video, int seconds) {
        // Builds a fresh row from the adapter instead of reading one off the screen, so the check
        // doesn't depend on which rows are laid out.
        View row = list.getAdapter().getView(i, null, list);
        assertEquals(video.getName(), ((TextView) row.findViewById(R.id.file_name)).getText().toString());
        // The duration label uses the player's mm:ss format, so 2 s shows as 00:02.
        assertEquals(VideoPlayer.formatTime(seconds * 1000L), ((TextView) row.findViewById(R.id.duration)).getText().toString());
        row.performClick();
        // getNextStartedActivity also removes the intent from the queue, so each click is checked
        // on its own; it returns null if the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void videoTabListsAllVideosAndOpensEditor() throws Exception {
        ListView list = list(0);
        assertTrue(list.getAdapter() instanceof TextOverlayAdapter);
        assertEquals(2, list.getAdapter().getCount());
        ImageView thumbnail = list.getAdapter().getView(0, null, list).findViewById(R.id.image_preview);
        // Thumbnails load on the image loader's thread. This polls up to 200 times, 50 ms apart
        // (about 10 s), idling the main looper each time so the finished bitmap reaches the view;
        // the decoded thumbnail's width is checked afterwards.
        for (int i = 0; i < 200 && !(thumbnail.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(100, thumbnail.getDrawable().getIntrinsicWidth());
        // The tests rely on the Movies clip being row 0 and the saved clip row 1.
        clickRow(list, 0, movie, 2);
        Intent intent = clickRow(list, 1, saved, 3);
        assertEquals(TextonVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(saved.getAbsolutePath(), intent.getStringExtra("videopath"));
    }

    @Test
    public void myAlbumTabListsAppFolderOnlyAndOpensPlayer() {
        ListView list = list(1);
        assertTrue(list.getAdapter() instanceof VideoListAdapter);
        // Only the clip in Text on Video appears; the Movies clip is left out.
        assertEquals(1, list.getAdapter().getCount());
        Intent intent = clickRow(list, 0, saved, 3);
        assertEquals(VideoPlayer.class.getName(), intent.getComponent().getClassName());
        // The player receives the path under the extra named song.
        assertEquals(saved.getAbsolutePath(), intent.getStringExtra("song"));
    }

    @Test
    public void toolbarTabsMenuAndBack() {
        assertEquals("Text on Video", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("VIDEO", tabs.getTabAt(0).getText().toString());
        assertNotNull(tabs.getTabAt(0).getIcon());
        assertNotNull(tabs.getTabAt(1).getIcon());
        // The ad view is placed into the container as its first child.
        assertTrue(((ViewGroup) activity.findViewById(R.id.ad_view_container)).getChildAt(0) instanceof AdView);
        // Each row gives a menu id, the intent action it must start and the data it must carry.
        // Share carries no data, so null is expected.
        Object[][] menu = {{R.id.shareapp, Intent.ACTION_SEND, null}, {R.id.moreapp, Intent.ACTION_VIEW, AppConstants.developerUrl},
                {R.id.rateus, Intent.ACTION_VIEW, AppConstants.appStoreUrl}};
        for (Object[] item : menu) {
            shadowOf(activity).clickMenuItem((Integer) item[0]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(item[1], intent.getAction());
            assertEquals(item[2], intent.getDataString());
        }
        // Back goes to the start screen and also finishes this activity.
        activity.onBackPressed();
        assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
