/*
 * Describes one mineable resource node: how much it still holds, its size, its position, and a
 * spin whose speed depends on size and whose direction depends on the seed. Mine draws the amount
 * down.
 */
package com.solbelia;

import java.util.Random;

public class Mineral 
{
	public int ID;
	public int Amount;
	public float Rot, RotSpeed;
	public Mineral_Size Size;
	public Vector2 Pos;
	
	public float OriginX, OriginY;
	public float Scale;
	public int width, height;
	
	public Mineral(int SetId, Vector2 SetPos, Mineral_Size SetSize, int Rand, int Width, int Height)
	{
 		// Seeding with Rand makes Amount repeat for the same seed; the first draw, 200 to 399,
 		// stays for the sizes not overridden below.
 		Random R = new Random(Rand);
		
		ID = SetId;
		Pos = SetPos;
		Amount = R.nextInt(200) + 200;
		
		if (SetSize == Mineral_Size.Small_Blue)
			Amount = R.nextInt(200) + 200; //200 to 399
		if (SetSize == Mineral_Size.Medium_Blue)
			Amount = R.nextInt(500) + 500; //500 to 999
		if (SetSize == Mineral_Size.Gas)
			Amount = R.nextInt(20) + 80; //80 To 99
		if (SetSize == Mineral_Size.Gas_Small)
			Amount = R.nextInt(10) + 25; //25 To 34
		
		Size = SetSize;
		
		width = Width;
		height = Height;
		
		// width is halved with integer division and OriginY reuses the result, so width 33 gives
		// -16 for both.
		OriginX = -(width / 2);
		OriginY = OriginX;
		
		Rot = (float)Rand;
		
		float Tmp = Rot - 180.0f;
		int RotDir;
		// Seeds above 180 spin one way and the rest the other way; Rand 270 gives RotDir -1.
		if (Tmp > 0) RotDir = -1; else RotDir = 1;
		
		if (Size == Mineral_Size.Small_Blue) RotSpeed = 0.54f;
		if (Size == Mineral_Size.Medium_Blue) RotSpeed = 0.18f;
		if (Size == Mineral_Size.Large_Blue) RotSpeed = 0.1f;
		if (Size == Mineral_Size.Rock_Blue) RotSpeed = 0.08f;
		if (Size == Mineral_Size.Small_Purple) RotSpeed = 0.5f;
		if (Size == Mineral_Size.Medium_Purple) RotSpeed = 0.2f;
		if (Size == Mineral_Size.Gas) RotSpeed = 0.11f;
		if (Size == Mineral_Size.Gas_Small) RotSpeed = 0.41f;
	
		RotSpeed *= RotDir;
	}
	
	/**
	 * Returns false once Amount reaches zero or below: Amount 30 and Mine(30) leave 0 and return
	 * false. Amount can go negative.
	 */
	public boolean Mine(int HowMuch)
	{
		Amount -= HowMuch;
		return (Amount > 0);
	}
}
