/*
 * Wraps the activity_start layout, whose only bound view is its QMUIWindowInsetLayout2 root; no
 * children are looked up. Both inflate overloads delegate to bind, which just checks the view and
 * casts it.
 */
package com.lantabex.pic.strongbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantabex.pic.strongbox.R;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  private ActivityStartBinding(@NonNull QMUIWindowInsetLayout2 rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the view to parent only on request; parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // The explicit check is needed because casting null succeeds in Java, so without it bind would
    // return a binding whose getRoot yields null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityStartBinding((QMUIWindowInsetLayout2) rootView);
  }
}
