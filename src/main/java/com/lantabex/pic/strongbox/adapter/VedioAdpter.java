/*
 * Shows video thumbnails loaded by Glide from each item path, with a duration label and an
 * optional checkbox for multi-select. Selected items are kept in list, which changes only on
 * checkbox taps and setcheckall, and ishow controls checkbox visibility. Neither setIshow nor
 * setcheckall notifies the adapter, so rows show the new state only after they are rebound.
 */
package com.lantabex.pic.strongbox.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lantabex.pic.strongbox.R;
import com.lantabex.pic.strongbox.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

public class VedioAdpter extends BaseQuickAdapter<String, BaseViewHolder> {
    private boolean ishow =false;
    private ArrayList<String> list=new ArrayList<>();
    public VedioAdpter() {
        super(R.layout.item_vedio);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        Glide.with(getContext()).load(item).into((ImageView)helper.getView(R.id.iv_img));
        final ImageView iv_img=helper.getView(R.id.iv_img);
        final CheckBox checkbox=helper.getView(R.id.checkbox);
        helper.setText(R.id.tv_time ,FileUtils.getmodel(item).getDuration());
        // Checkboxes are reused across rows, so the checked state is reset from list on every
        // bind.
        if(list.contains(item)){
            checkbox.setChecked(true);
        }else {
            checkbox.setChecked(false);
        }
        if(ishow) {
            checkbox.setVisibility(View.VISIBLE);
        }else {
            checkbox.setVisibility(View.GONE);
        }
        // A click listener is used rather than a checked-change listener, so the setChecked calls
        // during binding do not alter list.
        checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(checkbox.isChecked()){
                    if(!list.contains(item)){
                        list.add(item);
                    }
                }else {
                    if(list.contains(item)){
                        list.remove(item);
                    }
                }
            }
        });
    }

    public ArrayList<String> getList() {
        return list;
    }

    public void setIshow(boolean ishow) {
        this.ishow = ishow;
    }
    public void setcheckall(List<String > mlist){
        // Acts as a toggle judged by size alone. With 5 items, having 5 selected clears them all,
        // while having 3 selected replaces the selection with all 5.
        if(list.size()==mlist.size()){
            list.clear();
        }else {
            list.clear();
            for (String s:mlist){
                list.add(s);
            }
        }

    }
}
