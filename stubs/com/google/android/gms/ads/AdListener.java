// Stand-in for the ads service's AdListener: no ad is shown, so nothing calls it.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
