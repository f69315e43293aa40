/*
 * Lists MediaStore videos in a ListView. When the view exists, onViewCreated finds the list,
 * configures the shared ImageLoader with defaults if nothing has yet, and calls showVideos.
 * showVideos is the hook MyAlbumFragment overrides to filter by folder; the base version shows
 * every video through TextOverlayAdapter. loadVideos runs the query and turns each row into a
 * VideoItem, sorted by display name.
 */
package com.valrelin.videoeditorwithmusic;

import android.content.ContentUris;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class VideoListFragment extends Fragment {
	ListView videoList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_video_list, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		videoList = (ListView) view.findViewById(R.id.videoList);
		// ImageLoader is a process-wide singleton, so only the first fragment to reach this line
		// sets its configuration.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(getActivity()));
		}
		showVideos();
	}

	void showVideos() {
		videoList.setAdapter(new TextOverlayAdapter(getActivity(), loadVideos(null, null), ImageLoader.getInstance()));
	}

	/**
	 * selection and selectionArgs go straight into the query, and null for both selects every
	 * video; a null cursor gives an empty list.
	 */
	ArrayList<VideoItem> loadVideos(String selection, String[] selectionArgs) {
		ArrayList<VideoItem> videos = new ArrayList<VideoItem>();
		Cursor c = getActivity().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
				new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DURATION},
				selection, selectionArgs, MediaStore.Video.Media.DISPLAY_NAME);
		if (c == null) {
			return videos;
		}
		while (c.moveToNext()) {
			VideoItem video = new VideoItem();
			// A row id of 42 becomes EXTERNAL_CONTENT_URI with /42 appended; a non-numeric id
			// string would throw NumberFormatException.
			video.uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, Long.parseLong(CursorHelper.getIdString(c)));
			video.path = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
			video.fileName = c.getString(c.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME));
			video.duration = CursorHelper.getFormattedColumn(c, MediaStore.Video.Media.DURATION);
			videos.add(video);
		}
		c.close();
		return videos;
	}
}
