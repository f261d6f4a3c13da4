/*
 * Pages through a list of image paths or URLs, loading each into a full item view with Glide.
 * setData replaces the list and refreshes everything. Page changes arrive through onPageSelected
 * from the VideoPlayAdapter base, which records the position and forwards it to the optional
 * listener.
 */
package com.lantabex.pic.strongbox.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lantabex.pic.strongbox.R;

import java.util.ArrayList;
import java.util.List;

public class ImageDetailsAdapter extends VideoPlayAdapter<ImageDetailsAdapter.ViewHolder> {
    private int mCurrentPosition;
    private Context mContext;
    /**
     * Public and mutable. onBindViewHolder and getItemCount read it directly, so changes made from
     * outside need a matching notify call.
     */
    public List<String> imgList;
    private OnPageSelectedLister listener;

    public ImageDetailsAdapter(Context context, OnPageSelectedLister listener) {
        mContext = context;
        this.listener = listener;
        imgList = new ArrayList<>();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_image_details, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // RESOURCE writes the decoded image to the disk cache rather than the source data, and the
        // placeholder shows until the load finishes.
        RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(mContext).load(imgList.get(position)).placeholder(R.mipmap.img_default).apply(options).into(holder.img);
    }

    @Override
    public int getItemCount() {
        return imgList.size();
    }

    @Override
    public void onPageSelected(int position, View view) {
        mCurrentPosition = position;
        if (listener != null)
            listener.onPageSelected(mCurrentPosition);
    }

    public void setData(List<String> data) {
        // data must not be null, since addAll is called on it. Clearing first makes this a full
        // replace, not an append.
        if (imgList != null && imgList.size() > 0) {
            imgList.clear();
        }
        imgList.addAll(data);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;

        ViewHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);
        }
    }

    public interface OnPageSelectedLister {
        void onPageSelected(int position);
    }
}
