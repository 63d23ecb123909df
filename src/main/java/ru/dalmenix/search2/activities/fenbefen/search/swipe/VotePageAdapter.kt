/*
 * Behaves as SearchPageAdapter, redeclaring both properties and setting them to the same
 * constructor arguments.
 */
package ru.dalmenix.search2.activities.fenbefen.search.swipe

import kotlinx.coroutines.flow.Flow
import ru.dalmenix.search2.data.ProfileData

@Suppress("UNCHECKED_CAST")
class VotePageAdapter(
    currentProfile: Flow<out ProfileData>,
    callback: SearchPageAdapter.Callback
) :
    SearchPageAdapter(currentProfile, callback) {
    override val currentProfile: Flow<ProfileData>
    override val callback: SearchPageAdapter.Callback

    init {
        this.currentProfile = currentProfile as Flow<ProfileData>
        this.callback = callback
    }
}
