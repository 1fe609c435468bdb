package prefs

/** Reads one boolean from [SPUtils.preferences], [defValue] when it is not stored. */
class BooleanPrefReader(private val key: String, private val defValue: Boolean) : () -> Boolean {
    override fun invoke(): Boolean = SPUtils.getBoolean(key, defValue)
}
