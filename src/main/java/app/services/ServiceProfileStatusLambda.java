/*
 * Compose content that draws a profile overlay for the given profile and reflects the activity's
 * loading state. It maps the profile to a view object, fixes several of its fields through
 * copyWithDefaults, and caches the result in the composer. The cached object is rebuilt only when
 * the profile or the loading flag changes, or on first composition.
 */
package app.services;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableValueState;

import app.search.ui.ComposableLambdas;
import app.profile.view.ProfileOverlayKt;
import profile.ProfileOverlayHeaderLambda;
import app.vo.ProfileMapper;
import app.vo.ProfileVO;

import ru.dalmenix.search2.activities.services.ServiceProfileUpMainActivity2;
import ru.dalmenix.search2.data.ProfileData;
import ru.dalmenix.structures.enums.OnlineStatus;
public final class ServiceProfileStatusLambda implements Function2 {
    public final ServiceProfileUpMainActivity2 activity;
    public final ProfileData profile;

    public ServiceProfileStatusLambda(ServiceProfileUpMainActivity2 serviceProfileUpMainActivity2, ProfileData profileData) {
        this.activity = serviceProfileUpMainActivity2;
        this.profile = profileData;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MutableValueState loadingState = this.activity.loadingState;
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            boolean loading = (Boolean) loadingState.getValue();
            ProfileData profileData = this.profile;
            boolean profileChanged = composer.changed(profileData);
            // Both checks run before the OR, and the non-short-circuit | evaluates both, so each
            // records its value in the composer; a change in either one invalidates the cached
            // view object.
            boolean invalid = composer.changed(loading) | profileChanged;
            Object rememberedValue = composer.rememberedValue();
            // Empty marks the first composition, when nothing has been cached yet.
            if (invalid || rememberedValue == Composer.Companion.Empty) {
                ProfileVO mapped = ProfileMapper.toProfileVO(profileData, true);
                boolean instant = (Boolean) loadingState.getValue();
                // The loading flag is written into the copy, so the overlay follows the activity's
                // loading state.
                rememberedValue = ProfileVO.copyWithDefaults(mapped, false, false, 0, 0, OnlineStatus.Offline, null, false, instant, true, -540673,
                        999);
                composer.updateRememberedValue(rememberedValue);
            }
            ProfileVO profileVO = (ProfileVO) rememberedValue;
            // The header lambda gets the same view object, so the header and the overlay show one
            // consistent state.
            ProfileOverlayKt.profileOverlay(profileVO, null, null, true, ComposableLambdas.composableLambda(-1716760575, composer, new ProfileOverlayHeaderLambda(profileVO)), composer, 199680, 22);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
