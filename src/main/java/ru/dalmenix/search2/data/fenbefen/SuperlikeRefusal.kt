/*
 * Turns a TaborError into a refusal reason by testing codes in a fixed order; a null error or an
 * unmatched code gives Text.
 */
package ru.dalmenix.search2.data.fenbefen

import ru.dalmenix.search2.client.api.TaborError

enum class SuperlikeRefusal {
    Exhausted,
    NeedCoins,
    NeedVip,
    Text;

    companion object {
        /**
         * Order matters: an error holding both 103 and 104 yields Exhausted.
         */
        fun of(error: TaborError?): SuperlikeRefusal = when {
            error == null -> Text
            error.hasError(103) -> Exhausted
            error.hasError(104) ||
                error.hasError(105) -> NeedCoins
            error.hasError(106) -> NeedVip
            else -> Text
        }
    }
}
