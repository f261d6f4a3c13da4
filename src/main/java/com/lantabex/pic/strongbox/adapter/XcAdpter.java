/*
 * Shows image thumbnails loaded by Glide from each item path, each with an optional checkbox for
 * multi-select. Selected items live in list, and ishow controls checkbox visibility. setIshow and
 * setcheckall change state without notifying the adapter, so rows show it only after a refresh.
 */
package com.lantabex.pic.strongbox.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lantabex.pic.strongbox.R;

import java.util.ArrayList;
import java.util.List;

public class XcAdpter extends BaseQuickAdapter<String, BaseViewHolder> {
    private boolean ishow =false;
    private ArrayList<String> list=new ArrayList<>();
    public XcAdpter() {
        super(R.layout.iten_xc);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        Glide.with(getContext()).load(item).into((ImageView)helper.getView(R.id.iv_img));
        final ImageView iv_img=helper.getView(R.id.iv_img);
        final CheckBox checkbox=helper.getView(R.id.checkbox);
        // Rows are recycled, so the checkbox is set from list on every bind instead of keeping a
        // previous row's state.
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
        // Only real clicks update list. The setChecked calls above trigger no click, so binding
        // never changes the selection.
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
        // Toggles by size only: if the selection is as large as mlist it is emptied, otherwise it
        // becomes a copy of mlist.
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
