// Stand-in for the device's media store (a host part Robolectric lacks): answers video queries with the
// video files under external storage (durations from the host's ffprobe); other media are empty.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

public class MediaProvider extends ContentProvider {
    private static final String[] COLUMNS = {"_id", "_data", "_display_name", "title", "mime_type",
            "duration", "size", "date_added"};
    private static final String[][] VIDEO_TYPES = {{"mp4", "video/mp4"}, {"3gp", "video/3gpp"},
            {"mkv", "video/x-matroska"}, {"webm", "video/webm"}, {"mov", "video/quicktime"},
            {"avi", "video/x-msvideo"}};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        // Non-video URIs get an empty cursor in this stub, while the platform media provider also
        // answers images, audio and files.
        if (!uri.getPathSegments().contains("video")) {
            return new MatrixCursor(projection != null ? projection : COLUMNS);
        }
        String id = uri.getLastPathSegment();
        if (id != null && id.matches("\\d+")) {
            selection = "_id = " + id + (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")");
        }
        // The table is rebuilt in memory by scanning storage on every query, unlike the platform
        // provider's persistent database.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        try {
            db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT,"
                    + " title TEXT, mime_type TEXT, duration INTEGER, size INTEGER, date_added INTEGER)");
            addVideos(db, Environment.getExternalStorageDirectory());
            Cursor rows = db.query("video", projection, selection, selectionArgs, null, null, sortOrder);
            try {
                MatrixCursor result = new MatrixCursor(rows.getColumnNames());
                while (rows.moveToNext()) {
                    Object[] row = new Object[rows.getColumnCount()];
                    for (int i = 0; i < row.length; i++) {
                        row[i] = rows.getType(i) == Cursor.FIELD_TYPE_INTEGER ? rows.getLong(i) : rows.getString(i);
                    }
                    result.addRow(row);
                }
                return result;
            } finally {
                rows.close();
            }
        } finally {
            db.close();
        }
    }

    private static void addVideos(SQLiteDatabase db, File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isDirectory()) {
                addVideos(db, file);
                continue;
            }
            String name = file.getName();
            int dot = name.lastIndexOf('.');
            String extension = dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
            for (String[] type : VIDEO_TYPES) {
                if (type[0].equals(extension)) {
                    ContentValues values = new ContentValues();
                    values.put("_data", file.getAbsolutePath());
                    values.put("_display_name", name);
                    values.put("title", name.substring(0, dot));
                    values.put("mime_type", type[1]);
                    values.put("duration", durationMs(file));
                    values.put("size", file.length());
                    values.put("date_added", file.lastModified() / 1000);
                    db.insert("video", null, values);
                }
            }
        }
    }

    private static long durationMs(File file) {
        try {
            Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", file.getAbsolutePath())
                    .redirectError(ProcessBuilder.Redirect.DISCARD)
                    .start();
            String line;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(probe.getInputStream()))) {
                line = reader.readLine();
            }
            probe.waitFor();
            return Math.round(Double.parseDouble(line.trim()) * 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public String getType(Uri uri) {
        return videoColumn(uri, "mime_type");
    }

    // A video's thumbnail, as the device's thumbnailer gives it: its first frame, made with the host's ffmpeg.
    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts)
            throws FileNotFoundException {
        String path = videoColumn(uri, "_data");
        File thumbnail = new File(getContext().getCacheDir(), "thumbnail" + uri.getLastPathSegment() + ".png");
        try {
            if (path == null || new ProcessBuilder("ffmpeg", "-y", "-loglevel", "error", "-i", path, "-frames:v", "1",
                    "-vf", "scale=96:-2", thumbnail.getAbsolutePath()).start().waitFor() != 0) {
                throw new FileNotFoundException("no thumbnail for " + uri);
            }
        } catch (IOException | InterruptedException e) {
            throw new FileNotFoundException(e.toString());
        }
        return new AssetFileDescriptor(ParcelFileDescriptor.open(thumbnail, ParcelFileDescriptor.MODE_READ_ONLY),
                0, AssetFileDescriptor.UNKNOWN_LENGTH);
    }

    private String videoColumn(Uri uri, String column) {
        Cursor row = uri.getLastPathSegment().matches("\\d+") ? query(uri, new String[]{column}, null, null, null) : null;
        try {
            return row != null && row.moveToFirst() ? row.getString(0) : null;
        } finally {
            if (row != null) {
                row.close();
            }
        }
    }

    /**
     * Writes nothing and returns null in this stub; the platform provider inserts the row and
     * returns its URI.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Always 0 in this stub, and nothing is removed, unlike the platform provider.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Always 0 in this stub, and nothing changes, unlike the platform provider.
        return 0;
    }
}
