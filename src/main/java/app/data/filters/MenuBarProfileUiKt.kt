/*
 * Builds the avatar view object by converting the held ProfileData with the flag set to true.
 */
package app.data.filters

import app.vo.ProfileVO
import app.vo.toProfileVO

fun MenuBarProfileUi.profileAvatarModel(): ProfileVO {
    return profileData.toProfileVO(true)
}
