/*
 * Renders the game with OpenGL ES. surfaceCreated loads the textures, sprite grids, animations,
 * font, sounds and menu music into the shared manager objects. drawFrame then draws either the
 * main menu or the level layers, depending on GameMgr.State. Every texture load goes through
 * loadBitmap, which generates a GL texture, decodes an asset and uploads it, leaving the size in
 * loadBitmapWidth/Height for Prepare_Sprite to read right away. Some textures load lazily during
 * frames: ending images, planet sprites, the level background, the minimap, and text textures
 * redrawn when the HUD raises a flag. The manager fields are never assigned in this class but are
 * dereferenced by sizeChanged, surfaceCreated and drawFrame, and ObjMgr.Textures_Loaded, set last
 * in surfaceCreated, gates all frame drawing.
 */
package com.solbelia;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.opengl.GLUtils;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.opengles.GL10;

public class SimpleGLRenderer
implements GLSurfaceView.Renderer {
	/**
	 * Shared game objects reached through public fields; the renderer reads their state and writes
	 * loaded textures, sounds and flags into them, so other code sees the results through the same
	 * references.
	 */
	public Main_Menu MainMenu;
	/**
	 * Static, so the RGB_565 preference set in the constructor applies to every decode in
	 * loadBitmap, in any instance; the font bitmap is decoded without these options.
	 */
	private static BitmapFactory.Options sBitmapOptions = new BitmapFactory.Options();
	public  Level_Manager LevelMgr;
	public  Game_Manager GameMgr;
	public Object_Manager ObjMgr;
	public Heads_Up_Display Hud;
	public Game_Resources Resources;
	public Logic_Runnable Logic;
	
	private float fps;
	private long fpsStart;
	private long fpsTimer;
	/**
	 * Full and half surface size in pixels, set in sizeChanged; the halves are used to centre
	 * overlays, e.g. 800x480 gives hViewWidth 400 and hViewHeight 240.
	 */
	int ViewWidth, ViewHeight, hViewWidth, hViewHeight;
	/**
	 * Vertical gap between pause menu rows; it is also the step the selection bar moves per menu
	 * option.
	 */
	public int PauseMenu_LineHeight = 30;
	/**
	 * Offscreen text canvases that are initialised on first use and redrawn into textures whenever
	 * the HUD asks for new resource or video text.
	 */
	private Custom_Graphic Resources_Text = new Custom_Graphic();
	private Custom_Graphic Video_Text = new Custom_Graphic();
	/**
	 * Make sure each ending's textures are loaded only once, on the first frame drawn at the
	 * matching level.
	 */
	private boolean Ending_Human_Loaded, Ending_Hamster_Loaded;

	/**
	 * Only records the start time and sets up shared buffers; no GL work happens until
	 * surfaceCreated, because there is no GL context yet.
	 */
	public SimpleGLRenderer(Context context) {
		fpsStart = SystemClock.uptimeMillis();
		sBitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		// One slot is enough because textures are always generated one at a time.
		mTextureNameWorkspace = new int[1];
		mContext = context;
	}

	public int[] getConfigSpec() {
		int[] configSpec = { EGL10.EGL_DEPTH_SIZE, 0, EGL10.EGL_NONE };
		return configSpec;
	}

	/**
	 * Draws one frame. Nothing is drawn until surfaceCreated has finished. The main menu state
	 * hands off to MainMenu; every other state draws the background, starfield and planet, then
	 * either a pause-style overlay (which returns early) or the full play layers and HUD. A level
	 * fade goes last.
	 */
	public void drawFrame(GL10 gl) {
		// sizeChanged leaves the projection matrix selected, so each frame switches back to
		// modelview before any translate or scale.
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		Grid.beginDrawing(gl, true, false);

		// surfaceCreated sets this flag as its very last step, so frames rendered while loading is
		// still in progress draw nothing.
		if (ObjMgr.Textures_Loaded == true) {
			// Level 8's ending text is loaded inside the frame, on the first frame at that level;
			// the flag then stops it being reloaded on every later frame.
			if ((LevelMgr.Level == 8) && (Ending_Human_Loaded == false)) {
				MainMenu.Tex_Ending_Human_Text = Prepare_Sprite(gl, 0, "MainMenu/Ending_Human_Text_1.png");
				Ending_Human_Loaded = true;
			}
			// Level 16 loads two ending textures the same way, guarded by its own flag.
			if ((LevelMgr.Level == 16) && (Ending_Hamster_Loaded == false)) {
				MainMenu.Tex_Ending_Logo = Prepare_Sprite(gl, 0, "MainMenu/Ending_Logo.jpg");
				MainMenu.Tex_Ending_1 = Prepare_Sprite(gl, 0, "MainMenu/Ending_Text_1.png");
				Ending_Hamster_Loaded = true;
			}
			if (GameMgr.State == GameState.Main_Menu) {
				// Waits until surfaceCreated has filled in the menu textures.
				if (MainMenu.Textures_Loaded == false) {
					return;
				}
				MainMenu.Draw(gl);
			}
			else {
				if (ObjMgr.Textures_Loaded == false) {
					return;
				}
				// The level background is loaded lazily from Tex_Bg_Name on the first frame after
				// the flag is cleared. On that loading frame the text box is not drawn; the HUD is
				// only marked ready for it.
				if (ObjMgr.Tex_Bg_Loaded == true) {
					ObjMgr.Draw(gl, Draw_Type.Background);
					Hud.Draw_Textbox(gl);
				}
				else {
					ObjMgr.Tex_Bg = Prepare_Sprite(gl, 0, ObjMgr.Tex_Bg_Name);
					ObjMgr.Tex_Bg_Loaded = true;
					ObjMgr.Draw(gl, Draw_Type.Background);
					Hud.Textbox_Loaded = true;
				}
				// The starfield and planet are drawn in every non-menu state, so the paused
				// overlays appear on top of the frozen scene.
				ObjMgr.Draw(gl, Draw_Type.Starfield);
				Draw_Planet(gl);
	
				// Switches to modulate so the current colour tints the overlay text. The return
				// skips the fade overlay below and the HUD for these states.
				if (GameMgr.State != GameState.Playing) { // if not playing...
					gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
					if (GameMgr.State == GameState.Paused) {
						Draw_Pause_Menu(gl);
					}
					if (GameMgr.State == GameState.Button_Placement) {
						gl.glLoadIdentity();
						// Centres the image after scaling by 1.5: half the view size minus half
						// the scaled image size. For example, an 800x480 view with a 256x128 image
						// gives x = 400 - 128*1.5 = 208 and y = 240 - 64*1.5 = 144.
						gl.glTranslatef(hViewWidth - (ObjMgr.Tex_Paused_Tutorial.width/2) * 1.5f, hViewHeight - (ObjMgr.Tex_Paused_Tutorial.height/2) * 1.5f, 0);
						gl.glScalef(1.5f, 1.5f, 1f);
						ObjMgr.Tex_Paused_Tutorial.draw(gl);
					}
					if (GameMgr.State == GameState.Screen_Adjustment) {
						Draw_Paused_Screen_Adjustment(gl);
					}
					return;
				}
				else { // playing below...
					// Layers are drawn in this order and each later layer covers the earlier ones,
					// so explosions sit above fighters, which sit above buildings and minerals.
					ObjMgr.DrawTest(gl);				
					
					ObjMgr.Draw(gl, Draw_Type.Energy_Link);
					ObjMgr.Draw(gl, Draw_Type.Mining_Laser);
					ObjMgr.Draw(gl, Draw_Type.Mineral);
					ObjMgr.Draw(gl, Draw_Type.Missile);
					ObjMgr.Draw(gl, Draw_Type.Building);
					ObjMgr.Draw(gl, Draw_Type.Weapon);
					ObjMgr.Draw(gl, Draw_Type.Cruiser_Missile);
					ObjMgr.Draw(gl, Draw_Type.Fighter);
					ObjMgr.Draw(gl, Draw_Type.Explosion);
					if (ObjMgr.Tutorial_Active == true) {
						ObjMgr.Draw_Tutorial(gl);
					}

					// Prepares the minimap screen area once; the HUD flag keeps it from being
					// redone.
					if (Hud.Minimap_Screen_Ready == false) {
						Hud.Minimap_Screen_Prepare(gl);
					}
					
					// The minimap texture is only re-uploaded when the HUD sets Update_Minimap.
					// Clearing the flag here limits the costly texImage2D call to frames that
					// asked for it.
					if (Hud.Update_Minimap == true) {
						Update_Minimap_Texture(gl);
						Hud.Update_Minimap = false;
						Hud.Minimap_Ready = true;
					}
					
					// The resource numbers and video text are redrawn into their textures only on
					// request, then the request flag is cleared.
					if (Hud.Update_Resources == true) {
						Update_Resources_Text(gl);
						Hud.Update_Resources = false;
					}
					
					if (Hud.Update_Video_Text == true) {
						Update_Video_Text(gl);
						Hud.Update_Video_Text = false;
					}
					
					Hud.Draw(gl, Resources);

					if (LevelMgr.GameOver == true) {
						ObjMgr.Draw_GameOver(gl);
					} // End of Game Over
				} // End Playing
			}

			// This is reached by the main menu and playing paths but not by the paused states,
			// which returned earlier. The game-over case uses the alternate fade.
			if (ObjMgr.Level_Fading == true) {
				if (LevelMgr.GameOver == true) {
					ObjMgr.Draw_Fade_B(gl);
				}
				else {
					ObjMgr.Draw_Fade(gl);
				}
			}
			Grid.endDrawing(gl);
		}
	} // End Draw Frame
	
	/**
	 * Draws the selection bar behind the current row, then the title, the six option labels
	 * centred on the screen, and the values shown to the right of the last two options. With a
	 * line height of 30, Paused_MenuOption 1 puts the bar at hViewHeight+56, four pixels below the
	 * "Restart Level" row at hViewHeight+60, and each further option moves it one row (30 pixels)
	 * down.
	 */
	private void Draw_Pause_Menu(GL10 gl) {
		gl.glLoadIdentity();
		// The floor and int cast snap the bar to whole pixels.
		gl.glTranslatef((int)Math.floor(hViewWidth - (ObjMgr.Tex_Paused_Menu_Selection.width/2)), (int)Math.floor(hViewHeight + (PauseMenu_LineHeight*3) - (Logic.Paused_MenuOption * PauseMenu_LineHeight) - 4), 0);
		ObjMgr.Tex_Paused_Menu_Selection.draw(gl);
		// Modulate lets Draw_Shaded_Text tint the font texture with each colour; the replace mode
		// at the end restores plain texture output.
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
		
		Draw_Paused_MenuItem(gl, "- Paused -", hViewHeight + (PauseMenu_LineHeight*3)+5);

		Draw_Paused_MenuItem(gl, "Restart Level", hViewHeight + (PauseMenu_LineHeight*2));
		Draw_Paused_MenuItem(gl, "Quit Level", hViewHeight + PauseMenu_LineHeight);
		Draw_Paused_MenuItem(gl, "Adjust Screen", hViewHeight + 0);
		Draw_Paused_MenuItem(gl, "Controller Layout", hViewHeight - PauseMenu_LineHeight);
		Draw_Paused_MenuItem(gl, "Build Description", hViewHeight - (PauseMenu_LineHeight*2));
		Draw_Paused_MenuItem(gl, "Music Volume", hViewHeight - (PauseMenu_LineHeight*3));
		
		
		// build description
		if (Hud.Paused_Options_BuildDesc_On == true) {
			// The values column sits 120 pixels right of centre, on the same row heights as the
			// labels it belongs to.
			Hud.Draw_Shaded_Text(gl, new Vector2(hViewWidth + 120, hViewHeight - (PauseMenu_LineHeight*2)), "Enabled", Hud.Color_Green);
		}
		else {
			Hud.Draw_Shaded_Text(gl, new Vector2(hViewWidth + 120, hViewHeight - (PauseMenu_LineHeight*2)), "Disabled", Hud.Color_Red);
		}
		// music volume
		String TmpMusicVolume;
		// The volume is kept as a 0..1 fraction and shown as a percentage; for example, 0.75
		// becomes 75 and then "75%".
		TmpMusicVolume = String.valueOf(Math.round(100.0f * ObjMgr.Global_Music_Volume)) + "%";
		Hud.Draw_Shaded_Text(gl, new Vector2(hViewWidth + 120, hViewHeight - (PauseMenu_LineHeight*3)), TmpMusicVolume, Hud.Color_Green);

		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);	
		
	}
	
	/**
	 * Centres a label on the screen by starting it half its rendered font width left of centre; a
	 * 100-pixel wide label starts at hViewWidth - 50.
	 */
	private void Draw_Paused_MenuItem(GL10 gl, String Str, int Y) {
		int xx = Hud.FontMgr.Length(Str) / 2;
		Hud.Draw_Shaded_Text(gl, new Vector2(hViewWidth - xx, Y), Str, Hud.Color_White);		
	}
	
	/**
	 * Shows the screen-adjustment overlay scaled by 1.5 and centred like the tutorial overlay. It
	 * then draws the HUD, the video background and two sell buttons by hand, so the player can see
	 * where the HUD elements sit.
	 */
	private void Draw_Paused_Screen_Adjustment(GL10 gl) {
		gl.glLoadIdentity();
		gl.glTranslatef((int)Math.floor(hViewWidth - (ObjMgr.Tex_Paused_Adjustment.width/2) * 1.5f), (int)Math.floor(hViewHeight - (ObjMgr.Tex_Paused_Adjustment.height/2) * 1.5f), 0);
		gl.glScalef(1.5f, 1.5f, 1f);
		ObjMgr.Tex_Paused_Adjustment.draw(gl);
		
		// draw bottom manually
		Hud.Draw(gl, Resources);
		
		// draw video screen bg manually
		Hud.Draw_Video_Bg(gl);
		
		// top buttons
		gl.glLoadIdentity();
		// No glLoadIdentity comes between the translates below, so they add up: the first button
		// is drawn 426 pixels below Side_Top and the second 497 pixels below it, both 48 pixels
		// left of Side_Right.
		gl.glTranslatef(Hud.Side_Right - 48, Hud.Side_Top - 355, 0);
		
		gl.glTranslatef(0, -71, 0);
		Hud.Tex_RightSide_Sell.draw(gl);
		gl.glTranslatef(0, -71, 0);
		Hud.Tex_RightSide_Sell_Mineral.draw(gl);
		
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);			
	}
	
	/**
	 * Runs when the surface size changes. It stores the size and its halves, passes the size on to
	 * each manager, and sets up a pixel-unit projection plus the blend and texture state that
	 * every draw call relies on.
	 */
	public void sizeChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		ViewWidth = width;
		ViewHeight = height;
		hViewWidth = ViewWidth / 2;
		hViewHeight = ViewHeight / 2;
		ObjMgr.Set_View(ViewWidth, ViewHeight);
		MainMenu.Set_View(ViewWidth, ViewHeight);
		LevelMgr.Set_View(ViewWidth, ViewHeight);
		Hud.Set_View(ViewWidth, ViewHeight);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// The projection has its origin at the bottom-left, y growing upward and one unit per
		// pixel, so all the translations in this class are in screen pixels.
		gl.glOrthof(0.0f, width, 0.0f, height, 0.0f, 1.0f);
		gl.glShadeModel(GL10.GL_FLAT);
		gl.glEnable(GL10.GL_BLEND);
		// Standard alpha blending, so transparent pixels in sprites let the layers drawn earlier
		// show through.
		gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// glColor4x takes 16.16 fixed-point values, so 65536 is 1.0: opaque white, which leaves
		// texture colours unchanged under modulate.
		gl.glColor4x(65536, 65536, 65536, 65536);
		gl.glEnable(GL10.GL_TEXTURE_2D);
	}

	public void surfaceCreated(GL10 gl) {
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
		gl.glShadeModel(GL10.GL_FLAT);
		gl.glDisable(GL10.GL_DEPTH_TEST);
		gl.glDisable(GL10.GL_CULL_FACE);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glDisable(GL10.GL_DITHER);
		gl.glDisable(GL10.GL_LIGHTING);
		gl.glDisable(GL10.GL_FOG);
		gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
		
		// Intro textures are loaded only when the intro will be shown; the same flag decides
		// further down whether the menu music starts right away.
		if (MainMenu.Show_Intro == true) {
			MainMenu.Tex_Intro_1 = Prepare_Sprite(gl, 0, "MainMenu/Intro_Text_1.png");
			MainMenu.Tex_Intro_2 = Prepare_Sprite(gl, 0, "MainMenu/Intro_Text_2.png");
			MainMenu.Tex_Intro_3 = Prepare_Sprite(gl, 0, "MainMenu/Intro_Text_3.png");
			MainMenu.Tex_Intro_Skip = Prepare_Sprite(gl, 0, "MainMenu/Intro_Skip.png");
		}
		MainMenu.Tex_Bg = Prepare_Sprite(gl, 0, "MainMenu/Bg.jpg");
		MainMenu.Tex_Bg1 = Prepare_Sprite(gl, 0, "MainMenu/Bg1.jpg");
		MainMenu.Tex_Bg2 = Prepare_Sprite(gl, 0, "MainMenu/Bg2.jpg");
		MainMenu.Tex_Bg3 = Prepare_Sprite(gl, 0, "MainMenu/Bg3.jpg");
		MainMenu.Tex_Campaign_Map_Sm = Prepare_Sprite(gl, 0, "MainMenu/Campaign_Map_Sm.png");
		MainMenu.Tex_Campaign_Map_Lg = Prepare_Sprite(gl, 0, "MainMenu/Campaign_Map_Lg.png");
		MainMenu.Tex_Campaign_Map_Lg_2 = Prepare_Sprite(gl, 0, "MainMenu/Campaign_Map_Lg_2.png");
		MainMenu.Tex_Campaign_Map_Shade = Prepare_Sprite(gl, 0, "MainMenu/Campaign_Map_Shade.png");
		MainMenu.Tex_Campaign_Tab_Human = Prepare_Sprite(gl, 0, "MainMenu/Campaign_Map_Tab_Human.png");
		MainMenu.Tex_Campaign_Tab_Hamster = Prepare_Sprite(gl, 0, "MainMenu/Campaign_Map_Tab_Hamster.png");
		MainMenu.Tex_Cutter = Prepare_Sprite(gl, 0, "MainMenu/Desc/Cutter.png");
		MainMenu.Tex_List_Selected = Prepare_Sprite(gl, 0, "MainMenu/List_Selected.png");
		MainMenu.Tex_Difficulty1 = Prepare_Sprite(gl, 0, "MainMenu/Difficulty_1.png");
		MainMenu.Tex_Difficulty2 = Prepare_Sprite(gl, 0, "MainMenu/Difficulty_2.png");
		MainMenu.Tex_Difficulty3 = Prepare_Sprite(gl, 0, "MainMenu/Difficulty_3.png");
		MainMenu.Tex_PressYToPurchase = Prepare_Sprite(gl, 0, "MainMenu/PressYtoPurchase.png");
		MainMenu.Tex_ThankYouTrial = Prepare_Sprite(gl, 0, "MainMenu/ThankYouTrial.png");
		MainMenu.Tex_RequiresFullGame = Prepare_Sprite(gl, 0, "MainMenu/RequiresFullGame.png");
		
		// Each Scroller takes a raw texture id from Prepare_Texture rather than a GLSprite, so no
		// grid is built here. All of them get the same two numeric arguments.
		MainMenu.Scroller_Dihydrogen = new Scroller(Prepare_Texture(gl, "MainMenu/Desc/1/Human_1.png"), 380, 527);
		MainMenu.Scroller_Pluto = new Scroller(Prepare_Texture(gl, "MainMenu/Desc/1/Human_2.png"), 380, 527);
		MainMenu.Scroller_DotDotDot = new Scroller(Prepare_Texture(gl, "MainMenu/Desc/1/Human_3.png"), 380, 527);
		MainMenu.Scroller_Saturn = new Scroller(Prepare_Texture(gl, "MainMenu/Desc/1/Human_4.png"), 380, 527);
		MainMenu.Scroller_Uranus = new Scroller(Prepare_Texture(gl, "MainMenu/Desc/1/Human_5.png"), 380, 527);
		MainMenu.Scroller_PlanetName = new Scroller(Prepare_Texture(gl, "MainMenu/Desc/1/Human_6.png"), 380, 527);
		MainMenu.Scroller_Mars = new Scroller(Prepare_Texture(gl, "MainMenu/Desc/1/Human_7.png"), 380, 527);
		MainMenu.Scroller_Earth = new Scroller(Prepare_Texture(gl, "MainMenu/Desc/1/Human_8.png"), 380, 527);

		MainMenu.Scroller_EdgeOfSpace = new Scroller(Prepare_Texture(gl, "MainMenu/Desc/2/Hamster_1.png"), 380, 527);
		MainMenu.Scroller_DarkSide = new Scroller(Prepare_Texture(gl, "MainMenu/Desc/2/Hamster_2.png"), 380, 527);
		MainMenu.Scroller_Medulla = new Scroller(Prepare_Texture(gl, "MainMenu/Desc/2/Hamster_3.png"), 380, 527);
		MainMenu.Scroller_PurpleFecal = new Scroller(Prepare_Texture(gl, "MainMenu/Desc/2/Hamster_4.png"), 380, 527);
		MainMenu.Scroller_ShedLove = new Scroller(Prepare_Texture(gl, "MainMenu/Desc/2/Hamster_5.png"), 380, 527);
		MainMenu.Scroller_AlmostCore = new Scroller(Prepare_Texture(gl, "MainMenu/Desc/2/Hamster_6.png"), 380, 527);
		MainMenu.Scroller_WhatTheF = new Scroller(Prepare_Texture(gl, "MainMenu/Desc/2/Hamster_7.png"), 380, 527);
		MainMenu.Scroller_Core = new Scroller(Prepare_Texture(gl, "MainMenu/Desc/2/Hamster_8.png"), 380, 527);		
		
		// Lets drawFrame show the menu; the game textures loaded below are gated separately by
		// ObjMgr.Textures_Loaded.
		MainMenu.Textures_Loaded = true;		
		

		// Load textures
		ObjMgr.Tex_Black = Prepare_Sprite(gl, 0, "Interface/Black.gif");
		ObjMgr.Tex_White = Prepare_Sprite(gl, 0, "Interface/White.gif");
		
		ObjMgr.Tex_Fighter = Prepare_Sprite(gl, 0, "Ships/Fighter.png");
		ObjMgr.Tex_Bomber = Prepare_Sprite(gl, 0, "Ships/Bomber.png");
		ObjMgr.Tex_Raider = Prepare_Sprite(gl, 0, "Ships/Raider.png");
		ObjMgr.Tex_Cruiser_Sm = Prepare_Sprite(gl, 0, "Ships/Cruiser_Sm.png");
		ObjMgr.Tex_Cruiser_Lg = Prepare_Sprite(gl, 0, "Ships/Cruiser_Lg.png");
		ObjMgr.Tex_Carrier = Prepare_Sprite(gl, 0, "Ships/Carrier.png");
		ObjMgr.Tex_Kamikaze_1 = Prepare_Sprite(gl, 0, "Ships/Kamakaze_1.png");
		ObjMgr.Tex_Kamikaze_2 = Prepare_Sprite(gl, 0, "Ships/Kamakaze_2.png");

		ObjMgr.Tex_Mineral_Blue_Sm = Prepare_Sprite(gl, 0, "Space/Mineral/Blue_Sm.png");
		ObjMgr.Tex_Mineral_Blue_Med = Prepare_Sprite(gl, 0, "Space/Mineral/Blue_Med.png");
		ObjMgr.Tex_Mineral_Blue_Lg = Prepare_Sprite(gl, 0, "Space/Mineral/Blue_Lg.png");
		ObjMgr.Tex_Mineral_Purple_Sm = Prepare_Sprite(gl, 0, "Space/Mineral/Purple_Sm.png");
		ObjMgr.Tex_Mineral_Purple_Med = Prepare_Sprite(gl, 0, "Space/Mineral/Purple_Med.png");
		ObjMgr.Tex_Mineral_Rock_Blue = Prepare_Sprite(gl, 0, "Space/Mineral/Rock_Blue.png");
		ObjMgr.Tex_Mineral_Gas = Prepare_Sprite(gl, 0, "Space/Mineral/Gas.png");
		ObjMgr.Tex_Mineral_Gas_Sm = Prepare_Sprite(gl, 0, "Space/Mineral/Gas_Sm.png");

		ObjMgr.Tex_B_Solar = Prepare_Sprite(gl, 0, "Buildings/Solar_Station.png");
		ObjMgr.Tex_B_Energy_Node = Prepare_Sprite(gl, 0, "Buildings/Energy_Node.png");
		ObjMgr.Tex_B_Energy_Node_Full = Prepare_Sprite(gl, 0, "Buildings/Energy_Node_Full.png");
		ObjMgr.Tex_B_Miner = Prepare_Sprite(gl, 0, "Buildings/Miner.png");
		ObjMgr.Tex_B_MinerRed = Prepare_Sprite(gl, 0, "Buildings/MinerRed.png");
		ObjMgr.Tex_B_Repair_Tower = Prepare_Sprite(gl, 0, "Buildings/Repair_Tower.png");
		ObjMgr.Tex_B_Metal_Maker = Prepare_Sprite(gl, 0, "Buildings/Metal_Maker.png");
		ObjMgr.Tex_B_Storage_Power = Prepare_Sprite(gl, 0, "Buildings/Storage_Power.png");
		ObjMgr.Tex_B_Storage_Minerals = Prepare_Sprite(gl, 0, "Buildings/Storage_Minerals.png");
		ObjMgr.Tex_B_Turret = Prepare_Sprite(gl, 0, "Buildings/Turret.png");
		ObjMgr.Tex_B_Missile_Launcher = Prepare_Sprite(gl, 0, "Buildings/Missile_Launcher_Sm.png");
		ObjMgr.Tex_Missile_Trail = Prepare_Texture(gl, "Weapons/Missile_Trail.png");
		ObjMgr.Tex_B_Mine_Chucker = Prepare_Sprite(gl, 0, "Buildings/Mine_Chucker.png");
		ObjMgr.Tex_B_Modifier_Damage = Prepare_Sprite(gl, 0, "Buildings/Modifier_Damage.png");
		ObjMgr.Tex_B_Modifier_Range = Prepare_Sprite(gl, 0, "Buildings/Modifier_Range.png");
		ObjMgr.Tex_B_Modifier_Cooldown = Prepare_Sprite(gl, 0, "Buildings/Modifier_Cooldown.png");
		ObjMgr.Tex_B_Freeze_Ray = Prepare_Sprite(gl, 0, "Buildings/Freeze_Ray.png");
		ObjMgr.Tex_B_Dark_Turret = Prepare_Sprite(gl, 0, "Buildings/Dark_Turret.png");
		ObjMgr.Tex_B_Dark_Turret_Full = Prepare_Sprite(gl, 0, "Buildings/Dark_Turret_Full.png");
		ObjMgr.Tex_B_Dark_Turret_Trail = Prepare_Texture(gl, "Weapons/Dark_Turret_Trail.png");

		ObjMgr.Tex_SpaceMine = Prepare_Sprite(gl, 0, "Weapons/SpaceMine.png");
		
		ObjMgr.Tex_Tutorial_Intro = Prepare_Sprite(gl, 0, "Tutorials/Intro.png");
		ObjMgr.Tex_Tutorial_Screen_Adjustment = Prepare_Sprite(gl, 0, "Tutorials/Screen_Adjustment.png");
		ObjMgr.Tex_Tutorial_Tutorial = Prepare_Sprite(gl, 0, "Tutorials/Tutorial.png");
		ObjMgr.Tex_Tutorial_Miners = Prepare_Sprite(gl, 0, "Tutorials/Miners.png");
		ObjMgr.Tex_Tutorial_Upgrading = Prepare_Sprite(gl, 0, "Tutorials/Upgrading.png");
		ObjMgr.Tex_Tutorial_Upgrading_Complete = Prepare_Sprite(gl, 0, "Tutorials/Upgrading_Complete.png");
		ObjMgr.Tex_Tutorial_Constructing = Prepare_Sprite(gl, 0, "Tutorials/Constructing_Buildings.png");
		ObjMgr.Tex_Tutorial_Turret = Prepare_Sprite(gl, 0, "Tutorials/Construct_Turret.png");
		ObjMgr.Tex_Tutorial_Turret_Complete = Prepare_Sprite(gl, 0, "Tutorials/Turret_Complete.png");
		ObjMgr.Tex_Tutorial_End = Prepare_Sprite(gl, 0, "Tutorials/End.png");
		ObjMgr.Tutorial_Loaded = true;
		
		
		ObjMgr.Tex_Energy_Link = Prepare_Sprite(gl, 0, "Effects/Energy_Link.png");
		ObjMgr.Tex_Energy_Link_Green = Prepare_Sprite(gl, 0, "Effects/Build_Line.png");
		ObjMgr.Tex_Build_Line_Grey = Prepare_Sprite(gl, 0, "Effects/Build_Line_Grey.png");
		ObjMgr.Tex_Build_Line_Green = Prepare_Sprite(gl, 0, "Effects/Build_Line_Green.png");
		ObjMgr.Tex_Build_Line_Red = Prepare_Sprite(gl, 0, "Effects/Build_Line_Red.png");
		ObjMgr.Tex_Build_Line_Orange = Prepare_Sprite(gl, 0, "Effects/Build_Line_Orange.png");
		ObjMgr.Tex_Build_Line_Teal = Prepare_Sprite(gl, 0, "Effects/Build_Line_Teal.png");
		ObjMgr.Tex_Fighter_Laser = Prepare_Sprite(gl, 0, "Weapons/Laser_Fighter.png");
		ObjMgr.Tex_Raider_Laser = Prepare_Sprite(gl, 0, "Weapons/Laser_Raider.png");
		ObjMgr.Tex_B_Repair_Tower_Laser = Prepare_Sprite(gl, 0, "Weapons/Laser_Repair.png");
		ObjMgr.Tex_B_Repair_Tower_Laser_End = Prepare_Sprite(gl, 0, "Effects/Repair_Tower_BeamEnd.png");
		ObjMgr.Tex_B_Freeze_Ray_Laser_End = Prepare_Sprite(gl, 0, "Effects/Freeze_Ray_End.png");
		
		ObjMgr.Tex_B_Turret_Laser = Prepare_Sprite(gl, 0, "Weapons/Laser_Turret.png");
		
		// The star map keeps only a texture id, not a sprite with a grid.
		ObjMgr.StarMap.Tex = Prepare_Texture(gl, "Space/StarMap.png");
		
		ObjMgr.Tex_Selected_Green = Prepare_Sprite(gl, 0, "Interface/Selected_Green_v2.png");
		ObjMgr.SelectionBox = new Selection_Box(Prepare_Texture(gl, "Interface/Selection.png"));
		ObjMgr.Tex_GameOver_Win = Prepare_Sprite(gl, 0, "Interface/Ending_Complete.png");
		ObjMgr.Tex_GameOver_Lose = Prepare_Sprite(gl, 0, "Interface/Ending_Failed.png");
		
		ObjMgr.Tex_Paused_Tutorial = Prepare_Sprite(gl, 0, "Interface/Paused_Screen_Tutorial.png");
		ObjMgr.Tex_Paused_Adjustment = Prepare_Sprite(gl, 0, "Interface/Paused_Screen_Adjustments.png");
		ObjMgr.Tex_Paused_Menu_Selection = Prepare_Sprite(gl, 0, "Interface/Paused_Screen_Selection.png");
		
		boolean Debug;
		Debug = false;
		
		if (Debug == true) {
			ObjMgr.Animation_Explosion = Prepare_Animation(gl, 128, 5, 12, "Effects/Fake/Fighter_Explosion_FastX.png");
			ObjMgr.Animation_BomberBomb_Explode = Prepare_Animation(gl, 192, 10, 10, "Effects/Fake/Bomb_ExplodeX.png");
			ObjMgr.Animation_Bomber_Charge = Prepare_Animation(gl, 256, 5, 12, "Effects/Fake/Bomber_ChargeX.png");
			ObjMgr.Animation_BlackHole = Prepare_Animation(gl, 128, 9, 10,"Effects/Fake/BlackHoleX.png");
		}
		else {
			ObjMgr.Animation_Explosion = Prepare_Animation(gl, 128, 5, 12, "Effects/NotFake/Fighter_Explosion_Fast.png");
			ObjMgr.Animation_BomberBomb_Explode = Prepare_Animation(gl, 192, 10, 10, "Effects/NotFake/Bomb_Explode.png");
			ObjMgr.Animation_Bomber_Charge = Prepare_Animation(gl, 192, 9, 7, "Effects/NotFake/Bomber_Charge.png");
			ObjMgr.Animation_BlackHole = Prepare_Animation(gl, 128, 9, 10,"Effects/NotFake/BlackHole.png");
		}
		
		// These animations use the same loader regardless of the branch above.
		ObjMgr.Animation_Missile_Explosion = Prepare_Animation(gl, 128, 5, 2, "Effects/Missile_Explosion.png");
		ObjMgr.Animation_Bomber_Bomb = Prepare_Animation(gl, 29, 3, 1,"Weapons/Bomber_Bomb.png");
		ObjMgr.Animation_Missile = Prepare_Animation(gl, 17, 3, 3,"Weapons/Missile_v3.png");
		
		
		String FontName;
		FontName = "Interface/Font_SourceSansPro_18_SemiBold_Sharp.png";
		
		// The font is loaded twice: as a GL sprite for drawing, and as a Bitmap kept in
		// FontMgr.BitMapper, decoded without the shared RGB_565 options. Prepare runs after both
		// have been assigned.
		Hud.FontMgr = new Font_Manager();
		Hud.FontMgr.Tex = Prepare_Sprite(gl, 0, FontName);
		InputStream is = null;
		try {
			is = mContext.getAssets().open(FontName);
			Hud.FontMgr.BitMapper = BitmapFactory.decodeStream(is, null, null);
		} catch (IOException e) {
			// If the asset cannot be opened, the error is only logged and BitMapper is not set
			// here; Prepare still runs.
			Log.d("Test", "Bad");
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
		
		Hud.FontMgr.Prepare(gl, 6, 20, 0, 2, 5);
		
		Hud.Set_Targeting_Ret(Prepare_Sprite(gl, 0, "Interface/Targeting_Ret_v2.png"));
		Hud.Tex_Resources_Border_Top = Prepare_Sprite(gl, 0, "Interface/Resources_Border_Top.png");
		Hud.Tex_Resources_Power_Bar = Prepare_Sprite(gl, 0, "Interface/Resources_Power_Bar.png");		
		Hud.Tex_Resources_Mineral_Bar = Prepare_Sprite(gl, 0, "Interface/Resources_Mineral_Bar.png");
		Hud.Tex_Resources_Text = Prepare_Sprite(gl, 0, "Interface/Resources_Text_v3.png");

		Hud.Tex_BuildMenu_Grey = Prepare_Sprite(gl, 0, "Interface/BuildMenu_Grey.png");
		Hud.Tex_BuildMenu_Disabled = Prepare_Sprite(gl, 0, "Interface/BuildMenu_Disabled.png");
		Hud.Tex_BuildMenu_Green = Prepare_Sprite(gl, 0, "Interface/BuildMenu_Green.png");
		Hud.Tex_BuildMenu_Red = Prepare_Sprite(gl, 0, "Interface/BuildMenu_Red.png");
		
		//BuildMenu Sprites
		Hud.Tex_BuildMenu_Solar = ObjMgr.Tex_B_Solar;
		Hud.Tex_BuildMenu_Energy = ObjMgr.Tex_B_Energy_Node;
		Hud.Tex_BuildMenu_Miner = ObjMgr.Tex_B_Miner;		
		Hud.Tex_BuildMenu_Repair_Tower = ObjMgr.Tex_B_Repair_Tower;
		Hud.Tex_BuildMenu_Metal_Maker = ObjMgr.Tex_B_Metal_Maker;
		Hud.Tex_BuildMenu_Storage_Power = ObjMgr.Tex_B_Storage_Power;
		Hud.Tex_BuildMenu_Storage_Minerals = ObjMgr.Tex_B_Storage_Minerals;
		Hud.Tex_BuildMenu_Turret = ObjMgr.Tex_B_Turret;
		Hud.Tex_BuildMenu_Missile = ObjMgr.Tex_B_Missile_Launcher;
		Hud.Tex_BuildMenu_Mine_Chucker = ObjMgr.Tex_B_Mine_Chucker;
		Hud.Tex_BuildMenu_Modifier_Damage = ObjMgr.Tex_B_Modifier_Damage;
		Hud.Tex_BuildMenu_Modifier_Range = ObjMgr.Tex_B_Modifier_Range;
		Hud.Tex_BuildMenu_Modifier_Cooldown = ObjMgr.Tex_B_Modifier_Cooldown;
		Hud.Tex_BuildMenu_Freeze_Ray = ObjMgr.Tex_B_Freeze_Ray ;
		
		//BuildMenu BG
		Hud.Tex_BuildMenu_Bg_Red = Prepare_Sprite(gl, 0, "Interface/BuildMenu_Bg_Red.png");
		Hud.Tex_BuildMenu_Bg_Green = Prepare_Sprite(gl, 0, "Interface/BuildMenu_Bg_Green.png");
		
		Hud.Tex_Upgrade_Panel_Bg = Prepare_Sprite(gl, 0, "Interface/Upgrade_Panel/Bg.png");
		Hud.Tex_Upgrade_Panel_Bg_Sm = Prepare_Sprite(gl, 0, "Interface/Upgrade_Panel/Bg_Sm.png");
		
		Hud.Tex_Upgrade_Panel_Damage = Prepare_Sprite(gl, 0, "Interface/Upgrade_Panel/Damage.png");
		Hud.Tex_Upgrade_Panel_Range = Prepare_Sprite(gl, 0, "Interface/Upgrade_Panel/Range.png");
		Hud.Tex_Upgrade_Panel_Cooldown = Prepare_Sprite(gl, 0, "Interface/Upgrade_Panel/Cooldown.png");
		Hud.Tex_Upgrade_Panel_Energy = Prepare_Sprite(gl, 0, "Interface/Upgrade_Panel/Energy.png");
		Hud.Tex_Upgrade_Panel_Power = Prepare_Sprite(gl, 0, "Interface/Upgrade_Panel/Power.png");
		Hud.Tex_Upgrade_Panel_Mineral = Prepare_Sprite(gl, 0, "Interface/Upgrade_Panel/Mineral.png");
		Hud.Tex_Upgrade_Panel_Solar = Prepare_Sprite(gl, 0, "Interface/Upgrade_Panel/Solar.png");
		
		Hud.Tex_RightSide_Sell = Prepare_Sprite(gl, 0, "Interface/Button_Sell.png");
		Hud.Tex_RightSide_Sell_Mineral = Prepare_Sprite(gl, 0, "Interface/Button_Sell_Mineral.png");
		Hud.Tex_RightSide_Convert_LRM = Prepare_Sprite(gl, 0, "Interface/Button_Convert_LRM.png");
		Hud.Tex_RightSide_Convert_SRM = Prepare_Sprite(gl, 0, "Interface/Button_Convert_SRM.png");
		Hud.Tex_RightSide_FreezeRay = Prepare_Sprite(gl, 0, "Interface/Button_Freeze.png");
		
		//Load HUD
		Hud.Tex_Minimap_Bg = Prepare_Sprite(gl, 0, "Interface/Minimap_Bg.png");
		
		Hud.Tex_Textbox_Fighters = Prepare_Sprite(gl, 0, "Interface/Textbox/Fighters.png");
		Hud.Tex_Textbox_Bombers = Prepare_Sprite(gl, 0, "Interface/Textbox/Bombers.png");
		Hud.Tex_Textbox_Raiders = Prepare_Sprite(gl, 0, "Interface/Textbox/Raiders.png");
		Hud.Tex_Textbox_Cruisers_Sm = Prepare_Sprite(gl, 0, "Interface/Textbox/Cruisers_Sm.png");
		Hud.Tex_Textbox_Cruisers_Lg = Prepare_Sprite(gl, 0, "Interface/Textbox/Cruisers_Lg.png");
		Hud.Tex_Textbox_Carriers = Prepare_Sprite(gl, 0, "Interface/Textbox/Carriers.png");
		Hud.Tex_Textbox_Kamikazes = Prepare_Sprite(gl, 0, "Interface/Textbox/Kamikazes.png");

		Hud.Tex_Textbox_Incoming = Prepare_Sprite(gl, 0, "Interface/Textbox/Incoming.png");
		Hud.Tex_Textbox_Obj_Complete = Prepare_Sprite(gl, 0, "Interface/Textbox/Obj_Complete.png");
		Hud.Tex_Textbox_Obj_Failed = Prepare_Sprite(gl, 0, "Interface/Textbox/Obj_Failed.png");
		
		// Loads the ten digit images "0.png" through "9.png" into the slot matching their digit,
		// so Tex_Textbox_Nums[d] shows the digit d.
		for (int x=0; x<10; x++) {
			Hud.Tex_Textbox_Nums[x] = Prepare_Sprite(gl, 0, "Interface/Textbox/" + x + ".png");	
		}
		
		Hud.Tex_Video_Bg = Prepare_Sprite(gl, 0, "Interface/Video/Bg.png");
		Hud.Tex_Video_Hamster = Prepare_Sprite(gl, 0, "Interface/Video/Hamster.jpg");
		Hud.Tex_Video_Logo_Human = Prepare_Sprite(gl, 0, "Interface/Video/Logo_Human.png");
		Hud.Tex_Video_Logo_SolbeLia = Prepare_Sprite(gl, 0, "Interface/Video/Logo_SolbeLia_v2.png");
		Hud.Tex_Video_Static1 = Prepare_Sprite(gl, 0, "Interface/Video/Static1.png");
		Hud.Tex_Video_Static2 = Prepare_Sprite(gl, 0, "Interface/Video/Static2.png");
		Hud.Tex_Video_Static3 = Prepare_Sprite(gl, 0, "Interface/Video/Static3.png");
		
		
		// Renders the resource numbers once during loading, so the HUD has a texture before any
		// Update_Resources request comes in.
		Update_Resources_Text(gl);

        //Load Sounds
		ObjMgr.Sounds = new SoundPool(10, 3, 0);
		// All the sound loads share one try block, so an IOException on any file skips every load
		// after it; the ids already returned are kept.
		try {
			AssetManager Tmp = mContext.getAssets();
			
			
			ObjMgr.Snd_Bomb_Explode = ObjMgr.Sounds.load(Tmp.openFd("Sound/Bomb_Explode.mp3"), 1);
			ObjMgr.Snd_Bomber_Charge = ObjMgr.Sounds.load(Tmp.openFd("Sound/Bomber_Charge.mp3"), 1);
			ObjMgr.Snd_Explosion_2 = ObjMgr.Sounds.load(Tmp.openFd("Sound/Explosion_2.mp3"), 1);
			ObjMgr.Snd_Laser4 = ObjMgr.Sounds.load(Tmp.openFd("Sound/Laser4.mp3"), 1);
			ObjMgr.Snd_Error = ObjMgr.Sounds.load(Tmp.openFd("Sound/Error.mp3"), 1);
			ObjMgr.Snd_Tick = ObjMgr.Sounds.load(Tmp.openFd("Sound/Tick2.mp3"), 1);
			ObjMgr.Snd_Menu_Select = ObjMgr.Sounds.load(Tmp.openFd("Sound/Menu_Select.mp3"), 1);
			ObjMgr.Snd_Menu_Beep = ObjMgr.Sounds.load(Tmp.openFd("Sound/Menu_Beep.mp3"), 1);
			ObjMgr.Snd_Campaign_Menu_Grow = ObjMgr.Sounds.load(Tmp.openFd("Sound/Campaign_Menu_Grow2.mp3"), 1);
			ObjMgr.Snd_Campaign_Menu_Shrink = ObjMgr.Sounds.load(Tmp.openFd("Sound/Campaign_Menu_Shrink.mp3"), 1);
			ObjMgr.Snd_Campaign_Menu_Change = ObjMgr.Sounds.load(Tmp.openFd("Sound/Campaign_Change_Maps.mp3"), 1);			
			ObjMgr.Snd_Building_Place = ObjMgr.Sounds.load(Tmp.openFd("Sound/Building_Place.mp3"), 1);			
			ObjMgr.Snd_Building_Complete = ObjMgr.Sounds.load(Tmp.openFd("Sound/Building_Complete.mp3"), 1);
			ObjMgr.Snd_Build_Select = ObjMgr.Sounds.load(Tmp.openFd("Sound/Building_Select.mp3"), 1);
			ObjMgr.Snd_Build_Upgrade = ObjMgr.Sounds.load(Tmp.openFd("Sound/Building_Upgrade.mp3"), 1);
			ObjMgr.Snd_Build_Grow = ObjMgr.Sounds.load(Tmp.openFd("Sound/Build_Menu_Grow.mp3"), 1);
			ObjMgr.Snd_Build_Shrink = ObjMgr.Sounds.load(Tmp.openFd("Sound/Build_Menu_Shrink.mp3"), 1);
			ObjMgr.Snd_Missile_LRM_Launch = ObjMgr.Sounds.load(Tmp.openFd("Sound/Missile_LRM_Launch.mp3"), 1);
			ObjMgr.Snd_Missile_SRM_Launch = ObjMgr.Sounds.load(Tmp.openFd("Sound/Missile_SRM_Launch.mp3"), 1);
			ObjMgr.Snd_Planet_Teleport = ObjMgr.Sounds.load(Tmp.openFd("Sound/Planet_Teleport.mp3"), 1);
			ObjMgr.Snd_Raider_Teleport = ObjMgr.Sounds.load(Tmp.openFd("Sound/Raider_Teleport.mp3"), 1);
			
		} catch (IOException e) {
		}
		
		// The alive flags are set before the data source is opened. prepare() is synchronous, so
		// the player is ready to start as soon as it returns. Any of the three caught errors only
		// logs and leaves the players partly set up.
		try {
	        ObjMgr.Music = new MediaPlayer();
	        ObjMgr.Sounds_Important = new MediaPlayer();
	
	        ObjMgr.Music_IsAlive = true;
	        ObjMgr.Sounds_Important_IsAlive = true;
	        
			AssetFileDescriptor afd = mContext.getAssets().openFd("Sound/Music/MainMenu.mp3");
			ObjMgr.Music.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			// The descriptor is closed right after setDataSource has taken its offset and length.
			afd.close();
			ObjMgr.Music.setAudioStreamType (AudioManager.STREAM_MUSIC);
			ObjMgr.Music.setLooping (true);
			ObjMgr.Music.setVolume (ObjMgr.Global_Music_Volume, ObjMgr.Global_Music_Volume);
			ObjMgr.Music.prepare();			
			// Music starts at once only when the intro is skipped.
			if (MainMenu.Show_Intro == false) {
				ObjMgr.Music.start();
			}
	    } catch (IllegalArgumentException e) {
		    Log.d("Test", "MediaPlayer Argument Error");
	    } catch (IllegalStateException e) {
		    Log.d("Test", "MediaPlayer State Error");
	    } catch (IOException e) {
		    Log.d("Test", "MediaPlayer IO Error");
	    }		
		
		// Set last, so drawFrame only draws once every texture, sound and the music above have
		// been assigned.
		ObjMgr.Textures_Loaded = true;
	} //end surface created

	/**
	 * On the first call this creates a texture and a quad grid sized to the HUD's minimap dot
	 * bitmap. Every call then binds that texture and re-uploads the current contents of
	 * Hud.Tex_Minimap_Dots, so changes made to the bitmap appear on screen.
	 */
	private void Update_Minimap_Texture(GL10 gl) {		
		if (Hud.Tex_Minimap_Dot == null) {
			Grid CurGrid;
			Hud.Tex_Minimap_Dot = new GLSprite(0);

			int textureName;
			gl.glGenTextures(1, mTextureNameWorkspace, 0);

			textureName = mTextureNameWorkspace[0];
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureName);

			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);

			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);

			// This borrows loadBitmapWidth/Height as scratch space, overwriting the size from the
			// last loadBitmap; Prepare_Sprite reads those fields right after its own load, so it
			// is not affected.
			loadBitmapWidth = Hud.Tex_Minimap_Dots.getWidth();
			loadBitmapHeight = Hud.Tex_Minimap_Dots.getHeight();

			// Any GL error raised by the setup above is only logged; the sprite is still filled
			// in.
			int error = gl.glGetError();
			if (error != GL10.GL_NO_ERROR) {
				Log.e("Test", "Texture Load GLError: " + error);
			}

			Hud.Tex_Minimap_Dot.Tex = textureName;
			Hud.Tex_Minimap_Dot.width = loadBitmapWidth;
			Hud.Tex_Minimap_Dot.height = loadBitmapHeight;
		
			// Builds the same corner layout as Prepare_Sprite: a 2x2 grid whose corners sit at 0
			// and the sprite's width and height.
			CurGrid = new Grid (2, 2, false);
			CurGrid.invalidateHardwareBuffers();
			CurGrid.set(0,0,0,0,0,0,1,null);
			CurGrid.set(1,0,Hud.Tex_Minimap_Dot.width,0,0,1,1,null);
			CurGrid.set(0,1,0,Hud.Tex_Minimap_Dot.height,0,0,0,null);
			CurGrid.set(1,1,Hud.Tex_Minimap_Dot.width,Hud.Tex_Minimap_Dot.height,0,1,0,null);
			CurGrid.generateHardwareBuffers(gl);
			Hud.Tex_Minimap_Dot.setGrid(CurGrid);
		}
		gl.glBindTexture(GL10.GL_TEXTURE_2D, Hud.Tex_Minimap_Dot.Tex);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, Hud.Tex_Minimap_Dots, 0);	
	}

	public void shutdown(GL10 gl) {
	}
	
	/**
	 * Set in the constructor and used by loadBitmap to open assets and raw resources.
	 */
	private Context mContext;
	/**
	 * The size of the bitmap decoded most recently; Prepare_Sprite reads these right after calling
	 * loadBitmap, so another load in between would change what it gets.
	 */
	private int loadBitmapWidth, loadBitmapHeight;
	private Bitmap loadBitmap_bitmap;
	private int[] mTextureNameWorkspace;

	/**
	 * Creates a GL texture, decodes either an asset (when resourceId is 0) or a raw resource into
	 * loadBitmap_bitmap, uploads it as level 0, and records its size. It returns the texture name,
	 * or -1 without any GL work when the context or gl is null; in that case the size fields keep
	 * their previous values.
	 */
	protected int loadBitmap(GL10 gl, int resourceId, String AssetId) {
		int textureName = -1;
		if ((mContext != null) && (gl != null)) {
			// The texture must be generated and bound before the parameter and upload calls,
			// because they act on whichever texture is currently bound.
			gl.glGenTextures(1, mTextureNameWorkspace, 0);

			textureName = mTextureNameWorkspace[0];
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textureName);

			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			if ((AssetId != "") && (AssetId.indexOf("Space/bg") >= 0)) {
				gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
			}

			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE);

			InputStream is = null;
			loadBitmap_bitmap = null;
			
			try {
				// Prepare_Sprite passes the sprite's rId here, so the asset path is used only when
				// rId is 0; every other caller passes 0.
				if (resourceId == 0) {
					is = mContext.getAssets().open(AssetId);
					this.loadBitmap_bitmap = BitmapFactory.decodeStream(is, null, sBitmapOptions);
				}
				else {
					is = mContext.getResources().openRawResource(resourceId);
					this.loadBitmap_bitmap = BitmapFactory.decodeStream(is, null, sBitmapOptions);
				}
			} catch (IOException e) {
				Log.e("Error", "Failed to load bitmap in loadBitmap(" + AssetId + ")");
			} finally {
				try {
					is.close();
				} catch (IOException e) {
					Log.e("Error", "Failed in loadBitmap(" + AssetId + ")");
				}
			}

			// The upload and size reads come after the finally block, so they use whatever the
			// decode above left in loadBitmap_bitmap.
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, this.loadBitmap_bitmap, 0);
			loadBitmapWidth = this.loadBitmap_bitmap.getWidth();
			loadBitmapHeight = this.loadBitmap_bitmap.getHeight();
		}
		return textureName;
	}

	
	/**
	 * Loads an asset as a texture and wraps it in a GLSprite, with a 2x2 grid sized to the bitmap
	 * in pixels. The four set calls put the corners at 0 and at the width and height; the last
	 * value of each corner runs opposite to y, so the bitmap's top row shows at the top under the
	 * y-up projection.
	 */
	GLSprite Prepare_Sprite (GL10 gl, int Texture, String Asset) {
		Grid CurGrid;
		GLSprite Cur = new GLSprite(Texture);
		Cur.Tex = loadBitmap (gl, Cur.rId, Asset);
		Cur.width = loadBitmapWidth;
		Cur.height = loadBitmapHeight;
	
		CurGrid = new Grid (2, 2, false);
		CurGrid.invalidateHardwareBuffers();
		CurGrid.set(0,0,0,0,0,0,1,null);
		CurGrid.set(1,0,Cur.width,0,0,1,1,null);
		CurGrid.set(0,1,0,Cur.height,0,0,0,null);
		CurGrid.set(1,1,Cur.width,Cur.height,0,1,0,null);
		// Hardware buffers are invalidated before setting the corners and generated afterwards, so
		// the uploaded geometry matches the final corner values.
		CurGrid.generateHardwareBuffers(gl);
		Cur.setGrid(CurGrid);

		return Cur;
	}
	
	/**
	 * Loads the animation's texture; its frame layout comes from the three numeric arguments
	 * passed to SpriteAnimation rather than from the bitmap size. Buffers are regenerated after
	 * the texture is assigned.
	 */
	SpriteAnimation Prepare_Animation(GL10 gl, int Size, int ColWidth, int ColHeight, String Asset) {
		SpriteAnimation Cur = new SpriteAnimation(Size, ColWidth, ColHeight);
		Cur.Tex = loadBitmap(gl, 0, Asset);
		Cur.invalidateHardwareBuffers();
		Cur.generateHardwareBuffers(gl);

		return Cur;
	}
	
	/**
	 * Returns only a texture id, with no grid. It is used where the consumer builds its own
	 * geometry, such as scrollers, trails, the star map and the selection box.
	 */
	private int Prepare_Texture(GL10 gl, String Asset) {
		return loadBitmap (gl, 0, Asset);
	}


	/**
	 * Redraws the power and mineral counts into a small canvas and commits it as the HUD's
	 * resource-number texture. Both counts are right-aligned at x 45, so longer numbers grow
	 * leftward: power in cyan on the baseline at 11, minerals in green on the baseline at 27.
	 */
	private void Update_Resources_Text(GL10 gl) {
		// The canvas is initialised on the first call only; later calls just clear it and redraw.
		if (Resources_Text.Init == false) {
			Resources_Text.Init(50, 30, 12, Hud.Tex_Resources_Numbers, gl);
			Resources_Text.xPaint.setTextAlign(Paint.Align.RIGHT);
		}
		Resources_Text.Clean(gl);

		Resources_Text.xPaint.setARGB(255, 0, 255, 255);
		Resources_Text.xCanvas.drawText(String.valueOf(Resources.Power), 45f, 11.0f, Resources_Text.xPaint);
		
		Resources_Text.xPaint.setARGB(255, 0, 255, 0);
		Resources_Text.xCanvas.drawText(String.valueOf(Resources.Minerals), 45f, 27.0f, Resources_Text.xPaint);				
		
		// Commit returns the texture id, which is stored into the HUD sprite so the next Hud.Draw
		// shows the new numbers.
		Hud.Tex_Resources_Numbers.Tex = Resources_Text.Commit(gl);
	}
	
	/**
	 * Draws the active video's title in green and up to four white lines, right-aligned at x 300,
	 * then commits the canvas to the HUD's video text texture and turns on Show_Video. Canvas y
	 * grows downward, so each line sits 14 pixels lower than the one before.
	 */
	private void Update_Video_Text(GL10 gl) {
		int CurY;
		if (Video_Text.Init == false) {
			Video_Text.Init(301, 75, 11, Hud.Tex_Video_Text, gl);
		}
		Video_Text.Clean(gl);

		// The title's baseline ends up at 29. CurY only advances for lines that are actually
		// drawn, so skipped lines leave no gap: with three lines drawn they sit at 43, 57 and 71.
		CurY = 15;
		Video_Text.xPaint.setTextAlign(Paint.Align.RIGHT);
		Video_Text.xPaint.setARGB(255, 0, 255, 0);
		CurY += 14;
		Video_Text.xCanvas.drawText(Hud.Active_Video.Title, 300f, CurY, Video_Text.xPaint);

		Video_Text.xPaint.setARGB(255, 255, 255, 255);
		if (Hud.Active_Video.Line1 != "") {
			CurY += 14;
			Video_Text.xCanvas.drawText(Hud.Active_Video.Line1, 300f, CurY, Video_Text.xPaint);		
		}
		if (Hud.Active_Video.Line2 != "") {
			CurY += 14;
			Video_Text.xCanvas.drawText(Hud.Active_Video.Line2, 300f, CurY, Video_Text.xPaint);		
		}
		if (Hud.Active_Video.Line3 != "") {
			CurY += 14;
			Video_Text.xCanvas.drawText(Hud.Active_Video.Line3, 300f, CurY, Video_Text.xPaint);		
		}
		if (Hud.Active_Video.Line4 != "") {
			CurY += 14;
			Video_Text.xCanvas.drawText(Hud.Active_Video.Line4, 300f, CurY, Video_Text.xPaint);		
		}

		Hud.Tex_Video_Text.Tex = Video_Text.Commit(gl);				
		Hud.Show_Video = true;
	}	
	
	
	/**
	 * Only levels 2, 6, 7, 8, 14 and 16 have a planet. On the first call for such a level this
	 * loads the planet texture, plus cat sprites for levels 2 and 16 or a destroyer for level 8,
	 * and sets the loaded flag without drawing. From the next frame on, the planet is drawn. Other
	 * levels draw nothing.
	 */
	public void Draw_Planet(GL10 gl){
		int Level = LevelMgr.Level;
		
		if ((Level == 2) || (Level == 6) || (Level == 7) || (Level == 8) || (Level == 14) || (Level == 16)) {
			// Once the flag is set, no texture is loaded again until other code clears
			// Tex_Planet_Loaded.
			if (ObjMgr.Tex_Planet_Loaded == true) {
				ObjMgr.Draw(gl, Draw_Type.Planet);
				return;
			}
			
			if (Level == 2) { // Pluto
				ObjMgr.Tex_Planet = Prepare_Sprite(gl, 0, "Space/Pluto_Lg.png");
				
				ObjMgr.Tex_Cat_1 = Prepare_Sprite(gl, 0, "Space/Cats/1.png");
				ObjMgr.Tex_Cat_2 = Prepare_Sprite(gl, 0, "Space/Cats/2.png");
				ObjMgr.Tex_Cat_3 = Prepare_Sprite(gl, 0, "Space/Cats/3.png");
			}
			if (Level == 6) { // Probe
				ObjMgr.Tex_Planet = Prepare_Sprite(gl, 0, "Space/Probe.png");				
			}			
			if (Level == 7) { // Mars
				ObjMgr.Tex_Planet = Prepare_Sprite(gl, 0, "Space/Mars.png");				
			}
			if (Level == 8) { // Earth
				ObjMgr.Tex_Planet = Prepare_Sprite(gl, 0, "Space/Earth.png");
				ObjMgr.Tex_Destroyer = Prepare_Sprite(gl, 0, "Ships/Destroyer.png");
			}
			if (Level == 14) { // Core
				ObjMgr.Tex_Planet = Prepare_Sprite(gl, 0, "Space/Core.png");				
			}
			if (Level == 16) {
				ObjMgr.Tex_Planet = Prepare_Sprite(gl, 0, "Space/Core.png");
				ObjMgr.Tex_Cat_1 = Prepare_Sprite(gl, 0, "Space/Cats/1.png");
			    ObjMgr.Tex_Cat_2 = Prepare_Sprite(gl, 0, "Space/Cats/2.png");
				ObjMgr.Tex_Cat_3 = Prepare_Sprite(gl, 0, "Space/Cats/3.png");
			}
			
			ObjMgr.Tex_Planet_Loaded = true;
		}
	}
}
