/*
 * Fetches shop categories from /shop/categories and splits them into two lists. Entries of the
 * common array go to categories, and entries of the postcards array go to postcards. Both arrays
 * are read the same way by parseArray, which appends one ShopCategoryData per element.
 */
package ru.dalmenix.search2.commands

import org.quanotro.utils.safejson.SafeJsonArray
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.shop.ShopCategoryData

class GetShopCategoriesCommand : TaborCommand {

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()

        request.path = "/shop/categories"

        return request
    }

    /**
     * Both lists only grow, so parsing another response on the same instance appends to them.
     */
    val categories = arrayListOf<ShopCategoryData>()
    val postcards = arrayListOf<ShopCategoryData>()

    override fun parseResponse(response: TaborHttpResponse?) {
        val mainJSON = SafeJsonObject(response?.body)
        val commonJSON = mainJSON.getJsonArray("common")
        parseArray(commonJSON, categories)
        val pcJSON = mainJSON.getJsonArray("postcards")
        parseArray(pcJSON, postcards)

    }

    /**
     * The first parameter receives both the common array and the postcards array. Each element
     * supplies category_id, title, position, count and url, in that order, to ShopCategoryData.
     */
    private fun parseArray(commonJSON: SafeJsonArray, arr : ArrayList<ShopCategoryData> ) {
        commonJSON.let {
            it.length().also {  size ->
                for ( i in 0 until size) {
                    val item = commonJSON.getJsonObject(i)
                    arr.add(ShopCategoryData(
                            item.getInteger("category_id"),
                            item.getString("title"),
                            item.getInteger("position"),
                            item.getInteger("count"),
                            item.getString("url")))
                }
            }
        }
    }
}
