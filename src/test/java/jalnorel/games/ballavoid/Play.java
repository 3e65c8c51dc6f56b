package jalnorel.games.ballavoid;

import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.gpu.GLThread;

/**
 * Starts the game under Robolectric and plays the taps given as -Dtaps="x,y x,y ..." (screen
 * pixels of the 800x480 view), printing what the player would see after each.
 */
@RunWith(RobolectricTestRunner.class)
public class Play
{
    @Test
    public void play()
    {
        // Sends Android log output, such as the menu's log lines, to standard output among the
        // PLAY lines.
        ShadowLog.stream = System.out;
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        GLThread glThread = new GLThread(launcher);
        show(launcher, "started");
        for (String tap : System.getProperty("taps", "").trim().split("\\s+"))
        {
            // A blank or missing property splits into one empty string, which is skipped.
            if (tap.isEmpty())
                continue;
            String[] xy = tap.split(",");
            glThread.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
            glThread.frames(120, 16);
            show(launcher, "after tap " + tap);
        }
    }

    private static void show(AndroidLauncher launcher, String when)
    {
        Screen screen = ((BallAvoid) Gdx.app.getApplicationListener()).getScreen();
        String state = screen instanceof BallWorld ? "game, state " + ((BallWorld) screen)._state : "menu";
        String banner = launcher.adView.getVisibility() == View.VISIBLE ? "visible" : "hidden";
        System.out.println("PLAY " + when + ": screen " + state + ", banner " + banner);
    }
}
