/*
 * Runs the game's main menu and campaign level select on OpenGL ES 1.0, along with the intro
 * slides and two ending screens. Set_View derives screen rectangles from the view size, and input
 * methods such as Change_Level_Selected, Change_Menu_Item_Selected and Change_Campaign move the
 * selection and play sounds through ObjMgr. Update advances the per-tick animation, and Draw
 * renders one frame from the resulting state, showing exactly one mode per frame in the priority
 * order intro, human ending, hamster ending, menu. The intro and the human ending share the
 * Intro_Timer, Intro_Sleep, Intro_Num and Intro_Fade counters. The manager references and the
 * GLSprite and Scroller fields are assigned from outside and must be set before the methods that
 * use them run.
 */
package com.solbelia;

import javax.microedition.khronos.opengles.GL10;

public class Main_Menu {

	/**
	 * Update only animates the campaign map and scrollers while this is true; the human ending
	 * sets it back to true when it finishes.
	 */
	public boolean Active = true;
	int ViewWidth;
	int ViewHeight;
	int hViewWidth;
	int hViewHeight;
	
	/**
	 * Global level number 1 to 16: levels 1 to 8 belong to the first campaign and 9 to 16 to the
	 * second.
	 */
	public int Level_Selected = 1;
	/**
	 * Draw and Change_Level_Selected treat this as 0 (first campaign) or 8 (second), an offset so
	 * that Level_Selected minus Campaign_Selected gives the row 1 to 8 within the active campaign.
	 */
	public int Campaign_Selected = 0;
	
	public boolean Finished_Trial_Level2;
	
	public boolean Campaign_Map_Visible;//True if Visible, false if Hidden
	public boolean Campaign_AutoSelect_Next;
	private Vector2 Campaign_Map_Sm_Pos;
	/**
	 * 0.3 means the small thumbnail and 1.0 the fully opened map; Draw compares against both
	 * values exactly, so Update snaps to them at the end of each animation.
	 */
	private float Campaign_Map_Scale = 0.3f;

	private boolean Campaign_Map_Delay_Hide = false;
	/**
	 * Counts Update ticks since Hide_Campaign_Map_Delayed was called; the map hides once this
	 * passes 20.
	 */
	private int Campaign_Map_Delay_Ticks = 0;
	
	
	//Public Refs
	public Object_Manager ObjMgr;
	public Level_Manager LevelMgr;
	public Game_Manager GameMgr;
	public Logic_Runnable Logic;
	
	//Video
	public boolean Show_Intro;
	public boolean Show_LevelRequiresFullGame;
	public boolean Show_Difficulty;
	public boolean Show_ThankYou;
	public boolean Show_Human_Ending;
	public boolean Show_Hamster_Ending;
	
	//Intro
	public int Intro_Timer = 99; 
	/**
	 * Intro_Timer starts at 99 so the first slide only fades in from alpha 0 instead of fading out
	 * first; Intro_Sleep is the number of ticks a slide is held at near-full alpha before the next
	 * cycle.
	 */
	public int Intro_Sleep = 300;
	public int Intro_Num = 1;
	public float Intro_Fade = 0.0f;
	
	//Ending
	public Coord Coords_Ending_Done;
	private int Ending_Timer;
	private int Ending_LogoY;
	
	//Menu Selections
	public int Menu_Item_Selected = 2;
	/**
	 * Kept in 1 to 3 by Change_Menu_Difficulty_Selected and picks the Tex_Difficulty sprite;
	 * Menu_Item_Selected above is kept in 1 to 3 by Change_Menu_Item_Selected and picks the
	 * full-screen background.
	 */
	public int Menu_Difficulty_Selected = 2;
	
	/**
	 * Set to Campaign, Main or Difficulty by the show, hide and ShowDifficulty methods; nothing in
	 * this class reads it.
	 */
	public Menu_State MenuState = Menu_State.Main;
	
	//Textures
	public boolean Textures_Loaded;
	public GLSprite Tex_Bg;
	public GLSprite Tex_Bg1;
	public GLSprite Tex_Bg2;
	public GLSprite Tex_Bg3;
	public GLSprite Tex_Difficulty1;
	public GLSprite Tex_Difficulty2;
	public GLSprite Tex_Difficulty3;
	public GLSprite Tex_Target;
	public GLSprite Tex_List_Selected;
	public GLSprite Tex_Campaign_Tab_Human;
	public GLSprite Tex_Campaign_Tab_Hamster;
	public GLSprite Tex_Campaign_Map_Sm;
	public GLSprite Tex_Campaign_Map_Lg;
	public GLSprite Tex_Campaign_Map_Lg_2;
	public GLSprite Tex_Campaign_Map_Shade;
	public GLSprite Tex_Cutter;
	public GLSprite Tex_RequiresFullGame;
	public GLSprite Tex_PressYToPurchase;
	public GLSprite Tex_ThankYouTrial;
	public GLSprite Tex_Ending_Human_Text;
	public GLSprite Tex_Ending_Logo;
	public GLSprite Tex_Ending_1;
	public GLSprite Tex_Intro_1;
	public GLSprite Tex_Intro_2;
	public GLSprite Tex_Intro_3;
	public GLSprite Tex_Intro_Skip;
	
	
	//Coords
	public Coord Coords_Campaign_Bg = new Coord(195,60,1110,700);
	/**
	 * These fixed rectangles, from the one above through Coords_Difficulty, keep the same values
	 * whatever size Set_View receives.
	 */
	public Coord Coords_Campaign = new Coord(518,314,781,592);
	public Coord Coords_Survival = new Coord(226,314,488,592);
	public Coord Coords_Suicide = new Coord(812,314,1074,592);
	public Coord Coords_Execute = new Coord(700,630,800,685);
	private Coord Coords_Abort = new Coord(985,630,1075,685);
	public Coord Coords_Difficulty = new Coord(481,295,801,459);
	public Coord Coords_Intro_Skip;
	public Coord Coords_Paused_Resume;
	public Coord Coords_Paused_Abort;
	
	private Coord Coords_Desc_PlanetName;
	private Coord Coords_Desc_Earth;
	private Coord Coords_Desc_Mars;
	private Coord Coords_Desc_Saturn;
	private Coord Coords_Desc_Pluto;
	private Coord Coords_Desc_Dihydrogen;
	private Coord Coords_Desc_DotDotDot;
	private Coord Coords_Desc_Uranus;
	
	private Coord Coords_Campaign_Tab_Human;
	private Coord Coords_Campaign_Tab_Hamster;
	
	//Scrollers
	public Scroller Scroller_Dihydrogen;
	public Scroller Scroller_Pluto;
	public Scroller Scroller_DotDotDot;
	public Scroller Scroller_Saturn;
	public Scroller Scroller_Uranus;
	public Scroller Scroller_PlanetName;
	public Scroller Scroller_Mars;
	public Scroller Scroller_Earth;
	public Scroller Scroller_EdgeOfSpace;
	public Scroller Scroller_DarkSide;
	public Scroller Scroller_Medulla;
	public Scroller Scroller_PurpleFecal;
	public Scroller Scroller_ShedLove;
	public Scroller Scroller_AlmostCore;
	public Scroller Scroller_WhatTheF;
	public Scroller Scroller_Core;
	
	/**
	 * Scroller_ActiveObj is the description scroller for Level_Selected, Scroller_Active records
	 * whether the first one has been started, and Scroller_Grow_Count is a tick countdown, reset
	 * to 20, during which Draw shows the cutter graphic.
	 */
	private Scroller Scroller_ActiveObj;
	private String Scroller_ActiveName;
	private boolean Scroller_Active;
	private int Scroller_Grow_Count = 0;
	
	/**
	 * Axis-aligned rectangle with x1,y1 as one corner and x2,y2 as the opposite one; Inside only
	 * matches points when x1 < x2 and y1 < y2.
	 */
	public class Coord
	{
		int x1;int y1;
		int x2;int y2;
		
		public Coord()
		{
			x1=0;y1=0;
			x2=0;y2=0;
		}
		
		public Coord(int a, int b, int c, int d)
		{
			x1=a;y1=b;
			x2=c;y2=d;
		}
	}

	public Main_Menu(int Width, int Height)
	{
		Set_View(Width, Height);
	}
	
	/**
	 * Recomputes every view-relative rectangle and position from the new size, and also resets the
	 * hamster ending's timer and logo height, so calling it during that ending restarts its
	 * animation.
	 */
	public void Set_View(int Width, int Height)
	{
		ViewWidth = Width;
		ViewHeight = Height;
		
		hViewWidth = ViewWidth / 2;
		hViewHeight = ViewHeight / 2;
		
		//Description Text coords
		int TmpX = hViewWidth - 410;
		// Eight description boxes stacked in one column at a 70-pixel pitch (61 high plus a 9
		// gap); for a 1280 by 800 view the column spans x 230 to 304, the first box starts at y
		// 137 and the second at 207.
		int TmpWidth = 74;
		int TmpY = hViewHeight - 263;
		int TmpHeight = 61;
		int TmpGapBetween = 9;
		
		Coords_Desc_Dihydrogen = new Coord(TmpX, TmpY, TmpX + TmpWidth, TmpY + TmpHeight);
		TmpY += TmpHeight + TmpGapBetween;
		Coords_Desc_Pluto = new Coord(TmpX, TmpY, TmpX + TmpWidth, TmpY + TmpHeight);
		TmpY += TmpHeight + TmpGapBetween;
		Coords_Desc_DotDotDot = new Coord(TmpX, TmpY, TmpX + TmpWidth, TmpY + TmpHeight);
		TmpY += TmpHeight + TmpGapBetween;
		Coords_Desc_Saturn = new Coord(TmpX, TmpY, TmpX + TmpWidth, TmpY + TmpHeight);
		TmpY += TmpHeight + TmpGapBetween;
		Coords_Desc_Uranus = new Coord(TmpX, TmpY, TmpX + TmpWidth, TmpY + TmpHeight);
		TmpY += TmpHeight + TmpGapBetween;
		Coords_Desc_PlanetName = new Coord(TmpX, TmpY, TmpX + TmpWidth, TmpY + TmpHeight);
		TmpY += TmpHeight + TmpGapBetween;
		Coords_Desc_Mars = new Coord(TmpX, TmpY, TmpX + TmpWidth, TmpY + TmpHeight);
		TmpY += TmpHeight + TmpGapBetween;
		Coords_Desc_Earth = new Coord(TmpX, TmpY, TmpX + TmpWidth, TmpY + TmpHeight);
		
		//Campaign tabs
		TmpX = hViewWidth - 517;
		// The two campaign tabs use a 110-pixel pitch (98 high plus a 12 gap).
		TmpY = hViewHeight - 258;
		TmpWidth = 81;
		TmpHeight = 98;
		TmpGapBetween = 12;
		
		Coords_Campaign_Tab_Human = new Coord(TmpX, TmpY, TmpX + TmpWidth, TmpY + TmpHeight);
		TmpY += TmpHeight + TmpGapBetween;
		Coords_Campaign_Tab_Hamster = new Coord(TmpX, TmpY, TmpX + TmpWidth, TmpY + TmpHeight);
		
		// Anchor of the map thumbnail, offset by 165 and 231 from the view centre; Draw grows the
		// large map outward from this point.
		Campaign_Map_Sm_Pos = new Vector2((ViewWidth / 2) - 165, (ViewHeight / 2) - 231);
		
		Coords_Paused_Resume = new Coord(hViewWidth - 106, hViewHeight - 14, hViewWidth - 9, hViewHeight + 44);
		Coords_Paused_Abort = new Coord(hViewWidth + 8, hViewHeight - 14, hViewWidth + 106, hViewHeight + 44);
		
		Coords_Intro_Skip = new Coord(ViewWidth - 300, ViewHeight - 150, ViewWidth - 255, ViewHeight - 108);
		Coords_Ending_Done = new Coord(100,100,300,300);
		
		// Ending_Timer counts down from 500 in Draw_Hamster_Ending, and the logo starts at half
		// the view height.
		Ending_Timer = 500;
		Ending_LogoY = (ViewHeight / 2);
	}
	
	/**
	 * The intro and the two ending screens each clear the colour and depth buffers and draw alone;
	 * the menu branch stacks background, map and then overlays, so later draws land on top.
	 */
	public void Draw(GL10 gl)
	{
		if (Show_Intro)
		{
			Draw_Intro(gl);
		}
		else if (Show_Human_Ending)
		{
			Draw_Human_Ending(gl);
		}
		else if (Show_Hamster_Ending)
		{
			Draw_Hamster_Ending(gl);
		}
		else
		{
			// Each element below starts from a fresh identity matrix, so transforms from one
			// element cannot carry into the next.
			gl.glLoadIdentity();//Reset The Current Modelview Matrix
		
			if (Menu_Item_Selected == 0)
			{
				Tex_Bg.drawFullScreen(gl, ViewWidth, ViewHeight);
			}
			
			if (Menu_Item_Selected == 1)
			{
				Tex_Bg1.drawFullScreen(gl, ViewWidth, ViewHeight);
			}
		
			if (Menu_Item_Selected == 2)
			{
				Tex_Bg2.drawFullScreen(gl, ViewWidth, ViewHeight);
			}
			
			if (Menu_Item_Selected == 3)
			{
				Tex_Bg3.drawFullScreen(gl, ViewWidth, ViewHeight);
			}
			
			// When GameMgr.IsTrl is set, the purchase prompt is centred horizontally at y 100.
			if (GameMgr.IsTrl && !Show_Intro && !Show_Human_Ending && !Show_Hamster_Ending)
			{
				gl.glLoadIdentity();//Reset The Current Modelview Matrix
				gl.glTranslatef(ViewWidth / 2 - Tex_PressYToPurchase.width / 2, 100, 0.0f);
				Tex_PressYToPurchase.draw(gl);
			}
			
			gl.glLoadIdentity();//Reset The Current Modelview Matrix
			gl.glTranslatef(Campaign_Map_Sm_Pos.X, Campaign_Map_Sm_Pos.Y, 0.0f);
			gl.glScalef(1.5f,1.5f,1.0f);
	
			// Exact float comparison works because Update assigns the literals 0.3f and 1.0f
			// directly when an animation finishes; any value in between is a zoom in progress.
			if (this.Campaign_Map_Scale == 0.3f)
			{
				Tex_Campaign_Map_Sm.draw(gl);
			}
			else
			{
				if (this.Campaign_Map_Scale == 1.0f)
				{
					//Draw item list Selected
					gl.glLoadIdentity();//Reset The Current Modelview Matrix
					// The highlight moves 70 sprite units (105 pixels after the 1.5 scale) per
					// row; for Level_Selected 10 with Campaign_Selected 8 the row is 2 and the bar
					// sits at y hViewHeight + 184.5.
					gl.glTranslatef(hViewWidth - 610.5f , hViewHeight + 394.5f - ((this.Level_Selected - this.Campaign_Selected) * 70 * 1.5f), 0.0f);
					gl.glScalef(1.5f,1.5f,1.0f);
					
					Tex_List_Selected.draw(gl);
					
					//Draw campaign tabs
					gl.glLoadIdentity();//Reset The Current Modelview Matrix
					
					//Special Case to darken the itam when not highlighted
					if (this.Campaign_Selected != 0)
					{
			            // MODULATE with a white colour at alpha 0.6 dims the tab of the campaign
			            // that is not selected; the matching block after the draw restores REPLACE
			            // and full alpha so later sprites are not dimmed.
			            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
			            gl.glColor4f(1.0f, 1.0f, 1.0f,0.6f);
					}
					
					gl.glTranslatef(hViewWidth - 776 , hViewHeight + 240, 0.0f);
					gl.glScalef(1.5f,1.5f,1.0f);
					Tex_Campaign_Tab_Human.draw(gl);
					
					//Special Case to darken the item when not highlighted
					if (this.Campaign_Selected != 0)
					{
			    		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);
					}
					
					//Special Case to darken the itam when not highlighted
					if (this.Campaign_Selected != 8)
					{
			            gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
			            gl.glColor4f(1.0f, 1.0f, 1.0f,0.6f);
					}
					
					// This translate accumulates on top of the 1.5 scale above, so the hamster tab
					// lands 165 pixels further along negative y than the human tab.
					gl.glTranslatef(0, -110, 0.0f);
					Tex_Campaign_Tab_Hamster.draw(gl);
					
					//Special Case to darken the itam when not highlighted
					if (this.Campaign_Selected != 8)
					{
			    		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		                gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);
					}
				}
			
				//Draw the main map background image 
				gl.glLoadIdentity();//Reset The Current Modelview Matrix
				// The large map grows from the thumbnail position: the offset is zero at scale 0.3
				// and at scale 1.0 reaches 500 × 0.7 × 1.5 = 525 in x and 277 × 0.7 × 1.5 ≈ 290.85
				// in y, truncated to whole pixels on the next line.
				float CalcX = this.Campaign_Map_Sm_Pos.X - (500 * ((this.Campaign_Map_Scale - 0.3f) * 1.5f));
				float CalcY = this.Campaign_Map_Sm_Pos.Y - (277 * ((this.Campaign_Map_Scale - 0.3f) * 1.5f));
				
				gl.glTranslatef((int)CalcX, (int)CalcY, 0.0f);
				gl.glScalef(this.Campaign_Map_Scale * 1.5f,this.Campaign_Map_Scale * 1.5f,1.0f);
				
				// A Campaign_Selected other than 0 or 8 draws no large map.
				if (this.Campaign_Selected == 0)
				{
					Tex_Campaign_Map_Lg.draw(gl);
				}
				else if (this.Campaign_Selected == 8)
				{
					Tex_Campaign_Map_Lg_2.draw(gl);
				}
				
				if (this.Campaign_Map_Scale == 1.0f)
				{
					//Draw shaded section over items not yet completed.
					
					gl.glLoadIdentity();//Reset The Current Modelview Matrix
					// One shade sprite per incomplete level, starting at y 726 and stepping 70
					// scaled units (105 pixels) per row; LevelsCompleted is indexed by global
					// level number, and the whole block is skipped once index 7 or 15 is completed
					// for the shown campaign.
					gl.glTranslatef(hViewWidth - 622, 726.0f, 0.0f);
					gl.glScalef(1.5f,1.5f,1.0f);
								
					int x;
					if ((this.LevelMgr.LevelsCompleted[7] == false) && this.Campaign_Selected == 0)
					{
						for (x=1; x <= 7; x++)
						{
							if (this.LevelMgr.LevelsCompleted[x] == false) Tex_Campaign_Map_Shade.draw(gl);
							// The step is applied whether or not a shade was drawn, so each shade
							// stays aligned with its own row.
							gl.glTranslatef(0, -70, 0.0f);
						}
					}
		
					if ((this.LevelMgr.LevelsCompleted[15] == false) && this.Campaign_Selected == 8)
					{
						for (x=9; x <= 15; x++)
						{
							if (this.LevelMgr.LevelsCompleted[x] == false) Tex_Campaign_Map_Shade.draw(gl);
							gl.glTranslatef(0, -70, 0.0f);
						}
					}
					
					
					//Draw text coords scrolling
		
					//Reset The Current Modelview Matrix
					gl.glLoadIdentity();//Reset The Current Modelview Matrix
					// Scale is applied before the translate below, so the text origin 704,118
					// lands at 1056,177 in view pixels.
					gl.glScalef(1.5f,1.5f,1.0f);
					
					//The location of the scrolling text
					gl.glTranslatef(704, 118, 0.0f);
					
					// All sixteen scrollers are drawn every frame from the same origin.
					Scroller_Dihydrogen.Draw(gl);
					Scroller_Pluto.Draw(gl);
					Scroller_DotDotDot.Draw(gl);
					Scroller_Saturn.Draw(gl);
					Scroller_Uranus.Draw(gl);
					Scroller_PlanetName.Draw(gl);
					Scroller_Mars.Draw(gl);
					Scroller_Earth.Draw(gl);
					
					Scroller_EdgeOfSpace.Draw(gl);
					Scroller_DarkSide.Draw(gl);
					Scroller_Medulla.Draw(gl);
					Scroller_PurpleFecal.Draw(gl);
					Scroller_ShedLove.Draw(gl);
					Scroller_WhatTheF.Draw(gl);
					Scroller_AlmostCore.Draw(gl);
					Scroller_Core.Draw(gl);
					
					//Draw Cutter Graphic at end of text if NOT all on screen yet (ie its growing)
					if (Scroller_Grow_Count > 0)
					{
						gl.glLoadIdentity();//Reset The Current Modelview Matrix
						gl.glScalef(1.5f,1.5f,1.0f);
						// The cutter's x is 704 plus Grow_Count twentieths of the active
						// scroller's width, so Scroller_ActiveObj must be set whenever the count
						// is positive; with Width 200, a count of 20 gives 904 and a count of 10
						// gives 804, in scaled units.
						gl.glTranslatef(704 + (Scroller_Grow_Count * 0.05f * Scroller_ActiveObj.Width) , 75, 0.0f);
						Tex_Cutter.draw(gl);
					}
				}
			}
		
			//Draw difficulty image.
			if (this.Show_Difficulty == true)
			{
				gl.glLoadIdentity();//Reset The Current Modelview Matrix
				// As with the text, scaling first means Coords_Difficulty.x1 and y1 are multiplied
				// by 1.5 on screen.
				gl.glScalef(1.5f,1.5f,1.0f);
				gl.glTranslatef(this.Coords_Difficulty.x1, this.Coords_Difficulty.y1, 0.0f);
				
				if (this.Menu_Difficulty_Selected == 1)
				{
					Tex_Difficulty1.draw(gl);
				}
			
				if (this.Menu_Difficulty_Selected == 2)
				{
					Tex_Difficulty2.draw(gl);
				}
				if (this.Menu_Difficulty_Selected == 3)
				{
					Tex_Difficulty3.draw(gl);
				}
			}
			
			//Draw Thank you image
			if (this.Show_ThankYou == true)
			{
				gl.glLoadIdentity();//Reset The Current Modelview Matrix
				// Centres the sprite by subtracting half its scaled size from the view centre; the
				// trial-required notice and the intro slides use the same pattern.
				gl.glTranslatef(ViewWidth / 2 - Tex_ThankYouTrial.width / 2 * 1.5f, ViewHeight / 2 - Tex_ThankYouTrial.height / 2 * 1.5f, 0.0f);
				gl.glScalef(1.5f,1.5f,1.0f);
				Tex_ThankYouTrial.draw(gl);
			}
			
			//Draw Level not part of trial, requires full game
			if (this.Show_LevelRequiresFullGame == true)
			{
				gl.glLoadIdentity();//Reset The Current Modelview Matrix
				gl.glTranslatef(ViewWidth / 2 - Tex_RequiresFullGame.width / 2 * 1.5f, ViewHeight / 2 - Tex_RequiresFullGame.height / 2 * 1.5f, 0.0f);
				gl.glScalef(1.5f,1.5f,1.0f);
				Tex_RequiresFullGame.draw(gl);
			}
		}
	}
	
	/**
	 * Each slide cycles: it fades in by 0.01 per tick while Intro_Timer counts down to 0, is held
	 * for Intro_Sleep ticks, then Intro_Timer restarts at 200 and the slide fades out while the
	 * timer is above 100. At 100, Intro_Num advances; reaching 4 ends the intro and starts
	 * ObjMgr.Music, though the third slide is still drawn on that frame.
	 */
	private void Draw_Intro(GL10 gl)
	{
		gl.glLoadIdentity();//Reset The Current Modelview Matrix
		gl.glClearColor(0.0f,0.0f,0.0f,1.0f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		
		// An Intro_Timer of 0 means the current slide is being held.
		if (this.Intro_Timer != 0)
		{
			this.Intro_Timer--;
			
			if (Intro_Timer > 100) this.Intro_Fade -= 0.01f;//Fade out
			
			if (Intro_Timer == 100)
			{
				this.Intro_Num++;
				if (this.Intro_Num >= 4)
				{
					this.Show_Intro = false;
					ObjMgr.Music.start();
				}
			}
			if (Intro_Timer < 100) this.Intro_Fade += 0.01f;//Fade in
		}
		else 
		{
			if (this.Intro_Sleep > 0)
			{ 
				Intro_Sleep--;
			}
			else
			{
				Intro_Timer = 200;
				Intro_Sleep = 300;
			}
		}

		// MODULATE with white at alpha Intro_Fade applies the fade to the sprite; the last two
		// lines restore full alpha and REPLACE for whatever draws next.
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
	    gl.glColor4f(1.0f, 1.0f, 1.0f,Intro_Fade);
		
	    GLSprite CurTex;
	    
		if (this.Intro_Num == 1)
		{
			CurTex = Tex_Intro_1; 
		}
		else if (this.Intro_Num == 2)
		{
			CurTex = Tex_Intro_2; 
		}
		else
		{
			CurTex = Tex_Intro_3; 
		}
	    
		gl.glTranslatef(ViewWidth / 2 - CurTex.width / 2 * 1.5f, ViewHeight / 2 - CurTex.height / 2 * 1.5f, 0.0f);
		gl.glScalef(1.5f,1.5f,1.0f);
		CurTex.draw(gl);
		
	    gl.glColor4f(1.0f, 1.0f, 1.0f,1f);
        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);
	}
	
	/**
	 * Reuses the intro's counters and fade cycle: the text shows only while Intro_Num is 1, and
	 * when the next fade-out ends and Intro_Num reaches 2 or more, the menu becomes active again
	 * with the main menu song and the campaign map opened. This method does not reset the
	 * counters; it continues from their current values.
	 */
	private void Draw_Human_Ending(GL10 gl)
	{
		gl.glLoadIdentity();//Reset The Current Modelview Matrix
		gl.glClearColor(0.0f,0.0f,0.0f,1.0f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		
		// This translate applies to the ending text drawn near the end of the method.
		gl.glTranslatef(hViewWidth - 95, hViewHeight - 15, 0.0f);
		
		if (this.Intro_Timer != 0)
		{
			this.Intro_Timer--;
			
			if (Intro_Timer > 100) this.Intro_Fade -= 0.01f;//Fade out
			
			if (Intro_Timer == 100)
			{
				this.Intro_Num++;
				if (this.Intro_Num >= 2)
				{
					this.Show_Human_Ending = false;
					Active = true;
					ObjMgr.Level_Started = false;
					ObjMgr.Change_Song("MainMenu.mp3");
					Show_Campaign_Map();
					//Resume to main menu
				}
			}
			if (Intro_Timer < 100) this.Intro_Fade += 0.01f;//Fade in
		}
		else 
		{
			if (this.Intro_Sleep > 0)
			{ 
				Intro_Sleep--;
			}
			else
			{
				Intro_Timer = 200;
				Intro_Sleep = 300;
			}
		}

		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
	    gl.glColor4f(1.0f, 1.0f, 1.0f,Intro_Fade);
		
	    if (this.Intro_Num == 1)
		{
	    	Tex_Ending_Human_Text.draw(gl);
		}
	    
	    gl.glColor4f(1.0f, 1.0f, 1.0f,1f);
        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);
	}
	
	/**
	 * Alpha of the hamster ending text; it starts at 0 and nothing in this class resets it.
	 */
	private float Ending_Text_Trans;
	
	/**
	 * Driven by Ending_Timer counting down from 500: while it is between 301 and 399 the logo
	 * climbs 2 pixels per tick (99 ticks, 198 pixels), and below 200 the text at Ending_LogoY
	 * minus 250 fades in by 0.01 per tick until it reaches 1.0. The timer stops at 0, and this
	 * method never clears Show_Hamster_Ending.
	 */
	private void Draw_Hamster_Ending(GL10 gl)
	{
		gl.glLoadIdentity();//Reset The Current Modelview Matrix
		gl.glClearColor(0.0f,0.0f,0.0f,1.0f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		
		if (Ending_Timer > 0) Ending_Timer--;
		
		if (Ending_Timer > 300 && Ending_Timer < 400) Ending_LogoY +=2;
		
		gl.glTranslatef(ViewWidth / 2 - Tex_Ending_Logo.width / 2, Ending_LogoY, 0.0f);
		Tex_Ending_Logo.draw(gl);
		
		gl.glLoadIdentity();//Reset The Current Modelview Matrix
		
		if (Ending_Timer < 200 && Ending_Text_Trans < 1.0f) Ending_Text_Trans += 0.01f;
		
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
	    gl.glColor4f(1.0f, 1.0f, 1.0f,Ending_Text_Trans);
		
		gl.glTranslatef(ViewWidth / 2 - Tex_Ending_1.width / 2, Ending_LogoY - 250, 0.0f);
		Tex_Ending_1.draw(gl);
		
	    gl.glColor4f(1.0f, 1.0f, 1.0f,1f);
        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);
	}

	/**
	 * Clamps the alpha of a white colour into 0 to 1 and returns false only when the requested
	 * alpha was negative; for instance, 1.4 sets 1.0 and returns true, while -0.2 sets 0 and
	 * returns false.
	 */
	private boolean SetColor(GL10 gl, float aColor)
	{
	    boolean result = true;
	    if(aColor > 1.0f)
	    {
	        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
	    }
	    else if(aColor < 0.0f)
	    {
	        gl.glColor4f(1.0f, 1.0f, 1.0f, 0.0f);
	        result = false;
	    }
	    else
	    {
	        gl.glColor4f(1.0f, 1.0f, 1.0f, aColor);
	    }

		return result;
	}

	
	/**
	 * Draws the sprite at its own x and y with the clamped alpha; the colour stays set after the
	 * method returns.
	 */
	private void DrawPlanet(GL10 gl, GLSprite Planet, float Alpha)//Uses static style change of old open gl 1 
	{	
		SetColor(gl, Alpha);
		gl.glLoadIdentity();//Reset The Current Modelview Matrix
		gl.glTranslatef(Planet.x, Planet.y, 0.0f);
	    Planet.draw(gl);
	}
	
	/**
	 * Switches the description to Level: the old scroller is finished and shrunk, the one for the
	 * new level is chosen, and Scroller_Grow_Count is set to 20 so Update starts it growing when
	 * the count reaches 1. A Level outside 1 to 16 leaves Scroller_ActiveObj on the old, shrinking
	 * scroller.
	 */
	private void Update_Description(int Level)
	{
		// Calling this with the current level does nothing, not even the sound.
		if (Level != Level_Selected)
		{
			Level_Selected = Level;
			
			if (Scroller_ActiveObj != null)
			{
				Scroller_ActiveObj.Finish_Fast();
				Scroller_ActiveObj.Shrink(true);
			}
			
			if (Level_Selected == 1) Scroller_ActiveObj = Scroller_Dihydrogen;
			if (Level_Selected == 2) Scroller_ActiveObj = Scroller_Pluto;
			if (Level_Selected == 3) Scroller_ActiveObj = Scroller_DotDotDot;
			if (Level_Selected == 4) Scroller_ActiveObj = Scroller_Saturn;
			if (Level_Selected == 5) Scroller_ActiveObj = Scroller_Uranus;
			if (Level_Selected == 6) Scroller_ActiveObj = Scroller_PlanetName;
			if (Level_Selected == 7) Scroller_ActiveObj = Scroller_Mars;
			if (Level_Selected == 8) Scroller_ActiveObj = Scroller_Earth;
			if (Level_Selected == 9) Scroller_ActiveObj = Scroller_EdgeOfSpace;
			if (Level_Selected == 10) Scroller_ActiveObj = Scroller_DarkSide;
			if (Level_Selected == 11) Scroller_ActiveObj = Scroller_Medulla;
			if (Level_Selected == 12) Scroller_ActiveObj = Scroller_PurpleFecal;
			if (Level_Selected == 13) Scroller_ActiveObj = Scroller_ShedLove;
			if (Level_Selected == 14) Scroller_ActiveObj = Scroller_AlmostCore;
			if (Level_Selected == 15) Scroller_ActiveObj = Scroller_WhatTheF;
			if (Level_Selected == 16) Scroller_ActiveObj = Scroller_Core;
			
			Scroller_Grow_Count = 20;
			
			this.ObjMgr.Sounds.play(this.ObjMgr.Snd_Campaign_Menu_Change,0.3f,0.3f,0,0,1);
		}

	}
	
	
	/**
	 * Each tick first handles a pending delayed hide, then, while Active, eases Campaign_Map_Scale
	 * toward open or closed and drives the description scroller once the map is fully open.
	 */
	public void Update()
	{

		if (Campaign_Map_Delay_Hide)
		{
			Campaign_Map_Delay_Ticks +=1;
			
			// The hide happens on the 21st Update after the request. The scale is forced straight
			// to 0.3, so the map snaps back to the thumbnail instead of animating, and the active
			// scroller is shrunk unless it already is. This block runs even while Active is false.
			if (Campaign_Map_Delay_Ticks > 20)
			{
				Campaign_Map_Delay_Hide = false;
				Campaign_Map_Delay_Ticks = 0;
				Campaign_Map_Scale = 0.3f;// Force it to 0.3f
				
				if (Scroller_ActiveObj != null && Scroller_ActiveObj.Shrinking == false)
				{
					Scroller_ActiveObj.Finish_Fast();
					Scroller_ActiveObj.Shrink(true);
				}
				
				Hide_Campaign_Map();
			}
		}
		
		
		
		if (Active == true)
		{
			if (this.Campaign_Map_Visible == true)
			{
				if (this.Campaign_Map_Scale  < 1.0f)
				{
					// Easing aims at 1.05 rather than 1.0 so the scale actually crosses 1.0 in a
					// finite number of steps; from 0.3 the first step adds 0.75/8 = 0.09375, and
					// the branch below snaps the value to exactly 1.0 on the next tick.
					this.Campaign_Map_Scale += (1.05f - this.Campaign_Map_Scale) / 8;
				}
				else
				{
					this.Campaign_Map_Scale = 1.0f;
				}
				
				
				// The scroller logic runs only at exactly 1.0, matching the full-map drawing in
				// Draw.
				if (this.Campaign_Map_Scale == 1.0f)
				{
					
					// Starts the level-one description the first time the map is fully open;
					// Scroller_Active is never cleared in this class, so this happens only once.
					if (Scroller_Active == false)
					{
						Scroller_ActiveObj = Scroller_Dihydrogen;
						Scroller_ActiveObj.Grow(false);
						Scroller_Active = true;
					}
					
					if (this.Scroller_Grow_Count > 0)
					{
						Scroller_Grow_Count--;
						// Update_Description sets the count to 20, so it reaches 1 nineteen ticks
						// later; if the new scroller is not yet growing, it starts growing and the
						// count restarts at 20, running down to 0 while the cutter is drawn.
						if (this.Scroller_Grow_Count == 1 && Scroller_ActiveObj.Growing == false)
						{
							Scroller_ActiveObj.Grow(false);
							Scroller_Grow_Count = 20;
						}
					}
					else
					{
						// Auto-advance waits until the countdown reaches 0 and clears the flag
						// whatever happens: level 8 moves into the second campaign at level 9,
						// level 16 stays put, and any other level moves to the next one.
						if (this.Campaign_AutoSelect_Next == true)
						{
							//If the last level on the normal campaign, then progress to the 2nd campaign
							this.Campaign_AutoSelect_Next = false;
							
							if (this.Level_Selected == 8)
							{
								this.Campaign_Selected = 8;
								this.Level_Selected = 0;
								this.Update_Description(9);
							}
							else
							{
								if (this.Level_Selected != 16)
								{
									this.Update_Description(this.Level_Selected + 1);
								}
							}
						}
					}
				}
				
				
			}
			else
			{
				if (this.Campaign_Map_Scale > 0.3f)
				{
					// Closing uses the same formula in reverse: steps start small, 0.05/8 =
					// 0.00625 at scale 1.0, and grow as the scale falls, until the value is
					// snapped to exactly 0.3.
					this.Campaign_Map_Scale -= (1.05f - this.Campaign_Map_Scale) / 8;
				}
				else
				{
					this.Campaign_Map_Scale = 0.3f;
				}
			}
		}
	}
	
	private float Inside_Tmp = 0.0f;
	
	/**
	 * Strict comparisons exclude the border: with x1 = 100 and x2 = 300, x = 100 and x = 300 are
	 * outside while x = 101 is inside.
	 */
	public boolean Inside(float x, float y, Coord InCoord)
	{
		if (x > InCoord.x1 && x < InCoord.x2 && y > InCoord.y1 && y < InCoord.y2)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public boolean Inside(float x, float y, float x1, float y1,float x2, float y2)
	{
		if (x > x1 && x < x2 && y > y1 && y < y2)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Tests against the sprite's own x, y, width and height, with no 1.5 draw scale applied.
	 */
	public boolean Inside(float x, float y, GLSprite Tex)
	{
		Inside_Tmp = y;
		
		if (x > Tex.x && x < Tex.x + Tex.width && Inside_Tmp > Tex.y && Inside_Tmp < Tex.y + Tex.height)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Update then zooms the map open over the following ticks.
	 */
	public void Show_Campaign_Map()
	{
		this.Campaign_Map_Visible = true;
		this.MenuState = Menu_State.Campaign;
	}
	
	public void Hide_Campaign_Map()
	{
		this.Campaign_Map_Visible = false;
		this.MenuState = Menu_State.Main;
	}
	
	/**
	 * Only raises a flag; Update performs the hide on its 21st tick after this call.
	 */
	public void Hide_Campaign_Map_Delayed()
	{
		this.Campaign_Map_Delay_Hide = true;
	}
	
	/**
	 * Down moves to the previous level, crossing from level 9 of the second campaign back to level
	 * 8 of the first, and stops at level 1. Up needs the current level to be completed: level 8 of
	 * the first campaign needs LevelsCompleted[8] to enter the second campaign, and any other
	 * level below 16 needs LevelsCompleted[Level_Selected], so with level 3 completed, 3 becomes
	 * 4. Blocked moves play the error sound.
	 */
	public void Change_Level_Selected(boolean Direction_Up)
	{
		//Move up and down the level selection
		
 		if (Direction_Up == false)
 		{
 			//Decrease to a minimum of 1
 			if (this.Level_Selected == 9 && this.Campaign_Selected == 8)
 			{
 				//Switch to the first campaign
 				this.Campaign_Selected = 0;
	 			this.Level_Selected = 0;
 				this.Update_Description(8);
 			}
 			else if (this.Level_Selected > 1)
 			{
 				this.Update_Description(this.Level_Selected - 1);
 			}
 			else
 			{
 				this.ObjMgr.Sounds_Play(this.ObjMgr.Snd_Error);
 			}
 		}
 		else
 		{
 			//Increase to a maximum of 16
 			if (this.Level_Selected == 8 && this.Campaign_Selected == 0)
 			{
 				if (this.LevelMgr.LevelsCompleted[8] == true)
 				{
 					//Switch to the 2nd campaign if the last level in the 1st campaign is completed. otherwise alert
 					this.Campaign_Selected = 8;
 					this.Level_Selected = 0;
 					this.Update_Description(9);
 				}
 				else
 				{
 					//Last level in the first campaign not completed
 					this.ObjMgr.Sounds_Play(this.ObjMgr.Snd_Error);
 				}
 			}
 			else if (this.Level_Selected < 16)
 			{
 				if (this.LevelMgr.LevelsCompleted[this.Level_Selected] == true)
 				{
 					this.Update_Description(this.Level_Selected + 1);
 				}
 				else
 				{
 					//Only allow the completed levels to be selected
 					this.ObjMgr.Sounds_Play(this.ObjMgr.Snd_Error);
 				}
 			}
 			else
 			{
 				this.ObjMgr.Sounds_Play(this.ObjMgr.Snd_Error);
 			}
 		}
	}
	
	
	/**
	 * Switches to the difficulty overlay, which Draw shows while Show_Difficulty is true.
	 */
	public void ShowDifficulty()
	{
		this.MenuState = Menu_State.Difficulty;
		Show_Difficulty = true;
		ObjMgr.Sounds_Play(ObjMgr.Snd_Build_Upgrade);
	}
	
	/**
	 * Only hands the level number and the StartLevel flag to Logic; nothing here loads the level.
	 */
	private void Start_Level(int Level)
	{
		this.Logic.Level = Level;
		this.Logic.StartLevel = true;
	}

	/**
	 * Left decreases and right increases Menu_Item_Selected within 1 to 3, playing the upgrade
	 * sound on a move and the error sound at either end.
	 */
	public void Change_Menu_Item_Selected(boolean Direction_Left)
	{
		//Move left and right through the menu items
 		if (Direction_Left == true)
 		{
 			if (Menu_Item_Selected > 1)
 			{
 				Menu_Item_Selected--;
 				ObjMgr.Sounds_Play(ObjMgr.Snd_Build_Upgrade);
 			}
 			else
 			{
 				ObjMgr.Sounds_Play(ObjMgr.Snd_Error);
 			}
 		}
 		else
 		{
 			if (Menu_Item_Selected < 3)
 			{
 				Menu_Item_Selected++;
 				ObjMgr.Sounds_Play(ObjMgr.Snd_Build_Upgrade);
 			}
 			else
 			{
 				ObjMgr.Sounds_Play(ObjMgr.Snd_Error);
 			}
 		}
	}
	
	/**
	 * Up decreases the number and down increases it, within 1 to 3.
	 */
	public void Change_Menu_Difficulty_Selected(boolean Direction_Up)
	{
		//Move up and down the difficulty selection
 		if (Direction_Up == true)
 		{
 			if (Menu_Difficulty_Selected > 1)
 			{
 				Menu_Difficulty_Selected--;
 				ObjMgr.Sounds_Play(ObjMgr.Snd_Build_Upgrade);
 			}
 			else
 			{
 				ObjMgr.Sounds_Play(ObjMgr.Snd_Error);
 			}
 		}
 		else
 		{
 			if (Menu_Difficulty_Selected < 3)
 			{
 				Menu_Difficulty_Selected++;
 				ObjMgr.Sounds_Play(ObjMgr.Snd_Build_Upgrade);
 			}
 			else
 			{
 				ObjMgr.Sounds_Play(ObjMgr.Snd_Error);
 			}
 		}
	}
	
	/**
	 * NewCampaign is used as the level offset, so 0 selects level 1 and 8 selects level 9.
	 * Level_Selected is cleared first, as the campaign switches in Update do, so the description
	 * always switches.
	 */
	public void Change_Campaign(int NewCampaign)
	{
		Campaign_Selected = NewCampaign;
		Level_Selected = 0;
		Update_Description(Campaign_Selected + 1);
	}
}
