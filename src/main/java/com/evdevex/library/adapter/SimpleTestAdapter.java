/*
 * Minimal adapter for the platform list-item layout that labels each row with its one-based index;
 * binding reads only the position, never the String data.
 */
package com.evdevex.library.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SimpleTestAdapter extends BaseRecyclerAdapter<SimpleTestAdapter.SimpleTestHolder, String> {

    @NonNull
    @Override
    public SimpleTestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(android.R.layout.activity_list_item, parent, false);
        return new SimpleTestHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SimpleTestHolder holder, int position) {
        // Index shown counts from one, so position 0 displays 第1个条目 and position 4 displays 第5个条目.
        holder.textView.setText(String.format("第%d个条目",position+1));
    }

    /**
     * Holder that looks up the text view once, when the holder is created, rather than on every
     * bind.
     */
    static final class SimpleTestHolder extends RecyclerView.ViewHolder {

        TextView textView;

        SimpleTestHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(android.R.id.text1);
        }
    }
}
