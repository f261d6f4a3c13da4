/*
 * Base for RecyclerView adapters that also receive page-change callbacks, with TAG set to the
 * concrete subclass's simple name.
 */
package com.lantabex.pic.strongbox.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.pic.strongbox.util.OnPageChangeListener;

public abstract class VideoPlayAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> implements OnPageChangeListener {
    public String TAG = getClass().getSimpleName();
}
