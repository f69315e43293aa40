/*
 * Holds shared static values: store and developer links, a share message, a font asset name and a
 * typeface slot.
 */
package com.valrelin.videoeditorwithmusic;

import android.graphics.Typeface;

public class AppConstants {
	public static String appStoreUrl = "https://play.google.com/store/apps/details?id=com.example.sample";
	public static String developerUrl = "https://play.google.com/store/apps/developer?id=Example+Publisher";

	public static String shareText = "Hey!Check Out Text on Video app is You can choose variety of colors, animations, backgrounds and make an awesome custom video to share with your friends and family. ." +
			".!!!";

	public static String fontFileName = "Vera.ttf";

	/**
	 * Starts null, and nothing in this class loads it from fontFileName.
	 */
	public static Typeface typeface;
}
