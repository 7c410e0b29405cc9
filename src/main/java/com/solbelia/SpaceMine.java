/*
 * A mine drifts along a direction fixed at construction, slowing by one unit per Move, and spins
 * by RotAmt per Rotate.
 */
package com.solbelia;

public class SpaceMine {
	public int ID;
	public int Damage;
	public int Range;
	public int Prox;
	public Vector2 Pos;
	public int Speed;
	public Vector2 Origin;
	public float Rot;
	private float MoveRotX;
	private float MoveRotY;
	public float RotAmt;
	
	public SpaceMine(int InID, Vector2 InPos, float InRot, int Width, int Height)
	{
		ID = InID;
		Damage = 100;
		Range = 100;
		Prox = 80;
		Pos = InPos.Copy();
		Speed = 0;
		// An ID of -1 leaves the mine still; otherwise InRot 100 gives speed 12, covering
		// 12+11+…+1 = 78 units before stopping.
		if(ID != -1)Speed = (int) Math.max(0, InRot / 25f) + 8;
		Origin = new Vector2(-(Width/2), -(Height/2));
		Rot = InRot;
		
		MoveRotX=  -(float)Math.sin(Rot);
		MoveRotY=  (float)Math.cos(Rot);
		
		RotAmt = (InRot/300) +.25f;
	}

	public void Rotate()
	{
		Rot += RotAmt;
		if(Rot > 360)Rot -= 360;
	}
	
	public void Move()
	{
		
		Pos.X +=  MoveRotX * Speed;
		Pos.Y +=  MoveRotY * Speed;
		Speed--;
		if(Speed < 0)Speed = 0;
	}
}
