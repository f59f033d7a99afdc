// Stands in for Firebase Installations' cross-process lock: an exclusive lock on a file in the
// app's files directory.
package installations;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

public final class CrossProcessLock {
    public final RandomAccessFile file;
    public final FileLock lock;

    public CrossProcessLock(RandomAccessFile file, FileLock lock) {
        this.file = file;
        this.lock = lock;
    }

    // Null when the lock file cannot be opened.
    public static CrossProcessLock acquire(Context context) {
        try {
            RandomAccessFile file = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw");
            return new CrossProcessLock(file, file.getChannel().lock());
        } catch (IOException e) {
            return null;
        }
    }

    public void release() {
        try {
            lock.release();
            file.close();
        } catch (IOException ignored) {
        }
    }
}
