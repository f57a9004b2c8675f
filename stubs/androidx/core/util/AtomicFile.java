// Stand-in for androidx.core.util.AtomicFile: writes go to the file while the old copy is kept
// as <file>.bak until finishWrite; failWrite puts the backup back.
package androidx.core.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AtomicFile {
    public final File base;
    public final File backup;

    public AtomicFile(File file) {
        base = file;
        backup = new File(file.getPath() + ".bak");
    }

    public FileOutputStream startWrite() throws IOException {
        // An existing backup is the last good copy: keep it and drop the unfinished base.
        if (base.exists()) {
            if (!backup.exists()) {
                if (!base.renameTo(backup)) throw new IOException("Couldn't rename " + base + " to " + backup);
            } else {
                base.delete();
            }
        }
        // A missing parent folder makes this throw FileNotFoundException; the library creates the
        // folder and retries.
        return new FileOutputStream(base);
    }

    public void finishWrite(FileOutputStream str) {
        if (str == null) return;
        try {
            str.getFD().sync();
            str.close();
            backup.delete();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void failWrite(FileOutputStream str) {
        if (str == null) return;
        try {
            str.close();
        } catch (IOException ignored) {
        }
        base.delete();
        backup.renameTo(base);
    }
}
