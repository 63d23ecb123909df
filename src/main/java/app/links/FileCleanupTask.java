/*
 * Runnable whose job depends on which constructor built it: the File constructor sets kind 0 and
 * the DAO constructor sets kind 1. Both store their object in the shared target field. run
 * switches on kind and casts target back to the matching type.
 */
package app.links;

import java.io.File;

import kotlin.io.FileTreeWalk;
import kotlin.io.FileWalkDirection;
import ru.dalmenix.search2.dao.FriendsDao;
import ru.dalmenix.search2.data.enums.FriendListType;

// Kind 0 deletes a file tree bottom-up; kind 1 notifies the listeners of a friends DAO.
public final class FileCleanupTask implements Runnable {
	public final int kind;
	public final Object target;

	public FileCleanupTask(File dir) {
		kind = 0;
		this.target = dir;
	}

	public FileCleanupTask(FriendsDao dao, int position, FriendListType type) {
		kind = 1;
		this.target = dao;
	}

	@Override
	public final void run() {
		switch (kind) {
			case 0: {
				final File dir = (File) target;
				// Bottom-up order visits a directory's contents before the directory itself, so
				// each directory should already be empty when its delete is tried.
				final var list = new FileTreeWalk(dir, FileWalkDirection.BOTTOM_UP).iterator();
				var flag = true;

				while (list.hasNext()) {
					final var entry = list.next();
					// An entry that no longer exists counts as handled, even if delete returned
					// false.
					final var ok = entry.delete() || !entry.exists();
					flag = flag && ok;
				}
				return;
			}
			// Default covers kind 1, the only other value the constructors set.
			default:
				for (final FriendsDao.Listener listener : ((FriendsDao) target).getListeners()) {
					listener.onFriendsChanged();
				}
				return;
		}
	}
}
