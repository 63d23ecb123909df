/*
 * Predicate that accepts any string with at least one character.
 */
package app.http

object IsNotEmptyPredicate : (String) -> Boolean {

    override fun invoke(part: String): Boolean {
        return part.isNotEmpty()
    }

}
