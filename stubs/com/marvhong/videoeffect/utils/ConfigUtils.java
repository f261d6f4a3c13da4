// Stand-in for the videoeffect library's ConfigUtils: keeps the video filter kind the user chose.
package com.marvhong.videoeffect.utils;

import com.marvhong.videoeffect.helper.MagicFilterType;

public class ConfigUtils {
    private static final ConfigUtils INSTANCE = new ConfigUtils();

    private MagicFilterType magicFilterType = MagicFilterType.NONE;

    public static ConfigUtils getInstance() {
        return INSTANCE;
    }

    public void setMagicFilterType(MagicFilterType magicFilterType) {
        this.magicFilterType = magicFilterType == null ? MagicFilterType.NONE : magicFilterType;
    }

    public MagicFilterType getMagicFilterType() {
        return magicFilterType;
    }
}
