/*
 * Holds one video row as filled by VideoListFragment.loadVideos; duration is text built by
 * CursorHelper.
 */
package com.valrelin.videoeditorwithmusic;

import android.net.Uri;

public class VideoItem {
	public Uri uri;
	public String path;
	public String fileName;
	public String duration;
}
