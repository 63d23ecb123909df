/*
 * Kotlin no-argument callback that detaches an adapter from the "photo_comments_2" key on the
 * listener's database. It must be the same adapter instance that was registered, because removal
 * goes through set membership.
 */
package ru.dalmenix.search2.dao;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ListenerRemover implements Function0<Unit> {

    @NonNull
    public final PhotoInfoDao.PhotoCommentsDataSource listener;
    @NonNull
    public final KeyListenerAdapter adapter;

    public ListenerRemover(@NonNull PhotoInfoDao.PhotoCommentsDataSource listener, @NonNull KeyListenerAdapter adapter) {
        this.listener = listener;
        this.adapter = adapter;
    }

    @Override
    public Unit invoke() {
        listener.database.removeKeyListener("photo_comments_2", adapter);
        return Unit.INSTANCE;
    }
}
