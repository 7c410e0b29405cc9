/*
 * A frame counter for an explosion animation, with a half-speed variant.
 */
package com.solbelia;

public class Explosion 
{
	private boolean Slower;
	public int Tex;
	public int Frame;
	public boolean Finished;
	public int Total;
	public Vector2 Pos;
	public Vector2 Origin;
	public float Rot;
	
	public Explosion(int tex, float size, int total, Vector2 pos, float rot)
	{
		Tex = tex;
		// Starting at −1 makes the first draw return frame 0. With Total 3, calls return 0, 1, 2,
		// 3, and the fourth call sets Finished.
		Frame = -1;
		Finished = false;
		Total = total;
		Pos = new Vector2(pos.X, pos.Y);
		Origin = new Vector2(-(size/2), -(size/2)); 
		Rot = rot;
	}
	
	public int draw()
	{
		Frame++;
		if (Frame >= Total)
		{
			Finished = true;
		}
		return Frame;
	}
	
	public int draw_slow()
	{
		// The frame advances only on every second call. Slower starts false, so the first call
		// still returns −1.
		if (Slower)
		{
			Frame++;
			Slower = false;
		}
		else
		{
			Slower = true;
		}
		
		if (Frame >= Total)
		{
			Finished = true;
		}
		return Frame;
	}
}
