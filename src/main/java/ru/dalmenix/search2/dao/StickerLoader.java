package ru.dalmenix.search2.dao;

import java.util.ArrayList;


import ru.dalmenix.search2.common.StickerData;

public final class StickerLoader implements DatabaseManager.DatabaseTask {
    public final ArrayList stickers;

    public StickerLoader(ArrayList result) {
        this.stickers = result;
    }

    /**
     * Appends one StickerData per row of sticker_datas to the list given in the constructor,
     * filling it in place. The cursor is closed whatever happens.
     */
    @Override
    public final void execute(DatabaseWrapper db) {
        ArrayList result = this.stickers;
        SafeCursor cursor = db.rawQuery("SELECT id, group_id FROM sticker_datas", new String[0]);
        try {
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                long groupId = cursor.getLong(1);
                result.add(new StickerData(id, groupId));
            }
        } finally {
            cursor.close();
        }
    }
}
