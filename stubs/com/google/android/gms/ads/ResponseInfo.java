package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads' response info: the stand-in's ads come from no mediation adapter. */
public final class ResponseInfo {
    public String getMediationAdapterClassName() { return "local"; }
    public String getResponseId() { return null; }
}
