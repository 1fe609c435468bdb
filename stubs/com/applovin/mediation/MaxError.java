package com.applovin.mediation;

/** Stand-in for AppLovin MAX's error interface. */
public interface MaxError {
    int getCode();
    String getMessage();
}
