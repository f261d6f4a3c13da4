/*
 * Gives typed access to the activity_setquestion layout: a QMUIWindowInsetLayout root, a
 * FrameLayout, six EditTexts and a QMUITopBarLayout. Unlike ActivityQuestionBinding, tip1 to tip3
 * are typed EditText here. Both inflate overloads end in bind, which looks the eight children up
 * by id in field order. bind throws at the first absent one, and otherwise builds the instance.
 */
package com.lantabex.pic.strongbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantabex.pic.strongbox.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout;

public final class ActivitySetquestionBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout rootView;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final EditText edda1;

  @NonNull
  public final EditText edda2;

  @NonNull
  public final EditText edda3;

  @NonNull
  public final EditText tip1;

  @NonNull
  public final EditText tip2;

  @NonNull
  public final EditText tip3;

  @NonNull
  public final QMUITopBarLayout topBar;

  /**
   * The six EditText parameters share one type, so a swapped pair would compile; bind passes them
   * in field order.
   */
  private ActivitySetquestionBinding(@NonNull QMUIWindowInsetLayout rootView,
      @NonNull FrameLayout bannerView, @NonNull EditText edda1, @NonNull EditText edda2,
      @NonNull EditText edda3, @NonNull EditText tip1, @NonNull EditText tip2,
      @NonNull EditText tip3, @NonNull QMUITopBarLayout topBar) {
    this.rootView = rootView;
    this.bannerView = bannerView;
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
  public static ActivitySetquestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetquestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's root, not parent, so bind always
    // receives the view it casts, and parent only lends layout parameters.
    View root = inflater.inflate(R.layout.activity_setquestion, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetquestionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null breaks here, so a layout missing both edda2 and tip3 reports only id/edda2.
    missingId: {
      id = R.id.banner_view;
      FrameLayout bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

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
      EditText tip1 = rootView.findViewById(id);
      if (tip1 == null) {
        break missingId;
      }

      id = R.id.tip2;
      EditText tip2 = rootView.findViewById(id);
      if (tip2 == null) {
        break missingId;
      }

      id = R.id.tip3;
      EditText tip3 = rootView.findViewById(id);
      if (tip3 == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      // A root of any class other than QMUIWindowInsetLayout fails this cast with
      // ClassCastException.
      return new ActivitySetquestionBinding((QMUIWindowInsetLayout) rootView, bannerView, edda1,
          edda2, edda3, tip1, tip2, tip3, topBar);
    }
    // getResourceName returns the full package:type/entry name, so the message names the missing
    // id by its entry name rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
