// Stand-in for the AdMob SDK, an ad service that is not rebuilt: the status of initialization.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus
{
}
