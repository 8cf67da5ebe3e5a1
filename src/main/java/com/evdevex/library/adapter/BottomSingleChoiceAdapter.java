/*
 * Shows each SingleChoiceBean as one line of text in an ItemListTextBinding row, which the base
 * class inflates from this class's first type argument.
 */
package com.evdevex.library.adapter;

import com.evdevex.library.databinding.ItemListTextBinding;
import com.evdevex.library.widget.preference.SingleChoicePreference.SingleChoiceBean;

/**
 * 底部单选列表
 */
public class BottomSingleChoiceAdapter extends BaseDataBindingRecyclerAdapter<ItemListTextBinding, SingleChoiceBean> {

    @Override
    public void onBindViewHolder(ViewHolder<ItemListTextBinding> holder, SingleChoiceBean item) {
        holder.binding.text.setText(item.text());
    }
}
