/*
 * Draws the icon selected by level through q3_2.a. It adds an optional description built from
 * value, and a tint taken from color or, when color is null, from the composer.
 */
package app.location.ui;

import en.n_2;
import f8.a1_2;
import app.sheet.q3_2;
import app.sheet.r0_2;
import kotlin.Unit;
import app.graphics.layer.j1_2;
import app.ui.resources.c_2;
import androidx.compose.runtime.o_2;
import s2.b_2;

public final class LevelLabel implements n_2 {
	public final int level;
	public final j1_2 color;
	public final Integer value;

	public LevelLabel(int i, Integer integer, j1_2 colorValue) {
		this.level = i;
		this.value = integer;
		this.color = colorValue;
	}

	@Override
	public Object invoke(Object obj, Object obj2) {
		o_2 composer = (o_2) obj;
		int changed = (Integer) obj2;
		if (composer.w(changed & 1, (changed & 3) != 2)) {
			// c_2.a turns the level into the icon; its middle argument is fixed at 0.
			b_2 icon = c_2.a(this.level, 0, composer);
			String description;
			// With no value the description stays null; otherwise a1_2.c builds it from the int.
			// Each branch opens with its own composer.Y key and closes with composer.S.
			if (this.value == null) {
				composer.Y(2058212244);
				composer.S();
				description = null;
			} else {
				composer.Y(2058212245);
				description = a1_2.c(this.value.intValue(), composer);
				composer.S();
			}
			j1_2 colorValue = this.color;
			long tint;
			if (colorValue == null) {
				// Fall back to the current content color
				composer.Y(1867512982);
				// The a field of the value read from r0_2.a_5 supplies the tint.
				tint = ((j1_2) composer.r(r0_2.a_5)).a;
				composer.S();
			} else {
				composer.Y(1867512021);
				composer.S();
				tint = colorValue.a;
			}
			q3_2.a(icon, description, null, tint, composer, 8, 4);
		} else {
			composer.P();
		}
		return Unit.INSTANCE;
	}
}
