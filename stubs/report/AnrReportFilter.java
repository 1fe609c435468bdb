package report;

import java.io.FilenameFilter;

/** Stand-in for the Facebook SDK's filter of saved ANR report files ("anr_log_<n>.json"). */
public final class AnrReportFilter {
    public static final FilenameFilter FILTER = (dir, name) -> name.matches("^anr_log_[0-9]+\\.json$");

    private AnrReportFilter() {}
}
