/*
 * Handles the result of a user gift request for a gift screen. On success it passes the first
 * returned gift and its user to the holder's view model. On error 1000 it reads the gift from the
 * local GIFTS table and the giver's profile from the profile DAO instead. Any other error is
 * posted to the error state. The loading state is cleared on both failure paths.
 */
package ru.dalmenix.search2.repositories

import app.gifts2.ViewModelHolder
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.api.TaborError
import ru.dalmenix.search2.commands.GetUserGiftsCommand
import ru.dalmenix.search2.dao.BaseDao
import ru.dalmenix.search2.data.GiftData

class UserGiftsCallback(
    val viewModel: StoreRepository,
    val command: GetUserGiftsCommand,
    val holder: ViewModelHolder
) : CoreTaborClient.BaseCallback() {
    override fun onFailure(error: TaborError) {
        if (error.hasError(1000)) {
            // Error 1000: show the gift stored in the local database
            val giftViewModel = holder.viewModel
            val repository = giftViewModel.repository
            val profileId = giftViewModel.profileId
            val giftId = giftViewModel.giftId
            repository.loading.value = true
            val giftDao = repository.giftDao
            // Locks on the gift DAO's database object while the cursor is open.
            val data = synchronized(giftDao.database) {
                val cursor = giftDao.query(
                    "SELECT PAGE, POSITION, GIFT_ID, PROFILE_ID, MSG, PUT_DATE, USER_PROFILE_ID, ANON, DESCRIPTION, URL, PRIV, TITLE, DELETED, VISIBLE, PRICE, ITEM_ID FROM GIFTS WHERE PROFILE_ID = ? AND GIFT_ID = ?",
                    profileId.toString(), giftId.toString()
                )
                val gift = GiftData()
                // Every matching row overwrites the same GiftData, so the last row wins.
                while (cursor.moveToNext()) {
                    gift.page = cursor.getInt(0)
                    gift.position = cursor.getInt(1)
                    gift.id = cursor.getLong(2)
                    gift.profileId = cursor.getLong(3)
                    gift.message = cursor.getString(4)
                    gift.putDate = BaseDao.getDate(cursor, 5)
                    gift.userProfileId = cursor.getLong(6)
                    // Flag columns are stored as integers, and only 1 counts as true.
                    gift.anonymous = cursor.getInt(7) == 1
                    gift.description = cursor.getString(8)
                    gift.imageUrl = cursor.getString(9)
                    gift.isPrivate = cursor.getInt(10) == 1
                    gift.title = cursor.getString(11)
                    gift.userDeleted = cursor.getInt(12) == 1
                    gift.visible = cursor.getInt(13) == 1
                    gift.price = cursor.getInt(14)
                    gift.shopItemId = cursor.getInt(15)
                }
                // The cursor is closed by hand after the loop; an exception while reading would
                // skip this.
                cursor.close()
                gift
            }
            // Looks up the profile by the userProfileId read from the row, and builds the GiftUser
            // from it.
            val profile = repository.profileDao.getProfileData(data.userProfileId)
            giftViewModel.setData(
                data,
                GetUserGiftsCommand.GiftUser(profile.id, profile.profileInfo.name, profile.profileInfo.gender)
            )
        } else {
            holder.viewModel.errorState.postValue(error)
        }
        // Posted after either failure branch, so the screen always leaves its loading state.
        holder.viewModel.loadingState.postValue(false)
        viewModel.loading.value = false
    }

    override fun onSuccess() {
        viewModel.loading.value = false
        val data = command.giftDataList.firstOrNull()
        // The user is looked up by the first gift's id. With an empty gift list, data is null and
        // is passed on as null.
        val user = command.profilesMap[data?.id]
        holder.viewModel.setData(data, user)
        holder.viewModel.loadingState.postValue(false)
    }
}
