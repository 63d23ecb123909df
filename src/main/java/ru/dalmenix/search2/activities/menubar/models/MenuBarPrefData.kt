/*
 * Stored preference holding one flag, isShowCallsWarning, which defaults to false.
 */
package ru.dalmenix.search2.activities.menubar.models

import ru.dalmenix.search2.utils.utils.GsonStored

@GsonStored
data class MenuBarPrefData(
    val isShowCallsWarning: Boolean = false,
)
