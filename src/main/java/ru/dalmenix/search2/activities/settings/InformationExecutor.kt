package ru.dalmenix.search2.activities.settings

/**
 * A settings screen that explains itself: the settings activity's information action in the
 * toolbar asks the screen shown at that moment to show its information.
 */
interface InformationExecutor {
    fun showInformation()
}
