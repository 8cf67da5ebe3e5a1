/*
 * Holds the list data and one item click listener for RecyclerView adapters; the item count is the
 * size of that list.
 */
package com.evdevex.library.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类：持有数据和条目点击监听
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
    protected List<T> data = new ArrayList<>();
    protected OnItemClickListener<T> onItemClickListener;

    /**
     * 复制一份数据并刷新列表
     */
    public void setData(List<? extends T> list) {
        // Copies into a new list so later edits to the caller's list never reach the adapter; a
        // null list gives an empty one.
        data = new ArrayList<>();
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item);
    }
}
