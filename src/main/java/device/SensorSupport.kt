package device

/**
 * Whether the device has a gyroscope, once it has been looked up; null until then.
 */
object SensorSupport {
    @Volatile
    var gyroscopeSupported: Boolean? = null
}
