/*
 * Pairs a rewards view model with the removal command type to post.
 */
package app.settings

import ru.dalmenix.search2.commands.PostRemoveRewardsCommand
class RemoveRewardsRequest(
    val profile: RemoveProfileRewardsViewModel,
    val type: PostRemoveRewardsCommand.Type
)
