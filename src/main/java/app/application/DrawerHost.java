package app.application;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * An activity with the navigation drawer: screens and the menu reach the drawer through it.
 */
public interface DrawerHost {
    DrawerLayout getDrawerLayout();
}
