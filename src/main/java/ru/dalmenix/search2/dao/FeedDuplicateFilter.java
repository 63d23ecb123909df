/*
 * Keeps a feed item only when its post id is absent from the repository's excludedIds; a
 * non-FeedListData argument throws ClassCastException.
 */
package ru.dalmenix.search2.dao;

import ru.dalmenix.search2.data.feed.FeedListData;

public final class FeedDuplicateFilter implements aa.a_2 {
    public final FeedsDataRepository.FeedFilterContext owner;

    public FeedDuplicateFilter(FeedsDataRepository.FeedFilterContext owner) {
        this.owner = owner;
    }

    @Override
    public boolean test(Object object) {
        FeedListData item = (FeedListData) object;
        return owner.repository.excludedIds.contains(item.post.id) == false;
    }
}
