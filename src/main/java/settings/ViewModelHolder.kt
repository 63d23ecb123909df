/*
 * Holds a reference to the messages settings view model.
 */
package settings

class ViewModelHolder(@JvmField val viewModel: MessagesSettingsViewModel)
