/*
 * The campaign map's level-description panel: it grows open from the left, shrinks closed, and
 * draws the part of its description texture that is open. Grow and Shrink take whether to jump
 * straight to the end; otherwise each Draw opens or closes a twentieth of the Width.
 */
package com.solbelia;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Scroller {
	public int Width, Height;
	public boolean Growing, Shrinking;
	private final int Tex;
	private float Open;
	private final FloatBuffer Vertices = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
	private final FloatBuffer Textures = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();

	public Scroller(int InTex, int InWidth, int InHeight) {
		Tex = InTex;
		Width = InWidth;
		Height = InHeight;
	}

	public void Grow(boolean Instant) {
		Growing = true;
		Shrinking = false;
		if (Instant) Finish_Fast();
	}

	public void Shrink(boolean Instant) {
		Shrinking = true;
		Growing = false;
		if (Instant) Finish_Fast();
	}

	public void Finish_Fast() {
		if (Growing) Open = 1;
		if (Shrinking) Open = 0;
		Growing = Shrinking = false;
	}

	public void Draw(GL10 gl) {
		if (Growing && (Open += 0.05f) >= 1) Finish_Fast();
		if (Shrinking && (Open -= 0.05f) <= 0) Finish_Fast();
		if (Open <= 0) return;
		float w = Width * Open;
		Vertices.put(0, 0).put(1, 0).put(2, w).put(3, 0).put(4, 0).put(5, Height).put(6, w).put(7, Height);
		Textures.put(0, 0).put(1, 1).put(2, Open).put(3, 1).put(4, 0).put(5, 0).put(6, Open).put(7, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, Tex);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, Vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, Textures);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	}
}
