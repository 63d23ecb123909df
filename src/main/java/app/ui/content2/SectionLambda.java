/*
 * Calls FileSelectLayout.FileSelectContent again with the profile, shape, provider, three content
 * slots, style and flag ints captured at construction. The int handed to invoke is discarded, so
 * each call forwards the same stored values, with the lowest bit of the stored changed flags set.
 */
package app.ui.content2;

import androidx.compose.runtime.Composer;

import app.layout.u2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.RecomposeScopeImplKt;

import app.vo.ProfileVO;

public final class SectionLambda implements kotlin.jvm.functions.Function2 {
    public final u2_2 colors;
    public final int changed;
    public final int defaults;
    public final Function0 provider;
    public final en.p_2 style;
    public final kotlin.jvm.functions.Function3 topContent;
    public final ProfileVO model;
    public final kotlin.jvm.functions.Function3 bottomContent;
    public final kotlin.jvm.functions.Function3 trailing;

    /**
     * Constructor parameters map by position: composeShape to colors, function0 to provider,
     * function3 to topContent, function32 to bottomContent, function33 to trailing and
     * composableSlot4 to style; invoke reads them back in that order.
     */
    public SectionLambda(ProfileVO profileVO, u2_2 composeShape, Function0 function0, kotlin.jvm.functions.Function3 function3, kotlin.jvm.functions.Function3 function32, kotlin.jvm.functions.Function3 function33, en.p_2 composableSlot4, int i, int i2) {
        this.model = profileVO;
        this.colors = composeShape;
        this.provider = function0;
        this.topContent = function3;
        this.bottomContent = function32;
        this.trailing = function33;
        this.style = composableSlot4;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        ProfileVO profileVO = this.model;
        u2_2 composeShape = this.colors;
        Function0 function0 = this.provider;
        kotlin.jvm.functions.Function3 function3 = this.topContent;
        kotlin.jvm.functions.Function3 function32 = this.bottomContent;
        kotlin.jvm.functions.Function3 function33 = this.trailing;
        en.p_2 composableSlot4 = this.style;
        // changed | 1 is computed afresh on each call from the final field, e.g. stored 4 gives 5
        // before updateChangedFlags, while defaults goes through as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int i = this.defaults;
        // topContent, bottomContent and trailing keep their constructor order here, so swapping
        // the fields would swap the slots FileSelectContent receives.
        FileSelectLayout.FileSelectContent(profileVO, composeShape, function0, function3, function32, function33, composableSlot4, composer, updateChangedFlags, i);
        return Unit.INSTANCE;
    }
}
