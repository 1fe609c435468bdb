package report;

/** Stand-in for the Facebook SDK's instrument report (an ANR or a shielded crash): sending stores nothing. */
public class AnrReport {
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
}
