// Stand-in for the AdMob SDK, an ad service that is not rebuilt: no interstitial ever loads, so
// load never hands one to its callback and the screens between levels go straight on.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class InterstitialAd
{
    public static void load(Context context, String adUnitId, AdRequest request,
                            InterstitialAdLoadCallback callback)
    {
        // No ad service: callback.onAdLoaded is never called.
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
