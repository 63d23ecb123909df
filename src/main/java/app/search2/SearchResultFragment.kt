/*
 * Shows search results as a paged list of profile rows, with native ads placed by the base list
 * class. Its view model is created lazily through the fragment's store and a deferred factory. A
 * tap opens the profile unless the viewer is not VIP, has no avatar, and the profile has one. In
 * that case it records a metric and puts a dialog in the view model state offering a photo action
 * or the extra action. Each row's text joins the name with a sentence built from the profile's
 * sought gender and age range.
 */
package app.search2

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.map
import kotlinx.coroutines.flow.map
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModel
import app.ads.NativeAdsListFragment
import app.clouds.subscribe.PhotosActionRunner
import app.compose.state.drawHalfDivider
import app.compose2.OptionalPanel
import app.links.ServiceDelegate
import app.profile.view.profileOverlay
import app.ui.actions.DeferredInit
import app.ui.content2.DataItemContent
import app.vo.ProfileVO
import dialog.DialogData2
import ru.dalmenix.search2.presentation.ui.DialogType
import photoviewer3.DispatchAction
import ru.dalmenix.search2.common.FragmentProvider
import ru.dalmenix.search2.features.ads.NativeAdsRepository
import ru.dalmenix.search2.common.FunctionViewModelFactory
import ru.dalmenix.search2.common.ViewModelStoreFunction
import ru.dalmenix.structures.enums.Gender
import account.TransitionManager
import ru.dalmenix.search2.utils.MetricaRepository

class SearchResultFragment : NativeAdsListFragment<ProfileVO>() {
    init {
        // An ad follows every seventh profile.
        navItem = NativeAdsRepository.AdsListConfig(NativeAdsRepository.UnitType.Search, NativeAdsRepository.SizeType.Medium, 7, 7)
    }

    private val transitionManager by ServiceDelegate(TransitionManager::class.java)
    private val metricaRepository by ServiceDelegate(MetricaRepository::class.java)

    /**
     * Created on first access; the factory casts whatever the deferred initializer returns to
     * ViewModel.
     */
    internal val searchViewModel: SearchResultListViewModel by createViewModelLazy(
        SearchResultListViewModel::class,
        ViewModelStoreFunction(FragmentProvider(this)),
        factoryProducer = { FunctionViewModelFactory { DeferredInit(6, this).invoke() as ViewModel } }
    )

    @Composable
    override fun renderPlaceholder() {
        // The pager's rows are the profiles the search paging source loads.
        val profiles = remember(searchViewModel) {
            // Remembered per view model, so recomposition reuses one flow instead of restarting
            // collection; each paged item is cast to a profile.
            searchViewModel.itemsFlow.map { page -> page.map { it as ProfileVO } }
        }.collectAsLazyPagingItems()
        // The list is drawn inside the panel shown for this view model, with an image, title and
        // text to show when no profiles load.
        OptionalPanel.showPanel(searchViewModel) {
            pagingListComposable(
                profiles,
                EmptyData(
                    imageId = mint.dating.R.drawable.pic_spread_arms,
                    titleId = mint.dating.R.string.search_list_empty_title,
                    messageId = mint.dating.R.string.search_list_empty_text,
                )
            )
        }
    }

    @Composable
    override fun listItem(index: Int, data: ProfileVO) {
        // The click handler is rebuilt only when the profile id changes.
        profileOverlay(data, onClick = remember(data.id) {
            {
                // The dialog appears only when all three checks fail. A non-VIP viewer without an
                // avatar who taps a profile with an avatarUrl gets the dialog, but the same viewer
                // tapping a profile without one opens it.
                val canOpen = searchViewModel.vip || searchViewModel.hasAvatar || data.avatarUrl == null

                if (!canOpen) {
                    // The popup metric is recorded before the dialog state is set.
                    metricaRepository.photosSearchPopup()

                    // Each choice closes the dialog before it acts.
                    searchViewModel.setState(DialogData2(
                        title = getString(mint.dating.R.string.require_photo_for_open_profile_title),
                        message = getString(mint.dating.R.string.require_photo_for_open_profile_message),
                        type = DialogType.PRIMARY,
                        pictureId = data.avatarUrl,
                        closeAction = { searchViewModel.setState(null) },
                        doneLabel = getString(mint.dating.R.string.photo_add_dialog_done_label),
                        doneAction = {
                            searchViewModel.setState(null)
                            PhotosActionRunner(2, this)()
                        },
                        extLabel = getString(mint.dating.R.string.base_buy_vip),
                        extAction = {
                            searchViewModel.setState(null)
                            DispatchAction(4, this)()
                        }
                    ))
                } else {
                    transitionManager.openProfileInfo(requireActivity(), data.id, true)
                }
            }
        }) {
            // Recomputed only when the profile changes, and it stays empty when the sought gender
            // is Unknown.
            val lookForString = remember(data) {
                var result = ""

                val gender = data.lookForGender
                val startAge = data.lookForAgeStart
                val stopAge = data.lookForAgeStop

                if (gender != Gender.Unknown) {
                    val maleAge = resources.getInteger(mint.dating.R.integer.gender_male_old_age)
                    val femaleAge = resources.getInteger(mint.dating.R.integer.gender_female_old_age)

                    val isOld: Boolean

                    if (gender == Gender.Male) {
                        // An age of 0 means that bound is unset, so with no start the stop age
                        // decides. Start 0 with a stop at or above the threshold picks the older
                        // wording, while a set start below the threshold never does, whatever the
                        // stop. Any gender other than Male uses the female threshold and strings.
                        isOld = (startAge != 0 && startAge >= maleAge) || (startAge == 0 && stopAge >= maleAge)
                    } else {
                        isOld = (startAge != 0 && startAge >= femaleAge) || (startAge == 0 && stopAge >= femaleAge)
                    }

                    @StringRes var lookForId: Int

                    if (gender == Gender.Male) {
                        lookForId = if (isOld) mint.dating.R.string.searchLookForMaleGenderOld else mint.dating.R.string.searchLookForMaleGender
                    } else {
                        lookForId = if (isOld) mint.dating.R.string.searchLookForFemaleGenderOld else mint.dating.R.string.searchLookForFemaleGender
                    }

                    val lookForGenderString = getString(lookForId)

                    // Exactly one of the four zero checks matches. Ages 25 and 25 give the
                    // equal-age text, 25 and 30 the range, 0 and 30 the upper age only, 25 and 0
                    // the lower age only, and 0 and 0 the gender alone.
                    if (startAge != 0 && stopAge != 0) {
                        if (startAge == stopAge) {
                            result = String.format(getString(mint.dating.R.string.searchLookForEqAge), lookForGenderString, startAge)
                        } else {
                            result = String.format(getString(mint.dating.R.string.searchLookForStartStopAge), lookForGenderString, startAge, stopAge)
                        }
                    }
                    if (startAge == 0 && stopAge != 0) {
                        result = String.format(getString(mint.dating.R.string.searchLookForStopAge), lookForGenderString, stopAge)
                    }
                    if (startAge != 0 && stopAge == 0) {
                        result = String.format(getString(mint.dating.R.string.searchLookForStartAge), lookForGenderString, startAge)
                    }
                    if (startAge == 0 && stopAge == 0) {
                        result = String.format(getString(mint.dating.R.string.searchLookForNoAge), lookForGenderString)
                    }

                }

                result
            }

            // The row names the user above what they look for, as the older search row did.
            DataItemContent(data, listOf(data.name, lookForString).filter { it.isNotEmpty() }.joinToString("\n"), data.marked)
        }

        // Drawn after every row, outside the overlay's clickable content.
        drawHalfDivider()
    }

}
