/*
 * Binds the layout_sliding_menu layout, a LinearLayout root with five ImageViews exposed as final
 * fields. The inflate overloads create the root without attaching it, attach it when asked, and
 * pass it to bind. bind resolves the five IDs in a fixed order (iv_gy, iv_yhxy, iv_yj, iv_ysxy,
 * then mime) and builds the binding only when every lookup succeeds.
 */
package com.lantabex.pic.strongbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantabex.pic.strongbox.R;

public final class LayoutSlidingMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGy;

  @NonNull
  public final ImageView ivYhxy;

  @NonNull
  public final ImageView ivYj;

  @NonNull
  public final ImageView ivYsxy;

  @NonNull
  public final ImageView mime;

  private LayoutSlidingMenuBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGy,
      @NonNull ImageView ivYhxy, @NonNull ImageView ivYj, @NonNull ImageView ivYsxy,
      @NonNull ImageView mime) {
    this.rootView = rootView;
    this.ivGy = ivGy;
    this.ivYhxy = ivYhxy;
    this.ivYj = ivYj;
    this.ivYsxy = ivYsxy;
    this.mime = mime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSlidingMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSlidingMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because the inflater does not attach, it returns this layout's root rather than parent.
    // attachToParent true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_sliding_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSlidingMenuBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID below.
    int id;
    // Each failed lookup leaves id at that view's ID. A layout missing both iv_yj and mime
    // therefore produces an exception naming iv_yj, the first of the two checked.
    missingId: {
      id = R.id.iv_gy;
      ImageView ivGy = rootView.findViewById(id);
      if (ivGy == null) {
        break missingId;
      }

      id = R.id.iv_yhxy;
      ImageView ivYhxy = rootView.findViewById(id);
      if (ivYhxy == null) {
        break missingId;
      }

      id = R.id.iv_yj;
      ImageView ivYj = rootView.findViewById(id);
      if (ivYj == null) {
        break missingId;
      }

      id = R.id.iv_ysxy;
      ImageView ivYsxy = rootView.findViewById(id);
      if (ivYsxy == null) {
        break missingId;
      }

      id = R.id.mime;
      ImageView mime = rootView.findViewById(id);
      if (mime == null) {
        break missingId;
      }

      // Every field is non-null at this point, and the root must be a LinearLayout for the cast to
      // succeed.
      return new LayoutSlidingMenuBinding((LinearLayout) rootView, ivGy, ivYhxy, ivYj, ivYsxy,
          mime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
