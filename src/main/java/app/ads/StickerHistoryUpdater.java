package app.ads;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import helpers.ListHelpers;

import org.joda.time.DateTime;

import ru.dalmenix.search2.dao.StickerRepository;
import ru.dalmenix.search2.dao.DatabaseManager;
import ru.dalmenix.search2.dao.DatabaseWrapper;
import ru.dalmenix.search2.common.StickerData;

import yads.dc3;
import yads.fc3;

/**
 * One object serves four callback roles. Each method casts captured to its own expected type, so
 * only the matching constructor argument works for each role.
 */
public final class StickerHistoryUpdater implements g.b_2, i0.f_2.j_2, DatabaseManager.Transaction, dc3 {
    public final /* synthetic */ Object captured;

    @Override // ru.dalmenix.search2.dao.DatabaseManager.Transaction
    public final void run(DatabaseWrapper databaseWrapper) {
        StickerData stickerData = (StickerData) this.captured;
        databaseWrapper.beginTransaction();
        databaseWrapper.execute("DELETE FROM history_sticker_datas WHERE id = ? AND group_id = ?", new Long[]{stickerData.getId(), stickerData.getGroupId()});
        databaseWrapper.execute("INSERT INTO history_sticker_datas(id, group_id, last_use_time) VALUES(?, ?, ?)", new Long[]{stickerData.getId(), stickerData.getGroupId(), Long.valueOf(DateTime.now().getMillis())});
        databaseWrapper.setTransactionSuccessful();
        databaseWrapper.endTransaction();
    }

    public final void c(Drawable drawable) {
        fc3.a((bq.v_2) this.captured, drawable);
    }

    @Override // g.b_2
    public final void onActivityResult(Object obj) {
        PickResultHandler pickResultHandler = (PickResultHandler) this.captured;
        Uri uri = (Uri) obj;
        // A null result, when nothing was picked, never reaches the handler.
        if (uri != null) {
            pickResultHandler.onPicked(ListHelpers.toList(uri));
        }
    }

    public /* synthetic */ StickerHistoryUpdater(StickerRepository stickerRepository, StickerData stickerData) {
        this.captured = stickerData;
    }

    @Override // i0.f_2.j_2
    public final int a(int i, e4.s_2 layoutDirection) {
        return ((g2.d_2.a_2) this.captured).a(0, i, layoutDirection);
    }

    public /* synthetic */ StickerHistoryUpdater(Object obj) {
        this.captured = obj;
    }
}
