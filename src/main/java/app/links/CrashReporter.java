/*
 * Uncaught-exception handler that saves the crash time, message and stack trace as an
 * UncaughtExceptionLog in the application's user-data repository, then passes the exception on to
 * the handler it replaced.
 */
package app.links;

import org.joda.time.DateTime;

import ru.dalmenix.search2.dao.data.UncaughtExceptionLog;

public final class CrashReporter implements Thread.UncaughtExceptionHandler {
	public final MainApplication app;
	public final Thread.UncaughtExceptionHandler previousHandler;

	public CrashReporter(MainApplication app, Thread.UncaughtExceptionHandler previousHandler) {
		this.app = app;
		this.previousHandler = previousHandler;
	}

	@Override
	public final void uncaughtException(Thread t, Throwable e) {
		final var dateTime = DateTime.now();
		final var message = e.getMessage();

		final StackTraceElement[] stackFrames = e.getStackTrace();
		final var stackTrace = new StringBuilder();
		// Each frame goes on its own newline-terminated line; only the top-level throwable's
		// frames are written, not those of its causes.
		for (final var frame : stackFrames) {
			stackTrace.append(frame.toString()).append("\n");
		}

		final var entry = new UncaughtExceptionLog(dateTime, message, stackTrace.toString());
		app.userDataRepository.insertLog(entry, UncaughtExceptionLog.class);

		// The log is written before delegating; if there was no previous handler, nothing more
		// runs.
		final var handler = previousHandler;
		if (handler != null) {
			handler.uncaughtException(t, e);
		}
	}
}
