/*
 * Every vote gets the same content type, so rows recycle interchangeably.
 */
package app.feature

import ru.dalmenix.search2.repositories.PhotoDetailsRepository

val VoteKeyProvider: (PhotoDetailsRepository.Vote) -> Any = {
    "vote"
}
