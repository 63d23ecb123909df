/*
 * Serializable value describing one listed file: its name, its path, and a timestamp. Equality and
 * hashing use the path alone, so entries with the same path but different names or times compare
 * equal. The String constructor hands the raw string to UPath's one-argument constructor.
 */
package org.quanotro.u_file_system;

import java.io.Serializable;

@SuppressWarnings("unused")
public class UFile implements Serializable {
    
    private final String name;
    private final UPath path;
    private final long timeStamp;

    public UFile(String name, UPath path, long timeStamp) {
        this.name = name;
        this.path = path;
        this.timeStamp = timeStamp;
    }
    public UFile(String name, String path, long timeStamp) {
        this.name = name;
        this.path = new UPath(path);
        this.timeStamp = timeStamp;
    }

    public String getName() {
        return name;
    }

    public UPath getPath() {
        return path;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        final UFile that = (UFile) obj;
        // When path is null, the object equals only another UFile with a null path.
        return path != null ? path.equals(that.path) : that.path == null;
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }

}
