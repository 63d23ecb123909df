/*
 * Compose content lambda shared by three screens; the constructor used decides which branch invoke
 * runs. Branch 0 builds the call-permission list of a CallBlacklistFragment from its view model's
 * list loader, and adds a loading box while progress is visible. Branch 2 draws a
 * CaptchaDialogFragment's content. Branch 1 reads only the skip flags.
 */
package app.calls;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.reflect.KProperty;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.u1_2;

import app.ads.NativeAdsListFragment;
import app.photo.LoadingBoxKt;
import captcha.CaptchaDialogFragment;

import ru.dalmenix.search2.activities.calls.CallBlacklistFragment;
import ru.dalmenix.search2.data.enums.CallPermissionsListType;

public final class CallsListLambda implements kotlin.jvm.functions.Function2 {
	final private Object target;
	final private int discriminator;

	/**
	 * Selects branch 1; the tab argument is not stored.
	 */
	public CallsListLambda(u1_2 selectedTab, Object onSelectionChange) {
		discriminator = 1;
		target = onSelectionChange;
	}

	public CallsListLambda(CallBlacklistFragment fragment) {
		discriminator = 0;
		target = fragment;
	}

	/**
	 * Selects branch 2; the int argument is not used.
	 */
	public CallsListLambda(CaptchaDialogFragment fragment, int i) {
		discriminator = 2;
		target = fragment;
	}

	@Override
	public Object invoke(Object composer, Object changed) {
		final p1.o_2 $composer = (p1.o_2) composer;
		final int $changed = (Integer) changed;
		switch (discriminator) {
			case 0:
				{
					final CallBlacklistFragment.Companion companion = CallBlacklistFragment.Companion;
					// w decides from bit 0 and the low two bits of the changed flags whether the
					// body must run. If it need not, P() lets the composer skip this content.
					if ($composer.w($changed & 1, ($changed & 3) != 2)) {
						final List items = (List) ((CallBlacklistFragment) target).getViewModel().listLoader.items.getValue();

						final boolean hasMore = ((CallBlacklistFragment) target).getViewModel().listLoader.hasMore();

						final boolean loading = (Boolean) ((CallBlacklistFragment) target).getViewModel().listLoader.loading.getValue();

						final NativeAdsListFragment.EmptyData emptyData;
						// The list type picks the empty-state content: Allow shows the
						// secure-dialog picture with the allowed text, and Forbid shows the
						// blocked title and text. Any other value throws
						// NoWhenBranchMatchedException.
						switch ((CallPermissionsListType) ((CallBlacklistFragment) target).listType.getValue()) {
							case Allow:
								final int emptyImage = mint.dating.R.drawable.pic_dialog_secure;
								emptyData = new NativeAdsListFragment.EmptyData(emptyImage, null, mint.dating.R.string.fragment_calls_empty_allowed, false, null, 238);
								break;
							case Forbid:
								emptyData = new NativeAdsListFragment.EmptyData(null, mint.dating.R.string.fragment_calls_empty_blocked, mint.dating.R.string.fragment_calls_empty_blocked_text, false, null, 231);
								break;
							default:
								throw new NoWhenBranchMatchedException();
						}

						((CallBlacklistFragment) target).renderPermissionList(items, hasMore, loading, emptyData, null, $composer, 0, 48);

						final boolean progressVisible = (Boolean) ((CallBlacklistFragment) target).getViewModel().progressVisible.getValue();
						// Each branch opens a group under its own key and S() closes it, so the
						// two outcomes stay in separate groups.
						if (progressVisible) {
							$composer.Y(-1089771969);
							LoadingBoxKt.LoadingBox(0, 0, 3, null, $composer);
						} else {
							$composer.Y(-1093376277);
						}
						$composer.S();
					} else {
						$composer.P();
					}
					return Unit.INSTANCE;
				}
			case 1:
				{
					if ($composer.w($changed & 1, ($changed & 3) != 2)) {
						throw null;
					}
					$composer.P();
					return Unit.INSTANCE;
				}
			default:
				{
					// Reached for every selector other than 0 and 1, and only the captcha
					// constructor sets such a value.
					final CaptchaDialogFragment captchaDialogFragment = (CaptchaDialogFragment) target;
					final KProperty<Object>[] delegatedProperties = CaptchaDialogFragment.delegatedProperties;
					// Flags are fixed at RecomposeScopeImplKt.updateChangedFlags(1) here; the incoming changed value is not read in
					// this branch.
					int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
					captchaDialogFragment.drawContent(updatedFlags, $composer);

					return Unit.INSTANCE;
				}
		}
	}
}
