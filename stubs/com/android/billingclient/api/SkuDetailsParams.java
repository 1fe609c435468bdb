package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Play Billing's product query. */
public final class SkuDetailsParams {
    private final String skuType;
    private final List<String> skus;

    private SkuDetailsParams(String skuType, List<String> skus) {
        this.skuType = skuType;
        this.skus = skus;
    }

    public static Builder newBuilder() { return new Builder(); }
    public String getSkuType() { return skuType; }
    public List<String> getSkusList() { return skus; }

    public static final class Builder {
        private String skuType;
        private List<String> skus = new ArrayList<>();

        public Builder setType(String type) { skuType = type; return this; }
        public Builder setSkusList(List<String> list) { skus = new ArrayList<>(list); return this; }
        /**
         * A null type is accepted here, unlike Play Billing, which throws when the type is not
         * set.
         */
        public SkuDetailsParams build() { return new SkuDetailsParams(skuType, skus); }
    }
}
