// Stand-in for the Google Mobile Ads banner view, which no registry here serves. It is a plain
// Android view that holds the place of the banner; it fetches and shows no ads.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View
{
    private AdSize _adSize;

    public AdView(Context context)
    {
        super(context);
    }

    public void setAdUnitId(String adUnitId)
    {
    }

    public void setAdSize(AdSize adSize) {_adSize = adSize;}

    /**
     * Loads nothing, unlike the real view, which requests an ad.
     */
    public void loadAd(AdRequest adRequest)
    {
    }

    public void destroy()
    {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        float density = getResources().getDisplayMetrics().density;
        int height = _adSize == null ? 0 : (int) (_adSize.heightDp * density);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }
}
