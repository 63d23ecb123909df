/*
 * Wraps loadHeartOffer's result for the user, which may be null, in a successful Result.
 */
package app.userprofile

internal suspend fun UserProfileViewModel.apiGetOfferHeartPossibility(userId: Long): Result<HeartOfferPossibilityVO?> {
    return Result.success(loadHeartOffer(context, userId))
}
