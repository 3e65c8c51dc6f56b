// Stand-in for the device's EGL (no GPU here). EGLContext.getEGL() builds this class outside
// Robolectric's sandbox, where the platform one's natives are absent. It knows one display and one
// config, enough for libGDX to find OpenGL ES 2.0; GLThread brings the surface up itself.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EGLImpl implements EGL10
{
    private static final int EGL_SUCCESS = 0x3000;
    private final EGLDisplay _display = new EGLDisplayImpl(1);
    private final EGLConfig _config = new EGLConfigImpl(1);

    public EGLDisplay eglGetDisplay(Object nativeDisplay) {return _display;}

    public boolean eglInitialize(EGLDisplay display, int[] version)
    {
        version[0] = 1;
        version[1] = 4;
        return true;
    }

    /**
     * Ignores attribList and reports the one config whatever is asked, where EGL gives only
     * configs that match the requested attributes.
     */
    public boolean eglChooseConfig(EGLDisplay display, int[] attribList, EGLConfig[] configs, int configSize, int[] numConfig)
    {
        if (configs != null && configSize > 0)
            configs[0] = _config;
        numConfig[0] = 1;
        return true;
    }

    public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int configSize, int[] numConfig)
    {
        return eglChooseConfig(display, null, configs, configSize, numConfig);
    }

    public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) {return false;}
    public boolean eglTerminate(EGLDisplay display) {return true;}
    public int eglGetError() {return EGL_SUCCESS;}
    public EGLContext eglGetCurrentContext() {return EGL_NO_CONTEXT;}
    public EGLDisplay eglGetCurrentDisplay() {return _display;}
    public EGLSurface eglGetCurrentSurface(int readdraw) {return EGL_NO_SURFACE;}
    /**
     * Gives EGL_NO_CONTEXT, which EGL returns only on failure; the surface calls below likewise
     * give EGL_NO_SURFACE.
     */
    public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext shareContext, int[] attribList) {return EGL_NO_CONTEXT;}
    public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribList) {return EGL_NO_SURFACE;}
    public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object nativePixmap, int[] attribList) {return EGL_NO_SURFACE;}
    public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object nativeWindow, int[] attribList) {return EGL_NO_SURFACE;}
    public boolean eglDestroyContext(EGLDisplay display, EGLContext context) {return true;}
    public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) {return true;}
    public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) {return false;}
    public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) {return false;}
    public String eglQueryString(EGLDisplay display, int name) {return null;}
    public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) {return false;}
    public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) {return false;}
    public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object nativePixmap) {return false;}
    public boolean eglReleaseThread() {return true;}
    public boolean eglWaitGL() {return true;}
    public boolean eglWaitNative(int engine, Object bindTarget) {return true;}
}
