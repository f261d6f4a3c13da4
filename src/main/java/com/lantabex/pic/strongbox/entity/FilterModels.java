package com.lantabex.pic.strongbox.entity;

import android.content.Context;

import com.lantabex.pic.strongbox.R;
import com.marvhong.videoeffect.helper.MagicFilterType;

import java.util.ArrayList;
import java.util.List;

/**
 * A video filter as the edit screen lists it: its name, its icon and the filter type it selects.
 */
public class FilterModels {
    private final String name;
    private final int icon;
    private final MagicFilterType type;

    public FilterModels(String name, int icon, MagicFilterType type) {
        this.name = name;
        this.icon = icon;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public MagicFilterType getType() {
        return type;
    }

    /**
     * The video filters in list order; the first, NONE, is "no filter".
     */
    public static List<FilterModels> getModels(Context context) {
        List<FilterModels> list = new ArrayList<>();
        list.add(new FilterModels("原图", R.mipmap.filter_normal, MagicFilterType.NONE));
        list.add(new FilterModels("黑白", R.mipmap.filter_grayscale, MagicFilterType.GRAYSCALE));
        list.add(new FilterModels("怀旧", R.mipmap.filter_sepia, MagicFilterType.SEPIA));
        list.add(new FilterModels("反色", R.mipmap.filter_invert, MagicFilterType.INVERT));
        list.add(new FilterModels("复古", R.mipmap.filter_vintage, MagicFilterType.VINTAGE));
        list.add(new FilterModels("暖色", R.mipmap.filter_warm, MagicFilterType.WARM));
        list.add(new FilterModels("冷色", R.mipmap.filter_cool, MagicFilterType.COOL));
        list.add(new FilterModels("明亮", R.mipmap.filter_brighten, MagicFilterType.BRIGHTEN));
        list.add(new FilterModels("暗调", R.mipmap.filter_darken, MagicFilterType.DARKEN));
        list.add(new FilterModels("高对比", R.mipmap.filter_high_contrast, MagicFilterType.HIGH_CONTRAST));
        list.add(new FilterModels("鲜艳", R.mipmap.filter_saturate, MagicFilterType.SATURATE));
        list.add(new FilterModels("淡雅", R.mipmap.filter_desaturate, MagicFilterType.DESATURATE));
        return list;
    }
}
