/*
 * Draws a vertical picker that shows the adapter's items as fixed-height text rows and centres the
 * selected row between two lines. While a finger drags, the rows follow it by dragOffset. On
 * release, the drag distance is rounded to whole rows, the selection moves by that many items
 * within the list bounds, and the rows snap back to centre. Selection changes go through
 * setCurrentIndex, which notifies the listener.
 */
package com.evdevex.library.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * 滚轮选择器：当前条目居中并标出，上下拖动按整条目移动
 */
public class WheelView extends View {
    /**
     * The default measured height is this many rows tall.
     */
    private static final int VISIBLE_ITEMS = 5;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Row height in pixels, from 40 dp; it sets both the row spacing in onDraw and the drag
     * distance that counts as one step.
     */
    private final float itemHeight;
    private WheelAdapter adapter;
    private int currentIndex;
    private OnWheelChangedListener onWheelChangedListener;
    /**
     * Y position of the ACTION_DOWN that began the gesture. Both dragOffset and the release step
     * count are measured from it, not from the previous move event.
     */
    private float lastY;
    private float dragOffset;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xff1e88e5);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        // Resetting to 0 bypasses setCurrentIndex, so the listener is not told of this change.
        currentIndex = 0;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * 超出条目范围的下标被忽略；下标变化时通知监听
     */
    public void setCurrentIndex(int index) {
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentIndex) return;
        int old = currentIndex;
        currentIndex = index;
        invalidate();
        if (onWheelChangedListener != null) onWheelChangedListener.onChanged(this, old, index);
    }

    public void setOnWheelChangedListener(OnWheelChangedListener onWheelChangedListener) {
        this.onWheelChangedListener = onWheelChangedListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for five rows (200 dp) unless the parent's spec caps or fixes the height.
        int height = resolveSize((int) (itemHeight * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        if (adapter == null) return;
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            // Row i sits (i - currentIndex) rows from the centre, shifted by the drag. For
            // example, with currentIndex 2 and a 15 px drag, row 4 is drawn two rows plus 15 px
            // below centre.
            float y = centerY + (i - currentIndex) * itemHeight + dragOffset;
            // Rows lying more than one row height outside the view are not drawn.
            if (y < -itemHeight || y > getHeight() + itemHeight) continue;
            textPaint.setColor(i == currentIndex ? 0xff212121 : 0xff9e9e9e);
            // Subtracting half of descent plus ascent centres the glyphs vertically on y instead
            // of placing their baseline there.
            canvas.drawText(adapter.getItem(i), getWidth() / 2f, y - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                dragOffset = 0;
                // Keeps a scrolling parent from taking over the gesture, so vertical moves keep
                // reaching this view.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - lastY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Rounds to the nearest row. With 40 dp rows, a 70 dp drag is 2 steps, and a 15 dp
                // drag is 0 steps, which leaves the selection unchanged.
                int steps = Math.round((event.getY() - lastY) / itemHeight);
                dragOffset = 0;
                if (adapter != null && steps != 0) {
                    int count = adapter.getItemsCount();
                    // Dragging down gives positive steps and moves toward lower indices. The
                    // result is clamped, so overshooting stops at the first or last item. With an
                    // empty adapter the clamp gives 0, which setCurrentIndex ignores.
                    setCurrentIndex(Math.max(0, Math.min(count - 1, currentIndex - steps)));
                }
                // Redraws even when the selection is unchanged, so the rows snap back after
                // dragOffset was reset.
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
