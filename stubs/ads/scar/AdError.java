package ads.scar;

/** Stand-in for Unity Ads' SCAR ad-error interface (the type BaseAdError implements and AdErrorHandler takes). */
public interface AdError {
}
