package org.wysaid.common;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * Stand-in for wysaid android-gpuimage-plus SharedContext (an off-screen EGL context for the
 * native filters, not on Maven Central). The CGEImageHandler stand-in filters in Java and needs
 * no GL, so this holder hands out an EGL10 whose calls do nothing: booleans answer true, ints
 * EGL_SUCCESS, the display, surface and context are null.
 */
public class SharedContext {
    public EGL10 egl;
    public EGLDisplay display;
    public EGLSurface surface;
    public EGLContext context;

    public static SharedContext create() {
        SharedContext shared = new SharedContext();
        shared.egl = (EGL10) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class[]{EGL10.class},
                (proxy, method, args) -> method.getReturnType() == boolean.class ? Boolean.TRUE
                        : method.getReturnType() == int.class ? Integer.valueOf(EGL10.EGL_SUCCESS) : null);
        return shared;
    }

    public void release() {
    }
}
