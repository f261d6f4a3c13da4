/*
 * Wraps the item_paint_more layout, which exposes no child views, so the binding carries only its
 * FrameLayout root. inflate builds and optionally attaches the view, and bind only validates and
 * casts it.
 */
package com.lantabex.pic.strongbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantabex.pic.strongbox.R;

public final class ItemPaintMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemPaintMoreBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaintMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaintMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_paint_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaintMoreBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not checked at run time, so a null argument is rejected here with
    // the message "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemPaintMoreBinding((FrameLayout) rootView);
  }
}
