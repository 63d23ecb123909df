/*
 * Builds composable content for one of two screens, chosen by id. With 0 it renders GalleryScene
 * for a PhotoViewerFragment; with any other id it renders the registration flow for a
 * RegistrationActivity2. Both branches turn view-model flows into State objects and keep callbacks
 * and effect bodies across compositions with the G/x pattern: reuse the stored object unless its
 * inputs changed or the slot is still empty. They then hand current values to a screen composable.
 * Each call returns Unit.
 */
package app.photoviewer;

import android.os.BaseBundle;
import android.view.View;

import app.theme.AppThemes;

import f8.a1_2;

import app.layout.a4_2;

import i3.j2_2;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import java.util.Map;
import java.util.WeakHashMap;

import photoviewer3.GalleryScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.registration.compose.MultiActionCallback;
import app.registration.compose.RegistrationContentLambda;
import app.registration.compose.RegistrationStepContent2;
import app.registration.compose.ThrottledNavigationAction;
import app.registration.compose.ThrottledNavigationRetryAction;

import androidx.compose.runtime.c2_2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.q2_2;
import androidx.compose.runtime.r0_2;
import androidx.compose.runtime.State;

import ru.dalmenix.search2.activities.registration2.ErrorMessageFlowCollector;
import ru.dalmenix.search2.activities.registration2.PhoneErrorFlowCollector;
import ru.dalmenix.search2.activities.registration2.ProgressFlowCollector;
import ru.dalmenix.search2.activities.registration2.RegistrationActivity2;
import ru.dalmenix.search2.activities.registration2.RegistrationComposableHolderA;
import ru.dalmenix.search2.activities.registration2.RegistrationFrameKt;
import ru.dalmenix.search2.activities.registration2.RegistrationViewModel;
import ru.dalmenix.search2.activities.registration2.ResumedFlowCollector;
import ru.dalmenix.search2.data.enums.Country;
import ru.dalmenix.search2.widgets.CountryData;

/**
 * The target must be a PhotoViewerFragment for id 0 and a RegistrationActivity2 otherwise; a
 * mismatch makes the cast throw ClassCastException.
 */
public final class ScreenContentLambda implements kotlin.jvm.functions.Function2 {
    public final Object target;
    public final int id;

    public ScreenContentLambda(int id,Object target) {
        this.id=id;
        this.target =target;
    }

    @Override
    public final Object invoke(Object obj,Object obj2) {
        // This marker is compared with each value G returns, to tell a slot that was never filled
        // from one holding a stored object.
        Object empty = Composer.Companion.getEmpty();
        switch(id) {
            case 0:
                {
                    PhotoViewerFragment fragment=(PhotoViewerFragment) target;
                    // w gets bit 0 of the flags and whether the low two bits differ from 2; flags
                    // of 2 pass false as the second value. If w returns false, only P runs.
                    if( (((Composer) obj).w( (int)(Integer) obj2 &1 , ((int)(Integer) obj2 &3)!=2))) {
                        // Wraps the view model's uiState for reading below. effectKey from its
                        // current value is a Boolean object and may be null, and it goes to the
                        // effect as its second argument.
                        MutableState state=q6.b_2.c(fragment.getViewModel().uiState, (Composer) obj);
                        Boolean bool=((PhotoViewerUiState) state.getValue()).effectKey;
                        // The StateObserverCoroutine is rebuilt only when the state holder or
                        // fragment instance changed, or the slot is still empty. Otherwise the
                        // stored object is reused, so the effect keeps the same body across
                        // recompositions.
                        boolean changed=((Composer) obj).X(state) |((Composer) obj).I(fragment);
                        Object re=((Composer) obj).G();
                        Object observable;
									if( (changed) || (re ==empty) ) {
                            observable = new StateObserverCoroutine(fragment, state,null);                            ((Composer) obj).x(observable);
                        }else {observable = re;}
                        r0_2.e((kotlin.jvm.functions.Function2) observable, bool, (Composer) obj);
                        PhotoViewerUiState uiState=(PhotoViewerUiState) state.getValue();
                        BaseBundle args=fragment.getArguments();
                        // A missing arguments bundle counts as false, and so does a bundle without
                        // this key, since getBoolean falls back to false.
                        boolean bool2 = args != null && args.getBoolean("EXPAND_COMMENTS_ARG");
                        NewPhotoViewerViewModel viewModel=fragment.getViewModel();
                        boolean changedInstance = ((Composer) obj).I(viewModel);
                        Object rememb=((Composer) obj).G();
                        // The event callback is bound to this view model's onEvent and rebuilt
                        // only when the view model instance changes. GalleryScene therefore gets
                        // the same callback object across recompositions.
                        Object eventHandler;if(changedInstance||rememb==empty) {
                            eventHandler=new EventHandlerAdapter(1,viewModel,NewPhotoViewerViewModel.class,"onEvent","onEvent(Lru/dalmenix/search2/activities/photoviewer_new/NewPhotoViewerEvent;)V",0);
                            ((Composer) obj).x(eventHandler);
                        }else{eventHandler= rememb;}
                        GalleryScreenKt.GalleryScene(uiState, bool2,(Function1) (ln.g_2) eventHandler, (Composer) obj,0);
                    }else { ((Composer) obj).P();}
                    return Unit.INSTANCE;
                }
            default:
                {
                    var activity=(RegistrationActivity2) target;
                    // Same w check as the photo branch. If it fails, P is called and none of the
                    // registration UI is built.
                    if((((Composer) obj).w( (int)(Integer) obj2 &1 , ((int)(Integer) obj2 &3)!=2))) {
                        // Each view-model flow is turned into a State through cj.c_2. The a
                        // variant takes an explicit FALSE or null where b takes none. The composer
                        // matches stored slots by position, so these calls must keep the same
                        // order and count on every composition, or later G reads would see another
                        // call's value.
                        State state3=cj.c_2.b(activity.getViewModel().firstFlag, (Composer) obj,0);
                        State state5=cj.c_2.b(activity.getViewModel().fieldName, (Composer) obj,0);
                        State state2=cj.c_2.b(activity.getViewModel().firstInt, (Composer) obj,0);
                        State state4=cj.c_2.b(activity.getViewModel().secondInt, (Composer) obj,0);
                        State state5_3=cj.c_2.a(activity.getViewModel().sharedEvents,Boolean.FALSE,null, (Composer) obj,48,2);
                        MutableState state6=cj.c_2.b(activity.getViewModel().inputText, (Composer) obj,0);
                        MutableState state7=cj.c_2.b(activity.getViewModel().inputError, (Composer) obj,0);
                        MutableState state8=cj.c_2.b(activity.getViewModel().gender, (Composer) obj,0);
                        MutableState state9=cj.c_2.b(activity.getViewModel().genderFlag, (Composer) obj,0);
                        MutableState state10=cj.c_2.b(activity.getViewModel().selectedIndex, (Composer) obj,0);
                        MutableState state11=cj.c_2.b(activity.getViewModel().monthText, (Composer) obj,0);
                        MutableState state12=cj.c_2.b(activity.getViewModel().yearText, (Composer) obj,0);
                        MutableState state13=cj.c_2.b(activity.getViewModel().birthdayField, (Composer) obj,0);
                        MutableState state14=cj.c_2.b(activity.getViewModel().countries, (Composer) obj,0);
                        MutableState state15=cj.c_2.b(activity.getViewModel().cities, (Composer) obj,0);
                        MutableState state16=cj.c_2.b(activity.getViewModel().country, (Composer) obj,0);
                        MutableState state_7=cj.c_2.b(activity.getViewModel().birthdayFlag, (Composer) obj,0);
                        MutableState state_8=cj.c_2.b(activity.getViewModel().cityText, (Composer) obj,0);
                        MutableState state_9=cj.c_2.b(activity.getViewModel().cityItem, (Composer) obj,0);
                        MutableState state_10=cj.c_2.b(activity.getViewModel().consentFlag, (Composer) obj,0);
                        MutableState state_11=cj.c_2.b(activity.getViewModel().countryEnum, (Composer) obj,0);
                        // Localized name of the selected country, empty when none is selected
                        Country selectedCountry=(Country) state_11.getValue();
                        String countryName="";
                        // Unknown skips the lookup and leaves the name empty. A country with no
                        // entry in countryNames also leaves it empty, because name stays null.
                        // Every path opens a keyed group with Y and closes it with S, and the
                        // lookup path nests a second pair, so the calls balance whichever branch
                        // runs.
                        if(selectedCountry!=Country.Unknown) {
                            ((Composer) obj).Y(783494767);
                            Number resId=(Integer) ((Map) CountryData.countryNames).get((Country) state_11.getValue());
                            String name;
                            if(resId==null) {
                                ((Composer) obj).Y(783534942);
                                ((Composer) obj).S();
                                name=null;
                            }else {
                                ((Composer) obj).Y(783534943);
                                // a1_2.c gets the mapped id and the composer; its non-null result
                                // replaces the empty default.
                                name=a1_2.c(resId.intValue(), (Composer) obj);
                                ((Composer) obj).S();
                            }
                            if(name!=null) {countryName=name;}
                            ((Composer) obj).S();
                        }else {
                            ((Composer) obj).Y(783586775);
                            ((Composer) obj).S();
                        }
                        MutableState state_12=cj.c_2.b(activity.getViewModel().termsFlag, (Composer) obj,0);
                        MutableState state_13=cj.c_2.b(activity.getViewModel().passwordText, (Composer) obj,0);
                        MutableState state_14=cj.c_2.b(activity.getViewModel().repeatPassword, (Composer) obj,0);
                        MutableState state_15=cj.c_2.b(activity.getViewModel().passwordStrength, (Composer) obj,0);
                        MutableState state_16=cj.c_2.b(activity.getViewModel().passwordValid, (Composer) obj,0);
                        MutableState state_17=cj.c_2.b(activity.getViewModel().telText, (Composer) obj,0);
                        MutableState state_18=cj.c_2.b(activity.getViewModel().telCode, (Composer) obj,0);
                        MutableState state_19=cj.c_2.b(activity.getViewModel().telCountry, (Composer) obj,0);
                        MutableState state_20=cj.c_2.b(activity.getViewModel().telAccepted, (Composer) obj,0);
                        MutableState state_21=cj.c_2.b(activity.getViewModel().telValid, (Composer) obj,0);
                        MutableState state_22=cj.c_2.b(activity.getViewModel().submitState, (Composer) obj,0);
                        MutableState state_23=cj.c_2.a(activity.getViewModel().errorState,null,null, (Composer) obj,48,2);
                        MutableState state_24=cj.c_2.a(activity.getViewModel().messageState,null,null, (Composer) obj,48,2);
                        State state_25=cj.c_2.a(activity.getViewModel().flagTwo,Boolean.FALSE,null, (Composer) obj,48,2);
                        State state_26=cj.c_2.b(activity.getViewModel().flagThree, (Composer) obj,0);
                        State state_27=cj.c_2.b(activity.getViewModel().flagFour, (Composer) obj,0);
                        // r reads three values from j2_2: a SoftwareKeyboardController, an l2.r_2
                        // and an e4.d_2. All three are inputs to the collectors and effects built
                        // below.
                        SoftwareKeyboardController localLifecycle=(SoftwareKeyboardController) ((Composer) obj).r(j2_2.q_3);
                        l2.r_2 localLifecycleRef=(l2.r_2) ((Composer) obj).r(j2_2.i_4);
                        e4.d_2 localDensity=(e4.d_2) ((Composer) obj).r(j2_2.h_4);
                        WeakHashMap<View, a4_2> weakHashMap=a4_2.w;
                        // Both values come from the object a4_2.a_2.c returns for this composer:
                        // its c field, and the current Boolean value of that field's d.
                        i0.b_2 callHistoryDaoListener=a4_2.a_2.c((Composer) obj).c;
                        Boolean emailHistory=(Boolean) a4_2.a_2.c((Composer) obj).c.d.getValue();
                        // cj.c_2.j wraps that Boolean in a MutableState, which is handed to
                        // ResumedFlowCollector.
                        MutableState creditAmount= cj.c_2.j(emailHistory, (Composer) obj);
                        // ResumedFlowCollector is rebuilt when any of its six inputs changes, or
                        // when its slot is empty. r0_2.g then receives it with the l2.r_2, the
                        // controller and the e4.d_2.
                        boolean firstUse=((Composer) obj).I(activity)|((Composer) obj).I(localLifecycleRef)|((Composer) obj).X(localLifecycle)|((Composer) obj).X(creditAmount)|((Composer) obj).X(callHistoryDaoListener)|((Composer) obj).X(localDensity);
                        Object re=((Composer) obj).G();
                        Object resumedFlowCollector;
									if( (firstUse) || (re ==empty) ) {
                           resumedFlowCollector = new ResumedFlowCollector(localDensity, callHistoryDaoListener, localLifecycle, null, localLifecycleRef, creditAmount, activity);                            ((Composer) obj).x(resumedFlowCollector);
                        }else {resumedFlowCollector = re;}
                        r0_2.g(localLifecycleRef, localLifecycle, localDensity,(kotlin.jvm.functions.Function2) resumedFlowCollector, (Composer) obj);
                        Object value=((Composer) obj).G();
                        c2_2 mUL;
									// The timestamp holder has no change inputs. It is created
									// once, with the time of the first composition, and reused for
									// as long as its slot lives. ThrottledNavigationAction,
									// ThrottledNavigationRetryAction and MultiActionCallback all
									// receive this same holder, so they share one timestamp.
									if( (value ==empty) ) {
                           mUL = new q2_2(System.currentTimeMillis());                            ((Composer) obj).x(mUL);
                        }else {mUL = (c2_2) value;}
                        // The progress collector is rebuilt when the activity, the controller or
                        // the l2.r_2 instance changes. r0_2.e gets it with the controller as its
                        // second argument.
                        firstUse=((Composer) obj).I(activity)|((Composer) obj).X(localLifecycle)|((Composer) obj).I(localLifecycleRef);
                        Object value_=((Composer) obj).G();
                        Object progressFlowCollector;
									if( (firstUse) || (value_ ==empty) ) {
                            progressFlowCollector = new ProgressFlowCollector(activity, localLifecycle, localLifecycleRef,null);                            ((Composer) obj).x(progressFlowCollector);
                        }else {progressFlowCollector = value_;}
                        r0_2.e((kotlin.jvm.functions.Function2) progressFlowCollector, localLifecycle, (Composer) obj);
                        boolean changedInstance__=((Composer) obj).I(activity);
                        Object obj_ = ((Composer) obj).G();
                        Object throttledNavigationAction;
									// Depends only on the activity instance, since the shared
									// timestamp holder is never replaced. d.f_2.a receives it with
									// true and flags 6.
									if( (changedInstance__) || (obj_ ==empty) ) {
                            throttledNavigationAction = new ThrottledNavigationAction(activity, mUL);                            ((Composer) obj).x(throttledNavigationAction);
                        }else {throttledNavigationAction = obj_;}
                        d.f_2.a(true, (Function0) throttledNavigationAction, (Composer) obj,6, 0);
                        Unit unit= Unit.INSTANCE;
                        // The phone-error collector depends on the messageState holder and the
                        // activity. It is passed to r0_2.e with Unit as its second argument, a
                        // value that is the same on every composition.
                        changedInstance__=((Composer) obj).X(state_24)|((Composer) obj).I(activity);
                        obj_=((Composer) obj).G();
                        Object phoneErrorFlowCollector;
									if( (changedInstance__) || (obj_ ==empty) ) {
                            phoneErrorFlowCollector = new PhoneErrorFlowCollector(activity, state_24,null);                            ((Composer) obj).x(phoneErrorFlowCollector);
                        }else {phoneErrorFlowCollector = obj_;}
                        r0_2.e((kotlin.jvm.functions.Function2) phoneErrorFlowCollector, unit, (Composer) obj);
                        // This collector gets the current Throwable as its second argument. A new
                        // error, or a change back to null, therefore gives r0_2.e a different
                        // value from the last composition.
                        Throwable throwable= (Throwable) state_23.getValue();
                        changedInstance__=((Composer) obj).X(state_23)|((Composer) obj).I(activity);
                        obj_=((Composer) obj).G();
                        Object errorMessageFlowCollector;
									if( (changedInstance__) || (obj_ ==empty) ) {
                            errorMessageFlowCollector = new ErrorMessageFlowCollector(activity, state_23,null);                            ((Composer) obj).x(errorMessageFlowCollector);
                        }else {errorMessageFlowCollector = obj_;}
                        r0_2.e((kotlin.jvm.functions.Function2) errorMessageFlowCollector, throwable, (Composer) obj);
                        // These casts require the flows to hold a FieldName, two Numbers and five
                        // Booleans. Unboxing throws NullPointerException if any of the Number or
                        // Boolean states holds null.
                        RegistrationViewModel.FieldName fieldName= (RegistrationViewModel.FieldName) state5.getValue();
                        int int_=((Number) state2.getValue()).intValue();
                        int int_2=((Number) state4.getValue()).intValue();
                        boolean bool=((Boolean) state_26.getValue()).booleanValue();
                        boolean bool2=((Boolean) state3.getValue()).booleanValue();
                        // This Boolean and the one from flagTwo come from flows collected with an
                        // explicit FALSE, so they are false before those flows emit.
                        boolean bool3=((Boolean) state5_3.getValue()).booleanValue();
                        boolean bool4=((Boolean) state_27.getValue()).booleanValue();
                        boolean bool5=((Boolean) state_25.getValue()).booleanValue();
                        changedInstance__=((Composer) obj).I(activity);
                        obj_=((Composer) obj).G();
                        Object navigationRetryAction;
									// Both frame callbacks depend only on the activity instance
									// and share the timestamp holder created earlier.
									// MultiActionCallback is built with 0 as its first argument.
									if( (changedInstance__) || (obj_ ==empty) ) {
                            navigationRetryAction = new ThrottledNavigationRetryAction(activity, mUL);                            ((Composer) obj).x(navigationRetryAction);
                        }else {navigationRetryAction = obj_;}
                        changedInstance__=((Composer) obj).I(activity);
                        obj_=((Composer) obj).G();
                        Object mulCallback;
									if( (changedInstance__) || (obj_ ==empty) ) {
                           mulCallback = new MultiActionCallback(0, activity, mUL);                            ((Composer) obj).x(mulCallback);
                        }else {mulCallback = obj_;}
                        activity=(RegistrationActivity2) target;
                        // The step content is wrapped by z1.j_2.c under a fixed key.
                        // RegistrationStepContent2 receives the activity, the resolved country
                        // name and the State objects themselves, not their current values.
                        z1.i_2 oneStep = z1.j_2.c(-631330716, (Composer) obj,
                                new RegistrationStepContent2(activity, countryName, state6, state7, state8, state9,
                                        state10, state11, state14, state15, state16, state13, state12, state_7, state_8,
                                        state_11, state_12, state_9, state_14, state_13, state_15, state_16, state_17,
                                        state_18, state_19, state_20, state_21, state_22, state_10));
                        // The frame takes the values read above, the retry and multi-action
                        // callbacks, RegistrationComposableHolderA.stepOne and the wrapped step
                        // content, with flags 0.
                        RegistrationFrameKt.RegistrationFrame(fieldName, int_,int_2,  bool,bool2, bool3,bool4,bool5, (Function0) navigationRetryAction,(Function0) mulCallback, RegistrationComposableHolderA.stepOne,oneStep, (Composer) obj, 0);
                        // bottomState is collected after the frame. It reaches the themed content
                        // through a RegistrationContentLambda with id 0 that holds the activity
                        // and this state. ApplyAppTheme gets false, null and that wrapped lambda.
                        MutableState bottomState=cj.c_2.b(activity.getViewModel().bottomState, (Composer) obj,0);
                        AppThemes.ApplyAppTheme(false,null,z1.j_2.c(-1640937018,(Composer) obj,new RegistrationContentLambda(0,activity,bottomState)), (Composer) obj,384,3);
                    }else {((Composer) obj).P();}
                    return Unit.INSTANCE;
                }
        }
    }
}
