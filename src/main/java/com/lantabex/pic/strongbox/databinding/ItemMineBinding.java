/*
 * Holds the item_mine layout's LinearLayout root and its one ImageView, found under iv_item_mine.
 * Inflation always goes through bind, which performs the lookup once so callers reuse the field
 * instead of calling findViewById again.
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

public final class ItemMineBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivItemMine;

  private ItemMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivItemMine) {
    this.rootView = rootView;
    this.ivItemMine = ivItemMine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID below.
    int id;
    // findViewById searches rootView and its descendants. A null result leaves id set to
    // iv_item_mine, so the message reads like "Missing required view with ID:
    // <package>:id/iv_item_mine".
    missingId: {
      id = R.id.iv_item_mine;
      ImageView ivItemMine = rootView.findViewById(id);
      if (ivItemMine == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type fails here with
      // ClassCastException.
      return new ItemMineBinding((LinearLayout) rootView, ivItemMine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
