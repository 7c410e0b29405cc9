/*
 * Models one homing projectile that turns toward a target point by one degree per Move call and
 * flies along its heading. It stops when it comes within one step of the target, when Hit drains
 * its Health, or when its Life runs out. Each Move call is one step that updates speed, heading,
 * position, lifetime and animation frame, and Finished reports when the projectile is done.
 * Update_Target writes new coordinates into the target vector given to the constructor.
 */
package com.solbelia;

public class Cruiser_Missile {
	Vector2 Pos;
	Vector2 TargetPos;
	String Type;
	float fDistance;
	
	float Movement_Speed;
	private int Width;
	private int Height;
	Vector2 Origin;
	
	float Rot;
	public int Health = 16;
	public int Life = 600;
	
	public Cruiser_Missile ()
	{
		ID = -1;
		TargetID = -1;
	}
	
	int ID;
	int TargetID;
	
	int Damage;
	int Range;
	
	int FrameDelay;
	int CurFrame;
	int FinalFrame;
	
	public Cruiser_Missile (int InID, Vector2 InPos, Vector2 InTargetPos, float Rand,
			float InRot, String InType)
	{
		ID = InID;
		Finished = false;
		
		ROT_FACTOR = 180 / (float)Math.PI;
		HALF_PI = (float)Math.PI / 2;

		Damage = 100;
		
		Range = 80;
		
		// Position is copied into a new vector, but TargetPos keeps the caller's object, so
		// Update_Target also changes that object.
		Pos = new Vector2(InPos.X, InPos.Y);
		TargetPos = InTargetPos;
		Type = InType;
		
		// Laser or Missile?
		if("LRM".equals(Type))
		{
			// Vary missile speeds
			Movement_Speed = 5 + Rand;
		}
		
		Width = 17;
		Height = 17;
		
		// Integer division gives -8 on both axes for a width and height of 17.
		Origin = new Vector2(-(Width / 2), -(Height / 2));
		
		Rot = InRot;

		FrameDelay = 0;
		CurFrame = 0;
		FinalFrame = 8;
	}
	
	// Update Target
	public void Update_Target (Vector2 InTargetPos)
	{
		TargetPos.X = InTargetPos.X;
		TargetPos.Y = InTargetPos.Y;
	}
	
	boolean Finished;
	
	float ROT_FACTOR;
	float HALF_PI;
	float DrawRot;
	
	/**
	 * Health starts at 16, so a single Hit of 16 or more sets Finished; Move does not check
	 * Health.
	 */
	public void Hit (int Damage)
	{
		Health -= Damage;
		
		if(Health <= 0)
			Finished = true;
	}
	
	/**
	 * Speed drops by 0.1 per call while it is above 3. An LRM starting at 5 therefore takes about
	 * 20 calls to settle near 3.
	 */
	public void Move ()
	{
		// Decelerate engines
		if(Movement_Speed > 3)
			Movement_Speed -= 0.1f;		// Deceleration over time
		
		fDistance = Vector2.Distance(this.Pos, this.TargetPos);
		
		// Angle to the target in degrees (-180 to 180)
		float RotA = (float)(Math.atan2(this.TargetPos.Y - this.Pos.Y, this.TargetPos.X - this.Pos.X) * 180.0 / Math.PI);
		
		boolean Left = false;
		boolean Right = false;
		
		// Check if left or right is the closest
		int RotCalc = (int)RotA;
		// Both angles are truncated to whole degrees, so the turn search below compares integers.
		int RotResult = (int)Rot;

		if(RotCalc != RotResult)
		{
			// With the correct RotCalc angle we must now determine which direction (left or right)
			// will get heading to that direction the quickest
			
			for(int x = 0; x < 360; x++)		// Brute Force it for now (Maybe can make this more efficient later)
			{
				// Steps outward from the target angle one degree at a time, and whichever side
				// first lands on the current heading decides the turn. For a target at 10 and a
				// heading of 5, x = 5 gives L = 5, so Left is set and the heading rises toward 10.
				int L = RotCalc - x;
				int R = RotCalc + x;
				
				// Wrap:
				// Convert left and right rots into this range: -180 to 180
				if(L <= -181)
					L += 360;
				
				if(R >= 181)
					R -= 360;
				
				if(L == RotResult)
				{
					Left = true;
				}
				
				if(R == RotResult)
				{
					Right = true;
				}
				
				if(Left || Right)
					break;
			}
		}
		
		if(Left && Right)
		{
				// The heading changes by one degree per call, so a 90 degree turn takes 90 calls.
				Rot += 1;
		}
		else if(Left)
			Rot += 1;
		else if(Right)
			Rot -= 1;
			
			// Whichever turn branch was taken, this wrap and the move below still run, despite the
			// indentation.
			if(Rot <= -181)
				Rot += 360;
			
			if(Rot >= 181)
				Rot -= 360;
			
			float PreCalc = (Rot * (float)Math.PI) / 180;

			// Check if close enough to target
			if(fDistance > Movement_Speed)
			{
				// Move towards target
				Pos.X = (float)(Pos.X + Math.cos(PreCalc) * Movement_Speed);
				Pos.Y = (float)(Pos.Y + Math.sin(PreCalc) * Movement_Speed);
			}
			else
			{
				// Within one step of the target the projectile finishes without moving.
				this.Finished = true;
			}

		// Life starts at 600, so a projectile that never reaches its target finishes on its 600th
		// Move call.
		Life--;
		if(Life <= 0)
			Finished = true;
		
		FrameDelay++;
		// Frames advance on every third call and wrap from 7 back to 0, since FinalFrame is 8.
		if(FrameDelay > 2)
		{
			FrameDelay = 0;
			
			CurFrame++;
			if(CurFrame == FinalFrame)
				CurFrame = 0;
		}
	}
}
