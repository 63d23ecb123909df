/*
 * Callback that BaseFragment and CoreActivity invoke on every listener in their resumeListeners
 * set from onConfigurationChanged.
 */
package app.base;

public interface ConfigurationListener {
	void onConfigChanged();
}
