/*
 * Lists local audio files with name, size and duration. The row whose position equals playPosition
 * (-1 for none) shows a pause icon, and every other row shows a play icon. Row and duration taps
 * go to Listener.onClick and play-icon taps go to Listener.onPlay. updatePlayPosition moves the
 * pause icon.
 */
package com.lantabex.pic.strongbox.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lantabex.pic.strongbox.R;
import com.lantabex.pic.strongbox.entity.MediaModel;

import java.util.List;

public class LocalAudioAdapter extends BaseQuickAdapter<MediaModel, BaseViewHolder> {
    private Listener mListener;
    private int playPosition = -1;

    public LocalAudioAdapter(List<MediaModel> data) {
        super(R.layout.item_local_audio, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        ImageView ivPlay = helper.getView(R.id.iv_item);
        int position = getItemPosition(item);
        if (position == playPosition) {
            ivPlay.setImageResource(R.mipmap.ic_pause);
        } else {
            ivPlay.setImageResource(R.mipmap.ic_play);
        }
        helper.setText(R.id.tv_item1, item.getName());
        helper.setText(R.id.tv_item2, item.getSize());
        helper.setText(R.id.tv_item3, item.getDuration());

        // Handlers are attached only if a listener is already set when the row binds, so rows
        // bound before setListener have no handlers until they are rebound.
        if (mListener != null) {
            helper.getView(R.id.tv_item3).setOnClickListener(view -> mListener.onClick(item));
            helper.getView(R.id.itemmodel).setOnClickListener(view -> mListener.onClick(item));
            // playPosition is read from the field at click time, while position is fixed at bind
            // time. For example, with row 2 playing, tapping row 5 gives onPlay(item, 2, 5).
            ivPlay.setOnClickListener(view -> mListener.onPlay(item, playPosition, position));
        }
    }

    public void updatePlayPosition(int position) {
        int playPositionBefore = playPosition;
        playPosition = position;
        // -1 means no row, so it is never notified. Passing -1 leaves no row shown as playing.
        if (playPositionBefore != -1) {
            notifyItemChanged(playPositionBefore);
        }
        if (playPosition != -1) {
            notifyItemChanged(playPosition);
        }
    }

    public LocalAudioAdapter setListener(Listener listener) {
        mListener = listener;
        return this;
    }

    public interface Listener {
        void onClick(MediaModel mediaModel);

        void onPlay(MediaModel mediaModel, int playBefore, int playCurrent);
    }
}
