/*
 * Acts as a two-argument function whose body is chosen by the mode fixed at construction. Mode 0
 * is a folding step over coroutine context elements. It counts elements that match a collector's
 * context and, for the DialogCacheEntry element, checks that the emitting job descends from the
 * collecting one, throwing otherwise. Modes 1 and 3 and every value above 3 draw UI (settings
 * gender screen, gender-specific text, services screen) with the composer passed as the first
 * argument, gated by a flag test on the second. Mode 2 draws a ticket list directly.
 */
package app.flow.internal;

import app.util.Divider;

import resources.StringResources;

import ui.Modifier2;

import app.layout.SizeModifiers;

import app.sheet.TextComposable;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.settings.SettingsGenderFragment;
import app.settings.SettingsGenderFragment.ClaimToggleHandler;
import app.settings.SettingsGenderFragment.GenderSelectHandler;
import app.settings.SettingsGenderFragment.ReloadAction;
import app.settings.SettingsGenderViewModel;

import ln.DismissCallback;
import ln.k_2;

import mint.dating.R;

import app.graphics.layer.ColorValue;

import androidx.compose.runtime.d2_2;
import androidx.compose.runtime.g3_2;
import androidx.compose.runtime.o_2;

import app.callbacks4.TicketComponents;

import ru.dalmenix.structures.enums.Gender;

import s3.c3_2;

import app.services.ServicesMainFragment;
import app.services.ServicesScreenContent;
import app.services.ServicesViewModel;

import jobs.DialogCacheEntry;
import jobs.JobHolder;
import jobs.ProfileCompletionHandler;

import eq.s_2;

import collectors.StateCollectors;

import state.StateFactory;

import kotlin.jvm.functions.Function2;

import app.theme.AppThemes;
import app.theme.ThemeColors;

import app.compose2.OptionalPanel;

import app.search.ui.ComposableLambdas;

import e4.v_2;

/** @noinspection ALL*/
public final class ComposeLambda implements Function2 {

    /**
     * Selects the branch of invoke: 0 to 3 each have a case, and every other value reaches the
     * services-screen branch.
     */
    public final int mode;
    /**
     * Captured object whose required type depends on mode: CheckedFlowCollector for 0,
     * SettingsGenderFragment for 1, TicketComponents for 2, Gender for 3, ServicesMainFragment
     * otherwise; a mismatch fails with ClassCastException in invoke.
     */
    public final Object state;

    public ComposeLambda(int mode, Object state) {
        this.mode = mode;
        this.state = state;
    }

    /**
     * Always selects mode 2, so invoke treats the stored components as the ticket list source.
     */
    public ComposeLambda(TicketComponents ticketComponents, int variant) {
        this.mode = 2;
        this.state = ticketComponents;
    }

    /** @noinspection unchecked*/
    @Override
    public final Object invoke(Object first, Object second) {
        int mode = this.mode;
        Object state = this.state;

        switch (mode) {
            case 0:
                CheckedFlowCollector collector = (CheckedFlowCollector) state;
                // The first argument is the running count carried between calls and the second is
                // the current context element.
                int previousIssue = (Integer) first;
                CoroutineContext.Element elemParameter = (CoroutineContext.Element) second;
                CoroutineContext.Key key = elemParameter.getKey();
                CoroutineContext.Element previousJob = collector.collectContext.get(key);

                // For every key other than the DialogCacheEntry key, the element must be the same
                // instance the collector's context holds under that key. A match adds one, so a
                // count of 2 becomes 3, and a mismatch returns Integer.MIN_VALUE instead of a
                // count.
                if (key != DialogCacheEntry.Key.INSTANCE) {
                    if (elemParameter != previousJob) {
                        return Integer.MIN_VALUE;
                    } else {
                        return previousIssue + 1;
                    }
                }
                // Both casts rely on the key: the element under the DialogCacheEntry key is taken
                // to be a DialogCacheEntry, and the collector's entry is null if its context has
                // none.
                DialogCacheEntry jobParameter = (DialogCacheEntry) elemParameter;
                DialogCacheEntry parentJob = (DialogCacheEntry) previousJob;
                // Walk up through scope coroutines until the collecting job or a non-scope job is reached
                while (true) {
                    if (jobParameter != null && jobParameter != parentJob) {
                        if (!(jobParameter instanceof s_2)) {
                            break;
                        }

                        // Each step looks up the s_2 instance in
                        // ProfileCompletionHandler.parentHandles; a missing holder ends the walk
                        // with null, which only matches a null collecting job.
                        JobHolder holder = (JobHolder) ProfileCompletionHandler.parentHandles.get((s_2) jobParameter);

                        if (holder != null) {
                            jobParameter = holder.getParent();
                        } else {
                            jobParameter = null;
                        }
                    } else {
                        break;
                    }
                }
                // After the walk, any result other than the collecting job counts as an emission
                // from another coroutine and throws. A match adds one when the collecting context
                // has a job, and leaves the count unchanged when both are null.
                if (jobParameter != parentJob) {
                    throw new IllegalStateException(("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " + jobParameter + ", expected child of " + parentJob + ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'").toString());
                } else if (parentJob != null) {
                    return previousIssue + 1;
                } else {
                    return previousIssue;
                }
                
            case 1:
                SettingsGenderFragment settingsGenderFragment = (SettingsGenderFragment) state;
                o_2 composer = (o_2) first;
                int flag = (Integer) second;
                k_2[] rProperties = SettingsGenderFragment.delegatedProperties;
                // The block runs only when w returns true for the low bit of flag and for whether
                // its two low bits differ from 2. For flag 2, w receives 0 and false; for flag 3,
                // it receives 1 and true. Otherwise P is called and nothing is drawn.
                if (composer.w(flag & 1, (flag & 3) != 2)) {
                    // Reads the current UI state from the view model's uiState through
                    // StateFactory.collectState during this render.
                    SettingsGenderViewModel.UiState uiStateValue = (SettingsGenderViewModel.UiState) StateFactory.collectState(settingsGenderFragment.getViewModel().uiState,
                            composer, 0).getValue();
                    SettingsGenderViewModel viewModel = settingsGenderFragment.getViewModel();

                    boolean isChanged = composer.I(viewModel);
                    Object stateToReadAdditionalUI = composer.G();

                    if (isChanged || stateToReadAdditionalUI == o_2.a_2.a) {
                        stateToReadAdditionalUI = new ReloadAction(0, viewModel, SettingsGenderViewModel.class, "accept", "accept()V", 0);
                        composer.x((ReloadAction) stateToReadAdditionalUI);
                    }

                    Function0 acceptFunc = (Function0) ((DismissCallback) stateToReadAdditionalUI);
                    SettingsGenderViewModel vm2 = settingsGenderFragment.getViewModel();
                    // The same fetch-or-create step repeats for acceptChanged and then
                    // genderChanged, each testing its own getViewModel() result in that sequence.
                    isChanged = composer.I(vm2);
                    stateToReadAdditionalUI = composer.G();
                    if (isChanged || stateToReadAdditionalUI == o_2.a_2.a) {
                        stateToReadAdditionalUI = new ClaimToggleHandler(1, vm2, SettingsGenderViewModel.class, "acceptChanged", "acceptChanged(Z)V", 0);
                        composer.x((ClaimToggleHandler) stateToReadAdditionalUI);
                    }
                    Function1 acceptChangedFunc = (Function1)((DismissCallback) stateToReadAdditionalUI);

                    SettingsGenderViewModel vm3 = settingsGenderFragment.getViewModel();
                    isChanged = composer.I(vm3);
                    stateToReadAdditionalUI = composer.G();
                    if (isChanged || stateToReadAdditionalUI == o_2.a_2.a) {
                        stateToReadAdditionalUI = new GenderSelectHandler(1, vm3, SettingsGenderViewModel.class, "genderChanged", "genderChanged(I)V", 0);
                        composer.x((GenderSelectHandler) stateToReadAdditionalUI);
                    }

                    Function1 genderChangedFunc = (Function1)((DismissCallback) stateToReadAdditionalUI);
                    // Hands the collected state and the three bound callbacks to renderContent
                    // with the same composer.
                    settingsGenderFragment.renderContent(uiStateValue, acceptFunc, acceptChangedFunc, genderChangedFunc, composer, 0);
                    return Unit.INSTANCE;
                }
                composer.P();
                return Unit.INSTANCE;

            case 2:
                TicketComponents components = (TicketComponents) state;
                // The second argument is only checked: casting to Integer and calling getClass
                // fails for a non-Integer or null value before TicketList is reached.
                o_2 ticketComposer = (o_2) first;
                ((Integer) second).getClass();
                components.TicketList(g3_2.a(1), ticketComposer);
                return Unit.INSTANCE;

            case 3:
                Gender gender = (Gender) state;
                o_2 profileComposer = (o_2) first;
                int num = (Integer) second;
                // Same flag gate as mode 1; for example, num 2 skips drawing and calls P.
                if (profileComposer.w(num & 1, (num & 3) != 2)) {
                    String text = StringResources.getString(R.string.profile_day_dummy_widget_description, profileComposer);
                    w3.o_2 fontWeight = w3.o_2.d;

                    // The heading style passes 16 and the d weight; the second line below uses 15
                    // and the c weight, with the other style arguments unchanged.
                    c3_2 style = new c3_2(0, v_2.i(16), fontWeight, null, null, v_2.g(0.15), null, 0, 0, v_2.i(18), 16646009);
                    TextComposable.render(text, null, 0,0, null, 0, null, null, 0, 0, false, 0, 0, null, style, profileComposer, 0, 0, 65534);

                    // A divider built from a size modifier of 2 separates the heading from the
                    // gender-specific line.
                    Divider.render(SizeModifiers.withSize(Modifier2.ModifierCompanion.INSTANCE, 2), profileComposer);
                    int genderText;
                    // Male and Female each get their own second line, Unknown falls back to the
                    // information title string, and any other constant throws
                    // NoWhenBranchException.
                    switch (gender) {
                        case Male:

                            genderText = R.string.profile_day_dummy_widget_description2_male;
                            break;

                        case Female:
                            genderText = R.string.profile_day_dummy_widget_description2_female;
                            break;

                        case Unknown:
                            genderText = R.string.fragment_profile_day_information_title;
                            break;

                        default:
                            throw new exceptions.NoWhenBranchException();
                    }
                    String subText = StringResources.getString(genderText, profileComposer);
                    w3.o_2 subFontWeight = w3.o_2.c;

                    c3_2 subStyle = new c3_2(0, v_2.i(15), subFontWeight, null, null, v_2.g(0.15), null, 0, 0, v_2.i(18), 16646009);
                    TextComposable.render(subText, null, 0,0, null, 0, null, null, 0, 0, false, 0, 0, null, subStyle, profileComposer, 0, 0, 65534);
                    return Unit.INSTANCE;
                } else {
                    profileComposer.P();
                    return Unit.INSTANCE;
                }
            default:
                ServicesMainFragment servicesMainFragment = (ServicesMainFragment) state;
                o_2 blockComposer = (o_2) first;
                int blockFlag = (Integer) second;

                k_2[] existingProperties = ServicesMainFragment.properties;
                if  (blockComposer.w(blockFlag & 1, (blockFlag & 3) != 2)) {
                    // The view model comes from the fragment's viewModel holder, and its state
                    // flow is collected through StateCollectors.collectWithLifecycle into
                    // screenState.
                    ServicesViewModel vm = (ServicesViewModel) servicesMainFragment.viewModel.getValue();

                    d2_2 screenState = StateCollectors.collectWithLifecycle(vm.state, blockComposer);
                    // Reads the theme value stored under AppThemes.shapeSmall and treats it as
                    // ThemeColors; its backgroundPrimary becomes the panel color.
                    ThemeColors colors = (ThemeColors) blockComposer.r(AppThemes.shapeSmall);
                    long backgroundPrimary = colors.backgroundPrimary;
                    // Screen content is wrapped in a ServicesScreenContent holding the fragment
                    // and the collected state, then passed through
                    // ComposableLambdas.rememberLambda with a fixed key so the panel draws it.
                    OptionalPanel.showPanel(null, new ColorValue(backgroundPrimary), ComposableLambdas.rememberLambda(1915420213, blockComposer, new ServicesScreenContent(servicesMainFragment, screenState)), blockComposer, 384, 1);
                    return Unit.INSTANCE;
                }
                blockComposer.P();
                return Unit.INSTANCE;
        }
    }
}
