/*
 * Shows a bottom-anchored dialog that lists SingleChoiceBean items in a RecyclerView with thin
 * dividers, under a title. The items and title are fixed at construction and bound in onCreate.
 * Tapping a row passes its index and bean to an optional listener and then dismisses, while cancel
 * only dismisses.
 */
package com.evdevex.library.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.evdevex.library.R;
import com.evdevex.library.adapter.BaseRecyclerAdapter.OnItemClickListener;
import com.evdevex.library.adapter.BottomSingleChoiceAdapter;
import com.evdevex.library.databinding.DialogBottomChoiceBinding;
import com.evdevex.library.widget.preference.SingleChoicePreference.SingleChoiceBean;

import java.util.List;

public class BottomSingleChoiceDialog extends Dialog {

    private DialogBottomChoiceBinding binding;
    private List<? extends SingleChoiceBean> items;
    private String title;
    private OnItemClickListener<SingleChoiceBean> onItemClickListener;

    public BottomSingleChoiceDialog(@NonNull Context context, List<? extends SingleChoiceBean> items) {
        this(context, R.style.dialog, items);
    }

    public BottomSingleChoiceDialog(@NonNull Context context, List<? extends SingleChoiceBean> items, String title) {
        this(context, R.style.dialog, items, title);
    }

    public BottomSingleChoiceDialog(@NonNull Context context, @StyleRes int themeResId, List<? extends SingleChoiceBean> items) {
        // Constructors without a title fall back to this default, and those without a theme use
        // R.style.dialog.
        this(context, themeResId, items, "请选择");
    }

    public BottomSingleChoiceDialog(@NonNull Context context, @StyleRes int themeResId, List<? extends SingleChoiceBean> items, String title) {
        super(context, themeResId);
        this.items = items;
        this.title = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_bottom_choice, null, false);
        setContentView(binding.getRoot());

        binding.cancel.setOnClickListener(v -> dismiss());

        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // The default divider drawable is swapped for the 1px one from resources.
        decoration.setDrawable(getContext().getResources().getDrawable(R.drawable.divider_height_1px));
        binding.recyclerView.addItemDecoration(decoration);
        BottomSingleChoiceAdapter adapter = new BottomSingleChoiceAdapter();
        binding.recyclerView.setAdapter(adapter);
        adapter.setData(items);
        // The field is read when a row is tapped, so a listener set after show() still applies;
        // the dialog is dismissed even when there is none.
        adapter.setOnItemClickListener((index, bean) -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(index, bean);
            dismiss();
        });
        binding.title.setText(title);
    }

    /**
     * Returns this so the setter can be chained before show().
     */
    public BottomSingleChoiceDialog setOnItemClickListener(OnItemClickListener<SingleChoiceBean> listener) {
        onItemClickListener = listener;
        return this;
    }

    @Override
    public void show() {
        // The window is moved to the bottom of the screen only after super.show() has displayed
        // it.
        super.show();
        Window window = getWindow();
        if (window == null)  return;

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }
}
