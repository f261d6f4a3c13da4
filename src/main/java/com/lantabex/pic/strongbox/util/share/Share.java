/*
 * Builds one send intent from a ShareBuilder and opens the system chooser with it. Text shares and
 * shares without files become plain text; otherwise one file goes as a single stream and several
 * go as a stream list, typed by mimeType.
 */
package com.lantabex.pic.strongbox.util.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Shares what a ShareBuilder holds through the system chooser. Share types: 1 text, 2 images,
 * 3 audio, 4 video, anything else any file.
 */
public class Share {
    private final ShareBuilder builder;

    public Share(ShareBuilder builder) {
        this.builder = builder;
    }

    public void share(Context context) {
        Intent intent = new Intent();
        List<Uri> files = builder.getShareFiles();
        // A type-1 share sends text only, even if files are set.
        if (builder.getShareType() == 1 || files == null || files.isEmpty()) {
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
        } else {
            if (files.size() == 1) {
                intent.setAction(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_STREAM, files.get(0));
            } else {
                intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                // Copied into an ArrayList because this extra only takes that type.
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(files));
            }
            intent.setType(mimeType(builder.getShareType()));
            // The receiving app reads the files through the FileProvider uris.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // When text is set it goes along with any files as well.
        if (builder.getText() != null) {
            intent.putExtra(Intent.EXTRA_TEXT, builder.getText());
        }
        context.startActivity(Intent.createChooser(intent, builder.getChooserTitle()));
    }

    private static String mimeType(int shareType) {
        switch (shareType) {
            case 2:
                return "image/*";
            case 3:
                return "audio/*";
            case 4:
                return "video/*";
            default:
                // Type 1 never reaches this switch; any other unknown type allows every MIME type.
                return "*/*";
        }
    }
}
