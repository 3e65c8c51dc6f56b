// Stand-in for the GPU's shader compiler (no GPU here): extends Robolectric's GLES20 shadow with the
// queries that libGDX makes: an OpenGL ES 2.0 version with no extensions, shaders compiled and
// programs linked.
package standin.gpu;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

@Implements(GLES20.class)
public class ShadowGLES20Status extends ShadowGLES20
{
    @Implementation
    protected static String glGetString(int name)
    {
        return name == GLES20.GL_EXTENSIONS ? "" : "OpenGL ES 2.0 stand-in";
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params)
    {
        int[] status = new int[1];
        glGetShaderiv(shader, pname, status, 0);
        params.put(params.position(), status[0]);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params)
    {
        int[] status = new int[1];
        glGetProgramiv(program, pname, status, 0);
        params.put(params.position(), status[0]);
    }
}
