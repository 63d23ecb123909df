/*
 * An item whose equality and hash depend only on id, so two items with the same id but different
 * text fields count as equal.
 */
package app.profile.model;

public final class IdentifiedItem {
	public long id;
	public String title = "";
	public String subtitle = "";
	public String description = "";

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		if (other == null || getClass() != other.getClass()) return false;
		IdentifiedItem that = (IdentifiedItem) other;
		return id == that.id;
	}

	@Override
	public final int hashCode() {
		// This folds the high 32 bits of id into the low 32, so id 1 hashes to 1.
		return (int) (id ^ (id >>> 32));
	}
}
