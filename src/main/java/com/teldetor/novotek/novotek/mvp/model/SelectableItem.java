/*
 * Wraps any item with a public selection flag that callers change directly; the single-argument
 * constructor starts the item unselected.
 */
package com.teldetor.novotek.novotek.mvp.model;

public class SelectableItem<T> {
    public boolean isSelected;

    public T item;

    public SelectableItem(T item, boolean isSelected) {
        this.item = item;
        this.isSelected = isSelected;
    }

    public SelectableItem(T item) {
        this(item, false);
    }
}
