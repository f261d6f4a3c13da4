/*
 * Gives typed access to the activity_question layout: a QMUIWindowInsetLayout root, three
 * EditTexts edda1 to edda3, three TextViews tip1 to tip3 and a QMUITopBarLayout. The inflate
 * overloads build the tree and end in bind, which also accepts an already inflated tree. bind
 * finds the seven children by id in field order. It throws at the first absent one with its
 * resource name, and otherwise passes them all to the private constructor.
 */
package com.lantabex.pic.strongbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantabex.pic.strongbox.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class ActivityQuestionBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final EditText edda1;

  @NonNull
  public final EditText edda2;

  @NonNull
  public final EditText edda3;

  @NonNull
  public final TextView tip1;

  @NonNull
  public final TextView tip2;

  @NonNull
  public final TextView tip3;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * Only bind calls this; edda1 to edda3 and tip1 to tip3 are each three parameters of one type,
   * so their order must match the fields.
   */
  private ActivityQuestionBinding(@NonNull QMUIWindowInsetLayout rootView, @NonNull EditText edda1,
      @NonNull EditText edda2, @NonNull EditText edda3, @NonNull TextView tip1,
      @NonNull TextView tip2, @NonNull TextView tip3, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.edda1 = edda1;
    this.edda2 = edda2;
    this.edda3 = edda3;
    this.tip1 = tip1;
    this.tip2 = tip2;
    this.tip3 = tip3;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root has no container layout parameters and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the root rather than parent; addView below
    // attaches it when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // If edda2 is missing, edda1 has already resolved, the break leaves id as edda2, and the
    // message ends in id/edda2 without tip1 onward being checked.
    missingId: {
      id = R.id.edda1;
      EditText edda1 = rootView.findViewById(id);
      if (edda1 == null) {
        break missingId;
      }

      id = R.id.edda2;
      EditText edda2 = rootView.findViewById(id);
      if (edda2 == null) {
        break missingId;
      }

      id = R.id.edda3;
      EditText edda3 = rootView.findViewById(id);
      if (edda3 == null) {
        break missingId;
      }

      id = R.id.tip1;
      TextView tip1 = rootView.findViewById(id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip2;
      TextView tip2 = rootView.findViewById(id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tip3;
      TextView tip3 = rootView.findViewById(id);
      if (tip3 == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // Throws ClassCastException here if the root is not a QMUIWindowInsetLayout.
      return new ActivityQuestionBinding((QMUIWindowInsetLayout) rootView, edda1, edda2, edda3,
          tip1, tip2, tip3, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
