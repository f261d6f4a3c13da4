package com.lantabex.pic.strongbox.util;

import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import com.lantabex.pic.strongbox.entity.MediaModel;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FileUtils {

    /**
     * The file path of a picked item: its real path when PictureSelector gives one, else its
     * path.
     */
    public static String getGalleryMediaPath(LocalMedia media) {
        // A null or empty real path falls back to getPath.
        if (!TextUtils.isEmpty(media.getRealPath())) {
            return media.getRealPath();
        }
        return media.getPath();
    }

    public static MediaModel getmodel(LocalMedia media) {
        return getmodel(getGalleryMediaPath(media));
    }

    /**
     * Builds the model of the file at path; the duration and frame size come from the file's
     * metadata and stay 0 when it has none.
     */
    public static MediaModel getmodel(String path) {
        File file = new File(path);
        MediaModel model = new MediaModel();
        model.setPath(path);
        model.setName(file.getName());
        // length() is 0 for a missing file, so the size then reads "0B" instead of failing.
        model.setSize(sizeText(file.length()));
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // parse turns a missing key into 0; a value that is not a number throws
            // NumberFormatException, a RuntimeException caught below.
            model.setDurationV(parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
            model.setWidth((int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
            model.setHeight((int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
        } catch (RuntimeException e) {
            // Not a media file the retriever can read: the model keeps no duration or size.
            e.printStackTrace();
        } finally {
            // release has its own try so that a failing release cannot lose the model built above.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Formatted after the try so that a failed read still gives "00:00".
        model.setDuration(ThisUtils.updateTime2(model.getDurationV()));
        return model;
    }

    private static long parse(String value) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        return Long.parseLong(value);
    }

    /**
     * A file size as text, e.g. 1536 gives "1.5KB".
     */
    static String sizeText(long bytes) {
        // 1023 gives "1023B"; 1048576 gives "1.0MB".
        if (bytes < 1024) {
            return bytes + "B";
        } else if (bytes < 1024 * 1024) {
            return String.format(Locale.US, "%.1fKB", bytes / 1024f);
        }
        return String.format(Locale.US, "%.1fMB", bytes / 1024f / 1024f);
    }

    public static void delFile(String path) {
        deleteFile(path);
    }

    /**
     * Deletes the file; false when it is not there or cannot be deleted.
     */
    public static boolean deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // isFile keeps folders from being deleted; a missing path gives false without a call to
        // delete.
        return file.isFile() && file.delete();
    }

    /**
     * Gives the file at path the new name in the same folder.
     */
    public static boolean chageFileName(String path, String newName) {
        File file = new File(path);
        // With no parent folder the parent is null, and the new name is then taken relative to the
        // working folder.
        return file.renameTo(new File(file.getParentFile(), newName));
    }

    /**
     * The paths of the files in the folder, in the order the photo tab lists them (newest first);
     * empty when the folder is missing or empty.
     */
    public static List<String> getFilesAllName(String path) {
        List<String> list = new ArrayList<>();
        File[] files = new File(path).listFiles();
        if (files != null) {
            for (File file : files) {
                list.add(file.getPath());
            }
            // b is compared before a, so the larger lastModified, the newer file, comes first.
            list.sort((a, b) -> Long.compare(new File(b).lastModified(), new File(a).lastModified()));
        }
        return list;
    }
}
