// Stand-in for Google Mobile Ads' LoadAdError, which no reachable registry serves: why a load
// failed.
package com.google.android.gms.ads;

public class LoadAdError {

    private final String message;

    /**
     * Holds only a message here; the real error also carries a code and a domain.
     */
    public LoadAdError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError{" + message + "}";
    }
}
