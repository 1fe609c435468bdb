package report;

import java.io.File;

/** Stand-in for the Facebook SDK's instrument report (an ANR or a shielded crash): sending stores nothing. */
public class AnrReport implements Comparable<AnrReport> {
    public enum Type { AnrReport, CrashShield }

    public final Type type;
    public final String cause;
    public final String stackTrace;

    public AnrReport(Throwable throwable, Type type) {
        this.type = type;
        this.cause = String.valueOf(throwable);
        this.stackTrace = null;
    }

    public AnrReport(String cause, String stackTrace) {
        this.type = Type.AnrReport;
        this.cause = cause;
        this.stackTrace = stackTrace;
    }

    public void send() {}

    private File file;

    /** A report kept in [file]: its name is the cause, its text the stack trace; unreadable files give an invalid report. */
    public static AnrReport fromFile(File file) {
        String trace = null;
        try {
            trace = new String(java.nio.file.Files.readAllBytes(file.toPath()), "UTF-8");
        } catch (Exception ignored) {
        }
        AnrReport report = new AnrReport(file.getName(), trace);
        report.file = file;
        return report;
    }

    public boolean isValid() {
        return cause != null && stackTrace != null;
    }

    /** Deletes the file the report was read from. */
    public void clear() {
        if (file != null) file.delete();
    }

    @Override
    public int compareTo(AnrReport other) {
        return String.valueOf(cause).compareTo(String.valueOf(other.cause));
    }
}
