/*
 * Keeps feed lists in memory, keyed by an int type hash, and serves them to the Paging library
 * through positional data sources. Likes, favorites and draft post items are stored in SQL tables,
 * and per-profile "shown" flags are stored through SharedDataService. Writers to a cached list
 * call invalidate, so every live data source of that hash reloads. Each load copies a slice and
 * overlays the like flags read from LIKES_FOR_FEEDS. Most public methods synchronize on
 * taborDatabase, which is also the lock data sources hold while loading, and a database-change
 * callback clears all caches.
 */
package ru.dalmenix.repositories;

import androidx.paging.DataSource;
import androidx.paging.PositionalDataSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.quanotro.utils.SharedDataService;

import ru.dalmenix.repositories.data.feeds.CreatePostData;
import ru.dalmenix.structures.feed.FeedListData;
import ru.dalmenix.structures.feed.FeedPostData;
import ru.dalmenix.search2.data.feed.InterestData;
import ru.dalmenix.structures.feed.likes.FeedLikesStatus;

public class FeedsDataRepository extends SqlRepository {
    /**
     * Holds one factory per type hash; feedsDataSourceFactory creates it lazily and clearCache
     * drops it, so paging sources obtained before a clear stop receiving invalidations from this
     * map.
     */
    private final HashMap<Integer, FeedsDataSourceFactory> feedsFactory = new HashMap<>();
    /**
     * Cached lists are mutated in place by insertFeedsDataList, insertMyLike and
     * deletePostFromFavorites, and read by FeedsDataSource while holding the taborDatabase lock.
     */
    private final HashMap<Integer, List<FeedListData>> feedsLists = new HashMap<>();
    /**
     * getInterests returns this live list rather than a copy, so clearCache empties what callers
     * hold.
     */
    private List<InterestData> interests = new ArrayList<>();
    private SharedDataService sharedData;

    public List<InterestData> getInterests() {
        return interests;
    }

    public void setInterests(List<InterestData> interests) {
        this.interests = interests;
    }

    public FeedsDataRepository(TaborDatabase taborDatabase, SharedDataService sharedData) {
        super(taborDatabase);

        this.sharedData = sharedData;

        // Any database change drops every cached list and invalidates every paging source through
        // clearCache.
        taborDatabase.addOnDatabaseChangedListener(db -> clearCache());
    }

    /**
     * interests is cleared in place, which empties the list last passed to setInterests. Factories
     * are invalidated and then dropped, and the next feedsDataSourceFactory call builds a new
     * one.
     */
    private void clearCache() {
        interests.clear();
        feedsLists.clear();
        for (FeedsDataSourceFactory factory : feedsFactory.values()) {
            factory.invalidate();
        }
        feedsFactory.clear();
    }

    /**
     * Saved and loaded whole through SharedDataService by its class, mapping a profile id to its
     * flag.
     */
    private class FeedsSettingsShownData {
        public Map<Long, Boolean> isShownMap;

        public FeedsSettingsShownData() {
            isShownMap = new HashMap<>();
        }
    }

    /**
     * Yields false when nothing is stored or the profile has no entry; containsKey is checked
     * first because unboxing a missing get result would throw.
     */
    public boolean isFeedsSettingsShown(long profileId) {
        synchronized (taborDatabase) {
            final FeedsSettingsShownData data = sharedData.loadData(FeedsSettingsShownData.class);

            return data != null && data.isShownMap.containsKey(profileId) && data.isShownMap.get(profileId);
        }
    }

    /**
     * Loads, updates and saves the whole map under the lock, so two setters in this repository
     * cannot drop each other's entries; a missing stored object starts an empty map.
     */
    public void setIsFeedsSettingsShown(long profileId, boolean isShown) {
        synchronized (taborDatabase) {
            FeedsSettingsShownData data = sharedData.loadData(FeedsSettingsShownData.class);
            if (data == null) {
                data = new FeedsSettingsShownData();
            }
            data.isShownMap.put(profileId, isShown);

            sharedData.saveData(FeedsSettingsShownData.class, data);
        }
    }

    /**
     * Same per-profile flag map as FeedsSettingsShownData, stored under its own class key.
     */
    private class AuthorWeekRewardsShownData {
        public Map<Long, Boolean> isShownMap;

        public AuthorWeekRewardsShownData() {
            isShownMap = new HashMap<>();
        }
    }

    /**
     * False when nothing is stored or the profile is absent.
     */
    public boolean isAuthorWeekRewardsShown(long profileId) {
        synchronized (taborDatabase) {
            final AuthorWeekRewardsShownData data = sharedData.loadData(AuthorWeekRewardsShownData.class);

            return data != null && data.isShownMap.containsKey(profileId) && data.isShownMap.get(profileId);
        }
    }

    /**
     * Whole-map read-modify-write under the lock, as in setIsFeedsSettingsShown.
     */
    public void saveIsAuthorWeekRewardsShown(long profileId, boolean isShown) {
        synchronized (taborDatabase) {
            AuthorWeekRewardsShownData data = sharedData.loadData(AuthorWeekRewardsShownData.class);

            if (data == null) {
                data = new AuthorWeekRewardsShownData();
            }
            data.isShownMap.put(profileId, isShown);

            sharedData.saveData(AuthorWeekRewardsShownData.class, data);
        }
    }

    /**
     * Same per-profile flag map as above, stored under its own class key.
     */
    private class AuthorMonthRewardsShownData {
        public Map<Long, Boolean> isShownMap;

        public AuthorMonthRewardsShownData() {
            isShownMap = new HashMap<>();
        }
    }

    /**
     * False when nothing is stored or the profile is absent.
     */
    public boolean isAuthorMonthRewardsShown(long profileId) {
        synchronized (taborDatabase) {
            final AuthorMonthRewardsShownData data = sharedData.loadData(AuthorMonthRewardsShownData.class);

            return data != null && data.isShownMap.containsKey(profileId) && data.isShownMap.get(profileId);
        }
    }

    /**
     * Whole-map read-modify-write under the lock, as in setIsFeedsSettingsShown.
     */
    public void saveIsAuthorMonthRewardsShown(long profileId, boolean isShown) {
        synchronized (taborDatabase) {
            AuthorMonthRewardsShownData data = sharedData.loadData(AuthorMonthRewardsShownData.class);

            if (data == null) {
                data = new AuthorMonthRewardsShownData();
            }
            data.isShownMap.put(profileId, isShown);

            sharedData.saveData(AuthorMonthRewardsShownData.class, data);
        }
    }

    /**
     * When a list is cached for the hash and replace is false, incoming feeds are merged by post
     * id: a match takes the old entry's slot and the rest are appended. For example, cached [A1,
     * B2] plus incoming [B2', C3] gives [A1, B2', C3]. On every other path the incoming list
     * object itself becomes the cache, so later merges mutate the caller's list.
     */
    public void insertFeedsDataList(List<FeedListData> feedList, int feedListTypeHash, boolean replace) {
        synchronized (taborDatabase) {
            if (feedsLists.containsKey(feedListTypeHash) && !replace) {
                List<FeedListData> list = feedsLists.get(feedListTypeHash);

                for (int i = 0; i < feedList.size(); i++) {
                    FeedListData feed = feedList.get(i);
                    boolean isReplaced = false;

                    for (int j = 0; j < list.size(); j++) {
                        if (list.get(j).post.id == feed.post.id) {
                            // Removing and then inserting at j keeps the post in its old position
                            // instead of moving it to the end.
                            list.remove(j);
                            list.add(j, feed);
                            isReplaced = true;

                            break;
                        }
                    }

                    if (!isReplaced) {
                        list.add(feed);
                    }
                }
            }
            else {
                feedsLists.put(feedListTypeHash, feedList);
            }

            // Runs on both paths; it does nothing when no factory has been requested for this hash
            // yet.
            invalidate(feedListTypeHash);
        }
    }

    public void deleteCreatePostData(long profileId) {
        synchronized (taborDatabase) {
            execQuery("DELETE FROM CREATE_POST_STATE WHERE PROFILE_ID = ?", param(profileId));
        }
    }

    /**
     * Deletes the profile's rows first, then writes one row per item with its position, so
     * loadCreatePostData returns this list ordered by position.
     */
    public void saveCreatePostData(List<CreatePostData> list, long profileId) {
        synchronized (taborDatabase) {
            final Transaction transaction = beginTransaction();

            deleteCreatePostData(profileId);

            for (CreatePostData data : list) {
                transaction.execQuery("INSERT OR REPLACE INTO CREATE_POST_STATE(PROFILE_ID, POSITION, ITEM) VALUES(?, ?, ?)", param(profileId), param(data.position), param(data));
            }

            transaction.close();
        }
    }

    /**
     * Column 2 is ITEM, which readCreatePostData decodes; an empty list is returned when the
     * profile has no rows.
     */
    public List<CreatePostData> loadCreatePostData(long profileId) {
        synchronized (taborDatabase) {
            final TaborDatabaseCursor cursor = selectQuery("SELECT PROFILE_ID, POSITION, ITEM FROM CREATE_POST_STATE WHERE PROFILE_ID = ? ORDER BY POSITION", param(profileId));
            final List<CreatePostData> list = new ArrayList<>();

            while (cursor.moveToNext()) {
                list.add(readCreatePostData(cursor, 2));
            }

            cursor.close();

            return list;
        }
    }

    /**
     * Returns the same factory for a hash until clearCache drops it, so invalidate calls reach the
     * sources it created.
     */
    public DataSource.Factory<Integer, FeedListData> feedsDataSourceFactory(int feedListTypeHash) {
        synchronized (taborDatabase) {
            FeedsDataSourceFactory feedsFactory = this.feedsFactory.get(feedListTypeHash);
            if (feedsFactory == null) {
                feedsFactory = new FeedsDataSourceFactory(feedListTypeHash);
                this.feedsFactory.put(feedListTypeHash, feedsFactory);
            }

            return feedsFactory;
        }
    }

    /**
     * Every caller in this class already holds the taborDatabase lock.
     */
    private void invalidate(int feedListTypeHash) {
        FeedsDataSourceFactory feedsFactory = this.feedsFactory.get(feedListTypeHash);
        if (feedsFactory != null) {
            feedsFactory.invalidate();
        }
    }

    /* Like */
    public static class MyLikes {
        private long postId;
        private boolean isLikedByMe, isDislikedByMe;

        /**
         * Maps stored integer flags so that only 1 reads as true; 0 or any other value is false.
         */
        MyLikes(long postId, int isLikedByMe, int isDislikedByMe) {
            this.postId = postId;
            this.isLikedByMe = (isLikedByMe == 1);
            this.isDislikedByMe = (isDislikedByMe == 1);

        }

        public MyLikes(long postId, boolean isLikedByMe, boolean isDislikedByMe) {
            this.postId = postId;
            this.isLikedByMe = isLikedByMe;
            this.isDislikedByMe = isDislikedByMe;
        }

        public long getPostId() {
            return postId;
        }

        public boolean isLikedByMe() {
            return isLikedByMe;
        }

        public boolean isDislikedByMe() {
            return isDislikedByMe;
        }
    }

    /**
     * In each cached list, the first post with myLike's id gets its flags, counts and rating from
     * feedLikesStatus. The LIKES_FOR_FEEDS row, however, is written from myLike's flags, and
     * bindMyLikes overlays those flags on the next load. Every factory is invalidated because the
     * patched post may sit in any cached list.
     */
    public void insertMyLike(FeedLikesStatus feedLikesStatus, MyLikes myLike) {
        synchronized (taborDatabase) {
            for (List<FeedListData> list : feedsLists.values()) {
                for (int i = 0; i < list.size(); i++) {
                    FeedListData d = list.get(i);
                    if (d.post.id == myLike.postId) {
                        d.post.isLikedByMe = feedLikesStatus.isLikedByMe;
                        d.post.isDislikedByMe = feedLikesStatus.isDislikedByMe;
                        d.post.totalLikeCount = feedLikesStatus.post.totalLikeCount;
                        d.post.totalNolikeCount = feedLikesStatus.post.totalNolikeCount;
                        d.post.rating = feedLikesStatus.post.rating;

                        break;
                    }
                }
            }

            final Transaction transaction = beginTransaction();

            transaction.execQuery("INSERT OR REPLACE INTO LIKES_FOR_FEEDS(POST_ID, IS_LIKED_BY_ME, IS_DISLIKED_BY_ME) VALUES(?, ?, ?)", param(myLike.postId), param(myLike.isLikedByMe), param(myLike.isDislikedByMe));

            transaction.close();

            for (Map.Entry<Integer, FeedsDataSourceFactory> f : feedsFactory.entrySet()) {
                f.getValue().invalidate();
            }
        }
    }

    /**
     * Joins the ids with ", " (ids 5 and 9 give "5, 9") and selects the matching rows. Posts
     * without a row are missing from the result, so bindMyLikes leaves their flags unchanged.
     */
    public List<MyLikes> queryMyLikesData(List<FeedPostData> feedList) {
        synchronized (taborDatabase) {
            final StringBuilder builder = new StringBuilder();

            for (int i = 0; i < feedList.size(); i++) {
                builder.append(feedList.get(i).id);

                if (i < feedList.size() - 1) {
                    builder.append(", ");
                }
            }

            final TaborDatabaseCursor cursor = selectQuery("SELECT POST_ID, IS_LIKED_BY_ME, IS_DISLIKED_BY_ME FROM LIKES_FOR_FEEDS WHERE POST_ID IN (" + builder.toString() + ")");
            final List<MyLikes> myLikes = new ArrayList<>();

            while (cursor.moveToNext()) {
                myLikes.add(new MyLikes(cursor.getLong(0), cursor.getInt(1), cursor.getInt(2)));
            }

            cursor.close();

            return myLikes;
        }
    }

    /**
     * Writes one row per id, each with IS_IN_FAVORITES set to true, all in one transaction.
     */
    public void insertPostsInFavorites(List<Long> postIds) {
        synchronized (taborDatabase) {
            final Transaction transaction = beginTransaction();

            for (int i = 0; i < postIds.size(); i++) {
                transaction.execQuery("INSERT OR REPLACE INTO FAVORITES_POSTS(POST_ID, IS_IN_FAVORITES) VALUES(?, ?)", param(postIds.get(i).longValue()), param(true));
            }

            transaction.close();
        }
    }

    /**
     * Removes only the first cached entry with the post id, and invalidates only when something
     * was removed.
     */
    public void deletePostFromFavorites(long postId, int favoritesTypeHash) {
        synchronized (taborDatabase) {
            // When no list is cached for favoritesTypeHash only the FAVORITES_POSTS row is
            // deleted.
            final List<FeedListData> list = feedsLists.get(favoritesTypeHash);

            if (list != null) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).post.id == postId) {
                        list.remove(i);
                        invalidate(favoritesTypeHash);

                        break;
                    }
                }
            }

            final Transaction transaction = beginTransaction();

            transaction.execQuery("DELETE FROM FAVORITES_POSTS WHERE POST_ID = ?", param(postId));

            transaction.close();
        }
    }

    /**
     * False when no row exists; a stored value counts only when it equals 1.
     */
    public boolean queryIsPostInFavorites(long postId) {
        synchronized (taborDatabase) {
            final TaborDatabaseCursor cursor = selectQuery("SELECT POST_ID, IS_IN_FAVORITES FROM FAVORITES_POSTS WHERE POST_ID = ?", param(postId));
            boolean isAddedInFavorites = false;

            // The last row decides
            while (cursor.moveToNext()) {
                isAddedInFavorites = cursor.getInt(1) == 1;
            }

            cursor.close();

            return isAddedInFavorites;
        }
    }

    /* Private classes */
    private class FeedsDataSourceFactory extends DataSource.Factory<Integer, FeedListData> {
        private final ArrayList<WeakReference<FeedsDataSource>> dataSources = new ArrayList<>();
        private final int feedListTypeHash;

        FeedsDataSourceFactory(int feedListTypeHash) {
            this.feedListTypeHash = feedListTypeHash;
        }

        @Override
        public DataSource<Integer, FeedListData> create() {
            // The source is built outside the lock; only the registration needs it, because
            // invalidate iterates dataSources under the same lock.
            final FeedsDataSource dataSource = new FeedsDataSource(feedListTypeHash);

            synchronized (taborDatabase) {
                dataSources.add(new WeakReference<>(dataSource));
            }

            return dataSource;
        }

        /**
         * Invalidates each live source and prunes references whose source has been collected.
         */
        public void invalidate() {
            synchronized (taborDatabase) {
                final Iterator<WeakReference<FeedsDataSource>> iterator = dataSources.iterator();

                while (iterator.hasNext()) {
                    final DataSource<Integer, FeedListData> dataSource = iterator.next().get();

                    if (dataSource == null) {
                        iterator.remove();

                        continue;
                    }

                    dataSource.invalidate();
                }
            }
        }
    }

    /**
     * Looks up feedsLists by hash at each load, so it sees whatever list is cached at that moment,
     * or behaves as empty when none is cached.
     */
    private class FeedsDataSource extends PositionalDataSource<FeedListData> {
        private int feedListTypeHash;
        FeedsDataSource(int feedListTypeHash) {
            this.feedListTypeHash = feedListTypeHash;
        }

        /**
         * Returns 0 when no list is cached for the hash.
         */
        private int computeCount() {
            final List<FeedListData> list = feedsLists.get(feedListTypeHash);

            if (list != null) {
                return list.size();
            }

            return 0;
        }

        /**
         * Clamps the range to the list. With size 10, start 8 and count 5, the end is min(13, 10)
         * = 10 and the slice is [8, 10). A start past the end is lowered to the end, giving an
         * empty slice. The slice is copied into a new list, but the FeedListData objects are
         * shared with the cache.
         */
        private List<FeedListData> loadRangeInternal(int startPosition, int loadCount) {
            final List<FeedListData> list = feedsLists.get(feedListTypeHash);

            if (list != null) {
                final int endPosition = Math.min(loadCount + startPosition, list.size());
                return bindMyLikes(new ArrayList<>(list.subList(Math.min(startPosition, endPosition), endPosition)));
            }

            return Collections.emptyList();
        }

        /**
         * Overlays the stored like flags onto the slice's posts. These are the same objects held
         * in feedsLists, so the cache changes too. queryMyLikesData re-enters the taborDatabase
         * monitor already held by the load methods, which Java allows.
         */
        private List<FeedListData> bindMyLikes(List<FeedListData> feedList) {
            final ArrayList<FeedPostData> FeedPostDataList = new ArrayList<>();

            for (int i = 0; i < feedList.size(); i++) {
                FeedPostDataList.add(feedList.get(i).post);
            }

            final List<MyLikes> myLikes = queryMyLikesData(FeedPostDataList);

            for (int i = 0; i < feedList.size(); i++) {
                FeedListData feed = feedList.get(i);

                for (int j = 0; j < myLikes.size(); j++) {
                    MyLikes like = myLikes.get(j);

                    if (feed.post.id == like.postId) {
                        feed.post.isLikedByMe = like.isLikedByMe;
                        feed.post.isDislikedByMe = like.isDislikedByMe;

                        break;
                    }
                }
            }

            return feedList;
        }

        @Override
        public void loadInitial(LoadInitialParams params, LoadInitialCallback<FeedListData> callback) {
            synchronized (taborDatabase) {
                final int requestedStartPosition, requestedLoadSize;
                final int totalCount = computeCount();
                final int position = computeInitialLoadPosition(params, totalCount);

                requestedStartPosition = position;
                requestedLoadSize = computeInitialLoadSize(params, requestedStartPosition, totalCount);

                callback.onResult(loadRangeInternal(requestedStartPosition, requestedLoadSize), requestedStartPosition, totalCount);
            }
        }

        @Override
        public void loadRange(LoadRangeParams params, LoadRangeCallback<FeedListData> callback) {
            synchronized (taborDatabase) {
                callback.onResult(loadRangeInternal(params.startPosition, params.loadSize));
            }
        }
    }
}
