package com.lantabex.pic.strongbox.util.share;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public class UriUtils {

    /**
     * Must match the authority the FileProvider is declared with, or getUriForFile throws.
     */
    private static final String AUTHORITY = "com.lantabex.pic.strongbox.fileprovider";

    /**
     * A content uri of the app's FileProvider for the file, which other apps may be granted to
     * read.
     */
    public static Uri getUriFromFile(Context context, String path) {
        return FileProvider.getUriForFile(context, AUTHORITY, new File(path));
    }
}
