/*
 * On a database reopen, empties the feed repository's feed, post and page caches so none of them
 * keeps entries read before the reopen.
 */
package ru.dalmenix.search2.dao;

public final class FeedsCacheClearer implements DatabaseManager.ReopenListener {
    public final FeedsDataRepository repository;

    public FeedsCacheClearer(FeedsDataRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onReopened() {
        repository.feedCache.clear();
        repository.postCache.clear();
        repository.pageCache.clear();
    }
}
