/*
 * Kinds of mineral node; Mineral picks its amount range and spin speed from this.
 */
package com.solbelia;

enum Mineral_Size
{
	Small_Blue,
	Medium_Blue,
	Large_Blue,
	Rock_Blue,
	Small_Purple,
	Medium_Purple,
	Gas,
	Gas_Small
}
