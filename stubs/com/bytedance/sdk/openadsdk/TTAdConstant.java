// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), not rebuilt: init succeeds and
// every ad load answers that no ad is available.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {

    public static final int DOWNLOAD_TYPE_NO_POPUP = 0;
    public static final int DOWNLOAD_TYPE_POPUP = 1;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    public static final int TITLE_BAR_THEME_DARK = 1;
    public static final int NETWORK_STATE_WIFI = 4;
    public static final int HORIZONTAL = 2;
    public static final int VERTICAL = 1;

    private TTAdConstant() {
    }
}
