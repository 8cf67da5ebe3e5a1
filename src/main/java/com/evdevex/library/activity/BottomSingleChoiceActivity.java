/*
 * Demonstrates a bottom single-choice dialog. Tapping the view builds two fixed options with ids 1
 * and 2, opens the dialog, and toasts the text of the clicked option.
 */
package com.evdevex.library.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.evdevex.library.R;
import com.evdevex.library.base.mvp.MVPActivity;
import com.evdevex.library.base.mvp.Presenter;
import com.evdevex.library.databinding.ActivityBottomSingleChoiceBinding;
import com.evdevex.library.dialog.BottomSingleChoiceDialog;
import com.evdevex.library.utils.ToastUtil;
import com.evdevex.library.widget.preference.SingleChoicePreference;

import java.util.ArrayList;
import java.util.List;

public class BottomSingleChoiceActivity extends MVPActivity {
    private ActivityBottomSingleChoiceBinding binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bottom_single_choice);

        binding.singleChoice.setOnClickListener(v ->{
            // A raw List holds the SimpleSingleChoiceBean items. Both the list and the dialog are
            // created anew on each tap.
            List items = new ArrayList<>();
            items.add(new SingleChoicePreference.SimpleSingleChoiceBean(1L, "第一个选项"));
            items.add(new SingleChoicePreference.SimpleSingleChoiceBean(2L, "第二个选项"));

            BottomSingleChoiceDialog dialog = new BottomSingleChoiceDialog(this, items);
            dialog.setOnItemClickListener((position, item) ->{
                // Only the item's text is shown; the position and the bean's id are not used.
                ToastUtil.show(this, item.text());
            }).show();
        });

    }

    @Override
    public Presenter createPresenter() {
        return null;
    }
}
