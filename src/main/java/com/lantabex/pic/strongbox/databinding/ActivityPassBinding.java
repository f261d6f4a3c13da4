/*
 * Gives typed access to the root and eighteen child views of the activity_pass layout: one
 * FrameLayout, one ImageView and sixteen TextViews. The inflate overloads create the tree and end
 * in bind, and bind alone may also be used on an existing tree. bind resolves the children one id
 * at a time in declaration order. It reaches the private constructor only if none is absent, so a
 * built instance never holds a null view.
 */
package com.lantabex.pic.strongbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantabex.pic.strongbox.R;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class ActivityPassBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final TextView forgetpass;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final TextView pass1;

  @NonNull
  public final TextView pass2;

  @NonNull
  public final TextView pass3;

  @NonNull
  public final TextView pass4;

  /**
   * tv0 to tv9 are looked up by the ids tv_0 to tv_9, so a renamed id must be changed in bind,
   * where those ids are used.
   */
  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  @NonNull
  public final TextView tv9;

  @NonNull
  public final TextView tvtitle;

  /**
   * Takes all nineteen views in the order bind passes them; sixteen share the type TextView, so
   * swapping two arguments would still compile, and the order must match the field list.
   */
  private ActivityPassBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull TextView forgetpass, @NonNull ImageView ivDel,
      @NonNull TextView pass1, @NonNull TextView pass2, @NonNull TextView pass3,
      @NonNull TextView pass4, @NonNull TextView tv0, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tv4, @NonNull TextView tv5, @NonNull TextView tv6,
      @NonNull TextView tv7, @NonNull TextView tv8, @NonNull TextView tv9,
      @NonNull TextView tvtitle) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.forgetpass = forgetpass;
    this.ivDel = ivDel;
    this.pass1 = pass1;
    this.pass2 = pass2;
    this.pass3 = pass3;
    this.pass4 = pass4;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tv9 = tv9;
    this.tvtitle = tvtitle;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPassBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so the root receives no parent layout parameters and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build the root's layout parameters
    // while inflate still returns the root itself, which is the view bind casts.
    View root = inflater.inflate(R.layout.activity_pass, parent, false);
    // When attachToParent is true, parent must not be null; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPassBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Eighteen lookups run in sequence, and the first null breaks out of this block, so later ids
    // are never checked and only one missing view is reported per call.
    missingId: {
      id = R.id.banner_view;
      FrameLayout bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.forgetpass;
      TextView forgetpass = rootView.findViewById(id);
      if (forgetpass == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.pass1;
      TextView pass1 = rootView.findViewById(id);
      if (pass1 == null) {
        break missingId;
      }

      id = R.id.pass2;
      TextView pass2 = rootView.findViewById(id);
      if (pass2 == null) {
        break missingId;
      }

      id = R.id.pass3;
      TextView pass3 = rootView.findViewById(id);
      if (pass3 == null) {
        break missingId;
      }

      id = R.id.pass4;
      TextView pass4 = rootView.findViewById(id);
      if (pass4 == null) {
        break missingId;
      }

      id = R.id.tv_0;
      TextView tv0 = rootView.findViewById(id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = rootView.findViewById(id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_4;
      TextView tv4 = rootView.findViewById(id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv_5;
      TextView tv5 = rootView.findViewById(id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv_6;
      TextView tv6 = rootView.findViewById(id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv_7;
      TextView tv7 = rootView.findViewById(id);
      if (tv7 == null) {
        break missingId;
      }

      id = R.id.tv_8;
      TextView tv8 = rootView.findViewById(id);
      if (tv8 == null) {
        break missingId;
      }

      id = R.id.tv_9;
      TextView tv9 = rootView.findViewById(id);
      if (tv9 == null) {
        break missingId;
      }

      id = R.id.tvtitle;
      TextView tvtitle = rootView.findViewById(id);
      if (tvtitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a QMUIWindowInsetLayout2; any other root class
      // throws ClassCastException here, after every lookup has passed.
      return new ActivityPassBinding((QMUIWindowInsetLayout2) rootView, bannerView, forgetpass,
          ivDel, pass1, pass2, pass3, pass4, tv0, tv1, tv2, tv3, tv4, tv5, tv6, tv7, tv8, tv9,
          tvtitle);
    }
    // id is still the value set just before the failing lookup: if the ids banner_view through
    // tv_4 resolve and tv_5 does not, the message ends in id/tv_5 and tv_6 onward are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
