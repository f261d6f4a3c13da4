/*
 * Binds the item_local_audio layout, a LinearLayout root holding one ImageView and three TextViews
 * exposed as final fields. inflate creates the root without attaching it, optionally adds it to
 * the parent, and hands it to bind. bind looks up each child in a fixed order and either
 * constructs the binding or throws naming the first absent ID. itemmodel and getRoot refer to the
 * same LinearLayout.
 */
package com.lantabex.pic.strongbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantabex.pic.strongbox.R;

public final class ItemLocalAudioBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind casts the root itself rather than looking up a child, so no ID
   * check applies to it.
   */
  @NonNull
  public final LinearLayout itemmodel;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  private ItemLocalAudioBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemmodel,
      @NonNull ImageView ivItem, @NonNull TextView tvItem1, @NonNull TextView tvItem2,
      @NonNull TextView tvItem3) {
    this.rootView = rootView;
    this.itemmodel = itemmodel;
    this.ivItem = ivItem;
    this.tvItem1 = tvItem1;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocalAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocalAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false keeps the returned view as the inflated root, which bind needs.
    // Attaching happens separately below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_local_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocalAudioBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID below.
    LinearLayout itemmodel = (LinearLayout) rootView;

    int id;
    // id holds the last ID tried. If iv_item exists but tv_item2 does not, the exception names
    // tv_item2 and tv_item3 is never searched.
    missingId: {
      id = R.id.iv_item;
      ImageView ivItem = rootView.findViewById(id);
      if (ivItem == null) {
        break missingId;
      }

      id = R.id.tv_item1;
      TextView tvItem1 = rootView.findViewById(id);
      if (tvItem1 == null) {
        break missingId;
      }

      id = R.id.tv_item2;
      TextView tvItem2 = rootView.findViewById(id);
      if (tvItem2 == null) {
        break missingId;
      }

      id = R.id.tv_item3;
      TextView tvItem3 = rootView.findViewById(id);
      if (tvItem3 == null) {
        break missingId;
      }

      return new ItemLocalAudioBinding((LinearLayout) rootView, itemmodel, ivItem, tvItem1, tvItem2,
          tvItem3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
