/*
 * Fetches a page of shop items, optionally narrowed by category id, category type, search text and
 * sort order, and optionally with a page counter. makeRequest adds each optional filter only when
 * it was given. parseResponse appends the returned items to shopItems and, when the counter was
 * requested, sets pageCount and count.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.shop.ShopItemData

/**
 * page defaults to 1, and every other argument defaults to leaving its filter or the counter out
 * of the request.
 */
class GetShopItemsCommand(
        private val page : Int = 1,
        private val categoryId : Int? = null,
        private val categoryType : CategoryType? = null,
        private val query : String? = null,
        private val requireCounter : Boolean = false,
        private val order : CategoryOrder? = null
) : TaborCommand {

    enum class CategoryType(val value : String) {
        NEWEST("newest"), POPULAR("popular"), POSTCARDS("postcards"), VIP("vip");

        companion object {
            /**
             * Unknown strings give null rather than an exception, so callers must handle a missing
             * type themselves.
             */
            fun parse(type : String) : CategoryType? {
                return when (type) {
                    "newest" -> NEWEST
                    "popular" -> POPULAR
                    "vip" -> VIP
                    "postcards" -> POSTCARDS
                    else -> null
                }
            }
        }
    }

    enum class CategoryOrder(val value : String) {
        POPULAR("popularity");
    }

    /**
     * Only ever appended to, never cleared, so each parseResponse call adds its items after those
     * already present.
     */
    val shopItems = ArrayList<ShopItemData>()
    /**
     * pageCount and count stay 0 unless the command was built with requireCounter.
     */
    var pageCount = 0
        private set
    var count = 0
        private set

    override fun makeRequest() : TaborHttpRequest {
        val request = TaborHttpRequest()
        request.setPath("/shop/items")
        // Sent as given, without the +1 shift that GetFenbefenRatingCommand applies, so callers
        // pass the server's page number directly.
        request.setQueryParameter("page", page.toString())
        categoryId?.let { request.setQueryParameter("require[items][category_id]", it.toString()) }
        categoryType?.let { request.setQueryParameter("require[items][category_type]", it.value) }
        query?.let { request.setQueryParameter("require[items][q]", it) }
        if (requireCounter) request.setQueryParameter("require[counter]", "true")
        order?.let { request.setQueryParameter("require[items][order]", it.value) }
        return request
    }

    override fun parseResponse(response : TaborHttpResponse?) {
        val result = SafeJsonObject(response?.body)

        val shopItemsObject = result.getJsonArray("items")
        var i = 0
        val imax = shopItemsObject.length()
        while (i < imax) {
            shopItemsObject.getJsonObject(i).let {
                shopItems.add(ShopItemData.getData(
                        it.getInteger("item_id"),
                        it.getString("title"),
                        it.getInteger("price"),
                        it.getInteger("category_id"),
                        it.getString("url"),
                        it.getString("description")
                ))
            }
            ++i
        }
        // This mirrors makeRequest: counter is read only when it was asked for, so a reply without
        // a counter leaves pageCount and count untouched.
        if (requireCounter) {
            result.getJsonObject("counter").let {
                pageCount = it.getInteger("page_count")
                count = it.getInteger("count")
            }
        }
    }
}
