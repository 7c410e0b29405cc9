/*
 * Holds one textured sprite's position, size, resource id and GL texture name, and draws it by
 * binding Tex and handing off to its Grid, so setGrid must be called before any draw.
 */
package com.solbelia;

import javax.microedition.khronos.opengles.GL10;

public class GLSprite
{
	//Java Stuff
	public float x,y;
	public int width,height;
	public boolean Active;
	
	//GL
    public int rId;
    public int Tex;
	private Grid mGrid;

	public GLSprite(int resourceId) 
	{
		rId = resourceId;
	}
	
	public void setGrid(Grid grid)
	{
		mGrid = grid;
	}
	
	public Grid getGrid()
	{
		return mGrid;
	}

	public void draw(GL10 gl)
	{
	
		gl.glBindTexture(GL10.GL_TEXTURE_2D, Tex);
		mGrid.draw(gl, true, false);
	}
	
	public void drawFullScreen(GL10 gl, float ViewWidth, float ViewHeight)
	{
		gl.glLoadIdentity();
		gl.glBindTexture(GL10.GL_TEXTURE_2D, Tex);
		// Scales so the sprite fills the view; a sprite 256 wide on a view 512 wide is scaled by
		// 2.
		gl.glScalef(ViewWidth / width, ViewHeight / height, 1);
		mGrid.draw(gl, true, false);
	}
	
	public void drawb(GL10 gl)
	{
		mGrid.drawb(gl);
	}
}
