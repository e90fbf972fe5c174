package com.rendanix.games.overlap.General;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdMob_Ads
{

    /**
     * Initializes the Mobile Ads SDK and at once starts loading an ad into the given view. The
     * completion callback is empty, so loading does not wait for initialization to finish.
     */
    public AdMob_Ads(Context context, AdView adView)
    {
        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(context,new OnInitializationCompleteListener()
        {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus)
            {
                }
        });
        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }



}
