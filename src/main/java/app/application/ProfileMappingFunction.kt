package app.application

import ru.dalmenix.search2.data.ProfileData
import yads.lh1

// Maps its argument in one of several ways, selected by [kind].
class ProfileMappingFunction(val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      // Kind 0 requires a non-null ProfileData; a missing profileInfo gives false.
      0 -> {
        // true when the profile is marked as removed for a long time
        val profile = p1 as ProfileData
        val profileInfo: ProfileData.ProfileInfo? = profile.profileInfo
        return profileInfo != null && profileInfo.removedLong
      }
      1 -> {
        // Kind 1 requires an Int; null or any other type throws.
        val intValue = p1 as Int
        return d4.f_2.c_2(intValue)
      }
      else -> return lh1.f(p1)
    }
  }
}
