/*
 * Hosts the libGDX game inside an Android activity and lays a bottom-centred banner ad over the
 * game view. onCreate builds a RelativeLayout holding the game view with the AdView on top, starts
 * the banner load and hides it until the game asks otherwise. The game calls back through the
 * request-handler interface: showAds posts a message to a Handler, which alone changes the
 * banner's visibility, and goToMarket opens this app's store page. onDestroy releases the AdView.
 */
package jalnorel.games.ballavoid;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AndroidLauncher extends AndroidApplication implements IActivityRequestHandler
{

    protected AdView adView = null;

    /**
     * Message codes sent through handler; the message's what field picks the action.
     */
    private final int SHOW_ADS = 1;
    private final int HIDE_ADS = 0;
    private final int SHOW_INTER = 2;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        BallAvoid game = new BallAvoid(this);
        // A RelativeLayout lets the banner sit over the full-screen game view instead of beside
        // it.
        RelativeLayout layout = new RelativeLayout(this);

        // Window features must be requested before setContentView, or Android throws;
        // the flags must also be set before the game view is attached.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        // initializeForView returns the libGDX view that renders the game and drives its
        // lifecycle.
        View gameView = initializeForView(game);

        layout.addView(gameView);

        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        adView.setAdSize(AdSize.SMART_BANNER);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        adParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // Added after the game view, so it draws on top of it, anchored at the bottom centre.
        layout.addView(adView, adParams);

        // The banner starts hidden; the hide message is queued and handled once onCreate has
        // returned.
        showAds(false);
        setContentView(layout);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        if (adView!=null)
            adView.destroy();
    }

    // Toggles banner visibility; other message codes are ignored.
    protected Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (adView==null)
                return;

            switch (msg.what)
            {
                case SHOW_ADS:
                {
                    adView.setVisibility(View.VISIBLE);
                    break;
                }
                case HIDE_ADS:
                {
                    adView.setVisibility(View.GONE);
                    break;
                }
            }
        }
    };


    @Override
    public void showAds(boolean show)
    {
        // Only posts a message: the Handler was built on the activity's thread, so handleMessage
        // runs there and callers on the game's render thread never touch the view directly.
        handler.sendEmptyMessage(show ? SHOW_ADS : HIDE_ADS);
    }

    @Override
    public void goToMarket()
    {
        // The market URI with this package name opens the store listing; if no activity can handle
        // it, the exception is caught and nothing happens.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {

        }
    }

    @Override
    public void showInterstitialAd(boolean b)
    {
        handler.sendEmptyMessage(SHOW_INTER);
    }
}
