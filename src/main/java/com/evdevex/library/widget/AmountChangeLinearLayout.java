/*
 * Horizontal quantity picker made of a decrement button, a number and an increment button, built
 * in code rather than inflated. Each click steps the number by one within minValue and maxValue,
 * which come from XML attributes with defaults 1 and 99, then reports the current text to the
 * listener. Child sizes are recomputed on every measure pass from the layout's own measured
 * height. The number is stored only as text, so getAmount and setAmount work with strings, and
 * setAmount applies no bounds.
 */
package com.evdevex.library.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdevex.library.R;

/**
 * 自定义布局：选购商品数量的调控
 */

public class AmountChangeLinearLayout extends LinearLayout implements View.OnClickListener {
    /**
     * amount holds the current value as text and starts at "1".
     */
    private TextView decrement, increment, amount;
    private int minValue;
    private int maxValue;
    private OnAmountChangeListener onAmountChangeListener;

    public AmountChangeLinearLayout(Context context) {
        this(context, null);
    }

    public AmountChangeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AmountChangeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.setOrientation(HORIZONTAL);
        // The super constructor has already applied any background attribute, so the rounded grey
        // default only fills in when none was set.
        if (getBackground() == null) {
            setDefaultBackground();
        }
        // The views must exist before addViews applies text appearances to them and adds them in
        // the order decrement, amount, increment.
        initViews();
        addViews(context, attrs, defStyleAttr);
    }

    public void setOnAmountChangeListener(OnAmountChangeListener onAmountChangeListener) {
        this.onAmountChangeListener = onAmountChangeListener;
    }

    private void initViews() {
        Context context = getContext();
        decrement = new TextView(context);
        decrement.setBackgroundResource(R.drawable.jianicon);
        decrement.setGravity(Gravity.CENTER);
        decrement.setTextColor(0xff7d7d7d);

        increment = new TextView(context);
        increment.setBackgroundResource(R.drawable.jiaicon);
        increment.setTextColor(0xff7d7d7d);
        increment.setGravity(Gravity.CENTER);

        amount = new TextView(context);
        amount.setText("1");
        amount.setGravity(Gravity.CENTER);
        amount.setMinWidth(80);

        decrement.setOnClickListener(this);
        increment.setOnClickListener(this);
    }

    private void addViews(Context context, AttributeSet attrs, int defStyleAttr) {
        // Attributes are read only once, here; later changes to the bounds go through setMinValue
        // and setMaxValue.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AmountChangeLinearLayout, defStyleAttr, 0);

        int decrementTextAppearance = a.getResourceId(R.styleable.AmountChangeLinearLayout_decrementTextAppearance, 0);
        int incrementTextAppearance = a.getResourceId(R.styleable.AmountChangeLinearLayout_incrementTextAppearance, 0);
        int amountTextAppearance = a.getResourceId(R.styleable.AmountChangeLinearLayout_amountTextAppearance, 0);

        minValue = a.getInt(R.styleable.AmountChangeLinearLayout_minValue, 1);
        maxValue = a.getInt(R.styleable.AmountChangeLinearLayout_maxValue, 99);
        // The TypedArray is recycled only after all of its values have been read into locals.
        a.recycle();

        // A resource id of 0 means the attribute was absent, so that view keeps its default look.
        if (decrementTextAppearance != 0)
            decrement.setTextAppearance(context, decrementTextAppearance);
        if (incrementTextAppearance != 0)
            increment.setTextAppearance(context, incrementTextAppearance);
        if (amountTextAppearance != 0)
            amount.setTextAppearance(context, amountTextAppearance);

        addView(decrement);
        addView(amount);
        addView(increment);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Widths scale with the measured height: at a height of 40, each button is 48 wide and the
        // number is 56 wide, truncated to int.
        double decrementWidth = getMeasuredHeight() * 1.2;
        double amountWidth = getMeasuredHeight() * 1.4;

        // decrement and increment share the same layout params
        LayoutParams decrementParams = (LayoutParams) decrement.getLayoutParams();
        decrementParams.height = getMeasuredHeight();
        decrementParams.width = (int) decrementWidth;
        decrementParams.gravity = Gravity.CENTER;
        decrement.setLayoutParams(decrementParams);
        increment.setLayoutParams(decrementParams);

        LayoutParams amountParams = (LayoutParams) amount.getLayoutParams();
        amountParams.gravity = Gravity.CENTER;
        amountParams.height = getMeasuredHeight();
        amountParams.width = (int) amountWidth;
        amount.setLayoutParams(amountParams);
    }

    public void setDefaultBackground() {
        GradientDrawable shape = new GradientDrawable();
        // The radius is in pixels, not dp.
        shape.setCornerRadius(5);
        shape.setColor(0xfff5f5f5);
        setBackground(shape);
    }

    @Override
    public void onClick(View v) {
        if (v == increment)
            amountIncrement();
        else if (v == decrement)
            amountDecrement();
        // The listener fires on every click, even at a bound where nothing changed; for example,
        // with max 99 and the value at 99, increment reports "99" again.
        if (onAmountChangeListener != null)
            onAmountChangeListener.onAmountChange(amount.getText().toString());
    }

    private void amountDecrement() {
        String amountText = amount.getText().toString();
        try {
            int amt = Integer.parseInt(amountText);
            // The strict comparison keeps the result at or above minValue: with min 1, 2 becomes 1
            // and 1 stays 1.
            if (amt > minValue) {
                amount.setText((amt - 1) + "");
            }
        } catch (NumberFormatException e) {
            // Non-numeric text is left unchanged, and the click still reaches the listener.
            e.printStackTrace();
        }
    }

    private void amountIncrement() {
        String amountText = amount.getText().toString();
        try {
            int amt = Integer.parseInt(amountText);
            // With max 99, 98 becomes 99 and 99 stays 99.
            if (amt < maxValue) {
                amount.setText((amt + 1) + "");
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    public int getMinValue() {
        return minValue;
    }

    /**
     * Changing a bound does not adjust the value already shown; it only limits later clicks.
     */
    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    /**
     * The text is set as given, with no parsing or bounds check; a value above maxValue can still
     * be decremented, but increments leave it unchanged.
     */
    public void setAmount(String text) {
        amount.setText(text);
    }

    public String getAmount() {
        return amount.getText().toString();
    }

    /**
     * Receives the number as text after each click on either button.
     */
    public interface OnAmountChangeListener {
        void onAmountChange(String newValue);
    }
}
