/*
 * One Function0 whose behaviour is chosen by kind; target is cast to whatever type that branch
 * expects.
 */
package app.location.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import ln.k_2;
import androidx.compose.runtime.d2_2;
import ru.dalmenix.search2.activities.settings.phone.location.ChangeLocationActivity;
import yads.tq3;

public final class CountryFromIntent implements Function0 {
	public final int kind;
	public final Object target;

	public CountryFromIntent(int i, Object obj) {
		this.kind = i;
		this.target = obj;
	}

	@Override
	public Object invoke() {
		Object objO6;
		switch (this.kind) {
			// Kind 0 clears a boolean state holder to false.
			case 0:
				((d2_2) this.target).setValue(Boolean.FALSE);
				return Unit.INSTANCE;
			// Kind 1 runs the wrapped callback and then reports true.
			case 1:
				((Function0) this.target).invoke();
				return Boolean.TRUE;
			// Kind 2 reads the country extra from the activity's intent, returning -1 if it is
			// absent.
			case 2:
				k_2<Object>[] kPropertyArr = ChangeLocationActivity.delegatedProperties;
				return Integer.valueOf(((ChangeLocationActivity) this.target).getIntent().getIntExtra("extra.COUNTRY", -1));
			// Any other kind delegates to tq3.O6 on the target.
			default:
				objO6 = tq3.O6((tq3) this.target);
				return objO6;
		}
	}
}
