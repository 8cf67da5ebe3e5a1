/*
 * Base list adapter whose item views come from a binding class found at run time.
 * onCreateViewHolder reads the first type argument the subclass gave this class and calls that
 * class's static inflate(LayoutInflater, ViewGroup, boolean). Subclasses only fill the binding in
 * onBindViewHolder(holder, item), while click wiring is done here.
 */
package com.evdevex.library.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 使用 DataBinding 的列表适配器：条目布局由子类泛型中的 Binding 类的 inflate 方法创建
 */
public abstract class BaseDataBindingRecyclerAdapter<B extends ViewDataBinding, T> extends BaseRecyclerAdapter<BaseDataBindingRecyclerAdapter.ViewHolder<B>, T> {

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public ViewHolder<B> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Works only when the concrete adapter directly extends this class with a real binding
        // type, as BottomSingleChoiceAdapter does. A further subclass or a raw type makes the cast
        // to ParameterizedType fail.
        Type type = getClass().getGenericSuperclass();
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
        try {
            B binding = (B) bindingClass.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, LayoutInflater.from(parent.getContext()), parent, false);
            return new ViewHolder<>(binding);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder<B> holder, int position) {
        // A position past the data gives a null item, which the subclass bind must accept.
        T item = position < data.size() ? data.get(position) : null;
        if (onItemClickListener != null) {
            // The position is read at click time and the item at bind time.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder.getAdapterPosition(), item));
        }
        onBindViewHolder(holder, item);
    }

    public abstract void onBindViewHolder(ViewHolder<B> holder, T item);

    public static class ViewHolder<B extends ViewDataBinding> extends RecyclerView.ViewHolder {
        public final B binding;

        public ViewHolder(B binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
