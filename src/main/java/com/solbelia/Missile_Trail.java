/*
 * The smoke trail behind a launcher's missile; it is drawn like the dark turret's trail.
 */
package com.solbelia;

class Missile_Trail extends Dark_Turret_Trail {
	public Missile_Trail(int InTex, int InSize, int InAnimations, int InColumns, float InPosX, float InPosY) {
		super(InTex, InSize, InAnimations, InColumns, InPosX, InPosY);
	}
}
