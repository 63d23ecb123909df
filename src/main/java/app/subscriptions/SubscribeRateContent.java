/*
 * Draws the top-subscription promotion block: an illustration whose drawable and size depend on
 * compact and highlighted, then, when a rate is present, a spacer and a line of text parsed as BB
 * code. The text includes the count and the rate's city. When any paid subscription exists, it
 * also includes the lowest positive price with its currency; otherwise a gender-specific string is
 * used instead. All content goes into one node, opened after the applier check and closed at the
 * end.
 */
package app.subscriptions;

import app.ui.y1_2;

import android.content.Context;

import app.links.UiExtensionsKt;
import app.rtc.EglReleaseChecker;
import app.theme.AppThemes;
import app.theme.CustomTypography;
import app.theme.ThemeColors;
import app.ui.compose.AgeGroupButtonsKt;
import app.vip2.SubscriptionItemKt;

import en.n_2;

import f8.a1_2;

import h3.e0_2$a;

import converter.e0_2;

import app.layout.a0_2;
import app.layout.c0_2;
import app.layout.i3_2;
import app.layout.r2_2;

import app.sheet.nd_2;

import i3.t0_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;

import androidx.compose.runtime.o_2;
import androidx.compose.runtime.x2_2;
import androidx.compose.runtime.x4_2;

import ru.dalmenix.search2.data.Subscription;
import ru.dalmenix.structures.enums.Gender;
import ru.dalmenix.search2.widgets.BBTextView;

import s3.c3_2;

import subscribe.plans.CloudsTopSubscribePlansState;

public final class SubscribeRateContent implements n_2 {
    public final boolean compact;
    public final boolean highlighted;
    public final CloudsTopSubscribePlansState.CityGenderRate rate;
    public final Integer amount;
    public final List subscriptions;

    public SubscribeRateContent(boolean isCompactExtendedWidth, boolean b, CloudsTopSubscribePlansState.CityGenderRate rates, Integer integer, List list) {
        this.compact = isCompactExtendedWidth;
        this.highlighted = b;
        this.rate = rates;
        this.amount = integer;
        this.subscriptions = list;
    }

    @Override // en.n_2
    public final Object invoke(Object obj, Object obj2) {
        o_2 composer = (o_2) obj;
        int intValue = (Integer) obj2;
        // Same gate as the other bodies: when the two low flag bits equal 2, w gets false, and if
        // it returns false the content is skipped for composer.P.
        if (composer.w(intValue & 1, (intValue & 3) != 2)) {
            g2.h_2.a_2 modifierCompanion = g2.h_2.a_2.b;
            g2.h_2 fillWidth = i3_2.d(modifierCompanion, 1.0F);
            float padding = 16;
            g2.h_2 padded = r2_2.j(fillWidth, padding, 0.0F, padding, 12, 2);
            c0_2 measurePolicy = a0_2.a(i0.f_2.c, g2.b_2.a_2.n, composer, 48);
            int hash = Long.hashCode(composer.q());
            x2_2 zV3 = composer.u();
            g2.h_2 size = g2.g_2.c(padded, composer);
            h3.g_2.B1.getClass();
            e0_2$a constructor = h3.g_2.a_2.b_5;
            p1.b_2 applier = composer.l();
            String str = null;
            // Without an applier, e0_2.d is called and the throw ends the call, so no layout is
            // attempted.
            if (applier == null) {
                e0_2.d();
                throw null;
            }
            composer.M();
            if (composer.h()) {
                composer.O(constructor);
            } else {
                composer.v();
            }
            x4_2.b(h3.g_2.a_2.f_4, measurePolicy, composer);
            x4_2.b(h3.g_2.a_2.e_4, zV3, composer);
            Integer num = hash;
            x4_2.b(h3.g_2.a_2.g, num, composer);
            x4_2.a(composer, h3.g_2.a_2.h);
            x4_2.b(h3.g_2.a_2.d_4, size, composer);
            // compact picks the drawable and its scaling. highlighted is tested first when
            // choosing size and padding, so it overrides compact there.
            boolean zZ = this.compact;
            s2.b_2 icon = n3.c_2.a(zZ ? mint.dating.R.drawable.top_subscription_illustration
                    : mint.dating.R.drawable.pic_service_to_top, 0, composer);
            f3.j_2 contentScale = zZ ? f3.j_2.a_2.a : f3.j_2.a_2.g;
            boolean zZ2 = this.highlighted;
            // The first size value is 167 when highlighted and 216 otherwise. The second is 108
            // when highlighted, else 116 if compact and 140 if not. r2_2.h gets 8 when highlighted
            // and 10 when neither flag is set; a compact image that is not highlighted gets the
            // bare modifier.
            y1_2.a(icon, null,
                    i3_2.e(i3_2.n(modifierCompanion, zZ2 ? 167 : 216), zZ2 ? 108 : zZ ? 116 : 140)
                    .J1(zZ2 ? r2_2.h(0.0F, 8, 1, modifierCompanion) : !zZ ? r2_2.h(0.0F, 10, 1, modifierCompanion) : modifierCompanion),
                    null, contentScale, 0.0F, null, composer, 56, 104);
            CloudsTopSubscribePlansState.CityGenderRate rate = this.rate;
            if (rate != null) {
                String str2 = rate.cityName;
                composer.Y(1528743004);
                AgeGroupButtonsKt.VerticalSpacer(padding, composer, 6);
                // An explicit amount overrides the rate's own count: amount 5 with rate.count 12
                // shows 5, and a null amount shows 12.
                Integer num2 = this.amount;
                int count;
                if (num2 != null) {
                    count = num2;
                } else {
                    count = rate.count;
                }
                // Only subscriptions priced above zero are kept, so a list holding only free
                // entries yields no price text.
                Iterable order = (Iterable) this.subscriptions;
                ArrayList paidSubscriptions = new ArrayList<>();
                for (Object item : order) {
                    if (((Subscription) item).getPrice().signum() > 0) {
                        paidSubscriptions.add(item);
                    }
                }
                // Cheapest of the paid subscriptions
                Iterator it = paidSubscriptions.iterator();
                Object next;
                // A single pass keeps the first paid entry and replaces it only with a strictly
                // cheaper one, so among equal prices the earliest wins. For prices 300, 150, 150,
                // the second entry is chosen.
                if (!it.hasNext()) {
                    next = null;
                } else {
                    next = it.next();
                    if (it.hasNext()) {
                        Comparable price = ((Subscription) next).getPrice();
                        do {
                            Object next2 = it.next();
                            Comparable price2 = ((Subscription) next2).getPrice();
                            if (price.compareTo(price2) > 0) {
                                next = next2;
                                price = price2;
                            }
                        } while (it.hasNext());
                    }
                }
                Subscription subscription = (Subscription) next;
                // The price goes through formatDecimalPlain with 0 and is joined to the converted
                // currency by a space. With no paid subscription, priceText takes str, which is
                // null.
                String priceText = subscription != null
                        ? EglReleaseChecker.concat3(UiExtensionsKt.formatDecimalPlain(subscription.getPrice(), 0), " ",
                        SubscriptionItemKt.replaceCurrencySymbols(subscription.getCurrency()))
                        : str;
                String text;
                if (priceText != null) {
                    composer.Y(-356564107);
                    text = a1_2.d(mint.dating.R.string.clouds_top_subscribe_rate_with_price,
                            new Object[]{count, str2, priceText}, composer);
                    composer.S();
                } else {
                    composer.Y(-356391096);
                    Gender gender = rate.gender;
                    int resId;
                    // Only Female selects the female string; every other gender value uses the
                    // male string.
                    switch (gender) {
                        case Female:
                            resId = mint.dating.R.string.clouds_top_subscribe_rate_female;
                            break;
                        default:
                            resId = mint.dating.R.string.clouds_top_subscribe_rate_male;
                            break;
                    }
                    text = a1_2.d(resId, new Object[]{count, str2}, composer);
                    composer.S();
                }
                int stable = BBTextView.$stable;
                // The text is parsed as BB code using the Context read from the composition, then
                // drawn full width in the theme's text colour and text16 style.
                s3.b_2 parse = BBTextView.BbCodeParser.parse((Context) composer.r(t0_2.b_5), text);
                g2.h_2 textModifier = i3_2.d(modifierCompanion, 1.0F);
                long textColor = ((ThemeColors) composer.r(AppThemes.shapeSmall)).text;
                c3_2 textStyle = ((CustomTypography) composer.r(AppThemes.shapeMedium)).text16;
                nd_2.c(parse, textModifier, textColor, 0L, null, 0L, new d4.h_2(3), 0L, 0, false, 0, 0, null, null, textStyle, composer, 48, 0, 130552);
            } else {
                // With no rate, only an empty group is opened; the S call below closes whichever
                // group the branch opened, so both paths stay balanced.
                composer.Y(1525389331);
            }
            composer.S();
            composer.z();
        } else {
            composer.P();
        }
        return Unit.INSTANCE;
    }
}
