/*
 * Robolectric tests for the screen that plays a saved video. setUp writes a 1 s clip into the app
 * folder and opens the player on it through the song extra. The main test then prepares the view
 * with a 65 s length so times above a minute can be checked. playedTo seeks, gives the main looper
 * 300 ms so progress updates run, and checks the bar and the elapsed label. The other tests cover
 * sharing through a content URI, the error toast, back navigation and formatTime.
 */
package com.valrelin.videoeditorwithmusic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    private VideoPlayer activity;
    private String path;

    @Before
    public void setUp() throws Exception {
        path = TestVideos.make(new File(Environment.getExternalStorageDirectory(), "Text on Video"), "clip.mp4", 1).getPath();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayer.class).putExtra("song", path);
        activity = Robolectric.buildActivity(VideoPlayer.class, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    // Moves the video to ms, lets the progress updater run and checks bar and left label.
    private void playedTo(int ms, int shownMs) {
        activity.videoView.seekTo(ms);
        // Advancing the main looper by 300 ms lets posted progress updates run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(shownMs, activity.seekBar.getProgress());
        assertEquals(VideoPlayer.formatTime(shownMs), text(R.id.left_pointer));
    }

    @Test
    public void playPauseProgressAndCompletion() throws Exception {
        assertEquals("clip.mp4", text(R.id.Filename));
        TestVideos.prepare(activity.videoView, path, 65000);
        assertEquals(65000, activity.seekBar.getMax());
        assertEquals("01:05", text(R.id.right_pointer));
        assertEquals("01:05", text(R.id.dur));
        activity.findViewById(R.id.btnPlayVideo).performClick();
        assertTrue(activity.videoView.isPlaying());
        assertNull(((android.widget.ImageView) activity.findViewById(R.id.btnPlayVideo)).getDrawable()); // nothing hides the swapped background
        playedTo(3000, 3000);
        playedTo(7000, 7000);
        activity.findViewById(R.id.btnPlayVideo).performClick();
        assertFalse(activity.videoView.isPlaying());
        // While paused, seeking to 9000 ms leaves the bar and label at 7000, so they update only
        // during playback.
        playedTo(9000, 7000);
        // The listener is called with a null player, so completion handling must not need the
        // player argument.
        shadowOf(activity.videoView).getOnCompletionListener().onCompletion(null);
        assertEquals(0, activity.seekBar.getProgress());
        assertEquals("00:00", text(R.id.left_pointer));
        assertFalse(activity.playing);
    }

    @Test
    public void shareErrorToastAndBack() {
        shadowOf(activity).clickMenuItem(R.id.Share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent, whose stream is a content URI under the app's
        // own authority rather than a file path.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.valrelin.videoeditorwithmusic.provider", uri.getAuthority());
        // Returning true marks the error as handled, so VideoView skips its own error dialog.
        assertTrue(shadowOf(activity.videoView).getOnErrorListener().onError(null, 1, 0));
        assertEquals("Can't play this video", ShadowToast.getTextOfLatestToast());
        activity.onBackPressed();
        assertEquals(ListVideoAndMyAlbumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void formatTimeIsZeroPaddedMinutesAndSeconds() {
        // Minutes are not folded into hours: 61 minutes shows as 61:00, and 9999 ms is cut down to
        // 00:09.
        assertEquals("00:00", VideoPlayer.formatTime(0));
        assertEquals("00:09", VideoPlayer.formatTime(9999));
        assertEquals("01:05", VideoPlayer.formatTime(65000));
        assertEquals("61:00", VideoPlayer.formatTime(61 * 60000L));
    }
}
