/*
 * Binds the dialog_color_picker layout: a RelativeLayout root with a ColorPicker, an OpacityBar
 * and an SVBar from the holocolorpicker library, a QMUIAlphaImageButton and three TextViews. Both
 * inflate overloads reach bind. bind looks up the seven children in field order and builds an
 * instance only when every one is found. The binding only stores these widgets and makes no calls
 * linking the bars to the picker.
 */
package com.lantabex.pic.strongbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.lantabex.pic.strongbox.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;

public final class DialogColorPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the ColorPicker; neither bar is attached to it here.
   */
  @NonNull
  public final ColorPicker dialogColorPickerColorPicker;

  /**
   * A separate view from the picker, found by its own id.
   */
  @NonNull
  public final OpacityBar dialogColorPickerOpacity;

  @NonNull
  public final QMUIAlphaImageButton dialogColorPickerSure;

  @NonNull
  public final SVBar dialogColorPickerSvbar;

  @NonNull
  public final TextView dialogColorPickerTitle;

  @NonNull
  public final TextView dialogColorPickerTvOpacity;

  @NonNull
  public final TextView dialogColorPickerTvSv;

  /**
   * Only bind calls this, once all seven lookups have succeeded.
   */
  private DialogColorPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull ColorPicker dialogColorPickerColorPicker,
      @NonNull OpacityBar dialogColorPickerOpacity,
      @NonNull QMUIAlphaImageButton dialogColorPickerSure,
      @NonNull SVBar dialogColorPickerSvbar, @NonNull TextView dialogColorPickerTitle,
      @NonNull TextView dialogColorPickerTvOpacity, @NonNull TextView dialogColorPickerTvSv) {
    this.rootView = rootView;
    this.dialogColorPickerColorPicker = dialogColorPickerColorPicker;
    this.dialogColorPickerOpacity = dialogColorPickerOpacity;
    this.dialogColorPickerSure = dialogColorPickerSure;
    this.dialogColorPickerSvbar = dialogColorPickerSvbar;
    this.dialogColorPickerTitle = dialogColorPickerTitle;
    this.dialogColorPickerTvOpacity = dialogColorPickerTvOpacity;
    this.dialogColorPickerTvSv = dialogColorPickerTvSv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogColorPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is built detached and added below only when attachToParent is true; the parent is
    // required in that case.
    View root = inflater.inflate(R.layout.dialog_color_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogColorPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups go colorPicker, opacity, sure, svbar, title, tv_opacity, tv_sv. For example, if only
    // dialog_color_picker_tv_sv is missing, six lookups succeed and the seventh leaves the block
    // with R.id.dialog_color_picker_tv_sv, so the message names that view.
    missingId: {
      id = R.id.dialog_color_picker_colorPicker;
      ColorPicker dialogColorPickerColorPicker = rootView.findViewById(R.id.dialog_color_picker_colorPicker);
      if (dialogColorPickerColorPicker == null) {
        break missingId;
      }

      id = R.id.dialog_color_picker_opacity;
      OpacityBar dialogColorPickerOpacity = rootView.findViewById(R.id.dialog_color_picker_opacity);
      if (dialogColorPickerOpacity == null) {
        break missingId;
      }

      id = R.id.dialog_color_picker_sure;
      // The generic findViewById means a plain button with this id would throw ClassCastException
      // here rather than return null.
      QMUIAlphaImageButton dialogColorPickerSure = rootView.findViewById(R.id.dialog_color_picker_sure);
      if (dialogColorPickerSure == null) {
        break missingId;
      }

      id = R.id.dialog_color_picker_svbar;
      SVBar dialogColorPickerSvbar = rootView.findViewById(R.id.dialog_color_picker_svbar);
      if (dialogColorPickerSvbar == null) {
        break missingId;
      }

      id = R.id.dialog_color_picker_title;
      TextView dialogColorPickerTitle = rootView.findViewById(R.id.dialog_color_picker_title);
      if (dialogColorPickerTitle == null) {
        break missingId;
      }

      id = R.id.dialog_color_picker_tv_opacity;
      TextView dialogColorPickerTvOpacity = rootView.findViewById(R.id.dialog_color_picker_tv_opacity);
      if (dialogColorPickerTvOpacity == null) {
        break missingId;
      }

      id = R.id.dialog_color_picker_tv_sv;
      TextView dialogColorPickerTvSv = rootView.findViewById(R.id.dialog_color_picker_tv_sv);
      if (dialogColorPickerTvSv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other type throws
      // ClassCastException.
      return new DialogColorPickerBinding((RelativeLayout) rootView, dialogColorPickerColorPicker,
          dialogColorPickerOpacity, dialogColorPickerSure, dialogColorPickerSvbar,
          dialogColorPickerTitle, dialogColorPickerTvOpacity, dialogColorPickerTvSv);
    }
    // The reported name is the full resource name of the first failed id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
