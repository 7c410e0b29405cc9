/*
 * Builds a fixed field of 1000 tiny star quads once, at construction, and draws them all in one
 * call. The texture is treated as a 4x4 grid of cells; each star gets a random cell, whose UV
 * rectangle is written in the same six-vertex order as the star's two triangles. The generator is
 * seeded with a constant, so the layout and cells are the same on every run. Callers set Tex to a
 * texture name before calling Draw.
 */
package com.solbelia;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class Star_Map
{
  private final int Total_Stars = 1000;
  /**
   * Six vertices per star, two triangles each, giving 6000 vertices for glDrawArrays.
   */
  private final int Total_Stars_Draws = Total_Stars * 6;
  
  public int Tex = 0;
  
  private Random Rand;  
  
  private FloatBuffer Vertices;
  private FloatBuffer Textures;
  
  private float[] Texels;
  
  
  public Star_Map()
  {
    Rand = new Random(5);

    // 48000 bytes is 12000 floats, which is 1000 stars × 6 vertices × 2 floats; the UV buffer
    // needs the same size.
    Vertices = ByteBuffer.allocateDirect(48000).order(ByteOrder.nativeOrder()).asFloatBuffer();
    Textures = ByteBuffer.allocateDirect(48000).order(ByteOrder.nativeOrder()).asFloatBuffer();
    
    Texels = new float[128];
    
    Generate_Texels();
    Generate_Vertices();
  }
  
  
  private void Generate_Texels()
  {
    int Count = 0;
    
    // Quarter steps are exact in binary, so each loop runs four times: 16 cells × 8 floats fill
    // all 128 Texels.
    for (float y = 0.0F; y < 1.0F; y+=0.25F)
    {
      for (float x = 0.0F; x < 1.0F; x+=0.25F)
      {
        Texels[Count + 0] = x;
        Texels[Count + 1] = y;
        Texels[Count + 2] = x + 0.25F;
        Texels[Count + 3] = y;
        Texels[Count + 4] = x;
        Texels[Count + 5] = y + 0.25F;
        Texels[Count + 6] = x + 0.25F;
        Texels[Count + 7] = y + 0.25F;
        
        Count+=8;
      }
    }
  }
  
  
  private float[] Get_Random_Texel()
  {
    // nextInt(16) yields 0..15, so Tmp ranges from 0 to 120.
    int Tmp = Rand.nextInt(16) * 8; // Random texel index * texel size
    float[] Ret = new float[12];

    for (int x = 0; x < 6; x++)
    {
      Ret[x] = Texels[Tmp + x];
    }
    
    // Repeats the corners to match the vertex order UL, UR, BL, BL, UR, BR used in
    // Generate_Vertices.
    Ret[6] = Texels[Tmp + 4];
    Ret[7] = Texels[Tmp + 5];
    Ret[8] = Texels[Tmp + 2];
    Ret[9] = Texels[Tmp + 3];
    Ret[10] = Texels[Tmp + 6];
    Ret[11] = Texels[Tmp + 7];
    
    return Ret;
  }
  
  
  private void Generate_Vertices()
  {
    Vertices.position(0);
    Textures.position(0);

    for (int x = 0; x < Total_Stars; x++)
    {
      // Each star is a 2x2 square whose top-left corner lies in 0..1699 by 0..1099, before Draw's
      // 1.5 scale.
      float RandX = (float)Rand.nextInt(1700);
      float RandXd = RandX + 2;
      float RandY = (float)Rand.nextInt(1100);
      float RandYd = RandY + 2;

      float[] RandTex = Get_Random_Texel();

      // Create the vertices for a star
      Vertices.put(RandX);  // Upper left
      Vertices.put(RandY);

      Vertices.put(RandXd);  // Upper right
      Vertices.put(RandY);

      Vertices.put(RandX);  // Bottom left
      Vertices.put(RandYd);

      Vertices.put(RandX);  // Bottom left (again)
      Vertices.put(RandYd);

      Vertices.put(RandXd);  // Upper right (again)
      Vertices.put(RandY);

      Vertices.put(RandXd);  // Bottom right
      Vertices.put(RandYd);

      // Load in the texture UVs for the star
      Textures.put(RandTex);
    }

    // Rewinds both buffers so GL reads from the first star.
    Vertices.position(0);
    Textures.position(0);
  }
  
  
  public void Draw(GL10 gl)
  {
    // glScalef multiplies the current matrix, so repeated calls compound unless the caller
    // restores it.
    gl.glScalef(1.5f, 1.5f, 1.0f);
    
    gl.glBindTexture(GL10.GL_TEXTURE_2D, Tex);
    gl.glVertexPointer(2, GL10.GL_FLOAT, 0, Vertices);
    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, Textures);
    gl.glDrawArrays(GL10.GL_TRIANGLES, 0, Total_Stars_Draws);    
  }

}
