/*
 * Immutable value holding an EGL surface with its width and height, exposed through the
 * EglCore.Output accessors. The constructor rejects a null surface, so equals and hashCode can
 * dereference it without checks.
 */
package app.render;

import android.opengl.EGLSurface;

public final class OutputSurface extends EglCore.Output {
    public final EGLSurface eglSurface;
    public final int width;
    public final int height;

    public OutputSurface(EGLSurface eglSurface, int width, int height) {
        if (eglSurface == null) {
            throw new NullPointerException("Null eglSurface");
        }
        this.eglSurface = eglSurface;
        this.width = width;
        this.height = height;
    }

    @Override // app.render.EglCore.Output
    public EGLSurface getEglSurface() {
        return this.eglSurface;
    }

    @Override // app.render.EglCore.Output
    public int getHeight() {
        return this.height;
    }

    @Override // app.render.EglCore.Output
    public int getWidth() {
        return this.width;
    }

    public String toString() {
        return "OutputSurface{eglSurface=" + this.eglSurface + ", width=" + this.width + ", height=" + this.height + "}";
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof EglCore.Output)) {
            return false;
        }
        EglCore.Output output = (EglCore.Output) obj;
        // The comparison goes through the other object's getters, so this can equal another
        // EglCore.Output implementation holding the same surface and size.
        return this.eglSurface.equals(output.getEglSurface()) && this.width == output.getWidth() && this.height == output.getHeight();
    }

    public int hashCode() {
        // Mixes the surface hash, width and height in that order with XOR and multiplication by
        // 1000003; these are exactly the fields equals compares.
        return ((((this.eglSurface.hashCode() ^ 1000003) * 1000003) ^ this.width) * 1000003) ^ this.height;
    }
}
