/*
 * One Function2 serving three composable bodies, chosen by $switching, each casting script to its
 * own type. With 0 it shows a String with a fixed small style, and with 1 it themes and shows a
 * ChatFragment's chat screen. Any other value themes an IntroActivity's content. Branch 1 is what
 * ButtonSwitchContent places inside its panel for the chat fragment. Every branch calls
 * skipToGroupEnd when shouldExecute returns false.
 */
package app.guest.callbacks;

import app.chat.appearance.BackgroundTheme;
import app.chat.appearance.BubbleTheme;
import app.chat.appearance.ChatAppearancePrefs;
import app.chat.appearance.TextSizeTheme;

import chat.ChatFragment;
import app.chat.ChatScreenContent;

import app.sheet.nd_2;

import i3.j2_2;

import app.compose.content.IntroActivity;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.r4_2;

import s3.c3_2;

import app.links.ServiceDelegate;

import theme.AppThemeKt;

public final class MultiSwitchContent implements kotlin.jvm.functions.Function2 {
    public final int $switching;
    /**
     * Holds a String, a ChatFragment or an IntroActivity to match $switching; a mismatch fails
     * with ClassCastException in invoke.
     */
    public final Object script;

    public MultiSwitchContent(int i, Object obj) {
        this.$switching = i;
        this.script = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$switching) {
            case 0: {
                String text = (String) this.script;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = (Integer) obj2;
                ln.k_2<Object>[] properties = GuestListFragment.delegatedProperties;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // Same style as GuestVelsaVikText. spVar fills two slots so they stay equal
                    // when the 13 passed to P changes.
                    final long spVar = ((e4.d_2) composer.consume(j2_2.h_4)).P(13);
                    w3.o_2 fontWeight = w3.o_2.i;
                    long letterSpacing = e4.v_2.g(0.25);
                    c3_2 textStyle = new c3_2(0L, spVar, fontWeight, null, null, letterSpacing, null, 0, 0, spVar, 16646009);
                    nd_2.b(text, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65534);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ChatFragment chatFragment = (ChatFragment) this.script;
                ServiceDelegate chatAppearanceRepository = chatFragment.chatAppearanceDelegate;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int intValue = (Integer) obj2;
                ln.k_2<Object>[] properties = ChatFragment.delegatedProperties;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    // chatState and voiceFlag are obtained from the view model's two sources
                    // through q6.b_2.c. They are passed into ChatScreenContent as MutableState
                    // objects, not as unwrapped values.
                    MutableState chatState = q6.b_2.c(chatFragment.getViewModel().chatStateSource, composer);
                    MutableState voiceFlag = q6.b_2.c(chatFragment.getViewModel().voiceFlagSource, composer);
                    ln.k_2<Object>[] chatProperties = ChatFragment.delegatedProperties;
                    // All three theme states come from the ChatAppearancePrefs behind
                    // chatAppearanceDelegate, which is looked up with delegated property index 1
                    // for each one.
                    r4_2 bubbleTheme = q6.b_2.c(((ChatAppearancePrefs) chatAppearanceRepository.getValue(chatProperties[1])).bubbleTheme, composer);
                    r4_2 backgroundTheme = q6.b_2.c(((ChatAppearancePrefs) chatAppearanceRepository.getValue(chatProperties[1])).backgroundTheme, composer);
                    r4_2 textSizeTheme = q6.b_2.c(((ChatAppearancePrefs) chatAppearanceRepository.getValue(chatProperties[1])).textSizeTheme, composer);
                    // Each theme state is unwrapped with getValue before AppTheme, and the final 0
                    // marks none of the three theme arguments as omitted.
                    AppThemeKt.AppTheme((BubbleTheme) bubbleTheme.getValue(), (BackgroundTheme) backgroundTheme.getValue(), (TextSizeTheme) textSizeTheme.getValue(),
                            androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1933167736, true, new ChatScreenContent(chatFragment, chatState, voiceFlag), composer, 54), composer, 3072, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                IntroActivity introActivity = (IntroActivity) this.script;
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) obj;
                int intValue2 = (Integer) obj2;
                int stable = IntroActivity.$stable;
                if (composer2.shouldExecute((intValue2 & 3) != 2, intValue2 & 1)) {
                    // Under Compose's default-argument mask, the low three bits of 7 mark the
                    // three null theme arguments as not supplied, unlike the chat branch, which
                    // passes all three from preferences.
                    AppThemeKt.AppTheme((BubbleTheme) null, (BackgroundTheme) null, (TextSizeTheme) null, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1802576958, true, new IntroScreenContent(introActivity), composer2, 54), composer2, 3072, 7);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
