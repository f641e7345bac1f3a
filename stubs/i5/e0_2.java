// Stand-in for Crashlytics' report with session id (obfuscated i5.e0_2): c = session id, b = report file.
package i5;

import java.io.File;

public final class e0_2 {
    private final String sessionId;
    private final File file;

    public e0_2(String sessionId, File file) {
        this.sessionId = sessionId;
        this.file = file;
    }

    public String c() {
        return sessionId;
    }

    public File b() {
        return file;
    }
}
