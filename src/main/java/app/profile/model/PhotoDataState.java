/*
 * Holds mutable album, owner and position values beside a repository fixed at construction; the
 * longs start at zero.
 */
package app.profile.model;

import ru.dalmenix.search2.dao.PhotoDataRepository;

public final class PhotoDataState {

	public final PhotoDataRepository repository;

	public PhotoDataState(PhotoDataRepository repository) {
		this.repository = repository;
	}

	public long albumId;
	public long ownerId;
	public long position;
}
