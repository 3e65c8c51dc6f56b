// Stand-in for the Google Mobile Ads listener that initialize calls once it is done.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener
{
    void onInitializationComplete(InitializationStatus initializationStatus);
}
