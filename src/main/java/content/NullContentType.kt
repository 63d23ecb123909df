/*
 * Gives every friend row a null content type after reading the item, so an invalid index still
 * throws.
 */
package content

import ru.dalmenix.search2.data.FriendData

internal class NullContentType(private val items: List<FriendData>) : Function1<Int, Nothing?> {
    override operator fun invoke(pos: Int): Nothing? {
        items[pos]
        return null
    }
}
