/*
 * Computes a RecyclerView DiffUtil result between two lists. Items are matched by a
 * caller-supplied id function, and their contents are compared with equals. The Builder collects
 * both lists and the id function without checking them. calculateDiff runs synchronously on the
 * calling thread over the lists as they stand at that moment.
 */
package com.pi.general;

import androidx.recyclerview.widget.DiffUtil;

import com.annimon.stream.function.Function;

import java.util.List;

public final class SimpleDiffUtil<T> {
    private List<T> oldItems;
    private List<T> newItems;
    /**
     * Must be set before calculateDiff. It is applied to each item DiffUtil compares, so a null
     * function fails there rather than at build time.
     */
    private Function<? super T, ?> idField;

    private SimpleDiffUtil(List<T> oldItems, List<T> newItems, Function<? super T, ?> idField) {
        this.oldItems = oldItems;
        this.newItems = newItems;
        this.idField = idField;
    }

    public static class Builder<T> {
        private List<T> oldItems;
        private List<T> newItems;
        private Function<T, ?> idField;

        public Builder<T> setOldItems(List<T> oldItems) {
            this.oldItems = oldItems;
            return this;
        }

        public Builder<T> setNewItems(List<T> newItems) {
            this.newItems = newItems;
            return this;
        }

        public Builder<T> setIdField(Function<T, ?> idField) {
            this.idField = idField;
            return this;
        }

        public SimpleDiffUtil<T> build() {
            return new SimpleDiffUtil<>(oldItems, newItems, idField);
        }
    }

    /**
     * Calculate the diff between the old and new items
     * @return The diff that should be dispatched on the UI thread
     */
    public DiffUtil.DiffResult calculateDiff() {

        return DiffUtil.calculateDiff(
                new DiffUtil.Callback() {
                    @Override
                    public int getOldListSize() {
                        return oldItems.size();
                    }

                    @Override
                    public int getNewListSize() {
                        return newItems.size();
                    }

                    @Override
                    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                        Object oldId = getFieldForObject(oldItems.get(oldItemPosition));
                        Object newId = getFieldForObject(newItems.get(newItemPosition));

                        // A null id never matches, so items with a null id are always treated as
                        // removed and inserted rather than moved or changed.
                        return oldId != null && oldId.equals(newId);
                    }

                    @Override
                    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                        T oldItem = oldItems.get(oldItemPosition);
                        T newItem = newItems.get(newItemPosition);

                        // DiffUtil asks this only for pairs whose ids matched. A null old item
                        // never counts as unchanged, and unequal items are reported as changed.
                        return oldItem != null && oldItem.equals(newItem);
                    }

                    /**
                     * Applies the id field function to the supplied item
                     * @param object The item to get the id of
                     * @return The id of the item
                     */
                    Object getFieldForObject(T object) {
                        return idField.apply(object);
                    }
                });

    }
}
