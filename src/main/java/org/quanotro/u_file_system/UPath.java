package org.quanotro.u_file_system;

import java.io.Serializable;

/**
 * Location of an entry: the protocol names the UFileSystem that serves it (see
 * UFileSystemProvider), the path is that file system's own address of the entry.
 */
public class UPath implements Serializable {

    private static final String SEPARATOR = "://";

    private final String protocol;
    private final String path;

    public UPath(String protocol, String path) {
        this.protocol = protocol;
        this.path = path;
    }

    /**
     * Reads the form toString writes, protocol://path; a string without a protocol part gives an
     * empty protocol.
     */
    public UPath(String fullPath) {
        int index = fullPath.indexOf(SEPARATOR);
        if (index < 0) {
            this.protocol = "";
            this.path = fullPath;
        } else {
            this.protocol = fullPath.substring(0, index);
            this.path = fullPath.substring(index + SEPARATOR.length());
        }
    }

    public String getProtocol() {
        return protocol;
    }

    public String getPath() {
        return path;
    }

    @Override
    public boolean equals(final Object obj) {
        if (this == obj)
            return true;
        if (obj == null || getClass() != obj.getClass())
            return false;
        final UPath that = (UPath) obj;
        if (protocol != null ? !protocol.equals(that.protocol) : that.protocol != null)
            return false;
        return path != null ? path.equals(that.path) : that.path == null;
    }

    @Override
    public int hashCode() {
        int result = protocol != null ? protocol.hashCode() : 0;
        return 31 * result + (path != null ? path.hashCode() : 0);
    }

    @Override
    public String toString() {
        return protocol + SEPARATOR + path;
    }
}
