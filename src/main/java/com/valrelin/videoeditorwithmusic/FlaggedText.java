/*
 * Plain holder that pairs a text string with one boolean flag.
 */
package com.valrelin.videoeditorwithmusic;

public class FlaggedText {
	public String text;
	public boolean flag;
}
