/*
 * Receives a page of a user's gifts and feeds it to the gifts view model. On success the gifts are
 * saved, the authors' profiles are updated with the names and genders sent along, and the page is
 * applied with the server's page and item counts. When a failure is a lost connection, the page is
 * instead rebuilt from stored gift rows and profiles; any other error goes to the view model's
 * error state. Every outcome ends by clearing the view model's and the repository's loading flags.
 */
package ru.dalmenix.search2.repositories

import androidx.collection.LongSparseArray
import app.gifts3.GiftsViewModel.GiftsLoadContinuation
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetUserGiftsCommand
import ru.dalmenix.search2.dao.BaseDao
import ru.dalmenix.search2.data.GiftData
import ru.dalmenix.search2.data.ProfileData

class GetUserGiftsCallback(
    private val owner: StoreRepository,
    private val command: GetUserGiftsCommand,
    private val viewModel: GiftsLoadContinuation,
    private val page: Int
) : CoreTaborClient.BaseCallback() {

    override fun onFailure(error: TaborError) {
        val vm = viewModel.viewModel
        
        // Without a connection the page is rebuilt from gifts already stored locally instead of
        // reporting the error.
        if (error.hasError(TaborError.NO_INTERNET_CONNECTION)) {
            val giftsVm = viewModel.viewModel
            // The page read back is one before nextPage, so with nextPage 3 the rows stored for
            // page 2 are loaded.
            val targetPage = giftsVm.nextPage - 1
            val userId = giftsVm.userId
            
            val storeRepo = giftsVm.storeRepo
            storeRepo.loading.setValue(true)
            
            // Show the gifts stored for this page
            val dao = storeRepo.shopDao
            val gifts = ArrayList<GiftData>()
            
            // The query runs and its cursor is drained and closed while the dao lock is held, so
            // other code synchronizing on that lock cannot interleave.
            synchronized(dao.lock) {
                val cursor = dao.query(
                    "SELECT PAGE, POSITION, GIFT_ID, PROFILE_ID, MSG, PUT_DATE, USER_PROFILE_ID, ANON, DESCRIPTION, URL, PRIV, TITLE, DELETED, VISIBLE, PRICE, ITEM_ID FROM GIFTS WHERE PROFILE_ID = ? AND PAGE = ?",
                    userId.toString(),
                    targetPage.toString()
                )
                while (cursor.moveToNext()) {
                    val gift = GiftData()
                    // Column indexes follow the order of the SELECT list, so reordering it means
                    // renumbering every read below.
                    gift.page = cursor.getInt(0)
                    gift.position = cursor.getInt(1)
                    gift.id = cursor.getLong(2)
                    gift.profileId = cursor.getLong(3)
                    gift.message = cursor.getString(4)
                    gift.putDate = BaseDao.readDateTime(cursor, 5)
                    gift.userProfileId = cursor.getLong(6)
                    // Flag columns count as true only when they hold exactly 1.
                    gift.anonymous = cursor.getInt(7) == 1
                    gift.description = cursor.getString(8)
                    gift.imageUrl = cursor.getString(9)
                    gift.isPrivate = cursor.getInt(10) == 1
                    gift.title = cursor.getString(11)
                    gift.userDeleted = cursor.getInt(12) == 1
                    gift.visible = cursor.getInt(13) == 1
                    gift.price = cursor.getInt(14)
                    gift.shopItemId = cursor.getLong(15)
                    gifts.add(gift)
                }
                cursor.close()
            }
            
            val giftsMap = LongSparseArray<GetUserGiftsCommand.GiftUser>()
            
            for (gift in gifts) {
                // Each author is looked up by userProfileId and keyed by gift id, so a repeated
                // gift id keeps the last author.
                val profileData = storeRepo.profilesDao.getProfile(gift.userProfileId)
                val name = profileData.profileInfo.name
                val gender = profileData.profileInfo.gender
                giftsMap.put(gift.id, GetUserGiftsCommand.GiftUser(profileData.id, name, gender))
            }
            
            vm.applyLoadResult(gifts, giftsMap, targetPage, Int.MAX_VALUE, 0)
        } else {
            vm.errorState.postValue(error)
        }
        
        // These run after either branch, so loading is cleared both offline and on other errors.
        vm.isLoading = false
        vm.loadingState.postValue(false)
        
        owner.loading.setValue(false)
    }

    override fun onSuccess() {
        val profilesDao = owner.profilesDao
        val shopDao = owner.shopDao
        
        // Gifts are saved first so a later failure without a connection can read them back by
        // profile and page.
        shopDao.saveGifts(command.giftDataList)
        
        val profiles = mutableListOf<ProfileData>()
        
        // Gifts without an entry in profilesMap are skipped and update no profile.
        for (i in 0 until command.giftDataList.size) {
            val gift = command.giftDataList[i]
            val user = command.profilesMap[gift.id]
            if (user != null) {
                val profile = profilesDao.getProfile(user.id)
                profile.profileInfo.name = user.userName
                profile.profileInfo.gender = user.gender
                // A profile whose id is 0 is not saved.
                if (profile.id != 0L) {
                    profiles.add(profile)
                }
            }
        }
        
        profilesDao.saveProfiles(profiles)
        
        // Apply the results from command directly
        viewModel.viewModel.applyLoadResult(
            command.giftDataList, 
            // The view model takes the authors keyed by gift id in a LongSparseArray.
            LongSparseArray<GetUserGiftsCommand.GiftUser>().apply {
                // Every author is copied under its gift id, including those whose profile was not
                // saved above.
                for ((giftId, user) in command.profilesMap) put(giftId, user)
            }, 
            page, 
            command.pagesCount, 
            command.count
        )
        
        // Loading flags are cleared only after the page is applied.
        viewModel.viewModel.isLoading = false
        viewModel.viewModel.loadingState.postValue(false)
        owner.loading.setValue(false)
    }
}
