package device

/** Facts about the device that are found once and kept for the process. */
object DeviceInfo {
    /** Whether the device has a gyroscope; null until it has been looked up. */
    @Volatile
    var hasGyroscope: Boolean? = null
}
