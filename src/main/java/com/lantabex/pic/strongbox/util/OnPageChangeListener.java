package com.lantabex.pic.strongbox.util;

import android.view.View;

/**
 * Told by a paging list which page has settled on screen, with that page's view.
 */
public interface OnPageChangeListener {
    void onPageSelected(int position, View view);
}
