/*
 * fetchAll and fetchDir both run one synchronous MediaStore query through fetch, which rebuilds
 * the directory list and the error from scratch on each call; callers then read hasError, getError
 * and getDirectories. getDirectories returns the list itself, so a later fetch clears and refills
 * a list that a caller already holds. Dir and Photo are plain holders that only fetch fills.
 */
package org.quanotro.u_file_system;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads the device's photos from MediaStore, grouped by the folder (bucket) they lie in. Folders
 * and their photos come newest first. A failed query leaves the directories empty and sets the
 * error.
 */
class MediaStorageModel {

    private static final Uri CONTENT_URI = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

    private final Context context;
    private final ArrayList<Dir> directories = new ArrayList<>();
    private String error;

    MediaStorageModel(Context context) {
        this.context = context;
    }

    /**
     * Loads every folder that holds photos.
     */
    void fetchAll() {
        fetch(null, null);
    }

    /**
     * Loads only the folder with this name; the directories stay empty when there is none.
     */
    void fetchDir(String name) {
        // The name goes in as a selection argument rather than into the SQL text, so quotes in it
        // need no escaping; a folder matches only when its bucket name is exactly equal.
        fetch(MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " = ?", new String[]{name});
    }

    boolean hasError() {
        return error != null;
    }

    String getError() {
        return error;
    }

    List<Dir> getDirectories() {
        return directories;
    }

    private void fetch(String selection, String[] selectionArgs) {
        // Cleared first, so that an empty or failed query never leaves the folders or the error of
        // the previous fetch behind.
        directories.clear();
        error = null;
        String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED
        };
        // The LinkedHashMap keeps folders in the order their first row arrives; as rows come
        // newest first, each folder sits where its newest photo falls. For example, rows A (day
        // 3), B (day 2), A (day 1) give folder A, then B, with A holding both of its photos.
        LinkedHashMap<String, Dir> byName = new LinkedHashMap<>();
        try (Cursor cursor = context.getContentResolver().query(CONTENT_URI, projection, selection, selectionArgs,
                MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            if (cursor == null) {
                error = "Не удалось открыть хранилище фотографий";
                return;
            }
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
            int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
            int bucketColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            int dateColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_ADDED);
            while (cursor.moveToNext()) {
                String bucket = cursor.getString(bucketColumn);
                if (bucket == null) {
                    // Photos without a bucket name are gathered in one folder whose name is empty
                    // rather than null.
                    bucket = "";
                }
                Dir dir = byName.get(bucket);
                if (dir == null) {
                    dir = new Dir(bucket);
                    byName.put(bucket, dir);
                }
                Uri uri = ContentUris.withAppendedId(CONTENT_URI, cursor.getLong(idColumn));
                // DATE_ADDED is in seconds; UFile timestamps are milliseconds.
                dir.photos.add(new Photo(cursor.getString(nameColumn), uri, cursor.getLong(dateColumn) * 1000L));
            }
        } catch (RuntimeException e) {
            // A failure partway through drops the folders gathered so far, so the list is all or
            // nothing; when the exception has no message, its toString is used instead.
            byName.clear();
            error = e.getMessage() != null ? e.getMessage() : e.toString();
        }
        directories.addAll(byName.values());
    }

    static class Dir {
        final String name;
        final List<Photo> photos = new ArrayList<>();

        Dir(String name) {
            this.name = name;
        }
    }

    static class Photo {
        final String name;
        final Uri uri;
        final long dateAdded;

        Photo(String name, Uri uri, long dateAdded) {
            this.name = name;
            this.uri = uri;
            this.dateAdded = dateAdded;
        }
    }
}
