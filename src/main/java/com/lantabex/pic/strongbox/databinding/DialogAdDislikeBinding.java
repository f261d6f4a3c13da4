/*
 * Binds the dialog_ad_dislike layout: a LinearLayout root holding a TTDislikeListView and a
 * TextView. The inflate overloads inflate the layout and pass it to bind, which checks both
 * children and returns an instance only when both exist. Otherwise it throws NullPointerException
 * with the missing id's resource name.
 */
package com.lantabex.pic.strongbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.lantabex.pic.strongbox.R;

public final class DialogAdDislikeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TTDislikeListView lvDislikeCustom;

  @NonNull
  public final TextView tvPersonalizePrompt;

  private DialogAdDislikeBinding(@NonNull LinearLayout rootView,
      @NonNull TTDislikeListView lvDislikeCustom, @NonNull TextView tvPersonalizePrompt) {
    this.rootView = rootView;
    this.lvDislikeCustom = lvDislikeCustom;
    this.tvPersonalizePrompt = tvPersonalizePrompt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAdDislikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAdDislikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is built detached, with parent used only for layout params, and then added if
    // requested; that add needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ad_dislike, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAdDislikeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Only two lookups: if lv_dislike_custom is missing, the block exits at once with that id and
    // tv_personalize_prompt is never searched.
    missingId: {
      id = R.id.lv_dislike_custom;
      // A view with this id that is not a TTDislikeListView throws ClassCastException on
      // assignment.
      TTDislikeListView lvDislikeCustom = rootView.findViewById(R.id.lv_dislike_custom);
      if (lvDislikeCustom == null) {
        break missingId;
      }

      id = R.id.tv_personalize_prompt;
      TextView tvPersonalizePrompt = rootView.findViewById(R.id.tv_personalize_prompt);
      if (tvPersonalizePrompt == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogAdDislikeBinding((LinearLayout) rootView, lvDislikeCustom,
          tvPersonalizePrompt);
    }
    // The exception names the view by resource name, not by its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
