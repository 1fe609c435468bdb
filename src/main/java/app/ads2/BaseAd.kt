/*
 * Abstract base that takes an oid and leaves every AdProvider member to subclasses.
 */
package app.ads2

abstract class BaseAd(oid: String) : AdProvider
