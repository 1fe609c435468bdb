package com.google.android.gms.ads.initialization;

import java.util.Map;

/** Stand-in for Google Mobile Ads' initialization status. */
public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
