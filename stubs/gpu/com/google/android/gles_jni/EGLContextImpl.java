// Stand-in for the device's EGL context (no GPU here): EGL10 builds its EGL_NO_CONTEXT from this
// class outside Robolectric's sandbox, where the platform one would build a GLImpl with absent natives.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext
{
    public EGLContextImpl(long context)
    {
    }

    /**
     * Null here, where the real context returns a GL.
     */
    @Override
    public GL getGL()
    {
        return null;
    }
}
