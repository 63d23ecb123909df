/*
 * Builds and runs a profile search form whose rows are SearchParameter objects.
 * appendAllParameters fills the parameter list and its advanced and VIP subsets, and
 * addParameterViews then turns each entry into a view paired with a VIP placeholder. Both steps
 * run in onViewCreated, in that order. State is kept two ways: onPause writes a SearchData through
 * SharedDataService and reloads it on the next view creation, and onSaveInstanceState stores one
 * Bundle per parameter, matched back by list position. For non-VIP owners the age range is held
 * within AGE_RANGE_DISTANCE years of their own age. The search button collects a SearchData and
 * opens the results screen.
 */
package ru.dalmenix.search2.activities.search

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ru.dalmenix.search.R
import ru.dalmenix.search.databinding.FragmentNewSearchBinding
import app.links.ServiceDelegate
import app.links.TimeTrackerStore
import ru.dalmenix.search2.activities.application.ApplicationFragment
import app.application.ToolBarAction
import app.application.ToolBarConfig
import ru.dalmenix.search2.activities.application.ToolbarActionFactory
import ru.dalmenix.search.activities.search.parameters.AgeRangeSearchParameter
import ru.dalmenix.search.activities.search.parameters.CountryCitySearchParameter
import ru.dalmenix.search.activities.search.parameters.GenderSearchParameter
import ru.dalmenix.search.activities.search.parameters.MultiSelectionSpinnerParameter
import ru.dalmenix.search.activities.search.parameters.OrientationParameter
import ru.dalmenix.search.activities.search.parameters.PhotoOnlineSearchParameter
import ru.dalmenix.search.activities.search.parameters.SearchParameter
import ru.dalmenix.search.activities.search.parameters.SelectionSpinnerParameter
import ru.dalmenix.search2.client.CoreTaborClient
import ru.dalmenix.search2.client.commands.GetVipStateCommand
import ru.dalmenix.search2.client.commands.TaborCommand
import ru.dalmenix.search2.client.commands.profiles.GetProfileSearchPositionCommand
import ru.dalmenix.search2.dao.OwnerProfileProvider
import ru.dalmenix.search2.data.ProfileData
import ru.dalmenix.search2.data.SearchData
import ru.dalmenix.structures.enums.Gender
import ru.dalmenix.search2.dialogs.InfoDialogFragment
import ru.dalmenix.search.services.TransitionManager
import ru.dalmenix.search2.utils.OrientationUtils
import ru.dalmenix.search2.utils.utils.SharedDataService

/**
 * Implements the gender listener so that a gender change in the gender parameter is passed on to
 * every parameter in the list.
 */
class SearchMainFragment : ApplicationFragment(), GenderSearchParameter.OnGenderChangedListener {
    // region Dependencies
    private val ownerProfileProvider by ServiceDelegate(OwnerProfileProvider::class.java)
    private val taborClient by ServiceDelegate(CoreTaborClient::class.java)
    /**
     * Used only in onCreate, to make a time tracker group named after this class's simple name.
     */
    private val timeTrackerFactory by ServiceDelegate(TimeTrackerStore::class.java)
    private val sharedDataService by ServiceDelegate(SharedDataService::class.java)
    private val transitionManager by ServiceDelegate(TransitionManager::class.java)

    /**
     * Assigned in onCreate; requestRate reads it from onResume, which always follows onCreate.
     */
    private lateinit var timeTracker: TimeTrackerStore.TimeTrackerGroup
    // endregion

    // region Views
    private val binding: FragmentNewSearchBinding by viewBinding()
    // endregion

    // region Search parameters
    private val advancedParameterSet = HashSet<SearchParameter>()
    /**
     * Every entry here is also in advancedParameterSet, because appendAdvancedVipParameter goes
     * through appendAdvancedParameter.
     */
    private val advancedVipParameterSet = HashSet<SearchParameter>()
    /**
     * List order sets both the order of rows on screen and the index used to match saved Bundles
     * in addParameterViews.
     */
    private val searchParameterList = ArrayList<SearchParameter>()
    /**
     * Filled in addParameterViews with each parameter's own view, which may be null;
     * paramVipViewMap holds the matching placeholder.
     */
    private val paramViewMap = HashMap<SearchParameter, View?>()
    private val paramVipViewMap = HashMap<SearchParameter, View?>()
    /**
     * Both lateinit fields are assigned in appendAllParameters and are read by onViewCreated, the
     * age checks and the click handlers after that call.
     */
    private lateinit var genderSearchParameter: GenderSearchParameter
    private lateinit var ageRangeSearchParameter: AgeRangeSearchParameter
    // endregion

    private var isAdvancedParamsVisible = false

    /**
     * Requires appendAllParameters to have run. For each parameter it attaches persisted
     * SearchData first and the saved Bundle second, so restored instance state wins over the
     * persisted search.
     */
    private fun addParameterViews(savedInstanceState: Bundle?, profileData: ProfileData) {
        val searchData = sharedDataService.loadData(SearchData::class.java)
        if (searchData != null) {
            // Goal ids 7 and 8 are excluded from the saved search
            searchData.goals?.remove(7)
            searchData.goals?.remove(8)
        }
        // Stays null on a first launch, and then only persisted SearchData, if any, seeds the
        // parameters.
        var savedParameterStates: ArrayList<Bundle>? = null
        if (savedInstanceState != null && savedInstanceState.containsKey(SAVED_PARAMETER_STATES)) {
            savedParameterStates = savedInstanceState.getParcelableArrayList(SAVED_PARAMETER_STATES)
        }
        for (i in searchParameterList.indices) {
            val searchParameter = searchParameterList[i]
            var parameterState: Bundle? = null
            // Bundles are matched by position. With 3 saved bundles and 10 parameters, only the
            // first 3 parameters get their state back.
            if (savedParameterStates != null && savedParameterStates.size > i) {
                parameterState = savedParameterStates[i]
            }
            val parameterView = searchParameter.onCreateView(context)
            // Every parameter gets a placeholder, even one whose own view is null, though only
            // non-null views are added to the layout.
            val vipView = createVipView(searchParameter.label())
            paramViewMap[searchParameter] = parameterView
            paramVipViewMap[searchParameter] = vipView
            if (searchData != null) {
                searchParameter.onAttachSearchData(searchData)
                // Pushes the saved gender into each parameter so that gender-dependent choices
                // match the restored search.
                searchParameter.onGenderChanged(searchData.gender)
            }
            if (parameterState != null) {
                searchParameter.onAttachBundle(parameterState)
            }
            if (parameterView != null) {

                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.bottomMargin =
                    resources.getDimension(R.dimen.vertical_margin).toInt()
                // A view can have only one parent in Android, and adding it while it is attached
                // elsewhere throws, so any old parent is detached first.
                val parent = parameterView.parent as ViewGroup?
                parent?.removeView(parameterView)
                // The parameter view and its placeholder go into the same container, one after the
                // other, and exactly one of the two is made visible below.
                if (advancedParameterSet.contains(searchParameter)) {
                    binding.advancedSearchLayout.addView(parameterView, layoutParams)
                    binding.advancedSearchLayout.addView(vipView, layoutParams)
                } else {
                    binding.searchLayout.addView(parameterView, layoutParams)
                    binding.searchLayout.addView(vipView, layoutParams)
                }
                // For a non-VIP owner, "zodiac" (a VIP parameter) is hidden and its placeholder
                // shown. "children" (advanced but not VIP) stays visible. A VIP owner sees every
                // parameter.
                val notVipVisible = profileData.profileInfo.vip || !advancedVipParameterSet.contains(
                    searchParameter
                )
                parameterView.visibility = if (notVipVisible) View.VISIBLE else View.GONE
                vipView.visibility = if (notVipVisible) View.GONE else View.VISIBLE
            }
        }
    }

    private fun appendAdvancedParameter(searchParameter: SearchParameter) {
        searchParameterList.add(searchParameter)
        advancedParameterSet.add(searchParameter)
    }

    private fun appendAdvancedVipParameter(searchParameter: SearchParameter) {
        appendAdvancedParameter(searchParameter)
        advancedVipParameterSet.add(searchParameter)
    }

    /**
     * Clears all collections first, so a recreated view does not duplicate entries. Append order
     * here is display order.
     */
    private fun appendAllParameters(profileData: ProfileData) {
        searchParameterList.clear()
        advancedParameterSet.clear()
        advancedVipParameterSet.clear()
        paramViewMap.clear()
        paramVipViewMap.clear()
        // The gender parameter is always built, because onViewCreated uses it, but it joins the
        // list only when orientation is shown.
        genderSearchParameter = GenderSearchParameter(profileData.profileInfo.gender.opposite())
        ageRangeSearchParameter = AgeRangeSearchParameter(profileData.profileInfo.gender, profileData.profileInfo.age)
        ageRangeSearchParameter.setLookingForGender(profileData.profileInfo.gender.opposite())
        val cityParameter = CountryCitySearchParameter(profileData.profileInfo.country)
        cityParameter.setParentApplicationFragment(this)
        // When the city input takes focus, the view waits 500 ms and then asks for the search
        // button's rectangle to be on screen. The view check skips this if the fragment's view is
        // gone by then.
        cityParameter.setOnCityInputFocus {
            binding.scrollView.postDelayed({
                val view = view
                if (view == null) {
                    return@postDelayed
                }
                val rect = Rect(
                    0, 0,
                    binding.searchProfilesButton.width,
                    binding.searchProfilesButton.height
                )
                binding.searchProfilesButton.requestRectangleOnScreen(rect, false)
            }, 500)
        }
        if (OrientationUtils.shouldShowOrientation()) {
            appendParameter(genderSearchParameter)
        }
        appendParameter(ageRangeSearchParameter)
        appendParameter(cityParameter)
        // The first flag is true only when the owner is female.
        val photoOnlineParameter = PhotoOnlineSearchParameter(
            profileData.profileInfo.gender == Gender.Female,
            true
        )

        appendParameter(photoOnlineParameter)

        if (OrientationUtils.shouldShowOrientation()) {
            val orientationParameter = OrientationParameter("orientation")
            appendAdvancedParameter(orientationParameter)
        }

        appendAdvancedParameter(SelectionSpinnerParameter(R.string.edit_profile_info_children, R.array.profile_info_children_yes_no, "children"))

        appendAdvancedParameter(MultiSelectionSpinnerParameter(R.string.edit_profile_info_goals, R.array.profile_info_goals, "goals"))

        appendAdvancedParameter(MultiSelectionSpinnerParameter(R.string.edit_profile_info_family, R.array.profile_info_family_male, R.array.profile_info_family_female, "family"))

        // The entries from here on are VIP-only. Non-VIP owners see a placeholder in their place.
        appendAdvancedVipParameter(MultiSelectionSpinnerParameter(R.string.edit_profile_info_interests_hint, R.array.profile_info_interests, "interests"))

        appendAdvancedVipParameter(MultiSelectionSpinnerParameter(R.string.edit_profile_info_character_hint, R.array.profile_info_character_info_male, R.array.profile_info_character_info_female, "character"))

        appendAdvancedVipParameter(SelectionSpinnerParameter(R.string.edit_profile_info_zodiac, R.array.profile_info_zodiac, "zodiac"))

        appendAdvancedVipParameter(SelectionSpinnerParameter(R.string.edit_profile_info_body_hint, R.array.profile_info_body, "body"))

        appendAdvancedVipParameter(SelectionSpinnerParameter(R.string.edit_profile_info_housing_hint, R.array.profile_info_housing, "housing"))

        appendAdvancedVipParameter(SelectionSpinnerParameter(R.string.edit_profile_info_transport_hint, R.array.profile_info_transport, "transport"))

        appendAdvancedVipParameter(SelectionSpinnerParameter(R.string.edit_profile_info_education_hint, R.array.profile_info_education, "education"))

        appendAdvancedVipParameter(SelectionSpinnerParameter(R.string.edit_profile_info_finance_hint, R.array.profile_info_finance, "finance"))

        appendAdvancedVipParameter(MultiSelectionSpinnerParameter(R.string.edit_search_profile_info_partner_pri, R.array.profile_info_partner_pri, "partnerPri"))
    }

    private fun appendParameter(searchParameter: SearchParameter) {
        searchParameterList.add(searchParameter)
    }

    /**
     * Returns true for VIP owners, or when both ends lie within AGE_RANGE_DISTANCE of the owner's
     * age. With age 30 the allowed span is 20..40, so 22..45 fails: the seek bar is disabled, the
     * dialog opens, and false is returned. This also runs from the seek bar's change listener.
     */
    private fun checkAgeRange(profileData: ProfileData, ageRange: IntRange): Boolean {
        if (profileData.profileInfo.vip) {
            return true
        }
        if (ageRange.first >= profileData.profileInfo.age - AGE_RANGE_DISTANCE && ageRange.last <= profileData.profileInfo.age + AGE_RANGE_DISTANCE) {
            return true
        }
        ageRangeSearchParameter.doubleSeekBar.isEnabled = false
        showAgeRangeVipDialog(profileData, ageRange)
        return false
    }

    private fun createToolBarActions(): MutableList<ToolBarAction> {
        return mutableListOf(
            ToolbarActionFactory(this).messages()
        )
    }

    /**
     * A label of 0 means no label text, and the label view is hidden. A tap opens the VIP screen
     * only while the fragment is attached to an activity.
     */
    private fun createVipView(label: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.vip_search_parameter, null)
        val labelView = view.findViewById<TextView>(R.id.labelView)
        if (label != 0) {
            labelView.text = getString(label) + ":"
            labelView.visibility = View.VISIBLE
        } else {
            labelView.visibility = View.GONE
        }
        view.setOnClickListener {
            val application = activity
            if (application != null) {
                transitionManager.openVip(application, false)
            }
        }
        return view
    }

    /**
     * Clamps each end that falls outside the allowed span and does nothing for VIP owners. With
     * age 30 and a range of 18..45, start becomes 20 and stop becomes 40. An end that is already
     * inside is left as it is.
     */
    private fun fixAgeRange(profileData: ProfileData, ageRange: IntRange, animated: Boolean) {
        if (profileData.profileInfo.vip) {
            return
        }
        if (ageRange.first < profileData.profileInfo.age - AGE_RANGE_DISTANCE) {
            if (animated) {
                ageRangeSearchParameter.doubleSeekBar.setAnimatedStart(profileData.profileInfo.age - AGE_RANGE_DISTANCE)
            } else {
                ageRangeSearchParameter.doubleSeekBar.start = profileData.profileInfo.age - AGE_RANGE_DISTANCE
            }
        }
        if (ageRange.last > profileData.profileInfo.age + AGE_RANGE_DISTANCE) {
            if (animated) {
                ageRangeSearchParameter.doubleSeekBar.setAnimatedStop(profileData.profileInfo.age + AGE_RANGE_DISTANCE)
            } else {
                ageRangeSearchParameter.doubleSeekBar.stop = profileData.profileInfo.age + AGE_RANGE_DISTANCE
            }
        }
    }

    /**
     * The advanced section is shown first, so requestForVip passes its visibility check and
     * fetches the VIP state.
     */
    private fun onAdvancedSearchClicked() {
        showAdvancedParams()
        requestForVip()
    }

    private fun onSearchProfileByIdClicked() {
        transitionManager.openSearchById(requireActivity())
    }

    /**
     * If the age check fails, the search stops and the dialog takes over. The user must press
     * search again after the range is clamped.
     */
    private fun onSearchProfileClicked() {
        val start = ageRangeSearchParameter.doubleSeekBar.start
        val stop = ageRangeSearchParameter.doubleSeekBar.stop
        val ageRange = IntRange(start, stop)
        if (!checkAgeRange(ownerProfileData(), ageRange)) {
            return
        }
        val searchData = retrieveSearchData()
        transitionManager.openSearchResults(requireActivity(), searchData)
    }

    /**
     * The loop covers only VIP parameters, so notVipVisible always comes down to the vip argument.
     */
    private fun onVipStateChanged(vip: Boolean) {
        for (searchParameter in advancedVipParameterSet) {
            val notVipVisible =
                vip || !advancedVipParameterSet.contains(searchParameter)
            val parameterView = paramViewMap[searchParameter]!!
            val vipParameterView = paramVipViewMap[searchParameter]!!
            parameterView.visibility = if (notVipVisible) View.VISIBLE else View.GONE
            vipParameterView.visibility = if (notVipVisible) View.GONE else View.VISIBLE
        }
    }

    private fun ownerProfileData(): ProfileData {
        return ownerProfileProvider.ownerProfile
    }

    private fun requestCommand(command: TaborCommand, callback: CoreTaborClient.DefaultCallback) {
        taborClient.request(this, command, callback)
    }

    /**
     * The VIP state is fetched only while advanced parameters are shown, since it affects only
     * those rows.
     */
    private fun requestForVip() {
        if (!isAdvancedParamsVisible) {
            return
        }
        // The command object is handed to the callback, which reads isVip from it on success.
        val command = GetVipStateCommand(ownerProfileData().id)
        requestCommand(command, VipStateRefreshOnSuccessCallback(command))
    }

    /**
     * Throttled by the tag: within ten minutes of the last recorded time nothing is sent. The time
     * is recorded before the request, so a failed request still counts.
     */
    private fun requestRate() {
        if (timeTracker.isRecent(SEARCH_POSITION_DELTA_INTERVAL.toLong(), SEARCH_POSITION_DELTA_TAG)) {
            return
        }
        timeTracker.recordTime(SEARCH_POSITION_DELTA_TAG)
        requestCommand(
            GetProfileSearchPositionCommand(),
            object : CoreTaborClient.DefaultCallback() {
                override fun onSuccess() {
                    setupRateView(ownerProfileData())
                }
            })
    }

    /**
     * Advanced parameters add data only once the advanced section is shown. When orientation is
     * hidden, gender is set to the opposite of the owner's, overriding whatever the parameters
     * wrote.
     */
    private fun retrieveSearchData(): SearchData {
        val searchData = SearchData()
        for (searchParameter in searchParameterList) {
            if (!isAdvancedParamsVisible && advancedParameterSet.contains(searchParameter)) {
                continue
            }
            searchParameter.prepareSearchData(searchData)
        }
        if (!OrientationUtils.shouldShowOrientation()) {
            searchData.gender = ownerProfileData().profileInfo.gender.opposite()
        }
        return searchData
    }

    private fun setupButtonsListeners() {
        binding.advancedSearch.setOnClickListener { onAdvancedSearchClicked() }
        binding.searchProfilesButton.setOnClickListener { onSearchProfileClicked() }
        binding.searchProfileByIdView.setOnClickListener { onSearchProfileByIdClicked() }
    }

    /**
     * Can be called from a network callback after the view is destroyed, and the view check keeps
     * the binding from being touched then.
     */
    private fun setupRateView(profileData: ProfileData) {
        if (view == null) {
            return
        }
        binding.profileRateView.setProfileData(profileData)
        // The rate view is shown only when the owner's profile does not report a high rate.
        binding.profileRateView.visibility = if (profileData.profileInfo.highRate()) View.GONE else View.VISIBLE
        binding.profileRateView.setOnProfileUpListener { transitionManager.openProfileUp(requireActivity()) }
    }

    private fun showAdvancedParams() {
        binding.advancedSearch.visibility = View.GONE
        isAdvancedParamsVisible = true
        binding.advancedSearchLayout.visibility = View.VISIBLE
    }

    /**
     * Needs a context to show the dialog. Both outcomes re-enable the seek bar and clamp the
     * range. Done clamps it at once, and close clamps it with animation.
     */
    private fun showAgeRangeVipDialog(profileData: ProfileData, ageRange: IntRange) {
        if (context == null) {
            return
        }

        val infoDialogFragment = InfoDialogFragment.newInstance(InfoDialogFragment.Type.VIP_SEARCH)
        infoDialogFragment.setOnDone {
            ageRangeSearchParameter.doubleSeekBar.isEnabled = true
            fixAgeRange(profileData, ageRange, false)
        }
        infoDialogFragment.setOnClose {
            ageRangeSearchParameter.doubleSeekBar.isEnabled = true
            fixAgeRange(profileData, ageRange, true)
        }
        infoDialogFragment.show(parentFragmentManager, null)
    }

    companion object {
        private const val SAVED_PARAMETER_STATES = "SAVED_PARAMETER_STATES"
        /**
         * 1000 * 60 * 10 ms is 600000 ms, ten minutes, the minimum gap between search position
         * requests.
         */
        private const val SEARCH_POSITION_DELTA_INTERVAL = 1000 * 60 * 10
        private const val SEARCH_POSITION_DELTA_TAG = "SEARCH_POSITION_DELTA_TAG"
        /**
         * Holds whether the advanced section was open, restored in onViewCreated.
         */
        private const val SHOW_ADVANCED_ARG = "SHOW_ADVANCED_ARG"
        /**
         * Years allowed on each side of the owner's age for non-VIP searches.
         */
        const val AGE_RANGE_DISTANCE = 10
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timeTracker = timeTrackerFactory.createGroup(SearchMainFragment::class.java.simpleName)
    }

    @SuppressLint("InflateParams")
    override fun onCreateToolBarContent(layoutInflater: LayoutInflater): ToolBarConfig {
        val searchView = layoutInflater.inflate(R.layout.toolbar2_text, null) as TextView
        searchView.setText(R.string.searchTitle)
        return ToolBarConfig(searchView, createToolBarActions())
    }

    /**
     * Inflates the layout without attaching it; the container is used only for layout parameters.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return LayoutInflater.from(context).inflate(R.layout.fragment_new_search, container, false)
    }

    /**
     * Sends the new gender to every parameter, the gender parameter included.
     */
    override fun onGenderChanged(genderSearchParameter: GenderSearchParameter, gender: Gender) {
        for (searchParameter in searchParameterList) {
            searchParameter.onGenderChanged(gender)
        }
    }

    /**
     * Unregisters this fragment's client callbacks, then saves every parameter, advanced ones
     * included even if hidden. That differs from retrieveSearchData, which skips hidden advanced
     * parameters. The saved data is reloaded by addParameterViews.
     */
    override fun onPause() {
        taborClient.unregisterCallbacks(this)
        val searchData = SearchData()
        for (searchParameter in searchParameterList) {
            searchParameter.onPause()
            searchParameter.prepareSearchData(searchData)
        }
        sharedDataService.saveData(SearchData::class.java, searchData)
        super.onPause()
    }

    /**
     * Refreshes the rate view from the cached profile, then re-requests VIP state and search
     * position. The position request is throttled.
     */
    override fun onResume() {
        super.onResume()
        for (searchParameter in searchParameterList) {
            searchParameter.onResume()
        }
        setupRateView(ownerProfileData())
        requestForVip()
        requestRate()
    }

    /**
     * One Bundle per parameter, in list order. Reordering or adding appends in appendAllParameters
     * shifts which saved state each parameter gets.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val bundleList = ArrayList<Bundle>()
        for (searchParameter in searchParameterList) {
            val bundle = Bundle()
            searchParameter.prepareBundle(bundle)
            bundleList.add(bundle)
        }
        outState.putParcelableArrayList(SAVED_PARAMETER_STATES, bundleList)
        outState.putBoolean(SHOW_ADVANCED_ARG, isAdvancedParamsVisible)
    }

    /**
     * Parameters must be built before their views are added. The age range is clamped after
     * persisted and saved state are applied, so restored values are held to the non-VIP limit
     * without a dialog.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupButtonsListeners()
        val profileData = ownerProfileData()
        setupRateView(profileData)
        appendAllParameters(profileData)
        addParameterViews(savedInstanceState, profileData)
        val ageRangeStart = ageRangeSearchParameter.doubleSeekBar.start
        val ageRangeStop = ageRangeSearchParameter.doubleSeekBar.stop
        fixAgeRange(profileData, IntRange(ageRangeStart, ageRangeStop), false)
        // The listener is registered before the first notification, so this fragment receives the
        // starting gender too.
        genderSearchParameter.addOnGenderChangedListener(this)
        if (OrientationUtils.shouldShowOrientation()) {
            genderSearchParameter.notifyChangedGender(genderSearchParameter.gender())
        } else {
            // With orientation hidden, the gender parameter is not in the list, so the opposite of
            // the owner's gender is sent instead.
            genderSearchParameter.notifyChangedGender(profileData.profileInfo.gender.opposite())
        }
        // The change listener is attached only after the initial clamp.
        ageRangeSearchParameter.doubleSeekBar.setOnChangeListener { start, stop -> checkAgeRange(profileData, IntRange(start, stop)) }
        // Restores the open advanced section. The VIP state is then fetched by requestForVip in
        // onResume.
        if (savedInstanceState != null && savedInstanceState.containsKey(SHOW_ADVANCED_ARG)) {
            if (savedInstanceState.getBoolean(SHOW_ADVANCED_ARG)) {
                showAdvancedParams()
            }
        }
    }

    /**
     * Keeps the command so that its VIP flag can be read once the request succeeds.
     */
    private inner class VipStateRefreshOnSuccessCallback(private val command: GetVipStateCommand) : CoreTaborClient.DefaultCallback() {
        override fun onSuccess() {
            onVipStateChanged(command.isVip)
        }
    }
}
