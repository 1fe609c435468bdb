/*
 * Identifies an ad unit by format, unit value and priority, with equality and hashing over all
 * three fields.
 */
package ad.model

class AdId2(
        val format: Int,
        val value: String,
        val priority: Int
) {
      /**
       * The hash is consistent with equals: format 1, value "a" and priority 2 give 31 * (31 * 1 +
       * 97) + 2 = 3970.
       */
      override fun hashCode(): Int {
            var result = format
            result = 31 * result + value.hashCode()
            result = 31 * result + priority
            return result
      }

      override fun toString(): String {
            return "AdId(format=$format, value=$value, priority=$priority)"
      }

      override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdId2) return false

            if (format != other.format) return false
            if (value != other.value) return false
            if (priority != other.priority) return false

            return true
      }
}
