/*
 * Base for GL renderers that draw a texture onto a full-screen quad. initProgram builds the shader
 * program with either an external-OES or a 2D sampler. It then caches the rotation, flipScale and
 * transform uniform locations and seeds them with an identity rotation, a unit flip scale and an
 * identity transform. Subclasses supply drawFrame. setFlipScale works only after initProgram has
 * set program. release frees the buffer and the program and can be called more than once.
 */
package g.gl;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;

import graphics.core.shader.ShaderProgram;

public abstract class GlRenderer {
	/**
	 * Holds GL_TEXTURE_EXTERNAL_OES or GL_TEXTURE_2D, as chosen by the oesTexture flag in
	 * initProgram.
	 */
	public int textureTarget;
    public int rotationLocation;
    public int flipScaleLocation;
    public int transformLocation;

	public abstract void drawFrame(int texture, Frame frame);

	/**
	 * Four corners of the clip-space square, counter-clockwise from the bottom-left, with two
	 * floats per vertex.
	 */
	public static final float[] QUAD_VERTICES = {
			// X, Y
			-1.0f, -1.0f,
			1.0f, -1.0f,
			1.0f, 1.0f,
			-1.0f, 1.0f,
	};


	public static class Frame {
		public int textureId;
		public int rotation;

		public int width;
		public int height;
	}

	public ShaderProgram program;
	public int vertexBuffer;

	/**
	 * The program is made current first because glUniform writes to whichever program is in use.
	 */
	public void setFlipScale(float scaleX, float scaleY) {
		GLES20.glUseProgram(program.programId);
		GLES20.glUniform2f(flipScaleLocation, scaleX, scaleY);
	}

	public boolean initProgram(String vertexSource, String fragmentSource,
						   boolean oesTexture) {
		textureTarget = oesTexture ? GLES11Ext.GL_TEXTURE_EXTERNAL_OES : GLES20.GL_TEXTURE_2D;


		final String extension = oesTexture ? "#extension GL_OES_EGL_image_external : require\n" : "";
		final String oesSampler = oesTexture ? "samplerExternalOES" : "sampler2D";
		// fragmentSource must hold one %s where the sampler type goes, and any other percent sign
		// must be written %%. The extension directive is prepended because GLSL needs it before
		// the shader code.
		final String fragmentShader = extension + String.format(fragmentSource, oesSampler);
        program = new ShaderProgram();

        // Attribute 0 is bound to vPosition here; GL applies such bindings only at the next link
        // of the program.
        GLES20.glBindAttribLocation(program.programId, 0, "vPosition");
		if (!program.init(vertexSource, fragmentShader)) {
			return false;
		}

        rotationLocation = program.getUniformLocation("rotation");
        flipScaleLocation = program.getUniformLocation("flipScale");
        transformLocation = program.getUniformLocation("transform");

        // atan(0) is 0, so f is 0, cos gives 1 and sin gives 0, and the matrix below is the
        // identity, leaving images unrotated.
        double f = (Math.atan(0) * Math.PI) / 180;
		float m_r0cos = (float)Math.cos(f);
		float m_r0sin = (float)Math.sin(f);
		float[] m_rotationD = {
			m_r0cos, m_r0sin,
			-m_r0sin, m_r0cos,
		}; // matrix [2, 2]

		GLES20.glUseProgram(program.programId);
		GLES20.glUniformMatrix2fv(rotationLocation, 1, false, m_rotationD, 0);

		setFlipScale(1, 1);

		float[] m_transformMatrixY = {
				1.0f, 0.0f, 0.0f, 0.0f,
				0.0f, 1.0f, 0.0f, 0.0f,
				0.0f, 0.0f, 1.0f, 0.0f,
				0.0f, 0.0f, 0.0f, 1.0f,
		}; // matrix [4, 4]

		GLES20.glUseProgram(program.programId);
		GLES20.glUniformMatrix4fv(transformLocation, 1, false, m_transformMatrixY, 0);

		return true;
	}

	/**
	 * Zeroing the handle and nulling program make a second call do nothing.
	 */
	public void release() {
		if (vertexBuffer != 0) {
			GLES20.glDeleteBuffers(1, new int[]{vertexBuffer}, 0);
			vertexBuffer = 0;
		}
		if (program != null) {
			program.release();
			program = null;
		}
	}
}
