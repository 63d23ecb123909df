package app.base;

import app.actions.KindSupplierC;

/**
 * An activity that runs an action once its drawer is closed: at once when the drawer is closed
 * already, else after the drawer has closed.
 */
public interface DrawerActionHost {
    void setDrawerListener(KindSupplierC action);
}
