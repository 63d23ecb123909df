/*
 * A suspend lambda taking a scope that loads sticker groups, stickers and favourites from the
 * sticker database and reports whether the sticker list is non-empty once applyGenderOrder has
 * run. create builds a fresh instance with the same repository bound to the given completion, and
 * invoke builds one and runs invokeSuspend directly. No step in the body suspends, so the Boolean
 * comes back at once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package ru.dalmenix.search2.repositories

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import ru.dalmenix.search2.dao.StickerGroupLoader
import ru.dalmenix.search2.dao.StickerLoader
import ru.dalmenix.search2.dao.StickerRepository
import ru.dalmenix.search2.common.StickerData
import ru.dalmenix.search2.common.StickerGroup
import app.ads.StickerHistoryCallback

class FetchHasStickersFunction(
    val repository: StickersRepository,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    override fun invokeSuspend(result: Any?): Any? {
        val groups = java.util.ArrayList<StickerGroup>()
        val stickers = java.util.ArrayList<StickerData>()
        val favorites = java.util.ArrayList<StickerData>()
        val dao: StickerRepository = repository.dao

        // The three reads run one after another on the same database, each loader filling its own
        // list.
        dao.database.readWith(StickerGroupLoader(groups))
        dao.database.readWith(StickerLoader(stickers))
        dao.database.readWith(StickerHistoryCallback(favorites))

        dao.applyGenderOrder(groups, stickers, favorites)
        // The result is a Boolean returned as Any?. Groups and favourites are used only as inputs
        // to applyGenderOrder.
        return stickers.isNotEmpty()
    }

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return FetchHasStickersFunction(repository, completion as Continuation<Any?>)
    }

    override fun invoke(p1: CoroutineScope, p2: Continuation<Unit>): Any? {
        return (create(p1, p2) as FetchHasStickersFunction).invokeSuspend(Unit)
    }
}
