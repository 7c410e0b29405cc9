/*
 * A turret that is built up with power, charged, aimed at a fixed target and then fires one bullet
 * that walks toward that target, leaving a trail. Build fills Percent_Done, Charge raises
 * Percent_Charging, and Rotate sets the sprite angle. Fire must run before Move_Bullet, since it
 * creates bPos and Trail. Move_Bullet is then called each tick until Finished is set. Draw renders
 * the trail, the base, and either the charge overlay or the build bar.
 */
package com.solbelia;

import javax.microedition.khronos.opengles.GL10;

public class Dark_Turret 
{
	public float			Percent_Done		= 0f;
	public float			Percent_Charging	= 0f;
	
	/**
	 * Equals 180/π and turns radians into degrees, the unit glRotatef expects.
	 */
	private final float		ROT_FACTOR = 360.0f / 2.0f / (float)Math.PI;
	private final float		HALF_PI = (float)Math.PI / 2.0f;
	
	public float			X, Y;				// X/Y
	public float			Rot;				// Rotation
	public Vector2			Target;
	public float			Movement_Speed;
	public float			fDistance;
	
	public GLSprite 		Tex;				// Turret Foundation Sprite Image
	public GLSprite			Tex_Full;			// Turret Full Sprite Image
	public int				Tex_Trail;			// Bullet Texture
	private Dark_Turret_Trail	Trail;
	
	public Vector2			bPos;
	public float			bRot;
	public boolean			Fired;
	
	public float			Width;
	public float			Height;
	private final float		WidthB;
	public int				Bullet_Pause;
	public boolean			Finished;
	
	public float			OriginX, OriginY;
	
	public float 			Percent_Per_Power;
	public float			Power_Max_Per_Tick;
	
	public boolean			CatsLaunched;
	
	public Dark_Turret(GLSprite InTex, GLSprite InTexFull, int InTexTrail, Vector2 Pos, Vector2 InTarget)
	{
		X = Pos.X;
		Y = Pos.Y;
		Target = InTarget.Copy();
		Movement_Speed = 40f;
		fDistance = 1000f;
		Tex = InTex;
		Tex_Full = InTexFull;
		Tex_Trail = InTexTrail;
		Width = Tex.width;
		Height = Tex.height;
		WidthB = Width / 2.0f;
		OriginX = -(Width / 2.0f);
		OriginY = -(Height / 2.0f);	
		Percent_Per_Power = 0.0111f;
		Power_Max_Per_Tick = 10f;
	}

	public void Draw(GL10 gl, Vector2 PlayerPos, GLSprite TexBar)
	{
		if (Trail != null)
		{
			Trail.Draw(gl, PlayerPos);
		}
		
		// Draw
		gl.glLoadIdentity();
		gl.glTranslatef(X - PlayerPos.X, Y - PlayerPos.Y, 0f);
		gl.glRotatef(Rot, 0f, 0f, 1f);
		// Shifting by minus half the size after the rotation makes the sprite turn about its
		// centre.
		gl.glTranslatef(OriginX, OriginY, 0f);
		Tex.draw(gl);
		// The overlay's alpha is Percent_Charging/100, using modulate mode, and replace mode is
		// restored afterward. With no charge, a build bar is drawn instead, 2 units high, starting
		// WidthB left of the centre and scaled to Percent_Done of the full width.
		if (Percent_Charging > 0.0f)
		{
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
			gl.glColor4f(1.0f, 1.0f, 1.0f, Percent_Charging / 100.0f);
			Tex_Full.draw(gl);
			gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);
		}
		else
		{
			gl.glLoadIdentity();
			gl.glTranslatef(X - PlayerPos.X - WidthB, Y - PlayerPos.Y + WidthB, 0f);
			gl.glScalef((Percent_Done / 100.0f) * Width, 2f, 1f);
			TexBar.draw(gl);
		}	
	}
	
	public void Charge()
	{
		Percent_Charging += 1.0f;
	}
	
	public void Rotate(Vector2 PlayerPos)
	{
		Rot = (float)Math.atan2(Target.Y - Y, Target.X - X);
		Rot += HALF_PI;
		Rot *= ROT_FACTOR;
	}	

	/**
	 * Spending is capped per call. For example, Power 25 gives 0.0111×10 = 0.111 percent and
	 * returns 10. The returned value is the power actually used.
	 */
	public float Build(float Power)
	{
		if (Power > Power_Max_Per_Tick)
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
	
	public void Fire()
	{
		bPos = new Vector2(X, Y);
		Trail = new Dark_Turret_Trail(Tex_Trail, 4, 64, 8, X, Y);
		Fired = true;
	}
	
	/**
	 * Each call decays the charge overlay by 10, then either waits out Bullet_Pause or moves the
	 * bullet.
	 */
	public void Move_Bullet()
	{
		if (Percent_Charging > 0)
		{
			Percent_Charging -= 10;
		}
		if (Bullet_Pause <= 0)
		{
			// The distance is measured once before the loop, so a whole call steps the full 40
			// units, or ends at once when the target is within 40.
			fDistance = Vector2.Distance(bPos, Target);
			
			// Calculate Rot
			bRot = (float)Math.atan2(Target.Y - bPos.Y, Target.X - bPos.X);
			bRot -= HALF_PI;
			// After subtracting π/2, −sin and cos give (cos a, sin a), a unit vector pointing at
			// the target.
			float TmpX = -(float)Math.sin(bRot);
			float TmpY = (float)Math.cos(bRot);
			bRot *= ROT_FACTOR;
			
			for (int x = 0; x < Movement_Speed; x++)
			{
				if (fDistance > Movement_Speed)
				{
					bPos.X += TmpX * 1.0f;
					bPos.Y += TmpY * 1.0f;
					Trail.Update_Pos(bPos.X, bPos.Y);
				}
				else
				{
					Finished = true;
					// Clearing Trail stops Draw from rendering it.
					Trail = null;
					return;  // Finished!
				}
			}
		}
		else
		{
			Bullet_Pause--;
		}
	}
}
