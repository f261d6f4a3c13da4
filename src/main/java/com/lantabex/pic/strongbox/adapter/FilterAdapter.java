/*
 * Binds filter entries (icon and name) into a list and highlights exactly one row by position,
 * held in currentCheck. updateCheck moves the highlight and rebinds only the old and new rows.
 */
package com.lantabex.pic.strongbox.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lantabex.pic.strongbox.R;
import com.lantabex.pic.strongbox.entity.FilterModel;

import java.util.List;

public class FilterAdapter extends BaseQuickAdapter<FilterModel, BaseViewHolder> {
    /**
     * Starts at 0, so the first row is highlighted before any selection is made.
     */
    private int currentCheck = 0;

    public FilterAdapter(List<FilterModel> data) {
        super(R.layout.item_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterModel item) {
        helper.setImageResource(R.id.iv_item, item.getIconId());
        helper.setText(R.id.tv_item, item.getName());
        if (currentCheck == getItemPosition(item)) {
            helper.setBackgroundColor(R.id.ll_item, Color.parseColor("#FF8000"));
        } else {
            // -1 is the ARGB int for opaque white, used for every row other than the current one.
            helper.setBackgroundColor(R.id.ll_item, -1);
        }
    }

    public void updateCheck(int position) {
        int before = currentCheck;
        currentCheck = position;
        notifyItemChanged(before);
        notifyItemChanged(currentCheck);
    }
}
