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

    VideoProcessCallback(TextonVideoActivity textonVideoActivity, String str, ProgressDialog progressDialog) {
        this.activity = textonVideoActivity;
        this.filteredPath = str;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onFailure(String str) {
        Log.d("ffmpegfailure", str);
        try {
            new File(this.filteredPath).delete();
            this.activity.onProcessingFailed(str);
            Toast.makeText(this.activity.getApplicationContext(), "Error Creating Video", 0).show();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onProgress(String str) {
        Log.d("ffmpegResponse", str);
        this.progressDialog.setMessage("progress : " + str);
    }

    @Override
    public void onFinish() {
        this.progressDialog.dismiss();
        this.activity.scanFile(this.filteredPath);
    }

    @Override
    public void onSuccess(String str) {
        this.progressDialog.dismiss();
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(new File(this.activity.outputPath)));
        this.activity.sendBroadcast(intent);
        this.activity.showAdOrExit();
    }

    @Override
    public void onStart() {
        this.progressDialog.setMessage("Processing...");
    }
}
