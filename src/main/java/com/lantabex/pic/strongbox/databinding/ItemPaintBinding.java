/*
 * Binds the item_paint layout, a FrameLayout root with one child found under v_item. The child is
 * kept as a plain View, so callers need a cast for any type-specific methods. The inflate
 * overloads build the view tree and delegate to bind for the lookup and construction.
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

public final class ItemPaintBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View vItem;

  private ItemPaintBinding(@NonNull FrameLayout rootView, @NonNull View vItem) {
    this.rootView = rootView;
    this.vItem = vItem;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root, not the parent, depends on attachToRoot being false here; the
    // optional addView below does the attaching.
    View root = inflater.inflate(R.layout.item_paint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaintBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID below.
    int id;
    missingId: {
      id = R.id.v_item;
      View vItem = rootView.findViewById(id);
      if (vItem == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws.
      return new ItemPaintBinding((FrameLayout) rootView, vItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
