/*
 * Null counts as blank, and two nulls are equal ignoring case.
 */
package strings

/**
 * Null-safe string tests.
 */
object StringChecks {
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()

    fun equalsIgnoreCase(a: String?, b: String?): Boolean = a.equals(b, ignoreCase = true)
}
