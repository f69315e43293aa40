/*
 * Shows only videos whose path starts with the app-named folder on external storage, listed
 * through VideoListAdapter instead of the base class's adapter.
 */
package com.valrelin.videoeditorwithmusic;

import android.os.Environment;
import android.provider.MediaStore;

import com.nostra13.universalimageloader.core.ImageLoader;

public class MyAlbumFragment extends VideoListFragment {

	@Override
	void showVideos() {
		String folder = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/" + getResources().getString(R.string.app_name) + "/";
		// The trailing % in the LIKE argument matches by prefix, so files in subfolders of that
		// folder are listed too.
		videoList.setAdapter(new VideoListAdapter(getActivity(),
				loadVideos(MediaStore.Video.Media.DATA + " LIKE ?", new String[]{folder + "%"}), ImageLoader.getInstance()));
	}
}
