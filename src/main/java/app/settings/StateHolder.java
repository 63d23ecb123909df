/*
 * Holds a single SettingsDataStorageViewModel reference, set once at construction.
 */
package app.settings;

public final class StateHolder {

    public final SettingsDataStorageViewModel viewModel;

    public StateHolder(SettingsDataStorageViewModel viewModel) {
        this.viewModel = viewModel;
    }
}
