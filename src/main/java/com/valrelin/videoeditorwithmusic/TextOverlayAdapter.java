/*
 * Backs a list of videos in which tapping a row opens the text-on-video editor for that file. The
 * constructor copies the given list into both videos and allVideos, and getCount, getItem and
 * getView read only videos. Each row is inflated from row_video once and reused through a
 * ViewHolder. The thumbnail is loaded asynchronously by the shared ImageLoader from the item's uri
 * and scaled by TextOverlayThumbnailScaler. A TextOverlayClickListener bound to the row position
 * launches the editor.
 */
package com.valrelin.videoeditorwithmusic;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class TextOverlayAdapter extends BaseAdapter{
	final Context context;
	private LayoutInflater inflater;
	/**
	 * Rows shown, indexed by the same positions that getView and TextOverlayClickListener use.
	 */
	ArrayList<VideoItem> videos = new ArrayList<VideoItem>();
	ArrayList<VideoItem> allVideos = new ArrayList<VideoItem>();
	ImageLoader imageLoader; 

	
	public TextOverlayAdapter(Context context, ArrayList<VideoItem> imageList, ImageLoader imageLoader) {
		this.context = context;

		this.imageLoader = imageLoader;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		videos.addAll(imageList);
		allVideos.addAll(imageList);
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
		// The position doubles as the id, so an id follows the row slot, not the video.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// A recycled view already carries its ViewHolder in its tag, so lookups by view id happen
		// only on first inflation.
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

		
		// No image is shown for an empty uri, and a transparent color is shown while loading.
		// Bitmaps are cached in memory and on disk, and loading starts after a 100 ms delay.
		imageLoader.displayImage(
				videos.get(position).uri.toString(), holder.thumbnail,
				new DisplayImageOptions.Builder().showImageForEmptyUri(0).resetViewBeforeLoading(true).showImageOnLoading(R.color.trans)
						.cacheInMemory(true).cacheOnDisk(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY)
						.bitmapConfig(Bitmap.Config.ARGB_8888).delayBeforeLoading(100)
						.preProcessor(new TextOverlayThumbnailScaler(this))
						.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer()).build());

		// A new listener is set on every bind, so a recycled row clicks through to its current
		// position and not to the one it was first created for.
		convertView.setOnClickListener(new TextOverlayClickListener(this, position));

		// Backgrounds alternate by parity: rows 0 and 2 get divider_1, and rows 1 and 3 get
		// divider_2.
		if (position % 2 == 0) {

			convertView.setBackgroundResource(R.drawable.divider_1);

		} else {
			convertView.setBackgroundResource(R.drawable.divider_2);

		}
		// Concatenating a null fileName yields the text "null" rather than throwing.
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
}
