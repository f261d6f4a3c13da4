/*
 * Formats play times and lists the picture filters. Both time formatters drop the milliseconds by
 * integer division, so 1999 ms shows as one second. The filter list is also the source of the
 * video filter list, which looks up each filter by the name of its constant.
 */
package com.lantabex.pic.strongbox.util;

import com.lantabex.pic.strongbox.R;
import com.lantabex.pic.strongbox.entity.FilterModel;
import com.muzhi.camerasdk.library.filter.util.ImageFilterTools;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ThisUtils {

    /**
     * Play time as minutes and seconds, e.g. 125000 ms gives "02:05"; minutes go past 59.
     */
    public static String updateTime(int ms) {
        int seconds = ms / 1000;
        // With 3725000 ms this gives "62:05", where updateTime2 would give "1:02:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Like updateTime, with hours in front once the time reaches an hour, e.g. 3725000 ms gives
     * "1:02:05".
     */
    public static String updateTime2(long ms) {
        long seconds = ms / 1000;
        // Below an hour the output matches updateTime, e.g. 59000 ms gives "00:59"; hours are not
        // zero-padded.
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * The picture filters in list order; the first, NORMAL, leaves the picture as it is.
     */
    public static List<FilterModel> getEffectList() {
        // A new list on every call, so callers may change it. Each type other than NORMAL needs a
        // MagicFilterType constant of the same name, because the video list maps it with valueOf,
        // which throws for an unknown name.
        List<FilterModel> list = new ArrayList<>();
        list.add(new FilterModel("原图", R.mipmap.filter_normal, ImageFilterTools.FilterType.NORMAL));
        list.add(new FilterModel("黑白", R.mipmap.filter_grayscale, ImageFilterTools.FilterType.GRAYSCALE));
        list.add(new FilterModel("怀旧", R.mipmap.filter_sepia, ImageFilterTools.FilterType.SEPIA));
        list.add(new FilterModel("反色", R.mipmap.filter_invert, ImageFilterTools.FilterType.INVERT));
        list.add(new FilterModel("复古", R.mipmap.filter_vintage, ImageFilterTools.FilterType.VINTAGE));
        list.add(new FilterModel("暖色", R.mipmap.filter_warm, ImageFilterTools.FilterType.WARM));
        list.add(new FilterModel("冷色", R.mipmap.filter_cool, ImageFilterTools.FilterType.COOL));
        list.add(new FilterModel("明亮", R.mipmap.filter_brighten, ImageFilterTools.FilterType.BRIGHTEN));
        list.add(new FilterModel("暗调", R.mipmap.filter_darken, ImageFilterTools.FilterType.DARKEN));
        list.add(new FilterModel("高对比", R.mipmap.filter_high_contrast, ImageFilterTools.FilterType.HIGH_CONTRAST));
        list.add(new FilterModel("鲜艳", R.mipmap.filter_saturate, ImageFilterTools.FilterType.SATURATE));
        list.add(new FilterModel("淡雅", R.mipmap.filter_desaturate, ImageFilterTools.FilterType.DESATURATE));
        return list;
    }
}
