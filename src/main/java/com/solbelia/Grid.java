/*
 * A textured mesh of w by h vertices, drawn as indexed triangles. Sprites use a 2 by 2 grid, one
 * quad. With a GL11 context the vertices and texture coordinates go into buffer objects.
 */
package com.solbelia;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class Grid {
	private final int mW;
	private final FloatBuffer mVertices, mTexCoords, mColors;
	private final ShortBuffer mIndices;
	private final int mIndexCount;
	private int mVertBufferIndex, mTexBufferIndex;

	public Grid(int w, int h, boolean useColors) {
		mW = w;
		mVertices = floats(w * h * 3);
		mTexCoords = floats(w * h * 2);
		mColors = useColors ? floats(w * h * 4) : null;
		// Each cell between four neighbouring vertices is two triangles of three indices, so there
		// are (w-1)*(h-1)*6 indices; a 2 by 2 sprite grid has one cell and 6 indices.
		mIndexCount = (w - 1) * (h - 1) * 6;
		mIndices = ByteBuffer.allocateDirect(mIndexCount * 2).order(ByteOrder.nativeOrder()).asShortBuffer();
		for (int j = 0; j < h - 1; j++) {
			for (int i = 0; i < w - 1; i++) {
				// Vertices are numbered row by row: a is the cell's corner, b is the next vertex
				// in its row, c is the vertex below a, and d is below b. The two triangles are
				// a,b,c and b,d,c. The values are cast to short, and the draw calls read them as
				// GL_UNSIGNED_SHORT.
				short a = (short)(j * w + i), b = (short)(a + 1), c = (short)(a + w), d = (short)(c + 1);
				mIndices.put(a).put(b).put(c).put(b).put(d).put(c);
			}
		}
		// The filling puts advanced the position, and glDrawElements reads from the buffer's
		// position, so the position is put back to the start.
		mIndices.position(0);
	}

	private static FloatBuffer floats(int n) {
		// Each float takes 4 bytes. The buffer is direct and in native byte order so that GL can
		// read it in place.
		return ByteBuffer.allocateDirect(n * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
	}

	public void set(int i, int j, float x, float y, float z, float u, float v, float[] color) {
		// The same row-major numbering as the indices. On a 2 by 2 grid, (i=1, j=1) gives k=3, so
		// x,y,z go to floats 9 to 11 and u,v to 6 and 7. The puts are absolute, so every buffer's
		// position stays at 0.
		int k = j * mW + i;
		mVertices.put(k * 3, x).put(k * 3 + 1, y).put(k * 3 + 2, z);
		mTexCoords.put(k * 2, u).put(k * 2 + 1, v);
		// Colours are stored only if the grid was built with useColors and a colour is passed. The
		// colour array needs at least four entries.
		if (mColors != null && color != null) {
			for (int c = 0; c < 4; c++) mColors.put(k * 4 + c, color[c]);
		}
	}

	/**
	 * These calls set client state for a whole batch of grids, and endDrawing turns off only the
	 * vertex array.
	 */
	public static void beginDrawing(GL10 gl, boolean useTexture, boolean useColor) {
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		if (useTexture) gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		else gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		if (useColor) gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
		else gl.glDisableClientState(GL10.GL_COLOR_ARRAY);
	}

	public static void endDrawing(GL10 gl) {
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	}

	public void draw(GL10 gl, boolean useTexture, boolean useColor) {
		// Buffer objects are used only after generateHardwareBuffers has stored nonzero ids and
		// the context is GL11. The pointer offsets of 0 then refer to the bound buffer.
		if (mVertBufferIndex != 0 && gl instanceof GL11) {
			GL11 gl11 = (GL11) gl;
			gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, mVertBufferIndex);
			gl11.glVertexPointer(3, GL10.GL_FLOAT, 0, 0);
			if (useTexture) {
				gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, mTexBufferIndex);
				gl11.glTexCoordPointer(2, GL10.GL_FLOAT, 0, 0);
			}
			// The binding is cleared so that later pointer calls that pass client buffers are not
			// read as offsets into a buffer object.
			gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
		} else {
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertices);
			if (useTexture) gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexCoords);
		}
		// Colours and indices are always read from client memory, even when buffer objects hold
		// the vertices.
		if (useColor && mColors != null) gl.glColorPointer(4, GL10.GL_FLOAT, 0, mColors);
		gl.glDrawElements(GL10.GL_TRIANGLES, mIndexCount, GL10.GL_UNSIGNED_SHORT, mIndices);
	}

	/** Draws with the texture coordinates already set, as Object_Manager's passes leave them. */
	public void drawb(GL10 gl) {
		// Only the vertex pointer is set here, and it is always read from the client buffer.
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertices);
		gl.glDrawElements(GL10.GL_TRIANGLES, mIndexCount, GL10.GL_UNSIGNED_SHORT, mIndices);
	}

	public void invalidateHardwareBuffers() {
		// Only the ids are cleared, so the next generateHardwareBuffers call creates and fills new
		// buffers.
		mVertBufferIndex = 0;
		mTexBufferIndex = 0;
	}

	public void generateHardwareBuffers(GL10 gl) {
		// Buffers are created only while no vertex id is held. Vertices set after this call do not
		// reach the buffer objects.
		if (mVertBufferIndex == 0 && gl instanceof GL11) {
			GL11 gl11 = (GL11) gl;
			int[] buffer = new int[2];
			gl11.glGenBuffers(2, buffer, 0);
			mVertBufferIndex = buffer[0];
			mTexBufferIndex = buffer[1];
			gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, mVertBufferIndex);
			// The size is given in bytes, capacity times 4, and the data is read from the buffer's
			// position, which set leaves at 0.
			gl11.glBufferData(GL11.GL_ARRAY_BUFFER, mVertices.capacity() * 4, mVertices, GL11.GL_STATIC_DRAW);
			gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, mTexBufferIndex);
			gl11.glBufferData(GL11.GL_ARRAY_BUFFER, mTexCoords.capacity() * 4, mTexCoords, GL11.GL_STATIC_DRAW);
			gl11.glBindBuffer(GL11.GL_ARRAY_BUFFER, 0);
		}
	}
}
