/*
 * A RecyclerView adapter that lists the header rows first, then either one empty row or one row
 * per data item. The view type encodes the row kind, so onCreateViewHolder can pick the view from
 * the type alone. Item clicks are wired when a holder is created, and child clicks come in through
 * onChildClick; both turn adapter positions into data indexes by subtracting the header count.
 * Every data change refreshes the whole list with notifyDataSetChanged.
 */
package com.selrivel.mwbox.widget.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over one item layout, with header views, an empty view (shown when there is no
 * data) and item / child click listeners. Positions given to listeners and getItem are data
 * indexes (headers not counted). The holder is built from the subclass's VH type argument, through
 * its (View) constructor or, for a non-static inner class, its (outer adapter, View) constructor;
 * otherwise a plain BaseViewHolder is used.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_EMPTY = 0x10000;
    /**
     * Header types are 0x20000 + index, so they never equal TYPE_ITEM or TYPE_EMPTY.
     */
    private static final int TYPE_HEADER = 0x20000;
    /**
     * Set from the parent in the first onCreateViewHolder, so getColor and subclasses see null
     * before any holder has been made.
     */
    protected Context mContext;
    private final int layoutResId;
    /**
     * Owned by the adapter. getData returns this live list, so outside changes show only after a
     * notify call.
     */
    private final List<T> data = new ArrayList<>();
    /**
     * The header views themselves become the header rows, one holder per header.
     */
    private final List<View> headers = new ArrayList<>();
    private View emptyView;
    private RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    private OnItemChildClickListener onItemChildClickListener;

    public BaseQuickAdapter(int layoutResId) {
        this.layoutResId = layoutResId;
    }

    /**
     * Binds one data item to its holder.
     */
    public abstract void convert(VH holder, T item);

    public List<T> getData() {
        return data;
    }

    public int getDataSize() {
        return data.size();
    }

    /**
     * The item at this data index, or null when out of range.
     */
    public T getItem(int position) {
        // With 3 items, both -1 and 3 give null.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /**
     * Replaces the data when refresh is true, else appends; a null list adds nothing.
     */
    public void notifyDataChanged(boolean refresh, List<T> list) {
        if (refresh) {
            data.clear();
        }
        if (list != null) {
            // addAll copies the elements; the caller's list is not kept.
            data.addAll(list);
        }
        // Every row, headers included, is rebound.
        notifyDataSetChanged();
    }

    public void notifyDataChangedEm(boolean refresh, List<T> list) {
        notifyDataChanged(refresh, list);
    }

    public void clearData() {
        // Empties the data, which shows the empty view if one is set.
        notifyDataChanged(true, null);
    }

    public int getHeaderLayoutCount() {
        return headers.size();
    }

    public void addHeaderView(View header) {
        headers.add(header);
        notifyDataSetChanged();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        notifyDataSetChanged();
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Resolves a colour resource with the adapter's context.
     */
    public int getColor(int colorRes) {
        return ContextCompat.getColor(mContext, colorRes);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // For example, 2 headers and 5 items give 7; 2 headers, no items and an empty view give 3;
        // with no items and no empty view, only the headers count.
        return headers.size() + (showEmpty() ? 1 : data.size());
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // Each header gets its own type, so RecyclerView never reuses one header's holder for
            // another header.
            return TYPE_HEADER + position;
        }
        return showEmpty() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only the first parent's context is kept.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View view;
        if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        } else {
            // Header and empty rows reuse stored views, so each view is detached from any earlier
            // parent before RecyclerView adds it again.
            view = viewType == TYPE_EMPTY ? emptyView : headers.get(viewType - TYPE_HEADER);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // Views built in code may have no layout params; such views get RecyclerView params
            // with full width and wrapped height.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        VH holder = createHolder(view);
        // The link back to this adapter is set on every holder, the plain BaseViewHolder fallback
        // included.
        holder.adapter = this;
        if (viewType == TYPE_ITEM) {
            view.setOnClickListener(v -> {
                // The position is read at click time, because a holder moves between positions.
                // NO_POSITION (-1) and header rows give a negative index and are ignored.
                int position = holder.getBindingAdapterPosition() - headers.size();
                if (onItemClickListener != null && position >= 0) {
                    onItemClickListener.onItemClick(this, v, position);
                }
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        if (holder.getItemViewType() == TYPE_ITEM) {
            // Only item rows are bound; header and empty rows keep whatever their views show. With
            // 2 headers, adapter position 3 binds data index 1.
            convert(holder, data.get(position - headers.size()));
        }
    }

    void onChildClick(View view, int adapterPosition) {
        // The same conversion as for item clicks: subtract the headers and drop negative results.
        int position = adapterPosition - headers.size();
        if (onItemChildClickListener != null && position >= 0) {
            onItemChildClickListener.onItemChildClick(this, view, position);
        }
    }

    private boolean showEmpty() {
        // The empty row needs both no data and an empty view set.
        return data.isEmpty() && emptyView != null;
    }

    @SuppressWarnings("unchecked")
    private VH createHolder(View view) {
        Class<?> type = holderType();
        try {
            if (type != null && type != BaseViewHolder.class) {
                // The constructor of a non-static member class takes the enclosing instance first,
                // and this adapter is passed for it.
                boolean inner = type.isMemberClass() && !Modifier.isStatic(type.getModifiers());
                Constructor<?> ctor = inner ? type.getDeclaredConstructor(type.getEnclosingClass(), View.class)
                        : type.getDeclaredConstructor(View.class);
                // Lets private or package-private holder constructors be used.
                ctor.setAccessible(true);
                return (VH) (inner ? ctor.newInstance(this, view) : ctor.newInstance(view));
            }
        } catch (NoSuchMethodException ignored) {
            // falls back to BaseViewHolder
        } catch (ReflectiveOperationException e) {
            // Any other reflection failure, such as the constructor itself throwing, stops with an
            // IllegalStateException naming the type.
            throw new IllegalStateException("Cannot create " + type, e);
        }
        // Reached when VH is BaseViewHolder, when it is not a plain class, or when no matching
        // constructor exists.
        return (VH) new BaseViewHolder(view);
    }

    /**
     * The VH class given where a subclass extends BaseQuickAdapter, or null if not a plain class.
     */
    private Class<?> holderType() {
        // Walks up from the runtime class, so VH is found even behind intermediate subclasses. The
        // walk stops at the first class that extends BaseQuickAdapter directly.
        for (Class<?> c = getClass(); c != BaseQuickAdapter.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == BaseQuickAdapter.class) {
                // Index 1 is VH; index 0 is T.
                Type vh = ((ParameterizedType) type).getActualTypeArguments()[1];
                // A type variable, such as VH left open by an intermediate generic class, gives
                // null and so leads to the BaseViewHolder fallback.
                return vh instanceof Class ? (Class<?>) vh : null;
            }
        }
        // Also reached by a raw subclass that gives no type arguments.
        return null;
    }

    /**
     * Called when an item is clicked; position is the data index.
     */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * Called when a child registered with BaseViewHolder.addOnClickListener is clicked.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }
}
