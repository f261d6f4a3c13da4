/*
 * View binding for R.layout.activity_about_us. inflate builds the layout and hands the root to
 * bind, which looks up the image view, the top bar and three text views by id. It returns an
 * instance whose public fields hold those views and whose getRoot returns the root layout. Because
 * bind throws on the first id it cannot find, every field of a returned instance is non-null.
 */
package com.lantabex.pic.strongbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantabex.pic.strongbox.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot.
   */
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final ImageView ivAboutUs;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvServiceDes;

  private ActivityAboutUsBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull ImageView ivAboutUs, @NonNull QMUITopBarLayout topBar,
      @NonNull TextView tvAppVersion, @NonNull TextView tvCustomerService,
      @NonNull TextView tvServiceDes) {
    this.rootView = rootView;
    this.ivAboutUs = ivAboutUs;
    this.topBar = topBar;
    this.tvAppVersion = tvAppVersion;
    this.tvCustomerService = tvCustomerService;
    this.tvServiceDes = tvServiceDes;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no LayoutParams from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the parent only supplies LayoutParams and addView
    // attaches the view; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first one missing is reported by its id.
    int id;
    // Example: if iv_about_us is found but top_bar is not, id still holds R.id.top_bar when the
    // break runs, so the message names top_bar.
    missingId: {
      id = R.id.iv_about_us;
      ImageView ivAboutUs = rootView.findViewById(id);
      if (ivAboutUs == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = rootView.findViewById(id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      TextView tvCustomerService = rootView.findViewById(id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_service_des;
      TextView tvServiceDes = rootView.findViewById(id);
      if (tvServiceDes == null) {
        break missingId;
      }

      // The layout's root must be a QMUIWindowInsetLayout, or this cast throws ClassCastException.
      return new ActivityAboutUsBinding((QMUIWindowInsetLayout) rootView, ivAboutUs, topBar,
          tvAppVersion, tvCustomerService, tvServiceDes);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
