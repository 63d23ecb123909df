/*
 * A mutable, serializable holder of one file's fields with no behaviour; position and hidden
 * default to 0 and false, and the rest default to null.
 */
package app.storage.model;

import java.io.Serializable;

import org.quanotro.u_file_system.UPath;

public final class FileRecord implements Serializable {
	public String address;
	public String host;
	public String label;
	public String name;
	public UPath path;
	public String token;
	public Long timestamp;
	public int position;
	public boolean hidden;
}
