/*
 * Accepts files named with the .usr suffix and their SQLite rollback journals, whose names end in
 * .usr-journal.
 */
package ru.dalmenix.search2.dao;

import java.io.File;
import java.io.FileFilter;

public final class UsrFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        String name = file.getName();
        if (name.endsWith(".usr") || name.endsWith(".usr-journal")) {
            return true;
        }
        return false;
    }
}
