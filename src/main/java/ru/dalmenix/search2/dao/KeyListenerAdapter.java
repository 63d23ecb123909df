/*
 * Bridges database key-change notifications to a photo comments data source: each onKeyChanged
 * call invalidates that source.
 */
package ru.dalmenix.search2.dao;

import androidx.annotation.NonNull;

public final class KeyListenerAdapter implements DatabaseManager.KeyListener2 {

    @NonNull
    public final PhotoInfoDao.PhotoCommentsDataSource listener;

    public KeyListenerAdapter(@NonNull PhotoInfoDao.PhotoCommentsDataSource listener) {
        this.listener = listener;
    }

    @Override
    public void onKeyChanged() {
        listener.invalidate();
    }
}
