package ru.dalmenix.search.widgets;

/**
 * A view that shows the count of one counter (guests, sympathies, events) and is told each new
 * value.
 */
public interface Counterable {
    void setCount(int count);
}
