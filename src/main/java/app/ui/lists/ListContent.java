/*
 * Composable body that calls ListsKt.lazyInfiniteList again with the sixteen values captured at
 * construction. Thirteen of them are passed as arguments and three serve as flag values. The int
 * given to invoke plays no part in the call.
 */
package app.ui.lists;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListContent implements Function2 {
	public final z1.i_2 $content;
	public final int $changed;
	public final int $changed1;
	public final i0.f_2.m_2 $shape;
	public final i0.w2_2 $shapeDef;
	public final k0.m0_2 $colors;
	public final Function0 $onDismiss;
	public final List $items;
	public final boolean $lockWhileLoading;
	public final Function1 $onChange;
	public final Function0 $onRetry;
	public final InfiniteListState $state;
	public final Function1 $onSelect;
	public final int $contentPaddings;
	public final int $flags;
	public final Function1 $onLoad;

	/**
	 * Parameter order differs from field declaration order. Each parameter lands in the field its
	 * assignment names. The last three ints go to $changed, $changed1 and $contentPaddings.
	 */
	public ListContent(List list, InfiniteListState infiniteListState, Function1 function1,
							Function0 function0,
							Function0 function02,
							z1.i_2 composableLambda,
							Function1 function12, k0.m0_2 appColors, boolean z,
							i0.f_2.m_2 shape, i0.w2_2 paddingValues,
							int i,
							Function1 function13,
							int i2, int i3, int i4) {
		this.$items = list;
		this.$state = infiniteListState;
		this.$onSelect = function1;
		this.$onRetry = function0;
		this.$onDismiss = function02;
		this.$content = composableLambda;
		this.$onChange = function12;
		this.$colors = appColors;
		this.$lockWhileLoading = z;
		this.$shape = shape;
		this.$shapeDef = paddingValues;
		this.$flags = i;
		this.$onLoad = function13;
		this.$changed = i2;
		this.$changed1 = i3;
		this.$contentPaddings = i4;
	}

	@Override // kotlin.jvm.functions.Function2
	public final Object invoke(Object obj, Object obj2) {
		Composer composer = (Composer) obj;
		((Number) obj2).intValue();
		// Arguments follow the constructor's parameter order, not the field declarations. Only the
		// first mask gets 1 ORed in before updateChangedFlags: for a $changed of 6, the value
		// comes from updateChangedFlags(7). $changed1 goes through unchanged, and $contentPaddings
		// is passed as is.
		ListsKt.lazyInfiniteList(this.$items, this.$state, this.$onSelect, this.$onRetry, this.$onDismiss, this.$content, this.$onChange, this.$colors,
				this.$lockWhileLoading, this.$shape, this.$shapeDef, this.$flags, this.$onLoad, composer,
				RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1),
				RecomposeScopeImplKt.updateChangedFlags(this.$changed1),
				this.$contentPaddings);
		return Unit.INSTANCE;
	}
}
