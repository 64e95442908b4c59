/*
 * Wraps one RecyclerView row: getView finds a child by id once and keeps it in views, and the
 * other helpers all go through getView. Children registered by addOnClickListener report their
 * clicks, with the row's position, to the adapter field while it is set.
 */
package com.selrivel.mwbox.widget.adapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A ViewHolder that caches child views by id and reports child clicks to its adapter.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    BaseQuickAdapter<?, ?> adapter;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The child view with this id, typed as the caller needs; null when absent.
     */
    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        // A child that is not found is stored as null, which reads back as absent, so it is
        // searched for again on every call.
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (V) view;
    }

    /**
     * Shows the child, or makes it INVISIBLE (keeping its space).
     */
    public void setVisible(int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Sets a TextView child's text; null shows as empty.
     */
    public void addTextNull(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text == null ? "" : text);
    }

    /**
     * Clicks on these children go to the adapter's OnItemChildClickListener.
     */
    public void addOnClickListener(int... ids) {
        for (int id : ids) {
            // The position is read when the click happens, not when the listener is set, so it
            // follows later moves of the row.
            getView(id).setOnClickListener(v -> {
                if (adapter != null) {
                    adapter.onChildClick(v, getBindingAdapterPosition());
                }
            });
        }
    }
}
