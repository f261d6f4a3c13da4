/*
 * Binds ImgDetailActivity's view fields and click handler in ButterKnife's generated style. The
 * constructor looks up the pager, top bar and banner, and wires the share, rename and delete icons
 * to onViewClick through debounced listeners. unbind reverses this by clearing the fields and
 * detaching the listeners. It can run only once for each binding.
 */
package com.lantabex.pic.strongbox.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lantabex.pic.strongbox.R;
import com.lantabex.pic.strongbox.view.SlidingRecyclerView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ImgDetailActivity_ViewBinding implements Unbinder {
    private ImgDetailActivity target;

    private View shareView;
    private View renameView;
    private View deleteView;

    /**
     * Uses the window's decor view as the root, so ids are found anywhere in the activity layout.
     */
    public ImgDetailActivity_ViewBinding(ImgDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ImgDetailActivity_ViewBinding(final ImgDetailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.rvImage = Utils.findRequiredViewAsType(source, R.id.rvImage, "field 'rvImage'", SlidingRecyclerView.class);
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
        shareView = Utils.findRequiredView(source, R.id.ivshare, "method 'onViewClick'");
        // DebouncingOnClickListener drops clicks that come too close together, so a quick double
        // tap does not run an action twice.
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        renameView = Utils.findRequiredView(source, R.id.iv_rename, "method 'onViewClick'");
        renameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        deleteView = Utils.findRequiredView(source, R.id.iv_del, "method 'onViewClick'");
        deleteView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ImgDetailActivity target = this.target;
        // A second call throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvImage = null;
        target.topbar = null;
        target.bannerView = null;

        shareView.setOnClickListener(null);
        shareView = null;
        renameView.setOnClickListener(null);
        renameView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
    }
}
