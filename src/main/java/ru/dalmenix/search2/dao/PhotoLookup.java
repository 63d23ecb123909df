/*
 * On invoke, maps index through holder.indexes to a position in holder.items and returns that
 * photo, or null when indexes has nothing for it.
 */
package ru.dalmenix.search2.dao;

import model.PhotoData2;

import kotlin.jvm.functions.Function0;

public final class PhotoLookup implements Function0<PhotoData2> {
    public final ItemStore holder;
    public final int index;

    public PhotoLookup(ItemStore holder, int index) {
        this.holder = holder;
        this.index = index;
    }

    @Override
    public PhotoData2 invoke() {
        Number number = holder.indexes.get(index);
        if (number != null) {
            // Shadows the field: this is the position in items.
            int index = number.intValue();
            return holder.items.get(index);
        } else {
            return null;
        }
    }
}
