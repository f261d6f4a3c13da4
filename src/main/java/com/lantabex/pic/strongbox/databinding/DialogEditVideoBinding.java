/*
 * Binds the dialog_edit_video layout: a LinearLayout root holding a ProgressBar and a TextView for
 * a hint. The inflate overloads inflate the layout and hand it to bind. bind checks both children
 * and returns an instance holding them. A missing child throws NullPointerException naming the
 * first absent id.
 */
package com.lantabex.pic.strongbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantabex.pic.strongbox.R;

public final class DialogEditVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgressHint;

  private DialogEditVideoBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
      @NonNull TextView tvProgressHint) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvProgressHint = tvProgressHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; adding to it happens next, and adding with a null
    // parent throws.
    View root = inflater.inflate(R.layout.dialog_edit_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditVideoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With progress_bar checked first, a layout missing both children reports only progress_bar.
    missingId: {
      id = R.id.progress_bar;
      // A view with this id that is not a ProgressBar throws ClassCastException on assignment.
      ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress_hint;
      TextView tvProgressHint = rootView.findViewById(R.id.tv_progress_hint);
      if (tvProgressHint == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new DialogEditVideoBinding((LinearLayout) rootView, progressBar, tvProgressHint);
    }
    // Turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
