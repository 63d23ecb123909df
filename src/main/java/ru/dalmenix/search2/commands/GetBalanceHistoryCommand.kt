/*
 * Requests one page of the user's balance history and turns each log entry into a
 * BalanceHistoryData, optionally also reading the page counters. makeRequest must run before
 * parseResponse, which appends to items and, when requireCounter is set, fills pageCount and
 * count. Each entry's log_message is checked for three tags: a shop-purchase tag that yields the
 * item name and number, a profile tag whose trailing digits become the price, and a photo-payment
 * tag. The tags also decide the description that is stored.
 */
package ru.dalmenix.search2.commands

import org.joda.time.DateTime
import org.quanotro.utils.safejson.SafeJsonObject
import ru.dalmenix.client.api.TaborHttpRequest
import ru.dalmenix.search2.client.api.TaborHttpResponse
import ru.dalmenix.search2.client.commands.SafeJsonObjectExtended
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.data.BalanceHistoryData

class GetBalanceHistoryCommand(
    private val page: Int = 0,
    private val requireItems: Boolean,
    private val requireCounter: Boolean
) : TaborCommand {
    /**
     * Stays 0 unless requireCounter was set and the response carried a counter object.
     */
    var pageCount: Int = 0
        private set

    var count: Int = 0
        private set

    /**
     * Never cleared, so a second parseResponse call on the same instance adds its entries after
     * the first batch.
     */
    val items = ArrayList<BalanceHistoryData>()

    override fun makeRequest(): TaborHttpRequest {
        val request = TaborHttpRequest()
        request.setPath("/balances")
        // The page is zero-based on this side and one-based on the server, so page 0 is sent as
        // "1".
        request.setQueryParameter("page", (page + 1).toString())
        // Both flags are always sent, as literal "true" or "false".
        request.setQueryParameter("require[items]", if (requireItems) "true" else "false")
        request.setQueryParameter("require[counter]", if (requireCounter) "true" else "false")

        return request
    }

    override fun parseResponse(response: TaborHttpResponse?) {
        val body = SafeJsonObject(response?.body)
        val itemsJson = body.getJsonArray("items")
        if (itemsJson.length() > 0) {
            for (i in 0 until itemsJson.length()) {
                val json = itemsJson.getJsonObject(i)

                val message: String = json.getString("log_message")

                // The -1 values mark a missing shop item number or price. The initial description
                // is kept only for profile-subscription messages, because no branch below
                // overwrites it for them.
                var shopItem: String = ""
                var shopItemNumber: Int = -1
                var price: Long = -1
                var newDescription: String = "Покупка монет для анкеты: "
                var isPhotoPayment: Boolean = false


                // Shop purchases are logged as "<text>#shop_item:<name>:<number>#"
                val isShopItem = message.contains(SHOP_ITEM_TAG, true)
                // For example, "Buy#shop_item:Rose:3#" has the tag at index 3 and startItem 14.
                // The last ':' is at 18 and the last '#' at 20, giving "Rose" and 3. Because the
                // name ends at the last colon, a name may itself contain colons. A non-numeric
                // number throws NumberFormatException and stops the parse.
                if (isShopItem) {
                    val start = message.indexOf(SHOP_ITEM_TAG, 0, true)
                    val startItem = start + SHOP_ITEM_TAG.length
                    val startItemNum = message.lastIndexOf(":")

                    shopItem =
                        message.substring(startItem, startItemNum)
                    shopItemNumber =
                        message.substring(startItemNum + 1, message.lastIndexOf("#"))
                            .toInt()

                }

                val isProfileSubscription =
                    message.contains(PROFILE_TAG, true)

                // The price is read from the tag's length onward, counted from index 0, so this
                // works only when the message begins with the tag. For example, the tag followed
                // by "150" gives 150.
                if (isProfileSubscription) {
                    val profileIndex = PROFILE_TAG.count()
                    price = message.substring(
                        profileIndex,
                        message.length
                    ).toLong()
                }

                isPhotoPayment = message.contains(PHOTO_PAYMENT_TAG, true)

                // A "minus" direction, compared case-insensitively, negates the cash, so 50
                // becomes -50.
                val amount = if (json.getString("direct").equals("minus", true)) {
                    0 - json.getInteger("cash")!!
                } else {
                    json.getInteger("cash")
                }

                val date: DateTime = SafeJsonObjectExtended(json).dateTime("putdate")
                val balance: Int = json.getInteger("balance")!!

                // A shop purchase takes precedence and keeps only the text before its tag ("Buy"
                // in the example above). A photo payment is shown as the fixed tag text, and any
                // other message is shown whole.
                if (isShopItem) {
                    newDescription = message.substring(0, message.indexOf(SHOP_ITEM_TAG, 0, true))
                } else if (!isProfileSubscription) {
                    if (isPhotoPayment)
                        newDescription = PHOTO_PAYMENT_TAG
                    else
                        newDescription = message
                }

                // i is the position within this page, and page is the zero-based value, not the
                // number that was sent.
                val item = BalanceHistoryData(
                    page, i, amount, date, newDescription, balance,
                    shopItemNumber, shopItem, price
                )
                items.add(item)
            }
        }

        // Both counter fields are required once requested, and a missing one throws through the
        // `!!`.
        if(requireCounter) {
            val counterJson = body.getJsonObject("counter")
            pageCount = counterJson.getInteger("page_count")!!
            count = counterJson.getInteger("count")!!
        }
    }

    companion object {
        private const val PROFILE_TAG = "Покупка монет для анкеты: "
        private const val SHOP_ITEM_TAG = "#shop_item:"
        private const val PHOTO_PAYMENT_TAG = "Оплата оценки +5 за фото"
    }
}
