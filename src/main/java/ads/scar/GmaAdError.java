/*
 * Errors in the "GMA" domain. The static factories format a message naming the request's placement
 * and pass the placement id, query id and that message as the error arguments.
 */
package ads.scar;

import request.AdLoadRequest;

public final class GmaAdError extends BaseAdError {

    /**
     * Varargs-only form: the category is always SCAR_NOT_PRESENT and the description is null, so
     * getDescription returns null for errors built this way.
     */
    public GmaAdError(Object... objArr) {
        super(ScarErrorCode.SCAR_NOT_PRESENT, null, objArr);
    }

    public static GmaAdError adNotLoadedError(AdLoadRequest adLoadRequest) {
        String format =
            String.format("Cannot show ad that is not loaded for placement %s", new Object[] { adLoadRequest.placementId });
        // With three arguments this resolves to the (ScarErrorCode, String, Object...)
        // constructor, so the category and message given here are kept and the array is used as
        // the arguments.
        return new GmaAdError(
            ScarErrorCode.AD_NOT_LOADED_ERROR,
            format,
            new Object[] {
                adLoadRequest.placementId,
                adLoadRequest.queryId,
                format,
            }
        );
    }

    public static GmaAdError missingQueryInfoError(AdLoadRequest adLoadRequest) {
        String format =
            String.format("Missing queryInfoMetadata for ad %s", new Object[] { adLoadRequest.placementId });
        return new GmaAdError(
            ScarErrorCode.QUERY_NOT_FOUND_ERROR,
            format,
            new Object[] {
                adLoadRequest.placementId,
                adLoadRequest.queryId,
                format,
            }
        );
    }

    public GmaAdError(ScarErrorCode _errorCategory, String _description, Object... _errorArguments) {
        super(_errorCategory, _description, _errorArguments);
    }

    /**
     * Replaces the null domain from BaseAdError.
     */
    @Override
    public final String getDomain() {
        return "GMA";
    }
}
