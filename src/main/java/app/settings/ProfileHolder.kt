/*
 * Wraps a single RemoveProfileRewardsViewModel reference in an immutable holder.
 */
package app.settings

class ProfileHolder(val data: RemoveProfileRewardsViewModel)
