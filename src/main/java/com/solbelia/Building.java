/*
 * Models one placed structure whose constructor fills its stats from its Building_Type, while the
 * static tables below price, name and describe each type. Construction runs through repeated Build
 * calls that turn offered power into Percent_Done, and Get_Power_Cost fixes both the total power
 * and the per-call cap. Callers drive combat state through the Update_Target overloads,
 * Clear_Target, Update_Cooldown and Hit, which share the Target, Cooldown and Health fields.
 */
package com.solbelia;

import java.util.ArrayList;
import java.util.List;

public class Building 
{
	public int ID;
	public Building_Type Type;
	public Vector2 Pos;
	public boolean Alive; // Is this alive?
	public boolean Selected; // Is it in the player's selection?
	public boolean Currently_Building; // Is it currently being built?
	public boolean Start_Building;
	public int width;
	public int height;
	public float Tex_Offset;
	/**
	 * Target_ID of -1 means no target; the constructor and Clear_Target both set it.
	 */
	public int Target_ID;
	public Vector2 Target_Pos;
	public float Target_Distance;
	public float Target_Angle;
	public float Percent_Done;
	public int Level;
	public int Level_Max;
	public boolean Upgradeable;
	public boolean Modifyable;
	public int Modifiers_Max;
	public int Modifiers_Current;
	public boolean Powered;
	public boolean MinerNoResources;

	/**
	 * Total power needed to finish construction, taken from Get_Power_Cost for the type.
	 */
	private float Cost_Power;
	/**
	 * Percent gained per unit of power; each type sets it to 100 / Cost_Power, so exactly
	 * Cost_Power units reach 100%.
	 */
	private float Percent_Per_Power;
	/**
	 * Cap on power accepted by one Build call; it is Cost_Power divided by a per-type count, so
	 * that count is the fewest calls that can finish construction.
	 */
	private float Power_Max_Per_Tick;

	public int Health;
	public float Resource_Gain;
	public float Modifier_Damage;
	public float Modifier_Range;
	public float Modifier_Cooldown;
	public int Health_Max;

	public float Rot;
	public float RotDir;

	public int Max_Energy_Links;
	public float OriginX;
	public float OriginY;

	public boolean Energy_Links_Maxed;
	public List<Integer> Energy_Links;

	/**
	 * Cooldown is the base reload length; CurCooldown is the time left, counted down by
	 * Update_Cooldown.
	 */
	public float Cooldown;
	public float CurCooldown;
	public boolean Cooling_Down;
	public int Weapon_Max_Ammo;
	public int Weapon_Used_Ammo;
	public int Weapon_Range;
	public int Weapon_Damage;
	public int Weapon_DrawLength;
	public int Weapon_DrawLength_Max;
	public float Resource_Cost;

	public Building(int id, Building_Type ObjType, Vector2 Loc, int Width, int Height, int RandRot)
	{
		Percent_Done = 0;
		Cooling_Down = false;

		ID = id;
		Type = ObjType;
		Alive = true;
		Max_Energy_Links = 1;
		width = Width;
		height = Height;
		Tex_Offset = (float) (Math.PI/2);
		Target_ID = -1;
		Target_Pos = new Vector2(0, 0);
		Level = 1;
		Level_Max = 1;
		Upgradeable = false;
		Modifyable = false;
		Modifiers_Max = 3;
		Modifiers_Current = 0;

		// Read before the type branches because each branch derives its build rate from it; the 4
		// and 5 below only survive for a type that matches no branch.
		Cost_Power = Get_Power_Cost(Type);
		Percent_Per_Power = 4;
		Power_Max_Per_Tick = 5;

		if(Type == Building_Type.Solar)
		{
			Powered = true;
		}
		else
		{
			Powered = false;
		}

		// SOLAR
		if(Type == Building_Type.Solar)
		{
			Level_Max = 5;
			Upgradeable = true;
			Health = 120;
			Max_Energy_Links = 10;
			Resource_Gain = 10;

			// Solar: a power cost of 100 gives 1% per unit and a cap of 10 per call, so at least
			// 10 Build calls.
			Percent_Per_Power = 100 / Cost_Power;
			Power_Max_Per_Tick = Cost_Power / 10;
		}
		// MINER
		else if(Type == Building_Type.Miner)
		{
			Level_Max = 5;
			Upgradeable = true;
			Modifyable = true;
			Health = 50;
			Cooldown = 2000;
			CurCooldown = 2000;
			Weapon_Range = 100;
			Weapon_DrawLength_Max = 50;
			Resource_Cost = 3;
			Resource_Gain = 3;

			Percent_Per_Power = 100 / Cost_Power;
			Power_Max_Per_Tick = Cost_Power / 4;
		}
		// ENERGY NODE
		else if(Type == Building_Type.Energy_Node)
		{
			Health = 40;
			Max_Energy_Links = 5;

			Percent_Per_Power = 100 / Cost_Power;
			Power_Max_Per_Tick = Cost_Power / 3;
		}
		// REPAIR TOWER
		else if(Type == Building_Type.Repair_Tower)
		{
			Health = 125;
			Modifyable = true;

			Weapon_Damage = 1;
			Weapon_Range = 200;
			Cooldown = 250;
			CurCooldown = 0;

			Percent_Per_Power = 100 / Cost_Power;
			Power_Max_Per_Tick = Cost_Power / 10;
		}
		// METAL MAKER
		else if(Type == Building_Type.Metal_Maker)
		{
			Health = 100;
			Resource_Cost = 9;
			Resource_Gain = 3;

			Percent_Per_Power = 100 / Cost_Power;
			Power_Max_Per_Tick = Cost_Power / 8;
		}
		// ENERGY STORAGE
		else if(Type == Building_Type.Storage_Energy)
		{
			Health = 100;

			Percent_Per_Power = 100 / Cost_Power;
			Power_Max_Per_Tick = Cost_Power / 10;
		}
		// MINERAL STORAGE
		else if(Type == Building_Type.Storage_Minerals)
		{
			Health = 100;

			Percent_Per_Power = 100 / Cost_Power;
			Power_Max_Per_Tick = Cost_Power / 10;
		}
		// TURRET
		else if(Type == Building_Type.Turret)
		{
			Level_Max = 25;
			Upgradeable = true;
			Modifyable = true;
			Health = 100;
			Cooldown = 500;
			CurCooldown = 0;
			Weapon_Damage = 10;
			Weapon_Range = 250;
			Weapon_DrawLength_Max = 20;

			Percent_Per_Power = 100 / Cost_Power;
			Power_Max_Per_Tick = Cost_Power / 5;
		}
		// MISSILE LAUNCHER
		else if(Type == Building_Type.Missile_Launcher_LRM || Type == Building_Type.Missile_Launcher_SRM)
		{
			// An SRM starts with the short-range stats that Convert_Missile_Launcher gives an LRM.
			Level_Max = 25;
			Upgradeable = true;
			Modifyable = true;
			Health = 100;
			Cooldown = 8000;
			CurCooldown = 0;
			Weapon_Damage = 100;
			Weapon_Range = 5000;
			if(Type == Building_Type.Missile_Launcher_SRM) { Weapon_Damage /= 2; Weapon_Range /= 5; }

			Percent_Per_Power = 100 / Cost_Power;
			Power_Max_Per_Tick = Cost_Power / 5;
		}
		// MINE CHUCKER
		else if(Type == Building_Type.Mine_Chucker)
		{
			Modifyable = true;
			Health = 100;
			Cooldown = 3000;
			CurCooldown = 0;
			Weapon_Range = 250;
			Weapon_Max_Ammo = 5;

			Percent_Per_Power = 100 / Cost_Power;
			Power_Max_Per_Tick = Cost_Power / 8;
		}
		// MODIFIER DAMAGE, RANGE, COOLDOWN
		else if(Type == Building_Type.Modifier_Damage || Type == Building_Type.Modifier_Range || Type == Building_Type.Modifier_Cooldown)
		{
			Health = 100;
			Weapon_Range = 150;
			
			Percent_Per_Power = 100 / Cost_Power;
			Power_Max_Per_Tick = Cost_Power / 8;
		}
		// FREEZE RAY
		else if(Type == Building_Type.Freeze_Ray)
		{
			Modifyable = true;
			Health = 100;
			Cooldown = 15000;
			CurCooldown = 0;
			Weapon_DrawLength = 0;
			Weapon_DrawLength_Max = 480;
			
			Percent_Per_Power = 100 / Cost_Power;
			Power_Max_Per_Tick = Cost_Power / 10;
		}

		// Modifiers
		Modifier_Damage = 1;
		Modifier_Range = 1;
		// Multipliers start at 1, leaving stats unchanged; Convert_Missile_Launcher scales
		// Cooldown by Modifier_Cooldown.
		Modifier_Cooldown = 1;

		// Everyone
		Health_Max = Health;
		Pos = Loc.Copy();
		Rot = (float)RandRot;
		// RandRot / 360f is float division, so RandRot 360 gives 0.2 - 0.1 = 0.1, then 0.15 after
		// the nudge. RandRot 180 gives exactly 0, which takes the <= 0 branch to -0.05.
		RotDir = RandRot / 360f / 5 - 0.1f;
		// Pushing away from zero keeps the magnitude at least 0.05 in either direction, so RotDir
		// is never zero.
		if(RotDir <= 0) { RotDir -= 0.05f; } else { RotDir += 0.05f; }

		// width/2 is integer division, so a width of 25 gives an origin of -12.
		OriginX = -(width/2);
		OriginY = -(height/2);
		Energy_Links_Maxed = false;
		Energy_Links = new ArrayList<Integer>();
	}

	/**
	 * A duplicate id is appended again and counts toward Max_Energy_Links. Energy_Links_Maxed is
	 * only set here while Alive and is never cleared by this class.
	 */
	public void Add_Energy_Link(int id)
	{
		Energy_Links.add(id);
		if(Alive && Energy_Links.size() >= Max_Energy_Links) { Energy_Links_Maxed = true; }
	}

	/**
	 * Health may go negative; any hit that brings it to 0 or below marks the building dead, and
	 * nothing here revives it.
	 */
	public void Hit(int Damage)
	{
		Health -= Damage;
		if(Health <= 0)
		{
			Alive = false;
		}
	}

	/**
	 * Subtracts elapsed time gt, in the units of Cooldown, and lets CurCooldown run below zero. It
	 * only clears Cooling_Down, which this class sets only in Convert_Missile_Launcher.
	 */
	public void Update_Cooldown(float gt)
	{
		CurCooldown -= gt;
		if(CurCooldown <= 0)
		{
			Cooling_Down = false;
		}
	}

	/**
	 * Target_Pos shares the target's Pos object rather than copying it. Unlike the other
	 * overloads, this one stores Target_Angle in degrees, not radians.
	 */
	public void Update_Target(Building Target, float fDistance)
	{
		Target_ID = Target.ID;
		Target_Pos = Target.Pos;
		Target_Distance = fDistance;
		Target_Angle = (float) (Math.atan2(Target_Pos.Y - Pos.Y, Target_Pos.X - Pos.X) * 180 / Math.PI);
	}

	/**
	 * Stores Target_Angle in radians from this building toward the mineral, as the Ship and
	 * Cruiser_Missile overloads also do.
	 */
	public void Update_Target(Mineral Target, float fDistance)
	{
		Target_ID = Target.ID;
		Target_Pos = Target.Pos;
		Target_Distance = fDistance;
		Target_Angle = (float) Math.atan2(Target_Pos.Y - Pos.Y, Target_Pos.X - Pos.X);
	}

	public void Update_Target(Ship Target, float fDistance)
	{
		Target_ID = Target.ID;
		Target_Pos = Target.Pos;
		Target_Distance = fDistance;
		Target_Angle = (float) Math.atan2(Target_Pos.Y - Pos.Y, Target_Pos.X - Pos.X);
	}

	public void Update_Target(Cruiser_Missile Target, float fDistance)
	{
		Target_ID = Target.ID;
		Target_Pos = Target.Pos;
		Target_Distance = fDistance;
		Target_Angle = (float) Math.atan2(Target_Pos.Y - Pos.Y, Target_Pos.X - Pos.X);
	}

	/**
	 * Resetting Weapon_DrawLength alongside the target keeps a stale draw length from carrying
	 * over.
	 */
	public final void Clear_Target()
	{
		Target_ID = -1;
		Weapon_DrawLength = 0;
	}
	
	/**
	 * Any type gets a started cooldown and a dropped target. LRM to SRM halves damage and divides
	 * range by 5 (100 and 5000 become 50 and 1000), and switching back reverses this. Integer
	 * division truncates, so an odd damage of 15 returns as 14.
	 */
	public void Convert_Missile_Launcher()
	{
		Cooling_Down = true;
		if(Type==Building_Type.Missile_Launcher_LRM){
			Type = Building_Type.Missile_Launcher_SRM;
			// With Cooldown 8000, modifier 1 and Rot 90, this gives 8000 + 4500 = 12500, against
			// 8090 for the switch back below.
			CurCooldown = (Cooldown*Modifier_Cooldown)+(50*Rot);
			Weapon_Damage /= 2;
			Weapon_Range /= 5;
		}
		else if(Type==Building_Type.Missile_Launcher_SRM){
			Type = Building_Type.Missile_Launcher_LRM;
			CurCooldown = (Cooldown*Modifier_Cooldown)+Rot;
			Weapon_Damage *= 2;
			Weapon_Range *= 5;
		}
		Clear_Target();
	}

	/**
	 * Returns the power actually consumed, clamped to Power_Max_Per_Tick. For a turret (cap 10, 2%
	 * per unit), offering 30 adds 20% and returns 10, while offering 4 adds 8% and returns 4.
	 */
	public float Build(float Power)
	{
		if(Power > Power_Max_Per_Tick)
		{
			Percent_Done += Percent_Per_Power * Power_Max_Per_Tick;
			Power = Power_Max_Per_Tick;
		}
		else
		{
			Percent_Done += Percent_Per_Power * Power;
		}
		return Power;
	}

	/**
	 * A flat per-type price that does not vary with Level; types not listed, such as Energy_Node,
	 * cost 25.
	 */
	public int Get_Upgrade_Cost()
	{
		int Cost = 25;

		if(Type == Building_Type.Turret)
		{
			Cost = 10;
		}
		else if(Type == Building_Type.Missile_Launcher_LRM)
		{
			Cost = 25;
		}
		else if(Type == Building_Type.Missile_Launcher_SRM)
		{
			Cost = 25;
		}
		else if(Type == Building_Type.Solar)
		{
			Cost = 30;
		}
		else if(Type == Building_Type.Miner)
		{
			Cost = 12;
		}

		return Cost;
	}

	/**
	 * Static lookup of the price to place a type; a null or unlisted type falls through to 25.
	 */
	public static final int Get_Build_Cost(Building_Type Type)
	{
		int Cost = 25;

		if(Type == Building_Type.Solar)
		{
			Cost = 50;
		}
		else if(Type == Building_Type.Miner)
		{
			Cost = 15;
		}
		else if(Type == Building_Type.Energy_Node)
		{
			Cost = 10;
		}
		else if(Type == Building_Type.Repair_Tower)
		{
			Cost = 100;
		}
		else if(Type == Building_Type.Metal_Maker)
		{
			Cost = 5;
		}
		else if(Type == Building_Type.Storage_Energy)
		{
			Cost = 50;
		}
		else if(Type == Building_Type.Storage_Minerals)
		{
			Cost = 50;
		}
		else if(Type == Building_Type.Turret)
		{
			Cost = 25;
		}
		else if(Type == Building_Type.Missile_Launcher_LRM)
		{
			Cost = 50;
		}
		else if(Type == Building_Type.Missile_Launcher_SRM)
		{
			Cost = 50;
		}
		else if(Type == Building_Type.Mine_Chucker)
		{
			Cost = 45;
		}
		else if(Type == Building_Type.Modifier_Damage)
		{
			Cost = 40;
		}
		else if(Type == Building_Type.Modifier_Range)
		{
			Cost = 40;
		}
		else if(Type == Building_Type.Modifier_Cooldown)
		{
			Cost = 40;
		}
		else if(Type == Building_Type.Freeze_Ray)
		{
			Cost = 55;
		}

		return Cost;
	}

	/**
	 * Total construction power per type. The constructor divides it to set the build rate and
	 * per-call cap, so raising a value lengthens construction without changing the fewest calls
	 * needed.
	 */
	public static final int Get_Power_Cost(Building_Type Type)
	{
		int Cost = 25;

		if(Type == Building_Type.Solar)
		{
			Cost = 100;
		}
		else if(Type == Building_Type.Miner)
		{
			Cost = 20;
		}
		else if(Type == Building_Type.Energy_Node)
		{
			Cost = 15;
		}
		else if(Type == Building_Type.Repair_Tower)
		{
			Cost = 150;
		}
		else if(Type == Building_Type.Metal_Maker)
		{
			Cost = 150;
		}
		else if(Type == Building_Type.Storage_Energy)
		{
			Cost = 100;
		}
		else if(Type == Building_Type.Storage_Minerals)
		{
			Cost = 100;
		}
		else if(Type == Building_Type.Turret)
		{
			Cost = 50;
		}
		else if(Type == Building_Type.Missile_Launcher_LRM)
		{
			Cost = 50;
		}
		else if(Type == Building_Type.Missile_Launcher_SRM)
		{
			Cost = 50;
		}
		else if(Type == Building_Type.Mine_Chucker)
		{
			Cost = 75;
		}
		else if(Type == Building_Type.Modifier_Damage)
		{
			Cost = 75;
		}
		else if(Type == Building_Type.Modifier_Range)
		{
			Cost = 75;
		}
		else if(Type == Building_Type.Modifier_Cooldown)
		{
			Cost = 75;
		}
		else if(Type == Building_Type.Freeze_Ray)
		{
			Cost = 100;
		}

		return Cost;
	}

	/**
	 * Both missile launcher types share one display name; a null or unlisted type yields an empty
	 * string.
	 */
	public static final String Get_Building_Name(Building_Type Type)
	{
		return (Type == Building_Type.Solar ? "Solar Panel" :
			Type == Building_Type.Miner ? "Miner" :
				Type == Building_Type.Energy_Node ? "Energy Node" :
					Type == Building_Type.Repair_Tower ? "Repair Tower" :
						Type == Building_Type.Metal_Maker ? "Metal Maker" :
							Type == Building_Type.Storage_Energy ? "Energy Storage" :
								Type == Building_Type.Storage_Minerals ? "Mineral Storage" :
									Type == Building_Type.Turret ? "Defensive Turret" :
										Type == Building_Type.Missile_Launcher_LRM || Type == Building_Type.Missile_Launcher_SRM ? "Missile Launcher" :
													Type == Building_Type.Mine_Chucker ? "Mine Chucker" :
														Type == Building_Type.Modifier_Damage ? "Damage Amplifier" :
															Type == Building_Type.Modifier_Range ? "Range Maximizer" :
																Type == Building_Type.Modifier_Cooldown ? "Cooldown Modifier" :
																	Type == Building_Type.Freeze_Ray ? "Freeze Ray" : "");
	}

	/**
	 * The two launcher types return identical text; anything unlisted yields an empty string.
	 */
	public static final String Get_Building_Description(Building_Type Type)
	{
		return (Type == Building_Type.Solar ? "Collects moonlight and generates dark energy.\nUsed to power buildings, weaponry and while baking." :
			Type == Building_Type.Miner ? "Collects minerals, uses power to do so.\nTurns red when there is no resources nearby." :
				Type == Building_Type.Energy_Node ? "Connects buildings together (Solar panels do this to, but these are much cheaper)\nHas a limited number of connections it can make, turns red when full." :
					Type == Building_Type.Repair_Tower ? "Can repair buildings while stationiary.\nSince it cannot move, it can always repair." :
						Type == Building_Type.Metal_Maker ? "Makes Metal out of Energy. Consumes much more energy\nthan a miner would for equivelant quantities." :
							Type == Building_Type.Storage_Energy ? "Ensures your never wasting your precious solar collectors time.\nAn effective way to build multiple buildings as quickly as possible." :
								Type == Building_Type.Storage_Minerals ? "Necessary for hoarding the required materials for building construction\nand universal domination. Also helpful when upgrading groups of buildings." :
									Type == Building_Type.Turret ? "Shoots lasers at over 9000 degrees.\nUpgradeable in damage, range and reload speed." :
										Type == Building_Type.Missile_Launcher_LRM ? "Can convert between Long Range Missiles to destroy far away targets and\nShort Range Missiles to launch clusters of death at unsuspecting earthlings." :
											Type == Building_Type.Missile_Launcher_SRM ? "Can convert between Long Range Missiles to destroy far away targets and\nShort Range Missiles to launch clusters of death at unsuspecting earthlings." :
													Type == Building_Type.Mine_Chucker ? "Chucks SpaceMines from it's... circular region...\nNOTE: It is cloaked! Also, once built, it no longer requires power!" :
														Type == Building_Type.Modifier_Damage ? "Does not increase damage by 25%...\n" :
															Type == Building_Type.Modifier_Range ? "Miners could be affected too, if you ask nicely.\n" :
																Type == Building_Type.Modifier_Cooldown ? "Drugs are not allowed in space.\nSo someone made this." :
																	Type == Building_Type.Freeze_Ray ? "Think of a Tazer. Now imagine unlimited range, cool blue lights\nand a kick capable of paralyzing a ginormous capital ship." : "");
	}
}
