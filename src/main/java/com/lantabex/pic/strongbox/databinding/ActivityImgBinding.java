/*
 * Binds the activity_img layout. inflate creates the tree and passes its root to bind, which finds
 * seven child views by id and stores them, together with the root, in final public fields. The
 * root must be a QMUIWindowInsetLayout2. If any of the seven ids is absent, bind throws a
 * NullPointerException naming it, so a returned binding always has every field set.
 */
package com.lantabex.pic.strongbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.lantabex.pic.strongbox.R;
import com.lantabex.pic.strongbox.view.SlidingRecyclerView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class ActivityImgBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final ImageView ivRename;

  @NonNull
  public final ImageView ivshare;

  /**
   * Typed as LinearLayoutCompat, so a plain LinearLayout under the lledit id would fail the cast
   * in bind; LinearLayout is not a subclass of it.
   */
  @NonNull
  public final LinearLayoutCompat lledit;

  @NonNull
  public final SlidingRecyclerView rvImage;

  @NonNull
  public final QMUITopBarLayout topbar;

  private ActivityImgBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull ImageView ivDel, @NonNull ImageView ivRename,
      @NonNull ImageView ivshare, @NonNull LinearLayoutCompat lledit,
      @NonNull SlidingRecyclerView rvImage, @NonNull QMUITopBarLayout topbar) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.ivDel = ivDel;
    this.ivRename = ivRename;
    this.ivshare = ivshare;
    this.lledit = lledit;
    this.rvImage = rvImage;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by the addView below when
    // attachToParent is true, and that case needs a non-null parent.
    @NonNull View root = inflater.inflate(R.layout.activity_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run from banner_view to topbar. When several ids are missing, only the first in that
   * order appears in the exception; iv_del, for example, would be reported before topbar.
   */
  @NonNull
  public static ActivityImgBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.banner_view;
      FrameLayout bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.iv_del;
      ImageView ivDel = rootView.findViewById(id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.iv_rename;
      ImageView ivRename = rootView.findViewById(id);
      if (ivRename == null) {
        break missingId;
      }

      id = R.id.ivshare;
      ImageView ivshare = rootView.findViewById(id);
      if (ivshare == null) {
        break missingId;
      }

      id = R.id.lledit;
      LinearLayoutCompat lledit = rootView.findViewById(id);
      if (lledit == null) {
        break missingId;
      }

      id = R.id.rvImage;
      SlidingRecyclerView rvImage = rootView.findViewById(id);
      if (rvImage == null) {
        break missingId;
      }

      id = R.id.topbar;
      QMUITopBarLayout topbar = rootView.findViewById(id);
      if (topbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is another type, even
      // when all seven children were found.
      return new ActivityImgBinding((QMUIWindowInsetLayout2) rootView, bannerView, ivDel, ivRename,
          ivshare, lledit, rvImage, topbar);
    }
    // id still holds the last value assigned, which is the lookup that broke out; getResourceName
    // makes it a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
