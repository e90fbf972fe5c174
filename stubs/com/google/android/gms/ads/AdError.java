// Stand-in for the AdMob SDK, an ad service that is not rebuilt: why a full-screen ad failed.
package com.google.android.gms.ads;

public class AdError
{
    public AdError(int code, String message, String domain)
    {
    }
}
