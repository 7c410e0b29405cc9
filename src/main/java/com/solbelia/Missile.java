/*
 * A missile fired by a missile launcher at ships: "LRM" flies far and hits hard, "SRM" is one of
 * a four-missile salvo. It flies straight at its target point, leaving its Trail, and is Finished
 * on arrival, when Object_Manager applies its blast to every ship within Range. As with
 * Cruiser_Missile, TargetPos keeps the caller's vector, so a missile fired at a ship's position
 * follows that ship.
 */
package com.solbelia;

public class Missile {
	Vector2 Pos, TargetPos, Origin;
	float Rot, Movement_Speed;
	int Damage, Range, CurFrame, FrameDelay;
	boolean Finished;
	Missile_Trail Trail;

	public Missile(int InDamage, Vector2 InPos, Vector2 InTargetPos, String InType) {
		Damage = InDamage;
		Pos = new Vector2(InPos.X, InPos.Y);
		TargetPos = InTargetPos;
		Movement_Speed = "LRM".equals(InType) ? 6 : 8;
		Range = "LRM".equals(InType) ? 80 : 50;
		Origin = new Vector2(-8, -8);
		Turn();
	}

	/** Headings follow the buildings: the sprite points up, so 0 degrees is up. */
	private void Turn() {
		Rot = (float)(Math.atan2(TargetPos.Y - Pos.Y, TargetPos.X - Pos.X) * 180 / Math.PI) - 90;
		if (Rot < 0) Rot += 360;
	}

	public void Move() {
		Turn();
		float Distance = Vector2.Distance(Pos, TargetPos);
		if (Distance <= Movement_Speed) {
			Pos.X = TargetPos.X;
			Pos.Y = TargetPos.Y;
			Finished = true;
		} else {
			Pos.X += (TargetPos.X - Pos.X) / Distance * Movement_Speed;
			Pos.Y += (TargetPos.Y - Pos.Y) / Distance * Movement_Speed;
		}
		if (Trail != null) Trail.Update_Pos(Pos.X, Pos.Y);
		if (++FrameDelay > 2) {
			FrameDelay = 0;
			CurFrame = (CurFrame + 1) % 3;
		}
	}
}
