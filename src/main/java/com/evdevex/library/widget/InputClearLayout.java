/*
 * Wraps an EditText with a clear button: when an EditText child is added, it gets a text watcher
 * and focus listener, extra end padding, and an ImageView placed after it at index 1. The button
 * is visible only while the field has text and focus, and tapping it empties the field. Children
 * that are not EditTexts are added only while the layout holds at most one child; later ones are
 * dropped.
 */
package com.evdevex.library.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.evdevex.library.R;

public class InputClearLayout extends FrameLayout implements View.OnFocusChangeListener {
    private EditText inputEditText;
    private ImageView clearImage;

    public InputClearLayout(Context context) {
        this(context, null);
    }

    public InputClearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputClearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (child instanceof EditText) {
            inputEditText = (EditText) child;

            inputEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    changeClearStatus();
                }
            });
            // Adds 80 px of end padding so typed text stops short of the clear icon.
            inputEditText.setPaddingRelative(inputEditText.getPaddingStart(), inputEditText.getPaddingTop(),
                    inputEditText.getPaddingEnd() + 80, inputEditText.getPaddingBottom());
            inputEditText.setOnFocusChangeListener(this);
            super.addView(child, index, params);


            clearImage = new ImageView(getContext());
            clearImage.setImageResource(R.drawable.selector_input_clear);
            clearImage.setOnClickListener(v -> {
                if (inputEditText != null) {
                    // Emptying the text fires afterTextChanged, which hides the button again.
                    inputEditText.setText("");
                }
            });

            clearImage.setVisibility(View.GONE);
            LayoutParams clearParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            clearParams.setMarginEnd(20);
            clearParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;

            clearImage.setPadding(10, 10, 10, 10);
            // This re-enters addView; the ImageView takes the else branch, which passes because
            // only the EditText is present yet.
            addView(clearImage, 1, clearParams);
        } else if (getChildCount() <= 1) {
            super.addView(child, index, params);
        }
    }

    private void changeClearStatus() {
        // Visible only with non-empty text and focus; either change arrives through the watcher or
        // onFocusChange.
        clearImage.setVisibility(inputEditText.getEditableText().length() != 0 && inputEditText.hasFocus() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        changeClearStatus();
    }
}
