// Stand-in for the GL thread of GLSurfaceView, which never runs under Robolectric: it brings the
// surface of an AndroidApplication up at 800x480, draws frames and hands touches to its view.
package standin.gpu;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gles_jni.GLImpl;

public class GLThread
{
    private final AndroidGraphics _graphics;
    private final GLImpl _gl = new GLImpl();

    public GLThread(AndroidApplication app)
    {
        _graphics = (AndroidGraphics) app.getGraphics();
        _graphics.onSurfaceCreated(_gl, null);
        // A fixed 800x480, where the real GL thread passes the view's size.
        _graphics.onSurfaceChanged(_gl, 800, 480);
        frames(1, 0);
    }

    /** Draws count frames, millis apart, and runs what they post to the main looper. */
    public void frames(int count, long millis)
    {
        for (int i = 0; i < count; i++)
        {
            if (millis > 0)
                SystemClock.sleep(millis);
            _graphics.onDrawFrame(_gl);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Touches the view down and up at screen pixel x,y; the next frame hands both to the screen. */
    public void tap(float x, float y)
    {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
        _graphics.getView().dispatchTouchEvent(down);
        _graphics.getView().dispatchTouchEvent(up);
        frames(1, 0);
    }
}
