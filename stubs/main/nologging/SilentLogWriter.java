// Stand-in for an slf4j-style NOP logger: it writes nothing.
package nologging;

public final class SilentLogWriter implements logging.LogWriter {
    public static final SilentLogWriter INSTANCE = new SilentLogWriter();

    private SilentLogWriter() {
    }
}
