package com.valrelin.videoeditorwithmusic;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

class VideoProcessCallback extends c.a.a.d {
    final TextonVideoActivity activity;
    final String filteredPath;
    final ProgressDialog progressDialog;

    VideoProcessCallback(TextonVideoActivity textonVideoActivity, String str, ProgressDialog progressDialog) {
        this.activity = textonVideoActivity;
        this.filteredPath = str;
        this.progressDialog = progressDialog;
    }

    @Override
    public void b(String str) {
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
    public void a(String str) {
        Log.d("ffmpegResponse", str);
        this.progressDialog.setMessage("progress : " + str);
    }

    @Override
    public void a() {
        this.progressDialog.dismiss();
        this.activity.onProcessingFinished(this.filteredPath);
    }

    @Override
    public void c(String str) {
        this.progressDialog.dismiss();
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(Uri.fromFile(new File(this.activity.savedVideoPath)));
        this.activity.sendBroadcast(intent);
        this.activity.onVideoSaved();
    }

    @Override
    public void l() {
        this.progressDialog.setMessage("Processing...");
    }
}
