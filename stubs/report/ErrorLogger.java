package report;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;

/**
 * Stand-in for the Facebook SDK's instrument utility as the ANR code names it: no thread is the SDK's,
 * there is no report folder, and an upload sends nothing and answers with no error.
 */
public final class ErrorLogger {
    private ErrorLogger() {}

    public static boolean isReportable(Thread thread) {
        return false;
    }

    public static File getLogDir() {
        return null;
    }

    public static void upload(String key, JSONArray reports, Function1<? super String, Unit> callback) {
        callback.invoke(null);
    }
}
