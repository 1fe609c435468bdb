package app.ads3

import com.tallatro.wallpaper.misc.ad.AdId

/** Empty default hooks; subclasses override the ones they need. */
open class AdParamValidator {

    open fun requireOid(oid: String) {
    }

    /**
     * Every hook is a no-op here, so no pair of arguments is ever rejected by default.
     */
    open fun requireOidAndErrorMsg(oid: String, errorMsg: String) {
    }

    open fun requireOidOnly(oid: String) {
    }

    open fun requireOidAndAdIdForShow(oid: String, adId: AdId) {
    }

    open fun requireOidAndAdIdForHide(oid: String, adId: AdId) {
    }
}
