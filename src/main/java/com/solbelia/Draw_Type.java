/*
 * Kinds of drawable objects in the game.
 */
package com.solbelia;

enum Draw_Type
{
	Fighter, Building, Weapon, Mining_Laser, Energy_Link, Mineral, Explosion, Background, Starfield, Planet, Missile, Cruiser_Missile
}
