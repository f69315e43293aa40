/*
 * Robolectric tests for the text-on-video editor's trim bar, playback and time formatting. The
 * main test makes a real clip with ffmpeg, opens the editor on it and feeds the video view a
 * prepared 4000 ms player. It then checks that the thumbs, their labels, the shared Clip state and
 * the video position stay in step as the thumbs are dragged and playback runs. The other two tests
 * cover formatTime alone and the bar's clamping rules on a bar that was never laid out.
 */
package com.valrelin.videoeditorwithmusic;

import static com.valrelin.videoeditorwithmusic.TextonVideoActivity.formatTime;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.android.providers.media.MediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditorPlaybackTest {

    @Test
    public void preparedVideoPlaysAndTrimsBetweenTheThumbs() throws Exception {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        String path = TestVideos.make(Environment.getExternalStorageDirectory(), "clip.mp4", 4).getPath();
        ActivityController<TextonVideoActivity> controller = Robolectric.buildActivity(TextonVideoActivity.class,
                new Intent().putExtra("videopath", path).putExtra("pos", "0")).setup();
        TextonVideoActivity activity = controller.get();
        VideoView video = activity.findViewById(R.id.videoView1);
        TestVideos.prepare(video, path, 4000);
        VideoSliceSeekBar bar = activity.findViewById(R.id.seek_bar);
        TextView left = activity.findViewById(R.id.left_pointer), right = activity.findViewById(R.id.right_pointer);
        // Read by reflection so the test sees the same Clip object that the editor updates.
        Clip state = ReflectionHelpers.getField(activity, "state");
        assertEquals(0, bar.getLeftProgress());
        assertEquals(4000, bar.getRightProgress());
        assertEquals(formatTime(0, true), left.getText().toString());
        assertEquals(formatTime(4000, true), right.getText().toString());
        assertEquals(0, state.getStart());
        assertEquals(4000, state.getLength());

        int w = bar.getWidth();
        // Drags start at the bar's ends, where the thumbs sit, and stop at a third and two thirds
        // of the width. Only the ordering of the resulting values is checked below, not exact
        // progress numbers.
        drag(bar, 0, w / 3);
        drag(bar, w, 2 * w / 3);
        int l = bar.getLeftProgress(), r = bar.getRightProgress();
        assertTrue(0 < l && l < r && r < 4000);
        assertEquals(formatTime(l, true), left.getText().toString());
        assertEquals(formatTime(r, true), right.getText().toString());
        assertEquals(l, state.getStart());
        assertEquals(r - l, state.getLength());
        // Moving the left thumb also seeks the video to the new start.
        assertEquals(l, video.getCurrentPosition());

        View play = activity.findViewById(R.id.buttonply);
        play.performClick(); // the video plays from opening: the first click pauses it
        assertFalse(video.isPlaying());
        // Seeking to 0 before pressing play shows that play restarts from the left thumb, not from
        // wherever the video happened to be.
        video.seekTo(0);
        play.performClick();
        assertTrue(video.isPlaying());
        assertEquals(l, video.getCurrentPosition());
        // After 300 ms of looper time the video is still inside the slice. Jumping to the right
        // thumb and letting 100 ms pass must stop it, so playback ends once the position reaches
        // the right thumb.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(video.isPlaying());
        video.seekTo(r);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(video.isPlaying());

        // The recreated instance must still show the file name.
        TextView name = controller.recreate().get().findViewById(R.id.Filename); // the screen rotates
        assertEquals("clip.mp4", name.getText().toString());
    }

    private static void drag(View view, float from, float to) {
        // Events go along the bar's vertical middle, at 0, 10 and 20 ms, making one down-move-up
        // gesture.
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, to, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, to, y, 0));
    }

    @Test
    public void formatTimePadsHoursAndMinutesOnlyWithTheFlag() {
        assertEquals("00:00:00", formatTime(0, true));
        // Without the flag, hours and minutes drop their leading zero, while seconds stay two
        // digits either way: 5000 ms shows as 0:0:05.
        assertEquals("0:0:05", formatTime(5000, false));
        assertEquals("01:01:05", formatTime(3665000, true));
        assertEquals("1:1:05", formatTime(3665000, false));
        assertEquals("10:59:59", formatTime(39599000, true));
    }

    @Test
    public void sliceThumbsClampToTheRangeAndNeverCross() {
        // Built from code with a null attribute set and never laid out, so only the progress rules
        // are exercised, not drawing.
        VideoSliceSeekBar bar = new VideoSliceSeekBar(RuntimeEnvironment.getApplication(), null);
        bar.setMaxValue(1000);
        bar.setProgressMinDiff(100);
        // With max 1000 and a minimum gap of 100: -50 clamps to 0 and 5000 clamps to 1000. Left
        // 980 stops at 1000 - 100 = 900, and right 500 is raised to 900 + 100 = 1000. After left
        // moves to 200, right 250 is pushed up to 200 + 100 = 300.
        bar.setLeftProgress(-50);
        bar.setRightProgress(5000);
        assertEquals(0, bar.getLeftProgress());
        assertEquals(1000, bar.getRightProgress());
        bar.setLeftProgress(980);
        assertEquals(900, bar.getLeftProgress());
        bar.setRightProgress(500);
        assertEquals(1000, bar.getRightProgress());
        bar.setLeftProgress(200);
        bar.setRightProgress(250);
        assertEquals(300, bar.getRightProgress());
    }
}
