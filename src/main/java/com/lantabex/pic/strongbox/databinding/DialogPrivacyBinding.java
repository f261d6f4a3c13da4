/*
 * Binds the dialog_privacy layout: a LinearLayout root with title and message TextViews and two
 * QMUIAlphaImageButtons. Unlike DeldialogBinding and DialogInputBinding, it has no column_line
 * lookup. The inflate overloads pass the inflated tree to bind. bind returns an instance only when
 * all four children are found, and otherwise throws with the first missing id's name.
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

import com.lantabex.pic.strongbox.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public final class DialogPrivacyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final QMUIAlphaImageButton negtive;

  @NonNull
  public final QMUIAlphaImageButton positive;

  @NonNull
  public final TextView title;

  private DialogPrivacyBinding(@NonNull LinearLayout rootView, @NonNull TextView message,
      @NonNull QMUIAlphaImageButton negtive, @NonNull QMUIAlphaImageButton positive,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.message = message;
    this.negtive = negtive;
    this.positive = positive;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the view is added afterward if requested, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.dialog_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Four lookups in the order message, negtive, positive, title. For example, a layout missing
    // title passes the first three and then exits with R.id.title.
    missingId: {
      id = R.id.message;
      TextView message = rootView.findViewById(R.id.message);
      if (message == null) {
        break missingId;
      }

      id = R.id.negtive;
      // Requires a QMUIAlphaImageButton; a plain Button under this id throws ClassCastException
      // instead of failing the null check.
      QMUIAlphaImageButton negtive = rootView.findViewById(R.id.negtive);
      if (negtive == null) {
        break missingId;
      }

      id = R.id.positive;
      QMUIAlphaImageButton positive = rootView.findViewById(R.id.positive);
      if (positive == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      // A root other than LinearLayout throws ClassCastException at this cast.
      return new DialogPrivacyBinding((LinearLayout) rootView, message, negtive, positive, title);
    }
    // Reports the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
