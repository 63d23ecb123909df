/*
 * Loads the gifts of a profile from /user_gifts/{profileId}, either as a page of them or as a
 * single gift picked by gift_id, as set up by the two companion factories. parseResponse turns
 * each item into a GiftData tagged with the requested page and its index. When an item has a user,
 * it records the sender under the gift id in profilesMap, and it always reads the page counter.
 * Results build up in giftDataList and profilesMap across parse calls, since neither is cleared.
 */
package ru.dalmenix.search2.commands

import androidx.collection.ArrayMap
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.GiftData
import ru.dalmenix.structures.enums.Gender

/**
 * Команда для получения подарков профиля.
 *
 * Можно вызвать двумя способами:
 *  - Получить список всех подарков профиля с пэйджингом.
 *  - Получение одного конкретного подарка.
 *
 * @see forList Создание команды для получения списка
 * @see forSingleGift Создание команды для получения одного подарка
 */
class GetUserGiftsCommand private constructor (
        private val profileId: Long,
        private val page : Int,
        private val giftId: Long,
        private val requireCounter: Boolean
) : TaborCommand {

    val giftDataList = ArrayList<GiftData>()
    /**
     * Keyed by gift id, not by user id, and holds entries only for items that had a user object.
     */
    val profilesMap  = ArrayMap<Long, GiftUser>()
    var count = 0
        private set
    var pagesCount = 0
       private set

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.setPath("/user_gifts/$profileId")
        request.setQueryParameter("page", page.toString())
        // The page size is fixed at 20 for both the list and the single-gift form.
        request.setQueryParameter("limit", ITEMS_PER_PAGE.toString())
        request.setQueryParameter("require[items]", "true")
        if (requireCounter) {
            request.setQueryParameter("require[counter]", "true")
        }
        // Only forSingleGift passes a real gift id. forList passes the -1 marker, so list requests
        // leave gift_id out.
        if (giftId != NO_GIFT_ID) {
            request.setQueryParameter("gift_id", giftId.toString())
        }
        return request
    }

    /**
     * Takes a non-null response, unlike the other commands in this package, which accept null.
     */
    override fun parseResponse(response: TaborHttpResponse) {
        val json = SafeJsonObject(response.body)
        val items = json.getJsonArray("items")
        val itemsCount = items.length()

        if (itemsCount > 0) {
            var i = 0
            while (i < itemsCount) {
                val item = items.getJsonObject(i)
                val gift = item.getJsonObject("gift")
                val user = item.getJsonObject("user")
                // These wrappers over the same user and gift objects supply the date-time and
                // Gender readers used below.
                val ogUser = SafeJsonObjectExtended(user)
                val ogGift = SafeJsonObjectExtended(gift)

                val giftId = gift.getLong("id")
                // This local shadows the profileId field and holds the gift's url string. GiftData
                // gets the owner profile from the field and this value as its third argument.
                val profileId = gift.getString("url")
                val giftData = GiftData(
                    giftId,
                    this.profileId,
                    profileId
                )
                giftData.let {
                    it.page = this.page
                    // position is the index within this reply, so the third item of page 2 gets
                    // page 2, position 2.
                    it.position = i
                    it.title = gift.getString("title")
                    it.description = gift.getString("description")
                    it.anonymous = gift.getBoolean("anonymous")
                    it.isPrivate = gift.getBoolean("private")
                    it.message = gift.getString("message")
                    it.visible = gift.getBoolean("visible")
                    it.putDate = ogGift.dateTime("putdate")
                    it.userProfileId = user.getLong("id")
                    // A sender counts as deleted when the user object is present but its username
                    // is null.
                    it.userDeleted = item.hasName("user") && user.isNull("username")
                    it.price = gift.getInteger("price")
                    it.shopItemId = gift.getLong("item_id")
                }
                // Отправитель подарка по ID подарка
                if (item.hasName("user")) {
                    profilesMap[giftId] = GiftUser(
                        id = user.getLong("id"),
                        userName = user.getString("username"),
                        gender = ogUser.gender("sex")
                    )
                }
                giftDataList.add(giftData)
                i++
            }
        }
        // counter is read on every parse, even when requireCounter was false and the request did
        // not ask for it.
        val jsonObject = json.getJsonObject("counter")
        pagesCount = jsonObject.getInteger("page_count")
        count = jsonObject.getInteger("count")
    }

    /** Пользователь, от которого пришел подарок */
    class GiftUser(
        val id: Long,
        val userName: String,
        val gender: Gender
    )

    companion object {

        /**
         * Used as the no-gift marker, so a gift id of -1 passed to forSingleGift would produce a
         * request without gift_id.
         */
        private const val NO_GIFT_ID = -1L

        /** Количество подарков на странице */
        private const val ITEMS_PER_PAGE = 20

        /**
         * Возвращает команду для получения одного конкретного подарка
         * @param profileId ID профиля владельца подарка.
         * @param giftId ID конкретного подарка.
         */
        fun forSingleGift(profileId: Long, giftId: Long) : GetUserGiftsCommand {
            // The single-gift form sends page -1 and never asks for the counter.
            return GetUserGiftsCommand(profileId, -1, giftId, false)
        }

        /**
         * Создаёт команду для получения списка всех подарков профиля.
         * @param profileId  ID профиля.
         * @param page       Номер страницы.
         * @param requireCounter Требуется ли получение каунтера.
         */
        fun forList(profileId: Long, page: Int, requireCounter: Boolean) : GetUserGiftsCommand {
            return GetUserGiftsCommand(profileId, page, NO_GIFT_ID, requireCounter)
        }
    }
}
