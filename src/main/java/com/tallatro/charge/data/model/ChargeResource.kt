/*
 * Pairs a charge animation description with its background settings, and neither part is nullable.
 */
package com.tallatro.charge.data.model

import androidx.annotation.Keep

@Keep
data class ChargeResource(
    val chargeAnimContent: ChargeAnimContent,
    val bgContent: BgContent
)
