/*
 * Holds two x and two y float coordinates plus integer width and height, all starting at zero.
 */
package com.solbelia;

class fmCharacter 
{
	public float x1 = 0;
	public float x2 = 0;
	public float y1 = 0;
	public float y2;
	int w;
	int h;
	
	
	fmCharacter()
	{
		x1 = 0;
		y1 = 0;
		w = 0;
		h = 0;
	}
}
