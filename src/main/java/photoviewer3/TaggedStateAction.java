/*
 * Runs one of two actions chosen by tag, and the roles of target and $result swap between them.
 */
package photoviewer3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import features.friends.FriendsContract;

import androidx.compose.runtime.MutableState;

import ru.dalmenix.search2.repositories.PhotoDetailsRepository;

public final class TaggedStateAction implements Function0 {

	public final int tag;

	public final Object target;

	public final Object $result;

	public TaggedStateAction(final int tag, final Object target, final Object $result) {
		this.tag = tag;
		this.target = target;
		this.$result = $result;
	}

	@Override // kotlin.jvm.functions.Function0
	public final Object invoke() {
		final int tag = this.tag;
		final Object target = this.target;
		final Object $result = this.$result;
		switch (tag) {
			case 0:
				((MutableState)$result).setValue((PhotoDetailsRepository.Comment)target);
				break;
			default:
				((Function1)target).invoke(new FriendsContract.FriendsAction.BulkSelected((FriendsContract.BulkOperation)$result));
				break;
		}
		return Unit.INSTANCE;
	}
}
