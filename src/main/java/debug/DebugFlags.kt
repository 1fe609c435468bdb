package debug

/** Whether debug logging is on: set by the Application from its debuggable flag. */
object DebugFlags {
    @JvmField
    var isDebug: Boolean = false
}
