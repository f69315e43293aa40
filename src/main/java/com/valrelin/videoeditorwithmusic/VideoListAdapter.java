/*
 * Backs the list of videos to play and puts an interstitial ad in front of playback when one is
 * ready. Rows are bound through a ViewHolder on reused row_video views, with thumbnails loaded by
 * the shared ImageLoader and scaled by VideoListThumbnailScaler. A row click stores its position
 * in selectedPosition and calls showAdOrPlay. If an ad is loaded it is shown, and AdClosedListener
 * calls playVideo when the ad closes. Otherwise playVideo runs at once, so selectedPosition is the
 * state that links the click to the playback.
 */
package com.valrelin.videoeditorwithmusic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class VideoListAdapter extends BaseAdapter{
	private final Context context;
	private LayoutInflater inflater;
	ArrayList<VideoItem> videos = new ArrayList<VideoItem>();
	ArrayList<VideoItem> allVideos = new ArrayList<VideoItem>();
	/**
	 * Written by VideoListClickListener just before showAdOrPlay and read by playVideo, possibly
	 * only after the ad closes.
	 */
	int selectedPosition;
	ImageLoader imageLoader; 
	private InterstitialAd interstitialAd;
	
	public VideoListAdapter(Context context, ArrayList<VideoItem> imageList, ImageLoader imageLoader) {
		this.context = context;

		this.imageLoader = imageLoader;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		videos.addAll(imageList);
		allVideos.addAll(imageList);
		
		// The listener is attached before any load or show, so closing any shown ad leads to
		// playVideo.
		interstitialAd = new InterstitialAd(this.context);
		interstitialAd.setAdUnitId(this.context.getString(R.string.InterstitialAd));
		interstitialAd
		.setAdListener(new AdClosedListener(this));
		// This is the only call to loadInterstitialAd in this class. After the ad has been shown,
		// no new request is made here.
		loadInterstitialAd();		
	}
	
	/**
	 * Loads new advertisement into interstitial ad unit, provided there is not
	 * already an ad in the cache, or an ad is currently being loaded
	 */
	private void loadInterstitialAd() {
		if (!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
			AdRequest adRequest = new AdRequest.Builder()
					.build();
			interstitialAd.loadAd(adRequest);
		}
	}

	@Override
	public int getCount() {
		return videos.size();
	}

	@Override
	public Object getItem(int position) {
		return videos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_video, null);
			holder = new ViewHolder();
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.image_preview);	

			holder.fileName = (TextView) convertView
					.findViewById(R.id.file_name);	
			
			holder.duration = (TextView) convertView
					.findViewById(R.id.duration);	
			
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		
		// Same display options as the text-overlay list: a transparent placeholder while loading,
		// memory and disk caching, and a 100 ms delay before loading.
		imageLoader.displayImage(
				videos.get(position).uri.toString(), holder.thumbnail,
				new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageForEmptyUri(0).resetViewBeforeLoading(true).showImageOnLoading(R.color.trans)
						.cacheInMemory(true).cacheOnDisk(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
						.bitmapConfig(Bitmap.Config.ARGB_8888).delayBeforeLoading(100)
						.preProcessor(new VideoListThumbnailScaler(this))
						.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build());

		// The listener is rebound on every bind, so a recycled row reports its current position.
		convertView.setOnClickListener(new VideoListClickListener(this, position));

		// Rows alternate backgrounds by parity: even rows get divider_1 and odd rows get
		// divider_2.
		if (position % 2 == 0) {

			convertView.setBackgroundResource(R.drawable.divider_1);

		} else {
			convertView.setBackgroundResource(R.drawable.divider_2);

		}
		holder.fileName
				.setText(videos.get(position).fileName + "");

		holder.duration
		.setText(videos.get(position).duration + "");
		return convertView;
	}

	private class ViewHolder {
		ImageView thumbnail;
		TextView fileName,duration;
	}

	void playVideo() {
		Intent intent = new Intent(context, VideoPlayer.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The video path is passed under the song extra, taken from the row last clicked.
		intent.putExtra("song", videos.get(selectedPosition).path);
		context.startActivity(intent);
	}
	
	void showAdOrPlay() {
		// If the ad is still loading or was never loaded, playback starts immediately instead of
		// waiting for it.
		if(interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		} else {
			playVideo();
		}
	}
}
