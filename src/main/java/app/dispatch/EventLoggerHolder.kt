package app.dispatch

import com.facebook.appevents.InternalAppEventsLogger

/** The Facebook app events logger, set by the splash; null until then. */
object EventLoggerHolder {
    @JvmField
    var logger: InternalAppEventsLogger? = null
}
