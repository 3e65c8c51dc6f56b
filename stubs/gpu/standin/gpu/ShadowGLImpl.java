// Stand-in for the device's GL10 (no GPU here): a Robolectric shadow of the platform's GLImpl that
// names the same OpenGL ES 2.0 as ShadowGLES20Status, which libGDX reads before it builds its GL20.
package standin.gpu;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.google.android.gles_jni.GLImpl", isInAndroidSdk = false)
public class ShadowGLImpl
{
    @Implementation
    protected String glGetString(int name)
    {
        return ShadowGLES20Status.glGetString(name);
    }
}
