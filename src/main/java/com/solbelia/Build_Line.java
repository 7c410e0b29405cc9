/*
 * Holds a colored line between two points, with a distance supplied by the caller and the angle
 * from A to B in radians.
 */
package com.solbelia;

public class Build_Line 
{
	public Vector2 Pos;
	public Vector2 Target;
	public float Angle;

	public float Distance;
	public String Color;

	public Build_Line(Vector2 A, Vector2 B, float Dist, String InColor)
	{
		Pos = A;
		Target = B;
		Color = InColor;
		Distance = Dist;

		Angle = (float)Math.atan2(Target.Y - Pos.Y, Target.X - Pos.X);
	}

}
