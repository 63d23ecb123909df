/*
 * Popup-menu action listener for the main toolbar that keeps the menu frame passed to its
 * constructor.
 */
package app.links;

import ru.dalmenix.search2.widgets.MainToolbar;
import ru.dalmenix.search.widgets.menuframe.TaborMenuFrame;

public final class MenuToolbarListener implements MainToolbar.OnPopupMenuActionListener {
    public final TaborMenuFrame menuFrame;

    public MenuToolbarListener(final TaborMenuFrame menuFrame) {
        this.menuFrame = menuFrame;
    }
}
