/*
 * A mutable event record whose public fields are filled in by callers after construction. Only the
 * ProfileDao is final. Until they are set, the object fields are null, the numeric fields are zero
 * and read is false.
 */
package app.profile.model;

import java.util.ArrayList;

import org.joda.time.DateTime;

import ru.dalmenix.search2.dao.ProfileDao;
import ru.dalmenix.structures.Avatar;
import ru.dalmenix.search2.data.enums.EventType;
import ru.dalmenix.search2.data.enums.PhotoBlockReason;

public final class EventRecord {

	public final ProfileDao dao;

	public EventRecord(ProfileDao dao) {
		this.dao = dao;
	}

	public EventType eventType;
	public long id;
	public long version;
	public DateTime dateTime;
	public long recipientId;
	public long senderId;
	public long targetId;
	public boolean read;
	public long duration;
	public String text;
	public ArrayList items;
	public int pageCount;
	public int page;
	public long lastId;
	public long photoId;
	public PhotoBlockReason blockReason;
	public Avatar avatar;
}
