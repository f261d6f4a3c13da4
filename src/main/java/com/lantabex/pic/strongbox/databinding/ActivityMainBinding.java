/*
 * Gives typed access to the root and eight child views of the activity_main layout. Both inflate
 * overloads build the view tree and hand it to bind, and bind can also be called directly on a
 * tree inflated elsewhere. bind looks the children up by id in a fixed order. It either throws at
 * the first absent one or passes all of them to the private constructor, which stores them in
 * final fields that never change afterwards.
 */
package com.lantabex.pic.strongbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.lantabex.pic.strongbox.R;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final LinearLayout addd;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final AppCompatImageView ivDel;

  @NonNull
  public final AppCompatImageView ivPlay;

  @NonNull
  public final AppCompatImageView ivSelect;

  @NonNull
  public final AppCompatImageView ivWifi;

  @NonNull
  public final QMUIViewPager pager;

  @NonNull
  public final QMUITabSegment tabs;

  /**
   * Private, so every instance comes from bind after each view has been found.
   */
  private ActivityMainBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull LinearLayout addd, @NonNull FrameLayout bannerView, @NonNull AppCompatImageView ivDel,
      @NonNull AppCompatImageView ivPlay, @NonNull AppCompatImageView ivSelect,
      @NonNull AppCompatImageView ivWifi, @NonNull QMUIViewPager pager,
      @NonNull QMUITabSegment tabs) {
    this.rootView = rootView;
    this.addd = addd;
    this.bannerView = bannerView;
    this.ivDel = ivDel;
    this.ivPlay = ivPlay;
    this.ivSelect = ivSelect;
    this.ivWifi = ivWifi;
    this.pager = pager;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root rather than the parent; a
    // given parent still supplies layout parameters, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, and the return is reached
    // only when all eight lookups succeed.
    missingId: {
      id = R.id.addd;
      LinearLayout addd = rootView.findViewById(id);
      if (addd == null) {
        break missingId;
      }

      id = R.id.banner_view;
      FrameLayout bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.iv_del;
      AppCompatImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_play;
      AppCompatImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_select;
      AppCompatImageView ivSelect = rootView.findViewById(id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_wifi;
      AppCompatImageView ivWifi = rootView.findViewById(id);
      if (ivWifi == null) {
        break missingId;
      }

      id = R.id.pager;
      QMUIViewPager pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      QMUITabSegment tabs = rootView.findViewById(id);
      if (tabs == null) {
        break missingId;
      }

      return new ActivityMainBinding((QMUIWindowInsetLayout2) rootView, addd, bannerView, ivDel,
          ivPlay, ivSelect, ivWifi, pager, tabs);
    }
    // Here id holds the first missing view: if addd, banner_view and iv_del resolve but iv_play
    // does not, the message ends in id/iv_play, and pager and tabs are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
