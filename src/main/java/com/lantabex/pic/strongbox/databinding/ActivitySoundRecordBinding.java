/*
 * Binds the activity_sound_record layout: a QMUIWindowInsetLayout2 root with a FrameLayout, a
 * QMUIAlphaImageButton, a QMUITopBarLayout, two TextViews and the app's WaveView. Both inflate
 * overloads funnel into bind. bind resolves the six children one after another and returns an
 * instance only when all six are present; otherwise it throws with the name of the first missing
 * id. The public final fields then give callers direct, cast-free access to those views.
 */
package com.lantabex.pic.strongbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lantabex.pic.strongbox.R;
import com.lantabex.pic.strongbox.view.WaveView;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class ActivitySoundRecordBinding implements ViewBinding {
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final QMUIAlphaImageButton ibSoundRecord;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvSoundRecord;

  @NonNull
  public final TextView tvSoundRecordDuration;

  @NonNull
  public final WaveView waveView;

  /**
   * Only bind calls this, after every argument has been checked against null.
   */
  private ActivitySoundRecordBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull QMUIAlphaImageButton ibSoundRecord,
      @NonNull QMUITopBarLayout topBar, @NonNull TextView tvSoundRecord,
      @NonNull TextView tvSoundRecordDuration, @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.ibSoundRecord = ibSoundRecord;
    this.topBar = topBar;
    this.tvSoundRecord = tvSoundRecord;
    this.tvSoundRecordDuration = tvSoundRecordDuration;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySoundRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySoundRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached, using parent only for layout params, and added by hand below.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_sound_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySoundRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each step sets id before it searches, so a break carries the id that failed. For example, if
    // tvSoundRecord is absent, bannerView, ibSoundRecord and topBar are found first, the block
    // exits with R.id.tvSoundRecord, and waveView is never looked up.
    missingId: {
      id = R.id.bannerView;
      FrameLayout bannerView = rootView.findViewById(R.id.bannerView);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.ibSoundRecord;
      QMUIAlphaImageButton ibSoundRecord = rootView.findViewById(R.id.ibSoundRecord);
      if (ibSoundRecord == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(R.id.topBar);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvSoundRecord;
      TextView tvSoundRecord = rootView.findViewById(R.id.tvSoundRecord);
      if (tvSoundRecord == null) {
        break missingId;
      }

      id = R.id.tvSoundRecordDuration;
      TextView tvSoundRecordDuration = rootView.findViewById(R.id.tvSoundRecordDuration);
      if (tvSoundRecordDuration == null) {
        break missingId;
      }

      id = R.id.waveView;
      // findViewById is generic, so a view with this id that is not a WaveView throws
      // ClassCastException on assignment rather than returning null.
      WaveView waveView = rootView.findViewById(R.id.waveView);
      if (waveView == null) {
        break missingId;
      }

      // A root that is not a QMUIWindowInsetLayout2 fails this cast with ClassCastException.
      return new ActivitySoundRecordBinding((QMUIWindowInsetLayout2) rootView, bannerView,
          ibSoundRecord, topBar, tvSoundRecord, tvSoundRecordDuration, waveView);
    }
    // The resource name, not the raw integer, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
