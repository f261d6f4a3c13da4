/*
 * Gives typed access to the root and eight child views of the activity_picture_edit layout,
 * including a BeautifyImageView, three CheckBoxes and a QMUITopBarLayout. Both inflate overloads
 * produce the view tree and return bind's result, and bind can also wrap a tree inflated
 * elsewhere. bind checks each id in field order and builds an instance only when all eight are
 * present. Otherwise it throws a NullPointerException carrying the resource name of the first id
 * not found.
 */
package com.lantabex.pic.strongbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantabex.pic.strongbox.R;
import com.lantabex.pic.strongbox.view.BeautifyImageView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class ActivityPictureEditBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final BeautifyImageView bivPictureEdit;

  @NonNull
  public final CheckBox cbPictureEdit1;

  @NonNull
  public final CheckBox cbPictureEdit3;

  @NonNull
  public final CheckBox cbPictureEdit4;

  @NonNull
  public final FrameLayout flPictureEdit;

  @NonNull
  public final LinearLayout llPictureEdit;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Only bind calls this, passing views already checked non-null; the three CheckBox parameters
   * share a type, so their order must match cbPictureEdit1, cbPictureEdit3, cbPictureEdit4.
   */
  private ActivityPictureEditBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull BeautifyImageView bivPictureEdit,
      @NonNull CheckBox cbPictureEdit1, @NonNull CheckBox cbPictureEdit3,
      @NonNull CheckBox cbPictureEdit4, @NonNull FrameLayout flPictureEdit,
      @NonNull LinearLayout llPictureEdit, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.bivPictureEdit = bivPictureEdit;
    this.cbPictureEdit1 = cbPictureEdit1;
    this.cbPictureEdit3 = cbPictureEdit3;
    this.cbPictureEdit4 = cbPictureEdit4;
    this.flPictureEdit = flPictureEdit;
    this.llPictureEdit = llPictureEdit;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPictureEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPictureEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, inflate returns the layout's root rather than the parent,
    // which is what bind expects to cast; any attaching happens in the addView call below.
    View root = inflater.inflate(R.layout.activity_picture_edit, parent, false);
    // attachToParent true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPictureEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow field order, and a break on the first null skips all later ids.
    missingId: {
      id = R.id.banner_view;
      FrameLayout bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.biv_picture_edit;
      BeautifyImageView bivPictureEdit = rootView.findViewById(id);
      if (bivPictureEdit == null) {
        break missingId;
      }

      id = R.id.cb_picture_edit1;
      CheckBox cbPictureEdit1 = rootView.findViewById(id);
      if (cbPictureEdit1 == null) {
        break missingId;
      }

      id = R.id.cb_picture_edit3;
      CheckBox cbPictureEdit3 = rootView.findViewById(id);
      if (cbPictureEdit3 == null) {
        break missingId;
      }

      id = R.id.cb_picture_edit4;
      CheckBox cbPictureEdit4 = rootView.findViewById(id);
      if (cbPictureEdit4 == null) {
        break missingId;
      }

      id = R.id.fl_picture_edit;
      FrameLayout flPictureEdit = rootView.findViewById(id);
      if (flPictureEdit == null) {
        break missingId;
      }

      id = R.id.ll_picture_edit;
      LinearLayout llPictureEdit = rootView.findViewById(id);
      if (llPictureEdit == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // The root must be a QMUIWindowInsetLayout2, or this cast throws ClassCastException even
      // though every child was found.
      return new ActivityPictureEditBinding((QMUIWindowInsetLayout2) rootView, bannerView,
          bivPictureEdit, cbPictureEdit1, cbPictureEdit3, cbPictureEdit4, flPictureEdit,
          llPictureEdit, topBar);
    }
    // Example: with banner_view and biv_picture_edit found but cb_picture_edit1 absent, id still
    // holds cb_picture_edit1 and the message ends in id/cb_picture_edit1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
