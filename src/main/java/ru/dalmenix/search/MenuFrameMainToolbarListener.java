package ru.dalmenix.search;

import ru.dalmenix.search.widgets.MainToolbar;
import ru.dalmenix.search.widgets.menuframe.TaborMenuFrame;

/**
 * The toolbar's popup-menu button of the older main screen: each press shows the screen's menu
 * frame when it is hidden and hides it when it is shown.
 */
public class MenuFrameMainToolbarListener implements MainToolbar.OnPopupMenuActionListener {
    private final TaborMenuFrame menuFrame;

    public MenuFrameMainToolbarListener(TaborMenuFrame menuFrame) {
        this.menuFrame = menuFrame;
    }

    @Override
    public void onPopupMenuAction(MainToolbar toolbar) {
        menuFrame.toggleMenus();
    }
}
