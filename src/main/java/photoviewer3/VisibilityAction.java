/*
 * When tag equals target.k(), sets $resultState to true unless the photo details are present and
 * $scope holds true. Otherwise it leaves $resultState alone.
 */
package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.MutableState;

import ru.dalmenix.search2.repositories.PhotoDetailsRepository;

public final class VisibilityAction implements Function0 {

	public final int tag;

	public final o0.y0_2 target;

	public final PhotoDetailsRepository.PhotoDetails $isPhotoCloseDates;

	public final MutableState $scope;

	public final MutableState $resultState;

	public VisibilityAction(final int tag, final o0.y0_2 target, final PhotoDetailsRepository.PhotoDetails photoDetails, final MutableState mutableState, final MutableState mutableState2) {
		this.tag = tag;
		this.target = target;
		this.$isPhotoCloseDates = photoDetails;
		this.$scope = mutableState;
		this.$resultState = mutableState2;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		if (this.tag == this.target.k()) {
			final PhotoDetailsRepository.PhotoDetails photoDetails = this.$isPhotoCloseDates;
			boolean bl2 = true;
			// With non-null details and $scope true, the result is false. With null details the
			// result is true and $scope is not read, so its value is not unboxed in that case.
			if (!(photoDetails == null || !(Boolean)this.$scope.getValue())) {
				bl2 = false;
			}
			Boolean value = bl2;
			this.$resultState.setValue(value);
		}
		return Unit.INSTANCE;
	}
}
