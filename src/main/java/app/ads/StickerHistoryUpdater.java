package app.ads;

import org.joda.time.DateTime;

import ru.dalmenix.search2.dao.StickerRepository;
import ru.dalmenix.search2.dao.DatabaseManager;
import ru.dalmenix.search2.dao.DatabaseWrapper;
import ru.dalmenix.search2.common.StickerData;

/**
 * Moves a sticker to the top of the sticker history: its old row is dropped and a new one written
 * with the current time, in one transaction.
 */
public final class StickerHistoryUpdater implements DatabaseManager.DatabaseTask {
    public final StickerData stickerData;

    @Override
    public final void execute(DatabaseWrapper databaseWrapper) {
        databaseWrapper.beginTransaction();
        databaseWrapper.execSQL("DELETE FROM history_sticker_datas WHERE id = ? AND group_id = ?", new Long[]{stickerData.getId(), stickerData.getGroupId()});
        databaseWrapper.execSQL("INSERT INTO history_sticker_datas(id, group_id, last_use_time) VALUES(?, ?, ?)", new Long[]{stickerData.getId(), stickerData.getGroupId(), Long.valueOf(DateTime.now().getMillis())});
        databaseWrapper.setTransactionSuccessful();
        databaseWrapper.endTransaction();
    }

    public StickerHistoryUpdater(StickerRepository stickerRepository, StickerData stickerData) {
        this.stickerData = stickerData;
    }
}
