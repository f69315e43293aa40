/*
 * Holds one clip's timeline position, start and end offsets, and title as plain mutable fields,
 * with its length derived as end minus start.
 */
package com.valrelin.videoeditorwithmusic;

public class Clip {

	private int position = 0;
	private int start = 0;
	private int end = 0;
	private String title;
	
	public int getPosition() {
		return this.position;
	}
	
	public int getLength() {
		return end - start;
	}
	
	public int getStart() {
		return this.start;
	}
	
	public String getTitle() {
		return this.title;
	}
	
	/**
	 * True only when end lies past start. For example, start 200 and end 500 give length 300 and
	 * true, while equal values give false.
	 */
	public boolean hasLength() {
		return end > start;
	}
	
	public void setPosition(int pos) {
		this.position = pos;
	}
	
	public void setStart(int start) {
		this.start = start;
	}
	
	public void setEnd(int end) {
		this.end = end;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
}
