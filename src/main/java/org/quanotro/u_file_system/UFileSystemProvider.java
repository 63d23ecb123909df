/*
 * Maps protocol strings to UFileSystem instances; registering a protocol again replaces its entry,
 * and an unknown protocol returns null.
 */
package org.quanotro.u_file_system;

import java.util.HashMap;

public class UFileSystemProvider {

    private final HashMap<String, UFileSystem> fileSystems = new HashMap<>();


    public void registerFileSystem(String protocol, UFileSystem fileSystem) {
        fileSystems.put(protocol, fileSystem);
    }

    public UFileSystem getFileSystem(String protocol) {
        return fileSystems.get(protocol);
    }

}
