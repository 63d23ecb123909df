package app.settings

import androidx.fragment.app.FragmentManager

/**
 * Opens, on the back stack, the screen registered under [tag] by the settings list that this
 * manager shows (the innermost one that registered it).
 */
fun FragmentManager?.replaceByTag(tag: String) {
    this?.fragments?.filterIsInstance<SettingsListFragment>()?.lastOrNull { it.fragmentsByTag.containsKey(tag) }
        ?.showFragment(tag, true)
}
