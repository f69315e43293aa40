/*
 * Helpers that give tests real video files and a video view that behaves as if its file were
 * prepared. make runs ffmpeg to write a clip. prepare registers a length for the path with
 * Robolectric's media player shadow, then fires the view's prepared callback with a player of that
 * length.
 */
package com.valrelin.videoeditorwithmusic;

import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.widget.VideoView;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

// Test videos made with Debian's ffmpeg, and the device's part of preparing one.
public class TestVideos {

    public static File make(File dir, String name, int seconds) throws Exception {
        dir.mkdirs();
        File file = new File(dir, name);
        // Writes the lavfi testsrc pattern at 320x240 and 10 frames a second, cut to the given
        // number of seconds; -y overwrites an existing file and -nostdin stops ffmpeg from reading
        // input.
        Process process = new ProcessBuilder("ffmpeg", "-nostdin", "-y", "-loglevel", "error", "-f", "lavfi",
                "-i", "testsrc=size=320x240:rate=10", "-t", String.valueOf(seconds), "-pix_fmt", "yuv420p",
                file.getPath()).inheritIO().start();
        if (process.waitFor() != 0) {
            throw new IllegalStateException("ffmpeg failed for " + file);
        }
        return file;
    }

    // Hands the video view a player prepared with the given length, as the device's decoder would.
    public static MediaPlayer prepare(VideoView videoView, String path, int lengthMs) throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(lengthMs, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(path);
        player.prepare();
        // Sets the shadow player's size fields to 320x240, the size that make writes.
        ReflectionHelpers.setField(shadowOf(player), "videoWidth", 320);
        ReflectionHelpers.setField(shadowOf(player), "videoHeight", 240);
        shadowOf(videoView).getOnPreparedListener().onPrepared(player);
        return player;
    }
}
