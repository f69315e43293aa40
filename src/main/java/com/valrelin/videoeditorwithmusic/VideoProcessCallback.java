/*
 * Receives the events of one FFmpeg run for TextonVideoActivity: start and progress text go to the
 * progress dialog, failure deletes the file at filteredPath and tells the activity, and success
 * dismisses the dialog, broadcasts a media scan of the activity's outputPath and hands off to its
 * ad-or-exit step. onFinish dismisses the dialog and asks the activity to scan filteredPath.
 */
package com.valrelin.videoeditorwithmusic;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

class VideoProcessCallback extends com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler {
    final TextonVideoActivity activity;
    final String filteredPath;
    final ProgressDialog progressDialog;

    VideoProcessCallback(TextonVideoActivity textonVideoActivity, String filteredPath, ProgressDialog progressDialog) {
        this.activity = textonVideoActivity;
        this.filteredPath = filteredPath;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(String message) {
        Log.d("ffmpegfailure", message);
        try {
            // Deleting first means a failed run leaves no partial file at filteredPath for the
            // later scan; File.delete returns false rather than throwing when nothing is there.
            new File(this.filteredPath).delete();
            this.activity.onProcessingFailed(message);
            Toast.makeText(this.activity.getApplicationContext(), "Error Creating Video", Toast.LENGTH_SHORT).show();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onProgress(String message) {
        Log.d("ffmpegResponse", message);
        this.progressDialog.setMessage("progress : " + message);
    }

    @Override
    public void onFinish() {
        this.progressDialog.dismiss();
        this.activity.scanFile(this.filteredPath);
    }

    @Override
    public void onSuccess(String message) {
        this.progressDialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(this.activity.outputPath)));
        this.activity.sendBroadcast(intent);
        this.activity.showAdOrExit();
    }

    @Override
    public void onStart() {
        this.progressDialog.setMessage("Processing...");
    }
}
