/*
 * Shows a two-tab screen, a video list and an album, driven by a ViewPager and a TabLayout, with
 * an adaptive banner ad in a container below them. onCreate sets up the toolbar, posts the banner
 * work to the ad container, and attaches the pager adapter before linking the tabs, so that tab
 * icons can be set on tabs that already exist. The banner view is created only when loadBannerAd
 * runs. Its resume, pause and destroy calls follow the activity lifecycle. Back and the toolbar
 * home arrow both return to StartActivity.
 */
package com.valrelin.videoeditorwithmusic;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ListVideoAndMyAlbumActivity extends AppCompatActivity {
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Icons are indexed by tab order: index 0 goes to the first page added and index 1 to the
     * second. setupTabIcons relies on this order matching setupViewPager.
     */
    private int[] tabIcons = {
            R.mipmap.icon_video,
            R.mipmap.icon_myalbum
    };
    private FrameLayout adContainer;
    private AdView bannerAdView;
    @Override
    public void onBackPressed() {
        Intent mainintent = new Intent(getApplicationContext(), StartActivity.class);
        // CLEAR_TOP brings an existing StartActivity in the task forward and drops the activities
        // above it. finish also removes this screen in case it is not above that one.
        mainintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainintent);
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.liststatusactivity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        mTitle.setText("Text on Video");
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar is non-null here only because setSupportActionBar ran just before
        // it.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        adContainer =  findViewById(R.id.ad_view_container);
        // The banner is loaded once the container has been laid out.
        adContainer.post(new RefreshRunnable(this));
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // This must follow setupViewPager, because setupWithViewPager builds its tabs from the
        // adapter's pages and titles. Without an adapter, getTabAt below would find no tabs.
        tabLayout.setupWithViewPager(viewPager);
        setupTabIcons();
    }

    private void setupViewPager(ViewPager viewPager) {
        // Fragments and titles are added in pairs, so position n maps to the nth fragment and the
        // nth title.
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new VideoListFragment(), "VIDEO");
        adapter.addFragment(new MyAlbumFragment(), "MY ALBUM");
        viewPager.setAdapter(adapter);
    }
    /**
     * Keeps two parallel lists that addFragment grows together. getItem and getPageTitle index
     * them by the same position, and getCount gives the pager its page count.
     */
    class TabPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        private final List<androidx.fragment.app.Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(androidx.fragment.app.FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public androidx.fragment.app.Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        /**
         * Appends to both lists at once, which keeps their sizes equal. All pages should be added
         * before the adapter is handed to a pager.
         */
        public void addFragment(androidx.fragment.app.Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }
    private void setupTabIcons() {
        // getTabAt returns null past the tab count, so this needs at least two pages registered.
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
    }

    /**
     * Builds an anchored adaptive banner size for the current orientation from the available width
     * in density-independent pixels.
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

        // Converts pixels to dp: 1080 px at density 2.75 gives 392.7, truncated to 392.
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    // Create and load the banner ad.
    final void loadBannerAd() {
        // Each call builds a new AdView, and removeAllViews first keeps only one banner in the
        // container.
        bannerAdView = new AdView(this);
        bannerAdView.setAdUnitId(getString(R.string.BannerAd));
        adContainer.removeAllViews();
        adContainer.addView(bannerAdView);


        AdSize adSize = createAdSize();
        // The size is set before loadAd, since the ad library needs a size before it can load a
        // banner.
        bannerAdView.setAdSize(adSize);

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = adRequestBuilder.build();
        bannerAdView.loadAd(adRequest);
    }

    @Override
    public void onResume() {
        super.onResume();
        // bannerAdView stays null until loadBannerAd runs, so every lifecycle hook checks it
        // first.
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toolbar's up arrow reports android.R.id.home and is routed to the same back
        // handling.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        else if(item.getItemId() == R.id.shareapp) {
            // The share message is followed directly by the store URL, with no separator between
            // them.
            String appUrl = AppConstants.shareText + AppConstants.appStoreUrl;
            Intent myIntent = new Intent();
            myIntent.setAction(Intent.ACTION_SEND);
            myIntent.setType("text/plain");
            myIntent.putExtra(Intent.EXTRA_TEXT, appUrl);
            startActivity(myIntent);
        } else if (item.getItemId() == R.id.moreapp) {
            Uri uri = Uri.parse(AppConstants.developerUrl);
            Intent myAppLinks = new Intent(android.content.Intent.ACTION_VIEW, uri);
            // startActivity throws ActivityNotFoundException when no app can open the URL, and
            // that case shows a toast instead of crashing.
            try {
                startActivity(myAppLinks);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }

        } else if (item.getItemId() == R.id.rateus) {
            Uri uri = Uri.parse(AppConstants.appStoreUrl);
            Intent rateUs = new Intent(android.content.Intent.ACTION_VIEW, uri);
            try {
                startActivity(rateUs);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getApplicationContext(), " unable to find market app", Toast.LENGTH_LONG).show();
            }
        }
        // Share, more apps and rate us all reach this superclass call after starting their
        // intents; only home returns true directly.
        return super.onOptionsItemSelected(item);

    }
}
