/*
 * Holds the state of one ship and steps it each frame. The constructor sets health and weapon
 * figures by Ship_Type, and the target setters choose where the ship heads. Move steers straight
 * at MoveToPos in radians. Cruiser_Move turns Rot one degree per call toward Target_A_Pos and
 * travels along that heading. Both stop advancing once the ship is within Weapon_Stop_Range.
 * Carriers fan out four launch points with Carrier_Launch_Fighters, followed by repeated
 * Carrier_Update_Launch_Coords calls. Frozen halts Move and Update_Cooldown but not Cruiser_Move.
 */
package com.solbelia;

public class Ship {
	public int ID;
	public boolean Alive;
	public boolean Frozen;
	public int Health;
	public int Health_Max;
	public Vector2 Pos;
	public float Rot;
	public float fDrawRot;
	public Ship_Type Type;
	public int width;
	public int height;
	public float Tex_Offset;
	public boolean MovingToPos;
	public Vector2 TargetPos;
	public Vector2 MoveToPos;
	public boolean HasTarget;
	public float TargetCooldown;
	public int Weapon_Damage;
	public int Weapon_DrawLength;
	public int Weapon_DrawLength_Max;
	public float Weapon_Cooldown;
	public boolean Weapon_Cooling_Down;
	public int Weapon_Range;
	public int Weapon_Stop_Range;
	public float Weapon_Delay;
	private int Weapon_FrameDelay;
	public int Weapon_CurFrame;
	private int Weapon_FinalFrame;
	public float Weapon_OriginX;
	public float Weapon_OriginY;
	public float OriginX;
	public float OriginY;
	public Mineral_Size MineralSize;
	
	public float Movement_Speed;

	//Raider Specific
	public int Raider_WarpIn;
	public boolean Raider_Ready;
	
	//Kamikaze Specific
	public int Kamikaze_Mode;
	public int Kamikaze_Counter;
	public int Kamikaze_Counter_Max;
	
	//Cruiser Specific
	public int Target_ID;
	public Vector2 Target_A_Pos;
	public Vector2 Target_B_Pos;
	public Vector2 Target_C_Pos;
	public int Weapon_Shots_Fired;
	
	//Bomber Specific
	public boolean Weapon_Charging;
	public boolean Weapon_Ready;
	
	public Vector2 Launch_Pos_A;
	public Vector2 Launch_Pos_B;
	public Vector2 Launch_Pos_C;
	public Vector2 Launch_Pos_D;
	public float Launch_Pos_A_Rot;
	public float Launch_Pos_B_Rot;
	public float Launch_Pos_C_Rot;
	public float Launch_Pos_D_Rot;
	private Vector2 Movement;
	
	private float fDistance;
	private float fAngle;
	private float fMoveRot;
	
	public Ship(int id, Ship_Type InType, float Speed, Vector2 Loc, int Width, int Height)
	{
		Raider_WarpIn = 1;
		Raider_Ready = false;
		
		Kamikaze_Mode = 1;
		Kamikaze_Counter = 1;
		Kamikaze_Counter_Max = 120;
		
		Target_A_Pos = new Vector2();
		Target_B_Pos = new Vector2();
		Target_C_Pos = new Vector2();
		Weapon_Shots_Fired = 0;
		
		Launch_Pos_A = new Vector2();
		Launch_Pos_B = new Vector2();
		Launch_Pos_C = new Vector2();
		Launch_Pos_D = new Vector2();
		
		Launch_Pos_A_Rot = 0;
		Launch_Pos_B_Rot = 0;
		Launch_Pos_C_Rot = 0;
		Launch_Pos_D_Rot = 0;
		
		Movement = new Vector2();
		
		ID = id;
		Alive = true;
		Frozen = false;
		Health = 100;
		Health_Max = 100;
		Pos = Loc.Copy();
		Rot = 0;
		fDrawRot = 0;
		Type = InType;
		width = Width;
		height = Height;
		// A quarter turn (π/2) in radians; Move adds it once for Rot and three times for the
		// movement angle.
		Tex_Offset = (float)(90f * Math.PI / 180f);
		TargetPos = new Vector2(0,0);
		MoveToPos = new Vector2(0,0);
		HasTarget = false;
		TargetCooldown = 0;
		
		if(Type == Ship_Type.Fighter || Type == Ship_Type.Raider || Type == Ship_Type.Mineral )
		{
			Health = 80;
			Health_Max = 80;
			Weapon_Damage = 10;
			Weapon_DrawLength = 0;
			Weapon_DrawLength_Max = 20;
			Weapon_Cooldown = 0;
			Weapon_Cooling_Down = false;
			// Range grows with speed: Speed 2 gives 20*2+180 = 220, and the ship stops closing in
			// at (int)(220*0.8) = 176.
			Weapon_Range = Math.round(20 * Speed) + 180;
			Weapon_Stop_Range = (int) (Weapon_Range * 0.8);
			Weapon_Delay = 800;
		}
		if(Type == Ship_Type.Raider)
		{
			// Starts the warp-in counter below 1 in proportion to speed; Speed 2 gives 1 - 100 =
			// -99.
			Raider_WarpIn -= (int) (50f * Speed);
		}
		if(Type == Ship_Type.Bomber)
		{
			Health = 125;
			Health_Max = 125;
			Weapon_Damage = 100;
			Weapon_DrawLength = 0;
			Weapon_DrawLength_Max = 300;
			Weapon_Cooldown = 0;
			Weapon_Range = 400;
			Weapon_Stop_Range = Weapon_Range;
			Weapon_Delay = 5000;
			Weapon_FrameDelay = 0;
			Weapon_CurFrame = 0;
			Weapon_FinalFrame = 60;
			Weapon_OriginX = -96;
			Weapon_OriginY = -96;
		}
		if(Type == Ship_Type.Kamikaze)
		{
			Health = 80;
			Health_Max = 80;
			Weapon_Damage = 50;
			Weapon_Range = 75;
		}
		if(Type == Ship_Type.Cruiser_Sm)
		{
			Health = 250;
			Health_Max = 250;
			Weapon_Damage = 25;
			Weapon_Range = 800;
			Weapon_Delay = 3000;
			Weapon_Stop_Range = (int) (Weapon_Range * .8);
		}
		if(Type == Ship_Type.Cruiser_Lg)
		{
			Health = 550;
			Health_Max = 550;
			Weapon_Damage = 25;
			Weapon_Range = 800;
			Weapon_Delay = 5000;
			Weapon_Shots_Fired = 0;
			Weapon_Stop_Range = (int) (Weapon_Range * .8);
		}
		if(Type == Ship_Type.Carrier)
		{
			Health = 550;
			Health_Max = 550;
			Weapon_Cooldown = 0;
			Weapon_Cooling_Down = false;
			Weapon_DrawLength = 0;
			Weapon_DrawLength_Max = 90;
			Weapon_Range = 800;
			Weapon_Delay = 5000;
			Weapon_Stop_Range = Weapon_Range;
		}
		
		// Integer division happens before negation, so a width of 33 gives an origin of -16.
		OriginX = -(width/2);
		OriginY = -(height/2);
		
		Movement_Speed = Speed;
	}
	
	public void Set_Target(Vector2 Pos, int id)
	{
		Target_ID = id;
		// Both fields hold the caller's Vector2 object itself, so later changes to that object
		// move the target too.
		TargetPos = Pos;
		MoveToPos = Pos;
		HasTarget = true;
		TargetCooldown = 1000;
		Weapon_DrawLength = 0;
	}
	
	public void Update_Cooldown(float gt)
	{
		if(!Frozen)
		{
			// The cooldown keeps falling below zero; Carrier_Launch_Fighters adds Weapon_Delay to
			// this value, so a remainder of -16 with a 5000 delay gives 4984.
			Weapon_Cooldown -= gt;
			if(Weapon_Cooldown <= 0)
			{
				Weapon_Cooling_Down = false;
				if(Type == Ship_Type.Cruiser_Lg)Weapon_Shots_Fired = 0;
			}
		}
	}

	public boolean Hit(int Damage)
	{
		// Returns true while the ship survives the hit. Once Health reaches zero or below it
		// returns false and clears Alive; Health is not clamped and can go negative.
		boolean result = false;
		Health -= Damage;
		if(Health <= 0)Alive = false;
		else result = true;
		
		return result;
	}
	
	public void Move() {
		if(!Frozen)
		{
		// A charging bomber stays put and advances its charge frame on every second call. Its 60
		// frames therefore take 120 calls, and Weapon_Ready turns true at frame 40, after 80
		// calls; nothing here clears Weapon_Ready.
		if(Type == Ship_Type.Bomber && Weapon_Charging) {
			Weapon_FrameDelay++;
			if (Weapon_FrameDelay > 1) {
				Weapon_FrameDelay = 0;
				Weapon_CurFrame++;
				if(Weapon_CurFrame == 40)Weapon_Ready = true;
				if (Weapon_CurFrame >= Weapon_FinalFrame) {
					Weapon_CurFrame = 0;
					Weapon_Charging = false;
				}
			}

		}
		else
		{
			
		fDistance = Vector2.Distance(Pos, MoveToPos);
		fAngle = (float)Math.atan2(MoveToPos.Y - Pos.Y, MoveToPos.X - Pos.X);
		Rot = fAngle + Tex_Offset;
		
		// Adding 3π/2 turns the sine and cosine below into (cos fAngle, sin fAngle), a unit step
		// straight toward MoveToPos, which is then scaled by Movement_Speed.
		fMoveRot = fAngle + Tex_Offset * 3;
		
		if(fDistance > Weapon_Stop_Range)
		{
			Movement.X = -(float)Math.sin(fMoveRot);
			Movement.Y = (float)Math.cos(fMoveRot);
			
			Movement.X *= Movement_Speed;
			Movement.Y *= Movement_Speed;
			
			Pos.X +=  Movement.X;
			Pos.Y +=  Movement.Y;
		}
		else MovingToPos = false;
		
		if(Type == Ship_Type.Carrier)
		{
			// Carrier spin in degrees, 0.1 per call, kept at or below 180 by wrapping to the
			// negative side.
			fDrawRot += 0.1f;
			if(fDrawRot > 180)fDrawRot -= 360;
		}
		}
		}
	}

	public void Cruiser_Move()
	{
		fDistance = Vector2.Distance(Pos, MoveToPos);
		// A large cruiser skips steering and moving entirely once within stop range; other types
		// always steer.
		if(Type != Ship_Type.Cruiser_Lg || !(fDistance < Weapon_Stop_Range))
		{

		
		//Turn one degree toward the primary target.
		int RotCalc = (int) (Math.atan2(Target_A_Pos.Y - Pos.Y, Target_A_Pos.X - Pos.X)  * 180 / Math.PI);
		// Shifts the whole-degree bearing into 0 to 360 and compares it with Rot shifted the same
		// way, turning by the shorter side. E.g. Rot 170 and a bearing of -170 give 10 against
		// 350, a gap of 340, so Rot rises to 171 and later wraps past 180 to -179.
		RotCalc += 180;

		float Result = Math.abs(RotCalc - (Rot + 180));
		
		if(RotCalc > Rot + 180)
		{
			if(Result < 180)Rot += 1;
			else Rot -= 1;
		}
		else
		{
			if(Result > 180)Rot += 1;
			else Rot -= 1;
		}

		if(Rot <= -181)Rot += 360;
		if(Rot >= 181)Rot -= 360;
		
		
		
		// Distance is measured to MoveToPos, but travel follows the current heading Rot, so the
		// cruiser arcs toward its target while turning.
		if(fDistance > Weapon_Stop_Range)
		{
			float PreCalc = Rot * 3.1415927f / 180f;
			Pos.X +=  Math.cos(PreCalc) * Movement_Speed;
			Pos.Y +=  Math.sin(PreCalc) * Movement_Speed;
		}
		else
		{
			MovingToPos = false;
		}
		}
	}
	
	public void Cruiser_Set_Target(Vector2 Pos)
	{
	if(Pos != null)
		{
			Target_A_Pos = Pos.Copy();
			// B and C share A's object and stay equal to it until the three-argument overload
			// replaces them.
			Target_B_Pos = Target_A_Pos;
			Target_C_Pos = Target_A_Pos;
			MoveToPos = Pos.Copy();
			HasTarget = true;
			TargetCooldown = 3000;
		}
	}
	
	public void Cruiser_Set_Target(Vector2 PosA, Vector2 PosB, Vector2 PosC)
	{
		// A null argument keeps the previous point for that slot, yet HasTarget and the cooldown
		// are set even when all three are null.
		if(PosA != null)Target_A_Pos = PosA.Copy();
		if(PosB != null)Target_B_Pos = PosB.Copy();
		if(PosC != null)Target_C_Pos = PosC.Copy();
		if(PosA != null)MoveToPos = PosA.Copy();
		HasTarget = true;
		TargetCooldown = 3000;
	}

	public boolean Carrier_Update_Launch_Coords()
	{
		// Launch points slow as the counter falls: from 90 the steps are 6, 89/15, down to 1/15,
		// totalling 4095/15 = 273 units along each heading.
		float MoveSpeed = Weapon_DrawLength / 15f;
		Launch_Pos_A.X += Math.cos(Launch_Pos_A_Rot * 0.017453292f) * MoveSpeed;
		Launch_Pos_A.Y += Math.sin(Launch_Pos_A_Rot * 0.017453292f) * MoveSpeed;
		
		Launch_Pos_B.X += Math.cos(Launch_Pos_B_Rot * 0.017453292f) * MoveSpeed;
		Launch_Pos_B.Y += Math.sin(Launch_Pos_B_Rot * 0.017453292f) * MoveSpeed;
		
		Launch_Pos_C.X += Math.cos(Launch_Pos_C_Rot * 0.017453292f) * MoveSpeed;
		Launch_Pos_C.Y += Math.sin(Launch_Pos_C_Rot * 0.017453292f) * MoveSpeed;
		
		Launch_Pos_D.X += Math.cos(Launch_Pos_D_Rot * 0.017453292f) * MoveSpeed;
		Launch_Pos_D.Y += Math.sin(Launch_Pos_D_Rot * 0.017453292f) * MoveSpeed;
		
		Weapon_DrawLength--;
		
		// True only on the call that takes the count to exactly zero.
		if(Weapon_DrawLength == 0)return true;
		else return false;
	}
	
	public void Carrier_Launch_Fighters()
	{
		Launch_Pos_A = Pos.Copy();
		Launch_Pos_B = Pos.Copy();
		Launch_Pos_C = Pos.Copy();
		Launch_Pos_D = Pos.Copy();
		
		// Four headings in degrees, a quarter turn apart, starting from the carrier's spin; Move
		// keeps fDrawRot at or below 180, so one subtraction brings each heading to 180 or less.
		Launch_Pos_A_Rot = fDrawRot + 0;
		Launch_Pos_B_Rot = fDrawRot + 90;
		Launch_Pos_C_Rot = fDrawRot + 180;
		Launch_Pos_D_Rot = fDrawRot + 270;

		if(Launch_Pos_A_Rot > 180)Launch_Pos_A_Rot -= 360;
		if(Launch_Pos_B_Rot > 180)Launch_Pos_B_Rot -= 360;
		if(Launch_Pos_C_Rot > 180)Launch_Pos_C_Rot -= 360;
		if(Launch_Pos_D_Rot > 180)Launch_Pos_D_Rot -= 360;
		
		Weapon_Cooling_Down = true;
		Weapon_Cooldown += Weapon_Delay;
		// Restarts the counter that Carrier_Update_Launch_Coords counts down.
		Weapon_DrawLength = Weapon_DrawLength_Max;
	}
}
