/*
 * Shows a swipeable pager of the image paths passed in by start(), and lets the user share, rename
 * or delete the image on screen. init reads the position and path-list extras, fills the adapter
 * and scrolls to the first page to show. onPageSelected keeps currPosition in step with swipes,
 * and each toolbar action in onViewClick reads imgList at currPosition. Rename changes the file on
 * disk and reloads the list from the app image folder. Delete removes the file and closes the
 * screen.
 */
package com.lantabex.pic.strongbox.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantabex.pic.strongbox.App;
import com.lantabex.pic.strongbox.R;
import com.lantabex.pic.strongbox.ad.AdActivity;
import com.lantabex.pic.strongbox.adapter.ImageDetailsAdapter;
import com.lantabex.pic.strongbox.util.FileUtils;
import com.lantabex.pic.strongbox.util.TToast;
import com.lantabex.pic.strongbox.util.share.Share;
import com.lantabex.pic.strongbox.util.share.ShareBuilder;
import com.lantabex.pic.strongbox.util.share.UriUtils;
import com.lantabex.pic.strongbox.view.DelDialog;
import com.lantabex.pic.strongbox.view.InputDialog;
import com.lantabex.pic.strongbox.view.SlidingRecyclerView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the adapter's page callback so the pager reports each newly shown page back to this
 * activity.
 */
public class ImgDetailActivity extends AdActivity implements ImageDetailsAdapter.OnPageSelectedLister {

    private String APP_AUTHORITY = "fileprovider";
    @BindView(R.id.rvImage)
    SlidingRecyclerView rvImage;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    /**
     * Index into imgList of the page on screen; it starts at the position extra and is updated by
     * onPageSelected.
     */
    private int currPosition;
    private ImageDetailsAdapter adapter;
    private InputDialog inputDialog;
    /**
     * Paths of the images shown; the adapter and all three actions read it at currPosition, and
     * resetList replaces it with a new list.
     */
    private ArrayList<String> imgList = new ArrayList<>();
    private DelDialog delDialog;
    private int clickViewId;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_img;
    }

    @Override
    protected void init() {
        APP_AUTHORITY = "com.lantabex.pic.strongbox.fileprovider";
        currPosition = getIntent().getIntExtra("position", 0);
        adapter = new ImageDetailsAdapter(this, this);
        rvImage.setAdapter(adapter);
        // getStringArrayListExtra returns null when the extra is absent, and addAll would then
        // throw, so callers must pass the list as start() does.
        imgList.addAll(getIntent().getStringArrayListExtra("imgList"));
        adapter.setData(imgList);
        // onPageSelected keeps currPosition on the shown image after a swipe.
        rvImage.scrollToPosition(currPosition);

        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topbar.setTitle("图片查看").setTextColor(getResources().getColor(R.color.black));
        topbar.setBackgroundColor(getResources().getColor(R.color.white));
        showSecondPage_SmallBanner(bannerView);
    }

    /**
     * position must be a valid index into imgList, since init scrolls to it and the actions read
     * imgList at that index.
     */
    public static void start(Context context, int position, ArrayList<String> imgList) {
        Intent i = new Intent(context, ImgDetailActivity.class);
        i.putExtra("position", position);
        i.putStringArrayListExtra("imgList", imgList);
        context.startActivity(i);
    }


    @Override
    public void onPageSelected(int position) {
        currPosition = position;
    }

    /**
     * Reached through the debounced listeners set up by the view binding; each branch acts on the
     * image at currPosition.
     */
    @OnClick({R.id.ivshare, R.id.iv_rename, R.id.iv_del})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_del:
                showDelDialog(currPosition);
                break;
            case R.id.ivshare:
                ShareBuilder shareBuilder = new ShareBuilder();
                shareBuilder.setShareType(2);
                //添加分享的文件
                Uri uri = UriUtils.getUriFromFile(this, imgList.get(currPosition));
                List<Uri> uris = new ArrayList<>();
                uris.add(uri);
                shareBuilder.setShareFiles(uris);
                //设置分享选择器的标题
                shareBuilder.setChooserTitle("sad");
                //设置分享的文本
                shareBuilder.setText("adasdad");
                Share share = new Share(shareBuilder);
                share.share(this);
                break;
            case R.id.iv_rename:
                showInputDialog();
                break;
        }

    }

    /**
     * The parameter captures the position when the dialog opens, so confirming deletes the file
     * that was shown at that moment; cancelling does nothing.
     */
    private void showDelDialog(int currPosition) {


        delDialog = new DelDialog(this, new DelDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                delFile(imgList.get(currPosition));

            }

            @Override
            public void onNegtiveClick() {

            }
        });
        delDialog.show();

    }

    private void showInputDialog() {


        inputDialog = new InputDialog(this, new InputDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                String input = inputDialog.getMessage();
                if (TextUtils.isEmpty(input)) {
                    TToast.show(ImgDetailActivity.this, "名称不能为空");
                } else {
                    // The extension is the text after the last dot, lowercased: for /x/photo.JPG
                    // it is jpg, so the input cat renames the file to cat.jpg. A path with no dot
                    // gives lastIndexOf -1, and the whole path becomes the extension.
                    String ext = imgList.get(currPosition).substring(imgList.get(currPosition).lastIndexOf(".") + 1, imgList.get(currPosition).length()).toLowerCase();
                    FileUtils.chageFileName(imgList.get(currPosition), input + "." + ext);
                }
                // resetList runs after both branches, even when the name was empty and nothing was
                // renamed.
                resetList();
            }

            @Override
            public void onNegtiveClick() {

            }
        });
        inputDialog.show();

    }

    private void resetList() {
        // Replaces the field with a new list and hands it to the adapter, so the page shows the
        // renamed file.
        imgList=  (ArrayList<String>) FileUtils.getFilesAllName(App.getContext().getImgPath());
        // currPosition is not changed here, so after the reload it indexes the folder listing
        // rather than the order that was passed in.
        adapter.setData(imgList);
    }
    /**
     * The result of deleteFile is only logged; the screen closes either way.
     */
    private void delFile(String file) {
        boolean deleted = FileUtils.deleteFile(file);


        Log.i("ssssssss", "delFile: "+deleted);
        finish();
    }
}
