/*
 * Stores the gifts each profile received in the GIFTS table, grouped by page and ordered by
 * position within a page. Each method locks on the database object, which is also what lock
 * returns, so a caller holding lock sees no writes from this DAO in between. Writes turn values
 * into strings, with booleans stored as "1" or "0". The read helper turns the selected row back
 * into a GiftData, so every SELECT here must list its columns in the order the helper reads them.
 */
package ru.dalmenix.search2.dao

import ru.dalmenix.search2.data.GiftData

/**
 * The gifts that users received, page by page per profile, in the GIFTS table.
 */
open class GiftDao(database: DatabaseManager) : BaseDao(database) {

    /** Held around reads that must see the table unchanged. */
    val lock: Any get() = database

    /** One transaction for all gifts; a row with the same key is replaced. */
    fun saveGifts(gifts: Collection<GiftData>) = synchronized(database) {
        val transaction = beginTransaction()
        for (gift in gifts) {
            // Each insert runs through the transaction opened above; a gift whose key matches a
            // stored row replaces it.
            transaction.execute(
                "INSERT OR REPLACE INTO GIFTS(PAGE, POSITION, GIFT_ID, PROFILE_ID, " +
                    "MSG, PUT_DATE, USER_PROFILE_ID, ANON, DESCRIPTION, URL, PRIV, TITLE, " +
                    "DELETED, VISIBLE, PRICE, ITEM_ID)" +
                    " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                gift.page.toString(), gift.position.toString(), gift.id.toString(), gift.profileId.toString(),
                gift.message, formatDateTime(gift.putDate), gift.userProfileId.toString(), flag(gift.anonymous),
                gift.description, gift.imageUrl, flag(gift.isPrivate), gift.title, flag(gift.userDeleted),
                flag(gift.visible), gift.price.toString(), gift.shopItemId.toString()
            )
        }
        transaction.close()
    }

    fun queryGifts(profileId: Long, page: Int): List<GiftData> = synchronized(database) {
        // Returns one page of one profile; a page with no rows gives an empty list.
        val cursor = query(
            "SELECT PAGE, POSITION, GIFT_ID, PROFILE_ID, MSG, PUT_DATE, USER_PROFILE_ID, ANON, DESCRIPTION, URL, PRIV, TITLE, " +
                "DELETED, VISIBLE, PRICE, ITEM_ID FROM GIFTS WHERE PROFILE_ID = ? AND PAGE = ? ORDER BY POSITION",
            profileId.toString(), page.toString()
        )
        val list = ArrayList<GiftData>()
        while (cursor.moveToNext()) {
            // The read helper reads columns 0 to 15, so it depends on the SELECT listing them in
            // exactly this order.
            list.add(read(cursor))
        }
        cursor.close()
        list
    }

    /** An empty gift when the profile has no such gift. */
    fun queryGift(profileId: Long, giftId: Long): GiftData = synchronized(database) {
        val cursor = query(
            "SELECT PAGE, POSITION, GIFT_ID, PROFILE_ID, MSG, PUT_DATE, USER_PROFILE_ID, ANON, DESCRIPTION, URL, PRIV, TITLE, " +
                "DELETED, VISIBLE, PRICE, ITEM_ID FROM GIFTS WHERE PROFILE_ID = ? AND GIFT_ID = ?",
            profileId.toString(), giftId.toString()
        )
        // With no matching row, the result is a fresh GiftData with its default values.
        val gift = if (cursor.moveToFirst()) read(cursor) else GiftData()
        cursor.close()
        gift
    }

    fun deleteGifts(profileId: Long) = synchronized(database) {
        // Removes every page of the profile's gifts at once.
        execute("DELETE FROM GIFTS WHERE PROFILE_ID = ?", profileId.toString())
    }

    private fun read(cursor: SafeCursor): GiftData = GiftData().apply {
        page = cursor.getInt(0)
        position = cursor.getInt(1)
        id = cursor.getLong(2)
        profileId = cursor.getLong(3)
        // A NULL text column becomes an empty string rather than null.
        message = cursor.getString(4) ?: ""
        // A date that can't be read keeps GiftData's default putDate.
        readDateTime(cursor, 5)?.let { putDate = it }
        userProfileId = cursor.getLong(6)
        // Only a stored 1 is true; for example, ANON "1" reads back as true and "0" as false.
        anonymous = cursor.getInt(7) == 1
        description = cursor.getString(8) ?: ""
        imageUrl = cursor.getString(9) ?: ""
        isPrivate = cursor.getInt(10) == 1
        title = cursor.getString(11) ?: ""
        userDeleted = cursor.getInt(12) == 1
        visible = cursor.getInt(13) == 1
        price = cursor.getInt(14)
        shopItemId = cursor.getLong(15)
    }

    /**
     * Writes the "1" or "0" that the read helper checks against 1.
     */
    private fun flag(value: Boolean) = if (value) "1" else "0"
}
