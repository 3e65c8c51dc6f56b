// Stand-in for the Google Mobile Ads banner sizes: only the banner height that the stand-in AdView
// takes.
package com.google.android.gms.ads;

public final class AdSize
{
    /**
     * Fixed at 50 dp, unlike the real smart banner, whose height follows the screen.
     */
    public static final AdSize SMART_BANNER = new AdSize(50);

    final int heightDp;

    private AdSize(int heightDp)
    {
        this.heightDp = heightDp;
    }
}
