/* Stand-in for wysaid android-gpuimage-plus (CGE, native, not on Maven Central): applies the LUT filters in Java on Bitmaps. */
package org.wysaid.common;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Stand-in for wysaid android-gpuimage-plus SharedContext (an off-screen EGL context for the
 * native filters, not on Maven Central). The CGEImageHandler stand-in filters in Java and needs
 * no GL, so this holder hands out an EGL10 whose calls do nothing: booleans answer true, ints
 * EGL_SUCCESS, the display, surface and context are null. (A plain class, not the platform EGL:
 * loading that needs the native GL library.)
 */
public class SharedContext {
    public EGL10 egl = new NoGl();
    public EGLDisplay display;
    public EGLSurface surface;
    public EGLContext context;

    public static SharedContext create() {
        return new SharedContext();
    }

    /**
     * Frees nothing; the library's release destroys its EGL surface and context.
     */
    public void release() {
    }

    static final class NoGl implements EGL10 {
        public boolean eglChooseConfig(EGLDisplay d, int[] a, EGLConfig[] c, int n, int[] o) { return true; }
        public boolean eglCopyBuffers(EGLDisplay d, EGLSurface s, Object p) { return true; }
        public EGLContext eglCreateContext(EGLDisplay d, EGLConfig c, EGLContext s, int[] a) { return null; }
        public EGLSurface eglCreatePbufferSurface(EGLDisplay d, EGLConfig c, int[] a) { return null; }
        public EGLSurface eglCreatePixmapSurface(EGLDisplay d, EGLConfig c, Object p, int[] a) { return null; }
        public EGLSurface eglCreateWindowSurface(EGLDisplay d, EGLConfig c, Object w, int[] a) { return null; }
        public boolean eglDestroyContext(EGLDisplay d, EGLContext c) { return true; }
        public boolean eglDestroySurface(EGLDisplay d, EGLSurface s) { return true; }
        public boolean eglGetConfigAttrib(EGLDisplay d, EGLConfig c, int a, int[] v) { return true; }
        public boolean eglGetConfigs(EGLDisplay d, EGLConfig[] c, int n, int[] o) { return true; }
        public EGLContext eglGetCurrentContext() { return null; }
        public EGLDisplay eglGetCurrentDisplay() { return null; }
        public EGLSurface eglGetCurrentSurface(int which) { return null; }
        public EGLDisplay eglGetDisplay(Object id) { return null; }
        public int eglGetError() { return EGL10.EGL_SUCCESS; }
        public boolean eglInitialize(EGLDisplay d, int[] v) { return true; }
        public boolean eglMakeCurrent(EGLDisplay d, EGLSurface w, EGLSurface r, EGLContext c) { return true; }
        public boolean eglQueryContext(EGLDisplay d, EGLContext c, int a, int[] v) { return true; }
        public String eglQueryString(EGLDisplay d, int name) { return ""; }
        public boolean eglQuerySurface(EGLDisplay d, EGLSurface s, int a, int[] v) { return true; }
        public boolean eglReleaseThread() { return true; }
        public boolean eglSwapBuffers(EGLDisplay d, EGLSurface s) { return true; }
        public boolean eglTerminate(EGLDisplay d) { return true; }
        public boolean eglWaitGL() { return true; }
        public boolean eglWaitNative(int engine, Object bindTarget) { return true; }
    }
}
