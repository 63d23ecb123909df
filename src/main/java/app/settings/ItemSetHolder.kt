/*
 * Holds one untyped value: either the repository as given, or a set built from a list.
 */
package app.settings

import collections.ListUtils

class ItemSetHolder {
    @JvmField
    val value: Any?
    constructor(friendList: FriendListRepository) {
        value = friendList
    }
    constructor(ranges: ArrayList<*>) {
        // The list's elements are copied into a set by ListUtils.toSet.
        value = ListUtils.toSet(ranges)
    }
}
