package com.lantabex.pic.strongbox.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lantabex.pic.strongbox.util.OnPageChangeListener;

/**
 * A horizontal RecyclerView that pages one item at a time. When it comes to rest on a new page,
 * an adapter that is an OnPageChangeListener is told which page is selected.
 */
public class SlidingRecyclerView extends RecyclerView {

    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    /**
     * The last page reported. It starts at NO_POSITION so that the first page settled on is
     * reported too.
     */
    private int selectedPosition = NO_POSITION;

    public SlidingRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Snaps one item per fling; findSnapView in checkPage uses it to find the page in view.
        snapHelper.attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Only rest counts, so pages passed mid-fling are not reported.
                if (newState == SCROLL_STATE_IDLE) {
                    checkPage();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // scrollToPosition and the first layout report here without a state change.
                if (getScrollState() == SCROLL_STATE_IDLE) {
                    checkPage();
                }
            }
        });
    }

    /**
     * Reports the page in view when it differs from the last one reported; with no layout manager
     * or no snapped view it does nothing.
     */
    private void checkPage() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View view = snapHelper.findSnapView(layoutManager);
        if (view == null) {
            return;
        }
        int position = layoutManager.getPosition(view);
        // Coming to rest on the same page again reports nothing.
        if (position != selectedPosition) {
            selectedPosition = position;
            // An adapter that is not an OnPageChangeListener is passed over without a report.
            if (getAdapter() instanceof OnPageChangeListener) {
                ((OnPageChangeListener) getAdapter()).onPageSelected(position, view);
            }
        }
    }
}
