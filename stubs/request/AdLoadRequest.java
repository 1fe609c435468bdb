package request;

/** Stand-in for Unity Ads' SCAR ad-load request: the placement and query ids of one load. */
public class AdLoadRequest {
    public String placementId;
    public String queryId;
}
