/*
 * Runs one tick of game logic per call to run(). It polls the active OUYA controller and turns
 * button presses into state changes. It consumes flags that touch or menu code set, such as pause,
 * resume, abort, sell, select and freeze ray. While a level is running, it advances the object,
 * HUD and level managers in a fixed order. Frame time comes from SystemClock.uptimeMillis, and a
 * 60-frame counter runs some updates on one chosen frame per cycle. The managers must be supplied
 * through setData before run or any input handler is called, because nearly every path
 * dereferences them.
 */
package com.solbelia;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.util.Log;

import tv.ouya.console.api.OuyaController;

@SuppressWarnings("static-access")
public class Logic_Runnable implements Runnable
{
	/**
	 * When true, run calls Debug() once during a running level, and Debug() clears it again.
	 */
	public boolean Debug;
	/**
	 * Set by onBackPressed on the main menu's top level; this class only raises it and never reads
	 * it.
	 */
	public boolean GameStopNow = false;
	/**
	 * Raised whenever a level is queued or started; this class never clears it.
	 */
	public boolean GameSaveNow = false;
	/** Raised by Y on the main menu under the trial; the Activity then asks the store to buy. */
	public boolean GamePurchaseNow = false;
	
	/**
	 * Set from outside and consumed by Process_Controller_Input, which routes it through
	 * Button_Pressed as the Menu button before the lock check, so it is handled even while
	 * controls are locked.
	 */
	public boolean MenuButtonPressed = false;
	
	public boolean LogicStarted = false;
	
	/**
	 * Device id of the OUYA controller to poll; -1 means none, and HandleController then does
	 * nothing.
	 */
	public int ActivePlayerController = -1;
	public boolean ControllerFound = false;
	/**
	 * Highlighted pause-menu row, kept within 1 to 6 by Paused_Menu_Select. With O, row 1 restarts
	 * the level, 2 aborts, 3 opens screen adjustment, 4 opens button placement and 5 toggles build
	 * descriptions; on row 6, left and right change the music volume.
	 */
	public int Paused_MenuOption = 1;
	
	private Heads_Up_Display Hud;
	public Game_Manager GameMgr;
	private Game_Resources Resources;
	private Object_Manager ObjMgr;
	private Level_Manager LevelMgr;
	private Main_Menu MainMenu;
	
	/**
	 * fpsStart marks the start of the current one-second window; timeDelta is the milliseconds
	 * since the previous run call, measured against mLastTime.
	 */
	private long fpsStart = SystemClock.uptimeMillis();
	private long timeDelta = SystemClock.uptimeMillis();
	private long mLastTime = timeDelta;
	/**
	 * Frames counted in the current one-second window; logged and reset each second.
	 */
	private float fps;
	private long fpsTimer;
	
	/**
	 * Level is the number queued by Prepare_Start_Level for Start_Level; Current_Frame cycles
	 * through 1 to 60 so some updates run on one chosen frame per cycle.
	 */
	public int Level, Current_Frame = 1;
	/**
	 * Width-to-height ratio of the view, recomputed on every controller pass during play and used
	 * to scale horizontal camera and reticle movement.
	 */
	public float GameScale;
	
	/**
	 * Requests set by touch or button handlers and cleared by run on its next tick, so pause,
	 * resume and abort all happen inside run.
	 */
	public boolean Touch_Pause, Touch_Resume, Touch_Abort;
	/**
	 * One-shot requests that run consumes and clears while a level is started; Sliding and Gliding
	 * instead stay set until Slide or Glide ends them.
	 */
	public boolean StartLevel, GameRunning, Sell_Selected_Units, Sell_Empty_Miners, Select_Units,
			Select_Units_OnScreen, Sliding, Gliding, Activate_FreezeRay;
	/**
	 * Local latch of LevelMgr.GameOver that keeps the end-of-level countdown running after
	 * LevelMgr.GameOver is cleared.
	 */
	private boolean GameOver;
	
	/**
	 * LevelTime counts whole seconds of play for Check_For_Events; GameOver_Countdown counts
	 * frames after the level ends, starting from 250.
	 */
	private int LevelTime, GameOver_Countdown;
	
	public enum TriggerMode
	{
		Build, Weapon, None
	}
	
	/**
	 * Only Build mode has an R-trigger action in Process_Controller_Input.
	 */
	public TriggerMode CurTriggerMode = TriggerMode.Build;
	
	/**
	 * Time of the last O press; a second press within 250 ms of it sets DoubleTap.
	 */
	private long LastButtonPressedTime = SystemClock.uptimeMillis();
	
	boolean DoubleTap;
	
	/**
	 * Scratch references reused across the Update_Resources loops.
	 */
	private Mineral xCurM;
	private Building xCurB, xCurB2;
	
	/**
	 * Running totals for one resource tick. Resources_Ticker is about 333.3 ms, so three ticks
	 * make a second, and every per-building rate is divided by 3.
	 */
	private float TmpPower = 0, TmpMinerals = 0, Resources_Timer = 0, Resources_Ticker = 1000f / 3;
	
	/**
	 * Timestamp taken at the start of each run call; it also serves as "now" for the FPS window.
	 */
	private long StartTime;
	
	// Gliding/Sliding
	private float SlideX, SlideY, GlideX, GlideY;
	
	// OUYA Controller
	private ControllerState PlayerController = new ControllerState();

	/**
	 * Polls the controller first, so presses handled there can set flags that the rest of this
	 * same tick consumes; then it measures elapsed time and advances the frame counter.
	 */
	@Override
	public void run()
	{
		HandleController();

		StartTime = SystemClock.uptimeMillis();
		// Resume resets mLastTime, so time spent paused never shows up here as one long frame.
		timeDelta = StartTime - mLastTime;
		mLastTime = StartTime;
		
		Current_Frame++;
		// The counter stays within 1 to 60: the first call moves it to 2, and after 60 it wraps to
		// 1.
		if (Current_Frame == 61) Current_Frame = 1; // sec

		if (Touch_Pause)
		{
			Touch_Pause = false;
			Pause_InGame();
		}
		
		if (Touch_Resume)
		{
			Touch_Resume = false;
			Resume_InGame();
		}
		
		// Abort first calls Resume so GameRunning is true and music restarts, then returns to the
		// main menu; because of the else, no level logic runs on the abort tick.
		if (Touch_Abort)
		{
			Touch_Abort = false;
			Resume();
			GameMgr.State = GameState.Main_Menu;
			MainMenu.Active = true;
			ObjMgr.Level_Started = false;
			ObjMgr.Change_Song("MainMenu.mp3");
		}
		else
		{
			// Nothing below runs while paused or stopped; the else at the end keeps fpsStart
			// current so paused time does not count toward the next second.
			if (GameRunning && (GameMgr.State != GameState.Paused))
			{
				// Start_Level runs here, ahead of the level updates, when Prepare_Start_Level has
				// queued one.
				if (StartLevel) Start_Level();
				
				if (MainMenu.Textures_Loaded) MainMenu.Update();
				if (LevelMgr.Lock_Controls && GameMgr.State != GameState.Playing) LevelMgr.Lock_Controls = false; // HACK
				if (ObjMgr.Music_Fading) ObjMgr.Fade_Music();
				
				// Per-level work runs only after the level has started; the flag stays true
				// through the whole game-over countdown.
				if (ObjMgr.Level_Started)
				{
					if (Sliding) Slide();
					if (Gliding) Glide();
					
					if (Sell_Selected_Units)
					{
						Sell_Selected_Units = false;
						ObjMgr.Sell_Selected_Units(false);
					}
					if (Sell_Empty_Miners)
					{
						Sell_Empty_Miners = false;
						ObjMgr.Sell_Selected_Units(true);
					}
					if (Select_Units)
					{
						Select_Units = false;
						ObjMgr.Selection_Select_Units();
					}
					if (Select_Units_OnScreen)
					{
						Select_Units_OnScreen = false;
						ObjMgr.Selection_Select_UnitType_OnScreen();
					}
					if (Activate_FreezeRay)
					{
						Activate_FreezeRay = false;
						Hud.curTapMode = TapMode.FreezeRay;
					}
					// Building placement advances in stages: finalize, finish once the trigger has
					// been released, then keep updating while placement is active.
					if (ObjMgr.Prep_Ready) ObjMgr.Prep_Finalize_Building();
					if (ObjMgr.Prep_Finish_Building_Flag) ObjMgr.Prep_Finish_Building();
					if (ObjMgr.Currently_Building) ObjMgr.Prep_Update_Building();
					if (ObjMgr.Prep_Freeze) ObjMgr.Freeze_Ray_Fire();
					if (LevelMgr.CeaseFire) ObjMgr.Game_Cease_Fire();
					
					// Resources_Timer accumulates milliseconds. At most one resource tick runs per
					// frame, and Update_Resources subtracts one ticker so the remainder carries
					// over.
					Resources_Timer += timeDelta;
					if (Resources_Timer >= Resources_Ticker) Update_Resources();
					
					if (Debug) Debug();
					
					ObjMgr.Update_Cooldowns(timeDelta);
					ObjMgr.Update_Ships(timeDelta);
					ObjMgr.Update_Buildings();
					ObjMgr.Update_Minerals();
					ObjMgr.Update_Ship_Targeting(timeDelta);
					ObjMgr.Update_Cruiser_Targeting(timeDelta);
					ObjMgr.Update_Building_Targeting(timeDelta);
					ObjMgr.Update_Weapons();
					ObjMgr.Update_SpaceMines();
					
					// Healing and building modifiers each run once per 60-frame cycle, on
					// different frames.
					if (Current_Frame == 54) ObjMgr.Heal_MineChuckers();
					if (Current_Frame == 55) ObjMgr.Calculate_Building_Modifiers();
					
					// The minimap viewport follows the camera every frame, while its unit dots are
					// rebuilt only on frame 60.
					Hud.Update_Minimap_Screen(ObjMgr.PlayerPos);
					if (Current_Frame == 60) // 1 sec
					{
						Hud.Update_Minimap_Dots(ObjMgr.Ships, ObjMgr.Buildings, ObjMgr.Minerals);
						Hud.Update_Minimap = true;
					}
					
					Hud.Textbox_Update(timeDelta);

					// GameOver latches here and is cleared only when the countdown reaches zero.
					if (LevelMgr.GameOver && !GameOver) GameOver = true;
					if (GameOver)
					{
						// Trace from 250: 249 on the first game-over frame plays the win or lose
						// sound; 40 starts the fade and menu music; from 20 down the state is
						// already Main_Menu; 0 ends the level.
						GameOver_Countdown--;
						
						if (GameOver_Countdown == 249)
						{
							if (LevelMgr.WinLose) ObjMgr.Sound_Imp_Play("Objective_Complete.mp3", 0.2f);
							else ObjMgr.Sound_Imp_Play("Objective_Failed.mp3", 0.2f);
						}
						
						if (GameOver_Countdown == 40)
						{
							ObjMgr.Start_Fade();
							ObjMgr.Change_Song("MainMenu.mp3");
						}
						
						// This block repeats every frame from 20 down to 0, but WinLose is cleared
						// on the first pass, so completion is recorded only on that pass.
						if (GameOver_Countdown <= 20)
						{
							GameMgr.State = GameState.Main_Menu;
							MainMenu.Active = true;
							LevelMgr.GameOver = false;
							if (LevelMgr.WinLose)
							{
								// On a trial build, winning level 2 shows the thank-you screen
								// instead of recording completion.
								if (GameMgr.IsTrl && LevelMgr.Level == 2)
								{
									MainMenu.Show_ThankYou = true;
									MainMenu.Finished_Trial_Level2 = true;
								}
								else
								{
									LevelMgr.LevelsCompleted[LevelMgr.Level] = true;
									MainMenu.Campaign_AutoSelect_Next = true;
								}
							}
							LevelMgr.WinLose = false;
						}
						
						// Level_Started is cleared here, which is what keeps the countdown running
						// after the state has switched to Main_Menu.
						if (GameOver_Countdown <= 0)
						{
							GameOver = false;
							ObjMgr.Level_Started = false;
							// The campaign map reopens unless the level was 98 or 99 or the
							// thank-you screen is showing.
							if (LevelMgr.Level != 98 && LevelMgr.Level != 99 && !MainMenu.Show_ThankYou)
							{
								MainMenu.Show_Campaign_Map();
								ObjMgr.Sounds_Play(ObjMgr.Snd_Campaign_Menu_Grow);
							}
						}
					}
					
					// Dark turret sequence driven by event flags. While charging below 100,
					// controls are locked and the camera is held on the turret unless event 111 is
					// set. At 100 it fires once, and event 110 stops further charging. When
					// Percent_Charging is back at 0 after firing, the camera jumps to the turret's
					// target and the finished event is set.
					if (ObjMgr.DarkTurret != null && !LevelMgr.GameOver)
					{
						if (!LevelMgr.Events[110] && ObjMgr.DarkTurret.Percent_Done >= 100)
						{
							if (ObjMgr.DarkTurret.Percent_Charging < 100)
							{
								if (!LevelMgr.Events[111])
								{
									LevelMgr.Lock_Controls = true;
									// Places the reticle 500 units right of screen center and
									// centers the view on the turret by subtracting half the view
									// size.
									Hud.Targeting_Ret_Pos = new Vector2(Hud.ViewWidth / 2 + 500, Hud.ViewHeight / 2);
									ObjMgr.Update_PlayerPos(new Vector2(ObjMgr.DarkTurret.X - (Hud.ViewWidth / 2), ObjMgr.DarkTurret.Y - (Hud.ViewHeight / 2)));
								}

								// The sound is tied to the exact value 32, so it plays only on a
								// frame where the charge equals it.
								if (ObjMgr.DarkTurret.Percent_Charging == 32) ObjMgr.Sound_Imp_Play("Dark_Turret_Fire.mp3", 0.4f); 

								ObjMgr.DarkTurret.Charge();
								ObjMgr.DarkTurret.Rotate(ObjMgr.PlayerPos);
								LevelMgr.Events[LevelMgr.eDarkTurret_Charging] = true;
							}
							else
							{
								ObjMgr.DarkTurret.Fire();
								LevelMgr.Events[110] = true;
								LevelMgr.Events[LevelMgr.eDarkTurret_Charging] = false;
								LevelMgr.Events[LevelMgr.eDarkTurret_Fired] = true;
							}
						}
						
						if (LevelMgr.Events[LevelMgr.eDarkTurret_Fired] && ObjMgr.DarkTurret.Percent_Charging == 0)
						{
							ObjMgr.Update_PlayerPos(new Vector2(ObjMgr.DarkTurret.Target.X - (Hud.ViewWidth / 2), ObjMgr.DarkTurret.Target.Y - (Hud.ViewHeight / 2)));
							ObjMgr.DarkTurret.Bullet_Pause = 30;
							LevelMgr.Events[LevelMgr.eDarkTurret_Fired] = false;
							LevelMgr.Events[LevelMgr.eDarkTurret_Finished] = true;
						}	
					}
					
					// Level-specific endings replace the normal per-frame checks. Level 8 with
					// objectives done shows the human ending and records completion; level 16 with
					// event 999 shows the hamster ending.
					if (LevelMgr.Level == 8 && LevelMgr.Objectives_Complete)
					{
						GameMgr.State = GameState.Main_Menu;
						ObjMgr.Level_Started = false;
						MainMenu.Active = true;
						MainMenu.Show_Human_Ending = true;
						MainMenu.Intro_Timer = 99;
						MainMenu.Intro_Sleep = 300;
						MainMenu.Intro_Num = 1;
						LevelMgr.LevelsCompleted[LevelMgr.Level] = true;
						MainMenu.Campaign_AutoSelect_Next = true;
					}
					else if (LevelMgr.Level == 16 && LevelMgr.Events[999])
					{
						LevelMgr.Events[999] = false;
						GameMgr.State = GameState.Main_Menu;
						ObjMgr.Level_Started = false;
						
						MainMenu.Active = true;
						MainMenu.Show_Hamster_Ending = true;

						// The global music volume is lowered only while Start_Song runs and then
						// restored.
						float Tmp = ObjMgr.Global_Music_Volume;
						ObjMgr.Global_Music_Volume = 0.7f; // Nice & Quiet
						ObjMgr.Music_Filename = "MainMenu.mp3";
						ObjMgr.Start_Song();
						ObjMgr.Global_Music_Volume = Tmp;
					}
					else
					{
						// Per-frame events are skipped during the countdown, but the one-second
						// block below still runs.
						if (!GameOver) LevelMgr.Check_For_PerFrame_Events();
						
						fps++;
						fpsTimer = StartTime - fpsStart;
						// Example: with fpsStart at 5000 and StartTime at 6001, fpsTimer is 1001,
						// so LevelTime advances, second-based events are checked, and the frame
						// count is logged and reset.
						if (fpsTimer > 1000) // 1 second
						{
							LevelTime++;
							LevelMgr.Check_For_Events(LevelTime);
							
							Log.d("FPS", String.valueOf(fps));
							fpsStart = StartTime;
							fps = 0;
						}	
					}
				}
			}
			else fpsStart = StartTime;
		}
	}
	
	// Grabs OUYA controller data
	public void HandleController()
	{
		// Nothing happens until an id is assigned. A missing controller clears ControllerFound but
		// leaves ActivePlayerController as it is, so polling tries again each tick.
		if (ActivePlayerController != -1)
		{
			OuyaController c = OuyaController.getControllerByDeviceId(ActivePlayerController);
			if (c == null)
			{
				ControllerFound = false;
				Log.d("FixMe", "Controller is not found!");
			}
			else
			{
				// Both sticks and the two analog triggers are read as axis values and passed
				// together to UpdateSticks; the buttons are read as held states.
				float axisX_L = c.getAxisValue(OuyaController.AXIS_LS_X);
				float axisY_L = c.getAxisValue(OuyaController.AXIS_LS_Y);
				float axisX_R = c.getAxisValue(OuyaController.AXIS_RS_X);
				float axisY_R = c.getAxisValue(OuyaController.AXIS_RS_Y);
				
				float axisL = c.getAxisValue(OuyaController.AXIS_L2);
				float axisR = c.getAxisValue(OuyaController.AXIS_R2);
				
				PlayerController.UpdateSticks(axisX_L, axisY_L, axisX_R, axisY_R, axisL, axisR);
				PlayerController.Button_O_Down = c.getButton(OuyaController.BUTTON_O);
				PlayerController.Button_U_Down = c.getButton(OuyaController.BUTTON_U);
				PlayerController.Button_Y_Down = c.getButton(OuyaController.BUTTON_Y);
				PlayerController.Button_A_Down = c.getButton(OuyaController.BUTTON_A);
				PlayerController.Button_L1_Down = c.getButton(OuyaController.BUTTON_L1);
				PlayerController.Button_L3_Down = c.getButton(OuyaController.BUTTON_L3);
				PlayerController.Button_R1_Down = c.getButton(OuyaController.BUTTON_R1);
				PlayerController.Button_R3_Down = c.getButton(OuyaController.BUTTON_R3);
				
				PlayerController.DPad_Left_Down = c.getButton(OuyaController.BUTTON_DPAD_LEFT);
				PlayerController.DPad_Up_Down = c.getButton(OuyaController.BUTTON_DPAD_UP);
				PlayerController.DPad_Right_Down = c.getButton(OuyaController.BUTTON_DPAD_RIGHT);
				PlayerController.DPad_Down_Down = c.getButton(OuyaController.BUTTON_DPAD_DOWN);
				
				// Process runs after every raw value is stored, and only after that does
				// Process_Controller_Input read IsNewPress and IsNewRelease.
				PlayerController.Process();
				Process_Controller_Input();
			}
		}
	}
	
	/**
	 * Flips on every Screen_Adjustment pass, so Hud.Adjust_Sides is applied on every other
	 * controller poll.
	 */
	private boolean DelayHudAdjustment;
	
	private void Process_Controller_Input()
	{
		// No input is acted on until both menu and object textures are loaded.
		if (MainMenu.Textures_Loaded && ObjMgr.Textures_Loaded)
		{
			if (MenuButtonPressed)
			{
				MenuButtonPressed = false;
				Button_Pressed(ControllerState.Buttons.Menu);
			}

			// Outside play, input always goes through; during play it is ignored once the level is
			// over or LevelMgr.Lock_Controls is set.
			if (GameMgr.State != GameState.Playing || (!LevelMgr.GameOver && !LevelMgr.Lock_Controls))
			{
				if (PlayerController.IsNewPress(ControllerState.Buttons.O))
				{
						// DoubleTap is computed before LastButtonPressedTime is updated, so it
						// compares against the previous O press.
						if (SystemClock.uptimeMillis() - LastButtonPressedTime < 250)
							{ DoubleTap = true; } else { DoubleTap = false; };
						LastButtonPressedTime = SystemClock.uptimeMillis();
								
					Button_Pressed(ControllerState.Buttons.O);
				}
				if (PlayerController.IsNewPress(ControllerState.Buttons.U)) Button_Pressed(ControllerState.Buttons.U);
				if (PlayerController.IsNewPress(ControllerState.Buttons.Y)) Button_Pressed(ControllerState.Buttons.Y);
				if (PlayerController.IsNewPress(ControllerState.Buttons.A)) Button_Pressed(ControllerState.Buttons.A);
				
				if (PlayerController.IsNewPress(ControllerState.Buttons.L_Stick)) Button_Pressed(ControllerState.Buttons.L_Stick);
				if (PlayerController.IsNewPress(ControllerState.Buttons.R_Stick)) Button_Pressed(ControllerState.Buttons.R_Stick);
				if (PlayerController.IsNewPress(ControllerState.Buttons.L_Bumper)) Button_Pressed(ControllerState.Buttons.L_Bumper);
				if (PlayerController.IsNewPress(ControllerState.Buttons.R_Bumper)) Button_Pressed(ControllerState.Buttons.R_Bumper);
				
				if (PlayerController.IsNewPress(ControllerState.Buttons.DPad_Left)) Button_Pressed(ControllerState.Buttons.DPad_Left);
				if (PlayerController.IsNewPress(ControllerState.Buttons.DPad_Up)) Button_Pressed(ControllerState.Buttons.DPad_Up);
				if (PlayerController.IsNewPress(ControllerState.Buttons.DPad_Right)) Button_Pressed(ControllerState.Buttons.DPad_Right);
				if (PlayerController.IsNewPress(ControllerState.Buttons.DPad_Down)) Button_Pressed(ControllerState.Buttons.DPad_Down);
			
				if (GameMgr.State == GameState.Screen_Adjustment)
				{
					// The Y values are negated (x - x - x equals -x) and every value is rounded.
					// With sticks in the -1 to 1 range, each side moves at most one step per
					// applied poll, and a stick less than about half way from center rounds to
					// zero.
					float ReverseL_Y = PlayerController.Stick_L_Y;
					float ReverseR_Y = PlayerController.Stick_R_Y;
					
					if (DelayHudAdjustment) DelayHudAdjustment = false;
					else
					{
						DelayHudAdjustment = true;
						// Reverse directions
						ReverseL_Y = ReverseL_Y - ReverseL_Y - ReverseL_Y;
						ReverseR_Y = ReverseR_Y - ReverseR_Y - ReverseR_Y;
					
						Hud.Adjust_Sides(Math.round(PlayerController.Stick_L_X), Math.round(PlayerController.Stick_R_X), Math.round(ReverseR_Y), Math.round(ReverseL_Y));	
					}
				}
				
				if (((GameMgr.State == GameState.Main_Menu) && (!MainMenu.Show_Intro)) || (GameMgr.State == GameState.Paused))
				{
					// Stick navigation adds both sticks together, so either stick can drive it,
					// and it fires only on a new stick press. Example: L_Y -0.8 plus R_Y 0 is
					// -0.8, below -0.25, so the campaign selection moves with false or the pause
					// menu moves with true.
					if (PlayerController.Stick_Y_NewPress)
					{
						if (PlayerController.Stick_L_Y + PlayerController.Stick_R_Y < -0.25)
						{
							if (GameMgr.State == GameState.Main_Menu && MainMenu.MenuState == Menu_State.Campaign)
								MainMenu.Change_Level_Selected(false);
							else if (GameMgr.State == GameState.Paused)
								Paused_Menu_Select(true);
						}
						else
						{
							if (GameMgr.State == GameState.Main_Menu && MainMenu.MenuState == Menu_State.Campaign)
								MainMenu.Change_Level_Selected(true);
							else if (GameMgr.State == GameState.Paused)
								Paused_Menu_Select(false);
						}
					}
					
					if (PlayerController.Stick_X_NewPress)
					{
						// Any sum not above 0.25 takes the else branch, small deflections
						// included, once a new stick press is reported.
						if (PlayerController.Stick_L_X + PlayerController.Stick_R_X > 0.25f)
						{
							if (GameMgr.State == GameState.Main_Menu)
							{
								if (MainMenu.MenuState == Menu_State.Main)
									MainMenu.Change_Menu_Item_Selected(false);
								if (MainMenu.MenuState == Menu_State.Difficulty)
									MainMenu.Change_Menu_Difficulty_Selected(false);
							}
							else if (GameMgr.State == GameState.Paused)
							{
								if (Paused_MenuOption == 6)
								{
									ObjMgr.Song_Adjust_GlobalVolume(0.1f);
									ObjMgr.Sounds_Play(ObjMgr.Snd_Build_Upgrade);
								}
							}
						}
						else
						{
							if (GameMgr.State == GameState.Main_Menu)
							{
								if (MainMenu.MenuState == Menu_State.Main)
									MainMenu.Change_Menu_Item_Selected(true);
								if (MainMenu.MenuState == Menu_State.Difficulty)
									MainMenu.Change_Menu_Difficulty_Selected(true);
							}
							else if (GameMgr.State == GameState.Paused)
							{
								if (Paused_MenuOption == 6)
								{
									ObjMgr.Song_Adjust_GlobalVolume(-0.1f);
									ObjMgr.Sounds_Play(ObjMgr.Snd_Build_Upgrade);
								}
							}
						}
					}
				}
				
				// During play, the left trigger sets camera speed to 20 while held and 5 after
				// release.
				if (GameMgr.State == GameState.Playing)
				{
					if (PlayerController.IsNewPress(ControllerState.Buttons.L_Trigger)) Hud.View_Speed = 20;
					if (PlayerController.IsNewRelease(ControllerState.Buttons.L_Trigger)) Hud.View_Speed = 5;
					
					// A new R press starts a building at the reticle only if minerals cover the
					// cost and that type is enabled. Holding the trigger keeps the pending
					// building on the reticle and colors it by Building_Check_For_Proximity.
					// Release sets the flag that run turns into Prep_Finish_Building.
					if (PlayerController.IsNewPress(ControllerState.Buttons.R_Trigger))
					{
						if (CurTriggerMode == TriggerMode.Build)
						{
							if (Resources.Minerals >= Building.Get_Build_Cost(Hud.Active_Building) && Hud.Buildings_Active.Is_Active(Hud.Active_Building))
							{
								ObjMgr.Prep_TouchX = Hud.Targeting_Ret_Pos.X;
								ObjMgr.Prep_TouchY = Hud.Targeting_Ret_Pos.Y;
								ObjMgr.Prep_Create_Building();
								Hud.Targeting_Ret_Color = Color.GREEN;
								// The reticle moves at speed 2 during placement; release restores
								// 15.
								Hud.Targeting_Ret_Speed = 2;
							}
							else ObjMgr.Sounds_Play(ObjMgr.Snd_Error);
						}
					}
					if (PlayerController.IsDown(ControllerState.Buttons.R_Trigger))
					{
						if (CurTriggerMode == TriggerMode.Build && ObjMgr.Currently_Building)
						{
							if (ObjMgr.Building_Check_For_Proximity(ObjMgr.Prep_Building)) Hud.Targeting_Ret_Color = Color.GREEN;
							else Hud.Targeting_Ret_Color = Color.RED;
							
							ObjMgr.Prep_TouchX = Hud.Targeting_Ret_Pos.X;
							ObjMgr.Prep_TouchY = Hud.Targeting_Ret_Pos.Y;
						}
					}
					if (PlayerController.IsNewRelease(ControllerState.Buttons.R_Trigger))
					{
						if (ObjMgr.Currently_Building) ObjMgr.Prep_Finish_Building_Flag = true;
						Hud.Targeting_Ret_Color = Color.WHITE;
						Hud.Targeting_Ret_Speed = 15;
					}
					
					// Recomputed on each poll, so horizontal motion scales with the view's aspect
					// ratio.
					GameScale = Hud.ViewWidth / Hud.ViewHeight;
					
					// The star field moves opposite to the camera at a tenth of its speed; for
					// both, Y uses the opposite sign to X.
					ObjMgr.PlayerPos.X += PlayerController.Stick_L_X * Hud.View_Speed * GameScale;
					ObjMgr.StarsPos.X -= PlayerController.Stick_L_X * (Hud.View_Speed * 0.1f) * GameScale;						
					ObjMgr.PlayerPos.Y -= PlayerController.Stick_L_Y * Hud.View_Speed;
					ObjMgr.StarsPos.Y += PlayerController.Stick_L_Y * (Hud.View_Speed * 0.1f);
					
					// Cap_View is called after every camera move, here and in Slide and Glide.
					ObjMgr.Cap_View();
					
					// The reticle moves in screen space and is clamped to 0..ViewWidth and
					// 0..ViewHeight.
					Hud.Targeting_Ret_Pos.X += PlayerController.Stick_R_X * Hud.Targeting_Ret_Speed * GameScale;
					if (Hud.Targeting_Ret_Pos.X < 0) Hud.Targeting_Ret_Pos.X = 0;
					if (Hud.Targeting_Ret_Pos.X > Hud.ViewWidth) Hud.Targeting_Ret_Pos.X = Hud.ViewWidth;
					
					Hud.Targeting_Ret_Pos.Y -= PlayerController.Stick_R_Y * Hud.Targeting_Ret_Speed;
					if (Hud.Targeting_Ret_Pos.Y < 0) Hud.Targeting_Ret_Pos.Y = 0;
					if (Hud.Targeting_Ret_Pos.Y > Hud.ViewHeight) Hud.Targeting_Ret_Pos.Y = Hud.ViewHeight;
				}
			}
		}
	}
	
	/**
	 * Dispatches one button press by game state. Screen_Adjustment is handled on its own: O or A
	 * returns to the pause menu, and Y resets the sides to the full view. In other states the
	 * checks run in sequence, so a press can reach several blocks unless a return stops it; the
	 * returns cover ending screens, the intro, dialogs and tutorials.
	 */
	private void Button_Pressed(ControllerState.Buttons WhichButton)
	{
		if (GameMgr.State == GameState.Screen_Adjustment)
		{
			if (WhichButton == ControllerState.Buttons.O || WhichButton == ControllerState.Buttons.A)
			{
				GameMgr.State = GameState.Paused;
				ObjMgr.Sounds_Play(ObjMgr.Snd_Build_Upgrade);
			}
			if (WhichButton == ControllerState.Buttons.Y)
			{
				Hud.Set_Sides(0, Hud.ViewWidth, Hud.ViewHeight, 0);
				ObjMgr.Sounds_Play(ObjMgr.Snd_Menu_Beep);
			}
		}
		else
		{
			if (GameMgr.State == GameState.Main_Menu)
			{
				// Any button dismisses the hamster ending, every button is ignored during the
				// human ending, and only O gets through during the intro.
				if (MainMenu.Show_Hamster_Ending)
				{
					MainMenu.Show_Hamster_Ending = false;
					MainMenu.Active = true;
					ObjMgr.Level_Started = false;
					ObjMgr.Change_Song("MainMenu.mp3");
					return;
				}
				if (MainMenu.Show_Human_Ending) return;
				
				if (MainMenu.Show_Intro)
				{
					if (WhichButton != ControllerState.Buttons.O) return;
				}
			}
			
			// Menu only sets a flag and run acts on it next tick, so the state is unchanged here
			// and only one of the two branches fires.
			if (WhichButton == ControllerState.Buttons.Menu)
			{
				if (GameMgr.State == GameState.Playing)
				{
					Touch_Pause = true;
					ObjMgr.Sounds_Play(ObjMgr.Snd_Menu_Beep);
				}
				
				if (GameMgr.State == GameState.Paused)
				{
					Touch_Resume = true;
					ObjMgr.Sounds_Play(ObjMgr.Snd_Menu_Beep);
				}
			}
			
			if (WhichButton == ControllerState.Buttons.A)
			{
				if (GameMgr.State == GameState.Main_Menu)
				{
					// A first closes an open dialog; otherwise it steps back, from the campaign
					// map to the main menu or from difficulty to the campaign.
					if (MainMenu.Show_ThankYou)
					{
						MainMenu.Show_ThankYou = false;
						return;
					}
					if (MainMenu.Show_LevelRequiresFullGame)
					{
						MainMenu.Show_LevelRequiresFullGame = false;
						return;
					}
					
					if (MainMenu.MenuState == Menu_State.Campaign)
					{
						MainMenu.Hide_Campaign_Map();
						ObjMgr.Sounds_Play(ObjMgr.Snd_Campaign_Menu_Shrink);
					}
					if (MainMenu.MenuState == Menu_State.Difficulty)
					{
						MainMenu.MenuState = Menu_State.Campaign;
						MainMenu.Show_Difficulty = false;
						ObjMgr.Sounds_Play(ObjMgr.Snd_Error);
					}
				}
				
				if (GameMgr.State == GameState.Playing)
				{
					if (ObjMgr.Tutorial_Active && ObjMgr.Current_Tutorial == 1)
					{
						ObjMgr.Tutorial_Active = false;
						ObjMgr.Sounds_Play(ObjMgr.Snd_Build_Upgrade);
						return;
					}
					
					// U, Y and A pick upgrade options 1, 2 and 3 while the upgrade panel is shown.
					if (Hud.Upgrade_Panel_Shown) ObjMgr.Upgrade_Selected_Unit(3);
				}
				
				if (GameMgr.State == GameState.Paused)
				{
					ObjMgr.Sounds_Play(ObjMgr.Snd_Menu_Beep);
					Touch_Resume = true;
				}
				
				// A leaves Button_Placement and returns to the pause menu.
				if (GameMgr.State == GameState.Button_Placement)
				{
					GameMgr.State = GameState.Paused;
					ObjMgr.Sounds_Play(ObjMgr.Snd_Build_Upgrade);
				}
			}

			if (WhichButton == ControllerState.Buttons.Y)
			{
				// Y answers the purchase prompt that the main menu shows under the trial.
				if (GameMgr.State == GameState.Main_Menu && GameMgr.IsTrl) GamePurchaseNow = true;
				if (GameMgr.State == GameState.Playing)
				{
					if (Hud.Upgrade_Panel_Shown)
					{
						ObjMgr.Upgrade_Selected_Unit(2);
					}
				}
			}
			
			if (WhichButton == ControllerState.Buttons.U)
			{
				if (GameMgr.State == GameState.Playing)
				{
					if (Hud.Upgrade_Panel_Shown)
					{
						ObjMgr.Upgrade_Selected_Unit(1);
					}
				}
			}
			
			if (WhichButton == ControllerState.Buttons.O)
			{
				if (GameMgr.State == GameState.Main_Menu)
				{
					// O during the intro zeroes Intro_Sleep and Intro_Timer and sets Intro_Fade to
					// 1.
					if (MainMenu.Show_Intro)
					{
						MainMenu.Intro_Sleep = 0;
						MainMenu.Intro_Timer = 0;
						MainMenu.Intro_Fade = 1;
						return;
					}
					
					if (MainMenu.MenuState == Menu_State.Main)
					{
						// Main menu items 1 and 3 queue levels 98 and 99 on difficulty 2; item 2
						// opens the campaign map.
						if (MainMenu.Menu_Item_Selected == 1)
						{
							Prepare_Start_Level(98, 2);
						}
						if (MainMenu.Menu_Item_Selected == 2)
						{
							MainMenu.Show_Campaign_Map();
							ObjMgr.Sounds_Play(ObjMgr.Snd_Campaign_Menu_Grow);
						}
						if (MainMenu.Menu_Item_Selected == 3)
						{
							Prepare_Start_Level(99, 2);
						}
					}
					else if (MainMenu.MenuState == Menu_State.Campaign)
					{
						MainMenu.ShowDifficulty();
					}
					else if (MainMenu.MenuState == Menu_State.Difficulty)
					{
						Prepare_Start_Level(MainMenu.Level_Selected, MainMenu.Menu_Difficulty_Selected);
					}
				}
				if (GameMgr.State == GameState.Playing)
				{
					// O advances the tutorial, except on tutorials 5 and 8. Stepping past
					// Total_Tutorials clamps back to the last one and closes it; for example, with
					// 6 tutorials, O on 6 gives 7, which resets to 6 and deactivates.
					if (ObjMgr.Tutorial_Active && ObjMgr.Current_Tutorial >= 1 && ObjMgr.Current_Tutorial <= ObjMgr.Total_Tutorials && ObjMgr.Current_Tutorial != 5 && ObjMgr.Current_Tutorial != 8)
					{
						ObjMgr.Sounds_Play(ObjMgr.Snd_Build_Upgrade);
						ObjMgr.Current_Tutorial++;
						
						if (ObjMgr.Current_Tutorial == ObjMgr.Total_Tutorials + 1)
						{
							ObjMgr.Current_Tutorial = ObjMgr.Total_Tutorials;
							ObjMgr.Tutorial_Active = false;
						}
						return;
					}
					
					// Otherwise O marks a 50x50 box centered on the reticle and run selects within
					// it next tick; a double tap also selects that unit type on screen.
					ObjMgr.SelectionBox.Start(Hud.Targeting_Ret_Pos.X - 25, Hud.Targeting_Ret_Pos.Y - 25);
					ObjMgr.SelectionBox.Update(50, 50);
					Select_Units = true;
					
					if (DoubleTap) Select_Units_OnScreen = true;
				}
				if (GameMgr.State == GameState.Paused)
				{
					// Option 1 restarts the current level with the menu's selected difficulty.
					if (Paused_MenuOption == 1)
					{
						GameMgr.State = GameState.Playing;
						GameRunning = true;
						Prepare_Start_Level(LevelMgr.Level, MainMenu.Menu_Difficulty_Selected);
					}
					if (Paused_MenuOption == 2)
					{
						ObjMgr.Sounds_Play(ObjMgr.Snd_Menu_Beep);
						Touch_Abort = true;
					}
					if (Paused_MenuOption == 3)
					{
						GameMgr.State = GameState.Screen_Adjustment;
						ObjMgr.Sounds_Play(ObjMgr.Snd_Build_Upgrade);
					}
					if (Paused_MenuOption == 4)
					{
						GameMgr.State = GameState.Button_Placement;
						ObjMgr.Sounds_Play(ObjMgr.Snd_Build_Upgrade);
					}
					if (Paused_MenuOption == 5)
					{
						if (Hud.Paused_Options_BuildDesc_On) Hud.Paused_Options_BuildDesc_On = false;
						else Hud.Paused_Options_BuildDesc_On = true;
						ObjMgr.Sounds_Play(ObjMgr.Snd_Build_Upgrade);
					}
					// O in the pause menu always returns here, so no later block handles the same
					// press.
					return;
				}
			}
			if (GameMgr.State == GameState.Playing)
			{
				if (WhichButton == ControllerState.Buttons.L_Bumper || WhichButton == ControllerState.Buttons.R_Bumper)
				{
					if (WhichButton == ControllerState.Buttons.L_Bumper) Hud.Active_Building_Change(-1);
					else Hud.Active_Building_Change(1);
					
					ObjMgr.Sounds_Play(ObjMgr.Snd_Build_Select);
					
					// Building types with ordinal 7 or higher show the weapons side of the build
					// bar.
					if (Hud.Active_Building.ordinal() < 7) Hud.Build_Bar_On_Weapons = false;
					else Hud.Build_Bar_On_Weapons = true;
				}
			}
			if (WhichButton == ControllerState.Buttons.L_Bumper) {}
			if (WhichButton == ControllerState.Buttons.R_Bumper) {}
			if (WhichButton == ControllerState.Buttons.L_Stick) {}
			// Clicking the right stick swaps the build menu in every state that reaches this
			// point.
			if (WhichButton == ControllerState.Buttons.R_Stick) Hud.Swap_BuildMenu();
			if (WhichButton == ControllerState.Buttons.DPad_Up)
			{
				if (GameMgr.State == GameState.Main_Menu && MainMenu.MenuState == Menu_State.Campaign)
					MainMenu.Change_Level_Selected(false);
				if (GameMgr.State == GameState.Playing)
					ObjMgr.Convert_Missile_Launchers();
				if (GameMgr.State == GameState.Paused)
					Paused_Menu_Select(true);
			}
			if (WhichButton == ControllerState.Buttons.DPad_Down)
			{
				if (GameMgr.State == GameState.Main_Menu && MainMenu.MenuState == Menu_State.Campaign)
					MainMenu.Change_Level_Selected(true);
				if (GameMgr.State == GameState.Playing)
				{
					Sell_Selected_Units = true;
					ObjMgr.Sounds_Play(ObjMgr.Snd_Build_Upgrade);
				}
				if (GameMgr.State == GameState.Paused)
					Paused_Menu_Select(false);
			}
			if (WhichButton == ControllerState.Buttons.DPad_Left)
			{
				if (GameMgr.State == GameState.Main_Menu)
				{
					if (MainMenu.MenuState == Menu_State.Main)
						MainMenu.Change_Menu_Item_Selected(true);
					if (MainMenu.MenuState == Menu_State.Difficulty)
						MainMenu.Change_Menu_Difficulty_Selected(true);
				}
				if (GameMgr.State == GameState.Playing)
				{
					ObjMgr.Freeze_Ray_Prep(Hud.Targeting_Ret_Pos.X, Hud.Targeting_Ret_Pos.Y);
					ObjMgr.Sounds_Play(ObjMgr.Snd_Build_Upgrade);
				}
				if (GameMgr.State == GameState.Paused)
				{
					if (Paused_MenuOption == 6)
					{
						ObjMgr.Song_Adjust_GlobalVolume(-0.1f);
						ObjMgr.Sounds_Play(ObjMgr.Snd_Build_Upgrade);
					}
				}
			}
			if (WhichButton == ControllerState.Buttons.DPad_Right)
			{
				if (GameMgr.State == GameState.Main_Menu)
				{
					if (MainMenu.MenuState == Menu_State.Main)
						MainMenu.Change_Menu_Item_Selected(false);
					if (MainMenu.MenuState == Menu_State.Difficulty)
						MainMenu.Change_Menu_Difficulty_Selected(false);
				}
				if (GameMgr.State == GameState.Playing)
				{
					Sell_Empty_Miners = true;
					ObjMgr.Sounds_Play(ObjMgr.Snd_Build_Upgrade);
				}
				if (GameMgr.State == GameState.Paused)
				{
					if (Paused_MenuOption == 6)
					{
						ObjMgr.Song_Adjust_GlobalVolume(0.1f);
						ObjMgr.Sounds_Play(ObjMgr.Snd_Build_Upgrade);
					}
				}
			}
		}
	}
	
	/**
	 * Moves the pause highlight one row: true decreases Paused_MenuOption and false increases it,
	 * within 1 to 6. At either end the option stays put and the error sound plays.
	 */
	private void Paused_Menu_Select(boolean GoingDown)
	{
		if (GoingDown)
		{
			if (Paused_MenuOption > 1)
			{
				Paused_MenuOption--;
				ObjMgr.Sounds_Play(ObjMgr.Snd_Build_Select);
			}
			else ObjMgr.Sounds_Play(ObjMgr.Snd_Error);
		}
		else
		{
			if (Paused_MenuOption < 6)
			{
				Paused_MenuOption++;
				ObjMgr.Sounds_Play(ObjMgr.Snd_Build_Select);
			}
			else ObjMgr.Sounds_Play(ObjMgr.Snd_Error);
		}
	}

	// Handles the back key depending on the current game state
	public void onBackPressed()
	{
		// Back does nothing while controls are locked. Otherwise it closes the hamster ending,
		// sets GameStopNow on the main menu's top level, steps back from campaign or difficulty,
		// or toggles pause through the Touch flags.
		if (!LevelMgr.Lock_Controls)
		{
			if (MainMenu.Show_Hamster_Ending)
			{
				MainMenu.Show_Hamster_Ending = false;
				MainMenu.Active = true;
				ObjMgr.Level_Started = false;
				ObjMgr.Change_Song("MainMenu.mp3");
			}
			else
			{
				if (GameMgr.State == GameState.Main_Menu)
				{
					if (MainMenu.MenuState == Menu_State.Main)
					{
						GameStopNow = true;
					}
					
					if (MainMenu.MenuState == Menu_State.Campaign)
					{
						MainMenu.Hide_Campaign_Map();
						ObjMgr.Sounds_Play(ObjMgr.Snd_Campaign_Menu_Shrink);
					}
					
					if (MainMenu.MenuState == Menu_State.Difficulty)
					{
						MainMenu.MenuState = Menu_State.Campaign;
						MainMenu.Show_Difficulty = false;
					}
				}
				if (GameMgr.State == GameState.Playing)
				{
					Touch_Pause = true;
				}
				else if (GameMgr.State == GameState.Paused)
				{
						Touch_Resume = true;
				}
			}
		}
	}
	
	/**
	 * Queues a level rather than starting it, and run calls Start_Level on the next running tick.
	 * On a trial build, levels 98 and 99 only raise the requires-full-game dialog, and nothing is
	 * queued.
	 */
	private void Prepare_Start_Level(int InLevel, int Difficulty)
	{
		if (GameMgr.IsTrl && (InLevel == 98 || InLevel == 99))
		{
			MainMenu.Show_LevelRequiresFullGame = true;
		}
		else
		{
			LevelMgr.Set_Difficulty(Difficulty);
			MainMenu.MenuState = Menu_State.Campaign;
			
			Level = InLevel;
			StartLevel = true;
			GameSaveNow = true;	
		}
	}

	// ***************************************** Gameplay *****************************************
	
	public void Start_Level()
	{
		// Resets per-level state, clears StartLevel so this runs once per request, and restarts
		// the countdown at 250 for the next game over.
		GameSaveNow = true;	
		StartLevel = false;
		GameOver = false;
		CurTriggerMode = TriggerMode.Build;
		LevelTime = 0;
		GameOver_Countdown = 250;
		
		ObjMgr.Sounds_Play(ObjMgr.Snd_Menu_Select);
		
		ObjMgr.Tex_Bg_Loaded = false; // Reload background image
		
		MainMenu.Hide_Campaign_Map_Delayed();
		MainMenu.Active = false;
		
		Hud.Buildings_Active.Reset();
		// LevelMgr.Start_Level runs first; the later calls use LevelMgr.Level, Level_Width and
		// Level_Height.
		LevelMgr.Start_Level(Level);
		LevelMgr.Change_Starting_Location(ObjMgr.PlayerPos, ObjMgr.StarsPos);
		
		Resources.Update(ObjMgr);

		ObjMgr.Start_Fade();
		Hud.Reset(LevelMgr.Level, LevelMgr.Level_Width, LevelMgr.Level_Height);
		Hud.curTapMode = TapMode.Normal; // mode - reset
	}
	
	public void Pause()
	{
		// Music is paused only if the player exists and is playing; setting GameRunning to false
		// stops run's level logic.
		if (ObjMgr.Music_IsAlive)
		{
			if (ObjMgr.Music != null)
			{
				if (ObjMgr.Music.isPlaying()) ObjMgr.Music.pause();
			}
		}
		GameRunning = false;
	}
	
	public void Resume()
	{
		// Resetting all three timestamps keeps the next timeDelta small. Without it, a 10 s pause
		// would add 10000 ms in one frame to Resources_Timer and the timed updates.
		StartTime = SystemClock.uptimeMillis();
		mLastTime = StartTime;
		fpsStart = StartTime;
		
		if (ObjMgr.Textures_Loaded)
		{
			// A dead music player is replaced and its song restarted, a live but stopped one
			// resumes, and a dead important-sounds player is recreated.
			if (!ObjMgr.Music_IsAlive)
			{
				ObjMgr.Music = new MediaPlayer();
				ObjMgr.Start_Song();
			}
			else if (ObjMgr.Textures_Loaded && !ObjMgr.Music.isPlaying()) ObjMgr.Music.start();
			
			if (!ObjMgr.Sounds_Important_IsAlive) ObjMgr.Sounds_Important = new MediaPlayer();
		}
		GameRunning = true;
	}
	
	/**
	 * Pause_InGame and Resume_InGame pair Pause and Resume with the Paused or Playing state
	 * change.
	 */
	private void Pause_InGame() {Pause(); GameMgr.State = GameState.Paused;}
	private void Resume_InGame()
	{
		Resume();
		GameMgr.State = GameState.Playing;
	}
	
	/**
	 * Call before run or any input handler, since they dereference these managers; GameMgr is a
	 * public field and is not set here.
	 */
	public void setData(Object_Manager objmgr, Heads_Up_Display hud, Level_Manager lvlmgr, Main_Menu InMainMenu, Game_Resources InResources)
	{
		ObjMgr = objmgr;
		Hud = hud;
		LevelMgr = lvlmgr;
		MainMenu = InMainMenu;
		Resources = InResources; 
	}
	
	/**
	 * Shrinks the slide velocity by 15% per call, moves the camera by it, and stops once both
	 * parts are within ±2. Example: SlideX 20 drops below 2 after 15 shrinks (20 × 0.85^15 ≈
	 * 1.75).
	 */
	public void Slide()
	{
		SlideX *= 0.85;
		SlideY *= 0.85;
		
		ObjMgr.PlayerPos.X -= SlideX;
		ObjMgr.PlayerPos.Y += SlideY;
		
		ObjMgr.Cap_View();

		if (SlideX < 2 && SlideX > -2 && SlideY < 2 && SlideY > -2)
		{
			Sliding = false;
			SlideX = 0;
			SlideY = 0;
		}
	}
	
	/**
	 * Cancels any glide, starts a slide and applies its first step at once; run continues it on
	 * each level tick.
	 */
	public void Set_Slide(float Touch_SlideX, float Touch_SlideY)
	{
		Gliding = false;
		SlideX = Touch_SlideX;
		SlideY = Touch_SlideY;
		Sliding = true;	
		Slide(); // Begin with jolt
	}
	
	/**
	 * Applies one fixed camera step and clears Gliding. Set_Glide sets Gliding again after its own
	 * step, so each Set_Glide moves the camera twice: once immediately and once on the next level
	 * tick.
	 */
	public void Glide()
	{
		ObjMgr.PlayerPos.X -= GlideX;
		ObjMgr.PlayerPos.Y += GlideY;
		ObjMgr.Cap_View();
		Gliding = false;
	}
	
	public void Set_Glide(float Touch_SlideX, float Touch_SlideY)
	{
		GlideX = Touch_SlideX;
		GlideY = Touch_SlideY;
		Glide(); // Begin with jolt
		Gliding = true;	
	}
	
	/**
	 * One resource tick. Power first gains a third of each live Solar's rate, then pays for
	 * construction, miners, Metal_Makers and the dark turret's construction, in that order; only
	 * then are the totals clamped and written back. Example: Resource_Gain 30 adds 10 per tick,
	 * which is 30 per second.
	 */
	private void Update_Resources()
	{
		TmpPower = Resources.Power;
		TmpMinerals = Resources.Minerals;
		
		for (int x = 0; x < ObjMgr.Buildings.size(); x++)
		{
			xCurB = ObjMgr.Buildings.get(x);
			if (xCurB != null && xCurB.Alive)
			{
				if (xCurB.Type == Building_Type.Solar)
				{
					TmpPower += (xCurB.Resource_Gain / 3.0f);
				}
			}
		}
		
		for (int x = 0; x < ObjMgr.Buildings.size(); x++)
		{
			xCurB = ObjMgr.Buildings.get(x);
			if (xCurB != null && !xCurB.Alive)
			{
				// An unfinished building progresses only if a live, powered Solar or Energy_Node
				// lies within Energy_Link_Range; the search stops at the first such link.
				if (xCurB.Currently_Building && xCurB.Start_Building)
				{
					boolean Go = false;
					for (int y = 0; y < ObjMgr.Buildings.size(); y++)
					{
						xCurB2 = ObjMgr.Buildings.get(y);
						if (xCurB2.Type == Building_Type.Solar || xCurB2.Type == Building_Type.Energy_Node)
						{
							if (Vector2.Distance(xCurB.Pos, xCurB2.Pos) <= ObjMgr.Energy_Link_Range)
							{
								if (xCurB2.Alive && xCurB2.Powered)
								{
									Go = true;
									break;
								}
							}	
						}
					}
					if (Go)
					{
						// Build receives the power left and its return value is subtracted from
						// TmpPower; once power reaches 0, no later building gets any.
						TmpPower -= xCurB.Build(TmpPower);
						if (xCurB.Percent_Done >= 100)
						{
							xCurB.Percent_Done = 100;
							xCurB.Currently_Building = false;
							xCurB.Alive = true;
							// On completion, links and powered states are recomputed before the
							// miner pass reads Powered, and the resource totals are refreshed.
							ObjMgr.Rebuild_All_Energy_Links();
							ObjMgr.Update_Building_Powered_States();
							ObjMgr.Sounds.play(ObjMgr.Snd_Building_Complete, 1.0f, 1.0f, 0, 0, 1.0f);
							Resources.Update(ObjMgr);
						}
						if (TmpPower <= 0) break;
					}
				}
			}
		}
		
		if (TmpPower > 0)
		{
			for (int x = 0; x < ObjMgr.Buildings.size(); x++)
			{
				xCurB = ObjMgr.Buildings.get(x);
				if (xCurB != null)
				{
					if (xCurB.Alive)
					{
						if (xCurB.Type == Building_Type.Miner)
						{
							if (xCurB.Powered && !xCurB.MinerNoResources)
							{
								// Each miner needs a third of its Resource_Cost in remaining
								// power; a miner that falls short is skipped, but later miners
								// with lower costs can still run.
								if ((TmpPower >= (xCurB.Resource_Cost / 3.0f)))
								{
									// On levels 3 and 13, a miner on a gas mineral credits
									// LevelMgr.ExtraResource instead of minerals, and a miner
									// whose mineral id is not found is skipped.
									if (LevelMgr.Level == 3 || LevelMgr.Level == 13)
									{
										xCurM = ObjMgr.Get_Mineral_By_Id(xCurB.Target_ID);
										if (xCurM == null) continue;
										if (xCurM.Size == Mineral_Size.Gas || xCurM.Size == Mineral_Size.Gas_Small)
										{
											LevelMgr.ExtraResource += (xCurB.Resource_Gain / 3.0f);
											TmpPower -= xCurB.Resource_Cost / 3.0f;
											continue;
										}
									}							
									
									// Minerals are added while the running total is below the cap,
									// so the last addition can go over it; the clamp at the end
									// brings it back.
									if (TmpMinerals < Resources.Minerals_Max)
									{
										TmpMinerals += (xCurB.Resource_Gain / 3.0f);
										TmpPower -= xCurB.Resource_Cost / 3.0f;
									}
									
									// On level 10, a mined Medium_Purple mineral is replaced by a
									// fighter at its position, even when the cap stopped any
									// minerals from being gained.
									if (LevelMgr.Level == 10)
									{
										xCurM = ObjMgr.Get_Mineral_By_Id(xCurB.Target_ID);
										if (xCurM != null)
										{
											if (xCurM.Size == Mineral_Size.Medium_Purple)
											{
												ObjMgr.Create_Fighter_Mineral(xCurM.Pos, xCurM.Size);
												ObjMgr.Destroy_Mineral(xCurM.ID);
											}
										}
									}
								}
								// else out of power
							}
						}
					}
				}
			}
		}
		
		if (TmpPower > 0 && TmpMinerals < Resources.Minerals_Max)
		{
			for (int x = 0; x < ObjMgr.Buildings.size(); x++)
			{
				xCurB = ObjMgr.Buildings.get(x);
				if (xCurB != null && xCurB.Type == Building_Type.Metal_Maker && xCurB.Alive && xCurB.Powered)
				{
					if ((TmpPower >= (xCurB.Resource_Cost / 3.0f)))
					{
						if (TmpMinerals < Resources.Minerals_Max)
						{
							TmpMinerals += (xCurB.Resource_Gain / 3.0f);
							TmpPower -= xCurB.Resource_Cost / 3.0f;
						}
					}
				}
			}
		}

		// The dark turret builds from whatever power remains after every other consumer.
		if (ObjMgr.DarkTurret != null && ObjMgr.DarkTurret.Percent_Done < 100) TmpPower -= ObjMgr.DarkTurret.Build(TmpPower);

		// Values above the cap are clamped; otherwise the int cast drops the fraction, so 120.67
		// becomes 120.
		if (TmpMinerals > Resources.Minerals_Max)
		{
			Resources.Minerals = Resources.Minerals_Max;
		}
		else Resources.Minerals = (int)TmpMinerals;
		
		if (TmpPower > Resources.Power_Max)
		{
			Resources.Power = Resources.Power_Max;
		}
		else Resources.Power = (int)TmpPower;
		
		// Subtracting one ticker instead of zeroing keeps the overshoot: a timer of 350 leaves
		// about 16.7 toward the next tick.
		Resources_Timer -= Resources_Ticker;
		Hud.Update_Resources = true;
	}
	
	// ********************************************************************************************
	
	private void Debug()
	{
		// Clears the flag so this runs only once each time Debug is set.
		Debug = false;
	}
}
