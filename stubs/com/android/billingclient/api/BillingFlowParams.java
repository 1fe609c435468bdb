/*
 * build accepts a missing SkuDetails here, while Play Billing's build throws when no product
 * details were set.
 */
package com.android.billingclient.api;

/** Stand-in for Play Billing's purchase flow parameters. */
public final class BillingFlowParams {
    private final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder newBuilder() { return new Builder(); }

    public SkuDetails getSkuDetails() { return skuDetails; }

    public static final class Builder {
        private SkuDetails skuDetails;

        public Builder setSkuDetails(SkuDetails details) {
            skuDetails = details;
            return this;
        }

        public BillingFlowParams build() { return new BillingFlowParams(skuDetails); }
    }
}
