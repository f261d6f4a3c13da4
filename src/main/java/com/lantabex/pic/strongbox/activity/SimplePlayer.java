/*
 * Shows one video file named by the "name" and "path" extras and offers share, rename and delete
 * on it. playVideo is the way in. path is the state the buttons share, and rename updates it, so a
 * later share or delete reaches the renamed file. The player is paused in onStop and released in
 * onDestroy.
 */
package com.lantabex.pic.strongbox.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lantabex.pic.strongbox.R;
import com.lantabex.pic.strongbox.base.BaseActivity;
import com.lantabex.pic.strongbox.util.FileUtils;
import com.lantabex.pic.strongbox.util.TToast;
import com.lantabex.pic.strongbox.util.share.Share;
import com.lantabex.pic.strongbox.util.share.ShareBuilder;
import com.lantabex.pic.strongbox.util.share.UriUtils;
import com.lantabex.pic.strongbox.view.DelDialog;
import com.lantabex.pic.strongbox.view.InputDialog;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays one video of the vault under a top bar titled with its name; the buttons below share,
 * rename or delete the file as ImgDetailActivity does for images.
 */
public class SimplePlayer extends BaseActivity {

    private QMUITopBarLayout topbar;
    private NiceVideoPlayer videoPlayer;
    private InputDialog inputDialog;
    private String path;

    /**
     * name only sets the title; path is what is played and acted on.
     */
    public static void playVideo(Context context, String name, String path) {
        Intent intent = new Intent(context, SimplePlayer.class);
        intent.putExtra("name", name);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void init() {
        path = getIntent().getStringExtra("path");
        topbar = findViewById(R.id.topbar);
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topbar.setTitle(getIntent().getStringExtra("name"));
        videoPlayer = findViewById(R.id.video_player);
        videoPlayer.setUp(path, null);
        // Playback starts as soon as the page opens.
        videoPlayer.start();

        findViewById(R.id.ivshare).setOnClickListener(v -> share());
        findViewById(R.id.iv_rename).setOnClickListener(v -> rename());
        findViewById(R.id.iv_del).setOnClickListener(v -> new DelDialog(this, new DelDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // The player is released before the file is deleted, then the page closes.
                videoPlayer.release();
                FileUtils.deleteFile(path);
                finish();
            }

            @Override
            public void onNegtiveClick() {
            }
        }).show());
    }

    private void share() {
        ShareBuilder shareBuilder = new ShareBuilder();
        shareBuilder.setShareType(4);
        List<Uri> uris = new ArrayList<>();
        // The one file is wrapped in a URI built from its path and handed to the chooser.
        uris.add(UriUtils.getUriFromFile(this, path));
        shareBuilder.setShareFiles(uris);
        shareBuilder.setChooserTitle("分享视频");
        new Share(shareBuilder).share(this);
    }

    /**
     * Renames the file keeping its extension, lower-cased; the title follows the new name.
     */
    private void rename() {
        inputDialog = new InputDialog(this, new InputDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                String input = inputDialog.getMessage();
                if (TextUtils.isEmpty(input)) {
                    TToast.show(SimplePlayer.this, "名称不能为空");
                    return;
                }
                // Example: a path ending in clip.MP4 and the input trip give trip.mp4.
                String name = input + "." + path.substring(path.lastIndexOf(".") + 1).toLowerCase();
                // Path and title change only when the rename succeeds; otherwise the old path
                // stays.
                if (FileUtils.chageFileName(path, name)) {
                    // The new path keeps the old parent folder.
                    path = new File(new File(path).getParentFile(), name).getPath();
                    topbar.setTitle(name);
                }
            }

            @Override
            public void onNegtiveClick() {
            }
        });
        inputDialog.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback stops whenever the page is no longer visible.
        videoPlayer.pause();
    }

    @Override
    protected void onDestroy() {
        videoPlayer.release();
        super.onDestroy();
    }
}
