package ru.dalmenix.search.widgets.menuframe;

/**
 * Action of a menu entry that closes the menu before it runs.
 */
public class MenuRunnable implements Runnable {
    private final TaborMenuFrame menuFrame;
    private final Runnable action;

    public MenuRunnable(final TaborMenuFrame menuFrame, final Runnable action) {
        this.menuFrame = menuFrame;
        this.action = action;
    }

    @Override
    public void run() {
        menuFrame.setMenuVisible(false);
        action.run();
    }
}
