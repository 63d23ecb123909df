/*
 * Builds the scrolling list of cards for a user profile screen. MainCardsList reads the view
 * model's UiState and builds a ProfileFormState from the profile info on the IO dispatcher. That
 * build also produces a completeness score and the flag that decides whether the about block
 * shows. Both results go to mainCards inside a LazyColumn, along with a native ad. Separate
 * effects tell the caller when the top bar should appear during scrolling, and reveal the cards
 * only once the profile, form state, usage sessions and email flag are all ready.
 * buildTransitionSpec gives list items a shared 250 ms fade and placement animation.
 */
package app.expand

import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.unit.dp
import androidx.fragment.app.u_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ads.nativead.NativeAdItem
import app.ads.nativead.NavItem
import app.userprofile.ProfileActionsFragment
import ru.dalmenix.search2.activities.userprofile.UserProfileViewModel
import app.profile.ProfileFieldItem
import app.form.ProfileFieldType
import app.profile.ProfileInfoVO
import app.profile.ProfileFieldGroups
import app.profile.ProfileFieldSections
import app.profile.ProfileAboutSection
import app.profile.ProfileFormState
import app.profile.AboutChangeListener
import app.profile.aboutFieldItems
import app.profile.additionalFieldItems
import app.profile.characterValues
import app.profile.displayText
import app.profile.editAction
import app.profile.goalValues
import app.profile.infoFieldItems
import app.profile.interestValues
import app.profile.lookingForItem
import app.profile.mainFieldItems
import app.profile.partnerValues
import app.profile.priorityValues
import app.util.allTextsEmpty
import app.vo.ProfileVO
import mint.dating.R

@Composable
fun MainCardsList(
	state: UserProfileViewModel.UiState,
	profile: ProfileVO,
	fragmentManager: u_2?,
	navItem: NavItem?,
	scrollState: LazyListState,
	onTopbarChange: (shown: Boolean) -> Unit,
	onUpdate: (ProfileInfoVO) -> Unit,
	onEdit: (ProfileFieldType) -> Unit,
	onAction: (UserProfileViewModel.UserProfileAction) -> Unit,
	onNavigate: (action: ProfileActionsFragment.Action) -> Unit
) {
	val density = LocalDensity.current
	// Toolbar height in pixels is 80dp plus the status bar inset. At density 2 with a 24px inset
	// it is 160 + 24 = 184, and that is the scroll offset past which the top bar shows.
	val toolbar = with(density) { 80.dp.roundToPx() } + WindowInsets.statusBars.getTop(density)
	val banner = with(density) { 56.dp.roundToPx() } + WindowInsets.statusBars.getTop(density)
	// Used as a negative offset in scrollToItem, so the target card stops below the 56dp banner
	// plus a 4dp gap instead of under it.
	val bannerWithMargin = with(density) { 4.dp.roundToPx() } + banner
	
	// derivedStateOf makes readers recompose only when the boolean flips, not on every scrolled
	// pixel. Keying on scrollState and toolbar rebuilds it when either changes.
	val showTopbar = remember(scrollState, toolbar) {
		derivedStateOf {
			scrollState.firstVisibleItemIndex > 0 ||
					scrollState.firstVisibleItemScrollOffset > toolbar
		}
	}
	
	// Keyed by the boolean, so the callback fires once for the initial value and then once per
	// change.
	LaunchedEffect(showTopbar.value) {
		onTopbarChange(showTopbar.value)
	}
	
	val showItems = remember { mutableStateOf(false) }
	
	val info = state.profileInfo
	val usageSessionsInfo = state.usageSessions
	val email = state.hasEmail
	// Stays null until the background build below finishes, and mainCards receives null until
	// then.
	var fields by remember { mutableStateOf<ProfileFormState?>(null) }
	
	val showAbout = remember { mutableStateOf(false) }
	
	if (info != null) {
		val resources = LocalResources.current
		// A new info or Resources restarts this effect, which cancels any build still running and
		// starts a fresh one.
		LaunchedEffect(resources, info) {
			launch(
				Dispatchers.IO
			) {
				val context = resources
				val listener = { type: ProfileFieldType -> onEdit(type) }
				
				// Inside run, the members and extension helpers used below (about, gender, the
				// value lists) resolve against info.
				val fe = info.run {
					val characterGoals = listOf(
						lookingForItem(context, false).copy(
							onClick = editAction(ProfileFieldType.LookingFor, listener)
						),
						ProfileFieldItem(
							value = displayText(goalValues(context)),
							fillRatio = 0.07f,
							hint = context.getString(R.string.user_profile_character_block_goals),
							onClick = editAction(ProfileFieldType.LookingFor, listener)
						)
					)
					
					// Sorting on a boolean puts filled fields (false) before empty ones. sortedBy
					// is stable, so each group keeps its original order.
					val mainFields = mainFieldItems(context, listener)
						.sortedBy { it.value.isNullOrEmpty() }
					val lookingFor = listOf(
						ProfileFieldItem(
							value = displayText(partnerValues(context)),
							fillRatio = 0.1f,
							hint = context
								.getString(R.string.edit_profile_looking_important_hint),
							onClick = editAction(ProfileFieldType.Partner, listener)
						)
					)
					val mainItems = ProfileFieldGroups(
						mainFields = mainFields,
						characterGoals = characterGoals,
						lookingFor = lookingFor
					)
					
					// Blank text becomes null so the fold below treats it as empty. With fillRatio
					// 0 the about text adds nothing to completeness, whether filled or not.
					val aboutOut = ProfileFieldItem(
						value = if (!about.isBlank()) about else null,
						fillRatio = 0f,
						hint = context
							.getString(R.string.edit_profile_info_about_placeholder),
						onTextChange = AboutChangeListener(
							onUpdate = onUpdate,
							profileInfo = info
						),
						onClick = editAction(ProfileFieldType.About, listener)
					)
					val aboutFields = aboutFieldItems(context, listener)
						.sortedBy { it.value.isNullOrEmpty() }
					val aboutItems = ProfileAboutSection(
						field = aboutOut,
						fields = aboutFields
					)
					
					val topFields = infoFieldItems(context, listener)
						.sortedBy { it.value.isNullOrEmpty() }
					val topInterests = listOf(
						ProfileFieldItem(
							value = displayText(interestValues(context)),
							fillRatio = 0.01f,
							hint = context.getString(R.string.edit_profile_info_interests_hint),
							onClick = editAction(ProfileFieldType.Interests, listener)
						)
					)
					val topCharacter = listOf(
						ProfileFieldItem(
							value = displayText(characterValues(context)),
							fillRatio = 0.02f,
							hint = context.getString(R.string.edit_profile_info_character_hint),
							onClick = editAction(ProfileFieldType.Character, listener)
						)
					)
					val topLife = listOf(
						ProfileFieldItem(
							value = displayText(priorityValues(context)),
							fillRatio = 0.02f,
							hint = context.getString(R.string.edit_profile_info_life_hint),
							onClick = editAction(ProfileFieldType.Priorities, listener)
						)
					)
					val perfectFields = additionalFieldItems(context, listener)
						.sortedBy { it.value.isNullOrEmpty() }
					val topItems = ProfileFieldSections(
						hobbyFields = perfectFields,
						interestFields = topInterests,
						characterFields = topCharacter,
						lifeFields = topLife,
						extraFields = topFields
					)
					
					// The two ratios always sum to 0.3. Gender 0 gives 0.3 and 0, gender 1 gives
					// 0.15 and 0.15, and any other value gives 0 and 0.3.
					val profileMainFieldRatio = when (gender) {
						0 -> 0.3f
						1 -> 0.15f
						else -> .0f
					}
					// restFieldRatio is added to totalFillRatio unconditionally. With gender 1 and
					// filled weights summing to 0.7, the total is 0.85.
					val restFieldRatio = 0.3f - profileMainFieldRatio
					
					// Every filled field adds its weight to the profile completeness
					val profileFilled = (
							mainFields + characterGoals + lookingFor + listOf(aboutOut) +
									aboutFields + topFields + topCharacter + topLife +
									topInterests + perfectFields
							).fold(0f) { acc, item ->
							if (!item.value.isNullOrEmpty()) {
								acc + item.fillRatio
							} else {
								acc
							}
						}
					
					ProfileFormState(
						profileInfo = this,
						mainItems = mainItems,
						aboutItems = aboutItems,
						topItems = topItems,
						profileMainFieldRatio = profileMainFieldRatio,
						restFieldRatio = restFieldRatio,
						totalFillRatio = profileFilled + restFieldRatio
					)
				}
				// Each non-empty group adds one to a running count, giving a final value from 0 to
				// 3.
				val filledMainFields = if (!fe.mainItems.isEmpty()) 1 else 0
				val filledProfileFields =
					if (!(listOf(fe.aboutItems.field) + fe.aboutItems.fields).allTextsEmpty()
					) filledMainFields + 1 else filledMainFields
				val filledContactFields =
					if (!fe.topItems.isEmpty()) filledProfileFields + 1 else filledProfileFields
				
				// Example: a visible profile with total 0.85 and non-empty main and about groups
				// reaches a count of 2, so the about block shows. A total of exactly 0.8 fails.
				val filledWell = !info.isHidden &&
						fe.totalFillRatio > .8f &&
						filledContactFields > 1
				
				showAbout.value = filledWell
				fields = fe
			}
		}
	}
	
	// Cards appear with a short delay once everything needed is loaded
	LaunchedEffect(
		profile.isLoaded,
		fields,
		usageSessionsInfo,
		email
	) {
		// Every input must be present, and hasEmail must be true, not merely known.
		val show = profile.isLoaded &&
				fields != null &&
				usageSessionsInfo != null &&
				email
		// Only showing waits 250 ms; hiding happens at once. A key change during the wait cancels
		// it.
		if (show) {
			delay(250)
		}
		// Writing only on change avoids invalidating readers with an identical value.
		if (showItems.value != show) {
			showItems.value = show
		}
	}
	
	// Keyed on navItem, so a different NavItem starts again with no ad until load or resume
	// supplies one.
	val nativeAd = remember(navItem) {
		mutableStateOf<NativeAdItem?>(null)
	}
	// On every resume the ad is refreshed from navItem's current item. This and the load effect
	// below write the same state, so the later write wins.
	LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
		nativeAd.value = navItem?.current()
	}
	LaunchedEffect(navItem) {
		nativeAd.value = navItem?.load()
	}
	val ad = nativeAd.value
	
	val scope = rememberCoroutineScope()
	LazyColumn(
		modifier = Modifier.fillMaxSize(),
		state = scrollState,
		verticalArrangement = Arrangement.spacedBy(4.dp)
	) {
		mainCards(
			profile = profile,
			nativeAd = ad,
			state = state,
			onAction = onAction,
			onNavigate = onNavigate,
			showItems = showItems,
			fields = fields,
			showAbout = showAbout,
			fragmentManager = fragmentManager,
			onScrollTo = { index ->
				scope.launch {
					// The negative offset scrolls the item to bannerWithMargin pixels below the
					// list top. The call runs in the remembered scope because it suspends.
					scrollState.scrollToItem(index, -bannerWithMargin)
				}
			}
		)
	}
}

/**
 * All three specs use the same 250 ms tween. Must be called from a lazy item scope, where
 * animateItem is available.
 */
fun LazyItemScope.buildTransitionSpec(): Modifier = Modifier.animateItem(
	fadeInSpec = tween(
		durationMillis = 250
	),
	placementSpec = tween(
		durationMillis = 250
	),
	fadeOutSpec = tween(
		durationMillis = 250
	)
)
