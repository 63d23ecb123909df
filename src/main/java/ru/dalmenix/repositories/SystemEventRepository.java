/*
 * Caches system event entries in the SYSTEM_EVENTS table by page and position. It writes a whole
 * collection in one transaction and reads one page back in position order. Dates go through
 * param(DateTime) and readDateTime, so they round-trip as fixed-pattern text.
 */
package ru.dalmenix.repositories;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.dalmenix.search2.data.SystemEventData;

public class SystemEventRepository extends SqlRepository {

    public SystemEventRepository(TaborDatabase taborDatabase) {
        super(taborDatabase);
    }

    /**
     * All rows are committed together when close is called; each item must carry a non-null
     * button, because its fields are read directly.
     */
    public void insertSystemEvents(Collection<SystemEventData> list) {
        Transaction transaction = beginTransaction();

        for (SystemEventData item : list) {
            transaction.execQuery(
                    "INSERT OR REPLACE INTO SYSTEM_EVENTS(PAGE, POSITION, TXT, IMG, BTN_TXT, BTN_URL, PUT_DATE) VALUES (?, ?, ?, ?, ?, ?, ?)",
                    param(item.page),
                    param(item.position),
                    param(item.text),
                    param(item.img),
                    param(item.button.text),
                    param(item.button.href),
                    param(item.putDate));
        }

        transaction.close();
    }

    public List<SystemEventData> querySystemEvents(int page) {
        List<SystemEventData> items = new ArrayList<>();

        TaborDatabaseCursor cursor = selectQuery(
                "SELECT PAGE, POSITION, TXT, IMG, BTN_TXT, BTN_URL, PUT_DATE FROM SYSTEM_EVENTS WHERE PAGE = ? ORDER BY PAGE, POSITION",
                param(page));

        while (cursor.moveToNext()) {
            items.add(parseData(cursor));
        }

        cursor.close();

        return items;
    }

    /**
     * Clears every page, not just one.
     */
    public void removeAll() {
        execQuery("DELETE FROM SYSTEM_EVENTS");
    }

    /**
     * Column indexes 0 to 6 follow the SELECT list in querySystemEvents, and an unparsable
     * PUT_DATE becomes the current time. It fills item.button in place, so a new SystemEventData
     * must already hold a button object.
     */
    private SystemEventData parseData(TaborDatabaseCursor c) {
        SystemEventData item = new SystemEventData();
        item.page = c.getInt(0);
        item.position = c.getInt(1);
        item.text = c.getString(2);
        item.img = c.getString(3);
        item.button.text = c.getString(4);
        item.button.href = c.getString(5);
        item.putDate = readDateTime(c, 6);

        return item;
    }
}
