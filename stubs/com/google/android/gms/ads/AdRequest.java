// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (no registry serves the ads SDK here).
// Only the members the app calls: an ad request built and then unused; it loads nothing.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
