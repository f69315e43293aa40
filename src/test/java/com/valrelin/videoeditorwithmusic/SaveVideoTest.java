/*
 * End-to-end tests for saving an edited video. setUp resets the text panel's static style fields,
 * makes a 4 s clip, opens the editor on it, trims it to 1000 to 3000 ms and adds one text sticker,
 * so each test starts from a ready edit. done presses the Done menu item and waits until the
 * export ends with either a started activity or a toast. The tests use ffprobe and ffmpeg to check
 * the saved file's folder, length and burned-in text, and they check that failures leave the
 * editor open with no output.
 */
package com.valrelin.videoeditorwithmusic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;

import com.android.providers.media.MediaProvider;
import com.valrelin.videoeditorwithmusic.addtext.AddTextFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class SaveVideoTest {
    File src;
    TextonVideoActivity a;

    @Before
    public void setUp() throws Exception {
        AddTextFragment.textAlphaPercent = 100; // the text panel's styles are static: start from the defaults
        AddTextFragment.textColorMode = 1;
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        src = TestVideos.make(new File(Environment.getExternalStorageDirectory(), "Movies"), "src.mp4", 4);
        a = Robolectric.buildActivity(TextonVideoActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                TextonVideoActivity.class).putExtra("videopath", src.getPath())).setup().get();
        TestVideos.prepare(a.findViewById(R.id.videoView1), src.getPath(), 4000);
        VideoSliceSeekBar bar = a.findViewById(R.id.seek_bar);
        bar.setLeftProgress(1000);
        bar.setRightProgress(3000);
        a.findViewById(R.id.addtext).performClick();
        ((EditText) a.findViewById(R.id.addTxtEditText)).setText("WWWWWWWW");
        a.addTextSticker(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent done() throws Exception {
        shadowOf(a).clickMenuItem(R.id.Done);
        // Polls up to 1200 times, 50 ms apart (about a minute), stopping as soon as the export has
        // started the next screen or shown a toast. peekNextStartedActivity doesn't remove the
        // intent, so the return below still sees it.
        for (int i = 0; i < 1200 && shadowOf(a).peekNextStartedActivity() == null && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return shadowOf(a).getNextStartedActivity();
    }

    private static byte[] run(String... cmd) throws Exception {
        // Stderr is discarded so tool logging can't mix into the bytes read from stdout, and a
        // non-zero exit fails the test.
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        byte[] out = p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        return out;
    }

    private static byte[] frame(String path, String at) throws Exception {
        // Seeks to the given time and writes a single frame to stdout as raw RGB: three bytes per
        // pixel, row by row.
        return run("ffmpeg", "-ss", at, "-i", path, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-");
    }

    @Test
    public void savesTrimmedVideoWithText() throws Exception {
        Intent next = done();
        // A finished save closes the editor and opens the player on the new file, which is passed
        // in the song extra.
        assertTrue(a.isFinishing() && next.getComponent().getClassName().equals(VideoPlayer.class.getName()));
        File out = new File(next.getStringExtra("song"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Text on Video"), out.getParentFile());
        assertTrue(out.exists());
        double length = Double.parseDouble(new String(run("ffprobe", "-v", "error", "-show_entries",
                "format=duration", "-of", "csv=p=0", out.getPath())).trim());
        // The 1000 to 3000 ms trim gives a 2 s file. The 0.15 s of slack allows for cuts landing
        // on frame boundaries, since the source runs at 10 frames a second.
        assertEquals(2.0, length, 0.15);
        BufferedImage mark = ImageIO.read(new File(a.watermarkImagePath));
        // Output time 0.5 s is source time 1.5 s because the output starts at the left thumb (1000
        // ms), so the two frames should match everywhere except under the text.
        byte[] o = frame(out.getPath(), "0.5"), s = frame(src.getPath(), "1.5");
        // Used here as the text image's top-left corner in the 320x240 frame.
        int x0 = Integer.parseInt(a.watermarkX), y0 = Integer.parseInt(a.watermarkY);
        // text pixels (opaque in the PNG) must differ from the source frame, transparent ones must not
        long[] diff = new long[2], n = new long[2];
        // The loops stop at the frame's 240 rows and 320 columns, so a text image that overhangs
        // the edge is compared only where it overlaps the frame.
        for (int y = 0; y < mark.getHeight() && y0 + y < 240; y++) {
            for (int x = 0; x < mark.getWidth() && x0 + x < 320; x++) {
                // Fully opaque pixels count in bucket 1 and fully transparent ones in bucket 0;
                // partly transparent edge pixels are skipped. i is the pixel's byte offset in the
                // frame: pixel (10, 2) starts at (2 * 320 + 10) * 3 = 1950.
                int alpha = mark.getRGB(x, y) >>> 24, k = alpha == 255 ? 1 : alpha == 0 ? 0 : -1, i = ((y0 + y) * 320 + x0 + x) * 3;
                if (k < 0) continue;
                for (int c = 0; c < 3; c++) diff[k] += Math.abs((o[i + c] & 255) - (s[i + c] & 255));
                n[k] += 3;
            }
        }
        // Over more than 100 pixels (300 channel values), text pixels must differ by more than 50
        // per channel on average. Untouched pixels may differ by less than 8, which allows for
        // re-encoding.
        assertTrue(n[1] > 300 && diff[1] / n[1] > 50);
        assertTrue(diff[0] / n[0] < 8);
    }

    @Test
    public void failureKeepsEditorAndRemovesOutput() throws Exception {
        // Deleting the source makes the export fail.
        assertTrue(src.delete());
        assertNull(done());
        assertEquals("Error Creating Video", ShadowToast.getTextOfLatestToast());
        // The failed output is removed, leaving the app folder empty.
        assertEquals(0, new File(Environment.getExternalStorageDirectory(), "Text on Video").list().length);
        // The editor stays open, and the text image written for the export is gone as well.
        assertFalse(a.isFinishing() || new File(a.watermarkImagePath).exists());
    }

    @Test
    public void unwritableTextImageStopsBeforeFfmpeg() throws Exception {
        // A plain file where the VideoWaterMark folder would go keeps the text image from being
        // written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "VideoWaterMark").createNewFile());
        assertNull(done());
        assertEquals("Error Creating Video", ShadowToast.getTextOfLatestToast());
        // No dialog appears, so the failure is caught before any dialog is shown.
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(a.isFinishing());
    }
}
