package id

import app.ads2.AdProvider

/**
 * A position that has no ads of its own: everything goes to the provider of its source position,
 * under its own oid.
 */
class AdShareProvider(override val oid: String, val source: AdProvider) : AdProvider by source
