/*
 * Shows colour swatches, with the last position inflated from a separate layout as a trailing
 * extra cell. Items are colour ints painted as the swatch background, and the last item gets view
 * type 1 and is left uncoloured.
 */
package com.lantabex.pic.strongbox.adapter;

import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lantabex.pic.strongbox.R;

import java.util.List;

public class PaintAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {
    public PaintAdapter(List<Integer> data) {
        super(R.layout.item_paint, data);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // With 5 items, position 4 returns type 1 and the other four keep the default type.
        if (position == getItemCount() - 1)
            return 1;
        return super.getDefItemViewType(position);
    }

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1)
            return createBaseViewHolder(parent, R.layout.item_paint_more);
        return super.onCreateDefViewHolder(parent, viewType);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        if (getItemPosition(item) != getItemCount() - 1) {
            helper.setBackgroundColor(R.id.v_item, item);
        }
    }
}
