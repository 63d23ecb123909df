package app.alsavio

/**
 * The feed settings list's adapter under the name the selection index and the settings callbacks use.
 */
typealias FeedsSettingsAdapter = InterestsAdapter
