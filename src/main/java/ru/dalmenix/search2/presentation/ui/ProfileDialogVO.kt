/*
 * Pairs profile data with dialog settings, which default to a fresh DialogVO.
 */
package ru.dalmenix.search2.presentation.ui

import ru.dalmenix.search2.data.ProfileData

data class ProfileDialogVO(
    val profile: ProfileData,
    val dialogData: DialogVO = DialogVO(),
)
