/*
 * Holds typed references to the views of the activity_simple_play layout: a QMUIWindowInsetLayout
 * root, a RelativeLayout, three ImageViews, a LinearLayoutCompat, a QMUITopBarLayout and a
 * NiceVideoPlayer. Both inflate overloads end in bind. bind looks up each child by id and passes
 * them to the private constructor, so an instance exists only once all seven children have been
 * found. Callers reach the tree through getRoot and the children through the public final fields.
 */
package com.lantabex.pic.strongbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lantabex.pic.strongbox.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;
import com.xiao.nicevideoplayer.NiceVideoPlayer;

public final class ActivitySimplePlayBinding implements ViewBinding {
  /**
   * The root of the tree is kept private and is reached only through getRoot.
   */
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final RelativeLayout activityPlay;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivRename;

  @NonNull
  public final ImageView ivshare;

  @NonNull
  public final LinearLayoutCompat lledit;

  @NonNull
  public final QMUITopBarLayout topbar;

  @NonNull
  public final NiceVideoPlayer videoPlayer;

  /**
   * Private, so bind is the only way to build an instance, and bind calls it only after every
   * lookup has returned non-null.
   */
  private ActivitySimplePlayBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull RelativeLayout activityPlay, @NonNull ImageView ivDel, @NonNull ImageView ivRename,
      @NonNull ImageView ivshare, @NonNull LinearLayoutCompat lledit,
      @NonNull QMUITopBarLayout topbar, @NonNull NiceVideoPlayer videoPlayer) {
    this.rootView = rootView;
    this.activityPlay = activityPlay;
    this.ivDel = ivDel;
    this.ivRename = ivRename;
    this.ivshare = ivshare;
    this.lledit = lledit;
    this.topbar = topbar;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimplePlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimplePlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater uses parent only to build the root's layout params.
    // Attaching happens in the next step, so parent must be non-null whenever attachToParent is
    // true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_simple_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimplePlayBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and stop at the first gap. For example, if both iv_del and topbar
    // are absent, id still holds R.id.iv_del when the block is left, so only that name is
    // reported.
    missingId: {
      id = R.id.activity_play;
      RelativeLayout activityPlay = rootView.findViewById(R.id.activity_play);
      if (activityPlay == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = rootView.findViewById(R.id.iv_del);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_rename;
      ImageView ivRename = rootView.findViewById(R.id.iv_rename);
      if (ivRename == null) {
        break missingId;
      }

      id = R.id.ivshare;
      ImageView ivshare = rootView.findViewById(R.id.ivshare);
      if (ivshare == null) {
        break missingId;
      }

      id = R.id.lledit;
      LinearLayoutCompat lledit = rootView.findViewById(R.id.lledit);
      if (lledit == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = rootView.findViewById(R.id.topbar);
      if (topbar == null) {
        break missingId;
      }

      id = R.id.video_player;
      NiceVideoPlayer videoPlayer = rootView.findViewById(R.id.video_player);
      if (videoPlayer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a QMUIWindowInsetLayout; any other root type
      // throws ClassCastException here.
      return new ActivitySimplePlayBinding((QMUIWindowInsetLayout) rootView, activityPlay, ivDel,
          ivRename, ivshare, lledit, topbar, videoPlayer);
    }
    // Converts the numeric id into its full resource name so the exception text names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
