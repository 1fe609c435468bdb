package rc;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in for Singular's ad-revenue record: a JSON object holding the ad platform, currency and revenue. */
public class SingularAdData extends JSONObject {
    public SingularAdData(String adPlatform, String currency, double revenue) {
        try {
            put("ad_platform", adPlatform);
            put("ad_currency", currency);
            put("ad_revenue", revenue);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
