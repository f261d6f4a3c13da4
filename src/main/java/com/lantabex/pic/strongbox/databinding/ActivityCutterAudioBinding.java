/*
 * View binding for R.layout.activity_cutter_audio. inflate builds the layout and passes its root
 * to bind, which finds fourteen views by id, including the frame, play button, three image views,
 * a relative layout, two linear layouts, the top bar, three text views and two plain views. It
 * returns an instance that exposes them as public final fields and returns the root from getRoot.
 * A missing id makes bind throw NullPointerException with that id's name, so a returned instance
 * never has a null field.
 */
package com.lantabex.pic.strongbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantabex.pic.strongbox.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class ActivityCutterAudioBinding implements ViewBinding {
  /**
   * Private root, handed out through getRoot.
   */
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final QMUIAlphaImageButton ibPlay;

  @NonNull
  public final ImageView ivCutterAudio;

  @NonNull
  public final ImageView ivCutterLeft;

  @NonNull
  public final ImageView ivCutterRight;

  @NonNull
  public final RelativeLayout layoutAudioEdit;

  @NonNull
  public final LinearLayout llCutterAudio1;

  @NonNull
  public final LinearLayout llCutterAudio2;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  /**
   * Declared as plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View vCutterAudioBg;

  @NonNull
  public final View vCutterAudioBg1;

  private ActivityCutterAudioBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull QMUIAlphaImageButton ibPlay,
      @NonNull ImageView ivCutterAudio, @NonNull ImageView ivCutterLeft,
      @NonNull ImageView ivCutterRight, @NonNull RelativeLayout layoutAudioEdit,
      @NonNull LinearLayout llCutterAudio1, @NonNull LinearLayout llCutterAudio2,
      @NonNull QMUITopBarLayout topBar, @NonNull TextView tvAudioName, @NonNull TextView tvEndTime,
      @NonNull TextView tvStartTime, @NonNull View vCutterAudioBg, @NonNull View vCutterAudioBg1) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.ibPlay = ibPlay;
    this.ivCutterAudio = ivCutterAudio;
    this.ivCutterLeft = ivCutterLeft;
    this.ivCutterRight = ivCutterRight;
    this.layoutAudioEdit = layoutAudioEdit;
    this.llCutterAudio1 = llCutterAudio1;
    this.llCutterAudio2 = llCutterAudio2;
    this.topBar = topBar;
    this.tvAudioName = tvAudioName;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
    this.vCutterAudioBg = vCutterAudioBg;
    this.vCutterAudioBg1 = vCutterAudioBg1;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCutterAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCutterAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here keeps the parent for LayoutParams only; when attachToParent is true, addView
    // attaches the root, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_cutter_audio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is also the entry point for a view that was already inflated elsewhere.
    return bind(root);
  }

  @NonNull
  public static ActivityCutterAudioBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first one missing is reported by its id.
    int id;
    // Lookups run in the order the fields are declared; each null check breaks out of the block
    // with id still set to the view that failed.
    missingId: {
      id = R.id.banner_view;
      FrameLayout bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.ib_play;
      QMUIAlphaImageButton ibPlay = rootView.findViewById(id);
      if (ibPlay == null) {
        break missingId;
      }

      id = R.id.iv_cutter_audio;
      ImageView ivCutterAudio = rootView.findViewById(id);
      if (ivCutterAudio == null) {
        break missingId;
      }

      id = R.id.iv_cutter_left;
      ImageView ivCutterLeft = rootView.findViewById(id);
      if (ivCutterLeft == null) {
        break missingId;
      }

      id = R.id.iv_cutter_right;
      ImageView ivCutterRight = rootView.findViewById(id);
      if (ivCutterRight == null) {
        break missingId;
      }

      // The lookup returns a RelativeLayout; a view with this id but of another type fails the
      // assignment with ClassCastException instead of reaching the null check.
      id = R.id.layout_audio_edit;
      RelativeLayout layoutAudioEdit = rootView.findViewById(id);
      if (layoutAudioEdit == null) {
        break missingId;
      }

      id = R.id.ll_cutter_audio1;
      LinearLayout llCutterAudio1 = rootView.findViewById(id);
      if (llCutterAudio1 == null) {
        break missingId;
      }

      id = R.id.ll_cutter_audio2;
      LinearLayout llCutterAudio2 = rootView.findViewById(id);
      if (llCutterAudio2 == null) {
        break missingId;
      }

      id = R.id.top_bar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_audio_name;
      TextView tvAudioName = rootView.findViewById(id);
      if (tvAudioName == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.v_cutter_audio_bg;
      View vCutterAudioBg = rootView.findViewById(id);
      if (vCutterAudioBg == null) {
        break missingId;
      }

      // The last lookup; once it succeeds, all fourteen views are known to exist.
      id = R.id.v_cutter_audio_bg1;
      View vCutterAudioBg1 = rootView.findViewById(id);
      if (vCutterAudioBg1 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a QMUIWindowInsetLayout2; any other root type
      // throws ClassCastException.
      return new ActivityCutterAudioBinding((QMUIWindowInsetLayout2) rootView, bannerView, ibPlay,
          ivCutterAudio, ivCutterLeft, ivCutterRight, layoutAudioEdit, llCutterAudio1, llCutterAudio2,
          topBar, tvAudioName, tvEndTime, tvStartTime, vCutterAudioBg, vCutterAudioBg1);
    }
    // Example: if iv_cutter_left is absent, the ten later lookups are skipped and the message
    // names iv_cutter_left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
