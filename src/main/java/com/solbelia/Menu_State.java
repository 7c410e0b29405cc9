/*
 * The menu's screens: main, campaign, difficulty and survival.
 */
package com.solbelia;

enum Menu_State
{
	Main,
	Campaign,
	Difficulty,
	Survival
}
