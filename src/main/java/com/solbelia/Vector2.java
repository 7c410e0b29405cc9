/*
 * A plain 2D float vector whose static helpers return new vectors and leave their arguments
 * unchanged.
 */
package com.solbelia;

public class Vector2 
{
	public float X;
	public float Y;
	
	public Vector2()
	{
		X = 0;
		Y = 0;
	}
	
	public Vector2(float x, float y)
	{
		X = x;
		Y = y;
	}
	
	/*
	 * Math functions
	 */
	
	public final static float Distance(Vector2 From, Vector2 To)
	{
	  // Euclidean distance, so (0,0) to (3,4) gives 5.
	  return (float)Math.sqrt(Math.pow(To.X - From.X, 2) + Math.pow(To.Y - From.Y, 2));
	}
	
	static public Vector2 Combine(Vector2 First, Vector2 Second)
	{
	  Vector2 Tmp = new Vector2();
	  Tmp.X = First.X + Second.X;
	  Tmp.Y = First.Y + Second.Y;
	  return Tmp;
	}
	
	static public Vector2 Subtract(Vector2 First, Vector2 Second)
	{
	  Vector2 Tmp = new Vector2();
	  Tmp.X = First.X - Second.X;
	  Tmp.Y = First.Y - Second.Y;
	  return Tmp;
	}
	
	/**
	 * Returns a separate instance, so edits to the copy don't affect this vector.
	 */
	public Vector2 Copy()
	{
	  return new Vector2(X, Y);
	}

}
