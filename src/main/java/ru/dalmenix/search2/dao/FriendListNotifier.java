/*
 * Runnable that calls onChanged on every listener in the friend-list repository's listeners set,
 * read when it runs rather than when built.
 */
package ru.dalmenix.search2.dao;

import ru.dalmenix.search2.data.enums.FriendListType;

public final class FriendListNotifier implements Runnable {
    public final FriendListRepository repository;

    public FriendListNotifier(FriendListRepository repository, FriendListType type) {
        this.repository = repository;
    }

    @Override
    public void run() {
        for (FriendListRepository.FriendListListener listener : repository.listeners) {
            listener.onChanged();
        }
    }
}
