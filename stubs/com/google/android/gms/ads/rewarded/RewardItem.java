package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads' reward item. */
public class RewardItem {
    private final int amount;
    private final String type;

    /**
     * A public constructor, which the real interface does not have.
     */
    public RewardItem(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }

    public int getAmount() { return amount; }
    public String getType() { return type; }
}
