/*
 * Holds ad provider positions and share settings, and also carries one loaded ad that shows
 * whether it is ready.
 */
package ad.model

import app.ads2.AdProvider

class AdConfig2(
        val adPositions: List<AdProvider>,
        val adShares: Map<String, String>
) {
      override fun toString(): String {
            return "AdConfig(adPositions=$adPositions, adShares=$adShares)"
      }

      /**
       * Equality and the hash cover only adPositions and adShares; the mutable ad field is left
       * out, so a config keeps its hash after an ad is loaded or cleared.
       */
      override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AdConfig2) return false

            if (adPositions != other.adPositions) return false
            if (adShares != other.adShares) return false

            return true
      }

      override fun hashCode(): Int {
            var result = adPositions.hashCode()
            result = 31 * result + adShares.hashCode()
            return result
      }

      /** The ad this placement has loaded and not yet shown; null while none is ready. */
      var ad: Any? = null

      /**
       * Becomes true when ad is assigned and false again once it is set back to null.
       */
      val isReady: Boolean
            get() = ad != null
}
