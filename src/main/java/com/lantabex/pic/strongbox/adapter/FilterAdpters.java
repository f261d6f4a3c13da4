/*
 * Shows filter thumbnails with names and marks at most one as checked. The checked row's text view
 * is selected and its rounded image gets a 1dp border. checkPosition holds that row, starts at -1
 * for none, and is read back through getCheckPosition.
 */
package com.lantabex.pic.strongbox.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lantabex.pic.strongbox.R;
import com.lantabex.pic.strongbox.entity.FilterModels;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.util.List;

public class FilterAdpters extends BaseQuickAdapter<FilterModels, BaseViewHolder> {
    private int checkPosition = -1;

    public FilterAdpters(List<FilterModels> data) {
        super(R.layout.item_filters, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterModels item) {
        QMUIRadiusImageView qmuiRadiusImageView = helper.getView(R.id.iv_item);
        qmuiRadiusImageView.setImageResource(item.getIcon());
        TextView textView = helper.getView(R.id.tv_item);
        textView.setText(item.getName());
        // The selected state is set first and then read back, so the border below always follows
        // the text's selected state.
        textView.setSelected(getItemPosition(item) == checkPosition);
        if (textView.isSelected()) {
            qmuiRadiusImageView.setBorderWidth(QMUIDisplayHelper.dp2px(getContext(), 1));
        } else {
            qmuiRadiusImageView.setBorderWidth(0);
        }
    }

    public void updateCheck(int position) {
        int before = checkPosition;
        checkPosition = position;
        // Rebinds both the previous and the new row, so the old border is removed and the new one
        // is drawn.
        notifyItemChanged(before);
        notifyItemChanged(checkPosition);
    }

    public int getCheckPosition() {
        return checkPosition;
    }
}
