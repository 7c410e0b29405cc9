/*
 * Enumerates the building kinds whose stats, costs, names and descriptions Building looks up.
 */
package com.solbelia;

enum Building_Type
{
	Solar,
	Energy_Node,
	Miner,
	Repair_Tower,
	Metal_Maker,
	Storage_Energy,
	Storage_Minerals,
	Turret,
	Missile_Launcher_LRM,
	Mine_Chucker,
	Modifier_Damage,
	Modifier_Range,
	Modifier_Cooldown,
	Freeze_Ray,
	Missile_Launcher_SRM;
}
