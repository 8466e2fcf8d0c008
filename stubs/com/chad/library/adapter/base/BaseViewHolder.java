// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseViewHolder):
// only the members the app calls, with their 2.x meaning.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    /** Set by the adapter that created this holder; child clicks are reported to it. */
    BaseQuickAdapter<?, ?> adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setImageResource(int viewId, int imageResId) {
        ImageView view = getView(viewId);
        view.setImageResource(imageResId);
        return this;
    }

    /** 2.x meaning: {@code visible} true shows the view, false makes it GONE. */
    public BaseViewHolder setGone(int viewId, boolean visible) {
        getView(viewId).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Taps on this child go to the adapter's OnItemChildClickListener (position without headers). */
    public BaseViewHolder addOnClickListener(int viewId) {
        View view = getView(viewId);
        if (!view.isClickable()) {
            view.setClickable(true);
        }
        view.setOnClickListener(v -> {
            BaseQuickAdapter<?, ?> a = adapter;
            if (a == null || a.getOnItemChildClickListener() == null) {
                return;
            }
            int position = getLayoutPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            a.getOnItemChildClickListener().onItemChildClick(a, v, position - a.getHeaderLayoutCount());
        });
        return this;
    }
}
