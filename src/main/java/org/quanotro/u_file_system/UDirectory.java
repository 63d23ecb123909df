/*
 * Serializable value describing one listed directory: its name, its path, and how many files it
 * holds. Equality and hashing use the path alone, so two entries with the same path but different
 * names or counts are equal and collapse in sets and maps. The String constructor passes the raw
 * string to UPath's one-argument constructor.
 */
package org.quanotro.u_file_system;

import java.io.Serializable;

public class UDirectory implements Serializable {

    private final String name;
    private final UPath path;
    private final int filesCount;

    public UDirectory(String name, UPath path, int filesCount) {
        this.name = name;
        this.path = path;
        this.filesCount = filesCount;
    }
    public UDirectory(String name, String path, int filesCount) {
        this.name = name;
        this.path = new UPath(path);
        this.filesCount = filesCount;
    }

    public String getName() {
        return name;
    }

    public UPath getPath() {
        return path;
    }

    public int getFilesCount() {
        return filesCount;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        final UDirectory that = (UDirectory) obj;
        // When path is null, the object equals only another UDirectory with a null path.
        return path != null ? path.equals(that.path) : that.path == null;
    }

    @Override
    public int hashCode() {
        return path != null ? path.hashCode() : 0;
    }

}
