/*
 * Wraps the settings view model for the man-settings request callback.
 */
package settings

class LoaderHolder(@JvmField val viewModel: MessagesSettingsViewModel)
