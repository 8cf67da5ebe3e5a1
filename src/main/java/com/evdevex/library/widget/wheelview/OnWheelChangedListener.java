/*
 * Callback that a wheel invokes with the previous and the new selected index.
 */
package com.evdevex.library.widget.wheelview;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldIndex, int newIndex);
}
