/*
 * Stores sympathy list entries in the SYMPATHY table as page, position, profile id and type, and
 * rebuilds them with full profiles fetched through ProfileDataRepository. Every public query and
 * update method synchronizes on the shared taborDatabase. Java monitors are reentrant, so methods
 * that call others here, such as insertSympathyDataToTop calling querySympathyDataList and
 * insertSympathyDataList, take the lock again without blocking.
 */
package ru.dalmenix.repositories;

import java.util.ArrayList;
import java.util.List;

import ru.dalmenix.search2.data.SympathyData;
import ru.dalmenix.search2.data.enums.SympathyType;

public class SympathyDataRepository extends SqlRepository {

    /**
     * Loads the full profile for each stored PROFILE_ID when rows are read back.
     */
    private final ProfileDataRepository profileDataRepository;

    public SympathyDataRepository(TaborDatabase taborDatabase, ProfileDataRepository profileDataRepository) {
        super(taborDatabase);
        this.profileDataRepository = profileDataRepository;
    }

    /**
     * Only the profile's id is written, and the type is stored by its ordinal.
     */
    public void insertSympathyData(SympathyData sympathyData) {
        synchronized (taborDatabase) {
            execQuery("INSERT OR REPLACE INTO SYMPATHY(PAGE, POSITION, PROFILE_ID, TYPE) VALUES(?, ?, ?, ?)",
                    param(sympathyData.page),
                    param(sympathyData.position),
                    param(sympathyData.profileData.id),
                    param(sympathyData.sympathyType));
        }
    }

    /**
     * Wraps the loop in one transaction so the rows are committed together by close; each insert
     * takes the lock again, which is allowed because this thread already holds it.
     */
    public void insertSympathyDataList(List<SympathyData> list) {
        synchronized (taborDatabase) {
            Transaction transaction = beginTransaction();
            for (SympathyData sympathyData : list) {
                insertSympathyData(sympathyData);
            }
            transaction.close();
        }
    }
    /**
     * Moves one entry to the head of page 0 for its type. Any existing row for the profile is
     * deleted, in every type, and the remaining page-0 rows are read with each position raised by
     * one, so 0,1,2 become 1,2,3. The new item is then put first and all are written back. The
     * item keeps the page and position it arrived with, and only page 0 is shifted.
     */
    public void insertSympathyDataToTop(SympathyData sympathyData) {
        synchronized (taborDatabase) {
            remove(sympathyData);
            List<SympathyData> currentList = querySympathyDataList(sympathyData.sympathyType, 0);
            for (SympathyData item : currentList) {
                item.position++;
            }
            currentList.add(0, sympathyData);

            insertSympathyDataList(currentList);
        }
    }

    /**
     * Loads each profile with a separate query; an empty page gives an empty list. The type is set
     * from the argument, not read back from the row.
     */
    public List<SympathyData> querySympathyDataList(SympathyType sympathyType, int page) {
        synchronized (taborDatabase) {
            List<SympathyData> result = new ArrayList<>();
            TaborDatabaseCursor cursor = selectQuery(
                    "SELECT PAGE, POSITION, PROFILE_ID FROM SYMPATHY WHERE TYPE = ? AND PAGE = ? ORDER BY PAGE, POSITION",
                    param(sympathyType), param(page));
            while (cursor.moveToNext()) {
                SympathyData item = new SympathyData();
                item.page = cursor.getInt(0);
                item.position = cursor.getInt(1);
                item.sympathyType = sympathyType;
                item.profileData = profileDataRepository.queryProfileData(cursor.getLong(2));
                result.add(item);
            }
            cursor.close();
            return result;
        }

    }

    /**
     * Never returns null: the profile is loaded even when no SYMPATHY row exists, and page,
     * position and type then keep SympathyData's defaults. If there are several rows for the id,
     * only the first is used.
     */
    public SympathyData querySympathyData(long id) {
        synchronized (taborDatabase) {
            TaborDatabaseCursor cursor = selectQuery("SELECT PAGE, POSITION, TYPE FROM SYMPATHY WHERE PROFILE_ID = ?", param(id));

            SympathyData result = new SympathyData();
            result.profileData = profileDataRepository.queryProfileData(id);

            if (cursor.moveToNext()) {
                result.page = cursor.getInt(0);
                result.position = cursor.getInt(1);
                result.sympathyType = readSympathyListType(cursor, 2);
            }

            cursor.close();

            return result;
        }
    }

    /**
     * Not synchronized itself; its only caller, insertSympathyDataToTop, already holds the lock.
     */
    private void remove(SympathyData sympathyData) {
        execQuery("DELETE FROM SYMPATHY WHERE PROFILE_ID = ?", param(sympathyData.profileData.id));
    }

    public void deletePage(SympathyType sympathyType, int page) {
        synchronized (taborDatabase) {
            execQuery("DELETE FROM SYMPATHY WHERE TYPE = ? AND PAGE = ?", param(sympathyType), param(page));
        }
    }

    public void removeAll(SympathyType sympathyType) {
        synchronized (taborDatabase) {
            execQuery("DELETE FROM SYMPATHY WHERE TYPE = ?", param(sympathyType));
        }
    }

    /**
     * Returns 0 when the cursor has no row; otherwise gives the highest page stored for the type.
     */
    public int queryLastPage(SympathyType sympathyType) {
        synchronized (taborDatabase) {
            int result = 0;
            TaborDatabaseCursor cursor = selectQuery("SELECT MAX(page) FROM SYMPATHY WHERE TYPE = ?", param(sympathyType));

            if (cursor.moveToNext()) {
                result = cursor.getInt(0);
            }

            cursor.close();
            return result;
        }
    }

    /**
     * Returns 0 when the cursor has no row; queryFirstPosition below does the same with MIN.
     */
    public int queryLastPosition(SympathyType sympathyType, int page) {
        synchronized (taborDatabase) {
            int result = 0;
            TaborDatabaseCursor cursor = selectQuery("SELECT MAX(position) FROM SYMPATHY WHERE TYPE = ? AND page = ?", param(sympathyType), param(page));

            if (cursor.moveToNext()) {
                result = cursor.getInt(0);
            }

            cursor.close();
            return result;
        }
    }

    public int queryFirstPosition(SympathyType sympathyType, int page) {
        synchronized (taborDatabase) {
            int result = 0;
            TaborDatabaseCursor cursor = selectQuery("SELECT MIN(position) FROM SYMPATHY WHERE TYPE = ? AND page = ?", param(sympathyType), param(page));

            if (cursor.moveToNext()) {
                result = cursor.getInt(0);
            }

            cursor.close();
            return result;
        }
    }

    /**
     * Removes the profile only from the given type, whereas remove deletes it from every type.
     */
    public void removeSympathyData(SympathyType type, long profileId) {
        synchronized (taborDatabase) {
            synchronized (taborDatabase) {
                execQuery("DELETE FROM SYMPATHY WHERE TYPE = ? AND PROFILE_ID = ?", param(type), param(profileId));
            }
        }
    }
}
