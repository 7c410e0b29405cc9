/*
 * Lists the ship kinds that Ship uses to pick its stats and behaviour.
 */
package com.solbelia;

enum Ship_Type {
	Fighter,
	Bomber,
	Raider,
	Mineral,
	Cruiser_Sm,
	Cruiser_Lg,
	Carrier,
	Kamikaze
}
