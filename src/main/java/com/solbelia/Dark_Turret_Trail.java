/*
 * A bullet trail kept as a fixed count of square quads, one per past bullet position, in direct
 * float buffers passed to OpenGL. Update_Pos shifts out the oldest quad and appends the newest
 * one. Draw renders every quad with one texture-atlas cell each.
 */
package com.solbelia;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

class Dark_Turret_Trail
{
	private final int Tex;
	private final int Size;
	private final int HalfSize;
	public float PosX, PosY;
	private final int Animations;
	private final float AnimX;
	private final float AnimY;
	private final int Columns;
	private final int Rows;
	private FloatBuffer Vertices;
	private FloatBuffer Textures;
	
	private float x1, x2, y1, y2;
	
	public Dark_Turret_Trail(int InTex, int InSize, int InAnimations, int InColumns, float InPosX, float InPosY)
	{
		Tex = InTex;
		Size = InSize;
		HalfSize = Size / 2;
		PosX = InPosX;
		PosY = InPosY;
		Animations = InAnimations;
		// The integer division happens before ceil. With 64 animations and 8 columns, each cell is
		// 1/8 wide and 1/8 high.
		AnimX = 1.0f / (float)Math.ceil(InAnimations / InColumns);
		AnimY = 1.0f / InColumns;
		Columns = InColumns;
		Rows = (int)Math.floor(Animations / Columns);
		
		// Each quad is 6 vertices × 2 floats × 4 bytes, which is 48 bytes.
		Vertices = ByteBuffer.allocateDirect(Animations * 48).order(ByteOrder.nativeOrder()).asFloatBuffer();
		Textures = ByteBuffer.allocateDirect(Animations * 48).order(ByteOrder.nativeOrder()).asFloatBuffer();

		// Initialise Buffers
		x1 = PosX - HalfSize;
		x2 = PosX + HalfSize;
		y1 = PosY - HalfSize;
		y2 = PosY + HalfSize;
		
		// Every quad starts at the spawn point, so the trail grows out from there.
		for (int x = 0; x < Animations; x++)
		{
			Vertices.put(x1).put(y1);
			Vertices.put(x2).put(y1);
			Vertices.put(x1).put(y2);
			Vertices.put(x1).put(y2);
			Vertices.put(x2).put(y1);
			Vertices.put(x2).put(y2);
		}
		
		for (int y = 0; y < Rows; y++)
		{
			for(int x = 0; x < Columns; x++)
			{
				Textures.put(AnimX * x);
				Textures.put(AnimY * y);
				Textures.put(AnimX * x + AnimX);
				Textures.put(AnimY * y);
				Textures.put(AnimX * x);
				Textures.put(AnimY * y + AnimY);
				Textures.put(AnimX * x);
				Textures.put(AnimY * y + AnimY);
				Textures.put(AnimX * x + AnimX);
				Textures.put(AnimY * y);
				Textures.put(AnimX * x + AnimX);
				Textures.put(AnimY * y + AnimY);				
			}
		}
		((Buffer) Vertices).position(0);
		((Buffer) Textures).position(0);
	}

	public void Update_Pos(float InX, float InY)
	{
		// Drop the oldest quad and append the newest one at the end
		((Buffer) Vertices).position(12);
		Vertices.compact();
		
		x1 = InX - HalfSize;
		x2 = InX + HalfSize;
		y1 = InY - HalfSize;
		y2 = InY + HalfSize;
			
		Vertices.put(x1).put(y1);
		Vertices.put(x2).put(y1);
		Vertices.put(x1).put(y2);
		Vertices.put(x1).put(y2);
		Vertices.put(x2).put(y1);
		Vertices.put(x2).put(y2);
		
		((Buffer) Vertices).position(0);
	}
	
	public void Draw(GL10 gl, Vector2 PlayerPos)
	{
		gl.glLoadIdentity();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, Tex);
		gl.glVertexPointer(2, GL10.GL_FLOAT, 0, Vertices);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, Textures);
		// This reduces to minus the player position, because the vertices are stored in world
		// coordinates.
		gl.glTranslatef((PosX - PlayerPos.X) - PosX, (PosY - PlayerPos.Y) - PosY, 0f);
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, Animations*6);	
	}
}
