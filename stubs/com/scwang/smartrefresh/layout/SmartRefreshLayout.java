/*
 * Stand-in for SmartRefreshLayout (not served for AndroidX): a layout around one child. While
 * refresh is enabled and the child can't scroll up, pulling down past a threshold calls the
 * listener; finishRefresh puts the child back.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final float threshold;
    private final int touchSlop;
    private boolean enableRefresh = true;
    private boolean refreshing;
    private OnRefreshListener onRefreshListener;
    private float downY;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        threshold = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 80, getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // The child snaps back at once here; SmartRefreshLayout animates its header closed.
        refreshing = false;
        View child = getChildAt(0);
        if (child != null) child.setTranslationY(0);
        return this;
    }

    private boolean canPull() {
        View child = getChildAt(0);
        return enableRefresh && !refreshing && child != null && !child.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull() && ev.getY() - downY > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View child = getChildAt(0);
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return canPull();
            case MotionEvent.ACTION_MOVE:
                // The child only slides down by half the drag, with no header drawn in the gap,
                // unlike SmartRefreshLayout, which shows a refresh header above the content.
                if (child != null) child.setTranslationY(Math.max(0, dy / 2));
                return true;
            case MotionEvent.ACTION_UP:
                if (canPull() && dy > threshold) {
                    refreshing = true;
                    if (onRefreshListener != null) onRefreshListener.onRefresh(this);
                } else if (child != null) {
                    child.setTranslationY(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (!refreshing && child != null) child.setTranslationY(0);
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
