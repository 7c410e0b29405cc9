/*
 * Draws a rectangular outline from a start corner to a dragged end corner as four textured bars,
 * each one unit thick, built from 24 vertices. Start fixes both corners. Update moves the end
 * corner by a delta and remembers that delta. Draw applies the delta once more, then rebuilds and
 * draws the geometry.
 */
package com.solbelia;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Selection_Box {
	public int Tex;
	public float X;
	public float Y;
	public float EndX;
	public float EndY;
	private float GlideX;
	private float GlideY;
	/**
	 * Sized for 24 vertices of two floats each: 4 bytes × 2 × 24 = 192 bytes, refilled on each
	 * Draw.
	 */
	private FloatBuffer Vertices = ByteBuffer.allocateDirect(4 * 2 * 24).order(ByteOrder.nativeOrder()).asFloatBuffer();
	private FloatBuffer Textures = ByteBuffer.allocateDirect(4 * 2 * 24).order(ByteOrder.nativeOrder()).asFloatBuffer();
	private boolean Gliding;
	
	public Selection_Box(int InTex)
	{
		Tex = InTex;
	}

	public void Start(float InX, float InY) {
		X = InX;
		EndX = X;
		Y = InY;
		EndY = Y;
	}
	/**
	 * Adds the drag delta to the end corner and keeps it so the next Draw moves the end again by
	 * the same amount; e.g. Start(100,200) then Update(10,5) gives an end of (110,205), which is
	 * drawn at (120,210).
	 */
	public void Update (float InX, float InY) {
		EndX += InX;
		EndY += InY;
		GlideX = InX;
		GlideY = InY;
		Gliding = true;
	}
	
	
	public void Glide() {
		EndX += GlideX;
		EndY += GlideY;
		Gliding = false;
	}
	
	public void Draw(GL10 gl) {
		if(Gliding)Glide();
		float Tmp[];
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, Tex);
		gl.glLoadIdentity();
		// Position our object
		gl.glTranslatef((int)X, (int)Math.abs(Y - 750), 0.0f);

		// Rewinds both buffers so the relative puts below overwrite from the start.
		Vertices.position(0);
		Textures.position(0);

		float Width = EndX-X;
		float Height = EndY-Y;
		// The translate maps Y below 750 to 750 - Y, so the box extends downward by using negative
		// heights; with Height 10 the bottom bar spans -10 to -9.
		float HeightN = -Height;

		//Top line
		Vertices.put(0); 	Vertices.put(0);
		Vertices.put(Width); 	Vertices.put(0);
		Vertices.put(0); 	Vertices.put(1);
		
		Vertices.put(0); 	Vertices.put(1);
		Vertices.put(Width); 	Vertices.put(0);
		Vertices.put(Width); 	Vertices.put(1);
		
		//Left Line
		Vertices.put(0); 	Vertices.put(0);
		Vertices.put(1); 	Vertices.put(0);
		Vertices.put(0); 	Vertices.put(HeightN);

		Vertices.put(0); 	Vertices.put(HeightN);
		Vertices.put(1); 	Vertices.put(0);
		Vertices.put(1); 	Vertices.put(HeightN);
		
		//Bottom Line
		Vertices.put(0); 	Vertices.put(HeightN);
		Vertices.put(Width); 	Vertices.put(HeightN);
		Vertices.put(0); 	Vertices.put(HeightN+1);

		Vertices.put(0); 	Vertices.put(HeightN+1);
		Vertices.put(Width); 	Vertices.put(HeightN);
		Vertices.put(Width); 	Vertices.put(HeightN+1);
		
		//Right Line
		Vertices.put(Width); 	Vertices.put(0);
		Vertices.put(Width+1); 	Vertices.put(0);
		Vertices.put(Width); 	Vertices.put(HeightN);

		Vertices.put(Width); 	Vertices.put(HeightN);
		Vertices.put(Width+1); 	Vertices.put(0);
		Vertices.put(Width+1); 	Vertices.put(HeightN);
		
		
		Tmp = new float[] {
				0,	0,
				Width,	0,
				0 ,	1,
				
				0,	1,
				Width, 	0,
				Width,	1,				

				0,	0,
				1,	0,
				0,	Height,

				0,	Height,
				1,	0,
				1,	Height,				

				0,	0,
				Width,	0,
				0,	1,

				0,	1,
				Width,	0,
				Width,	1,				

				0,	0,
				1,	0,
				0, 	1,

				0,	1,
				1,	0,
				1,	1,				
		};
		Textures.put(Tmp);
		
		// Rewinds again after filling so the pointers hand GL the data from its first float.
		Vertices.position(0);
		Textures.position(0);
	    gl.glVertexPointer(	2, GL10.GL_FLOAT, 0, Vertices);
	    gl.glTexCoordPointer(	2, GL10.GL_FLOAT, 0, Textures);			
	    gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 24);   
	}
}
