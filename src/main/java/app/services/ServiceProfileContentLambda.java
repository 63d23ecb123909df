/*
 * Compose content for the profile screen that wraps the status content in the app theme. When the
 * composer allows the group to be skipped, nothing is recomposed and the previous output stays.
 */
package app.services;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import app.search.ui.ComposableLambdas;
import app.theme.AppThemes;

import ru.dalmenix.search2.activities.services.ServiceProfileUpMainActivity2;
import ru.dalmenix.search2.data.ProfileData;

public final class ServiceProfileContentLambda implements Function2 {
    public final ServiceProfileUpMainActivity2 activity;
    public final ProfileData profile;

    public ServiceProfileContentLambda(ServiceProfileUpMainActivity2 serviceProfileUpMainActivity2, ProfileData profileData) {
        this.activity = serviceProfileUpMainActivity2;
        this.profile = profileData;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = (Integer) obj2;
        // Unless bits 0-1 of changed equal 2, the body must run; otherwise the composer decides
        // whether it may skip.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // The composable lambda gets a fixed key so the composer can match it across
            // recompositions; the activity and profile captured here pass on to the status
            // content.
            AppThemes.ApplyAppTheme(false, null, ComposableLambdas.composableLambda(1890023060, composer, new ServiceProfileStatusLambda(this.activity, this.profile)), composer, 384, 3);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
