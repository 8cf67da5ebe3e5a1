/*
 * Supplies a wheel with its item count and the text of each item.
 */
package com.evdevex.library.widget.wheelview;

public interface WheelAdapter {
    int getItemsCount();

    String getItem(int index);

    /**
     * 条目的最大字数
     */
    int getMaximumLength();
}
