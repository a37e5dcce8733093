/*
 * Shows one plain TextView row per suggestion string and reports a row tap to the
 * ItemClickListener with the tapped text and the row's current position. The rows live in the list
 * given to the constructor, which setData clears and refills in place before asking for a full
 * redraw.
 */
package com.teldanor.huosu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One row per search suggestion; a row tap is handed to the ItemClickListener.
 */
public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.ViewHolder> {
    private final Context context;
    private final List<String> data;
    private ItemClickListener itemClickListener;

    public interface ItemClickListener {
        void onItemClick(View view, String title, int position);
    }

    public SuggestionAdapter(Context context, List<String> data) {
        this.context = context;
        this.data = data;
    }

    public void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Replaces the rows; null leaves none.
     */
    public void setData(List<String> list) {
        // Clearing comes first, so passing the adapter's own list here empties it and leaves no
        // rows.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void clearData() {
        setData(null);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The padding is in raw pixels, so rows look tighter on denser screens.
        row.setPadding(32, 24, 32, 24);
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        final String title = data.get(position);
        holder.titleText.setText(title);
        holder.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // The listener and the position are both looked up at tap time. A listener set
                    // after binding therefore still works, and the position follows rows that have
                    // moved; it is RecyclerView.NO_POSITION (-1) if the row has left the adapter.
                    itemClickListener.onItemClick(v, title, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView titleText;

        ViewHolder(TextView itemView) {
            super(itemView);
            titleText = itemView;
        }
    }
}
