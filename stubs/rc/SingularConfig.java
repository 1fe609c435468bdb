package rc;

/** Stand-in for Singular's SDK config (the attribution SDK can't be had here). */
public class SingularConfig {
    public String facebookAppId;

    @Override
    public String toString() {
        return "SingularConfig{facebookAppId=" + facebookAppId + "}";
    }
}
