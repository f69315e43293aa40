/*
 * Reads values from a Cursor's current row by column name. getColumnIndexOrThrow throws
 * IllegalArgumentException when the column does not exist.
 */
package com.valrelin.videoeditorwithmusic;

import android.database.Cursor;
import android.provider.BaseColumns;

public class CursorHelper{
	
	public static int getIntColumn(Cursor c, String colName){
		return c.getInt(c.getColumnIndexOrThrow(colName));
	}
	
	public static String getIdString(Cursor c){
		// Concatenation turns the long id into its decimal text.
		return c.getLong(c.getColumnIndexOrThrow(BaseColumns._ID))+"";
	}
	
	public static String getFormattedColumn(Cursor c, String colName){
		// The column's int value is formatted by VideoPlayer.formatTime.
		return VideoPlayer.formatTime(getIntColumn(c, colName));
	}

}
