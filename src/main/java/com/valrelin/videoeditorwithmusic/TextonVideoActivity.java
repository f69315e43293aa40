/*
 * Plays a chosen video, lets the user pick a time range on a slice seek bar, and places text and
 * image stickers over the player. When Done is chosen, the sticker layer is captured as a bitmap,
 * scaled into the video's pixel size and saved as a PNG. An ffmpeg command then overlays that PNG
 * on the chosen range and writes a new file. The shared Clip in state carries the input path, the
 * range and the playback position between the seek bar, the lifecycle callbacks and the export.
 * The three setup methods must run in onCreate's order, because later ones read fields the earlier
 * ones assign.
 */
package com.valrelin.videoeditorwithmusic;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LightingColorFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.valrelin.videoeditorwithmusic.addtext.AddTextFragment;
import com.valrelin.videoeditorwithmusic.addtext.FontItem;
import com.valrelin.videoeditorwithmusic.addtext.EditorData;
import com.valrelin.videoeditorwithmusic.addtext.StickerFragment;
import com.valrelin.videoeditorwithmusic.addtext.StickerView;
import com.valrelin.videoeditorwithmusic.addtext.TextSticker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint({"ResourceAsColor", "WrongConstant", "ResourceType"})
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class TextonVideoActivity extends androidx.appcompat.app.AppCompatActivity
{
    InputMethodManager inputMethodManager;
    EditText addTextEditText;
    LinearLayout textFullLayout;
    CustomViewPager textViewPager;
    private SmartTabLayout stickerTabLayout;
    private ViewPager stickerViewPager;
    TextSticker textStickerView;
    private LinearLayout stickerCrossLayout;
    private LinearLayout stickerCheckLayout;
    public Activity hostActivity;
    // Overlay position in video pixels, kept as decimal strings because they are spliced straight
    // into the ffmpeg filter text. Both are set when Done is chosen.
    String watermarkX = null;
    String watermarkY = null;
    // Path of the PNG written by saveWatermarkImage. It becomes null when the write fails, and
    // onOptionsItemSelected starts processVideo only while it is non-null.
    String watermarkImagePath = null;
    // Starts as the input path from the launching intent. processVideo later reuses this field for
    // the output path it builds, so read the input from state.getTitle() after an export.
    String videoPath = null;
    View editorView = null;
    String selectedFolder;

    StickerAdapter stickerAdapter;
    StickerView stickerView;
    GridView stickerGrid;
    ArrayAdapter<String> listAdapter = null;
    String[] stickerNames;
    private LayoutInflater inflater = null;
    Bitmap overlayBitmap = null;
    // Backs StickerAdapter's grid. Each entry's text is handed to the image loader as the image
    // URI, and its flag chooses between the two display option sets.
    ArrayList<FlaggedText> stickerItems = new ArrayList<>();

    File videoFile;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    int leftProgressSaved;
    int rightProgressSaved;
    // Edge length in pixels of each sticker grid cell. Both StickerAdapter's constructor and
    // onCreate assign it, and getView reads whichever value is current.
    int stickerCellSize;
    // With 0, onPrepared selects the whole video. With 1, it restores leftProgressSaved and
    // rightProgressSaved. No other value sets the range there.
    int playMode = 0;
    // Every place that sets this pairs true with the play2 icon and false with the pause2 icon.
    Boolean playPaused =false;

    ImageView addTextButton;
    ImageView stickerButton;
    ImageView playButton;
    VideoSliceSeekBar sliceSeekBar;
    public VideoView videoView;
    private RelativeLayout frameLayout;
    private RelativeLayout mainLayout;
    private RelativeLayout stickerFullLayout;
    int videoWidth;
    int videoHeight;
    FrameLayout editorFrame;
    TextView fileNameView;
    private TextView rightPointer;
    private TextView leftPointer;
    private TextView stickerCountView;
    String selectedPosition;
    String currentTime="00";
    public com.github.hiteshsondhi88.libffmpeg.FFmpeg ffmpeg;
    public String outputPath;

    // Holds the input path, the selected start and end in milliseconds, and the playback position.
    // onCreate replaces it with the object from getLastCustomNonConfigurationInstance when one was
    // kept.
    private Clip state = new Clip();

    private TextonVideoActivity.ProgressHandler progressHandler = new TextonVideoActivity.ProgressHandler();
    // Runs once the VideoView has loaded the file. It sizes the seek bar to the clip, chooses the
    // initial range and only then wires up seeking and the play button.
    class PreparedListener implements MediaPlayer.OnPreparedListener {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            // The seek listener and the play button handler are attached only here, so thumb moves
            // and taps made before the player is ready are not handled.
            sliceSeekBar.setSeekBarChangeListener(new SeekListener());
            // These are stored for onOptionsItemSelected, which scales sticker coordinates from
            // view pixels to these video pixels.
            videoWidth = mediaPlayer.getVideoWidth();
            videoHeight = mediaPlayer.getVideoHeight();
            durationText =formatTime(mediaPlayer.getDuration(),true);
            // Seek bar values are milliseconds because MediaPlayer reports duration in ms. A 90 s
            // clip gives a maximum of 90000.
            sliceSeekBar.setMaxValue(mediaPlayer.getDuration());
            if(playMode==0) {
                sliceSeekBar.setLeftProgress(0);
                sliceSeekBar.setRightProgress(mediaPlayer.getDuration());
            }

            if(playMode==1){
                sliceSeekBar.setLeftProgress(leftProgressSaved);
                sliceSeekBar.setRightProgress(rightProgressSaved);
            }
            Log.e("right mp", ""+mediaPlayer.getDuration());

            sliceSeekBar.setProgressMinDiff(0);
            playButton.setOnClickListener(new PlayPauseListener());
        }
        /**
         * Mirrors each thumb change into the time labels and into the shared Clip.
         */
        class SeekListener implements VideoSliceSeekBar.SeekBarChangeListener {
            @Override
            public void seekBarValueChanged(int leftThumb, int rightThumb) {
                // The view seeks only when getSelectedThumb returns 1, to the left value, so the
                // preview frame follows the new start.
                if(sliceSeekBar.getSelectedThumb() == 1) {
                    videoView.seekTo(sliceSeekBar.getLeftProgress());
                }
                Log.e("Left", ""+leftThumb);
                Log.e("Right", ""+rightThumb);
                leftPointer.setText(formatTime(leftThumb, true));
                rightPointer.setText(formatTime(rightThumb, true));
                currentTime = formatTime(leftThumb, true);
                // Both ends go into the shared Clip on every change, so processVideo reads the
                // latest range.
                state.setStart(leftThumb);
                durationText=formatTime(rightThumb, true);
                state.setEnd(rightThumb);
            }
        }
    }
    String durationText;
    // Shows a non-cancelable progress dialog and starts the ffmpeg command asynchronously.
    // VideoProcessCallback receives this activity, the output path and the dialog. If another
    // ffmpeg command is already running, the exception is swallowed and the command is not
    // started.
    private void executeCommand(String[] cmd ,final String path) {
        try {
            final ProgressDialog	dialog = new ProgressDialog(TextonVideoActivity.this);
            dialog.setCancelable(false);
            dialog.show();
            ffmpeg.execute(cmd, new VideoProcessCallback(this,path,dialog));
        } catch (com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException e) {

        }
    }

    // Requests an ad only when none is loading or loaded, so repeated calls do not stack requests.
    private void loadInterstitial() {
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            com.google.android.gms.ads.AdRequest adRequest = new com.google.android.gms.ads.AdRequest.Builder().build();

            interstitialAd.loadAd(adRequest);
        }
    }
    // Opens VideoPlayer on the exported file, passing outputPath under the "song" key. It clears
    // activities above it and finishes this one, so Back does not return here.
    final void openVideoPlayer()
    {
        Intent returnIntent = new Intent(getApplicationContext(),VideoPlayer.class);
        returnIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        returnIntent.putExtra("song",outputPath);
        startActivity(returnIntent);
        finish();
    }

    // Builds the text editor pager: four AddTextFragment pages under a custom tab strip. It also
    // registers the sticker operation listener, which needs stickerView from setupStickerPanel.
    private void setupTextPanel()
    {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        addTextEditText = (EditText) findViewById(R.id.addTxtEditText);

        LayoutInflater layoutInflater;
        ViewGroup tab;

        textFullLayout = (LinearLayout) findViewById(R.id.textFullLayout);
        tab = (ViewGroup) findViewById(R.id.tabTextSticker);
        layoutInflater = LayoutInflater.from(this);
        tab.addView(layoutInflater.inflate(R.layout.viewpagertextsticker, tab, false));

        textViewPager = (CustomViewPager) findViewById(R.id.viewPagerTextSticker);
        SmartTabLayout viewPagerTab = (SmartTabLayout) findViewById(R.id.viewpagertextsticker);
        // Swiping is off, so pages change only through setCurrentItem calls, such as those in
        // addTextSticker and hideTextPanel that return to page 1.
        textViewPager.setPagingEnabled(false);
        final LayoutInflater inflater = LayoutInflater.from(viewPagerTab.getContext());
        viewPagerTab.setCustomTabView(new TextStickerTabIconProvider(this,inflater));
        // hostActivity must already be set. StickerAdapter's constructor sets it during
        // setupStickerPanel.
        com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems pages = new com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems(hostActivity);
        pages.add(com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of("FragmentText", AddTextFragment.class));

        pages.add(com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of("FragmentText", AddTextFragment.class));

        pages.add(com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of("FragmentText", AddTextFragment.class));

        pages.add(com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of("FragmentText", AddTextFragment.class));
        com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter adapter = new com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        textViewPager.setAdapter(adapter);
        viewPagerTab.setViewPager(textViewPager);
        // Page 1 is the resting page. Page 0 is where addTextSticker and hideTextPanel turn off
        // keyboard editing before leaving.
        textViewPager.setCurrentItem(1, true);
        textViewPager
                .addOnPageChangeListener(new TextPageChangeListener(this));
        // ------- Sticker View --------
        stickerView.setOnStickerOperationListener(new StickerOperationListener(this));
    }


    // Binds the sticker canvas, the panel layouts and the toolbar buttons, prepares the image
    // loader and attaches the grid adapter. onCreate must call it before setupTextPanel, which
    // relies on stickerView and hostActivity set here.
    private void setupStickerPanel() {
        stickerView = (StickerView) findViewById(R.id.sticker_view);
        // The flag is static, so it is reset here for each new screen. addTextSticker sets it to
        // true once a text sticker exists.
        StickerView.textStickerAdded =false;
        stickerFullLayout = (RelativeLayout) findViewById(R.id.stickerFullLayout);
        editorFrame = (FrameLayout) findViewById(R.id.flEditor);
        editorView = findViewById(R.id.flEditor);
        mainLayout = (RelativeLayout) findViewById(R.id.mainLayout);
        frameLayout = (RelativeLayout) findViewById(R.id.frme);
        addTextEditText = (EditText) findViewById(R.id.addTxtEditText);
        stickerCountView = (TextView) findViewById(R.id.stickerCount);

        stickerButton = (ImageView) findViewById(R.id.sticker);
        stickerButton.setOnClickListener(new StickerButtonListener(this));


        addTextButton = (ImageView) findViewById(R.id.addtext);
        addTextButton.setOnClickListener(new AddTextButtonListener(this));

        try {
            // If the asset listing fails, the error is dropped and stickerNames keeps its previous
            // value.
            stickerNames = getAssets().list("stickers");
        } catch (final IOException e) {
        }
        selectedFolder = "punjabi_turbuns";
        stickerItems.clear();
        initImageOptions();
        // imageLoader must be set before the grid asks the adapter for views, because getView uses
        // it.
        imageLoader = ImageLoader.getInstance();

        stickerGrid = (GridView) findViewById(R.id.horizontal_gridView);
        // Constructing the adapter also assigns hostActivity, inflater and stickerCellSize.
        stickerAdapter = new StickerAdapter(this);
        stickerGrid.setAdapter(stickerAdapter);
        // The "pos" extra is parsed as an index into stickerItems. A non-numeric or out-of-range
        // value is caught and only printed.
        if (selectedPosition != null) {
            try {
                Integer selectedIndex = Integer.parseInt(selectedPosition);
                FlaggedText item = stickerItems.get(selectedIndex);
                new File(item.text).getName();
                Log.e("position",selectedPosition);

            } catch (NumberFormatException | IndexOutOfBoundsException nfe) {
                nfe.printStackTrace();
            }
        }
        stickerGrid.setOnItemClickListener(new TextonVideoItemClickListener(this));

        overlayBitmap = null;
    }

    DisplayImageOptions selectedDisplayOptions;
    DisplayImageOptions stickerDisplayOptions;
    private ImageLoader imageLoader;

    // Builds two display option sets and initialises the singleton ImageLoader with a
    // weak-reference memory cache. The selected set keeps the source size, while the sticker set
    // scales to the target view and is the loader's default.
    private void initImageOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
        builder.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.NONE);
        builder.showImageOnFail(0);
        // ARGB_4444 uses 2 bytes per pixel instead of the 4 of ARGB_8888, which halves cache
        // memory at the cost of colour depth.
        builder.bitmapConfig(Bitmap.Config.ARGB_4444);
        selectedDisplayOptions = builder.build();

        DisplayImageOptions.Builder stickerBuilder = new DisplayImageOptions.Builder();
        stickerBuilder.cacheInMemory(true);
        // EXACTLY decodes images down to the target view size, whereas NONE above keeps the source
        // size.
        stickerBuilder.imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY);
        stickerBuilder.bitmapConfig(Bitmap.Config.ARGB_4444);
        stickerDisplayOptions = stickerBuilder.build();
        ImageLoader loader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
                TextonVideoActivity.this);
        // Calls that pass no options fall back to the sticker options.
        config.defaultDisplayImageOptions(stickerDisplayOptions);
        config.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache());
        loader.init(config.build());


    }

    // Registers the prepared listener before setting the path, so onPrepared fires for this file,
    // and then starts playback.
    private void startVideoPlayback()
    {
        videoView.setOnPreparedListener(new PreparedListener());
        videoView.setVideoPath(videoPath);
        videoView.start();
        // VideoView returns -1 before the player is prepared, so this value is provisional and
        // onPrepared overwrites it.
        durationText=formatTime(videoView.getDuration(),true);
    }

    // Inflates the custom sticker tab strip and keeps stickerViewPager and stickerTabLayout. The
    // pager gets no adapter until showStickerPanel builds one.
    private void setupTabs()
    {
        LayoutInflater layoutInflater;
        ViewGroup tab;

        tab = (ViewGroup) findViewById(R.id.tab);
        layoutInflater = LayoutInflater.from(this);
        tab.addView(layoutInflater.inflate(R.layout.demo_custom_tab_icons, tab, false));

        stickerViewPager = (ViewPager) findViewById(R.id.viewpager);
        SmartTabLayout viewPagerTab = stickerTabLayout = (SmartTabLayout) findViewById(R.id.viewpagertab);
        final LayoutInflater inflater = LayoutInflater
                .from(viewPagerTab.getContext());
        viewPagerTab.setCustomTabView(new TextonVideoTabIconProvider(this, inflater));
    }
    // Formats milliseconds as hours:minutes:seconds. Seconds are always two digits, while hours
    // and minutes get a leading zero only when minutesOnly is true.
    public static String formatTime(int milliseconds, boolean minutesOnly)
    {
        int hours = milliseconds / (1000 * 60 * 60); // 1 hour == 3600000
        int minutes = (milliseconds / (1000 * 60)); // 1 minute == 60000
        // Seconds come from the total minus whole minutes, so hours never need subtracting. For
        // 3725000 ms: hours 1, minutes 62, seconds (3725000 - 3720000) / 1000 = 5. With the flag
        // this gives "01:02:05", and without it "1:2:05".
        int seconds = (milliseconds - minutes * 60 * 1000) / 1000;
        // hours and minutes are zero-padded only when the flag is set, seconds always
        String text = (minutesOnly && hours < 10 ? "0" : "") + hours + ":";
        // Taking minutes modulo 60 drops whole hours, which are already shown in the first field.
        text += (minutesOnly && minutes % 60 < 10 ? "0" : "") + minutes % 60 + ":";
        text += (seconds < 10 ? "0" : "") + seconds;
        return text;
    }

    // Asks the media scanner to index the file so galleries can see it.
    private void scanMediaFile(File videoFile) {
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri localUri = Uri.fromFile(videoFile);
        scanFileIntent.setData(localUri);
        sendBroadcast(scanFileIntent);
    }


    // Switches between pausing and playing only the selected slice. Playback always restarts from
    // the left thumb rather than from where it paused.
    private void togglePlayback()
    {
        if(videoView.isPlaying())
        {
            videoView.pause();
            // When paused, the slice is unblocked and the progress marker cleared, so the thumbs
            // can be dragged again.
            sliceSeekBar.setSliceBlocked(false);
            sliceSeekBar.clearPlayingProgress();

        }
        else
        {
            videoView.seekTo(sliceSeekBar.getLeftProgress());
            videoView.start();
            sliceSeekBar.setPlayingProgress(sliceSeekBar.getLeftProgress());
            // Starts the handler loop that moves the marker and stops at the right thumb.
            progressHandler.scheduleTick();

        }
    }

    // Back closes an open sticker panel first, then an open text panel. Only when both are GONE
    // does it return to ListVideoAndMyAlbumActivity and finish.
    @Override
    public void onBackPressed()
    {

        if ((stickerFullLayout.getVisibility() == View.GONE) && (textFullLayout.getVisibility()==View.GONE)) {
            Intent intent = new Intent(TextonVideoActivity.this, ListVideoAndMyAlbumActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        else if (stickerFullLayout.getVisibility()==View.VISIBLE)
             hideStickerPanel();
        else if (textFullLayout.getVisibility()==View.VISIBLE)
            hideTextPanel();
    }

    // Polling loop on the main thread that tracks playback within the slice. Each message updates
    // the marker and either reposts itself after 50 ms or ends playback at the right thumb.
    private class ProgressHandler extends Handler
    {
        /**
         * Set while a message is pending, so scheduleTick queues at most one tick at a time.
         */
        private boolean scheduled = false;
        private  Runnable tickRunnable = new TickRunnable();

        private void scheduleTick()
        {
            if( ! scheduled)
            {
                scheduled = true;
                sendEmptyMessage( 0 );
            }
        }


        @Override
        public void handleMessage( Message msg )
        {
            // Cleared first so the reposted tick can schedule again.
            scheduled = false;

            sliceSeekBar.setPlayingProgress(videoView.getCurrentPosition());

            // The loop continues only while playing and before the right thumb. With a right thumb
            // at 12000 ms, the marker updates about every 50 ms until the position reaches 12000.
            if(videoView.isPlaying() && videoView.getCurrentPosition() < sliceSeekBar.getRightProgress())
                postDelayed( tickRunnable, 50 );
            else
            {
                // Reaching the end pauses playback and resets the button to the pause2 icon with
                // playPaused false, the same pairing PlayPauseListener uses.
                if(videoView.isPlaying())
                {
                    videoView.pause();
                    playPaused = false;
                    playButton.setBackgroundResource(R.drawable.pause2);
                }

                sliceSeekBar.setSliceBlocked(false);
                sliceSeekBar.clearPlayingProgress();
            }
        }


        /**
         * Posted with a delay, so each tick goes back through scheduleTick and its single-pending
         * guard.
         */
        class TickRunnable implements Runnable
        {
            @Override
            public void run()
            {
                scheduleTick();
            }
        }
    }
    // Shows the interstitial when it is ready. Otherwise it opens the player straight away. The ad
    // listener set in onCreate is TextonVideoAdListener.
    final void showAdOrExit() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            openVideoPlayer();
        }

    }


    // Writes captureBitmap as a PNG to a fixed temporary file under external storage and records
    // its path in watermarkImagePath. When captureBitmap is null, nothing is written and the field
    // keeps its previous value.
    private void saveWatermarkImage()
    {
        String path = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + "/VideoWaterMark/TMPIMG/";
        File dir = new File(path);

        if(!dir.exists())
            dir.mkdirs();

        File file = new File(dir, "tmp.png");
        // Every export reuses the same file name, so the previous capture is removed first.
        if(file.exists()){file.delete();}
        try
        {
            if(captureBitmap!=null)
            {
                FileOutputStream fOut = new FileOutputStream(file);
                // PNG is lossless and ignores the quality value 90. It also keeps the transparent
                // areas around the stickers, which the overlay needs.
                captureBitmap.compress(Bitmap.CompressFormat.PNG, 90, fOut);
                fOut.flush();
                fOut.close();
                watermarkImagePath = path + "tmp.png";
            }
        }
        catch(Exception exp)
        {
            // A null path tells onOptionsItemSelected to skip the export.
            watermarkImagePath = null;
            Toast.makeText(getApplicationContext(), "Error Creating Video", Toast.LENGTH_LONG).show();
        }
    }

    // Deletes an image by its file path. When MediaStore has a row whose DATA column equals the
    // path, that row is deleted by id. Otherwise the file is deleted directly and a scan is
    // requested so the media index updates.
    public void deleteImageFile(String url) {
        String where = MediaStore.Images.Media.DATA + " = ?";
        String[] selectionArgs = new String[]{
                url
        };
        Uri contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentResolver contentResolver = getContentResolver();
        Cursor c = contentResolver.query(contentUri, new String[]{
                MediaStore.Images.Media._ID
        }, where, selectionArgs, null);
        // Only the first matching row is deleted.
        if (c.moveToFirst()) {
            try {
                long id = c.getLong(c.getColumnIndexOrThrow(MediaStore.Images.Media._ID));
                contentResolver.delete(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id), null, null);
            } catch (IllegalArgumentException iae) {
                iae.printStackTrace();
            }
        } else {
            try {
                new File(url).delete();
                scanFile(url);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        c.close();

    }


    // Builds the ffmpeg command that overlays the watermark image on the selected range
    void runWatermark(String filename, String path, String imgpath, String start, String duration, String imgx, String imgy) {
        Log.e("filename",filename);
        Log.e("path",path);
        Log.e("imgpath",imgpath);
        Log.e("start",start);
        Log.e("duration",duration);
        Log.e("imgx",imgx);
        Log.e("imgy",imgy);

        // Kept so openVideoPlayer can pass the result on after the command finishes.
        outputPath = path;
        // Exactly 20 arguments fill indices 0 to 19, so adding an option means resizing the array.
        String[] result = new String[20];
        result[0] = "-y";
        // -ss and -t placed before -i apply to the input. With start "5" and duration "10", only
        // source seconds 5 to 15 are read.
        result[1] = "-ss";
        result[2] = start;
        result[3] = "-t";
        result[4] = duration;
        result[5] = "-i";
        result[6] = filename;
        result[7] = "-vf";
        // The movie source loads the PNG as a second stream labelled watermark, and overlay puts
        // its top-left corner at imgx:imgy pixels on every frame. imgpath is inserted into the
        // filter text as is.
        result[8] = "movie=" + imgpath + " [watermark]; "+ "[in][watermark] overlay=" + imgx + ":" + imgy + " [out]";
        result[9] = "-c:a";
        // Audio is copied without re-encoding. Only the video stream is re-encoded, because the
        // filter changes it.
        result[10] = "copy";
        result[11] = "-strict";
        result[12] = "experimental";
        result[13] = "-preset";
        // The ultrafast preset favours encoding speed over output size.
        result[14] = "ultrafast";
        // These options follow the input, so they apply to the output: start at 0 of the already
        // trimmed stream and stop after duration seconds.
        result[15] = "-ss";
        result[16] ="0";
        result[17]="-t";
        result[18] = duration;
        result[19] = outputPath;

        executeCommand(result, outputPath);
    }
    Bitmap captureBitmap = null;

    // Turns the edit box text into a text sticker, or updates the current one, then closes the
    // text panel. The edit box's measured size sets the sticker background size. An empty box adds
    // nothing but still closes the panel.
    @SuppressLint("WrongConstant")
    public void addTextSticker(View view) {

        View viewBG = findViewById(R.id.viewBG);
        final String text = addTextEditText.getText().toString();

        // The measured size of the edit box drives both viewBG's temporary size and the background
        // bitmaps built below.
        int width = addTextEditText.getMeasuredWidth();
        int height = addTextEditText.getMeasuredHeight();

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewBG.getLayoutParams();
        params.height = height;
        params.width = width;

        viewBG.setLayoutParams(params);
        viewBG.requestLayout();

        // Sticker creation or update happens only for non-empty text. The panel-closing code after
        // this block runs either way.
        if (!addTextEditText.getText().toString().equals(""))
        {
            // textStickerView is non-null after the first sticker, so later calls restyle that
            // same sticker from the edit box's current typeface and colour.
            if ((textStickerView != null)) {
                textStickerView.setText(text);
                textStickerView.setTypeface(addTextEditText.getTypeface());



                textStickerView.setTextColor(addTextEditText.getCurrentTextColor());

                Drawable drawable = androidx.core.content.ContextCompat.getDrawable(getApplicationContext(),
                        R.drawable.transparent_background);
                if (AddTextFragment.useBackground) {
                    try {
                        // In mode 0, bgResource is treated as a colour used to tint a stroke
                        // shape. In the other mode it is a drawable resource id that is decoded
                        // and tiled.
                        if (AddTextFragment.bgMode == 0) {
                            try {
                                Resources resources = hostActivity
                                        .getResources();
                                Drawable transparent_bg = resources
                                        .getDrawable(R.drawable.stroke_rect);
                                // The same value is passed as both multiply and add colour,
                                // tinting the shape with it.
                                transparent_bg.setColorFilter(
                                        new LightingColorFilter(
                                                AddTextFragment.bgResource,
                                                AddTextFragment.bgResource));
                                int w = transparent_bg
                                        .getIntrinsicWidth();
                                // A drawable without an intrinsic size reports -1. Falling back to
                                // 1 keeps createBitmap from rejecting a non-positive size.
                                w = w > 0 ? w : 1;
                                int h = transparent_bg
                                        .getIntrinsicHeight();
                                h = h > 0 ? h : 1;

                                Bitmap bitmap = Bitmap.createBitmap(w, h,
                                        Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmap);
                                transparent_bg.setBounds(0, 0,
                                        canvas.getWidth(),
                                        canvas.getHeight());
                                transparent_bg.draw(canvas);
                                // Stretches the small rendering to the measured text box, so the
                                // background matches the text size.
                                Bitmap bmap = Bitmap.createScaledBitmap(
                                        bitmap, width, height, true);

                                // Background alpha comes from a percentage: bgAlphaPercent 50
                                // gives round(0.5 × 255) = 128, and 100 gives 255.
                                drawable = new BitmapDrawable(getResources(),
                                        bmap);
                                ((BitmapDrawable) drawable).setAlpha(Math
                                        .round((AddTextFragment.bgAlphaPercent / 100.f) * 255));
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }

                        } else {

                            // Tiles the decoded bitmap across viewBG, then renders viewBG into a
                            // bitmap of the edit box size to use as the sticker background.
                            try {
                                BitmapDrawable background = new BitmapDrawable(
                                        getResources(),
                                        BitmapFactory.decodeResource(
                                                getResources(),
                                                AddTextFragment.bgResource));
                                background.setTileModeXY(
                                        Shader.TileMode.REPEAT,
                                        Shader.TileMode.REPEAT);
                                viewBG.setBackgroundDrawable(background);
                                Bitmap b = Bitmap
                                        .createBitmap(
                                                width,
                                                height,
                                                Bitmap.Config.ARGB_8888);
                                final Canvas c = new Canvas(b);
                                viewBG.layout(viewBG.getLeft(),
                                        viewBG.getTop(), viewBG.getRight(),
                                        viewBG.getBottom());
                                // Drawing the view captures its tiled background clipped to the
                                // width × height canvas.
                                viewBG.draw(c);

                                drawable = new BitmapDrawable(getResources(), b);

                                ((BitmapDrawable) drawable).setAlpha(Math
                                        .round((AddTextFragment.bgAlphaPercent / 100.f) * 255));


                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                            } catch (ArrayIndexOutOfBoundsException e) {
                                e.printStackTrace();
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (StackOverflowError e) {
                                e.printStackTrace();
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                }
                // Without background mode, drawable is still the transparent background loaded
                // above.
                textStickerView.setDrawable(drawable);

                textStickerView.setShadowLayer(
                        AddTextFragment.shadowRadius,
                        AddTextFragment.shadowDx, AddTextFragment.shadowDy,
                        AddTextFragment.shadowColor);
                // Uses the alpha of the edit box's paint, whereas a new sticker takes its alpha
                // from textAlphaPercent.
                textStickerView.setAlpha(addTextEditText.getPaint()
                        .getAlpha());

                // Recomputes the text size for the new text and style before redrawing.
                textStickerView.resizeText();
                stickerView.invalidate();
            } else {

                // First text sticker. It builds the same background as the update path, then
                // creates the sticker and adds it to the canvas.
                try {
                    Drawable drawable = androidx.core.content.ContextCompat.getDrawable(
                            getApplicationContext(),
                            R.drawable.transparent_background);
                    if (AddTextFragment.useBackground) {
                        if (AddTextFragment.bgMode == 0) {
                            try {
                                Resources resources = hostActivity
                                        .getResources();
                                Drawable transparent_bg = resources
                                        .getDrawable(R.drawable.stroke_rect);
                                transparent_bg.setColorFilter(
                                        new LightingColorFilter(
                                                AddTextFragment.bgResource,
                                                AddTextFragment.bgResource));
                                int w = transparent_bg
                                        .getIntrinsicWidth();
                                w = w > 0 ? w : 1;
                                int h = transparent_bg
                                        .getIntrinsicHeight();
                                h = h > 0 ? h : 1;

                                Bitmap bitmap = Bitmap.createBitmap(w, h,
                                        Bitmap.Config.ARGB_8888);
                                Canvas canvas = new Canvas(bitmap);
                                transparent_bg.setBounds(0, 0,
                                        canvas.getWidth(),
                                        canvas.getHeight());
                                transparent_bg.draw(canvas);
                                Bitmap bmap = Bitmap.createScaledBitmap(
                                        bitmap, width, height, true);

                                drawable = new BitmapDrawable(getResources(),
                                        bmap);
                                ((BitmapDrawable) drawable).setAlpha(Math
                                        .round((AddTextFragment.bgAlphaPercent / 100.f) * 255));
                            } catch (Resources.NotFoundException e) {
                                e.printStackTrace();
                            }
                        } else {

                            try {
                                BitmapDrawable background = new BitmapDrawable(
                                        getResources(),
                                        BitmapFactory.decodeResource(
                                                getResources(),
                                                AddTextFragment.bgResource));
                                background.setTileModeXY(
                                        Shader.TileMode.REPEAT,
                                        Shader.TileMode.REPEAT);
                                viewBG.setBackgroundDrawable(background);
                                Bitmap b = Bitmap
                                        .createBitmap(
                                                width,
                                                height,
                                                Bitmap.Config.ARGB_8888);
                                final Canvas c = new Canvas(b);
                                viewBG.layout(viewBG.getLeft(),
                                        viewBG.getTop(), viewBG.getRight(),
                                        viewBG.getBottom());
                                viewBG.draw(c);

                                drawable = new BitmapDrawable(getResources(), b);
                                ((BitmapDrawable) drawable).setAlpha(Math
                                        .round((AddTextFragment.bgAlphaPercent / 100.f) * 255));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Kept in textStickerView, so the next call with text edits this sticker
                    // instead of adding another.
                    textStickerView = new TextSticker(getApplicationContext());
                    textStickerView.setDrawable(drawable);
                    textStickerView.setText(text);


                    textStickerView.resizeText();

                    stickerView.addSticker(textStickerView);


                    try {
                        // A null fontTypeface leaves the sticker's own typeface unchanged.
                        if (AddTextFragment.fontTypeface != null)
                            textStickerView
                                    .setTypeface(AddTextFragment.fontTypeface);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    textStickerView.setShadowLayer(
                            AddTextFragment.shadowRadius,
                            AddTextFragment.shadowDx, AddTextFragment.shadowDy,
                            AddTextFragment.shadowColor);

                    // Text colour is set here only when textColorMode is 0. Other modes set no
                    // colour in this method.
                    if (AddTextFragment.textColorMode == 0) {
                        try {
                            textStickerView
                                    .setTextColor(AddTextFragment.textColor);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // For example, textAlphaPercent 40 gives round(0.4 × 255) = 102.
                    textStickerView.setAlpha(Math
                            .round((AddTextFragment.textAlphaPercent / 100.f) * 255));

                    stickerView.invalidate();

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }

            // Static flag shared with StickerView, reset to false in setupStickerPanel.
            StickerView.textStickerAdded = true;

            // Puts viewBG back to wrap_content so the temporary size set at the top does not
            // persist.
            viewBG.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            viewBG.requestLayout();
        }

        // The panel is closed only when it is showing. The keyboard is dismissed when on page 0,
        // and the pager then returns to page 1.
        if (textFullLayout.getVisibility() == View.VISIBLE) {
            try {
                textFullLayout.setVisibility(View.GONE);

                int page = textViewPager.getCurrentItem();

                if (page == 0) {
                    try {
                        AddTextFragment.disableEditing(inputMethodManager,
                                addTextEditText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                textViewPager.setCurrentItem(1);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    // Same broadcast as scanMediaFile, but taking a path string.
    public void scanFile(String path) {
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanFileIntent.setData(Uri.fromFile(new File(path)));
        sendBroadcast(scanFileIntent);
    }

    public void setStickerCount(String s) {
        stickerCountView.setText(s);
    }

    // Removes the temporary overlay image through deleteImageFile when processing reports failure.
    public void onProcessingFailed(String message) {
        deleteImageFile(watermarkImagePath);
    }


    // Converts the Clip's range to whole seconds and builds a unique output path, then runs the
    // watermark command on the original input.
    public void processVideo () {
        // Integer division truncates: a start of 5700 ms becomes "5". The length is divided by
        // 1000 the same way.
        String start = String.valueOf(state.getStart()/1000);
        String duration = String.valueOf(state.getLength()/1000);
        String filename = state.getTitle();
        Log.e("input",filename);

        // Keeps only the last path segment, so "/sdcard/a/clip.mp4" becomes "clip.mp4".
        filename = filename.substring(filename.lastIndexOf("/")+1);
        Log.e("inputf",filename);
        // The current time in milliseconds is placed between "watermarkvid" and the file name,
        // giving each export a new name in the app folder that onCreate creates.
        videoPath = Environment.getExternalStorageDirectory().getAbsoluteFile()
                + "/" + getResources().getString(R.string.app_name)
                + "/watermarkvid"+ System.currentTimeMillis() + filename;
        // The input comes from the Clip, not from videoPath, which now holds the output path.
        runWatermark(state.getTitle(),videoPath, watermarkImagePath, start,
                duration, watermarkX, watermarkY);
    }

    //----------------------- Sticker Panel Functionality start -----------------

    public void showStickerPanel(){
        // Opening hides the main layout and builds a fresh ten-page adapter each time, so the
        // sticker fragments are recreated on every open. stickerViewPager and stickerTabLayout
        // come from setupTabs.
        stickerFullLayout.setVisibility(View.VISIBLE);
        mainLayout.setVisibility(View.GONE);

        com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems pages = new com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems(hostActivity);
        pages.add(com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of("Fragment_Sticker1", StickerFragment.class));
        pages.add(com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of("Fragment_Sticker2", StickerFragment.class));
        pages.add(com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of("Fragment_Sticker3", StickerFragment.class));
        pages.add(com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of("Fragment_Sticker4", StickerFragment.class));
        pages.add(com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of("Fragment_Sticker5", StickerFragment.class));
        pages.add(com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of("Fragment_Sticker6", StickerFragment.class));
        pages.add(com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of("Fragment_Sticker7", StickerFragment.class));
        pages.add(com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of("Fragment_Sticker8", StickerFragment.class));
        pages.add(com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of("Fragment_Sticker9", StickerFragment.class));
        pages.add(com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem.of("Fragment_Sticker10", StickerFragment.class));

        com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter adapter = new com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter(getSupportFragmentManager(), pages);

        stickerViewPager.setAdapter(adapter);
        stickerTabLayout.setViewPager(stickerViewPager);

    }

    // Closing resets the visible count and the shared selected count to zero, then reloads the
    // shared sticker list in the background.
    public void hideStickerPanel() {
        stickerFullLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        stickerCountView.setText("0");
        EditorData.selectedStickerCount = 0;
        new LoadStickersTask().execute();
    }

    // Dismisses the keyboard if editing is on page 0, hides the panel and returns the pager to
    // page 1, as addTextSticker does.
    public void hideTextPanel() {
        int page = textViewPager.getCurrentItem();

        if (page == 0) {
            AddTextFragment.disableEditing(inputMethodManager,addTextEditText);
        }
        textFullLayout.setVisibility(View.GONE);
        textViewPager.setCurrentItem(1, true);

    }

    // Wires the whole screen. The setup calls must keep their order, the Clip is restored or
    // seeded from the intent, playback starts, and an interstitial is requested for later use by
    // showAdOrExit.
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.textonvideoactivity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);


        ((TextView)toolbar.findViewById(R.id.toolbar_title)).setText("Text on Video");
        setSupportActionBar(toolbar);

        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        ffmpeg = com.github.hiteshsondhi88.libffmpeg.FFmpeg.getInstance(this);
        // Stops any ffmpeg process still running, for example from an earlier export, so a new
        // command is not refused as already running.
        com.github.hiteshsondhi88.libffmpeg.FFmpeg.getInstance(this).killRunningProcesses();

        // The output folder that processVideo writes into.
        File folder = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/" + this.getResources().getString(R.string.app_name));
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // Requires the launching intent to carry extras, since getExtras() is dereferenced
        // directly.
        selectedPosition = getIntent().getExtras().getString( "pos" );
        leftPointer = (TextView) findViewById(R.id.left_pointer);


        // Order matters: setupStickerPanel sets stickerView and hostActivity, which setupTextPanel
        // uses.
        setupStickerPanel();
        setupTextPanel();
        setupTabs();

        Object lastState;
        try {

            if(captureBitmap==null)
            {
                videoFile = new File(Environment.getExternalStorageDirectory()
                        .getAbsoluteFile() + "/" + getResources().getString(R.string.app_name)+"/myvideo.mp4");
            }
            else
            {
                videoFile = new File(Environment.getExternalStorageDirectory()
                        .getAbsoluteFile() + "/" + getResources().getString(R.string.app_name)+"/myvideo.mp4");
            }
            tempPhotoFile = new File(Environment.getExternalStorageDirectory().getAbsoluteFile()
                    + "/"
                    + getResources().getString(R.string.app_name),
                    "temp_photo.jpg");

            rightPointer = (TextView) findViewById(R.id.right_pointer);
            // Overwrites the quarter-width value set by StickerAdapter's constructor, so grid
            // cells built after this use the full screen width.
            stickerCellSize = getResources()
                    .getDisplayMetrics().widthPixels;
            playButton = (ImageView) findViewById(R.id.buttonply);
            sliceSeekBar = (VideoSliceSeekBar) findViewById(R.id.seek_bar);
            powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            // SCREEN_DIM_WAKE_LOCK keeps the screen on, dimmed, while held. onResume acquires it
            // and onPause releases it.
            wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");

            // Non-null only when the system kept an object across a configuration change.
            lastState = getLastCustomNonConfigurationInstance();
        } catch (Exception e) {
            e.printStackTrace();
            lastState = null;
        }

        try{

            // A restored Clip keeps the previous path, range and position. Otherwise the Clip's
            // title is set from the "videopath" extra.
            if (lastState != null) {
                state = (Clip) lastState;
                Log.e("lastState","not null");
            }
            else {
                videoPath = getIntent().getExtras().getString("videopath");
                state.setTitle(videoPath);
                Log.e("lastState","null");

            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }

        fileNameView  = (TextView) findViewById(R.id.Filename);
        fileNameView.setText(new File(videoPath).getName());

        videoView = (VideoView) findViewById(R.id.videoView1);
        // PlayerTouchListener consumes every touch on the video.
        videoView.setOnTouchListener(new PlayerTouchListener());

        videoView.setVisibility(View.VISIBLE);
        startVideoPlayback();

        stickerCrossLayout = (LinearLayout) findViewById(R.id.stickerCross);
        stickerCrossLayout.setOnClickListener(new TextonVideoClickListener(this));
        stickerCheckLayout = (LinearLayout) findViewById(R.id.stickerCheck);
        stickerCheckLayout.setOnClickListener(new StickerLoadClickListener(this));
        // Runs the check listener once at startup, the same as a tap on the check layout.
        stickerCheckLayout.performClick();

        interstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.InterstitialAd));

        interstitialAd.setAdListener(new TextonVideoAdListener(this));

        loadInterstitial();

    }

    private com.google.android.gms.ads.InterstitialAd interstitialAd;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_picker, menu);
        return true;
    }
    private File tempPhotoFile;
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {

        int id = item.getItemId();

        // The toolbar's up arrow behaves exactly like the Back key.
        if (id == android.R.id.home)
        {
            onBackPressed();
            return true;
        }
        else if(id == R.id.Done)
        {
          // Locking the sticker view before capture, and unlocking it afterwards, brackets the
          // snapshot.
          if ((stickerView.isLocked()) == false) {
                stickerView.setLocked(true);
            }
            videoView.pause();
            scanMediaFile(tempPhotoFile);

            // Export runs only when the Clip reports a length. Otherwise Done only pauses playback
            // and locks the sticker view.
            if(state.hasLength())
            {

                MediaMetadataRetriever retriever = new MediaMetadataRetriever();

                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH)
                    {
                        retriever.setDataSource(state.getTitle(), new HashMap<String, String>());
                    }
                    else
                    {
                        retriever.setDataSource(state.getTitle());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                try {
                    retriever.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Log.e("Height", ""+videoHeight);
                Log.e("Width", ""+videoWidth);

                // View-to-video scaling: with a view 1080 px wide, a video 1920 px wide and a
                // sticker x of 270, the overlay x is 270 × 1920 / 1080 = 480. y uses the same
                // ratio with heights.
                float ratioLocationX =  (stickerView.getX());
                float videoViewWidth = videoView.getWidth();
                float videoViewHeight = videoView.getHeight();


                int ratioLocationY =  (int) ((stickerView.getY()*videoHeight)/videoViewHeight);

                float stickerWidth =  (stickerView.getWidth());

                float stickerheight =  (stickerView.getHeight());

                // Enables and builds the drawing cache of the editor frame. createBitmap copies it
                // so the snapshot survives destroyDrawingCache.
                editorFrame.getDrawingCache();
                editorFrame.setDrawingCacheEnabled( true );
                editorFrame.buildDrawingCache();
                editorFrame.getDrawingCache();
                Bitmap bitmap = Bitmap.createBitmap( editorFrame.getDrawingCache() );
                editorFrame.destroyDrawingCache();
                editorFrame.setDrawingCacheEnabled(false);


                // The snapshot is resized by the same view-to-video ratios. A 1080-wide sticker
                // view over a 1920-wide video becomes 1920 px wide, and the height gets 2 extra
                // pixels.
                captureBitmap = (Bitmap.createScaledBitmap(bitmap,(int)((videoWidth*stickerWidth)/videoViewWidth), (int) ((videoHeight*stickerheight)/videoViewHeight) + 2, true ));

                watermarkX = "" + (int) (ratioLocationX*videoWidth/videoViewWidth);
                watermarkY = "" + ratioLocationY;



                // processVideo runs only when the PNG was written and watermarkImagePath is set.
                saveWatermarkImage();
                if (watermarkImagePath != null)
                    processVideo();




                if ((stickerView.isLocked()) == true) {
                    stickerView.setLocked(false);
                }

            }
        }

        // Every item, including Done, still passes through the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause()
    {
        // Matches the acquire in onResume, so the lock is held only while the screen is in front.
        wakeLock.release();
        super.onPause();
        Log.i("VideoView", "In on pause");
        // Saves the position so onResume can seek back to it.
        state.setPosition(videoView.getCurrentPosition());

    }

    @Override
    protected void onResume()
    {
        super.onResume();
        wakeLock.acquire();
        Log.i("VideoView", "In on resume");
        // Returns to the position saved in onPause.
        videoView.seekTo(state.getPosition());
    }

    // Refills the shared EditorData.stickers list. It is cleared on the main thread before the
    // background work adds entries.
    public class LoadStickersTask extends AsyncTask< String, Void, Void> {

        @Override
        protected void onPreExecute() {
            EditorData.stickers.clear();
            super.onPreExecute();
        }
        @Override
        protected Void doInBackground(String...params){
            int i = 0;
            // Adds FontItem entries named "s0" through "s391", 392 in all. The index advances only
            // after a successful add.
            while (i <= 391) {
                try {
                    FontItem fontItem = new FontItem("s" + i, false);
                    EditorData.stickers.add(fontItem);
                    i++;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }


    // Grid adapter over stickerItems that loads each image through the image loader. Its
    // constructor also sets activity-level fields.
    class StickerAdapter extends BaseAdapter{

        public StickerAdapter(Activity context){
            hostActivity = context;
            inflater = hostActivity.getLayoutInflater();

            // For a 1080 px wide screen this gives 1080 / 4 - 14 = 256 px cells.
            stickerCellSize = hostActivity.getResources()
                    .getDisplayMetrics().widthPixels/4 - 14;
        }

        @Override
        public int getCount() {

            return stickerItems.size();
        }

        @Override
        public Object getItem(int position) {

            return (stickerItems.get(position));
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;

            // New cells are inflated at stickerCellSize square and given a view holder. Recycled
            // cells reuse the holder from their tag.
            if (convertView == null) {

                try {
                    viewHolder = new ViewHolder();
                    convertView = inflater.inflate(
                            R.layout.sub_sticker_img_raw, null);
                    convertView.setLayoutParams(new AbsListView.LayoutParams(stickerCellSize, stickerCellSize));
                    viewHolder.image = (ImageView) convertView
                            .findViewById(R.id.ivpip_tiny);
                    viewHolder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    convertView.setTag(viewHolder);

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                try {
                    viewHolder = (ViewHolder) convertView.getTag();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    viewHolder = null;
                }
            }

            FlaggedText item = stickerItems.get(position);

            // Flagged items use the selected options, which keep the source size, and the rest use
            // the exactly-scaled sticker options.
            if(item.flag) {
                imageLoader.displayImage(item.text, viewHolder.image,
                        selectedDisplayOptions);
            }
            else{
                imageLoader.displayImage(item.text, viewHolder.image,
                        stickerDisplayOptions);

            }


            return convertView;
        }

        public class ViewHolder {
            ImageView image;
        }
    }


    // Flips the icon and playPaused, then hands off to togglePlayback, which decides from the
    // VideoView's state whether to pause or play.
    class PlayPauseListener implements View.OnClickListener{
        @Override
        public void onClick(View v){
            if(playPaused)
            {
                playButton.setBackgroundResource(R.drawable.pause2);
                playPaused =false;
            }
            else
            {
                playButton.setBackgroundResource(R.drawable.play2);
                playPaused = true;
            }
            togglePlayback();

        }
    }

    // Pauses the video on touch only while playPaused is true, setting the button back to pause2
    // with playPaused false.
    class PlayerTouchListener implements View.OnTouchListener{
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v,MotionEvent event){
            if(playPaused)
            {

                videoView.pause();
                playPaused =false;
                playButton.setBackgroundResource(R.drawable.pause2);

            }

            // Returning true consumes every touch, so the VideoView's own touch handling does not
            // run.
            return true;
        }
    }
}
