/*
 * Binds the item_picker_audio layout, a FrameLayout root with two ImageViews, one TextView and two
 * plain Views, each exposed as a final field. inflate produces an unattached root, adds it to the
 * parent on request, and passes it to bind. bind resolves the five children in declaration order
 * and constructs the binding only when all are present; otherwise it throws for the first one
 * missing.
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

public final class ItemPickerAudioBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivItem1;

  @NonNull
  public final ImageView ivItem2;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final View vItem1;

  @NonNull
  public final View vItem2;

  /**
   * Only bind calls this private constructor, and it passes only non-null lookups, so every field
   * is non-null once an instance exists.
   */
  private ItemPickerAudioBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivItem1,
      @NonNull ImageView ivItem2, @NonNull TextView tvItem, @NonNull View vItem1,
      @NonNull View vItem2) {
    this.rootView = rootView;
    this.ivItem1 = ivItem1;
    this.ivItem2 = ivItem2;
    this.tvItem = tvItem;
    this.vItem1 = vItem1;
    this.vItem2 = vItem2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPickerAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPickerAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent fails at addView, so that flag needs a real parent.
    View root = inflater.inflate(R.layout.item_picker_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPickerAudioBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and is reported by its ID below.
    int id;
    // With all five present, control reaches the return inside the block and the code after it
    // never runs. A layout lacking only v_item2, for example, passes four lookups and then throws
    // naming v_item2.
    missingId: {
      id = R.id.iv_item1;
      ImageView ivItem1 = rootView.findViewById(id);
      if (ivItem1 == null) {
        break missingId;
      }

      id = R.id.iv_item2;
      ImageView ivItem2 = rootView.findViewById(id);
      if (ivItem2 == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = rootView.findViewById(id);
      if (tvItem == null) {
        break missingId;
      }

      id = R.id.v_item1;
      View vItem1 = rootView.findViewById(id);
      if (vItem1 == null) {
        break missingId;
      }

      id = R.id.v_item2;
      View vItem2 = rootView.findViewById(id);
      if (vItem2 == null) {
        break missingId;
      }

      return new ItemPickerAudioBinding((FrameLayout) rootView, ivItem1, ivItem2, tvItem, vItem1,
          vItem2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
