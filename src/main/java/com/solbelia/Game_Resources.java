/*
 * Tracks current power and minerals against their caps. The constructors and Set take starting
 * values and record the caps as base levels. Update then rebuilds each cap from its base plus the
 * storage buildings in the Object_Manager, and clamps the current amounts to the new caps.
 */
package com.solbelia;

public class Game_Resources
{
	public int Power = 100;
	public int Power_Max = 100;
	
	public int Minerals = 100;
	public int Minerals_Max = 100;
	
	private int Level_Power = 100;
	private int Level_Minerals = 100;
	
	Building xCurB = null;
	
	public Game_Resources()
	{
	}
	
	public Game_Resources(int InPower, int InPower_Max, int InMinerals, int InMinerals_Max)
	{
		Power = InPower;
		Power_Max = InPower_Max;
		
		Minerals = InMinerals;
		Minerals_Max = InMinerals_Max;
		
		Level_Power = Power_Max;
		Level_Minerals = Minerals_Max;
	}
	
	public void Set(int InPower, int InPower_Max, int InMinerals, int InMinerals_Max)
	{
		Power = InPower;
		Power_Max = InPower_Max;
		
		Minerals = InMinerals;
		Minerals_Max = InMinerals_Max;
		
		Level_Power = Power_Max;
		Level_Minerals = Minerals_Max;
	}
	
	/**
	 * Example: base power 100 with two alive Storage_Energy buildings gives Power_Max 300, and a
	 * Power of 350 drops to 300; buildings that are not alive add nothing.
	 */
	public void Update(Object_Manager ObjMgr)
	{
		Power_Max = Level_Power;
		Minerals_Max = Level_Minerals;
		
		for (int x = 0; x < ObjMgr.Buildings.size(); x++)
		{
			xCurB = ObjMgr.Buildings.get(x);
			
			if (xCurB.Alive)
			{
				if(xCurB.Type == Building_Type.Storage_Energy)
					Power_Max += 100;
				
				if(xCurB.Type == Building_Type.Storage_Minerals)
					Minerals_Max += 200;
			}
		}
		
		if (Power > Power_Max)
			Power = Power_Max;
		
		if (Minerals > Minerals_Max)
			Minerals = Minerals_Max;
	}
}
