package com.lantabex.pic.strongbox.entity;

import com.muzhi.camerasdk.library.filter.util.ImageFilterTools;

/**
 * A picture filter as the filter list shows it: its name, its icon and the filter it applies.
 */
public class FilterModel {
    /**
     * The name is shown as given, not looked up as a resource.
     */
    private final String name;
    /**
     * A drawable resource id, such as R.mipmap.filter_normal in ThisUtils.getEffectList.
     */
    private final int iconId;
    private final ImageFilterTools.FilterType filterType;

    public FilterModel(String name, int iconId, ImageFilterTools.FilterType filterType) {
        this.name = name;
        this.iconId = iconId;
        this.filterType = filterType;
    }

    public String getName() {
        return name;
    }

    public int getIconId() {
        return iconId;
    }

    public ImageFilterTools.FilterType getFilterType() {
        return filterType;
    }
}
