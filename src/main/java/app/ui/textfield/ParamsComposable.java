/*
 * Replays a SearchTextFieldKt.SearchTextField call from twenty-three stored values with the
 * composer given to invoke. The incoming flag argument only has to be a non-null Integer; its
 * value is ignored. changed gains bit 0 and, like changed2, passes through updateChangedFlags,
 * while defaults is forwarded as stored as the last argument.
 */
package app.ui.textfield;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import app.search.filter.FilterSpec;
import app.search.filter.InputTransformation;
import app.search.filter.SearchFilter;
import app.icons.IconPainter;
import app.text.style.TextStyle;
import app.theme.colors.Colors;
import app.textfield.base.ScaffoldShapes;
import app.ui.core.Modifier2;
import app.ui.layout.Arrangement;
import ui.bringintoview.ScrollController;

/** Recomposition callback for SearchTextField with its bound parameters. */
public final class ParamsComposable implements Function2 {
    /**
     * Holds every argument of one SearchTextField call so that exactly the same call can be
     * repeated later with a fresh Composer composer.
     */
    public final SearchFilter filter;
    public final Modifier2 modifier;
    public final boolean enabled;
    public final String value;
    public final String hint;
    public final IconPainter leadingIcon;
    public final Function0 onClick;
    public final String supportingText;
    public final String placeholder;
    public final boolean singleLine;
    public final Colors colors;
    public final ScaffoldShapes shapes;
    /**
     * A FilterSpec forwarded unchanged in the thirteenth position.
     */
    public final FilterSpec spec;
    public final int minLines;
    public final Arrangement arrangement;
    public final ScrollController scrollController;
    public final TextStyle textStyle;
    public final TextStyle labelStyle;
    public final TextStyle placeholderStyle;
    /**
     * Last value argument before the composer; forwarded, not applied here.
     */
    public final InputTransformation transformation;
    /**
     * Stored raw; invoke ORs in 1, so e.g. a stored 6 goes into updateChangedFlags as 7.
     */
    public final int changed;
    public final int changed2;
    /**
     * Not run through updateChangedFlags; it reaches SearchTextField bit for bit as given to the
     * constructor.
     */
    public final int defaults;

    public ParamsComposable(SearchFilter filter,
            Modifier2 modifier,
            boolean enabled,
            String value,
            String hint,
            IconPainter leadingIcon,
            Function0 onClick,
            String supportingText,
            String placeholder,
            boolean singleLine,
            Colors colors,
            ScaffoldShapes shapes,
            FilterSpec spec,
            int minLines,
            Arrangement arrangement,
            ScrollController scrollController,
            TextStyle textStyle,
            TextStyle labelStyle,
            TextStyle placeholderStyle,
            InputTransformation transformation,
            int changed,
            int changed2,
            int defaults) {
        this.filter = filter;
        this.modifier = modifier;
        this.enabled = enabled;
        this.value = value;
        this.hint = hint;
        this.leadingIcon = leadingIcon;
        this.onClick = onClick;
        this.supportingText = supportingText;
        this.placeholder = placeholder;
        this.singleLine = singleLine;
        this.colors = colors;
        this.shapes = shapes;
        this.spec = spec;
        this.minLines = minLines;
        this.arrangement = arrangement;
        this.scrollController = scrollController;
        this.textStyle = textStyle;
        this.labelStyle = labelStyle;
        this.placeholderStyle = placeholderStyle;
        this.transformation = transformation;
        this.changed = changed;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object changedInt)  {
        // c is cast from the first argument; a non-Composer value throws ClassCastException here
        // before anything is drawn.
        Composer c = (Composer) composer;
        ((Integer) changedInt).getClass();
        // The locals changed and changed2 hide the fields of the same names, so the stored words
        // are read through this.; changedInt is the incoming argument, checked only by the cast
        // above.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        // Order follows SearchTextField's parameter list: the twenty value arguments, then
        // composer c, the two updated words and defaults.
        SearchTextFieldKt.SearchTextField(filter, modifier, enabled, value, hint,
                leadingIcon, onClick, supportingText, placeholder, singleLine,
                colors, shapes, spec, minLines, arrangement,
                scrollController, textStyle, labelStyle, placeholderStyle,
                transformation, c, changed, changed2,
                defaults);
        return Unit.INSTANCE;
    }
}
