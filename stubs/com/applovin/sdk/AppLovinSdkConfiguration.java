package com.applovin.sdk;

/** Stand-in for AppLovin's SDK configuration (nothing to configure here). */
public final class AppLovinSdkConfiguration {
}
