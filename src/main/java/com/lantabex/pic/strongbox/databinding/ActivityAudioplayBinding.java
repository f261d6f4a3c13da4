/*
 * View binding for R.layout.activity_audioplay. inflate builds the layout and passes its root to
 * bind, which finds nine views by id: a frame, a play button, two linear layouts, a progress bar,
 * the top bar and three text views. The returned instance exposes them as public final fields,
 * with the root available through getRoot. If any id is absent, bind throws NullPointerException
 * naming it, so a returned instance never holds a null view.
 */
package com.lantabex.pic.strongbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantabex.pic.strongbox.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class ActivityAudioplayBinding implements ViewBinding {
  /**
   * Root of the inflated layout; private, returned by getRoot.
   */
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final QMUIAlphaImageButton ibPlay;

  @NonNull
  public final LinearLayout llCutterAudio1;

  @NonNull
  public final LinearLayout llCutterAudio2;

  @NonNull
  public final ProgressBar pbMainDownload;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvAudioName;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvStartTime;

  private ActivityAudioplayBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull QMUIAlphaImageButton ibPlay,
      @NonNull LinearLayout llCutterAudio1, @NonNull LinearLayout llCutterAudio2,
      @NonNull ProgressBar pbMainDownload, @NonNull QMUITopBarLayout topBar,
      @NonNull TextView tvAudioName, @NonNull TextView tvEndTime, @NonNull TextView tvStartTime) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.ibPlay = ibPlay;
    this.llCutterAudio1 = llCutterAudio1;
    this.llCutterAudio2 = llCutterAudio2;
    this.pbMainDownload = pbMainDownload;
    this.topBar = topBar;
    this.tvAudioName = tvAudioName;
    this.tvEndTime = tvEndTime;
    this.tvStartTime = tvStartTime;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAudioplayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAudioplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for LayoutParams here; attaching is done by addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_audioplay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root whether or not it was attached.
    return bind(root);
  }

  @NonNull
  public static ActivityAudioplayBinding bind(@NonNull View rootView) {
    // Looks up each view in turn; the first one missing is reported by its id.
    int id;
    // The labelled block lets each failed lookup jump straight to the throw with id naming that
    // view; if all nine lookups succeed, the return leaves the block first.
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

      id = R.id.pb_main_download;
      ProgressBar pbMainDownload = rootView.findViewById(id);
      if (pbMainDownload == null) {
        break missingId;
      }

      // The top bar is looked up by the same R.id.top_bar used in the other bindings; this search
      // covers only this root's view tree.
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

      // The root must be a QMUIWindowInsetLayout2, or this cast throws ClassCastException.
      return new ActivityAudioplayBinding((QMUIWindowInsetLayout2) rootView, bannerView, ibPlay,
          llCutterAudio1, llCutterAudio2, pbMainDownload, topBar, tvAudioName, tvEndTime,
          tvStartTime);
    }
    // Example: if only tv_end_time is absent, the block exits at that check and this names
    // tv_end_time's resource, and tv_start_time is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
