/*
 * Holds a number, its type label and one or two digit sprites; Pos starts at 1.
 */
package com.solbelia;

class Textbox_Message 
{
  public int Num;
  public int Pos;
  public GLSprite Tex_Num1;
  public GLSprite Tex_Num2;
  
  public String Type;
  
  public Textbox_Message(int InNum, String InType, GLSprite InNum1, GLSprite InNum2)
  {
    Num  = InNum;
    Pos  = 1;
    Type = InType;

    // Below 10 only one sprite is kept, so Tex_Num2 stays null.
    if (Num < 10)
    {
      Tex_Num1 = InNum1;
    }
    else
    {
      Tex_Num1 = InNum1;
      Tex_Num2 = InNum2;
    }
  }
}
