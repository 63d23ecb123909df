/*
 * Formats a message with String.format and writes it to the Android log at the chosen level, under
 * the tag fixed at construction.
 */
package ru.dalmenix.search;

import android.util.Log;

public class LogPrinter {
    public enum Type {
        Verbose,
        Debug,
        Info,
        Warn,
        Error
    }

    private final String tag;

    public LogPrinter(String tag) {
        this.tag = tag;
    }

    /**
     * Formatting happens before the level is logged; a format that does not match args throws from
     * String.format.
     */
    public void log(Type type, String format, Object... args) {
        switch (type) {
            case Debug:
                Log.d(tag, String.format(format, args));
                break;
            case Verbose:
                Log.v(tag, String.format(format, args));
                break;
            case Error:
                Log.e(tag, String.format(format, args));
                break;
            case Info:
                Log.i(tag, String.format(format, args));
                break;
            case Warn:
                Log.w(tag, String.format(format, args));
                break;
        }
    }
}
