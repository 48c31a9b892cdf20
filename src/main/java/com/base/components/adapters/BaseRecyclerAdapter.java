package com.base.components.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A base adapter class for the <code>RecyclerView</code>. It keeps the list
 * of items and hands each item to its {@link BaseViewHolder} through
 * {@link BaseViewHolder#bindItem(Object, int)}.
 * <p>
 * Subclasses create their view holders, which must extend
 * {@link BaseViewHolder}.
 * </p>
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Backing list for the adapter. Adapter positions are indexes into it, and every mutator below
     * edits it in place.
     */
    protected List items;
    protected Context context;

    public BaseRecyclerAdapter(Context context) {
        items = new ArrayList<>();

        this.context = context;
    }

    /**
     * The given list becomes the backing list without copying, so later add, remove and clear
     * calls change the caller's list too.
     */
    public BaseRecyclerAdapter(Context context,List customList) {
        items = new ArrayList<>();

        this.context = context;
        items = customList;
    }

    public LayoutInflater getInflater() {
        return LayoutInflater.from(context);
    }

    /**
     * Replaces the contents, then refreshes every row.
     */
    public  void setItems(List items){
        replaceItems(items);
        notifyDataSetChanged();
    }
    /**
     * Sends no notification. Callers must notify the adapter before the next layout pass.
     */
    public  void replaceItems(List items){
        List copy = new ArrayList<>(items);
        this.items.clear();
        this.items.addAll(copy);
    }

    /**
     * Add item at specific position in adapter.
     *
     * @param item This is item to add in the list.
     *             Make sure its class same as your adapter item class.
     * @param position This is int value represents the position where
     *                 item should be inserted in the adapter.
     */
    public void addItem(final Object item, final int position) {
        // Position must be between 0 and the current size. Otherwise the list throws
        // IndexOutOfBoundsException.
        this.items.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Add all items to the adapter at once.
     * Make sure the items must be of same class as your adapter item class.
     *
     * @param items This is List to be added in the list.
     */
    public void addItems(final List items) {
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Remove all items from the adapter.
     */
    public void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Remove a selected item from the adapter  at specific position in adapter.
     *
     * @param position This is int value represents the position in the
     *                 adapter that needs to be removed
     */
    public void removeItem(final int position) {
        // Position must be between 0 and size - 1.
        this.items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Update a selected item from the adapter at specific position in adapter.
     *
     * @param item This is the new item for that position.
     *             Make sure its class same as your adapter item class.
     * @param position This is int value represents the position in the
     *                 adapter that needs to be updated
     */
    public void updateItem(final Object item, final int position) {
        this.items.set(position, item);
        // The item is passed as the change payload, so the payload form of onBindViewHolder
        // receives it. The two-argument bind below rebinds the whole row.
        notifyItemChanged(position, item);
    }

    /**
     * Get the list of all items from the adapter.
     *
     * @return This returns the <code>List</code> of items.
     */
    public List getItems() {
        return items;
    }

    /**
     * This returns the count of items.
     *
     * @return This returns the number of items in the adapter.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * This returns the id of the item in the list.
     * By default, this returns the position in the list.
     *
     * @return This returns the id of the selected item.
     */
    @Override
    public long getItemId(final int position) {
        // Ids follow the position, so an item's id shifts whenever items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder a subclass creates must extend BaseViewHolder, or this cast throws
        // ClassCastException.
        BaseViewHolder vh = (BaseViewHolder) holder;
        vh.bindItem(items.get(position),position);
    }

    /**
     * An abstract base class for all the <code>RecyclerView</code>
     * view holders.
     */
    public static abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

        protected Context context;
        /**
         * Holds the same view that was passed to the ViewHolder constructor.
         */
        protected View itemView;

        public BaseViewHolder(Context context, View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.context = context;
        }

        /**
         * Bind data with the view holder views. You should implement or
         * override this method to set adapter data to view holder views.
         *
         * @param item This the selected list item from list of items.
         * @param position This is int value that represents the position.
         */
        public abstract void bindItem(T item, int position);
    }
}
