package app.photoviewer;

import android.os.BaseBundle;
import android.view.View;

import app.theme.AppThemes;

import f8.a1_2;

import app.layout.a4_2;

import i3.j2_2;
import i3.y3_2;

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
import androidx.compose.runtime.d2_2;
import androidx.compose.runtime.o_2;
import androidx.compose.runtime.q2_2;
import androidx.compose.runtime.r0_2;
import androidx.compose.runtime.r4_2;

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
 * Builds content for two screens chosen by id. Id 0 renders the photo viewer from a
 * PhotoViewerFragment target. Any other id renders the registration screen from a
 * RegistrationActivity2 target.
 */
public final class ScreenContentLambda implements en.n_2 {
    public final Object target;
    public final int id;

    public ScreenContentLambda(int id,Object target) {
        this.id=id;
        this.target =target;
    }

    @Override
    public final Object invoke(Object obj,Object obj2) {
        o_2.a_2.a empty=o_2.a_2.a;
        switch(id) {
            case 0:
                {
                    PhotoViewerFragment fragment=(PhotoViewerFragment) target;
                    // Same low-bit check as the other lambdas. When obj2 & 3 equals 2, the whole
                    // body is skipped and P is called instead.
                    if( (((o_2) obj).w( (int)(Integer) obj2 &1 , ((int)(Integer) obj2 &3)!=2))) {
                        d2_2 state=q6.b_2.c(fragment.getViewModel().uiState, (o_2) obj);
                        Boolean bool=((PhotoViewerUiState) state.getValue()).effectKey;
                        // The observer is rebuilt only when the state object or the fragment
                        // changes, or when nothing is stored yet. Otherwise the stored one is
                        // reused.
                        boolean changed=((o_2) obj).X(state) |((o_2) obj).I(fragment);
                        Object re=((o_2) obj).G();
                        Object observable;
									if( (changed) || (re ==empty) ) {
                            observable = new StateObserverCoroutine(fragment, state,null);                            ((o_2) obj).x(observable);
                        }else {observable = re;}
                        r0_2.e((en.n_2) observable, bool, (o_2) obj);
                        PhotoViewerUiState uiState=(PhotoViewerUiState) state.getValue();
                        BaseBundle args=fragment.getArguments();
                        // bool2 is false when the fragment has no arguments or the flag is absent,
                        // because getBoolean defaults to false.
                        boolean bool2 = args != null && args.getBoolean("EXPAND_COMMENTS_ARG");
                        NewPhotoViewerViewModel viewModel=fragment.getViewModel();
                        boolean changedInstance = ((o_2) obj).I(viewModel);
                        Object rememb=((o_2) obj).G();
                        // The onEvent reference is rebuilt only for a new view model instance.
                        // Otherwise GalleryScene receives the same handler object on every pass.
                        Object eventHandler;if(changedInstance||rememb==empty) {
                            eventHandler=new EventHandlerAdapter(1,viewModel,NewPhotoViewerViewModel.class,"onEvent","onEvent(Lru/dalmenix/search2/activities/photoviewer_new/NewPhotoViewerEvent;)V",0);
                            ((o_2) obj).x(eventHandler);
                        }else{eventHandler= rememb;}
                        GalleryScreenKt.GalleryScene(uiState, bool2,(Function1) (ln.g_2) eventHandler, (o_2) obj,0);
                    }else { ((o_2) obj).P();}
                    return Unit.INSTANCE;
                }
            default:
                {
                    var activity=(RegistrationActivity2) target;
                    if((((o_2) obj).w( (int)(Integer) obj2 &1 , ((int)(Integer) obj2 &3)!=2))) {
                        r4_2 state3=cj.c_2.b(activity.getViewModel().firstFlag, (o_2) obj,0);
                        r4_2 state5=cj.c_2.b(activity.getViewModel().fieldName, (o_2) obj,0);
                        r4_2 state2=cj.c_2.b(activity.getViewModel().firstInt, (o_2) obj,0);
                        r4_2 state4=cj.c_2.b(activity.getViewModel().secondInt, (o_2) obj,0);
                        // This call and the errorState, messageState and flagTwo calls use the
                        // variant with an explicit starting value. That value is FALSE for the two
                        // flags and null for the error and message.
                        r4_2 state5_3=cj.c_2.a(activity.getViewModel().sharedEvents,Boolean.FALSE,null, (o_2) obj,48,2);
                        d2_2 state6=cj.c_2.b(activity.getViewModel().inputText, (o_2) obj,0);
                        d2_2 state7=cj.c_2.b(activity.getViewModel().inputError, (o_2) obj,0);
                        d2_2 state8=cj.c_2.b(activity.getViewModel().gender, (o_2) obj,0);
                        d2_2 state9=cj.c_2.b(activity.getViewModel().genderFlag, (o_2) obj,0);
                        d2_2 state10=cj.c_2.b(activity.getViewModel().selectedIndex, (o_2) obj,0);
                        d2_2 state11=cj.c_2.b(activity.getViewModel().monthText, (o_2) obj,0);
                        d2_2 state12=cj.c_2.b(activity.getViewModel().yearText, (o_2) obj,0);
                        d2_2 state13=cj.c_2.b(activity.getViewModel().birthdayField, (o_2) obj,0);
                        d2_2 state14=cj.c_2.b(activity.getViewModel().countries, (o_2) obj,0);
                        d2_2 state15=cj.c_2.b(activity.getViewModel().cities, (o_2) obj,0);
                        d2_2 state16=cj.c_2.b(activity.getViewModel().country, (o_2) obj,0);
                        d2_2 state_7=cj.c_2.b(activity.getViewModel().birthdayFlag, (o_2) obj,0);
                        d2_2 state_8=cj.c_2.b(activity.getViewModel().cityText, (o_2) obj,0);
                        d2_2 state_9=cj.c_2.b(activity.getViewModel().cityItem, (o_2) obj,0);
                        d2_2 state_10=cj.c_2.b(activity.getViewModel().consentFlag, (o_2) obj,0);
                        d2_2 state_11=cj.c_2.b(activity.getViewModel().countryEnum, (o_2) obj,0);
                        // Localized name of the selected country, empty when none is selected
                        Country selectedCountry=(Country) state_11.getValue();
                        // countryName stays empty in three cases: the country is Unknown,
                        // CountryData.countryNames has no resource for it, or the lookup yields
                        // null.
                        String countryName="";
                        if(selectedCountry!=Country.Unknown) {
                            ((o_2) obj).Y(783494767);
                            Number resId=(Integer) ((Map) CountryData.countryNames).get((Country) state_11.getValue());
                            String name;
                            if(resId==null) {
                                ((o_2) obj).Y(783534942);
                                ((o_2) obj).S();
                                name=null;
                            }else {
                                ((o_2) obj).Y(783534943);
                                name=a1_2.c(resId.intValue(), (o_2) obj);
                                ((o_2) obj).S();
                            }
                            if(name!=null) {countryName=name;}
                            ((o_2) obj).S();
                        }else {
                            ((o_2) obj).Y(783586775);
                            ((o_2) obj).S();
                        }
                        d2_2 state_12=cj.c_2.b(activity.getViewModel().termsFlag, (o_2) obj,0);
                        d2_2 state_13=cj.c_2.b(activity.getViewModel().passwordText, (o_2) obj,0);
                        d2_2 state_14=cj.c_2.b(activity.getViewModel().repeatPassword, (o_2) obj,0);
                        d2_2 state_15=cj.c_2.b(activity.getViewModel().passwordStrength, (o_2) obj,0);
                        d2_2 state_16=cj.c_2.b(activity.getViewModel().passwordValid, (o_2) obj,0);
                        d2_2 state_17=cj.c_2.b(activity.getViewModel().telText, (o_2) obj,0);
                        d2_2 state_18=cj.c_2.b(activity.getViewModel().telCode, (o_2) obj,0);
                        d2_2 state_19=cj.c_2.b(activity.getViewModel().telCountry, (o_2) obj,0);
                        d2_2 state_20=cj.c_2.b(activity.getViewModel().telAccepted, (o_2) obj,0);
                        d2_2 state_21=cj.c_2.b(activity.getViewModel().telValid, (o_2) obj,0);
                        d2_2 state_22=cj.c_2.b(activity.getViewModel().submitState, (o_2) obj,0);
                        d2_2 state_23=cj.c_2.a(activity.getViewModel().errorState,null,null, (o_2) obj,48,2);
                        d2_2 state_24=cj.c_2.a(activity.getViewModel().messageState,null,null, (o_2) obj,48,2);
                        r4_2 state_25=cj.c_2.a(activity.getViewModel().flagTwo,Boolean.FALSE,null, (o_2) obj,48,2);
                        r4_2 state_26=cj.c_2.b(activity.getViewModel().flagThree, (o_2) obj,0);
                        r4_2 state_27=cj.c_2.b(activity.getViewModel().flagFour, (o_2) obj,0);
                        y3_2 localLifecycle=(y3_2) ((o_2) obj).r(j2_2.q_3);
                        l2.r_2 localLifecycleRef=(l2.r_2) ((o_2) obj).r(j2_2.i_4);
                        e4.d_2 localDensity=(e4.d_2) ((o_2) obj).r(j2_2.h_4);
                        WeakHashMap<View, a4_2> weakHashMap=a4_2.w;
                        i0.b_2 callHistoryDaoListener=a4_2.a_2.c((o_2) obj).c;
                        Boolean emailHistory=(Boolean) a4_2.a_2.c((o_2) obj).c.d.getValue();
                        d2_2 creditAmount= cj.c_2.j(emailHistory, (o_2) obj);
                        // Any of these six changes rebuilds the resumed collector. Using | rather
                        // than || makes every check run on every pass. With ||, the later calls
                        // would be skipped once an earlier one is true.
                        boolean firstUse=((o_2) obj).I(activity)|((o_2) obj).I(localLifecycleRef)|((o_2) obj).X(localLifecycle)|((o_2) obj).X(creditAmount)|((o_2) obj).X(callHistoryDaoListener)|((o_2) obj).X(localDensity);
                        Object re=((o_2) obj).G();
                        Object resumedFlowCollector;
									if( (firstUse) || (re ==empty) ) {
                           resumedFlowCollector = new ResumedFlowCollector(localDensity, callHistoryDaoListener, localLifecycle, null, localLifecycleRef, creditAmount, activity);                            ((o_2) obj).x(resumedFlowCollector);
                        }else {resumedFlowCollector = re;}
                        r0_2.g(localLifecycleRef, localLifecycle, localDensity,(en.n_2) resumedFlowCollector, (o_2) obj);
                        Object value=((o_2) obj).G();
                        c2_2 mUL;
									// The timestamp holder has no inputs, so it is created once
									// with the current time and then reused. The navigation
									// action, the retry action and the multi-action callback all
									// receive this same object.
									if( (value ==empty) ) {
                           mUL = new q2_2(System.currentTimeMillis());                            ((o_2) obj).x(mUL);
                        }else {mUL = (c2_2) value;}
                        // firstUse is reused here to cover only the progress collector's three
                        // inputs.
                        firstUse=((o_2) obj).I(activity)|((o_2) obj).X(localLifecycle)|((o_2) obj).I(localLifecycleRef);
                        Object value_=((o_2) obj).G();
                        Object progressFlowCollector;
									if( (firstUse) || (value_ ==empty) ) {
                            progressFlowCollector = new ProgressFlowCollector(activity, localLifecycle, localLifecycleRef,null);                            ((o_2) obj).x(progressFlowCollector);
                        }else {progressFlowCollector = value_;}
                        r0_2.e((en.n_2) progressFlowCollector, localLifecycle, (o_2) obj);
                        boolean changedInstance__=((o_2) obj).I(activity);
                        Object obj_ = ((o_2) obj).G();
                        Object throttledNavigationAction;
									if( (changedInstance__) || (obj_ ==empty) ) {
                            throttledNavigationAction = new ThrottledNavigationAction(activity, mUL);                            ((o_2) obj).x(throttledNavigationAction);
                        }else {throttledNavigationAction = obj_;}
                        d.f_2.a(true, (Function0) throttledNavigationAction, (o_2) obj,6, 0);
                        Unit unit= Unit.INSTANCE;
                        changedInstance__=((o_2) obj).X(state_24)|((o_2) obj).I(activity);
                        obj_=((o_2) obj).G();
                        Object phoneErrorFlowCollector;
									// Receives Unit as its second argument instead of the message
									// value. The error collector below receives the current
									// Throwable instead.
									if( (changedInstance__) || (obj_ ==empty) ) {
                            phoneErrorFlowCollector = new PhoneErrorFlowCollector(activity, state_24,null);                            ((o_2) obj).x(phoneErrorFlowCollector);
                        }else {phoneErrorFlowCollector = obj_;}
                        r0_2.e((en.n_2) phoneErrorFlowCollector, unit, (o_2) obj);
                        // Read once so the same value is passed next to the error collector. It
                        // can be null, because the error flow starts from null.
                        Throwable throwable= (Throwable) state_23.getValue();
                        changedInstance__=((o_2) obj).X(state_23)|((o_2) obj).I(activity);
                        obj_=((o_2) obj).G();
                        Object errorMessageFlowCollector;
									if( (changedInstance__) || (obj_ ==empty) ) {
                            errorMessageFlowCollector = new ErrorMessageFlowCollector(activity, state_23,null);                            ((o_2) obj).x(errorMessageFlowCollector);
                        }else {errorMessageFlowCollector = obj_;}
                        r0_2.e((en.n_2) errorMessageFlowCollector, throwable, (o_2) obj);
                        // These values feed RegistrationFrame. bool through bool5 come from
                        // flagThree, firstFlag, sharedEvents, flagFour and flagTwo, in the order
                        // the frame receives them.
                        RegistrationViewModel.FieldName fieldName= (RegistrationViewModel.FieldName) state5.getValue();
                        int int_=((Number) state2.getValue()).intValue();
                        int int_2=((Number) state4.getValue()).intValue();
                        boolean bool=((Boolean) state_26.getValue()).booleanValue();
                        boolean bool2=((Boolean) state3.getValue()).booleanValue();
                        boolean bool3=((Boolean) state5_3.getValue()).booleanValue();
                        boolean bool4=((Boolean) state_27.getValue()).booleanValue();
                        boolean bool5=((Boolean) state_25.getValue()).booleanValue();
                        changedInstance__=((o_2) obj).I(activity);
                        obj_=((o_2) obj).G();
                        Object navigationRetryAction;
									// The retry action and the multi-action callback are rebuilt
									// only when the activity changes. Both share the timestamp
									// holder with the navigation action.
									if( (changedInstance__) || (obj_ ==empty) ) {
                            navigationRetryAction = new ThrottledNavigationRetryAction(activity, mUL);                            ((o_2) obj).x(navigationRetryAction);
                        }else {navigationRetryAction = obj_;}
                        changedInstance__=((o_2) obj).I(activity);
                        obj_=((o_2) obj).G();
                        Object mulCallback;
									if( (changedInstance__) || (obj_ ==empty) ) {
                           mulCallback = new MultiActionCallback(0, activity, mUL);                            ((o_2) obj).x(mulCallback);
                        }else {mulCallback = obj_;}
                        activity=(RegistrationActivity2) target;
                        // The states are passed out of their numbering order. When adding or
                        // moving one, follow RegistrationStepContent2's parameter order, not the
                        // variable names.
                        z1.i_2 oneStep = z1.j_2.c(-631330716, (o_2) obj,
                                new RegistrationStepContent2(activity, countryName, state6, state7, state8, state9,
                                        state10, state11, state14, state15, state16, state13, state12, state_7, state_8,
                                        state_11, state_12, state_9, state_14, state_13, state_15, state_16, state_17,
                                        state_18, state_19, state_20, state_21, state_22, state_10));
                        RegistrationFrameKt.RegistrationFrame(fieldName, int_,int_2,  bool,bool2, bool3,bool4,bool5, (Function0) navigationRetryAction,(Function0) mulCallback, RegistrationComposableHolderA.stepOne,oneStep, (o_2) obj, 0);
                        // bottomState is read after the frame is built and only feeds the themed
                        // content below.
                        d2_2 bottomState=cj.c_2.b(activity.getViewModel().bottomState, (o_2) obj,0);
                        AppThemes.ApplyAppTheme(false,null,z1.j_2.c(-1640937018,(o_2) obj,new RegistrationContentLambda(0,activity,bottomState)), (o_2) obj,384,3);
                    }else {((o_2) obj).P();}
                    return Unit.INSTANCE;
                }
        }
    }
}
