package com.lantabex.pic.strongbox.util.share;

import android.net.Uri;

import java.util.List;

/**
 * What to share: the kind (see Share), the files as content uris, the text and the chooser's
 * title.
 */
public class ShareBuilder {
    /**
     * 0 until set, which Share treats as any file type.
     */
    private int shareType;
    /**
     * Null or empty makes Share send text only.
     */
    private List<Uri> shareFiles;
    private String chooserTitle;
    /**
     * Null leaves the text extra out.
     */
    private String text;

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public List<Uri> getShareFiles() {
        return shareFiles;
    }

    public void setShareFiles(List<Uri> shareFiles) {
        this.shareFiles = shareFiles;
    }

    public String getChooserTitle() {
        return chooserTitle;
    }

    public void setChooserTitle(String chooserTitle) {
        this.chooserTitle = chooserTitle;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
