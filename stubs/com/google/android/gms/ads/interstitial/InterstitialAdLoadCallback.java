// Stand-in for the AdMob SDK, an ad service that is not rebuilt.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback
{
    public void onAdLoaded(InterstitialAd interstitialAd)
    {
    }
}
