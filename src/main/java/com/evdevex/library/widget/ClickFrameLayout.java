/*
 * Gives a FrameLayout the theme's selectableItemBackground drawable as its foreground, so the
 * touch feedback draws over its children. If the resource lookup throws NotFoundException, the
 * stack trace is printed and no foreground is set.
 */
package com.evdevex.library.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ClickFrameLayout extends FrameLayout{
    public ClickFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public ClickFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try {
            TypedValue typedValue = new TypedValue();
            // Resolves the theme attribute to a resource id, which the next call reads the
            // drawable from.
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true);
            int[] attributes = new int[]{ android.R.attr.selectableItemBackground };
            TypedArray ta = context.getTheme().obtainStyledAttributes(typedValue.resourceId, attributes);
            setForeground(ta.getDrawable(0));
            ta.recycle();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();

        }

    }
}
