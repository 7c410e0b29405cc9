/*
 * Stores an RGBA colour as floats, built from raw components or from one of eight named colours.
 */
package com.solbelia;

public class fColor 
{
	public float R;
	public float G;
	public float B;
	public float A;
	
	
	/**
	 * Named colours accepted by the fColor(Colors) constructor.
	 */
	public enum Colors
	{
	  Black, White, Red, Blue, Yellow, Green, Cyan, Magenta
	}
		
	
	public fColor()
	{
		// All zero, including alpha, so the default is fully transparent black.
		R = 0;
		G = 0;
		B = 0;
		A = 0;
	}
	
	/**
	 * Init the color with floating point values
	 */
	public fColor(float InR, float InG, float InB, float InA)
	{
		R = InR;
		G = InG;
		B = InB;
		A = InA;
	}
	
	
	/**
	 * Init the color with a predefined color 
	 */
	public fColor(Colors InColor)
	{
		// Each check is independent; a null argument matches none and leaves every channel at 0.
		// Black gets alpha 0, unlike the other seven, which are opaque.
		if (InColor == Colors.Black)
		{
			R = 0;
			G = 0;
			B = 0;
			A = 0;
		}
		
		if (InColor == Colors.White)
		{
			R = 1;
			G = 1;
			B = 1;
			A = 1;
		}
		
		if (InColor == Colors.Red)
		{
			R = 1;
			G = 0;
			B = 0;
			A = 1;
		}
		
		if (InColor == Colors.Blue)
		{
			R = 0;
			G = 0;
			B = 1;
			A = 1;
		}
		
		if (InColor == Colors.Yellow)
		{
			R = 1;
			G = 1;
			B = 0;
			A = 1;
		}
		
		if (InColor == Colors.Green)
    {
      R = 0;
      G = 1;
      B = 0;
      A = 1;
    }
		
		if (InColor == Colors.Cyan)
    {
      R = 0;
      G = 1;
      B = 1;
      A = 1;
    }
		
		if (InColor == Colors.Magenta)
    {
      R = 1;
      G = 0;
      B = 1;
      A = 1;
    }
	}
}
