/*
 * Plays one video file, whose path arrives in the launch extras, with a seek bar, an elapsed-time
 * label, a play button and a banner ad. onCreate reads the path, binds the views, points the
 * VideoView at the file, and registers error, prepared and completion listeners plus a play click
 * handler. A Handler and the progressUpdater runnable are kept here for repeated updates. The
 * activity itself listens to the seek bar and seeks only on user drags. The menu shares the file
 * through a FileProvider URI after pausing playback, and back returns to the tab screen.
 */
package com.valrelin.videoeditorwithmusic;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.concurrent.TimeUnit;

@SuppressLint("WrongConstant")
public class VideoPlayer extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener{
    Bundle extras;
    TextView leftPointer, rightPointer, fileName, duration;
    SeekBar seekBar;
    VideoView videoView;
    ImageView playButton;
    int savedPosition = 0;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread, so runnables it posts run on the UI thread.
     */
    Handler handler = new Handler();
    /**
     * Tracks whether playback is running; the share action sets it back to false when it pauses
     * the video.
     */
    boolean playing = false;
    int startPosition = 0;
    /**
     * Stays empty unless the launch intent carries a "song" extra.
     */
    String videoPath = "";
    private FrameLayout adContainer;
    private AdView bannerAdView;
    @SuppressLint({"NewApi"})
    public static String formatTime(long millis) {
        // Prints whole minutes and the remaining seconds, each padded to two digits. For example,
        // 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, so "02:05". Minutes are not wrapped
        // into hours, so 3900000 ms prints "65:00".
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

    /**
     * A single instance per activity, so the same object that is posted can be matched by
     * handler.removeCallbacks.
     */
    Runnable progressUpdater = new ProgressUpdater(this);

    /**
     * Created during field initialization, before onCreate binds the views, and attached to
     * playButton in onCreate.
     */
    View.OnClickListener playClickListener = new PlayClickListener(this);

    /**
     * Uses the container width, or the screen width when the container is not laid out yet,
     * divided by density to get the banner width in dp.
     */
    private AdSize createAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;
        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }


    // Create and load the banner ad.
    final void loadBannerAd() {
        // Each call replaces the banner, and removeAllViews keeps a single AdView in the
        // container.
        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getString(R.string.BannerAd));
        adContainer.removeAllViews();
        adContainer.addView(bannerAdView);


        AdSize adSize = createAdSize();
        bannerAdView.setAdSize(adSize);

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = adRequestBuilder.build();
        bannerAdView.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Null until loadBannerAd has run.
        if (bannerAdView != null) {
            bannerAdView.resume();
        }
    }

    @Override
    public void onPause() {
        if (bannerAdView != null) {
            bannerAdView.pause();
        }


        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (bannerAdView != null) {
            bannerAdView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes this activity. The tab screen is then started with
        // CLEAR_TOP, so it comes forward with anything above it removed.
        super.onBackPressed();
        Intent intent = new Intent(this, ListVideoAndMyAlbumActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoplayer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText("My Video");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // Extras may be absent, in which case videoPath stays empty and startPosition stays 0.
        extras = getIntent().getExtras();
        if (extras != null) {
            videoPath = extras.getString("song");
            startPosition = extras.getInt("position", 0);
        }

        fileName = (TextView) findViewById(R.id.Filename);
        videoView = (VideoView) findViewById(R.id.videoView);
        seekBar = (SeekBar) findViewById(R.id.sbVideo);
        seekBar.setOnSeekBarChangeListener(this);
        leftPointer = (TextView) findViewById(R.id.left_pointer);
        rightPointer = (TextView) findViewById(R.id.right_pointer);
        playButton = (ImageView) findViewById(R.id.btnPlayVideo);
        duration = (TextView) findViewById(R.id.dur);

        // Shows only the last path segment: "/storage/out/clip.mp4" gives "clip.mp4".
        fileName.setText(new File(videoPath).getName());

        videoView.setVideoPath(videoPath);
        // VideoView keeps this 100 ms seek and applies it once the media is prepared.
        videoView.seekTo(100);
        videoView.setOnErrorListener(new ErrorListener(this));

        videoView.setOnPreparedListener(new PreparedListener(this));

        videoView.setOnCompletionListener(new CompletionListener(this));

        playButton.setOnClickListener(playClickListener);
        adContainer = (FrameLayout) findViewById(R.id.ad_view_container);
        // The banner work is posted so it runs after the container has been laid out and has a
        // width.
        adContainer.post(new VideoBannerAdRunnable(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_deleteshare, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (item.getItemId() == R.id.Share) {
            // Before leaving for the share sheet, playback is paused, progress updates are stopped
            // and the button shows the play image again.
            if (videoView.isPlaying()) {
                videoView.pause();
                handler.removeCallbacks(progressUpdater);
                playButton.setBackgroundResource(R.drawable.play2);

                playing = false;
            }
            try {
                Intent share = new Intent(Intent.ACTION_SEND);

                share.putExtra(Intent.EXTRA_SUBJECT, VideoPlayer.this.getResources()
                        .getString(R.string.app_name));
                share.setType("video/*");
                // FileProvider turns the path into a content URI under this authority. A file
                // outside the provider's configured roots throws IllegalArgumentException, which
                // the catch below turns into a toast.
                Uri videoUri = FileProvider.getUriForFile(VideoPlayer.this,
                        "com.valrelin.videoeditorwithmusic.provider",
                        new File(videoPath));
                share.putExtra(Intent.EXTRA_STREAM, videoUri);
                // Here a space separates the share text from the store URL.
                String appUrl = AppConstants.shareText + " " + AppConstants.appStoreUrl;
                share.putExtra(android.content.Intent.EXTRA_TEXT, appUrl);
                // createChooser shows the app picker every time instead of reusing a default app.
                startActivity(Intent.createChooser(share, "Share"));
                return super.onOptionsItemSelected(item);
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(getApplicationContext(), "Unable to share the video", Toast.LENGTH_LONG).show();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek the video. Progress set from code arrives with fromUser false and
        // is ignored, so it cannot trigger a seek.
        if (fromUser) {
            // Progress is treated as milliseconds, both for the seek and for the elapsed label
            // below.
            videoView.seekTo(progress);
            try {
                leftPointer.setText(formatTime(progress));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Nothing happens at touch start or end, because seeking is done continuously in
     * onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
