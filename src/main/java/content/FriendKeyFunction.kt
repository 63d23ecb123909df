/*
 * Builds a list key from a friend's list type, page, position and profile id, such as
 * friend_X_2_3_7; the index argument is unused.
 */
package content

import ru.dalmenix.search2.data.FriendData

internal class FriendKeyFunction : Function2<Int, FriendData, String> {
    override operator fun invoke(pos: Int, item: FriendData): String {
        val listType = item.listType
        val page = item.page
        val position = item.position
        val id = item.profileData.id
        return "friend_${listType}_" + "${page}_${position}_${id}"
    }
}
