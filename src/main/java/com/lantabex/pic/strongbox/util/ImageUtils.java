package com.lantabex.pic.strongbox.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImageUtils {

    /**
     * A time stamp for file names, down to the millisecond so that files made one after another
     * get different names.
     */
    public static String getTimeStamp() {
        // A new formatter on each call, since SimpleDateFormat is not thread-safe; two calls in
        // the same millisecond still give the same stamp.
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date());
    }

    /**
     * Draws the view, with its children, into a new bitmap of the view's size.
     */
    public static Bitmap getViewBitmap(View view) {
        // Throws IllegalArgumentException before the view is laid out, when its width or height is
        // still 0.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Asks the media scanner to pick up the file.
     */
    public static void refreshSystemMedia(Context context, String path) {
        // A null mime type lets the scanner go by the file extension; no completion callback is
        // needed.
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
