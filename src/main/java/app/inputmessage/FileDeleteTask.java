/*
 * Runnable that deletes the captured file when run. The boolean result of File.delete is not
 * checked.
 */
package app.inputmessage;

import java.io.File;

public final class FileDeleteTask implements Runnable {
    public final File f$0;

    public FileDeleteTask(File file) {
        this.f$0 = file;
    }

    @Override
    public final void run() {
        ln.k_2<Object>[] kPropertyArr = InputMessageFragment.delegatedProperties13;
        this.f$0.delete();
    }
}
