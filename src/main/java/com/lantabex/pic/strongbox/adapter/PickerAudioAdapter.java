/*
 * Presents audio files as picker cells, each showing a duration, a play/pause icon driven by
 * playPosition and a check icon driven by checkPosition. Checking is handled inside the adapter
 * with at most one row checked, which can be read back with getCheckPosition. Play taps go to the
 * listener, and updatePlayPosition moves the pause icon.
 */
package com.lantabex.pic.strongbox.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lantabex.pic.strongbox.R;
import com.lantabex.pic.strongbox.entity.MediaModel;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class PickerAudioAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {
    private Listener mListener;
    private int playPosition = -1;
    private int checkPosition = -1;
    /**
     * Cell side length in pixels, computed on the first bind and reused afterward. 0 means it has
     * not been computed yet.
     */
    private int size = 0;

    public PickerAudioAdapter(List<MediaModel> data) {
        super(R.layout.item_picker_audio, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        if (size == 0) {
            // Screen width minus 25dp, split four ways. For example, a 1080px-wide screen at
            // density 3 gives (1080 - 75) / 4 = 251 after integer division.
            size = (QMUIDisplayHelper.getScreenWidth(getContext()) - QMUIDisplayHelper.dp2px(getContext(), 25)) / 4;
        }
        helper.getView(R.id.v_item1).getLayoutParams().height = size;
        helper.getView(R.id.v_item2).getLayoutParams().height = size;
        ImageView ivPlay = helper.getView(R.id.iv_item1);
        ImageView ivCheck = helper.getView(R.id.iv_item2);
        int position = getItemPosition(item);
        if (position == playPosition) {
            ivPlay.setImageResource(R.mipmap.ic_picker_audio_pause);
        } else {
            ivPlay.setImageResource(R.mipmap.ic_picker_audio_play);
        }
        if (position == checkPosition) {
            ivCheck.setImageResource(R.mipmap.ic_picker_audio_check);
        } else {
            ivCheck.setImageResource(R.mipmap.ic_picker_audio_check_f);
        }
        helper.setText(R.id.tv_item, item.getDuration());
        ivCheck.setOnClickListener(view -> {
            // Tapping the checked row clears the check. Tapping another row moves the check,
            // rebinding the old row (if any) and the new one so only one check icon shows.
            if (position == checkPosition) {
                checkPosition = -1;
                notifyItemChanged(position);
            } else {
                int checkPositionBefore = checkPosition;
                checkPosition = position;
                if (checkPositionBefore != -1) {
                    notifyItemChanged(checkPositionBefore);
                }
                notifyItemChanged(checkPosition);
            }
        });
        if (mListener != null) {
            // As in the check handler, position is fixed at bind time while playPosition is read
            // when the icon is tapped.
            ivPlay.setOnClickListener(view -> mListener.onPlay(item, playPosition, position));
        }
    }

    public void updatePlayPosition(int position) {
        int playPositionBefore = playPosition;
        playPosition = position;
        if (playPositionBefore != -1) {
            notifyItemChanged(playPositionBefore);
        }
        if (playPosition != -1) {
            notifyItemChanged(playPosition);
        }
    }

    public int getCheckPosition() {
        return checkPosition;
    }

    public PickerAudioAdapter setListener(Listener listener) {
        mListener = listener;
        return this;
    }

    public interface Listener {
        void onPlay(MediaModel mediaModel, int playBefore, int playCurrent);
    }
}
