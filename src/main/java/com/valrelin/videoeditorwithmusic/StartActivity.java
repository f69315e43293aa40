/*
 * Opens with a storage permission request, loads the app font into the shared
 * AppConstants.typeface, and starts an asynchronous native ad load. Public handlers that take a
 * View open the tab screen, the store page or a share sheet. When storage read is denied and the
 * system still offers a rationale, the permission request is made again.
 */
package com.valrelin.videoeditorwithmusic;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

public class StartActivity extends AppCompatActivity {
    TemplateView templateView;
    ImageView background;
    /**
     * Returns true when storage read is already granted, or on SDKs below M where no runtime
     * request is needed. Otherwise it starts an asynchronous request with code 101 and returns
     * false before the user answers.
     */
    private boolean checkPermissions() {
        boolean permissionCheckResult = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                // Write is requested together with read, but only read is checked to decide
                // whether to ask.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        101);
            } else {
                permissionCheckResult = true;
            }
        } else {
            permissionCheckResult = true;
        }
        return permissionCheckResult;
    }

    public void CreateStory(View view) {
        Intent mainintent = new Intent(getApplicationContext(), ListVideoAndMyAlbumActivity.class);
        // CLEAR_TOP plus finish leaves the tab screen with this activity removed beneath it; the
        // tab screen's back handling starts this activity again.
        mainintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainintent);
        finish();
    }

    public void MyStory(View view)
    {
        // Opens the same tab screen, in the same way, as CreateStory.
        Intent mainintent = new Intent(getApplicationContext(), ListVideoAndMyAlbumActivity.class);
        mainintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainintent);
        finish();
    }

    public void RateUs(View view)
    {
        Uri uri = Uri.parse(AppConstants.appStoreUrl);
        Intent rateUs = new Intent(android.content.Intent.ACTION_VIEW, uri);
        try {
            // A missing app for the store URL is caught here and reported with a toast.
            startActivity(rateUs);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
        }
    }

    public void ShareApp(View view)
    {
        String appUrl = AppConstants.shareText + AppConstants.appStoreUrl;
        Intent myIntent = new Intent();
        myIntent.setAction(Intent.ACTION_SEND);
        myIntent.setType("text/plain");
        myIntent.putExtra(Intent.EXTRA_TEXT, appUrl);
        startActivity(myIntent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.startactivity);
        checkPermissions();
        // Stored in a static field on AppConstants and replaced on every creation of this
        // activity.
        AppConstants.typeface = Typeface.createFromAsset(getApplicationContext().getAssets(), AppConstants.fontFileName);
        templateView = findViewById(R.id.my_template);
        background = (ImageView) findViewById(R.id.bg);
        // The builder collects the unified native ad callback and the general ad listener before
        // build; loadAd then starts an asynchronous request.
        AdLoader.Builder builder = new AdLoader.Builder(this, getString(R.string.NativeAd));
        builder.forUnifiedNativeAd(new StartActivityNativeAdListener(this));
        builder.withAdListener(new StartActivityAdListener(this));
        AdLoader adLoader = builder.build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Retries only when the first permission was denied and
        // shouldShowRequestPermissionRationale is true, which is not the case after a "don't ask
        // again" denial. An empty result array also stops the loop.
        if (grantResults.length > 0
                && grantResults[0] != PackageManager.PERMISSION_GRANTED
                && shouldShowRequestPermissionRationale(permissions[0])) {
            checkPermissions();
        }
    }
}
