/*
 * Queries and edits the system MediaStore's audio table. loadAudios runs the query on its own
 * thread and hands the models to the main thread through a Handler; deleteAudio runs on the
 * caller's thread, and the rescan is passed on to ImageUtils.
 */
package com.lantabex.pic.strongbox.util;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.lantabex.pic.strongbox.entity.MediaModel;

import java.util.ArrayList;

public class MediaUtils {

    /**
     * Reads the device's audio from the MediaStore, newest first, on a background thread; the
     * callback gets the list on the main thread.
     */
    public static void loadAudios(Context context, LoadMediaCallback callback) {
        // The thread holds only the application context, so the query does not keep a finished
        // activity alive.
        Context appContext = context.getApplicationContext();
        Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            ArrayList<MediaModel> list = new ArrayList<>();
            String[] projection = {
                    MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DISPLAY_NAME,
                    MediaStore.Audio.Media.SIZE,
                    MediaStore.Audio.Media.DURATION
            };
            // Empty entries are skipped.
            try (Cursor cursor = appContext.getContentResolver().query(
                    MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                    projection,
                    MediaStore.Audio.Media.SIZE + " > ?",
                    new String[]{"0"},
                    MediaStore.Audio.Media.DATE_ADDED + " DESC")) {
                if (cursor != null) {
                    // Column indexes follow the projection order: path, name, size in bytes,
                    // duration in ms.
                    while (cursor.moveToNext()) {
                        MediaModel model = new MediaModel();
                        model.setPath(cursor.getString(0));
                        model.setName(cursor.getString(1));
                        model.setSize(FileUtils.sizeText(cursor.getLong(2)));
                        model.setDurationV(cursor.getLong(3));
                        model.setDuration(ThisUtils.updateTime2(model.getDurationV()));
                        list.add(model);
                    }
                }
            }
            // Posted after the try block has closed the cursor; the callback gets an empty list
            // when the query returns no cursor or no rows.
            handler.post(() -> callback.callback(list));
        }).start();
    }

    /**
     * Removes the MediaStore entry of the file at path, if there is one.
     */
    public static void deleteAudio(Context context, String path) {
        // Matches the stored path exactly, so a path written differently from the one in the table
        // removes nothing.
        context.getContentResolver().delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                MediaStore.Audio.Media.DATA + " = ?", new String[]{path});
    }

    public static void refreshSystemMedia(Context context, String path) {
        ImageUtils.refreshSystemMedia(context, path);
    }

    /**
     * Called once per load, on the main thread.
     */
    public interface LoadMediaCallback {
        void callback(ArrayList<MediaModel> list);
    }
}
