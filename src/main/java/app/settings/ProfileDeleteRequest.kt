/*
 * Pairs a numeric deletion reason code with a rewards view model.
 */
package app.settings

class ProfileDeleteRequest(
    val reasonCode: Int,
    val request: RemoveProfileRewardsViewModel
)
