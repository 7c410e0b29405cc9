/*
 * Groups a title, four text lines, an image and a duration (60 by default).
 */
package com.solbelia;

class Video_Chat {
  public String Title = "";
  public String Line1 = "";
  public String Line2 = "";
  public String Line3 = "";
  public String Line4 = "";
  public GLSprite Image;
  public int      Duration = 60;
}
