/*
 * Moves a bomb straight toward a fixed target, five units per Move call, and sets Finished once it
 * is within one step of the target. A three-frame animation cycles alongside.
 */
package com.solbelia;

public class Bomber_Bomb
{
	public Vector2 Pos;
	public Vector2 Target;
	public float Rot;
	private Vector2 MathVector;
	public int Movement_Speed;

	public int Damage;
	public int Range;

	public Vector2 Origin;

	// Animation
	private int FrameDelay;
	public int CurFrame;
	private int FinalFrame;

	// Bool Eval
	public boolean Finished;

	// Private Vars
	private float fDistance;

	public Bomber_Bomb(Vector2 iPos, Vector2 iTarget)
	{
		Damage = 50;
		Range = 125;
		Pos = iPos;
		Target = iTarget;	
		Rot = (float) (Math.atan2(Target.Y - Pos.Y, Target.X - Pos.X) - (Math.PI/2));
		// Rot is the heading minus a quarter turn, so (-sin Rot, cos Rot) equals (cos, sin) of the
		// heading: a unit vector toward Target.
		MathVector = new Vector2(-(float)Math.sin(Rot), (float)Math.cos(Rot));

		Movement_Speed = 5;

		Origin = new Vector2(14, 14);

		FrameDelay = 0;
		CurFrame = 0;
		FinalFrame = 3;
	}

	public void Move()
	{
		fDistance = Vector2.Distance(Pos, Target);

		if(fDistance > Movement_Speed)
		{
			Pos.X += MathVector.X * Movement_Speed;
			Pos.Y += MathVector.Y * Movement_Speed;			
		}
		else
		{
			Finished = true;
		}

		FrameDelay++;
		// The frame advances every third call, wrapping through frames 0, 1 and 2.
		if(FrameDelay > 2)
		{
			FrameDelay = 0;
			CurFrame++;
			if(CurFrame == FinalFrame)
			{
				CurFrame = 0;
			}
		}
	}
}
