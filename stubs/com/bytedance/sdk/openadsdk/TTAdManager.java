// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), not rebuilt: init succeeds and
// every ad load answers that no ad is available.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
