/*
 * Provides a bitmap that code draws on through xCanvas, which is then uploaded as an OpenGL ES
 * texture and shown on a single textured quad. Init sets up a monospace Paint and calls
 * Change_Size, which allocates the bitmap, its canvas and a quad sized to match. Commit creates a
 * new texture from the bitmap's current pixels. Clean erases the bitmap and deletes the texture
 * named by TexName, so drawing, Commit and Clean repeat in that order.
 */
package com.solbelia;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

class Custom_Graphic
{
	public Canvas xCanvas;
	public Bitmap xBitmap;
	public Paint xPaint;
	public GLSprite Sprite;
	public int TexName;
	/**
	 * Set true by Init and never reset here, so callers can tell whether the Paint and bitmap
	 * exist.
	 */
	public boolean Init;

	/**
	 * Scratch array for the GL calls that pass texture names through an int array.
	 */
	private int []mTexWork = new int[1];
	
	public Custom_Graphic () { }
	
	public void Init (int Width, int Height, int FontSize, GLSprite Tex, GL10 gl)
	{
		xPaint = new Paint();
		xPaint.setTextSize(FontSize);
		xPaint.setAntiAlias(false);
		xPaint.setTextAlign(Paint.Align.LEFT);
		xPaint.setTypeface(Typeface.MONOSPACE);
		Init = true;
		Change_Size(Width, Height, Tex, gl);
	}

    /**
     * Replaces the bitmap and canvas, losing anything drawn earlier, and rebuilds the quad to
     * match Width and Height. Tex must not be null.
     */
    public void Change_Size (int Width, int Height, GLSprite Tex, GL10 gl)
    {
    	// Create an empty, mutable bitmap
    	xBitmap = Bitmap.createBitmap(Width, Height, Bitmap.Config.ARGB_8888);

    	// get a canvas to paint over the bitmap
    	xCanvas = new Canvas(xBitmap);
    	
		TexName = -1;
		
		Tex.width = Width;
		Tex.height = Height;
	    
		// Single quad covering the whole texture
		Grid CurGrid = new Grid(2, 2, false);
    	CurGrid.invalidateHardwareBuffers();
    	// Corner positions run from 0 to the width and height, paired with texture coordinates of
    	// 0 or 1, so the bitmap spans the quad once.
    	CurGrid.set(0, 0, 0.0f, 0.0f, 0.0f, 0, 1.0f, null);
    	CurGrid.set(1, 0, Tex.width, 0.0f, 0.0f, 1.0f, 1.0f, null);
    	CurGrid.set(0, 1, 0.0f, Tex.height, 0.0f, 0.0f, 0.0f, null);
    	CurGrid.set(1, 1, Tex.width, Tex.height, 0.0f, 1.0f, 0.0f, null);
    	
    	CurGrid.generateHardwareBuffers(gl);
    	Tex.setGrid(CurGrid);
    }
    
    public void Clean (GL10 gl)
    {
        // Sets every pixel to 0, which is transparent black in ARGB_8888, ready for the next round
        // of drawing.
        xBitmap.eraseColor(0);
		// free old texture
    	if(TexName != 0)
    	{
    		mTexWork[0] = TexName;
    		gl.glDeleteTextures(1, mTexWork, 0);
    	}
    }
    
    /**
     * Each call generates a new texture name, so Clean should run before the next Commit;
     * otherwise the earlier texture stays allocated.
     */
    public int Commit (GL10 gl)
    {
    	TexName = -1;
		gl.glGenTextures(1, mTexWork, 0);
		TexName = mTexWork[0];
		
	    int texTarget = GL10.GL_TEXTURE_2D;
		gl.glBindTexture(texTarget, TexName);
		
		// Set Texture Params
		gl.glTexParameterf(texTarget, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		gl.glTexParameterf(texTarget, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterf(texTarget, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(texTarget, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
	    // REPLACE makes the drawn colour come from the texture alone, ignoring the current GL
	    // colour.
	    gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);

    	// Uploads the bitmap's pixels as they are at this moment; anything drawn on xCanvas
    	// afterwards needs another Commit to appear.
    	GLUtils.texImage2D(texTarget, 0, xBitmap, 0);

		return TexName;
    }
}
