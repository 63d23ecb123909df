/*
 * Holds two shared singletons: the app-list query that AppListPopulator invokes with a Context,
 * and a ProcessTextLauncher.
 */
package app.share

import app.country.picker.MiscLambda

internal object AppListDefaults {
	val launcherQuery = MiscLambda(3)
	val defaultHandler = ProcessTextLauncher()
}
