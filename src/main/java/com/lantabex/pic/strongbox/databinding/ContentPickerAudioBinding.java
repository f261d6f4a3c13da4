/*
 * Wraps the content_picker_audio layout, exposing only its ConstraintLayout root; no child views
 * are looked up. The inflate overloads inflate the layout and pass it to bind, which checks it for
 * null and casts it.
 */
package com.lantabex.pic.strongbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lantabex.pic.strongbox.R;

public final class ContentPickerAudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ContentPickerAudioBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPickerAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPickerAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens in the next step, and that step
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.content_picker_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPickerAudioBinding bind(@NonNull View rootView) {
    // Needed because a cast of null succeeds in Java, so this check alone keeps getRoot from
    // returning null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is not a ConstraintLayout.
    return new ContentPickerAudioBinding((ConstraintLayout) rootView);
  }
}
