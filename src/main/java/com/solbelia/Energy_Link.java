/*
 * A link between two buildings, keeping their positions, IDs, distance and a facing angle.
 */
package com.solbelia;

import java.nio.FloatBuffer;

public class Energy_Link 
{
	public Vector2 Pos;
	public int Pos_ID;
	public Vector2 Target;
	public int Target_ID;
	public int ID;
	public float Distance;
	public float Angle;
	
	public FloatBuffer vertexBuffer;  // Buffer for vertex-array

	public Energy_Link(Building A, Building B, float Dist, int id)
	{
		// These are the buildings' own Vector2 objects, not copies.
		Pos = A.Pos;
		Pos_ID = A.ID;
		Target = B.Pos;
		Target_ID = B.ID;
		ID = id;
		Distance = Dist;
		Angle = (float) (Math.atan2((Target.Y - Pos.Y), (Target.X - Pos.X)) * 180 / Math.PI);
		// The −90 and the wrap keep the angle in (−180, 180]. For example, a target straight below
		// gives −90 − 90 = −180, which becomes 180.
		Angle -= 90;
		if (Angle <= -180)
		{
			Angle += 360;
		}
	}
}
