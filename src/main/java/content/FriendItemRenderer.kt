/*
 * Turns an index into a list key by fetching that friend and passing the index and the friend to
 * the key function.
 */
package content

import ru.dalmenix.search2.data.FriendData

internal class FriendItemRenderer(
    private val itemRenderer: FriendKeyFunction,
    private val friends: List<FriendData>,
) : Function1<Int, String> {
    override operator fun invoke(pos: Int): String {
        val item = friends[pos]
        return itemRenderer.invoke(pos, item)
    }
}
