// Stand-in for the AdMob SDK, an ad service that is not rebuilt.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener
{
    void onInitializationComplete(InitializationStatus initializationStatus);
}
