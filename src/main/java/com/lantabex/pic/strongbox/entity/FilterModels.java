package com.lantabex.pic.strongbox.entity;

import android.content.Context;

import com.lantabex.pic.strongbox.util.ThisUtils;
import com.marvhong.videoeffect.helper.MagicFilterType;
import com.muzhi.camerasdk.library.filter.util.ImageFilterTools;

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
        // The same kinds, names and icons as the picture filters; NORMAL is the video's NONE.
        for (FilterModel model : ThisUtils.getEffectList()) {
            ImageFilterTools.FilterType type = model.getFilterType();
            // valueOf throws IllegalArgumentException for any picture filter whose name has no
            // MagicFilterType constant, so every type in getEffectList other than NORMAL needs a
            // constant of exactly the same name there.
            list.add(new FilterModels(model.getName(), model.getIconId(), type == ImageFilterTools.FilterType.NORMAL
                    ? MagicFilterType.NONE : MagicFilterType.valueOf(type.name())));
        }
        return list;
    }
}
