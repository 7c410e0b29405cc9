/*
 * Moves a spinning sprite in a straight line from a start point to a randomly jittered point near
 * a target. Move must be called once per step: the sprite grows until it passes the halfway mark
 * and then shrinks, and Finished becomes true once the sprite is within one step of the target.
 */
package com.solbelia;

import java.util.Random;

public class Cat {

    public Vector2 Target;
    public Vector2 Pos;
    public int Type;
    public float Scale;
    private float Scale_Factor;
    public float Rot;
    private float Rot_Speed;
    public boolean Finished;
    public float Movement_Rot;
    public float Movement_Speed;
    public float Distance;
    private float Half_Initial_Distance;

    public Cat(Vector2 InPos, Vector2 InTarget, float TargetWidth)
    {
       Random TmpRand = new Random();
       Pos = InPos.Copy();
       // The target is offset by -TmpB plus up to TmpA on each axis. For example, with a width of
       // 70, TmpB is 28 and TmpA is 50, so X falls between InTarget.X-28 and InTarget.X+22.
       float TmpA = TargetWidth / 1.4f;
       float TmpB = TargetWidth / 2.5f;
       Target = new Vector2(InTarget.X - TmpB + TmpRand.nextFloat() * TmpA, InTarget.Y - TmpB +  TmpRand.nextFloat() * TmpA);
       Scale = 0.4f;
       Rot = TmpRand.nextFloat() - 0.5f;

       Half_Initial_Distance = Vector2.Distance(Pos,Target) / 2.0f;

        // Gives a value from 1 to 3.
        Type = TmpRand.nextInt(3) + 1;

        Rot_Speed = (TmpRand.nextFloat() - 0.5f) * 4.0f;
        // These two checks push a spin rate from the range -2 to 2 at least 0.5 away from zero.
        // For example, 0.2 becomes 0.7 and -0.3 becomes -0.8.
        if(Rot_Speed < 0.0f && Rot_Speed > -0.5f)
        {
            Rot_Speed -= 0.5f;
        }
        if(Rot_Speed >= 0.0f && Rot_Speed < 0.5f)
        {
            Rot_Speed += 0.5f;
        }

        Movement_Speed = TmpRand.nextFloat() + 0.5f;

        Movement_Rot = (float) Math.atan2(Target.Y - Pos.Y, Target.X - Pos.X);

        // At a speed of 1.0, the scale changes by about 0.0057 per step.
        Scale_Factor = Movement_Speed / 175f;
    }

    public void Move()
    {
        // Distance still holds the value from the previous call. On the first call it is 0, so the
        // scale shrinks once before the growth phase begins.
        if(Distance > Half_Initial_Distance)
            Scale += Scale_Factor;
        else
            Scale -= Scale_Factor;

        Rot += Rot_Speed;
        if(Rot < -180)
            Rot += 360;
        if(Rot > 180)
            Rot -= 360;

        Distance = Vector2.Distance(Pos,Target);

        // The position is not snapped onto the target when the sprite finishes. Move does not
        // check Finished, so the caller must stop calling it.
        if(Distance > Movement_Speed)
        {
            Pos.X += Math.cos(Movement_Rot) * Movement_Speed;
            Pos.Y += Math.sin(Movement_Rot) * Movement_Speed;
        }
        else
        {
            Finished = true;
        }
    }
}
