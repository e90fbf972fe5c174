// Stand-in for the AdMob SDK, an ad service that is not rebuilt: what a full-screen ad reports.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback
{
    public void onAdDismissedFullScreenContent()
    {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError)
    {
    }
}
