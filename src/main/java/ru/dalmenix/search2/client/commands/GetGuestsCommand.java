/*
 * Loads one page of the incoming or outgoing guest list from /guests and syncs it into local
 * storage. makeRequest sends the one-based page, the page size and the list type. parseResponse
 * reads page_count, builds a ProfileData and a GuestData for each user, saves the profiles, and
 * then replaces the stored guests for that page and list type. The DAOs and the image loader are
 * fetched from ServiceLocator when the command is created. Results are read back through getList
 * and getPagesCount after parsing.
 */
package ru.dalmenix.search2.client.commands;

import java.util.ArrayList;
import java.util.List;

import ru.dalmenix.client.api.TaborHttpRequest;
import ru.dalmenix.search2.client.api.TaborHttpResponse;
import ru.dalmenix.search2.client.image_loader.ImageLoader;
import ru.dalmenix.search2.dao.ContactsRepository;
import ru.dalmenix.search2.dao.ProfileDao;
import ru.dalmenix.search2.dao.BaseDao;
import ru.dalmenix.search2.dao.CounterRepository;
import ru.dalmenix.search2.data.GuestData;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.search2.data.enums.CounterType;
import ru.dalmenix.search2.data.enums.GuestListType;
import ru.dalmenix.search2.repositories.EmojiRepository;
import org.quanotro.utils.ServiceLocator;
import org.quanotro.utils.safejson.SafeJsonArray;
import org.quanotro.utils.safejson.SafeJsonObject;

public class GetGuestsCommand implements TaborPaginationCommand<GuestData> {
    private final ImageLoader imageLoader = (ImageLoader) ServiceLocator.getService(ImageLoader.class);
    private final ProfileDao profilesDao = (ProfileDao) ServiceLocator.getService(ProfileDao.class);
    private final ContactsRepository guestDataRepository = (ContactsRepository) ServiceLocator.getService(ContactsRepository.class);
    private final CounterRepository countersRepository = (CounterRepository) ServiceLocator.getService(CounterRepository.class);

    /**
     * Page size, sent as the limit parameter.
     */
    public static final int ITEMS_PER_PAGE = 15;
    private final GuestListType listType;
    /**
     * Filled from page_count by parseResponse, and 0 until then.
     */
    private int pagesCount;
    /**
     * Zero-based page index. It is stored with each guest and sent as index + 1.
     */
    private final int requestPage;
    private final List<GuestData> guestDataList = new ArrayList<>();

    public GetGuestsCommand(int requestPage, GuestListType listType) {
        this.listType = listType;
        this.requestPage = requestPage;
    }

    /**
     * Only In and Out are accepted. Any other list type makes makeRequest throw a
     * RuntimeException.
     */
    private String listTypeToParameter() {
        switch (listType) {
            case In:
                return "in";
            case Out:
                return "out";
            default:
                throw new RuntimeException("Invalid list type " + listType.name());
        }
    }

    /**
     * Builds the guest entry with a ProfileData that holds only the id. parseResponse then
     * replaces it with the full profile built by parseProfileData.
     */
    private GuestData parseGuestData(SafeJsonObject guestja) {
        SafeJsonObjectExtended guest = new SafeJsonObjectExtended(guestja);
        GuestData guestData = new GuestData();
        ProfileData userData = new ProfileData(guestja.getLong("id"));
        guestData.profileData = userData;
        guestData.guestTime = guest.dateTime("guest_date_time");
        guestData.invisible = guestja.getBoolean("guest_invisible");
        guestData.listType = listType;
        return guestData;
    }


    /**
     * Starts from the profile the DAO returns for the id and overwrites its display fields with
     * the values from this list item. It also queues the small avatar into the image cache.
     */
    private ProfileData parseProfileData(SafeJsonObject guestja) {
        SafeJsonObjectExtended guest = new SafeJsonObjectExtended(guestja);

        long id = guestja.getLong("id");
        ProfileData userData = profilesDao.getProfile(id);
        userData.profileInfo.name = guestja.getString("username");
        userData.profileInfo.avatar = guest.avatar("avatar_url");
        userData.profileInfo.gender = guest.gender("sex");
        userData.profileInfo.city = guestja.getString("city");
        userData.profileInfo.country = guest.country("country_id");
        userData.profileInfo.age = guestja.getInteger("age");
        // marked is true only for "yes" in any letter case. Any other string gives false.
        userData.profileInfo.marked = guestja.getString("marked").equalsIgnoreCase("yes");
        userData.profileInfo.vip = guestja.getBoolean("vip");
        userData.profileInfo.onlineStatus = guest.onlineStatus("online_status");
        userData.profileInfo.status = EmojiRepository.parseStatus(guestja.getString("user_status"));
        userData.profileInfo.lastVisitTime = guest.dateTime("last_visit_time");

        imageLoader.loadImageToCache(userData.profileInfo.avatar.toSmall());

        return userData;
    }

    @Override
    public List<GuestData> getList() {
        return guestDataList;
    }

    @Override
    public int getPagesCount() {
        return pagesCount;
    }

    public GuestListType listType() {
        return listType;
    }

    @Override
    public TaborHttpRequest makeRequest() {
        TaborHttpRequest request = new TaborHttpRequest();
        request.setPath("/guests");
        request.setCacheEnabled(false);
        // The server page is one-based, so requestPage 0 is sent as page=1.
        request.setQueryParameter("page", String.valueOf(requestPage + 1));
        request.setQueryParameter("limit", String.valueOf(ITEMS_PER_PAGE));
        request.setQueryParameter("list_type", listTypeToParameter());
        return request;
    }

    @Override
    public void parseResponse(TaborHttpResponse response) {
        final String responseString = new String(response.getBody());
        SafeJsonObject json = new SafeJsonObject(responseString);
        // page
        pagesCount = json.getInteger("page_count");

        List<ProfileData> items = new ArrayList<>();
        SafeJsonArray usersArray = json.getJsonArray("users");
        for (int i = 0; i < usersArray.length(); i++) {
            SafeJsonObject item = usersArray.getJsonObject(i);

            // user
            ProfileData userData = parseProfileData(item);
            // Profiles are collected so they can be saved in a single saveProfiles call after the
            // loop.
            items.add(userData);

            // guest
            GuestData guestData = parseGuestData(item);
            guestData.profileData = userData;
            // Each guest records its zero-based page and its index in the response. For example,
            // the third user on page 2 gets page 2 and position 2.
            guestData.page = requestPage;
            guestData.position = i;
            // The list is not cleared here, so parsing a second response appends to the entries
            // already present.
            guestDataList.add(guestData);
        }

        profilesDao.saveProfiles(items);

        // replace the stored guests of this page and list type
        synchronized (guestDataRepository.database) {
            // Stored rows for this page and list type are deleted before the new ones are
            // inserted, so the page ends up matching the response. The list type is stored as its
            // enum ordinal, so reordering GuestListType changes which rows match.
            BaseDao.Transaction connection = guestDataRepository.beginTransaction();
            connection.execute("DELETE FROM GUESTS WHERE PAGE = ? AND LIST_TYPE = ?", String.valueOf(requestPage),
                    String.valueOf(listType.ordinal()));
            connection.close();
        }
        synchronized (guestDataRepository.database) {
            BaseDao.Transaction connection = guestDataRepository.beginTransaction();
            // The insert runs in a second transaction, again holding the lock on the shared
            // database object.
            ContactsRepository.insertGuests(connection, guestDataList);
            connection.close();
        }

        // Only loading the first page of the incoming list resets the GuestCount counter to 0.
        if (requestPage == 0 && listType == GuestListType.In)
            countersRepository.setCounter(CounterType.GuestCount, 0);
    }
}
