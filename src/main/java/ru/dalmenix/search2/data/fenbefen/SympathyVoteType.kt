/*
 * Vote kinds with their API strings; isLike counts SuperLike as a like, and of() never returns
 * SuperLike.
 */
package ru.dalmenix.search2.data.fenbefen

enum class SympathyVoteType(val apiValue: String) {
    Like("like"),
    SuperLike("super_like"),
    NoLike("nolike");

    val isLike: Boolean get() = this != NoLike

    companion object {
        fun of(isLike: Boolean): SympathyVoteType = if (isLike) Like else NoLike
    }
}
