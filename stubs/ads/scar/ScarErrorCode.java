package ads.scar;

/** Stand-in for Unity Ads' SCAR error codes: the categories GmaAdError uses. */
public enum ScarErrorCode {
    SCAR_NOT_PRESENT,
    AD_NOT_LOADED_ERROR,
    QUERY_NOT_FOUND_ERROR
}
