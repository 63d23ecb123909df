package ru.dalmenix.search2.utils.keyboard;

/**
 * Told by KeyboardHeightProvider whenever the soft keyboard's height changes; height is 0 when the
 * keyboard is hidden, orientation is the Configuration orientation at that moment.
 */
public interface KeyboardHeightObserver {
    void onKeyboardHeightChanged(int height, int orientation);
}
