/*
 * Stores and reads gift lists in the GIFTS table, one row per gift, with each GiftData field tied
 * to a column by a fixed order. insertGiftDatas writes a whole batch in one transaction and
 * replaces rows that clash on the table's keys. Reads return either one page of a profile's gifts
 * or a single gift. Every public method locks on the shared taborDatabase object, the same lock
 * the other repositories here take, so calls on that instance run one at a time.
 */
package ru.dalmenix.repositories;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.dalmenix.search2.data.GiftData;

public class GiftDataRepository extends SqlRepository {

    public GiftDataRepository(TaborDatabase taborDatabase) {
        super(taborDatabase);
    }

    /**
     * Writes each gift inside one transaction. Because of INSERT OR REPLACE, a row whose unique
     * key matches an existing row overwrites it instead of failing. An empty collection still
     * opens and closes a transaction and writes nothing.
     */
    public void insertGiftDatas(Collection<GiftData> giftDatas) {
        synchronized (taborDatabase) {
            Transaction transaction = beginTransaction();
            for (GiftData giftData : giftDatas) {
                // The sixteen placeholders are bound in the same order as the column list. Adding
                // a column means changing both lists together and matching the read indexes in the
                // query methods below.
                transaction.execQuery("INSERT OR REPLACE INTO GIFTS(PAGE, POSITION, GIFT_ID, PROFILE_ID, " +
                        "MSG, PUT_DATE, USER_PROFILE_ID, ANON, DESCRIPTION, URL, PRIV, TITLE, " +
                        "DELETED, VISIBLE, PRICE, ITEM_ID)" +
                        " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                        param(giftData.page), param(giftData.position), param(giftData.id), param(giftData.profileId), param(giftData.message), param(giftData.putDate),
                        param(giftData.userProfileId), param(giftData.anonymous), param(giftData.description),
                        param(giftData.imageUrl), param(giftData.isPrivate), param(giftData.title), param(giftData.userDeleted), param(giftData.visible), param(giftData.price),
                        param(giftData.shopItemId)
                );
            }
            transaction.close();
        }
    }

    /**
     * Returns the gifts stored for one profile on one page, or an empty list if there are none.
     * There is no ORDER BY, so rows come back in whatever order the database yields.
     */
    public List<GiftData> queryGifts(long profileId, int page) {
        synchronized (taborDatabase) {
            TaborDatabaseCursor cursor = selectQuery("SELECT PAGE, POSITION, GIFT_ID, PROFILE_ID, " +
                            "MSG, PUT_DATE, USER_PROFILE_ID, ANON, DESCRIPTION, URL, PRIV, TITLE, " +
                            "DELETED, VISIBLE, PRICE, ITEM_ID" +
                            " FROM GIFTS" +
                            " WHERE PROFILE_ID = ? AND PAGE = ?",
                    param(profileId), param(page)
            );
            List<GiftData> list = new ArrayList<>();
            while (cursor.moveToNext()) {
                GiftData data = new GiftData();
                // Indexes 0 to 15 follow the SELECT list, so reordering that list shifts every
                // read below.
                data.page = cursor.getInt(0);
                data.position = cursor.getInt(1);
                data.id = cursor.getLong(2);
                data.profileId = cursor.getLong(3);
                data.message = cursor.getString(4);
                data.putDate = readDateTime(cursor, 5);
                data.userProfileId = cursor.getLong(6);
                // Flags are stored as integers and read back as true only when the value is
                // exactly 1. Any other value, 0 included, gives false.
                data.anonymous = cursor.getInt(7) == 1;
                data.description = cursor.getString(8);
                data.imageUrl = cursor.getString(9);
                data.isPrivate = cursor.getInt(10) == 1;
                data.title = cursor.getString(11);
                data.userDeleted = cursor.getInt(12) == 1;
                data.visible = cursor.getInt(13) == 1;
                data.price = cursor.getInt(14);
                data.shopItemId = cursor.getInt(15);
                list.add(data);
            }
            cursor.close();
            return list;
        }
    }

    /**
     * Looks up one gift by profile and gift id. If no row matches, the result is the freshly
     * constructed GiftData with default fields, never null. If several rows match, each one
     * overwrites the same object, so the last row read wins.
     */
    public GiftData queryGift(long profileId, long giftDataId) {
        synchronized (taborDatabase) {
            TaborDatabaseCursor cursor = selectQuery("SELECT PAGE, POSITION, GIFT_ID, PROFILE_ID, " +
                            "MSG, PUT_DATE, USER_PROFILE_ID, ANON, DESCRIPTION, URL, PRIV, TITLE, " +
                            "DELETED, VISIBLE, PRICE, ITEM_ID" +
                            " FROM GIFTS" +
                            " WHERE PROFILE_ID = ? AND GIFT_ID = ?",
                    param(profileId), param(giftDataId)
            );
            GiftData data = new GiftData();
            while (cursor.moveToNext()) {
                data.page = cursor.getInt(0);
                data.position = cursor.getInt(1);
                data.id = cursor.getLong(2);
                data.profileId = cursor.getLong(3);
                data.message = cursor.getString(4);
                data.putDate = readDateTime(cursor, 5);
                data.userProfileId = cursor.getLong(6);
                data.anonymous = cursor.getInt(7) == 1;
                data.description = cursor.getString(8);
                data.imageUrl = cursor.getString(9);
                data.isPrivate = cursor.getInt(10) == 1;
                data.title = cursor.getString(11);
                data.userDeleted = cursor.getInt(12) == 1;
                data.visible = cursor.getInt(13) == 1;
                data.price = cursor.getInt(14);
                data.shopItemId = cursor.getInt(15);
            }
            cursor.close();
            return data;
        }
    }

    /**
     * Removes all of the profile's stored gifts, across every page.
     */
    public void deleteGifts(long profileId) {
        synchronized (taborDatabase) {
            execQuery("DELETE FROM GIFTS WHERE PROFILE_ID = ?", param(profileId));
        }
    }

    /**
     * Sets the visible flag on every gift row of the profile at once. Rows of other profiles are
     * untouched.
     */
    public void setGiftDatasVisibleStatus(long profileId, boolean status) {
        synchronized (taborDatabase) {
            execQuery("UPDATE GIFTS SET VISIBLE = ? WHERE PROFILE_ID = ?", param(status), param(profileId));
        }
    }
}
