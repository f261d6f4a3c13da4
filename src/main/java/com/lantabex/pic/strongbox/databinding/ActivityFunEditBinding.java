/*
 * Wraps the activity_fun_edit layout in a typed holder. inflate builds the view tree from that
 * layout and hands the root to bind. bind looks up thirty-five child views by id and passes them,
 * with the root, to the private constructor. Each final field then holds a direct reference to one
 * child, so callers need no repeated findViewById calls. The root must be a QMUIWindowInsetLayout2
 * and every listed id must be present under it; otherwise bind throws before any binding object
 * exists.
 */
package com.lantabex.pic.strongbox.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.edmodo.cropper.CropImageView;
import com.marvhong.videoeffect.GlVideoView;
import com.lantabex.pic.strongbox.R;
import com.lantabex.pic.strongbox.view.ColorBarView;
import com.lantabex.pic.strongbox.view.GraffitiView;
import com.lantabex.pic.strongbox.view.VideoCropSeekBar;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;

public final class ActivityFunEditBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * QMUIWindowInsetLayout2 so callers get the concrete layout type without casting.
   */
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final FrameLayout bannerView;

  @NonNull
  public final CheckBox cbEditTab1;

  @NonNull
  public final CheckBox cbEditTab2;

  @NonNull
  public final ColorBarView colorBarView;

  @NonNull
  public final CropImageView cropView;

  @NonNull
  public final EditText etEditText;

  @NonNull
  public final FrameLayout flVideo;

  @NonNull
  public final FrameLayout flVideoContainer;

  @NonNull
  public final FrameLayout flVideoEdit;

  @NonNull
  public final GraffitiView graffitiView;

  @NonNull
  public final QMUIAlphaImageButton ibFilterClose;

  @NonNull
  public final QMUIAlphaImageButton ibFilterSure;

  @NonNull
  public final QMUIAlphaImageButton ibGraffitiBack;

  @NonNull
  public final QMUIAlphaImageButton ibStickerClose;

  @NonNull
  public final QMUIAlphaImageButton ibStickerSure;

  @NonNull
  public final QMUIAlphaImageButton ibTextClose;

  @NonNull
  public final QMUIAlphaImageButton ibTextSure;

  @NonNull
  public final LinearLayout llFilter;

  @NonNull
  public final LinearLayout llGraffiti;

  @NonNull
  public final LinearLayout llSticker;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final RecyclerView recyclerEditFilter;

  @NonNull
  public final RecyclerView recyclerEditSticker;

  @NonNull
  public final RelativeLayout rlSticker;

  @NonNull
  public final RelativeLayout rlText;

  @NonNull
  public final SeekBar seekBarGraffiti;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvPlayTime;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTagText;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final VideoCropSeekBar videoCropSeekBar;

  @NonNull
  public final GlVideoView videoView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The argument order at the call in bind must match this parameter order exactly: many
   * parameters share a type, such as the seven QMUIAlphaImageButtons, so a swap would still
   * compile but bind the wrong views.
   */
  private ActivityFunEditBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull CheckBox cbEditTab1, @NonNull CheckBox cbEditTab2,
      @NonNull ColorBarView colorBarView, @NonNull CropImageView cropView,
      @NonNull EditText etEditText, @NonNull FrameLayout flVideo,
      @NonNull FrameLayout flVideoContainer, @NonNull FrameLayout flVideoEdit,
      @NonNull GraffitiView graffitiView, @NonNull QMUIAlphaImageButton ibFilterClose,
      @NonNull QMUIAlphaImageButton ibFilterSure, @NonNull QMUIAlphaImageButton ibGraffitiBack,
      @NonNull QMUIAlphaImageButton ibStickerClose, @NonNull QMUIAlphaImageButton ibStickerSure,
      @NonNull QMUIAlphaImageButton ibTextClose, @NonNull QMUIAlphaImageButton ibTextSure,
      @NonNull LinearLayout llFilter, @NonNull LinearLayout llGraffiti,
      @NonNull LinearLayout llSticker, @NonNull LinearLayout llTab,
      @NonNull RecyclerView recyclerEditFilter, @NonNull RecyclerView recyclerEditSticker,
      @NonNull RelativeLayout rlSticker, @NonNull RelativeLayout rlText,
      @NonNull SeekBar seekBarGraffiti, @NonNull QMUITopBarLayout topBar,
      @NonNull TextView tvDelete, @NonNull TextView tvEndTime, @NonNull TextView tvPlayTime,
      @NonNull TextView tvStartTime, @NonNull TextView tvTagText, @NonNull TextView tvTotalTime,
      @NonNull VideoCropSeekBar videoCropSeekBar, @NonNull GlVideoView videoView) {
    // Plain assignments with no checks of their own, relying on bind having rejected nulls.
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.cbEditTab1 = cbEditTab1;
    this.cbEditTab2 = cbEditTab2;
    this.colorBarView = colorBarView;
    this.cropView = cropView;
    this.etEditText = etEditText;
    this.flVideo = flVideo;
    this.flVideoContainer = flVideoContainer;
    this.flVideoEdit = flVideoEdit;
    this.graffitiView = graffitiView;
    this.ibFilterClose = ibFilterClose;
    this.ibFilterSure = ibFilterSure;
    this.ibGraffitiBack = ibGraffitiBack;
    this.ibStickerClose = ibStickerClose;
    this.ibStickerSure = ibStickerSure;
    this.ibTextClose = ibTextClose;
    this.ibTextSure = ibTextSure;
    this.llFilter = llFilter;
    this.llGraffiti = llGraffiti;
    this.llSticker = llSticker;
    this.llTab = llTab;
    this.recyclerEditFilter = recyclerEditFilter;
    this.recyclerEditSticker = recyclerEditSticker;
    this.rlSticker = rlSticker;
    this.rlText = rlText;
    this.seekBarGraffiti = seekBarGraffiti;
    this.topBar = topBar;
    this.tvDelete = tvDelete;
    this.tvEndTime = tvEndTime;
    this.tvPlayTime = tvPlayTime;
    this.tvStartTime = tvStartTime;
    this.tvTagText = tvTagText;
    this.tvTotalTime = tvTotalTime;
    this.videoCropSeekBar = videoCropSeekBar;
    this.videoView = videoView;
  }

  /**
   * Returns the same root object that bind received, not a new view.
   */
  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container and the result is detached until the caller adds it somewhere.
   */
  @NonNull
  public static ActivityFunEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFunEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root that suit the
    // parent's type. attachToRoot is false, so the inflater itself never adds the view and
    // attaching is left to the branch below.
    @NonNull View root = inflater.inflate(R.layout.activity_fun_edit, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it directly.
    // The root is added before bind runs, so it stays attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere. Each lookup searches rootView and its descendants.
   * Lookups run in field order, and only the first id that yields null is reported. For example,
   * if topBar and tv_delete were both absent, topBar would be named because it is checked earlier.
   */
  @NonNull
  public static ActivityFunEditBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    // The labelled block lets any lookup skip past the return to the error path below. id is set
    // before each findViewById, so on a break it still holds the id that failed.
    missingId: {
      id = R.id.banner_view;
      // findViewById is generic, so its result is cast to the declared local type. A view with
      // this id but a different class throws ClassCastException rather than taking the missing-id
      // path.
      FrameLayout bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.cb_edit_tab1;
      CheckBox cbEditTab1 = rootView.findViewById(id);
      if (cbEditTab1 == null) {
        break missingId;
      }

      id = R.id.cb_edit_tab2;
      CheckBox cbEditTab2 = rootView.findViewById(id);
      if (cbEditTab2 == null) {
        break missingId;
      }

      id = R.id.color_bar_view;
      ColorBarView colorBarView = rootView.findViewById(id);
      if (colorBarView == null) {
        break missingId;
      }

      id = R.id.cropView;
      CropImageView cropView = rootView.findViewById(id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.et_edit_text;
      EditText etEditText = rootView.findViewById(id);
      if (etEditText == null) {
        break missingId;
      }

      id = R.id.fl_video;
      FrameLayout flVideo = rootView.findViewById(id);
      if (flVideo == null) {
        break missingId;
      }

      id = R.id.fl_video_container;
      FrameLayout flVideoContainer = rootView.findViewById(id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.fl_video_edit;
      FrameLayout flVideoEdit = rootView.findViewById(id);
      if (flVideoEdit == null) {
        break missingId;
      }

      id = R.id.graffiti_view;
      GraffitiView graffitiView = rootView.findViewById(id);
      if (graffitiView == null) {
        break missingId;
      }

      id = R.id.ib_filter_close;
      QMUIAlphaImageButton ibFilterClose = rootView.findViewById(id);
      if (ibFilterClose == null) {
        break missingId;
      }

      id = R.id.ib_filter_sure;
      QMUIAlphaImageButton ibFilterSure = rootView.findViewById(id);
      if (ibFilterSure == null) {
        break missingId;
      }

      id = R.id.ib_graffiti_back;
      QMUIAlphaImageButton ibGraffitiBack = rootView.findViewById(id);
      if (ibGraffitiBack == null) {
        break missingId;
      }

      id = R.id.ib_sticker_close;
      QMUIAlphaImageButton ibStickerClose = rootView.findViewById(id);
      if (ibStickerClose == null) {
        break missingId;
      }

      id = R.id.ib_sticker_sure;
      QMUIAlphaImageButton ibStickerSure = rootView.findViewById(id);
      if (ibStickerSure == null) {
        break missingId;
      }

      id = R.id.ib_text_close;
      QMUIAlphaImageButton ibTextClose = rootView.findViewById(id);
      if (ibTextClose == null) {
        break missingId;
      }

      id = R.id.ib_text_sure;
      QMUIAlphaImageButton ibTextSure = rootView.findViewById(id);
      if (ibTextSure == null) {
        break missingId;
      }

      id = R.id.ll_filter;
      LinearLayout llFilter = rootView.findViewById(id);
      if (llFilter == null) {
        break missingId;
      }

      id = R.id.ll_graffiti;
      LinearLayout llGraffiti = rootView.findViewById(id);
      if (llGraffiti == null) {
        break missingId;
      }

      id = R.id.ll_sticker;
      LinearLayout llSticker = rootView.findViewById(id);
      if (llSticker == null) {
        break missingId;
      }

      id = R.id.ll_tab;
      LinearLayout llTab = rootView.findViewById(id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.recycler_edit_filter;
      RecyclerView recyclerEditFilter = rootView.findViewById(id);
      if (recyclerEditFilter == null) {
        break missingId;
      }

      id = R.id.recycler_edit_sticker;
      RecyclerView recyclerEditSticker = rootView.findViewById(id);
      if (recyclerEditSticker == null) {
        break missingId;
      }

      id = R.id.rl_sticker;
      RelativeLayout rlSticker = rootView.findViewById(id);
      if (rlSticker == null) {
        break missingId;
      }

      id = R.id.rl_text;
      RelativeLayout rlText = rootView.findViewById(id);
      if (rlText == null) {
        break missingId;
      }

      id = R.id.seekbar_graffiti;
      SeekBar seekBarGraffiti = rootView.findViewById(id);
      if (seekBarGraffiti == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      TextView tvDelete = rootView.findViewById(id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = rootView.findViewById(id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_play_time;
      TextView tvPlayTime = rootView.findViewById(id);
      if (tvPlayTime == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = rootView.findViewById(id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_tag_text;
      TextView tvTagText = rootView.findViewById(id);
      if (tvTagText == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = rootView.findViewById(id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.videoCropSeekBar;
      VideoCropSeekBar videoCropSeekBar = rootView.findViewById(id);
      if (videoCropSeekBar == null) {
        break missingId;
      }

      // This id comes from the R class of com.yyx.beautifylib rather than this app's R. The layout
      // must therefore use that library's video_view id, or the lookup returns null and bind
      // throws.
      id = com.yyx.beautifylib.R.id.video_view;
      GlVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a QMUIWindowInsetLayout2. A root of
      // another type throws ClassCastException here, after all thirty-five lookups have already
      // succeeded.
      return new ActivityFunEditBinding((QMUIWindowInsetLayout2) rootView, bannerView, cbEditTab1,
          cbEditTab2, colorBarView, cropView, etEditText, flVideo, flVideoContainer, flVideoEdit,
          graffitiView, ibFilterClose, ibFilterSure, ibGraffitiBack, ibStickerClose, ibStickerSure,
          ibTextClose, ibTextSure, llFilter, llGraffiti, llSticker, llTab, recyclerEditFilter,
          recyclerEditSticker, rlSticker, rlText, seekBarGraffiti, topBar, tvDelete, tvEndTime,
          tvPlayTime, tvStartTime, tvTagText, tvTotalTime, videoCropSeekBar, videoView);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here surfaces a broken layout at binding time, before any caller can dereference a
    // field that the @NonNull annotations promise is set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
