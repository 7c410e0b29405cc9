/*
 * Holds every object of a level (ships, buildings, minerals, missiles, bombs, mines, energy links,
 * build lines, explosions and cats) with their sprites and sounds, and runs both the per-frame
 * simulation and the OpenGL drawing. Creators append objects, most of them stamped from one shared
 * ID counter. The Update_* methods move, target and fire them, and the Destroy_* methods remove
 * them, adding explosions and any area damage. Power is derived state: after the building set
 * changes, Rebuild_All_Energy_Links and then Update_Building_Powered_States recompute links and
 * Powered flags. Draw renders one Draw_Type layer per call relative to PlayerPos, and the shared
 * xCur* working fields are overwritten by nested calls.
 */
package com.solbelia;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

class Object_Manager {
	//Main Variables
	public int ViewWidth,ViewHeight;
	
	//Player
	public Vector2 PlayerPos;
	/**
	 * Parallax offset for the starfield, kept at minus one tenth of PlayerPos by Cap_View and
	 * Update_PlayerPos. The background layer moves by a further fifth of it.
	 */
	public Vector2 StarsPos;
	/**
	 * World position of the level's planet. Clear sets it to null, and the Planet draw layer reads
	 * it once the planet sprite is loaded, so it has to be assigned before then.
	 */
	public Vector2 PlanetPos;
	/**
	 * Read only on level 8 after the planet-destroyed event, to place the destroyer sprite. Clear
	 * sets it to null.
	 */
	public Vector2 DestroyerPos;	//Used by the Volcon Destroyer on Chapter 8
	/**
	 * Recounted from zero on every Update_Cooldowns call as the living Freeze_Ray buildings that
	 * are not cooling down. A count above zero turns on Hud.Show_FreezeRay.
	 */
	public int FreezeRay_NumReady;	//Pass on to HUD
	/**
	 * Drawn and advanced by the Planet layer of Draw on every level except 6. Clear sets it to
	 * null.
	 */
	public Dark_Turret DarkTurret;
	
	//Hud
	public Heads_Up_Display Hud;		//We have a reference to the HUD here so buildings ect can have access to energy levels, minerals ect
	
	//Textures
	public boolean Textures_Loaded = false;	//General Texture Load Check
	/**
	 * Drawn only while Tex_Bg_Loaded is true, stretched to 1.1 times the view in each axis.
	 */
	public GLSprite Tex_Bg;	//Background
	/**
	 * Picks one of six background images in Start_Level. Any value outside 1 to 6 falls back to
	 * the same image as 1.
	 */
	public int BgNum = 1;
	/**
	 * Asset path for the background, set by Start_Level from BgNum.
	 */
	public String Tex_Bg_Name = "";
	public boolean Tex_Bg_Loaded = false;
	public GLSprite Tex_Black, Tex_White;	//Used for fading and shading
	public GLSprite Texture_Bg_1,Texture_Bg_2,Texture_Bg_3,Texture_Bg_4;	//Backgrounds Part II
	/**
	 * Cleared by Start_Level. While it is false the Planet layer returns before drawing anything,
	 * including the level 8 destroyer.
	 */
	public boolean Tex_Planet_Loaded;
	public GLSprite Tex_Selected_Green;
	public GLSprite Tex_Energy_Link,Tex_Energy_Link_Green;
	public GLSprite Tex_B_Solar,Tex_B_Energy_Node,Tex_B_Miner,Tex_B_MinerRed,Tex_B_Repair_Tower,Tex_B_Metal_Maker,Tex_B_Storage_Minerals,Tex_B_Storage_Power,Tex_B_Turret,Tex_B_Missile_Launcher,
	Tex_B_Turret_Laser,Tex_B_Miner_Laser,Tex_B_Energy_Node_Full,Tex_B_Repair_Tower_Laser,Tex_B_Repair_Tower_Laser_End,Tex_B_Mine_Chucker,Tex_B_Dark_Turret,Tex_B_Dark_Turret_Full,
	Tex_B_Modifier_Damage,Tex_B_Modifier_Range,Tex_B_Modifier_Cooldown,Tex_B_Freeze_Ray,Tex_B_Freeze_Ray_Laser_End;
	public int Tex_B_Dark_Turret_Trail;
	public GLSprite Tex_Build_Line_Grey,Tex_Build_Line_Green,Tex_Build_Line_Red,Tex_Build_Line_Orange,Tex_Build_Line_Teal;	//These five textures are used for the combonations of building to building range lines and building modifiers
	public GLSprite Tex_Tutorial_Intro,Tex_Tutorial_Screen_Adjustment,Tex_Tutorial_Tutorial,Tex_Tutorial_Miners,Tex_Tutorial_Upgrading,Tex_Tutorial_Upgrading_Complete,
	Tex_Tutorial_Constructing,Tex_Tutorial_Turret,Tex_Tutorial_Turret_Complete,Tex_Tutorial_End,Tex_Paused_Tutorial;
	public GLSprite Tex_GameOver_Win,Tex_GameOver_Lose;
	public GLSprite Tex_Paused_Menu_Selection,Tex_Paused_Adjustment;
	public GLSprite Tex_SpaceMine;
	public GLSprite Tex_Cruiser_Sm;	//Volcon Small Cruiser
	public GLSprite Tex_Cruiser_Lg;  //Volcon Large Cruiser
	public GLSprite Tex_Destroyer;
	public GLSprite Tex_Carrier;		//Volcon Carrier
	public GLSprite Tex_Fighter,Tex_Fighter_Laser;
	public GLSprite Tex_Raider,Tex_Raider_Laser,Tex_Kamikaze_1,Tex_Kamikaze_2;
	public GLSprite Tex_Mineral_Rock_Blue,Tex_Mineral_Blue_Lg,Tex_Mineral_Blue_Med,Tex_Mineral_Blue_Sm,Tex_Mineral_Purple_Sm,Tex_Mineral_Purple_Med,Tex_Mineral_Gas,Tex_Mineral_Gas_Sm;
	public GLSprite Tex_Health_Bar;
	public GLSprite Tex_Bomber;
	public GLSprite Tex_Missile;
	public GLSprite Tex_Planet;
	public GLSprite Tex_Test;
	/**
	 * Raw texture handle handed to each Missile_Trail that the launchers create.
	 */
	public int Tex_Missile_Trail;
	public GLSprite Tex_Cat_1,Tex_Cat_2,Tex_Cat_3;
	
	//Animations
	public SpriteAnimation Animation_Bomber_Charge,Animation_Bomber_Bomb,Animation_BomberBomb_Explode,
	Animation_Explosion,Animation_Missile_Explosion,Animation_Missile,Animation_BlackHole;
	
	//Sound & Music
	public MediaPlayer Music;	//So we can loop the music
	/**
	 * One MediaPlayer reused for every important sound. Each Sound_Imp_Play resets it, so a new
	 * sound cuts off the one already playing.
	 */
	public MediaPlayer Sounds_Important;	//We're only going to have one channel for sounds
	/**
	 * Set true only after a successful start. Release_MediaPlayers releases a player only when its
	 * flag is true, and then clears the flag.
	 */
	public boolean Music_IsAlive,Sounds_Important_IsAlive;
	/**
	 * True from Change_Song until Fade_Music has brought the new song back up to
	 * Global_Music_Volume.
	 */
	public boolean Music_Fading;
	/**
	 * False while the old song fades down, true while the new one fades up.
	 */
	private boolean Music_Fading_Direction;
	/**
	 * The listener's target music volume, kept between 0 and 1 in steps of 0.1 by
	 * Song_Adjust_GlobalVolume.
	 */
	public float Global_Music_Volume;
	/**
	 * Volume actually applied during a fade, moved by 0.01 per Fade_Music call.
	 */
	private float Music_Volume = 0.5f;
	/**
	 * File name under Sound/Music/ that Start_Song loads.
	 */
	public String Music_Filename = "MainMenu.mp3";	//This holds the filename for our background music
	public SoundPool Sounds;
	/**
	 * SoundPool sample IDs. Sounds_Play gives several of them their own volume and plays the rest
	 * at 0.2.
	 */
	public int Snd_Planet_Teleport,Snd_Building_Place,Snd_Explosion_2,Snd_Build_Select,Snd_Build_Grow,Snd_Build_Shrink,Snd_Build_Upgrade,Snd_Laser1,Snd_Bomb_Explode,Snd_Bomber_Charge,
	Snd_Menu_Beep,Snd_Missile_LRM_Launch,Snd_Missile_SRM_Launch,Snd_Laser4,Snd_Raider_Teleport,Snd_Error,Snd_Building_Complete,Snd_Campaign_Menu_Change,Snd_Campaign_Menu_Grow,Snd_Campaign_Menu_Shrink,
	Snd_Menu_Select,Snd_Tick;
	
	//GeneralLevel & State Vars
	public boolean Draw_Selection_Box = false;
	/**
	 * Currently_Building is true between Prep_Finalize_Building and Prep_Finish_Building.
	 * Prep_Ready marks a stored placement that is waiting to be finalized.
	 */
	public boolean Currently_Building=false,Prep_Ready,Prep_Finish_Building_Flag;
	/**
	 * Number of selected buildings, recounted by the selection methods and reduced by
	 * Sell_Building.
	 */
	public int Selections;
	public Main_Menu MainMenu;
	public Level_Manager LevelMgr;
	public Game_Manager GameMgr;
	/**
	 * Building type and world position captured by Prep_Create_Building for
	 * Prep_Finalize_Building.
	 */
	private Building_Type Prep_Type;
	/**
	 * Touch point in screen coordinates. PlayerPos is added to it to get a world position.
	 */
	public float Prep_TouchX,Prep_TouchY;
	private Vector2 Prep_Pos;
	public Selection_Box SelectionBox;
	public Star_Map StarMap;
	/**
	 * Level_Fading stays true while Draw_Fade or Draw_Fade_B runs. Each of them clears it once the
	 * alpha is back to zero.
	 */
	public boolean Level_Started,Level_Fading;
	
	/**
	 * Frame counter for the planet-to-black-hole sequence, running from 1 to 170 and then back to
	 * 1.
	 */
	private int Planet_Transision = 1;	//Used when the planet dies
	/**
	 * Alpha of buildings under construction, pulsed between about 0 and 1 in steps of 0.07 by the
	 * Building layer.
	 */
	private float Draw_TransColor = 1.0f;	//Used for building alpha onscreen
	private boolean Draw_TransColor_DirUp = false;
	/**
	 * Alpha of the black fade overlay. When Draw_Fade_Dir is false the overlay darkens, and when
	 * it is true it clears.
	 */
	private float Draw_Fade_Alpha = 0.0f;	//Used for fading between screens
	private boolean Draw_Fade_Dir = false;
	/**
	 * Laser alpha, recomputed for each beam from that beam's remaining draw length.
	 */
	private float Draw_Laser_TransColor = 1.0f;
	/**
	 * Playback rate for laser sounds, drawn anew for each shot in the range 0.9 to just under 1.1.
	 */
	private float RandomPitch;
	/**
	 * Scratch vertex buffer of 32 bytes, enough for four x,y float pairs, shared by every beam and
	 * build line draw. Each draw writes all eight floats and then rewinds the buffer.
	 */
	private FloatBuffer Draw_Laser_Verts = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
	/**
	 * Spin angle in degrees for the laser end sprites. Update_Cooldowns advances it by one per
	 * call and wraps it past 360.
	 */
	private float Generic_Rot = 0.0f;
	
	/**
	 * Tutorial pages run from 1 to Total_Tutorials. Draw_Tutorial ignores any page outside that
	 * range.
	 */
	public int Total_Tutorials, Current_Tutorial;
	public boolean Tutorial_Loaded=false,Tutorial_Active;	//Loaded is if the textures are loaded, Active if we should be displaying it
	
	//Unit/Buildable Lists
	public ArrayList<Ship> Ships;
	/**
	 * List order matters: the round-robin scans, the random picks and the first-match searches all
	 * walk this list by index.
	 */
	public ArrayList<Building> Buildings;
	/**
	 * Rebuilt from nothing by Rebuild_All_Energy_Links. Buildings keep link IDs that
	 * Get_Energy_Link_By_Id resolves against this list.
	 */
	public ArrayList<Energy_Link> Energy_Links;
	/**
	 * Preview lines shown while a building is being placed. They are cleared and regenerated
	 * whenever the preview moves.
	 */
	public ArrayList<Build_Line> Build_Lines;
	public ArrayList<Mineral> Minerals;
	public ArrayList<Explosion> Explosions;
	public ArrayList<Missile> Missiles;
	public ArrayList<Cruiser_Missile> CruiserMissiles;	//A buncha missiles!
	public ArrayList<SpaceMine> SpaceMines;
	public ArrayList<Bomber_Bomb> Bomber_Bombs;
	public ArrayList<Cat> Cats;
	
	//Working references used by the update loops
	private Building xCurB,xCurB2;
	/**
	 * Working references reused by the update loops and helpers. A nested call can overwrite them,
	 * so a caller cannot count on their value after making a call.
	 */
	private Ship xCurS = null,xCurShip = null;
	private Cruiser_Missile xCurCMis = null;
	private Mineral xCurM;
	private Missile xCurMis;
	private SpaceMine xCurSM;
	
	/**
	 * Holds the player's mineral stock. Building, upgrading and selling change Resources.Minerals
	 * directly.
	 */
	public Game_Resources Resources;
	
	//Misc
	private Random Generic_Rand;
	private float fAngle;
	private float fDistance,xfDistance;
	private int ID,intCount;
	public Context mContext;
	
	//Used for the math behind drawing objects relative to the players position
	float DrawX,DrawY;
	
	//-----------------------------------------------
	//				Constructor
	//-----------------------------------------------
	public Object_Manager(int InViewWidth,int InViewHeight){
		// Only allocates empty lists and helpers. Sprites, sounds, players, Hud and the manager
		// references are public fields assigned from outside before the other methods use them.
		ViewWidth = InViewWidth;
		ViewHeight = InViewHeight;
		
		PlayerPos = new Vector2();
		StarsPos = new Vector2();
		StarMap = new Star_Map();
		
		Ships = new ArrayList<Ship>();
		Buildings = new ArrayList<Building>();
		Energy_Links = new ArrayList<Energy_Link>();
		Build_Lines = new ArrayList<Build_Line>();
		Minerals = new ArrayList<Mineral>();
		Explosions = new ArrayList<Explosion>();
		Missiles = new ArrayList<Missile>();
		CruiserMissiles = new ArrayList<Cruiser_Missile>();
		SpaceMines = new ArrayList<SpaceMine>();
		Bomber_Bombs = new ArrayList<Bomber_Bomb>();
		Cats = new ArrayList<Cat>();
		
		// Seeded with the uptime so each run plays out differently.
		Generic_Rand = new Random(SystemClock.uptimeMillis());
		// Maximum distance for an energy link, and for a grey preview line.
		Energy_Link_Range = 150;
		
		Resources = new Game_Resources();
		
		// 4 bytes per float times 8 floats holds the four u,v pairs of genTexBuffVerts. Field
		// initializers run before this body, so that array is already filled. Native byte order is
		// what GL reads for client-side arrays.
		ByteBuffer TbyteBuf = ByteBuffer.allocateDirect(4 * 8);
		TbyteBuf.order(ByteOrder.nativeOrder());
		genTexBuffer = TbyteBuf.asFloatBuffer();
		genTexBuffer.put(genTexBuffVerts, 0, 8);
		genTexBuffer.position(0);
	}
	
	/**
	 * Updates only the stored size. Draw reads it on every call for culling and centring.
	 */
	public void Set_View(int InViewWidth,int InViewHeight){
		ViewWidth = InViewWidth;
		ViewHeight = InViewHeight;
	}
	
	/**
	 * Whole degrees from 0 to 359, returned as a float for sprite rotation.
	 */
	public final float Get_Random_Rotation(){
		return Generic_Rand.nextInt(360);
	}
	
	/**
	 * Reached from Draw_Fade once the screen is fully black. Links are rebuilt before the powered
	 * states because the power flood walks the links. Any leftover preview lines are then dropped.
	 */
	public void Start_Level(){
		Level_Started = true;
		GameMgr.State = GameState.Playing;
		Rebuild_All_Energy_Links();
		Update_Building_Powered_States();
		Clear_Build_Lines();
		
		//Set the level BG
		switch(BgNum){
		// BgNum 1 to 6 select distinct images, and the default repeats case 1.
		case 1:Tex_Bg_Name = "Space/bg3.jpg";break;
		case 2:Tex_Bg_Name = "Space/bg4.jpg";break;
		case 3:Tex_Bg_Name = "Space/bg5_v2.jpg";break;
		case 4:Tex_Bg_Name = "Space/bg6.jpg";break;
		case 5:Tex_Bg_Name = "Space/bg7.jpg";break;
		case 6:Tex_Bg_Name = "Space/bg8.jpg";break;
		default:
			Tex_Bg_Name = "Space/bg3.jpg";
		}
		
		Tex_Planet_Loaded = false;	//This will force the planet to load
		
		//Set our Tutorials
		if(LevelMgr.Level == 1){
			// Only level 1 shows tutorials, starting on page 1 of 10. Every other level switches
			// them off.
			Current_Tutorial = 1;
			Total_Tutorials = 10;
			Tutorial_Active = true;
		}else{
			Tutorial_Active=false;
		}
	}
	
	//-----------------------------------------------
	//					Fade
	//-----------------------------------------------
	public void Start_Fade(){
		// Restarts the darkening from fully transparent. Draw_Fade or Draw_Fade_B must then be
		// called every frame to move it forward.
		Level_Fading = true;
		Draw_Fade_Alpha = 0.0f;
		Draw_Fade_Dir = false;
	}
	
	/**
	 * Only marks the fade. Fade_Music, called every frame while Music_Fading is true, does the
	 * work and loads Music_Filename once the volume reaches zero.
	 */
	public void Change_Song(String Song){
		//We have a new song, fade out the existing music
		Music_Fading = true;
		Music_Fading_Direction = false;
		Music_Filename = Song;
	}
	
	/**
	 * One step of 0.01 per call. From 0.5 it takes about 50 calls to reach silence, then
	 * Start_Song runs, then about 50 more calls bring the volume back to 0.5.
	 */
	public void Fade_Music(){
		//If direction is true then increase volume else decrease
		if(!Music_Fading_Direction){
			//Decrease volume
			if(Music_Volume > 0){Music_Volume -= 0.01f;}
			// The clamp absorbs float drift, because repeated 0.01 steps may not land exactly on
			// zero.
			if(Music_Volume <= 0.0f){
				Music_Volume = 0.0f;
				Music_Fading_Direction = true;
				Start_Song();
			}
		}else{
			//Increase volume
			if(Music_Volume < Global_Music_Volume){Music_Volume += 0.01f;}
			// With Global_Music_Volume at 0 the fade-in ends on its first step.
			if(Music_Volume >= Global_Music_Volume){
				Music_Volume = Global_Music_Volume;
				Music_Fading = false;
			}
		}
		
		// This also runs right after Start_Song. Start_Song sets the full volume, but this call
		// drops it back to Music_Volume, which is 0 at that moment, so the new song fades in from
		// silence.
		Music.setVolume(Music_Volume, Music_Volume);
	}
	
	/**
	 * Any failure is only logged, and Music_IsAlive keeps its previous value.
	 */
	public void Start_Song(){
		try{
			// reset returns the player to its idle state, which setDataSource requires.
			if(Music.isPlaying()){Music.stop();}
			Music.reset();
		
			// openFd gives the asset's offset and length inside the package, so the player reads
			// just that slice.
			AssetFileDescriptor afd = mContext.getAssets().openFd("Sound/Music/" + Music_Filename);
			Music.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
			afd.close();
			
			// The stream type is set before prepare, as MediaPlayer requires. prepare runs
			// synchronously, so the caller waits until the file is ready.
			Music.setAudioStreamType(AudioManager.STREAM_MUSIC);
			Music.setLooping(true);
			Music.setVolume(Global_Music_Volume,Global_Music_Volume);
			Music.prepare();
			Music.start();
			
			Music_IsAlive = true;
			
		}catch(IllegalArgumentException e){
			Log.d("Test","MediaPlayer Argument Error");
		}catch(IllegalStateException e){
			Log.d("Test","MediaPlayer State Error");
		}catch(IOException e){
			Log.d("Test","MediaPlayer IO Error");
		}
	}
	
	/**
	 * Example: 0.7 plus 0.1 gives about 0.8000001, which rounds to 0.8, so repeated taps stay on
	 * tenths. The result is clamped to 0..1 and applied at once, replacing any level a fade had
	 * reached.
	 */
	public void Song_Adjust_GlobalVolume(float Volume){
		Global_Music_Volume += Volume;
		Global_Music_Volume = Math.round(Global_Music_Volume * 10.0f)/10.0f;
		if(Global_Music_Volume < 0){Global_Music_Volume = 0.0f;}
		if(Global_Music_Volume > 1){Global_Music_Volume = 1.0f;}
		
		Music_Volume = Global_Music_Volume;
		Music.setVolume(Music_Volume, Music_Volume);
	}
	
	/**
	 * The volume is applied to both channels. On a failure the player has already been reset, so
	 * nothing plays.
	 */
	public void Sound_Imp_Play(String Filename,float Volume){
		try{
			Sounds_Important.reset();
			AssetFileDescriptor afd = mContext.getAssets().openFd("Sound/Important/" + Filename);
			Sounds_Important.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
			afd.close();
			
			Sounds_Important.setAudioStreamType(AudioManager.STREAM_MUSIC);
			Sounds_Important.setLooping(false);
			Sounds_Important.setVolume(Volume,Volume);
			Sounds_Important.prepare();
			Sounds_Important.start();
			
			Sounds_Important_IsAlive = true;
			
		}catch(IllegalArgumentException e){
			Log.d("Test","MediaPlayer Argument Error");
		}catch(IllegalStateException e){
			Log.d("Test","MediaPlayer State Error");
		}catch(IOException e){
			Log.d("Test","MediaPlayer IO Error");
		}
	}
	
	/**
	 * Stops and releases each player only if it was started. A released MediaPlayer cannot be used
	 * again.
	 */
	public void Release_MediaPlayers(){
		if(Music != null && Music_IsAlive){
			if(Music.isPlaying()){Music.stop();}
			Music.release();
			Music_IsAlive=false;
		}
		
		if(Sounds_Important != null && Sounds_Important_IsAlive){
			if(Sounds_Important.isPlaying()){Sounds_Important.stop();}
			Sounds_Important.release();
			Sounds_Important_IsAlive=false;
		}
	}
	
	/**
	 * Empties every object list and restarts IDs at 0, so IDs are unique only within a level.
	 * Textures, sounds, resources and Hud state are left as they are.
	 */
	public void Clear(){
		Ships.clear();
		Buildings.clear();
		Energy_Links.clear();
		Build_Lines.clear();
		Minerals.clear();
		Explosions.clear();
		Missiles.clear();
		CruiserMissiles.clear();
		SpaceMines.clear();
		Bomber_Bombs.clear();
		Cats.clear();
		DarkTurret = null;
		PlanetPos = null;
		DestroyerPos=null;
		ID=0;
	}
	
	//-------------------------------------------------
	//					Ship Creation
	//-------------------------------------------------
	public void Create_Fighter(Vector2 Pos){
		// nextInt(80)/100 adds 0.00 to 0.79, giving speeds of 1.20 to 1.99. The cast to float
		// keeps the division fractional.
		float Speed = 1.2f + (float)Generic_Rand.nextInt(80)/100;
		Ships.add(new Ship(ID,Ship_Type.Fighter,Speed,Pos,Tex_Fighter.width,Tex_Fighter.height));
		ID++;
	}
	
	public void Create_Bomber(Vector2 Pos){
		// Speeds from 1.00 to 1.19.
		float Speed = 1.0f + (float)Generic_Rand.nextInt(20)/100;
		Ships.add(new Ship(ID,Ship_Type.Bomber,Speed,Pos,Tex_Bomber.width,Tex_Bomber.height));
		ID++;
	}
	
	public void Create_Raider(Vector2 Pos){
		// Speeds from 2.00 to 2.79, the fastest of the ship creators.
		float Speed = 2.0f + (float)Generic_Rand.nextInt(80)/100;
		Ships.add(new Ship(ID,Ship_Type.Raider,Speed,Pos,Tex_Raider.width,Tex_Raider.height));
		ID++;
	}
	
	//A mineral that has been turned into an attacking ship
	public void Create_Fighter_Mineral(Vector2 Pos,Mineral_Size Size){
		//What texture are we using?
		int TexW=0,TexH=0;
		// Only the six blue and purple sizes set a size here. Any other size leaves the ship at 0
		// by 0.
		switch(Size){
		case Small_Blue: TexW = Tex_Mineral_Blue_Sm.width;TexH=Tex_Mineral_Blue_Sm.height;break;
		case Medium_Blue: TexW = Tex_Mineral_Blue_Med.width;TexH=Tex_Mineral_Blue_Med.height;break;
		case Large_Blue: TexW = Tex_Mineral_Blue_Lg.width;TexH=Tex_Mineral_Blue_Lg.height;break;
		case Rock_Blue: TexW = Tex_Mineral_Rock_Blue.width;TexH=Tex_Mineral_Rock_Blue.height;break;
		case Small_Purple: TexW = Tex_Mineral_Purple_Sm.width;TexH=Tex_Mineral_Purple_Sm.height;break;
		case Medium_Purple: TexW = Tex_Mineral_Purple_Med.width;TexH=Tex_Mineral_Purple_Med.height;break;
		}
		
		// Speeds from 1.00 to 1.79.
		float Speed = 1.0f + (float)Generic_Rand.nextInt(80)/100;
		Ships.add(new Ship(ID,Ship_Type.Mineral,Speed,Pos,TexW,TexH));
		// The new ship is the last element. Its mineral size is stored so the Fighter layer can
		// pick the matching sprite.
		xCurS = Ships.get(Ships.size()-1);
		xCurS.MineralSize = Size;
		ID++;
	}
	
	public void Create_Kamikaze(Vector2 Pos){
		float Speed = 1.2f + (float)Generic_Rand.nextInt(80)/100;
		Ships.add(new Ship(ID,Ship_Type.Kamikaze,Speed,Pos,Tex_Kamikaze_1.width,Tex_Kamikaze_1.height));
		ID++;
	}
	
	/**
	 * Cruiser_Sm moves at 1.0 and Cruiser_Lg at 0.6. Any other type adds no ship, but an ID is
	 * still consumed.
	 */
	public void Create_Cruiser(Vector2 Pos,Ship_Type Type){
		//Setup Variables
		float Speed;
		
		if(Type == Ship_Type.Cruiser_Sm){
			Speed = 1.0f;
			Ships.add(new Ship(ID,Ship_Type.Cruiser_Sm,Speed,Pos,Tex_Cruiser_Sm.width,Tex_Cruiser_Sm.height));
		}
		if(Type == Ship_Type.Cruiser_Lg){
			Speed = 0.6f;
			Ships.add(new Ship(ID,Ship_Type.Cruiser_Lg,Speed,Pos,Tex_Cruiser_Lg.width,Tex_Cruiser_Lg.height));
		}
		
		ID++;
	}
	
	/**
	 * 0.35, the slowest ship speed set here.
	 */
	public void Create_Carrier(Vector2 Pos){
		float Speed = 0.35f;
		Ships.add(new Ship(ID,Ship_Type.Carrier,Speed,Pos,Tex_Carrier.width,Tex_Carrier.height));
		ID++;
	}
	
	//--------------------------------------------------
	//					Building Creation
	//--------------------------------------------------
	public void Create_Building(Vector2 Pos,Building_Type Type){
		// Buildings created while LevelMgr.Seconds is 1 or less are placed silently.
		if(LevelMgr.Seconds > 1){
			Sounds_Play(Snd_Building_Place);
		}
		// Random starting rotation in whole degrees.
		int TmpRand = Generic_Rand.nextInt(360);
		//Add the building to the list, then we'll add build lines to it
		if(Type == Building_Type.Solar){Buildings.add(new Building(ID,Building_Type.Solar,Pos,Tex_B_Solar.width,Tex_B_Solar.height,TmpRand));}
		if(Type == Building_Type.Energy_Node){Buildings.add(new Building(ID,Building_Type.Energy_Node,Pos,Tex_B_Energy_Node.width,Tex_B_Energy_Node.height,TmpRand));}
		if(Type == Building_Type.Miner){Buildings.add(new Building(ID,Building_Type.Miner,Pos,Tex_B_Miner.width,Tex_B_Miner.height,TmpRand));}
		if(Type == Building_Type.Repair_Tower){Buildings.add(new Building(ID,Building_Type.Repair_Tower,Pos,Tex_B_Repair_Tower.width,Tex_B_Repair_Tower.height,TmpRand));}
		if(Type == Building_Type.Metal_Maker){Buildings.add(new Building(ID,Building_Type.Metal_Maker,Pos,Tex_B_Metal_Maker.width,Tex_B_Metal_Maker.height,TmpRand));}
		if(Type == Building_Type.Storage_Energy){Buildings.add(new Building(ID,Building_Type.Storage_Energy,Pos,Tex_B_Storage_Power.width,Tex_B_Storage_Power.height,TmpRand));}
		if(Type == Building_Type.Storage_Minerals){Buildings.add(new Building(ID,Building_Type.Storage_Minerals,Pos,Tex_B_Storage_Minerals.width,Tex_B_Storage_Minerals.height,TmpRand));}
		if(Type == Building_Type.Turret){Buildings.add(new Building(ID,Building_Type.Turret,Pos,Tex_B_Turret.width,Tex_B_Turret.height,TmpRand));}
		if(Type == Building_Type.Missile_Launcher_LRM){Buildings.add(new Building(ID,Building_Type.Missile_Launcher_LRM,Pos,Tex_B_Missile_Launcher.width,Tex_B_Missile_Launcher.height,TmpRand));}
		if(Type == Building_Type.Missile_Launcher_SRM){Buildings.add(new Building(ID,Building_Type.Missile_Launcher_SRM,Pos,Tex_B_Missile_Launcher.width,Tex_B_Missile_Launcher.height,TmpRand));}
		if(Type == Building_Type.Mine_Chucker){Buildings.add(new Building(ID,Building_Type.Mine_Chucker,Pos,Tex_B_Mine_Chucker.width,Tex_B_Mine_Chucker.height,TmpRand));}
		if(Type == Building_Type.Modifier_Damage){Buildings.add(new Building(ID,Building_Type.Modifier_Damage,Pos,Tex_B_Modifier_Damage.width,Tex_B_Modifier_Damage.height,TmpRand));}
		if(Type == Building_Type.Modifier_Range){Buildings.add(new Building(ID,Building_Type.Modifier_Range,Pos,Tex_B_Modifier_Range.width,Tex_B_Modifier_Range.height,TmpRand));}
		if(Type == Building_Type.Modifier_Cooldown){Buildings.add(new Building(ID,Building_Type.Modifier_Cooldown,Pos,Tex_B_Modifier_Cooldown.width,Tex_B_Modifier_Cooldown.height,TmpRand));}
		if(Type == Building_Type.Freeze_Ray){Buildings.add(new Building(ID,Building_Type.Freeze_Ray,Pos,Tex_B_Freeze_Ray.width,Tex_B_Freeze_Ray.height,TmpRand));}
		// The counter advances once per call, whatever the type.
		ID++;
		
		// The new building is the last element. Its preview lines are built against every other
		// building and, for miners and modifiers, against the objects in their reach.
		Create_Build_Lines(Buildings.get(Buildings.size()-1));	//Now we need to hang the lines from this Building
	}
	
	public Vector2 Prep_Freeze_Pos = new Vector2();
	public boolean Prep_Freeze = false;
	/**
	 * Stores the tap in world coordinates. Freeze_Ray_Fire later searches around this point.
	 */
	public void Freeze_Ray_Prep(float x,float y){
		Prep_Freeze_Pos.X = PlayerPos.X + x;
		Prep_Freeze_Pos.Y = PlayerPos.Y + y;
		Prep_Freeze = true;
	}
	
	/**
	 * Only the first ready Freeze_Ray that finds a ship fires, so one tap spends one ray.
	 */
	public void Freeze_Ray_Fire(){
		Prep_Freeze = false;
		// With no ships there is nothing to freeze.
		if(Ships.size() == 0){return;}
		for(int x=0;x<Buildings.size();x++){
			xCurB = Buildings.get(x);
			if(xCurB.Type == Building_Type.Freeze_Ray && !xCurB.Cooling_Down){
				// 100 serves both as the search radius and as a not-found marker. Only ships
				// closer than 100 to the tap are candidates, and the nearest one wins.
				float StartDistance=100;
				for(int y=0;y<Ships.size();y++){
					xCurS = Ships.get(y);
					fDistance = Vector2.Distance(Prep_Freeze_Pos, xCurS.Pos);
					if(fDistance<StartDistance){
						StartDistance = fDistance;
						CurShip = xCurS;
					}
				}
				
				// Update_Ships clears Frozen after each move. The Freeze_Ray branch of
				// Update_Weapons therefore re-freezes the target on every call while the beam is
				// drawn.
				if(StartDistance!=100){
					//We'll always fire in this case as we know the player is clicking with a precise position
					CurShip.Frozen = true;
					xCurB.Update_Target(CurShip, Vector2.Distance(xCurB.Pos, CurShip.Pos));
					xCurB.Weapon_DrawLength = xCurB.Weapon_DrawLength_Max;
					xCurB.CurCooldown = xCurB.Cooldown;
					xCurB.Cooling_Down = true;
					Sounds_Play(Snd_Menu_Beep);
					break;
				}
			}	
		}
	}
	
	/**
	 * First step of placement. The order is Prep_Create_Building, then Prep_Finalize_Building,
	 * then Prep_Update_Building on each drag, then Prep_Finish_Building.
	 */
	public void Prep_Create_Building(){
		Prep_Type = Hud.Active_Building;
		Prep_Pos = new Vector2(Prep_TouchX + PlayerPos.X,Prep_TouchY + PlayerPos.Y);
		Prep_Ready = true;
	}
	
	public void Prep_Finalize_Building(){
		Currently_Building = true;
		Create_Building(Prep_Pos,Prep_Type);	//Create the building
		//Get the building we'll be working with
		Prep_Building = Buildings.get(Buildings.size()-1);
		// The preview is a real list entry but has Alive set to false. Energy linking and
		// targeting scans that test Alive skip it, and Update_Buildings does not remove it while
		// Currently_Building is true.
		Prep_Building.Alive=false;
		Prep_Building.Currently_Building = true;
		Prep_Ready = false;	//Reset Prep boolean so we can use this again
	}
	
	public Building Prep_Building;
	
	/**
	 * Moves the preview in place and regenerates its lines. The zero-distance checks keep the
	 * preview from drawing a line to itself.
	 */
	public void Prep_Update_Building(){
		//We have to adjust the positioning of the build lines too
		Prep_Building.Pos.X = PlayerPos.X + Prep_TouchX;
		Prep_Building.Pos.Y = PlayerPos.Y + Prep_TouchY;
		Clear_Build_Lines();
		Create_Build_Lines(Prep_Building);
	}
	
	/**
	 * Placement fails when another building or a mineral lies within 25 units. In that case the
	 * preview is destroyed without an explosion and an error sound plays. Either way the preview
	 * reference and the build lines are cleared.
	 */
	public void Prep_Finish_Building(){
		if(Prep_Building != null){
			if(Building_Check_For_Proximity(Prep_Building)){
				Prep_Building.Start_Building = true;
				//Spend Some Money
				int Cost = Building.Get_Build_Cost(Prep_Building.Type);
				// The cost is charged only for an accepted placement.
				Resources.Minerals -= Cost;
			}else{
				//Destroy this buildling!
				Destroy_Building(Prep_Building.ID,false);
				Sounds_Play(Snd_Error);
			}
			Clear_Build_Lines();
			Currently_Building = false;
			Prep_Building = null;
			Prep_Finish_Building_Flag=false;
		}
	}
	
	//-------------------------------------------------
	//				Explosion Creation
	//-------------------------------------------------
	public void Create_Explosion(int ExplosionType,float Scale,Vector2 CurPos){
		// Every call plays the explosion sound at 0.1, even for a type that adds no explosion.
		Sounds.play(Snd_Explosion_2, 0.1f, 0.1f, 0, 0, 1);
		// Type 1 is the general explosion at a random angle, type 2 the missile blast at angle 0,
		// and type 3 the bomber bomb blast.
		if(ExplosionType == 1){
			Explosions.add(new Explosion(Animation_Explosion.Tex,Animation_Explosion.Size,Animation_Explosion.Total,CurPos,Get_Random_Rotation()));
		}
		if(ExplosionType == 2){
			Explosions.add(new Explosion(Animation_Missile_Explosion.Tex,Animation_Missile_Explosion.Size,Animation_Missile_Explosion.Total,CurPos,0.0f));
		}
		if(ExplosionType == 3){
			Explosions.add(new Explosion(Animation_BomberBomb_Explode.Tex,Animation_BomberBomb_Explode.Size,Animation_BomberBomb_Explode.Total,CurPos,Get_Random_Rotation()));
		}
	}
	
	//--------------------------------------------------
	//					Energy Links Creation
	//--------------------------------------------------
	public int Energy_Link_Range;	//How far we can link from one building to another
	
	/**
	 * Returns the new link's ID so both end buildings can store it. Rebuild_All_Energy_Links calls
	 * this once for every link.
	 */
	public int Create_Energy_Link_v2(Building A,Building B,float Dist){
		Energy_Link Cur = new Energy_Link(A,B,Dist,ID);
		
		// A strip 3 units wide running Dist along +Y. Draw rotates it by the link's Angle and
		// shifts it by -1.5 to centre it on the line.
		float[] vertices = {	//Line Vertices
		0, 0,
		0, Dist,
		3, 0,
		3, Dist
		};
		
		// 8 floats of 4 bytes each. The later clear only resets the byte buffer's position and
		// limit, and the float view keeps the data.
		byteBuf = ByteBuffer.allocateDirect(vertices.length * 4);
		byteBuf.order(ByteOrder.nativeOrder());
		Cur.vertexBuffer = byteBuf.asFloatBuffer();
		Cur.vertexBuffer.put(vertices);
		Cur.vertexBuffer.position(0);
		byteBuf.clear();
		
		Energy_Links.add(Cur);
		ID++;
		return (ID-1);
	}
	
	//--------------------------------------------------
	//				Weapon  / Missile Creation
	//--------------------------------------------------
	public void Create_Missile_LRM(Building CurB){
		Sounds.play(Snd_Missile_LRM_Launch, 0.3f, 0.3f, 0, 0, 1);
		
		// Damage is the base damage times the damage modifier, truncated. For example, 20 times
		// 1.2 gives 24.
		Missile NewMissile = new Missile((int)(CurB.Weapon_Damage * CurB.Modifier_Damage),CurB.Pos,CurB.Target_Pos,"LRM");
		NewMissile.Trail = new Missile_Trail(Tex_Missile_Trail,8,16,4,CurB.Pos.X,CurB.Pos.Y);
		Missiles.add(NewMissile);	//There, it's been fired
		
		//Now for a animated turret
		CurB.Rot = NewMissile.Rot;
		// Turns the launcher to face away from the missile's heading. A heading of 270 becomes
		// 450, which wraps to 90.
		CurB.Rot += 180.0f;
		if(CurB.Rot > 360.0f){CurB.Rot -= 360.0f;}
	}
	
	/**
	 * Fires four missiles per salvo.
	 */
	public void Create_Missile_SRM(Building CurB){
		Sounds.play(Snd_Missile_SRM_Launch, 0.3f, 0.3f, 0, 0, 1);
		
		Missile NewMissile = null;
		
		//Four Missiles will be fired at once
		for(int x=0;x<4;x++){
			//Give us some spread.
			Vector2 TmpV = new Vector2(CurB.Target_Pos.X+Generic_Rand.nextFloat()*100 - 50, CurB.Target_Pos.Y+Generic_Rand.nextFloat()*100 - 50);
			// Each missile aims at a random point within 50 units of the target on each axis. For
			// target X 500 and nextFloat 0.25, X becomes 500 + 25 - 50 = 475.
			NewMissile = new Missile((int)(CurB.Weapon_Damage  * CurB.Modifier_Damage),CurB.Pos,TmpV,"SRM");
			NewMissile.Trail = new Missile_Trail(Tex_Missile_Trail,8,16,4,CurB.Pos.X,CurB.Pos.Y);
			Missiles.add(NewMissile);
		}
		
		//Now for a animated turret
		CurB.Rot = NewMissile.Rot;
		// Uses the last missile's heading, so the launcher faces roughly opposite the salvo.
		CurB.Rot += 180.0f;
		if(CurB.Rot > 360.0f){CurB.Rot -= 360.0f;}
	}
		
	public void Create_Cruiser_Missile(Vector2 Start,Vector2 Target,float Rot){
		// Cruiser missiles take an ID from the shared counter so turrets can find them by ID. The
		// random value from 0 to 5 is passed to the missile.
		Cruiser_Missile NewMissile = new Cruiser_Missile(ID,Start,Target,Generic_Rand.nextInt(6),Rot,"LRM");
		CruiserMissiles.add(NewMissile);
		ID++;
	}
	
	public void Create_SpaceMine(Vector2 CurPos){
		float TmpRand = Generic_Rand.nextInt(360);
		// ID -1 marks a mine with no owner. Destroy_SpaceMine returns ammo only for mines that
		// carry their chucker's ID.
		SpaceMines.add(new SpaceMine(-1,CurPos,TmpRand,Tex_SpaceMine.width,Tex_SpaceMine.height));
	}
	
	public void Create_SpaceMine(Vector2 CurPos,int ID){
		float TmpRand = Generic_Rand.nextInt(360);
		SpaceMines.add(new SpaceMine(ID,CurPos,TmpRand,Tex_SpaceMine.width,Tex_SpaceMine.height));
	}
	
	//Create a bomb heading from the bomber to our target position
	public void Create_Bomber_Bomb(Vector2 iPos,Vector2 iTarget){
		// Copies both points, so the bomb keeps its course even if the bomber's or target's
		// vectors change later.
		Bomber_Bombs.add(new Bomber_Bomb(new Vector2(iPos.X,iPos.Y),new Vector2(iTarget.X,iTarget.Y)));
	}
	
	//--------------------------------------------------
	//					General Building / Energy Link Logic
	//--------------------------------------------------
	//Rebuilds all the energy links from scratch
	public void Rebuild_All_Energy_Links(){
		// Works in three passes. First it resets every building's links and power. Then it links
		// each living building to its nearest source in range. Finally it chains unpowered energy
		// nodes to powered ones until nothing changes. Solars start powered and nodes become
		// powered as they link; every other building gets Powered from
		// Update_Building_Powered_States.
		int x;
		//First, wipe everything
		for(x=0;x<Buildings.size();x++){
			xCurB = Buildings.get(x);
			xCurB.Energy_Links.clear();
			xCurB.Energy_Links_Maxed=false;
			if(xCurB.Type == Building_Type.Solar){
				xCurB.Powered = true;
			}else{
				xCurB.Powered = false;
			}
		}
		
		// Link IDs are never reused. Each rebuild draws fresh IDs from the shared counter.
		Energy_Links.clear();
		int y;
		float Distance;
		
		//Run through all the buildings, skipping dead buildings
		for(x=0;x<Buildings.size();x++){
			xCurB = Buildings.get(x);
			
			if(xCurB.Alive){
				//Am I a power Node?
				float CurDistance=1000;
				// 1000 is above Energy_Link_Range, so the range check decides which sources count,
				// and CurB stays null when none is near.
				Building CurB=null;
				
				if(xCurB.Type == Building_Type.Energy_Node){
					//Find the closest solar
					for(y=0;y<Buildings.size();y++){
						xCurB2 = Buildings.get(y);
						if(xCurB2.Alive && xCurB2.Type == Building_Type.Solar){
							// A distance of 0 is taken to be the building itself, so two buildings
							// on exactly the same spot never link.
							Distance = Vector2.Distance(xCurB.Pos, xCurB2.Pos);
							//Test For Self by distance
							if(Distance != 0){
								//Is in range?
								if(Distance > Energy_Link_Range){continue;}
								//Current Closest?
								if(Distance < CurDistance){
									CurB = xCurB2;
									CurDistance = Distance;
								}
							}
						}
					}
					
					// A node linked directly to a solar is powered at once.
					if(CurB!=null){
						int TmpID = Create_Energy_Link_v2(xCurB,CurB,CurDistance);
						xCurB.Add_Energy_Link(TmpID);
						CurB.Add_Energy_Link(TmpID);
						xCurB.Powered = true;
					}
					
				}else if(xCurB.Type != Building_Type.Solar){
					//Search for a close building to power
					for(y=0;y<Buildings.size();y++){
						xCurB2 = Buildings.get(y);
										
						// A consumer may link to a node that is still unpowered; the chain pass
						// below and the power flood settle that later. Sources flagged
						// Energy_Links_Maxed are skipped, so in a crowded area buildings earlier
						// in the list claim the remaining slots.
						if(xCurB2.Alive && (xCurB2.Type == Building_Type.Solar || xCurB2.Type == Building_Type.Energy_Node) && !xCurB2.Energy_Links_Maxed){
							Distance = Vector2.Distance(xCurB.Pos, xCurB2.Pos);
							//Test For Self by distance
							if(Distance != 0){
								if(Distance > Energy_Link_Range){continue;}
								if(Distance < CurDistance){
									CurB = xCurB2;
									CurDistance = Distance;
								}
							}
						}
					}
					
					if(CurB != null){
						int TmpID = Create_Energy_Link_v2(xCurB,CurB,CurDistance);
						xCurB.Add_Energy_Link(TmpID);
						CurB.Add_Energy_Link(TmpID);
					}
				}
			}
		}

		//Run through any unpowered Energy Nodes and bring power to them!
		boolean Something_Changed = true;
		// Each pass links an unpowered node to the first powered node in range in list order, not
		// the nearest, and does not check the link limit. Example: with a solar at 0 and nodes at
		// 140 and 280 on a line, the pass above links the 140 node to the solar. This loop then
		// links the 280 node to the 140 node. The loop ends after a pass that powers no new node.
		while(Something_Changed){
			Something_Changed = false;
			for(x=0;x<Buildings.size();x++){
				xCurB = Buildings.get(x);

				if(xCurB.Alive && xCurB.Powered==false && xCurB.Type == Building_Type.Energy_Node){
					//Search for a close powered node
					for(y=0;y<Buildings.size();y++){
						xCurB2 = Buildings.get(y);
							
						if(xCurB2.Type == Building_Type.Energy_Node && xCurB2.Powered && xCurB2.Alive){
							Distance = Vector2.Distance(xCurB.Pos, xCurB2.Pos);
							//Test For Self by distance
							if(Distance != 0){
								if(Distance > Energy_Link_Range){continue;}
								int TmpID = Create_Energy_Link_v2(xCurB,xCurB2,Distance);
								xCurB.Add_Energy_Link(TmpID);
								xCurB2.Add_Energy_Link(TmpID);
								xCurB.Powered = true;
								Something_Changed = true;
								break;
							}
						}
					}
				}
			}
		}
	}
	
	//---------------------------------------------------
	//				Mineral Creation
	//---------------------------------------------------
	public void Create_Mineral(Vector2 Pos,Mineral_Size SetSize){
		// Matches each size to its sprite's dimensions. Every call consumes an ID.
		if(SetSize == Mineral_Size.Small_Blue){Minerals.add(new Mineral(ID,Pos,SetSize,Generic_Rand.nextInt(360),Tex_Mineral_Blue_Sm.width,Tex_Mineral_Blue_Sm.height));}
		if(SetSize == Mineral_Size.Medium_Blue){Minerals.add(new Mineral(ID,Pos,SetSize,Generic_Rand.nextInt(360),Tex_Mineral_Blue_Med.width,Tex_Mineral_Blue_Med.height));}
		if(SetSize == Mineral_Size.Large_Blue){Minerals.add(new Mineral(ID,Pos,SetSize,Generic_Rand.nextInt(360),Tex_Mineral_Blue_Lg.width,Tex_Mineral_Blue_Lg.height));}
		if(SetSize == Mineral_Size.Rock_Blue){Minerals.add(new Mineral(ID,Pos,SetSize,Generic_Rand.nextInt(360),Tex_Mineral_Rock_Blue.width,Tex_Mineral_Rock_Blue.height));}
		if(SetSize == Mineral_Size.Small_Purple){Minerals.add(new Mineral(ID,Pos,SetSize,Generic_Rand.nextInt(360),Tex_Mineral_Purple_Sm.width,Tex_Mineral_Purple_Sm.height));}
		if(SetSize == Mineral_Size.Medium_Purple){Minerals.add(new Mineral(ID,Pos,SetSize,Generic_Rand.nextInt(360),Tex_Mineral_Purple_Med.width,Tex_Mineral_Purple_Med.height));}
		if(SetSize == Mineral_Size.Gas){Minerals.add(new Mineral(ID,Pos,SetSize,Generic_Rand.nextInt(360),Tex_Mineral_Gas.width,Tex_Mineral_Gas.height));}
		if(SetSize == Mineral_Size.Gas_Small){Minerals.add(new Mineral(ID,Pos,SetSize,Generic_Rand.nextInt(360),Tex_Mineral_Gas_Sm.width,Tex_Mineral_Gas_Sm.height));}
		ID++;
	}
	
	//----------------------------------------------------
	//				Build Lines Creation
	//----------------------------------------------------
	public void Create_Build_Lines(Building A){
		// Lines start from A, the building being placed: grey power lines first, then green
		// mineral lines for a miner, or coloured lines for a modifier.
		int x;
		float Distance;
		
		//First the energy link lines
		for(x=0;x<Buildings.size();x++){
			xCurB = Buildings.get(x);
			// A grey line appears only when one end is a Solar or Energy_Node, the other end is
			// within Energy_Link_Range and is not flagged Energy_Links_Maxed. Placing a Solar
			// therefore shows lines to every unmaxed building within 150.
			if(A.Type == Building_Type.Solar || A.Type == Building_Type.Energy_Node 
					|| xCurB.Type == Building_Type.Solar || xCurB.Type == Building_Type.Energy_Node){
				//Should I be given a line to this building?
				if(xCurB.Energy_Links_Maxed){continue;}
				Distance = Vector2.Distance(A.Pos, xCurB.Pos);
				//Just to make sure we're not trying to give a building a line to itself
				if(Distance != 0){
					//Is this building i'm looking at too far away?
					if(Distance > Energy_Link_Range){continue;}
					Create_Build_Line(A.Pos,xCurB.Pos,Distance,"Grey");
				}
			}
		}
		
		//Now we need any Minerals for range 'lines'
		if(A.Type == Building_Type.Miner){
	
			for(x=0;x<Minerals.size();x++){
				xCurM = Minerals.get(x);
				Distance = Vector2.Distance(A.Pos, xCurM.Pos);
				//Is this mineral i'm looking at too far away?
				if(Distance == 0){continue;}
				// The reach is the miner's range times its range modifier, the same test the miner
				// uses when it picks a mineral to mine.
				if(Distance > A.Weapon_Range * A.Modifier_Range){continue;}
				Create_Build_Line(A.Pos,xCurM.Pos,Distance,"Green");
			}
		}
		
		//Next, if we have the building 'Target Modifiers' we need to put lines out to any buildings in range
		if(A.Type == Building_Type.Modifier_Damage || A.Type == Building_Type.Modifier_Range || A.Type == Building_Type.Modifier_Cooldown){

		
			for(x=0;x<Buildings.size();x++){
					xCurB = Buildings.get(x);
					// Every building within the modifier's reach gets a line: grey for power
					// buildings, otherwise red, orange or teal according to the modifier type.
					Distance = Vector2.Distance(A.Pos, xCurB.Pos);
					//Is this building i'm looking at too far away?
					if(Distance == 0){continue;}
					if(Distance > A.Weapon_Range * A.Modifier_Range){continue;}
					if((xCurB.Type == Building_Type.Solar || xCurB.Type == Building_Type.Energy_Node)){
						Create_Build_Line(A.Pos,xCurB.Pos,Distance,"Grey");
					}else{
						//Create a different line depending on the type!
							if(A.Type == Building_Type.Modifier_Damage){Create_Build_Line(A.Pos,xCurB.Pos,Distance,"Red");}
						else if(A.Type == Building_Type.Modifier_Range){Create_Build_Line(A.Pos,xCurB.Pos,Distance,"Orange");}
						else if(A.Type == Building_Type.Modifier_Cooldown){Create_Build_Line(A.Pos,xCurB.Pos,Distance,"Teal");}
					}
			}
			return;
		}
	}
	
	public void Create_Build_Line(Vector2 A,Vector2 B,float Dist,String Color){
		Build_Lines.add(new Build_Line(A,B,Dist,Color));
	}
	
	//Clears all build lines
	public void Clear_Build_Lines(){
		// Also called from Start_Level, so no preview lines carry over into play.
		Build_Lines.clear();
	}
	
	//--------------------------------------------------
	//					Finders
	//--------------------------------------------------
	public Ship Get_Ship_By_Id(int id){
		// Linear scan by ID. Returns null when the ID is absent, which includes IDs that belong to
		// other lists.
		Ship ship = null;
		try{
			// The size is read only once. If the list shrinks during the scan, get throws, and the
			// catch makes the method return null. The four finders below work the same way.
			intCount = Ships.size();
			//Cycle through all the ships and see if we can find id
			for(int x=0;x<intCount;x++){
				if(Ships.get(x).ID == id){
					return Ships.get(x);
				}
			}
			return (null);
		} catch(IndexOutOfBoundsException ex) {/* ignore */}
		return ship;
	}
	
	public Cruiser_Missile Get_Cruiser_Missile_By_Id(int id){
		Cruiser_Missile missile = null;
		try{
			intCount = CruiserMissiles.size();
			//Cycle through all the cruiser missiles and see if we can find id
			for(int x=0;x<intCount;x++){
				if(CruiserMissiles.get(x).ID == id){
					return CruiserMissiles.get(x);
				}
			}
			return (null);
		} catch(IndexOutOfBoundsException ex) {/* ignore */}
		return missile;
	}
	
	public Mineral Get_Mineral_By_Id(int id){
		Mineral mineral = null;
		try{
			intCount = Minerals.size();
			//Cycle through all the minerals and see if we can find id
			for(int x=0;x<intCount;x++){
				if(Minerals.get(x).ID == id){
					return Minerals.get(x);
				}
			}
			return (null);
		} catch(IndexOutOfBoundsException ex) {/* ignore */}
		return mineral;
	}
	
	public Building Get_Building_By_Id(int id){
		Building building = null;
		try{
			intCount = Buildings.size();
			//Cycle through all the buildings and see if we can find id
			for(int x=0;x<intCount;x++){
				if(Buildings.get(x).ID == id){
					return Buildings.get(x);
				}
			}
			return (null);
		} catch(IndexOutOfBoundsException ex) {/* ignore */}
		return building;
	}
	
	public Energy_Link Get_Energy_Link_By_Id(int id){
		Energy_Link link = null;
		try{
			intCount = Energy_Links.size();
			//Cycle through all the energy links and see if we can find id
			for(int x=0;x<intCount;x++){
				if(Energy_Links.get(x).ID == id){
					return Energy_Links.get(x);
				}
			}
			return (null);
		} catch(IndexOutOfBoundsException ex) {/* ignore */}
		return link;
	}
	
	//-----------------------------------------------------
	//				Find Random Enemies
	//-----------------------------------------------------
	public Ship Get_Random_Ship(){
		// An empty list returns null.
		int Size = Ships.size();
		//First make sure we have a size
		Ship ship = null;
		if(Size > 0){
			//Are we only targeting 1?
			if(Size == 1){return Ships.get(0).Alive ? Ships.get(0) : null;}
			// At most four random picks are tested for a living ship, and picks can repeat. If all
			// of them land on dead ships, the method returns null even when a living ship exists.
			ship = Ships.get(Generic_Rand.nextInt(Size));
			int Counter = 1;
			while(ship == null || ship.Alive == false){
				//Just in case all we hit was dead guys
				Counter++;
				ship = Ships.get(Generic_Rand.nextInt(Size));
				if(Counter == 5){return (null);}
			}
		}
		
		return ship;
	}
	
	public Building Get_Random_Building(){
		int Size = Buildings.size();
		//First make sure we have a size
		Building Tmp=null;
		// With a single building only Alive is checked, so a lone Mine_Chucker can be returned.
		// Update_Ship_Targeting filters that case out itself.
		if(Size == 0){return (null);
		}else if(Size == 1){Tmp =  Buildings.get(0);return Tmp.Alive ? Tmp : null;}
		//Get random building
		Tmp = Buildings.get(Generic_Rand.nextInt(Size));
		int Counter = 1;
		// The same four tested picks as Get_Random_Ship, with Mine_Chucker buildings rejected as
		// well.
		while(Tmp == null || Tmp.Alive == false || Tmp.Type == Building_Type.Mine_Chucker){
			//Just in case all we hit was dead guys
			Counter++;
			Tmp = Buildings.get(Generic_Rand.nextInt(Size));
			if(Counter == 5){return (null);}
		}
		return Tmp;
	}
	
	//----------------------------------------------------
	//				Proximity Checker
	//----------------------------------------------------
	public boolean Building_Check_For_Proximity(Building A){
		// A null building always passes.
		if(A == null){return true;}
		//Actually check all the buildngs
		for(int x=0;x<Buildings.size();x++){
			xCurB = Buildings.get(x);
			//Is it really building checking against itself?
			if(A.ID != xCurB.ID){
				// Dead buildings also block placement, like any other list entry within 25 units.
				// The ID test skips the candidate itself.
				if(Vector2.Distance(A.Pos, xCurB.Pos) < 25){
					return false;
				}else{continue;}
			}
		}
		
		// Minerals block the same 25-unit radius.
		for(int x=0;x<Minerals.size();x++){
			if(Vector2.Distance(A.Pos, Minerals.get(x).Pos) < 25){
				return false;
			}
		}
		
		//Wow... we're good!
		return true;
	}
	
	//----------------------------------------------------
	//				Our General Update Loops & Calculations
	//----------------------------------------------------
	public void Update_Cooldowns(float gt){
		//Update the spin used by the laser end sprites
		Generic_Rot += 1.0f;
		// One degree per update call.
		if(Generic_Rot > 360.0f){Generic_Rot -= 360.0f;}
		
		// Recounted from zero on each call.
		FreezeRay_NumReady=0;
		
		// Dead buildings neither cool down nor count as ready rays.
		for(int x=0;x<Buildings.size();x++){
			xCurB = Buildings.get(x);
			if(xCurB.Alive){
				if(xCurB.Cooling_Down){
					xCurB.Update_Cooldown(gt);
				}else{
					if(xCurB.Type == Building_Type.Freeze_Ray){
						FreezeRay_NumReady++;
					}	
				}
			}
		}
		
		if(FreezeRay_NumReady > 0){
			Hud.Show_FreezeRay=true;
		}else{
			Hud.Show_FreezeRay=false;
		}
		
		// Ship cooldowns tick whether or not the ship is alive.
		for(int x=0;x<Ships.size();x++){
			xCurS = Ships.get(x);
			if(xCurS.Weapon_Cooling_Down){
				xCurS.Update_Cooldown(gt);
			}
		}
	}
	
	/**
	 * Works in two phases. First every ship counts down its TargetCooldown and, once it expires,
	 * takes a random building if its target is gone. Then a single ship per call, in round-robin
	 * order, looks for the nearest building and may switch to it.
	 */
	public void Update_Ship_Targeting(float gt){
		//Rule, 1 ship will be checked per loop to improve performance
		Update_Ship_Targeting_ScanAmount = 1;
		
		//Pre-Step through all the ships and tick down their targeting time before locking on
		int x;
		for(x=0;x<Ships.size();x++){
			xCurS = Ships.get(x);
			if(xCurS.TargetCooldown > 0){
				xCurS.TargetCooldown -= gt;
			}else{
				//Skip if it's currently charging bombs or about to fire them
				if(xCurS.Type == Ship_Type.Bomber && (xCurS.Weapon_Charging || xCurS.Weapon_Ready)){continue;}
				// A ship keeps its target for as long as that ID still exists in Buildings.
				if(xCurS.HasTarget && Get_Building_By_Id(xCurS.Target_ID) != null){continue;}
				//Ok ship is valid for doing a target scan
				xCurB = Get_Random_Building();
				// Also catches the lone Mine_Chucker that Get_Random_Building can return.
				if(xCurB==null || xCurB.Type == Building_Type.Mine_Chucker){continue;}
				xCurS.Set_Target(xCurB.Pos,xCurB.ID);
			}
		}
		
		// ScanAmount is set to 1 on every call, so this loop body runs at most once.
		while(Update_Ship_Targeting_ScanAmount > 0 && Ships.size() != 0){
			Update_Ship_Targeting_ScanAmount--;
			Update_Ship_Targeting_CurScan++;
			// Wraps the cursor. With 3 ships, a cursor of 2 moves to 3 and wraps to 0.
			if(Update_Ship_Targeting_CurScan >= Ships.size()){Update_Ship_Targeting_CurScan=0;}
			xCurS = Ships.get(Update_Ship_Targeting_CurScan);
			//Skip if it's currently charging bombs or about to fire them
			if(xCurS.Type == Ship_Type.Bomber && (xCurS.Weapon_Charging || xCurS.Weapon_Ready)){continue;}
			//Test our ship against all the buildings for the closest
			int Closest_Target_ID = -1;
			// 5000 is the search cap. With no living building other than a mine chucker, the ID
			// stays -1.
			float Closest_Target = 5000;
			for(x=0;x<Buildings.size();x++){
				xCurB = Buildings.get(x);
				if(xCurB.Alive && (xCurB.Type != Building_Type.Mine_Chucker)){
					float Current_Target = Vector2.Distance(xCurS.Pos, xCurB.Pos);
					if(Current_Target < Closest_Target){
						Closest_Target_ID = xCurB.ID;
						Closest_Target = Current_Target;
					}
				}
			}
			
			if(xCurS.Type == Ship_Type.Kamikaze){
				// Within one fifth of its range a kamikaze marks itself dead. Update_Ships then
				// removes it through Destroy_Ship, which applies its blast.
				if(Closest_Target <= (xCurS.Weapon_Range / 5)){xCurS.Alive = false;}
				// The blink period shrinks as the target gets nearer. At 400 units it is 400/8 +
				// 15 = 65 frames, and at 80 units it is 25.
				xCurS.Kamikaze_Counter_Max = (int) (Closest_Target / 8) + 15;
			}else{
				//Close enough to engage with?
				if(Closest_Target_ID >= 0
						&& Closest_Target_ID != xCurS.Target_ID 
						&& Closest_Target <= xCurS.Weapon_Range){Building Tmp = Get_Building_By_Id(Closest_Target_ID);
						// Other ship types switch only to a nearest building that differs from
						// their current target and lies within Weapon_Range.
						if(Tmp != null){xCurS.Set_Target(Tmp.Pos,Tmp.ID);}
				}
			}
		}
	}
	
	/**
	 * ScanAmount is reset on each call. CurScan persists, so the round robin carries on from one
	 * call to the next.
	 */
	private int Update_Ship_Targeting_ScanAmount = 1,Update_Ship_Targeting_CurScan = 0;
	
	//Index of the building that gets a full target scan this cycle
	public int Update_Building_Targeting_FullScan = 0;
	
	/**
	 * The loop handles only weapon buildings that are alive and powered. The building at the
	 * full-scan index gets a fresh search, and the others only re-check their current target.
	 * After the loop, the building at that same index gets the repair tower pass.
	 */
	public void Update_Building_Targeting(float gt){
		//Store the index of the current building
		int CurBuilding = -1;
		// With an empty list there is nothing to scan, and the index is left alone.
		if(Buildings.size() == 0){return;}
		Update_Building_Targeting_FullScan++;
		// Advances one building per call, so with 4 buildings each one gets a full scan every
		// fourth call.
		if(Update_Building_Targeting_FullScan >=Buildings.size()){Update_Building_Targeting_FullScan=0;}
		
		//Update turret weapon targeting
		for(int x=0;x<Buildings.size();x++){
			xCurS = null;
			xCurB = Buildings.get(x);
			// CurBuilding tracks x, the loop index, and is compared with the full-scan index
			// below.
			CurBuilding++;
			//Is this a building with a weapon that needs targeting?
			if(xCurB.Alive && xCurB.Powered && (xCurB.Type == Building_Type.Turret || xCurB.Type == Building_Type.Missile_Launcher_LRM || xCurB.Type == Building_Type.Missile_Launcher_SRM)){
				//Still firing?
				if(xCurB.Weapon_DrawLength > 0){
					// While its beam is drawn, a building keeps following its ship target if that
					// ship is still within range times the range modifier, and drops it otherwise.
					if(xCurB.Target_ID != -1){xCurS = Get_Ship_By_Id(xCurB.Target_ID);}
					if(xCurS != null){
						xfDistance = Vector2.Distance(xCurB.Pos, xCurS.Pos);
						//In Range
						if(xfDistance <= xCurB.Weapon_Range * xCurB.Modifier_Range){
							xCurB.Update_Target(xCurS,xfDistance);
						}else{
							//Out of Range
							xCurB.Clear_Target();
						}
					}else{
						//No target ship, so just drop target
						xCurB.Clear_Target();
					}
				}else{
					//Not currently firing so, check to see if we have a target!
					if(xCurB.Type == Building_Type.Turret){
						//Step Through all the cruisers missiles and take the first in range
						for(int y=0;y<CruiserMissiles.size();y++){
							// Turrets take the first cruiser missile in range, in list order.
							xCurCMis = CruiserMissiles.get(y);
							xfDistance = Vector2.Distance(xCurB.Pos, xCurCMis.Pos);
							//In Range?
							if(xfDistance > xCurB.Weapon_Range * xCurB.Modifier_Range){continue;}
							xCurB.Update_Target(xCurCMis,xfDistance);
							break;
						}
					}
					
					if(CurBuilding == Update_Building_Targeting_FullScan){
						//First missile launchers, they always want a new target (even if they have one)
						if(xCurB.Type == Building_Type.Missile_Launcher_SRM){
							// SRM launchers take the nearest ship, skipping raiders that are still
							// warping in, but only if it lies inside range times the modifier.
							float CurDistance = 10000;
							xCurShip = null;
							for(int y=0;y<Ships.size();y++){
								xCurS = Ships.get(y);
								
								if(xCurS.Type == Ship_Type.Raider && !xCurS.Raider_Ready){continue;}
								
								//Test against the field and get the closest
								xfDistance = Vector2.Distance(xCurB.Pos, xCurS.Pos);
								if(xfDistance < CurDistance){
									CurDistance = xfDistance;
									xCurShip = xCurS;
								}
							}
							if(xCurShip != null){
								if(CurDistance < xCurB.Weapon_Range * xCurB.Modifier_Range){xCurB.Update_Target(xCurShip, CurDistance);}
							}
						}else if(xCurB.Type == Building_Type.Missile_Launcher_LRM){
							//Pick a random ship on the field and fire at it
							xCurS = Get_Random_Ship();
							// LRM launchers pick a random ship anywhere on the field.
							// Update_Weapons checks the range before firing, so an out-of-range
							// pick just waits.
							if(xCurS != null){
								xCurB.Update_Target(xCurS, Vector2.Distance(xCurB.Pos, xCurS.Pos));
								if(xCurS.Type == Ship_Type.Raider && !xCurS.Raider_Ready){
									//It's still warping in, drop target
									xCurB.Clear_Target();
								}
							}
						}else{
							//For normal turrets take the first ship in range
							for(int y=0;y<Ships.size();y++){
								// Plain turrets take the first ship in range in list order, not
								// the nearest one.
								xCurS = Ships.get(y);
								//Make sure we're not a raider still warping in
								if(xCurS.Type == Ship_Type.Raider && !xCurS.Raider_Ready){continue;}
								
								xfDistance = Vector2.Distance(xCurB.Pos, xCurS.Pos);
								if(xfDistance > xCurB.Weapon_Range * xCurB.Modifier_Range){continue;}
								xCurB.Update_Target(xCurS, xfDistance);
								break;	//We found a ship to fire at, so fire away!
							}
						}
					}else if(!xCurB.Cooling_Down){
						//Get the ship we're shooting at
						if(xCurB.Target_ID != -1){xCurS = Get_Ship_By_Id(xCurB.Target_ID);}
						
						// When this is not the full-scan building and it is not cooling down, the
						// building only confirms that its current target is a ship within range.
						if(xCurS == null){
							//We have no target
							xCurB.Clear_Target();
						}else{
							xfDistance = Vector2.Distance(xCurB.Pos, xCurS.Pos);
							if(xfDistance <= xCurB.Weapon_Range * xCurB.Modifier_Range){
								//In Range
								xCurB.Update_Target(xCurS,xfDistance);
							}else{
								//Out of Range
								xCurB.Clear_Target();
							}
						}
					}
				}
			}	
		}
		//Special Repair Tower, we ask it for a target and then if it doesn't have one it checks for wounded buildings to heal
		if(Update_Building_Targeting_FullScan < Buildings.size()){xCurB=Buildings.get(Update_Building_Targeting_FullScan);}
			// The index is always valid after the wrap above, so xCurB is the building at the
			// full-scan index. A repair tower drops a target that is gone, dead or fully healed,
			// and picks a new one on a later call.
			if(xCurB.Type == Building_Type.Repair_Tower && xCurB.Powered && !xCurB.Cooling_Down){
				//Does it have a target?
				if(xCurB.Target_ID != -1){
					Building TmpBuilding = Get_Building_By_Id(xCurB.Target_ID);
					if(TmpBuilding==null || !TmpBuilding.Alive){
						//Drop target
						xCurB.Clear_Target();
					}else if(TmpBuilding.Health >= TmpBuilding.Health_Max){
						//Fully repaired, drop the target
						xCurB.Clear_Target();
					}
					return;
				}else{
					//We don't have a target
					for(int y=0;y<Buildings.size();y++){
						// The first damaged building in list order within reach becomes the
						// target. The tower never targets itself.
						Building TmpBuilding = Buildings.get(y);
						//We can't repair ourself
						if(xCurB.ID != TmpBuilding.ID && TmpBuilding.Health < TmpBuilding.Health_Max){
							//We found a building to repair
							xfDistance = Vector2.Distance(xCurB.Pos, TmpBuilding.Pos);
							//Make sure it's within fire range
							if(xfDistance < xCurB.Weapon_Range * xCurB.Modifier_Range){
								xCurB.Update_Target(TmpBuilding, xfDistance);
								break;	//We've aquired a target
							}
							
						}
					}
				}
			}
	}
	
	//Update Weapons
	public void Update_Weapons(){
		//Step through all the ships and check to see if they're in range to fire and shoot if so!
		for(int x=0;x<Ships.size();x++){
			// Runs three passes per call: ships fire at buildings, then buildings fire or mine,
			// then missiles, bombs and mines move and detonate.
			xCurS = Ships.get(x);
			//Handle a ships weapon firing mechanism
				if(xCurS.Type == Ship_Type.Fighter || xCurS.Type == Ship_Type.Raider || xCurS.Type == Ship_Type.Mineral){	
					//Step 1, are we currently still firing the short range laser?
					if(xCurS.Weapon_DrawLength > 0){
						//bail for now
					}else{
						//No, then can we fire?
						if(xCurS.Weapon_Cooling_Down){
							//bail
						}else if(xCurS.HasTarget){
							//Yes, then are we close enough to fire?
							fDistance = Vector2.Distance(xCurS.Pos, xCurS.TargetPos);
							//See if we're still in range
							if(fDistance <= xCurS.Weapon_Range){
								// Firing is gated on the distance to TargetPos, the target
								// position stored when the target was set.
								Building TmpBuilding = Get_Building_By_Id(xCurS.Target_ID);
								if(TmpBuilding != null && TmpBuilding.Alive){	//The building may already be gone, just drop this shot
									TmpBuilding.Hit(xCurS.Weapon_Damage);																		
									if(!TmpBuilding.Alive){Destroy_Building(TmpBuilding.ID,true);}
									//Play Laser Sound
									RandomPitch = (Generic_Rand.nextFloat() / 5) + 0.9f;
									// A pitch between 0.9 and 1.1 makes repeated shots sound
									// slightly different.
									Sounds.play(Snd_Laser4, 0.1f, 0.1f, 0, 0, RandomPitch);
									//Done Firing, set up a cooldown
									xCurS.Weapon_Cooling_Down = true;
									// The cooldown grows by the ship's delay plus 0 to 99 of
									// jitter.
									xCurS.Weapon_Cooldown += xCurS.Weapon_Delay + Generic_Rand.nextInt(100);
									//Additionally, order the animating laser
									xCurS.Weapon_DrawLength = xCurS.Weapon_DrawLength_Max;
								}
							}
						}
					}
					// Decremented on every call after any new shot. A fresh shot starts at the
					// maximum and is already one lower when the Weapon layer draws it.
					if(xCurS.Weapon_DrawLength > 0){xCurS.Weapon_DrawLength--;}
				}
				
				//Bombers charge up and then drop their bombs
				if(xCurS.Type == Ship_Type.Bomber){
					// Bombers fire in two steps. A charge sets Weapon_Charging and starts the
					// cooldown, and once Weapon_Ready is set, the next call drops a bomb on
					// TargetPos. Update_Ship_Targeting leaves bombers alone in both states, so the
					// bomb lands where the charge was aimed.
					if(xCurS.Weapon_Ready){
						//Launch a bomb
						Create_Bomber_Bomb(xCurS.Pos,xCurS.TargetPos);
						xCurS.Weapon_Ready = false;
					}else{
						if(xCurS.Weapon_Cooling_Down){
							//bail
						}else if(xCurS.HasTarget){
							//Yes, then are we close enough to fire?
							fDistance = Vector2.Distance(xCurS.Pos, xCurS.TargetPos);
							//See if we're still in range
							if(fDistance <= xCurS.Weapon_Range){
								Building TmpBuilding = Get_Building_By_Id(xCurS.Target_ID);
								if(TmpBuilding != null && TmpBuilding.Alive){	//The building may already be gone, just drop this shot
									//Start the charge, the bomb is dropped right after the charge
									xCurS.Weapon_Cooling_Down = true;
									// The cooldown grows by the delay plus 100 to 499.
									xCurS.Weapon_Charging = true;
									//Add to the overall cooldown
									xCurS.Weapon_Cooldown += xCurS.Weapon_Delay + Generic_Rand.nextInt(400) + 100;
									//Sound Effect
									Sounds_Play(Snd_Bomber_Charge);
								}
							}
						}
					}
				}
				
				//Small Cruisers
				if(xCurS.Type == Ship_Type.Cruiser_Sm){
					if(xCurS.Weapon_Cooling_Down){
						//bail
					}else if(xCurS.HasTarget){
						//See if the target is still in range
						fDistance = Vector2.Distance(xCurS.Pos, xCurS.Target_A_Pos);
						if(fDistance <= xCurS.Weapon_Range){
							//Fire Missiles
							Sounds.play(Snd_Missile_LRM_Launch, 0.3f, 0.3f, 0, 0, 1);
							// One missile leaves from each rear side, at 145 and 225 degrees off
							// the heading. With Rot at 300 they start at 445 and 525, which wrap
							// to 85 and 165.
							float RotA = xCurS.Rot + 145.0f;
							float RotB = xCurS.Rot + 225.0f;
							if(RotA > 360.0f){RotA -= 360.0f;}
							if(RotB > 360.0f){RotB -= 360.0f;}
							Create_Cruiser_Missile(xCurS.Pos,xCurS.Target_A_Pos,RotA);
							Create_Cruiser_Missile(xCurS.Pos,xCurS.Target_A_Pos,RotB); 
							xCurS.Weapon_Cooling_Down = true;
							//Add to the overall cooldown
							xCurS.Weapon_Cooldown += xCurS.Weapon_Delay + Generic_Rand.nextInt(400) + 100;
						}
					}
				}
				
				//Large Cruisers
				//Spread the shots over the cooldown window, not firing them all at once
				if(xCurS.Type == Ship_Type.Cruiser_Lg){
					//Check to see if we're in the cooldown window
					if(xCurS.Weapon_Cooling_Down){
						//Loop through our fire modes and launch the needed missiles
						for(int y=1;y<=6;y++){
							//Does this missile need to be fired and are we ready?
							if(xCurS.Weapon_Shots_Fired < y && xCurS.Weapon_Cooldown < xCurS.Weapon_Delay - (y*200)){
								// Shot y goes out once the cooldown falls below Weapon_Delay minus
								// 200 times y. With a delay of 2000, the six shots fire below
								// 1800, 1600 and so on down to 800. Shots 1 and 2 aim at target A,
								// 3 and 4 at B, 5 and 6 at C. Odd shots leave from the 145 degree
								// side and even shots from the 225 side.
								xCurS.Weapon_Shots_Fired++;
								float CurRot;
								if(y == 1 || y == 3 || y == 5){CurRot = xCurS.Rot + 145.0f;}else{CurRot = xCurS.Rot + 225.0f;}
								if(CurRot > 360.0f){CurRot -= 360.0f;}
								//Fire?
								if(y==1 || y==2){Create_Cruiser_Missile(xCurS.Pos,xCurS.Target_A_Pos,CurRot);}
								if(y==3 || y==4){Create_Cruiser_Missile(xCurS.Pos,xCurS.Target_B_Pos,CurRot);}
								if(y==5 || y==6){Create_Cruiser_Missile(xCurS.Pos,xCurS.Target_C_Pos,CurRot);}
							}
						}
					}else{
						//We're not firing, are we ready?
						if(xCurS.HasTarget){
							//See if any of the targets are still in range
							fDistance = Vector2.Distance(xCurS.Pos, xCurS.Target_A_Pos);
							// The volley starts if any of targets A, B or C is in range, checked
							// in that order.
							if(fDistance > xCurS.Weapon_Range){fDistance = Vector2.Distance(xCurS.Pos, xCurS.Target_B_Pos);}
							if(fDistance > xCurS.Weapon_Range){fDistance = Vector2.Distance(xCurS.Pos, xCurS.Target_C_Pos);}
							//See if we're still in range
							if(fDistance <= xCurS.Weapon_Range){
								//Start Firing
								Sounds.play(Snd_Missile_SRM_Launch, 0.3f, 0.3f, 0, 0, 1);
								// Starting from a cooldown of 0, the delay plus at least 100 puts
								// the cooldown above Weapon_Delay, so no shot of the volley fires
								// on this call.
								xCurS.Weapon_Cooling_Down = true;
								//Add to the overall cooldown
								xCurS.Weapon_Cooldown += xCurS.Weapon_Delay + Generic_Rand.nextInt(400) + 100;
							}
						}
					}
				}
				
				//Carriers, once fired the launch pattern is drawn then they can fire their next batch
				if(xCurS.Type == Ship_Type.Carrier){
					//The draw length
					if(xCurS.Weapon_DrawLength != 0){
						//Launch the fighters once the launch coords say so
						if(xCurS.Carrier_Update_Launch_Coords()){
							// Fighters created here are appended to Ships. The loop re-reads the
							// size on each pass, so they get their weapon update later in this
							// same call.
							Create_Fighter(xCurS.Launch_Pos_A);
							Create_Fighter(xCurS.Launch_Pos_B);
							Create_Fighter(xCurS.Launch_Pos_C);
							Create_Fighter(xCurS.Launch_Pos_D);
						}
					}
					
					//Are we off cooldown?
					if(!xCurS.Weapon_Cooling_Down){
						//We don't care about range as this ship can always fire
						xCurS.Carrier_Launch_Fighters();
					}
				}
			}		
		
		for(int x=0;x<Buildings.size();x++){
			xCurB = Buildings.get(x);
			Ship TmpShip;
			//Is this a building with a weapon that is firing?
			if(xCurB.Type == Building_Type.Turret){
				if(xCurB.Weapon_DrawLength > 0){
				//Bail, drawing the laser
				}else{
					//We're not drawing the laser
					//Get out if we're not powered or still cooling down
					if(!xCurB.Alive || !xCurB.Powered || xCurB.Cooling_Down){
						//Just bail
					}else{
						// The range is measured to Target_Pos, the point stored when the target
						// was set.
						fDistance = Vector2.Distance(xCurB.Pos, xCurB.Target_Pos);
						//If we're still in range, fire!
						if(fDistance <= xCurB.Weapon_Range * xCurB.Modifier_Range){
							TmpShip = Get_Ship_By_Id(xCurB.Target_ID);
							// A target ID that is not found among ships is looked up among cruiser
							// missiles. Both kinds draw IDs from one counter, so the two cannot
							// collide within a level.
							if(TmpShip == null){
								//May be a cruiser missile we're firing at
								if(CruiserMissiles.size() == 0){continue;}
								xCurCMis = Get_Cruiser_Missile_By_Id(xCurB.Target_ID);
								if(xCurCMis == null){continue;
								}else{
									xCurCMis.Hit((int)(xCurB.Weapon_Damage * xCurB.Modifier_Damage));
								}
							}else{
								// A false result from Hit sends the ship to Destroy_Ship for
								// removal and an explosion.
								if(!TmpShip.Hit((int)(xCurB.Weapon_Damage * xCurB.Modifier_Damage))){
									//To have the ship destroyed and explosion created
									Destroy_Ship(TmpShip);
								}
							}
							//Play Laser Sound
							RandomPitch = (Generic_Rand.nextFloat() / 5) + 0.9f;
							Sounds.play(Snd_Laser4, 0.1f, 0.1f, 0, 0, RandomPitch);
							//Done Firing, set up a cooldown
							xCurB.Cooling_Down = true;
							// Example: a cooldown of 1000 with a modifier of 0.8 adds 800 plus 0
							// to 199.
							xCurB.CurCooldown += (xCurB.Cooldown * xCurB.Modifier_Cooldown) + Generic_Rand.nextInt(200);
							//Additionally, order the animating laser
							xCurB.Weapon_DrawLength = xCurB.Weapon_DrawLength_Max;
						}
					}
				}
				//Count down the draw of the laser
				if(xCurB.Weapon_DrawLength > 0){xCurB.Weapon_DrawLength--;}
			}else if(xCurB.Type == Building_Type.Missile_Launcher_LRM || xCurB.Type == Building_Type.Missile_Launcher_SRM){
				if(!xCurB.Alive || !xCurB.Powered || xCurB.Cooling_Down){
					//bail out, we're not powered or still cooling down
				}else{
					//We're allowed to fire
					fDistance = Vector2.Distance(xCurB.Pos, xCurB.Target_Pos);
					//If we're still in range, fire!
					if(fDistance <= xCurB.Weapon_Range * xCurB.Modifier_Range){
						// Missile launchers fire only at ships. When the ship is missing the
						// cooldown is not started, so the launcher tries again on the next call.
						TmpShip = Get_Ship_By_Id(xCurB.Target_ID);
						if(TmpShip == null){
							//Bail
							continue;
						}else{						
							if(xCurB.Type == Building_Type.Missile_Launcher_LRM){
								//Play Laser Sound
								RandomPitch = (Generic_Rand.nextFloat() / 5) + 0.9f;
								Sounds.play(Snd_Laser4, 0.1f, 0.1f, 0, 0, RandomPitch);
								//Launch!
								Create_Missile_LRM(xCurB);
							}
							
							if(xCurB.Type == Building_Type.Missile_Launcher_SRM){
								//Play Laser Sound
								RandomPitch = (Generic_Rand.nextFloat() / 5) + 0.9f;
								Sounds.play(Snd_Laser4, 0.1f, 0.1f, 0, 0, RandomPitch);
								//Launch!
								Create_Missile_SRM(xCurB);
							}
							
							//Done Firing, set up a cooldown
							xCurB.Cooling_Down = true;
							// Uses the same scaled cooldown as turrets, with 0 to 499 of jitter.
							xCurB.CurCooldown += xCurB.Cooldown * xCurB.Modifier_Cooldown + Generic_Rand.nextInt(500);
						}
					}
				}
			}else if(xCurB.Type == Building_Type.Miner){
				//This is our Miner Code, regulated by the buildings cooldown
				if(xCurB.Weapon_DrawLength > 0){
					// The beam counts down first, whether or not the miner is powered.
					xCurB.Weapon_DrawLength--;
				}
				//Get out if we're not powered
				if(!xCurB.Alive || !xCurB.Powered){
					//Just bail
				}else{
					if(xCurB.Weapon_DrawLength > 0){
						//Bail, drawing the laser
					}else{
						//Test if we're still cooling down
						if(xCurB.Cooling_Down){
							//Bail, cooling us down.
						}else{
							//Do we still have a mineral to mine?
							Mineral TmpMineral = Get_Mineral_By_Id(xCurB.Target_ID);
							// A miner keeps its mineral until that mineral is gone or empty. It
							// then takes the first non-empty mineral in range, in list order.
							if(TmpMineral == null || TmpMineral.Amount <= 0){
								//Go through the minerals and find one that's close enough
								for(int y=0;y<Minerals.size();y++){
									xCurM = Minerals.get(y);
									//test to see if we have any minerals left
									if(xCurM.Amount > 0){
										fDistance = Vector2.Distance(xCurB.Pos, xCurM.Pos);
										//See if we're in range
										if(fDistance > xCurB.Weapon_Range * xCurB.Modifier_Range){continue;}
										//We have a target!
										xCurB.Update_Target(xCurM, fDistance);
										TmpMineral = xCurM;
										break;
									}
								}
							}
							
							//Just in-case we did a new scan and we failed again
							if(TmpMineral == null){
								//Found none! => bail
								xCurB.MinerNoResources = true;
							}else{
								//We found mineral, tag the building
								xCurB.MinerNoResources = false;
								//Fire the laser if we need resources, gas is always mined
								if(!(Resources.Minerals >= Resources.Minerals_Max) || TmpMineral.Size == Mineral_Size.Gas || TmpMineral.Size == Mineral_Size.Gas_Small){
									// Mining runs only while minerals are below their cap, except
									// gas, which is always mined. At the cap a miner neither mines
									// nor cools down. The cast applies to Resource_Gain before the
									// doubling, so a gain of 4.5 mines 4 * 2 = 8. When the node
									// runs out it is destroyed, and a gas node explodes onto
									// nearby buildings.
									if(!TmpMineral.Mine((int)xCurB.Resource_Gain * 2)){
										//No more minerals at that node
										Destroy_Mineral(TmpMineral.ID);
									}
									//Done mining, set up a cooldown
									xCurB.Cooling_Down = true;
									xCurB.CurCooldown += xCurB.Cooldown + Generic_Rand.nextInt(200);	//Not affected by modifiers
									//Additionally, order the animating laser
									xCurB.Weapon_DrawLength = xCurB.Weapon_DrawLength_Max;
								}
							}
						}
					}
				}
			}else if(xCurB.Type == Building_Type.Repair_Tower){	//Fires its laser every cycle it's ready and has a target
				if(xCurB.Weapon_DrawLength > 0){
					xCurB.Weapon_DrawLength--;
				}
					
				//Is it on?
				if(!xCurB.Powered){
					//Just bail
				}else if(xCurB.Cooling_Down){
					//It's on cooldown
				}else if(xCurB.Target_ID == -1){
					//Bail, no target
				}else{
					//We're not on cooldown but do we still have a target??
					Building TmpBuilding = Get_Building_By_Id(xCurB.Target_ID);
					if(TmpBuilding == null || TmpBuilding.Alive == false){
						//Bail it has no target...
					}else{
						//We have a target!
						if(TmpBuilding.Health < TmpBuilding.Health_Max){
							// Heals by the damage value times the damage modifier on each call,
							// shows a 5-call beam, and turns the tower toward the target. When the
							// target reaches full health its health is clamped and the tower
							// starts its cooldown.
							TmpBuilding.Health += xCurB.Weapon_Damage * xCurB.Modifier_Damage;
							xCurB.Weapon_DrawLength = 5;
							xCurB.Rot = xCurB.Target_Angle - 90.0f;
							//Don't forget to test if we've reached our target
							if(TmpBuilding.Health >= TmpBuilding.Health_Max){
								TmpBuilding.Health = TmpBuilding.Health_Max;
								//We've fully healed this building, take some time off to cool down
								xCurB.Cooling_Down = true;
								xCurB.CurCooldown += xCurB.Cooldown * xCurB.Modifier_Cooldown;
							}
						}
					}
				}
			}else if(xCurB.Type == Building_Type.Freeze_Ray){
				if(xCurB.Weapon_DrawLength > 0){
					xCurB.Weapon_DrawLength --;
					TmpShip = Get_Ship_By_Id(xCurB.Target_ID);
					if(TmpShip != null){
						// Update_Ships clears Frozen after every move, so this re-freezes the
						// target on each call while the beam is drawn. Target_Angle is converted
						// from radians to degrees here.
						TmpShip.Frozen = true;
						//Sets the rotation by the target angle as it's set by our freeze ray logic
						xCurB.Rot = (xCurB.Target_Angle * 180 / 3.1415927f) - 90;
					}
				}
			}else if(xCurB.Type == Building_Type.Mine_Chucker){
				//Is it off cooldown, and does it have ammo?
				if(!xCurB.Cooling_Down && xCurB.Alive && xCurB.Weapon_Used_Ammo < xCurB.Weapon_Max_Ammo){
					//Throw out a mine
					xCurB.Weapon_Used_Ammo++;
					// There is no power check here: a living chucker throws a mine while it has
					// ammo. Each mine carries the chucker's ID, so the ammo comes back when that
					// mine explodes.
					xCurB.CurCooldown += (xCurB.Cooldown * xCurB.Modifier_Cooldown);
					xCurB.Cooling_Down = true;
					Create_SpaceMine(xCurB.Pos,xCurB.ID);
				}
			}
		}
		
		//Now we move Missiles
		for(int x=0;x<Missiles.size();x++){
			// Finished missiles apply their blast through Destroy_Missile.
			xCurMis = Missiles.get(x);
			xCurMis.Move();
			if(xCurMis.Finished){
				//Do damage, remove from list
				Destroy_Missile(xCurMis);
			}
		}
		
		//Now Cruiser Missiles
		for(int x=0;x<CruiserMissiles.size();x++){
			xCurCMis = CruiserMissiles.get(x);
			xCurCMis.Move();
			if(xCurCMis.Finished){
				//Do damage and destroy
				Destroy_Cruiser_Missile(xCurCMis);
			}
		}
		
		//Now Bombs
		for(int x=0;x<Bomber_Bombs.size();x++){
			xCurBomb = Bomber_Bombs.get(x);
			xCurBomb.Move();
			if(xCurBomb.Finished){
				//Do damage and destroy
				Destroy_Bomb(xCurBomb);
			}
		}
		
		//Update Space Mines
		for(int x=0;x<SpaceMines.size();x++){
			// Mines with no speed stay in place but still spin.
			xCurSM = SpaceMines.get(x);
			if(xCurSM.Speed > 0){
				xCurSM.Move();
			}
			//Rotate Prop
			xCurSM.Rotate();
		}
	}
	private Missile CurMissile;
	private Cruiser_Missile CurCMissile = null;
	private Bomber_Bomb xCurBomb;
	
	/**
	 * Cursor for the round-robin mine scan, kept across calls.
	 */
	private int Update_SpaceMines_Count = 0;
	/**
	 * Checks up to two mines per call against every ship. The first triggered mine explodes and
	 * ends the call. With 5 mines and the cursor at 4, the cursor wraps to 0 and then moves to 1.
	 */
	public void Update_SpaceMines(){
		if(SpaceMines.size() == 0){return;}
		//Scan up to two space mines a cycle
		for(int y=0;y<2;y++){
			//Go through the mines and see if any need to be triggered
			Update_SpaceMines_Count++;
			if(Update_SpaceMines_Count >= SpaceMines.size()){Update_SpaceMines_Count=0;}
			xCurSM = SpaceMines.get(Update_SpaceMines_Count);
			
			for(int x=0;x<Ships.size();x++){
				// The trigger radius Prox is separate from the blast Range used in
				// Destroy_SpaceMine.
				if(Vector2.Distance(xCurSM.Pos, Ships.get(x).Pos) < xCurSM.Prox){
					Destroy_SpaceMine(xCurSM);
					return;
				}
			}
		}
	}
	
	/**
	 * Moves every ship once per call unless a cease fire is on, and removes ships that are already
	 * marked dead.
	 */
	public void Update_Ships(float gt){
		for(int x=0;x<Ships.size();x++){
			xCurS = Ships.get(x);
			
			if(xCurS.Type == Ship_Type.Raider && !xCurS.Raider_Ready){
				//Make sure you stay locked in place first
				xCurS.Raider_WarpIn++;
				// Warp-in takes 90 calls, and the teleport sound starts at step 20. The Fighter
				// layer shows black hole frame Raider_WarpIn, and shows the raider itself from
				// step 41 on.
				if(xCurS.Raider_WarpIn == 20){
					//Sound Start Warping In
					Sounds.play(Snd_Raider_Teleport, 0.9f, 0.9f, 0, 0, 1);
				}
				// Weapons stay locked at a cooldown of 100 on every warp-in call.
				xCurS.Weapon_Cooling_Down = true;
				xCurS.Weapon_Cooldown = 100;
				//Done warping in?
				if(xCurS.Raider_WarpIn >= 90){
					xCurS.Weapon_Cooling_Down = false;
					xCurS.Weapon_Cooldown = 0;
					xCurS.Raider_Ready = true;
				}
			}else{
				//Do we have a cease fire state?
				if(LevelMgr.CeaseFire){
					//yup, just bail don't do anything for us!
				}else{
					// Cruisers use their own movement routine.
					if(xCurS.Type == Ship_Type.Cruiser_Sm || xCurS.Type == Ship_Type.Cruiser_Lg){
						xCurS.Cruiser_Move();
					}else{
						xCurS.Move();
					}
					// Frozen lasts only until the next move unless a Freeze_Ray sets it again.
					xCurS.Frozen = false;
					//Always remove AFTER moving
					if(!xCurS.Alive){
						// Ships marked dead elsewhere, such as a kamikaze that reached its target,
						// are removed here along with their blast.
						Destroy_Ship(xCurS);
					}
				}
			}
		}
	}
	
	/**
	 * Removes at most one dead building per call and then returns, since Destroy_Building rebuilds
	 * links and power. Buildings still being placed are kept.
	 */
	public void Update_Buildings(){
		for(int x=0;x<Buildings.size();x++){
			xCurB = Buildings.get(x);
			//Builing Ready to be destroyed?
			if(!xCurB.Alive){
				//Don't remove from arrays if the guys still building!
				if(!xCurB.Currently_Building){
						Destroy_Building(xCurB.ID,true);
						return;
				}
			}else{
				//If it's an energy node then we don't want to rotate it.
				if(xCurB.Type == Building_Type.Energy_Node){
					//Do nothing
				}else if(xCurB.Type == Building_Type.Freeze_Ray && xCurB.Cooling_Down){
					
				}else{
					//Nope? then let's rotate!
					xCurB.Rot += xCurB.RotDir;
					// Wraps the angle into 0..360 for either spin direction.
					if(xCurB.Rot > 360){xCurB.Rot -= 360;}
					if(xCurB.Rot < 0){xCurB.Rot += 360;}
				}
			}
		}
	}
	
	/**
	 * Spins each mineral by its RotSpeed and keeps the angle within 0..360.
	 */
	public void Update_Minerals(){
		for(int x=0;x<Minerals.size();x++){
			xCurM = Minerals.get(x);
			xCurM.Rot += xCurM.RotSpeed;
			if(xCurM.Rot > 360){xCurM.Rot -= 360;}
			if(xCurM.Rot < 0){xCurM.Rot += 360;}
		}
	}
	
	//--------------------------------------------------
	//					Destroy
	//--------------------------------------------------
	public void Destroy_Building(int id,boolean ShowExplosion){
		Building Tmp = Get_Building_By_Id(id);
		if(ShowExplosion){
			if(Tmp.Type == Building_Type.Solar){
				Create_Explosion(1,1.5f,Tmp.Pos);
			}else if(Tmp.Type == Building_Type.Turret){
				Create_Explosion(1,1.2f,Tmp.Pos);
			}else if(Tmp.Type == Building_Type.Energy_Node || Tmp.Type == Building_Type.Miner){
				Create_Explosion(1,0.8f,Tmp.Pos);
			}else{
				Create_Explosion(1,1.0f,Tmp.Pos);
			}
		}
		//Remove the building from the list
		Buildings.remove(Tmp);
		//Update any energy links.
		Rebuild_All_Energy_Links();
		// Removing a building can cut power to others, so links and Powered flags are recomputed
		// at once.
		Update_Building_Powered_States();
	}
	
	/**
	 * Refunds half the build cost using integer division, so a cost of 75 refunds 37. The building
	 * is removed without an explosion, and rebuilding links and power is left to the caller.
	 */
	public void Sell_Building(Building Cur){
		if(Cur.Selected){Selections--;}
		Resources.Minerals += Building.Get_Build_Cost(Cur.Type) / 2;
		Buildings.remove(Cur);
	}
	
	public void Destroy_Mineral(int id){
		// Gas nodes explode on removal and hurt nearby buildings. Other minerals just disappear.
		xCurM = Get_Mineral_By_Id(id);
		
		//Gasses explode when destroyed
		if(xCurM.Size == Mineral_Size.Gas || xCurM.Size == Mineral_Size.Gas_Small){
			// Large gas uses a range and damage of 100, small gas uses 50.
			int Range,Damage;
			if(xCurM.Size == Mineral_Size.Gas){
				Range=100;
				Damage=100;
			}else{
				Range = 50;
				Damage=50;
			}
			
			for(int x=0;x<Buildings.size();x++){
				xCurB = Buildings.get(x);
				//Get the distance from the building to the mineral
				float Distance = Vector2.Distance(xCurM.Pos, xCurB.Pos);
				if(Distance < Range){
					// Full damage inside half the range, then linear falloff to zero at the edge.
					// At 70 units from large gas, a building takes 100 - 70 = 30.
					if(Distance / Range < 0.5){
						xCurB.Hit(Damage);
					}else{
						xCurB.Hit((int) (Damage - ((Distance / Range) * Damage)));
					}
				}
			}
			//Create the Explosion
			Create_Explosion(1,1,xCurM.Pos);
		}
		
		Minerals.remove(xCurM);
	}
	
	/**
	 * Removes a ship by ID with an explosion but without a kamikaze blast.
	 */
	public void Destroy_Ship(int id){
		Ship Tmp = Get_Ship_By_Id(id);
		Create_Explosion(1,1.0f,Tmp.Pos);
		Ships.remove(Tmp);
	}
	
	/**
	 * Kamikaze blasts hurt every building except mine chuckers. Damage is full inside half the
	 * range and falls off linearly beyond it: with range 80 and damage 60, a building at 60 units
	 * takes 60 - 45 = 15.
	 */
	public void Destroy_Ship(Ship S){
		
		//Kamikazes explode, hurting every building around them
		if(S.Type == Ship_Type.Kamikaze){
			for(int x=0;x<Buildings.size();x++){
				xCurB = Buildings.get(x);
				
				if(xCurB.Type != Building_Type.Mine_Chucker){
					//Get the distance from the building to the explosion
					float Distance = Vector2.Distance(S.Pos, xCurB.Pos);
					
					if(Distance < S.Weapon_Range){
						if(Distance / S.Weapon_Range < 0.5f){
							xCurB.Hit(S.Weapon_Damage);
						}else{
							xCurB.Hit((int) (S.Weapon_Damage - ((Distance / S.Weapon_Range) * S.Weapon_Damage)));
						}
					}
				}
			}
		}
		
		Create_Explosion(1,1.0f,S.Pos);
		Ships.remove(S);
	}
	
	/**
	 * Removes a ship with no explosion and no blast.
	 */
	public void Remove_Ship(Ship S){
		Ships.remove(S);
	}
	
	/**
	 * Damages every ship within the missile's Range, using the same half-range falloff, then adds
	 * a missile explosion.
	 */
	public void Destroy_Missile(Missile M){
		//Run through all the ships
		for(int x=0;x<Ships.size();x++){
			xCurS = Ships.get(x);
			//Get the distance from the ship to the explosion
			float Distance = Vector2.Distance(M.Pos, xCurS.Pos);
			if(Distance < M.Range){
				if(Distance / M.Range < 0.5){
					xCurS.Hit(M.Damage);
				}else{
					xCurS.Hit((int) (M.Damage - ((Distance / M.Range) * M.Damage)));
				}
			}
		}
		//Create the Explosion
		Create_Explosion(2,1,M.Pos);
		Missiles.remove(M);
	}
	
	/**
	 * Cruiser missiles hit every building in range, mine chuckers included, with the same falloff.
	 */
	public void Destroy_Cruiser_Missile(Cruiser_Missile M){
		//Run through all the buildings
		for(int x=0;x<Buildings.size();x++){
			xCurB = Buildings.get(x);
			//Get the distance from the building to the explosion
			float Distance = Vector2.Distance(M.Pos, xCurB.Pos);
			if(Distance < M.Range){
				if(Distance / M.Range < 0.5){
					xCurB.Hit(M.Damage);
				}else{
					xCurB.Hit((int) (M.Damage - ((Distance / M.Range) * M.Damage)));
				}
			}
		}
		//Create the Explosion
		Create_Explosion(2,1,M.Pos);
		CruiserMissiles.remove(M);
	}
	
	/**
	 * Bombs deal flat damage, with no falloff, to every building inside Range.
	 */
	public void Destroy_Bomb(Bomber_Bomb B){
		//Run through all the buildings
		for(int x=0;x<Buildings.size();x++){
			xCurB = Buildings.get(x);
			//Get the distance from the building to the explosion
			float Distance = Vector2.Distance(B.Pos, xCurB.Pos);
			if(Distance < B.Range){
				xCurB.Hit(B.Damage);
			}
		}
		//Create the Explosion
		Create_Explosion(3,1,B.Pos);
		Bomber_Bombs.remove(B);
	}
	
	/**
	 * Deals flat damage to each ship within Range. The mine's ammo goes back to its chucker if
	 * that building still exists.
	 */
	public void Destroy_SpaceMine(SpaceMine M){
		for(int x=0;x<Ships.size();x++){
			xCurS = Ships.get(x);
			//Get the distance from the ship to the explosion
			fDistance = Vector2.Distance(M.Pos, xCurS.Pos);
			if(fDistance < M.Range){
				xCurS.Hit(M.Damage);
			}
		}
		
		//Return that ammo to the building that threw it, if it still exists
		if(M.ID != -1){
			xCurB = Get_Building_By_Id(M.ID);
			if(xCurB != null){xCurB.Weapon_Used_Ammo--;}
		}
		
		//Create the Explosion
		Create_Explosion(1,1,M.Pos);
		SpaceMines.remove(M);
	}
	
	/**
	 * Works as a flood fill. Solars start powered and everything else starts unpowered. Each
	 * powered building powers both ends of every link it holds, and passes repeat until one makes
	 * no change. Example: turret linked to node2, node2 to node1, node1 to a solar, listed in that
	 * order. Three passes each power one more building, and a fourth ends the loop. This replaces
	 * the Powered flags set by Rebuild_All_Energy_Links.
	 */
	public void Update_Building_Powered_States(){
		//Step through the buildings and mark them all as not powered but the solars
		for(int x=0;x<Buildings.size();x++){
			xCurB = Buildings.get(x);
			if(xCurB.Type != Building_Type.Solar){
				xCurB.Powered = false;
			}else{
				xCurB.Powered = true;
			}
		}
		//link by link, run through and mark each powered, this does it until no more changes occur
		boolean Something_Changed = true;
		int y=0;
		Building Tmp;
		Energy_Link TmpLink;
		//Loop until nothing changes
		while(Something_Changed){
			Something_Changed = false;
			for(int x=0;x<Buildings.size();x++){
				//Is this Building powered?
				xCurB = Buildings.get(x);
				if(!xCurB.Powered){continue;}
				//Check our links here
				for(y=0;y<xCurB.Energy_Links.size();y++){
					//Get Link
					try{						
						// A link ID missing from Energy_Links yields a null link. The resulting
						// NullPointerException is caught and that link is skipped.
						TmpLink = Get_Energy_Link_By_Id(xCurB.Energy_Links.get(y));
						Tmp = Get_Building_By_Id(TmpLink.Pos_ID);
 					}catch(IndexOutOfBoundsException ex){
						continue;
					}catch(NullPointerException ex){
						continue;
					}
					//Check our pos against this
					if(Tmp != null && Tmp.ID != xCurB.ID){
						if(!Tmp.Powered){Tmp.Powered = true;Something_Changed = true;}
					}
					//Check our target against this
					Tmp = Get_Building_By_Id(TmpLink.Target_ID);
					if(Tmp != null && Tmp.ID != xCurB.ID){
						if(!Tmp.Powered){Tmp.Powered = true;Something_Changed = true;}
					}
				}
			}
		}
	}
	
	//-----------------------------------
	//			View
	//-----------------------------------
	public void Cap_View(){
		//We need to make sure we don't go off edge of the 'Level'
		if(PlayerPos.X < 0){PlayerPos.X = 0;}
		// Keeps the view origin between 0 and the level limits.
		if(PlayerPos.Y < 0){PlayerPos.Y = 0;}
		if(PlayerPos.X > LevelMgr.Level_Limit_Width){PlayerPos.X = LevelMgr.Level_Limit_Width;}
		if(PlayerPos.Y > LevelMgr.Level_Limit_Height){PlayerPos.Y = LevelMgr.Level_Limit_Height;}
		
		//Calculate Scrolling Star Positioning
		StarsPos.X = 0.0f - (PlayerPos.X / 10);
		// Stars scroll at a tenth of the view speed, so a PlayerPos of 500 puts them at -50.
		StarsPos.Y = 0.0f - (PlayerPos.Y / 10);
	}
	
	/**
	 * Turns a touch on the minimap grid into a view position. Horizontally the grid starts at
	 * 1108, and 145 grid units span the level width. With a width of 2900 the scale is 0.05, so a
	 * touch at 1180 gives 72 / 0.05 = 1440.
	 */
	public void Minimap_Scroll(float TouchX,float TouchY){
		//Calculate the Grid Verts
		float CalcX = 145.0f/LevelMgr.Level_Limit_Width;
		//Caclulate the Y ratio, the grid runs from bottom to top
		float CalcY = 119.0f/LevelMgr.Level_Limit_Height;
		
		float TmpX = TouchX - 1108.0f;
		float MoveX;
		
		// Offsets beyond 165 jump to the full width. Negative offsets give a negative X, which
		// Cap_View clamps to 0.
		if(TmpX > 165){//Grid left pos = 1108.0f
			MoveX = 145.0f / CalcX;
		}else{
			MoveX =	TmpX / CalcX;
		}
		
		// Vertically the grid begins at 618 and runs bottom to top, so the offset is flipped
		// against 129. With a height of 2380 the scale is 0.05, so a touch at 668 gives 79 / 0.05
		// = 1580. Offsets above 129 give 0.
		float TmpY = TouchY - 618.0f;
		float MoveY;
		
		if(TmpY > 129){
			//Gotta to do the following as you're dealing with a bottom to top grid, rather than a top to bottom 
			MoveY = 0;
		}else{
			MoveY = Math.abs(TmpY - 129.0f) / CalcY;
		}
		
		// Cap_View then clamps the position and refreshes the star offset.
		PlayerPos.X = MoveX;
		PlayerPos.Y = MoveY;
		Cap_View();
	}
	
	//----------------------------------------------------------
	//					Drawing
	//----------------------------------------------------------
	private Building CurBuilding;
	/**
	 * Cursors used while drawing, separate from the update cursors. Freeze_Ray_Fire also uses
	 * CurShip.
	 */
	private Ship CurShip;
	
	private Build_Line CurLine;
	private Mineral CurMineral;
	private Explosion CurExplosion;
	private SpaceMine CurMine;
	private Cat xCurCat;
	
	private Energy_Link CurLink;
	/**
	 * Scratch buffer used by Create_Energy_Link_v2 to build each link's vertices.
	 */
	private ByteBuffer byteBuf;
	
	private FloatBuffer vertexBuffer;
	
	/**
	 * Draws one layer per call, selected by Type, placing every object at its world position minus
	 * PlayerPos. The caller decides the order of the layers. Most layers skip objects more than 50
	 * pixels outside the view.
	 */
	public void Draw(GL10 gl,Draw_Type Type){
		//Only draw what is on or near the screen
		int Draw_MinX = -50;
		int Draw_MaxX = ViewWidth + 50;
		int Draw_MinY = -50;
		int Draw_MaxY = ViewHeight + 50;
		
		//Background
		if(Type == Draw_Type.Background){
			// The background moves by a fifth of the star offset, a fiftieth of the view movement,
			// and is scaled to 1.1 times the view in each direction.
			gl.glLoadIdentity();
			if(Tex_Bg_Loaded){
				gl.glTranslatef(StarsPos.X / 5,StarsPos.Y / 5,0);
				gl.glScalef(((float)ViewWidth / Tex_Bg.width) * 1.1f,((float)ViewHeight / Tex_Bg.height) * 1.1f,1);
				Tex_Bg.draw(gl);
			}
		}
		
		if(Type == Draw_Type.Starfield){
			//Background is drawn first
			//Star field is drawn second
			gl.glLoadIdentity();
			// The star offset is truncated to whole units before translating.
			gl.glTranslatef((int)StarsPos.X,(int)StarsPos.Y,0);
			StarMap.Draw(gl);
			// Restores the shared full-quad texture coordinates for the sprites drawn after this.
			Reset_Texture_Buffer(gl);
		}
		
		if(Type == Draw_Type.Planet){
		
			// Nothing in this layer is drawn until the planet sprite is loaded.
			if(Tex_Planet_Loaded == false){return;}
			if(LevelMgr.Level == 6){
				//Level 6 draws the planet texture with an offset
				DrawX = PlanetPos.X - PlayerPos.X - 53;
				DrawY = PlanetPos.Y - PlayerPos.Y - 58;
				gl.glLoadIdentity();
				gl.glTranslatef(DrawX,DrawY,0);
				Tex_Planet.draw(gl);
			}else if(LevelMgr.Level == 2 || LevelMgr.Level == 16){
				//Chapter 2 and chapter 16 launch cats
				DrawX = PlanetPos.X - PlayerPos.X;
				// On levels 2 and 16 the dark turret is drawn until DarkTurret.fDistance drops
				// below 200, and then cats take its place.
				DrawY = PlanetPos.Y - PlayerPos.Y;
				gl.glLoadIdentity();
				gl.glTranslatef(DrawX,DrawY,0);
				Tex_Planet.draw(gl);
				
				// The launch happens only once. 25 cats spawn, a sound plays, and the music drops
				// to 40 percent of its setting by dividing by 2.5.
				if(DarkTurret.fDistance < 200 && !DarkTurret.CatsLaunched){
					//Set the flag so the cats are only launched once
					DarkTurret.CatsLaunched = true;
					
					//Play the Cat Launch Sound
					Sound_Imp_Play("Cat_Launch.mp3",0.4f);
					//Lower the music volume
					Music.setVolume(Global_Music_Volume/2.5f, Global_Music_Volume/2.5f);
					//Start Cats! - Make 25 of them
					for(int x=0;x<25;x++){
						Cats.add(new Cat(DarkTurret.bPos,DarkTurret.Target,Tex_Planet.width));
					}
				}else if(DarkTurret.CatsLaunched){
					//Draw the Cats
					for(int x=0;x<Cats.size();x++){
						// Cats are moved inside the draw loop, once per frame. Each one is drawn
						// rotated and centred on its position.
						xCurCat = Cats.get(x);
						gl.glLoadIdentity();
						gl.glTranslatef(xCurCat.Pos.X-PlayerPos.X,xCurCat.Pos.Y-PlayerPos.Y,0);
						gl.glRotatef(xCurCat.Rot, 0, 0, 1);
						
						//Center the texture on the cat position
						if(xCurCat.Type == 1){gl.glTranslatef(-(Tex_Cat_1.width / 2),-(Tex_Cat_1.height / 2),0);}
						if(xCurCat.Type == 2){gl.glTranslatef(-(Tex_Cat_2.width / 2),-(Tex_Cat_2.height / 2),0);}
						if(xCurCat.Type == 3){gl.glTranslatef(-(Tex_Cat_3.width / 2),-(Tex_Cat_3.height / 2),0);}
						//Scale
						
						gl.glScalef(xCurCat.Scale,xCurCat.Scale,1);
						
						if(xCurCat.Type == 1){Tex_Cat_1.draw(gl);}
						if(xCurCat.Type == 2){Tex_Cat_2.draw(gl);}
						if(xCurCat.Type == 3){Tex_Cat_3.draw(gl);}
						//Move
						xCurCat.Move();
						
						//Add Drag if Chapter 16
						if(LevelMgr.Level == 16){
							// On level 16 each cat slows by 0.7 percent per frame until its speed
							// drops to 0.3 or less.
							if(xCurCat.Movement_Speed > 0.3f)
								xCurCat.Movement_Speed *= 0.993f;
						}
						
						if(xCurCat.Finished){
							Cats.remove(xCurCat);
							// Steps back so the cat that moved into this index is not skipped.
							x--;
						}
					}
				}else{
					DarkTurret.Draw(gl,PlayerPos,Hud.Tex_Resources_Power_Bar);
					if(DarkTurret.Fired){DarkTurret.Move_Bullet();}
				}
				
			}else{
				// The other levels draw the planet until the planet-destroyed event is set.
				if(LevelMgr.Events[LevelMgr.ePlanet_Destroyed] == false){
					DrawX = PlanetPos.X - PlayerPos.X;
					DrawY = PlanetPos.Y - PlayerPos.Y;
					
					//Has the dark turret finished?
					if(DarkTurret.Finished){
						//Scale the planet down
						if(Planet_Transision < 90){
							gl.glLoadIdentity();
							gl.glTranslatef(DrawX,DrawY,0);
							// Shrinks the planet over frames 1 to 89. At frame 45 the scale is
							// 0.5, and the extra shift of half the sprite size times 0.5 keeps the
							// planet's centre in place.
							float Tmper = Math.abs(Planet_Transision - 90.0f) / 90.0f;
							float TmperB = Planet_Transision / 90.0f;
							//Keep the shrinking planet centered
							gl.glTranslatef((Tex_Planet.width / 2) * TmperB,(Tex_Planet.height / 2) * TmperB,0);
							gl.glScalef(Tmper,Tmper,1);
							Tex_Planet.draw(gl);
						}
						
						//Once the planet scales down some, start drawing the Black Hole
						if(Planet_Transision == 60){
							//Play portal sound
							Sounds.play(Snd_Planet_Teleport, 1, 1, 0, 0, 1);
						}
						
						// The black hole plays from frame 61, starting at animation frame 1, and
						// the 64-unit offset centres it on the planet.
						if(Planet_Transision > 60){
							gl.glLoadIdentity();
							gl.glTranslatef(DrawX + (Tex_Planet.width / 2) - 64,DrawY + (Tex_Planet.width / 2) - 64,0);
							gl.glBindTexture(GL10.GL_TEXTURE_2D, Animation_BlackHole.Tex);
							Animation_BlackHole.draw(gl,Planet_Transision - 60);
							Reset_Texture_Buffer(gl);
						}
						
						Planet_Transision++;
						// After frame 170 the counter resets and the planet-destroyed event is
						// set, which ends this branch.
						if(Planet_Transision == 171){
							Planet_Transision = 1;
							LevelMgr.Events[LevelMgr.ePlanet_Destroyed] = true;
						}
					}else{
						//Nope
						gl.glLoadIdentity();
						gl.glTranslatef(DrawX,DrawY,0);
						Tex_Planet.draw(gl);
					}
					// While the planet stands, the dark turret is drawn and its bullet moved on
					// every frame.
					DarkTurret.Draw(gl,PlayerPos,Hud.Tex_Resources_Power_Bar);
					if(DarkTurret.Fired){
						DarkTurret.Move_Bullet();
					}
				}
			}
			
			//Did we just blow up the volcon destroyer?
			if(LevelMgr.Level == 8 && LevelMgr.Events[LevelMgr.ePlanet_Destroyed]){
				// On level 8, once the event is set, the destroyer is drawn at a fixed 210
				// degrees, centred on DestroyerPos, and the dark turret keeps running.
				DrawX = DestroyerPos.X - PlayerPos.X;
				DrawY = DestroyerPos.Y - PlayerPos.Y;
				gl.glLoadIdentity();
				gl.glTranslatef(DrawX,DrawY,0);
				gl.glRotatef(210,0,0,1);
				gl.glTranslatef(-(Tex_Destroyer.width / 2),-(Tex_Destroyer.height / 2),0);
				Tex_Destroyer.draw(gl);
				DarkTurret.Draw(gl,PlayerPos,Hud.Tex_Resources_Power_Bar);
				if(DarkTurret.Fired){
					DarkTurret.Move_Bullet();
				}
			}
		}
		
		// Each on-screen missile draws its trail first, then its body rotated about its origin.
		if(Type == Draw_Type.Missile){
			//Run through the missiles
			for(int x=0;x<Missiles.size();x++){
				CurMissile = Missiles.get(x);
				//Are we even on screen?
				DrawX = CurMissile.Pos.X-PlayerPos.X;
				DrawY = CurMissile.Pos.Y-PlayerPos.Y;
				if(DrawX < Draw_MinX || DrawX > Draw_MaxX || DrawY < Draw_MinY || DrawY > Draw_MaxY){continue;}
				
				//It's on screen
				//Draw the trail first
				CurMissile.Trail.Draw(gl,PlayerPos);
				
				//set the base texture, same for all missiles
				gl.glBindTexture(GL10.GL_TEXTURE_2D, Animation_Missile.Tex);
				gl.glLoadIdentity();
				gl.glTranslatef(CurMissile.Pos.X-PlayerPos.X,CurMissile.Pos.Y-PlayerPos.Y,0);
				gl.glRotatef(CurMissile.Rot, 0, 0, 1);
				gl.glTranslatef(CurMissile.Origin.X,CurMissile.Origin.Y,0);
				Animation_Missile.draw(gl, CurMissile.CurFrame);
			}
			Reset_Texture_Buffer(gl);
		}
		
		if(Type == Draw_Type.Cruiser_Missile){
			for(int x=0;x<CruiserMissiles.size();x++){
				gl.glBindTexture(GL10.GL_TEXTURE_2D, Animation_Missile.Tex);
				
				CurCMissile = CruiserMissiles.get(x);
				DrawX = CurCMissile.Pos.X-PlayerPos.X;
				DrawY = CurCMissile.Pos.Y-PlayerPos.Y;
				if(DrawX < Draw_MinX || DrawX > Draw_MaxX || DrawY < Draw_MinY || DrawY > Draw_MaxY){continue;}
				gl.glLoadIdentity();
				gl.glTranslatef(DrawX,DrawY,0);
				// Cruiser missile rotations are offset by -90 degrees.
				gl.glRotatef(CurCMissile.Rot - 90,0,0,1);
				gl.glTranslatef(CurCMissile.Origin.X,CurCMissile.Origin.Y,0);
				Animation_Missile.draw(gl,CurCMissile.CurFrame);
			}
			Reset_Texture_Buffer(gl);
		}
		
		if(Type == Draw_Type.Fighter){
			//Fighters
			gl.glBindTexture(GL10.GL_TEXTURE_2D, Tex_Fighter.Tex);
			// Ships are drawn one type per pass, so each pass binds its texture only once.
			for(int x=0;x<Ships.size();x++){
				CurShip = Ships.get(x);
				//Should we even draw the ship?
				if(!CurShip.Alive){continue;}
				if(CurShip.Type != Ship_Type.Fighter){continue;}
				DrawX = CurShip.Pos.X-PlayerPos.X;
				DrawY = CurShip.Pos.Y-PlayerPos.Y;
				if(DrawX < Draw_MinX || DrawX > Draw_MaxX || DrawY < Draw_MinY || DrawY > Draw_MaxY){continue;}
				gl.glLoadIdentity();
				gl.glTranslatef(DrawX,DrawY,0);
				
				// Ship Rot is in radians here, and 57.29578 converts it to degrees.
				gl.glRotatef(CurShip.Rot * 57.29578f,0,0,1);
				gl.glTranslatef(CurShip.OriginX,CurShip.OriginY,0);
				Tex_Fighter.drawb(gl);
			}
			
			//Raiders
			gl.glBindTexture(GL10.GL_TEXTURE_2D, Tex_Raider.Tex);
			for(int x=0;x<Ships.size();x++){
				CurShip = Ships.get(x);
				//Should we even draw the ship?
				if(!CurShip.Alive){continue;}
				if(CurShip.Type != Ship_Type.Raider){continue;}
				DrawX = CurShip.Pos.X-PlayerPos.X;
				DrawY = CurShip.Pos.Y-PlayerPos.Y;
				if(DrawX < Draw_MinX || DrawX > Draw_MaxX || DrawY < Draw_MinY || DrawY > Draw_MaxY){continue;}
				//if it hasen't warped in yet
				if(!CurShip.Raider_Ready){
					//Is inbetween bits of warping in
					if(CurShip.Raider_WarpIn > 0){
						//Draw the Black Hole spitting it out
						gl.glLoadIdentity();
						// While a raider warps in, the black hole animation frame follows
						// Raider_WarpIn, and the raider texture is bound again afterwards.
						gl.glTranslatef(DrawX-66,DrawY-66,0);
						gl.glBindTexture(GL10.GL_TEXTURE_2D, Animation_BlackHole.Tex);
						Animation_BlackHole.draw(gl, CurShip.Raider_WarpIn);
						Reset_Texture_Buffer(gl);
						gl.glBindTexture(GL10.GL_TEXTURE_2D, Tex_Raider.Tex);
					}
				}
				//Draw the actual guy once far enough through the warp in
				if(CurShip.Raider_Ready || CurShip.Raider_WarpIn > 40){
					// The raider appears once it is ready, or once it is past warp-in step 40.
					gl.glLoadIdentity();
					gl.glTranslatef(DrawX,DrawY,0);
					gl.glRotatef(CurShip.Rot * 57.29578f,0,0,1);
					gl.glTranslatef(CurShip.OriginX,CurShip.OriginY,0);
					Tex_Raider.drawb(gl);
				}
			}
			
			//Draw Mineral Ships
			for(int x=0;x<Ships.size();x++){
				CurShip = Ships.get(x);
				//Should we even draw the ship?
				if(!CurShip.Alive){continue;}
				if(CurShip.Type != Ship_Type.Mineral){continue;}
				DrawX = CurShip.Pos.X-PlayerPos.X;
				DrawY = CurShip.Pos.Y-PlayerPos.Y;
				if(DrawX < Draw_MinX || DrawX > Draw_MaxX || DrawY < Draw_MinY || DrawY > Draw_MaxY){continue;}
				
				gl.glLoadIdentity();
				gl.glTranslatef(DrawX,DrawY,0);
				gl.glRotatef(CurShip.Rot * 57.29578f,0,0,1);
				gl.glTranslatef(CurShip.OriginX,CurShip.OriginY,0);
				
				// Mineral ships reuse the mineral sprites, chosen by their stored size.
				switch(CurShip.MineralSize){
				case Small_Blue: Tex_Mineral_Blue_Sm.draw(gl);break;
				case Medium_Blue: Tex_Mineral_Blue_Med.draw(gl);break;
				case Large_Blue: Tex_Mineral_Blue_Lg.draw(gl);break;
				case Rock_Blue: Tex_Mineral_Rock_Blue.draw(gl);break;
				case Small_Purple: Tex_Mineral_Purple_Sm.draw(gl);break;
				case Medium_Purple: Tex_Mineral_Purple_Med.draw(gl);break;
				case Gas: Tex_Mineral_Gas.draw(gl);break;
				case Gas_Small: Tex_Mineral_Gas_Sm.draw(gl);break;
				}
			}
			
			//Bomber
			gl.glBindTexture(GL10.GL_TEXTURE_2D, Tex_Bomber.Tex);
			for(int x=0;x<Ships.size();x++){
				CurShip = Ships.get(x);
				//Should we even draw the ship?
				if(!CurShip.Alive){continue;}
				if(CurShip.Type != Ship_Type.Bomber){continue;}
				DrawX = CurShip.Pos.X-PlayerPos.X;
				DrawY = CurShip.Pos.Y-PlayerPos.Y;
				if(DrawX < Draw_MinX || DrawX > Draw_MaxX || DrawY < Draw_MinY || DrawY > Draw_MaxY){continue;}
				//Draw the bombers bomb charge animation? 
				if(CurShip.Weapon_Charging){
					// The charge animation is drawn before the bomber body, and then the bomber
					// texture is bound again.
					gl.glBindTexture(GL10.GL_TEXTURE_2D, Animation_Bomber_Charge.Tex);
					gl.glLoadIdentity();
					gl.glTranslatef(DrawX,DrawY,0);
					gl.glRotatef(CurShip.Rot,0,0,1);
					gl.glTranslatef(CurShip.Weapon_OriginX,CurShip.Weapon_OriginY,0);
					Animation_Bomber_Charge.draw(gl, CurShip.Weapon_CurFrame);
					Reset_Texture_Buffer(gl);
					gl.glBindTexture(GL10.GL_TEXTURE_2D, Tex_Bomber.Tex);
				}
				
				//Draw her!
				gl.glLoadIdentity();
				gl.glTranslatef(DrawX,DrawY,0);
				gl.glRotatef(CurShip.Rot * 57.29578f,0,0,1);
				gl.glTranslatef(CurShip.OriginX,CurShip.OriginY,0);
				Tex_Bomber.drawb(gl);
			}
			
			//Kamikazes
			for(int x=0;x<Ships.size();x++){
				CurShip = Ships.get(x);
				if(!CurShip.Alive || CurShip.Type != Ship_Type.Kamikaze){continue;}
				DrawX = CurShip.Pos.X-PlayerPos.X;
				DrawY = CurShip.Pos.Y-PlayerPos.Y;
				if(DrawX < Draw_MinX || DrawX > Draw_MaxX || DrawY < Draw_MinY || DrawY > Draw_MaxY){continue;}
				
				gl.glLoadIdentity();
				gl.glTranslatef(DrawX,DrawY,0);
				gl.glRotatef(CurShip.Rot * 57.29578f,0,0,1);
				gl.glTranslatef(CurShip.OriginX,CurShip.OriginY,0);
				
				//increase the blink counter
				CurShip.Kamikaze_Counter++;
				// Blink cycle: the counter runs from 1 to Kamikaze_Counter_Max, switching to the
				// second texture at 5 and back at 15. With a maximum of 25, frames 5 to 14 show
				// texture 2. The maximum is at least 15 for any non-negative distance, so both
				// switches happen in every cycle.
				if(CurShip.Kamikaze_Counter > CurShip.Kamikaze_Counter_Max){CurShip.Kamikaze_Counter = 1;}
				if(CurShip.Kamikaze_Counter == 5){CurShip.Kamikaze_Mode = 2;}
				if(CurShip.Kamikaze_Counter == 15){CurShip.Kamikaze_Mode = 1;}
					
				if(CurShip.Kamikaze_Mode == 1){gl.glBindTexture(GL10.GL_TEXTURE_2D, Tex_Kamikaze_1.Tex);}
				if(CurShip.Kamikaze_Mode == 2){gl.glBindTexture(GL10.GL_TEXTURE_2D, Tex_Kamikaze_2.Tex);}
				
				// The geometry comes from the first sprite, and the texture bound just above
				// decides which image is shown.
				Tex_Kamikaze_1.drawb(gl);

			}
			
			//Cruisiers
			for(int x=0;x<Ships.size();x++){
				CurShip = Ships.get(x);
				if(!CurShip.Alive || (CurShip.Type != Ship_Type.Cruiser_Lg && CurShip.Type != Ship_Type.Cruiser_Sm)){continue;}
				DrawX = CurShip.Pos.X-PlayerPos.X;
				DrawY = CurShip.Pos.Y-PlayerPos.Y;
				if(DrawX < Draw_MinX || DrawX > Draw_MaxX || DrawY < Draw_MinY || DrawY > Draw_MaxY){continue;}
				
				gl.glLoadIdentity();
				gl.glTranslatef(DrawX,DrawY,0);
				// Cruiser Rot is used in degrees, with a 90 degree offset.
				gl.glRotatef(CurShip.Rot + 90.0f,0,0,1);
				gl.glTranslatef(CurShip.OriginX,CurShip.OriginY,0);
				if(CurShip.Type == Ship_Type.Cruiser_Sm){Tex_Cruiser_Sm.draw(gl);}
				if(CurShip.Type == Ship_Type.Cruiser_Lg){Tex_Cruiser_Lg.draw(gl);}
			}
			
			//Carrier
			for(int x=0;x<Ships.size();x++){
				CurShip = Ships.get(x);
				if(!CurShip.Alive || CurShip.Type != Ship_Type.Carrier){continue;}
				DrawX = CurShip.Pos.X-PlayerPos.X;
				DrawY = CurShip.Pos.Y-PlayerPos.Y;
				if(DrawX < Draw_MinX || DrawX > Draw_MaxX || DrawY < Draw_MinY || DrawY > Draw_MaxY){continue;}
				//Draw the carriers launch pattern
				if(CurShip.Weapon_DrawLength != 0){
					//Draw the Fighters being launched
					gl.glBindTexture(GL10.GL_TEXTURE_2D, Tex_Fighter.Tex);
					// While the carrier is launching, four fighters are drawn at its launch
					// points, each centred by half the fighter sprite. They are drawn before the
					// carrier body, so the body covers them.
					int OriginX = -(Tex_Fighter.width / 2);
					int OriginY = -(Tex_Fighter.height / 2);
					
					gl.glLoadIdentity();
					gl.glTranslatef(CurShip.Launch_Pos_A.X - PlayerPos.X,CurShip.Launch_Pos_A.Y - PlayerPos.Y,0);
					gl.glRotatef(CurShip.Launch_Pos_A_Rot + 90.0f,0,0,1);
					gl.glTranslatef(OriginX,OriginY,0);
					Tex_Fighter.drawb(gl);
					
					gl.glLoadIdentity();
					gl.glTranslatef(CurShip.Launch_Pos_B.X - PlayerPos.X,CurShip.Launch_Pos_B.Y - PlayerPos.Y,0);
					gl.glRotatef(CurShip.Launch_Pos_B_Rot + 90.0f,0,0,1);
					gl.glTranslatef(OriginX,OriginY,0);
					Tex_Fighter.drawb(gl);
					
					gl.glLoadIdentity();
					gl.glTranslatef(CurShip.Launch_Pos_C.X - PlayerPos.X,CurShip.Launch_Pos_C.Y - PlayerPos.Y,0);
					gl.glRotatef(CurShip.Launch_Pos_C_Rot + 90.0f,0,0,1);
					gl.glTranslatef(OriginX,OriginY,0);
					Tex_Fighter.drawb(gl);
					
					gl.glLoadIdentity();
					gl.glTranslatef(CurShip.Launch_Pos_D.X - PlayerPos.X,CurShip.Launch_Pos_D.Y - PlayerPos.Y,0);
					gl.glRotatef(CurShip.Launch_Pos_D_Rot + 90.0f,0,0,1);
					gl.glTranslatef(OriginX,OriginY,0);
					Tex_Fighter.drawb(gl);
				}
				
				//Draw the Carrier Body after
				gl.glLoadIdentity();
				gl.glTranslatef(DrawX,DrawY,0);
				// The carrier body uses fDrawRot rather than Rot.
				gl.glRotatef(CurShip.fDrawRot ,0,0,1);
				gl.glTranslatef(CurShip.OriginX,CurShip.OriginY,0);
				Tex_Carrier.draw(gl);
			}
			//We've done drawing our ships
		}
		
		if(Type == Draw_Type.Building){
			//Pulse the alpha used for buildings under construction between 0 and 1
			if(Draw_TransColor_DirUp){Draw_TransColor += 0.07f;
			}else{Draw_TransColor -= 0.07f;}
			// The direction flips at each end, so the alpha swings from about 0 to 1 and back,
			// 0.07 per frame.
			if(Draw_TransColor <= 0.0f){Draw_TransColor_DirUp = true;}
			if(Draw_TransColor >= 1.0f){Draw_TransColor_DirUp = false;}
			
			for(int x=0;x<Buildings.size();x++){
				CurBuilding = Buildings.get(x);
				//Work out the following as real position
				DrawX = CurBuilding.Pos.X-PlayerPos.X;
				DrawY = CurBuilding.Pos.Y-PlayerPos.Y;
				if(DrawX < Draw_MinX || DrawX > Draw_MaxX || DrawY < Draw_MinY || DrawY > Draw_MaxY){continue;}
				//Draw the select status
				
				if(CurBuilding.Selected){
					gl.glLoadIdentity();
					// The selection sprite is drawn unrotated, offset by 17 units.
					gl.glTranslatef(DrawX-17,DrawY-17,0);
					//Draw the selected guy in green
					Tex_Selected_Green.draw(gl);
				}
				gl.glLoadIdentity();
				gl.glTranslatef(DrawX,DrawY,0);
				gl.glRotatef(CurBuilding.Rot,0,0,1);
				gl.glTranslatef(CurBuilding.OriginX,CurBuilding.OriginY,0);
				
				if(CurBuilding.Currently_Building){
					//We need to change this buildings alpha while it's being placed
					gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,GL10.GL_MODULATE);
					// MODULATE lets the vertex colour's alpha fade the texture. The mode goes back
					// to REPLACE right after, so the other buildings draw opaque.
					gl.glColor4f(1.0f,1.0f,1.0f,Draw_TransColor);
				}				
				
				//Pick the texture for the building type
				switch(CurBuilding.Type){
				case Solar : Tex_B_Solar.draw(gl);break;
				// Energy nodes flagged Energy_Links_Maxed and miners with nothing to mine use
				// alternate sprites.
				case Energy_Node : if(CurBuilding.Energy_Links_Maxed){Tex_B_Energy_Node_Full.draw(gl);}else{Tex_B_Energy_Node.draw(gl);} break;
				case Miner : if(CurBuilding.MinerNoResources){Tex_B_MinerRed.draw(gl);}else{Tex_B_Miner.draw(gl);}break;		
				case Repair_Tower : Tex_B_Repair_Tower.draw(gl);break;
				case Metal_Maker : Tex_B_Metal_Maker.draw(gl);break;
				case Storage_Energy : Tex_B_Storage_Power.draw(gl);break;
				case Storage_Minerals : Tex_B_Storage_Minerals.draw(gl);break;
				case Turret : Tex_B_Turret.draw(gl);break;
				case Missile_Launcher_LRM : Tex_B_Missile_Launcher.draw(gl);break;
				case Mine_Chucker : Tex_B_Mine_Chucker.draw(gl);break;
				case Modifier_Damage : Tex_B_Modifier_Damage.draw(gl);break;
				case Modifier_Range : Tex_B_Modifier_Range.draw(gl);break;
				case Modifier_Cooldown : Tex_B_Modifier_Cooldown.draw(gl);break;
				case Freeze_Ray : Tex_B_Freeze_Ray.draw(gl);break;
				case Missile_Launcher_SRM : Tex_B_Missile_Launcher.draw(gl);break;
				}
				
				if(CurBuilding.Currently_Building){
					//Set this back now we've drawn this building at a diffrent alpha
					gl.glColor4f(1.0f,1.0f,1.0f,1.0f);
					gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,GL10.GL_REPLACE);
				}			
			}
			
			// Drawn last so it sits above the buildings.
			if(Draw_Selection_Box){
				SelectionBox.Draw(gl);
				Reset_Texture_Buffer(gl);
			}
			
		}
		
		if(Type == Draw_Type.Weapon){
			//Fighter and Raider Laser
			Reset_Texture_Buffer(gl);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, Tex_Fighter_Laser.Tex);
			// MODULATE lets each beam's alpha fade it out as its draw length falls.
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,GL10.GL_MODULATE);
			
			for(int x=0;x<Ships.size();x++){
				CurShip = Ships.get(x);
				if(CurShip.Type == Ship_Type.Fighter && CurShip.Weapon_DrawLength > 0){Draw_Fighter_Laser(gl,CurShip);}
			}
			
			gl.glBindTexture(GL10.GL_TEXTURE_2D, Tex_Raider_Laser.Tex);
			
			for(int x=0;x<Ships.size();x++){
				CurShip = Ships.get(x);
				// Raiders and mineral ships share the raider laser texture.
				if((CurShip.Type == Ship_Type.Raider || CurShip.Type == Ship_Type.Mineral) && CurShip.Weapon_DrawLength > 0){Draw_Fighter_Laser(gl,CurShip);}
			}

			//Turret laser power bolt
			gl.glBindTexture(GL10.GL_TEXTURE_2D, Tex_B_Turret_Laser.Tex);
			
			for(int x=0;x<Buildings.size();x++){
				CurBuilding = Buildings.get(x);
				if(CurBuilding.Type == Building_Type.Turret && CurBuilding.Weapon_DrawLength > 0){Draw_Building_Laser(gl,CurBuilding);}
			}
			
			//Repair tower healing laser
			gl.glColor4f(1.0f,1.0f,1.0f,1.0f);
			// Repair beams draw at full colour, because REPLACE ignores the vertex colour.
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,GL10.GL_REPLACE);
			for(int x=0;x<Buildings.size();x++){
				CurBuilding = Buildings.get(x);
				if(CurBuilding.Type == Building_Type.Repair_Tower && CurBuilding.Weapon_DrawLength > 0){Draw_Building_RepairTower_Laser(gl,CurBuilding);}
			}
			
			//Draw Space Mines
			for(int x=0;x<SpaceMines.size();x++){
				// Mines are drawn without the on-screen check.
				CurMine = SpaceMines.get(x);
				gl.glLoadIdentity();
				gl.glTranslatef(CurMine.Pos.X-PlayerPos.X,CurMine.Pos.Y-PlayerPos.Y,0);
				gl.glRotatef(CurMine.Rot,0,0,1);
				gl.glTranslatef(CurMine.Origin.X,CurMine.Origin.Y,0);
				
				Tex_SpaceMine.draw(gl);
			}
			
			//Draw Bomber bombs
			gl.glBindTexture(GL10.GL_TEXTURE_2D, Animation_Bomber_Bomb.Tex);
			for(int x=0;x<Bomber_Bombs.size();x++){
					xCurBomb = Bomber_Bombs.get(x);
					gl.glLoadIdentity();
					gl.glTranslatef(xCurBomb.Pos.X-PlayerPos.X,xCurBomb.Pos.Y-PlayerPos.Y,0);
					gl.glRotatef(xCurBomb.Rot,0,0,1);
					gl.glTranslatef(-xCurBomb.Origin.X,-xCurBomb.Origin.Y,0);
					Animation_Bomber_Bomb.draw(gl, xCurBomb.CurFrame);
			}
			Reset_Texture_Buffer(gl);
		}
		
		if(Type == Draw_Type.Energy_Link){
			//Draw Energy Links
			gl.glBindTexture(GL10.GL_TEXTURE_2D, Tex_Energy_Link.Tex);
			for(int x=0;x<Energy_Links.size();x++){
				try{
					CurLink = Energy_Links.get(x);
					if(CurLink != null){
						gl.glLoadIdentity();
						gl.glTranslatef(CurLink.Pos.X-PlayerPos.X,CurLink.Pos.Y-PlayerPos.Y,0);
						gl.glRotatef(CurLink.Angle,0,0,1);
						// Each link strip is 3 units wide, so shifting by -1.5 centres it on the
						// line between its two buildings.
						gl.glTranslatef(-1.5f,-1.5f,0);
						// Each link supplies the vertex buffer built for it when it was created.
						gl.glVertexPointer(2,GL10.GL_FLOAT,0,CurLink.vertexBuffer);
						gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP,0,4);
					}
				}catch(IndexOutOfBoundsException ex){
					//Ignore
				}
			}
			
			//Draw Build Lines
			for(int x=0;x<Build_Lines.size();x++){
				// Each build line binds its own texture according to its colour.
				try{
					CurLine = Build_Lines.get(x);
					Draw_BuildLine(gl,CurLine);
				}catch(IndexOutOfBoundsException ex){
					//Ignore
				}
			}
		}
		
		if(Type == Draw_Type.Mineral){
			for(int x=0;x<Minerals.size();x++){
				CurMineral = Minerals.get(x);
				
				DrawX = CurMineral.Pos.X-PlayerPos.X;
				DrawY = CurMineral.Pos.Y-PlayerPos.Y;
				if(DrawX < Draw_MinX || DrawX > Draw_MaxX || DrawY < Draw_MinY || DrawY > Draw_MaxY){continue;}
				
				gl.glLoadIdentity();
				gl.glTranslatef(CurMineral.Pos.X-PlayerPos.X,CurMineral.Pos.Y-PlayerPos.Y,0);
				gl.glRotatef(CurMineral.Rot,0,0,1);
				gl.glTranslatef(CurMineral.OriginX,CurMineral.OriginY,0);
				
				// Uses the same sprites as the mineral ships.
				switch(CurMineral.Size){
				case Small_Blue: Tex_Mineral_Blue_Sm.draw(gl);break;
				case Medium_Blue: Tex_Mineral_Blue_Med.draw(gl);break;
				case Large_Blue: Tex_Mineral_Blue_Lg.draw(gl);break;
				case Rock_Blue: Tex_Mineral_Rock_Blue.draw(gl);break;
				case Small_Purple: Tex_Mineral_Purple_Sm.draw(gl);break;
				case Medium_Purple: Tex_Mineral_Purple_Med.draw(gl);break;
				case Gas: Tex_Mineral_Gas.draw(gl);break;
				case Gas_Small: Tex_Mineral_Gas_Sm.draw(gl);break;
				}
			}
		}
		
		//Draw Miner Laser
		if(Type == Draw_Type.Mining_Laser){
			// Miner beams reuse the turret laser texture and fade with their draw length. The
			// colour and REPLACE mode are restored afterwards.
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,GL10.GL_MODULATE);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, Tex_B_Turret_Laser.Tex);
			for(int x=0;x<Buildings.size();x++){
				CurBuilding = Buildings.get(x);
				if(CurBuilding.Type == Building_Type.Miner && CurBuilding.Weapon_DrawLength > 0){Draw_Building_Laser(gl,CurBuilding);}
			}
			gl.glColor4f(1.0f,1.0f,1.0f,1.0f);
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,GL10.GL_REPLACE);
		}
		
		
		if(Type == Draw_Type.Explosion){
			for(int x=0;x<Explosions.size();x++){
				CurExplosion = Explosions.get(x);
				// Finished explosions are removed here as they are found.
				if(CurExplosion.Finished){
					Explosions.remove(x);
				}else{
					//Set the texture
					gl.glBindTexture(GL10.GL_TEXTURE_2D, CurExplosion.Tex);
					
					gl.glLoadIdentity();
					gl.glTranslatef(CurExplosion.Pos.X-PlayerPos.X,CurExplosion.Pos.Y-PlayerPos.Y,0);
					gl.glRotatef(CurExplosion.Rot,0,0,1);
					gl.glTranslatef(CurExplosion.Origin.X,CurExplosion.Origin.Y,0);
					
					// The animation is chosen by matching the explosion's texture ID. The missile
					// blast advances its frame with draw_slow, the others with draw.
					if(CurExplosion.Tex == Animation_Explosion.Tex){Animation_Explosion.draw(gl, CurExplosion.draw());}
					if(CurExplosion.Tex == Animation_Missile_Explosion.Tex){Animation_Missile_Explosion.draw(gl, CurExplosion.draw_slow());}
					if(CurExplosion.Tex == Animation_BomberBomb_Explode.Tex){Animation_BomberBomb_Explode.draw(gl, CurExplosion.draw());}
				}
			}
			
			Reset_Texture_Buffer(gl);
			
			//Freeze Ray Effect
			for(int x=0;x<Buildings.size();x++){
				// Freeze ray beams are drawn in this layer, only while the beam runs and its
				// target ship is alive.
				CurBuilding = Buildings.get(x);
				if(CurBuilding.Type == Building_Type.Freeze_Ray){
					if(CurBuilding.Weapon_DrawLength > 0){
						xCurS = Get_Ship_By_Id(CurBuilding.Target_ID);
						if(xCurS != null){
							if(xCurS.Alive == true){
								Draw_Building_RepairTower_Laser(gl,CurBuilding);
							}
						}
					}
				}
			}
		}
	}
	
	/**
	 * Darkens to black in ten frames at 0.1 per frame. At full black it starts the level and sets
	 * the menu back to Campaign. It then clears over ten more frames and ends Level_Fading.
	 */
	public void Draw_Fade(GL10 gl){
		if(Draw_Fade_Dir){
			Draw_Fade_Alpha -= 0.1f;
			if(Draw_Fade_Alpha <= 0.0f){Level_Fading = false;return;}
		}else{
			Draw_Fade_Alpha += 0.1f;
			//Have fully faded going into the actual level, so additionally, start the level
			if(Draw_Fade_Alpha >= 1.0f){
				Start_Level();
				MainMenu.MenuState = Menu_State.Campaign;
				MainMenu.Show_Difficulty=false;
				Draw_Fade_Dir=true;
			}
		}
		gl.glLoadIdentity();
		//Draw with the alpha mode
		
		gl.glScalef(1.5f,1.5f,1);
		// Tex_Black is drawn at 1.5 scale with vertex alpha in MODULATE mode, and then the colour
		// and mode are restored.
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,GL10.GL_MODULATE);
		gl.glColor4f(1.0f,1.0f,1.0f,Draw_Fade_Alpha);
		Tex_Black.draw(gl);
		//Reset the colour
		gl.glColor4f(1.0f,1.0f,1.0f,1.0f);
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,GL10.GL_REPLACE);
	}
	
	/**
	 * The same fade at half speed, 20 frames each way, without starting a level.
	 */
	public void Draw_Fade_B(GL10 gl){
		if(Draw_Fade_Dir){
			Draw_Fade_Alpha -= 0.05f;
			if(Draw_Fade_Alpha <= 0.0f){Level_Fading = false;return;}
		}else{
			Draw_Fade_Alpha += 0.05f;
			if(Draw_Fade_Alpha >= 1.0f){
				Draw_Fade_Dir=true;
			}
		}
		gl.glLoadIdentity();
		//Draw with the alpha mode
		
		gl.glScalef(1.5f,1.5f,1);
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,GL10.GL_MODULATE);
		gl.glColor4f(1.0f,1.0f,1.0f,Draw_Fade_Alpha);
		Tex_Black.draw(gl);
		//Reset the colour
		gl.glColor4f(1.0f,1.0f,1.0f,1.0f);
		gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,GL10.GL_REPLACE);
	}
	
	private void Draw_Building_Laser(GL10 gl,Building InCur){
		// The alpha falls from 0.75 in step with the remaining draw length. A maximum of 10 and a
		// length of 4 give 0.3.
		Draw_Laser_TransColor = .75f / InCur.Weapon_DrawLength_Max * InCur.Weapon_DrawLength;
		gl.glColor4f(1,1,1,Draw_Laser_TransColor);
		
		//Calculate the angle and distance of 2 points
		fDistance = Vector2.Distance(InCur.Pos, InCur.Target_Pos);
		// atan2 gives the direction to the target in degrees. The strip runs along +Y, so rotating
		// by angle - 90 points it toward the target.
		fAngle = (float)(Math.atan2(InCur.Target_Pos.Y-InCur.Pos.Y, InCur.Target_Pos.X-InCur.Pos.X) * 180.0 / Math.PI);
		
		gl.glLoadIdentity();
		gl.glTranslatef(InCur.Pos.X-PlayerPos.X,InCur.Pos.Y-PlayerPos.Y,0);
		gl.glRotatef(fAngle-90,0,0,1);
		//We do this as the verts must be center origin aligned
		gl.glTranslatef(-1.5f,-1.5f,0);
		//Set the data
		Draw_Laser_Verts.put(0.0f).put(0.0f);
		// The strip's length equals the distance, so the beam ends at the target.
		Draw_Laser_Verts.put(0.0f).put(fDistance);
		Draw_Laser_Verts.put(3.0f).put(0.0f);
		Draw_Laser_Verts.put(3.0f).put(fDistance);
		//And reset it
		Draw_Laser_Verts.position(0);
		
		gl.glVertexPointer(2,GL10.GL_FLOAT,0,Draw_Laser_Verts);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP,0,4);
	}
	
	/**
	 * Used for both repair towers and freeze rays. Draws the beam without an alpha fade, then a
	 * spinning end sprite at the target.
	 */
	private void Draw_Building_RepairTower_Laser(GL10 gl,Building InCur){
		//Calculate the angle and distance of 2 points
		fDistance = Vector2.Distance(InCur.Pos, InCur.Target_Pos);
		fAngle = (float)(Math.atan2(InCur.Target_Pos.Y-InCur.Pos.Y, InCur.Target_Pos.X-InCur.Pos.X) * 180.0 / Math.PI);
		gl.glLoadIdentity();
		gl.glTranslatef(InCur.Pos.X-PlayerPos.X,InCur.Pos.Y-PlayerPos.Y,0);
		gl.glRotatef(fAngle-90,0,0,1);
		//We do this as the verts must be center origin aligned
		gl.glTranslatef(-1.5f,-1.5f,0);
		//Set the data
		Draw_Laser_Verts.put(0.0f).put(0.0f);
		Draw_Laser_Verts.put(0.0f).put(fDistance);
		Draw_Laser_Verts.put(3.0f).put(0.0f);
		Draw_Laser_Verts.put(3.0f).put(fDistance);
		//And reset it
		Draw_Laser_Verts.position(0);
		
		//Set the laser texture here
		if(InCur.Type == Building_Type.Repair_Tower){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, Tex_B_Repair_Tower_Laser.Tex);
		}else{
			gl.glBindTexture(GL10.GL_TEXTURE_2D, Tex_Raider_Laser.Tex);
		}
		
		gl.glVertexPointer(2,GL10.GL_FLOAT,0,Draw_Laser_Verts);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP,0,4);
		
		gl.glLoadIdentity();
		gl.glTranslatef(InCur.Target_Pos.X-PlayerPos.X,InCur.Target_Pos.Y-PlayerPos.Y,0);
		// Generic_Rot spins the end sprite, and the -9.5 offset centres it.
		gl.glRotatef(Generic_Rot,0,0,1);
		gl.glTranslatef(-9.5f,-9.5f,0);
		if(InCur.Type == Building_Type.Repair_Tower){
			Tex_B_Repair_Tower_Laser_End.draw(gl);
		}else{
			//Freeze Ray
			Tex_B_Freeze_Ray_Laser_End.draw(gl);
		}
	}
	
	/**
	 * Draws the same beam as the building laser, aimed at the ship's TargetPos.
	 */
	private void Draw_Fighter_Laser(GL10 gl,Ship InCur){
		Draw_Laser_TransColor = .75f / InCur.Weapon_DrawLength_Max * InCur.Weapon_DrawLength;
		gl.glColor4f(1,1,1,Draw_Laser_TransColor);
		
		//Calculate the angle and distance of 2 points
		fDistance = Vector2.Distance(InCur.Pos, InCur.TargetPos);
		fAngle = (float)(Math.atan2(InCur.TargetPos.Y-InCur.Pos.Y, InCur.TargetPos.X-InCur.Pos.X) * 180.0 / Math.PI);
		
		gl.glLoadIdentity();
		gl.glTranslatef(InCur.Pos.X-PlayerPos.X,InCur.Pos.Y-PlayerPos.Y,0);
		gl.glRotatef(fAngle-90,0,0,1);
		//We do this as the verts must be center origin aligned
		gl.glTranslatef(-1.5f,-1.5f,0);
		//Set the data
		Draw_Laser_Verts.put(0.0f).put(0.0f);
		Draw_Laser_Verts.put(0.0f).put(fDistance);
		Draw_Laser_Verts.put(3.0f).put(0.0f);
		Draw_Laser_Verts.put(3.0f).put(fDistance);
		//And reset it
		Draw_Laser_Verts.position(0);
		
		gl.glVertexPointer(2,GL10.GL_FLOAT,0,Draw_Laser_Verts);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP,0,4);
	}

	/**
	 * Draws one preview line as a 3-unit strip from its start point to its target.
	 */
	private void Draw_BuildLine(GL10 gl,Build_Line InCur){
		//Skip null lines
		if(InCur == null){return;}
		
		//Calculate the angle and distance of 2 points
		fDistance = Vector2.Distance(InCur.Pos, InCur.Target);
		fAngle = (float)(Math.atan2(InCur.Target.Y-InCur.Pos.Y, InCur.Target.X-InCur.Pos.X) * 180.0 / Math.PI);
		
		gl.glLoadIdentity();
		// An unknown colour falls back to grey.
		if(InCur.Color == "Grey"){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, Tex_Build_Line_Grey.Tex);
		}else if(InCur.Color == "Green"){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, Tex_Build_Line_Green.Tex);
		}else if(InCur.Color == "Red"){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, Tex_Build_Line_Red.Tex);
		}else if(InCur.Color == "Orange"){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, Tex_Build_Line_Orange.Tex);
		}else if(InCur.Color == "Teal"){
			gl.glBindTexture(GL10.GL_TEXTURE_2D, Tex_Build_Line_Teal.Tex);
		}else{ 
			//Default to grey
			gl.glBindTexture(GL10.GL_TEXTURE_2D, Tex_Build_Line_Grey.Tex);
		}
		
		gl.glTranslatef(InCur.Pos.X-PlayerPos.X,InCur.Pos.Y-PlayerPos.Y,0);
		gl.glRotatef(fAngle-90,0,0,1);
		//We do this as the verts must be center origin aligned
		gl.glTranslatef(-1.5f,-1.5f,0);
		//Set the data
		Draw_Laser_Verts.put(0.0f).put(0.0f);
		Draw_Laser_Verts.put(0.0f).put(fDistance);
		Draw_Laser_Verts.put(3.0f).put(0.0f);
		Draw_Laser_Verts.put(3.0f).put(fDistance);
		//And reset it
		Draw_Laser_Verts.position(0);
		
		gl.glVertexPointer(2,GL10.GL_FLOAT,0,Draw_Laser_Verts);
		gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP,0,4);
	}
	
	/**
	 * Pages 5 and 8 sit near the top of the HUD, and every other page is centred.
	 */
	public void Draw_Tutorial(GL10 gl){
		//If it's still loading, don't draw
		if(Tutorial_Loaded == false){return;}
		//Just to make sure
		if(Current_Tutorial < 1 || Current_Tutorial > Total_Tutorials){return;}
		GLSprite CurTex;
		
		switch(Current_Tutorial){
		case 1:CurTex = Tex_Tutorial_Intro;break;//Tutorial Intro
		case 2:CurTex = Tex_Tutorial_Screen_Adjustment;break;//Screen Adjustment
		case 3:CurTex = Tex_Tutorial_Tutorial;break;//Tutorial
		case 4:CurTex = Tex_Tutorial_Miners;break;//Miners
		case 5:CurTex = Tex_Tutorial_Upgrading;break;//Upgrading
		case 6:CurTex = Tex_Tutorial_Upgrading_Complete;break;//Upgrading Complete
		case 7:CurTex = Tex_Tutorial_Constructing;break;//Constructing
		case 8:CurTex = Tex_Tutorial_Turret;break;//Turret
		case 9:CurTex = Tex_Tutorial_Turret_Complete;break;//Turret Complete
		case 10:CurTex = Tex_Tutorial_End;break;//Tutorial End / Final Tut
		default:CurTex = Tex_Tutorial_Intro;
		}
		
		if(Current_Tutorial == 5 || Current_Tutorial == 8){
			//Put it near the top of the screen
			gl.glLoadIdentity();
			gl.glTranslatef(Hud.Side_Left + 220,(Hud.Side_Top - 20) - (CurTex.height * 1.5f),0);
			gl.glScalef(1.5f,1.5f,1);
			CurTex.draw(gl);
		}else{
			gl.glLoadIdentity();
			// Centred at 1.5 scale. With a 1280 view and a page 400 wide, the left edge is 640 -
			// 300 = 340.
			gl.glTranslatef((ViewWidth/2) - ((CurTex.width/2) *1.5f),(ViewHeight/2) - ((CurTex.height/2) *1.5f),0);
			gl.glScalef(1.5f,1.5f,1);
			CurTex.draw(gl);
		}
	}
	
	public void DrawTest(GL10 gl){
	}
	
	public void Draw_GameOver(GL10 gl){
		gl.glLoadIdentity();
		
		// The scale is applied before the translate, so offsets are in scaled units: 120 lands 180
		// pixels in.
		gl.glScalef(1.5f,1.5f,1);
		if(LevelMgr.WinLose){
			gl.glTranslatef(120,340,0);
			Tex_GameOver_Win.draw(gl);
		}else{
			gl.glTranslatef(220,340,0);
			Tex_GameOver_Lose.draw(gl);
		}
	}
	
	//Default texture coordinates (U, V)
	private final float[] genTexBuffVerts = {
	0.0f, 1.0f,
	1.0f, 1.0f,
	0.0f, 0.0f,
	1.0f, 0.0f
	};
	
	/**
	 * Default texture coordinates, filled in the constructor, with one u,v pair per corner in the
	 * same order as the beam strips.
	 */
	public FloatBuffer genTexBuffer;
	
	/**
	 * Points GL's texture coordinate array back at the default full-quad coordinates. Layers call
	 * it after drawing anything that sets its own.
	 */
	public void Reset_Texture_Buffer(GL10 gl) { gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, genTexBuffer); }
	
	/**
	 * The box corners are converted to world space and sorted, so dragging in any direction
	 * selects the same set. The strict comparisons leave out buildings on the edge, and every
	 * building outside the box is deselected.
	 */
	public void Selection_Select_Units(){
		//First make sure lower point is first
		float aX = PlayerPos.X + SelectionBox.X;
		float aY = PlayerPos.Y + SelectionBox.Y;
		
		float bX = PlayerPos.X + SelectionBox.EndX;
		float bY = PlayerPos.Y + SelectionBox.EndY;
		
		Selections = 0;
		if(aX > bX){float Tmp = aX;aX = bX;bX = Tmp;}
		if(aY > bY){float TmpB = aY;aY = bY;bY = TmpB;}
		//Now that they're ordered, step through the units and set selected
		Hud.Show_Sell_Mineral=false;
		Hud.Show_Convert_LRM = false;
		Hud.Show_Convert_SRM = false;
		
		for(int x=0;x<Buildings.size();x++){
			xCurB = Buildings.get(x);
			if(xCurB.Pos.X > aX && xCurB.Pos.X < bX && xCurB.Pos.Y > aY && xCurB.Pos.Y < bY){
				xCurB.Selected = true;
				Selections++;
				// The sell button appears if any selected miner is empty, and the convert buttons
				// follow the launcher types in the selection.
				if(xCurB.MinerNoResources){Hud.Show_Sell_Mineral = true;}
				if(xCurB.Type == Building_Type.Missile_Launcher_LRM){Hud.Show_Convert_LRM = true;}
				if(xCurB.Type == Building_Type.Missile_Launcher_SRM){Hud.Show_Convert_SRM = true;}
			}else{
				xCurB.Selected = false;
			}
		}
		
		if(Selections > 0){Hud.Update_Upgrade_Panel=true;}
	}
	
	/**
	 * Takes the type of the first selected building and selects every building of that type inside
	 * the current view. Buildings of other types keep their selection state, and Selections counts
	 * only the matches.
	 */
	public void Selection_Select_UnitType_OnScreen(){
		//Get a selected unit for the scan
		Building CurBuilding = null;
		for(int x=0;x<Buildings.size();x++){
			xCurB = Buildings.get(x);
			if(xCurB.Selected){
				CurBuilding = xCurB;
				break;
			}
		}
		
		if(CurBuilding != null){
		
			//First make sure lower point is first
			float aX = PlayerPos.X;
			float aY = PlayerPos.Y;
			
			float bX = PlayerPos.X + LevelMgr.ViewWidth;
			float bY = PlayerPos.Y + LevelMgr.ViewHeight;
			
			Selections =0;
			if(aX > bX){float Tmp = aX;aX = bX;bX = Tmp;}
			if(aY > bY){float TmpB = aY;aY = bY;bY = TmpB;}
			
			//Find all the units of that type
			for(int x=0;x<Buildings.size();x++){
				xCurB = Buildings.get(x);
				if(xCurB.Type == CurBuilding.Type){
					if(xCurB.Pos.X > aX && xCurB.Pos.X < bX && xCurB.Pos.Y > aY && xCurB.Pos.Y < bY){
						xCurB.Selected = true;
						Selections++;
					}else{
						xCurB.Selected = false;
					}
				}
			}
			
			if(Selections > 0){Hud.Update_Upgrade_Panel=true;}
		}
	}
	
	/**
	 * Which picks the stat to raise: 1 for damage, 2 for range, 3 for cooldown. Each selected
	 * building below Level_Max is upgraded if the minerals cover its own cost at that moment. A
	 * large selection therefore upgrades in list order until the money runs out.
	 */
	public void Upgrade_Selected_Unit(int Which){
		// The upgrade sound plays once per call, however many buildings are upgraded.
		boolean Sound_Played = false;
		for(int x=0;x<Buildings.size();x++){
			xCurB = Buildings.get(x);
			if(xCurB.Selected){
				//Can this guy be up graded?
				if(xCurB.Level < xCurB.Level_Max){
					int Cost = xCurB.Get_Upgrade_Cost();
					if(Resources.Minerals >= Cost){
						if(xCurB.Type == Building_Type.Turret){
							//Handle Turret
							if(Which==1){
								xCurB.Weapon_Damage +=5;
							}else if(Which == 2){
								xCurB.Weapon_Range +=25;
							}else if(Which == 3){
								// A turret's cooldown drops by 25 per upgrade while it is
								// positive. At 0 or below the building is skipped and nothing is
								// spent.
								if(xCurB.Cooldown > 0){
									xCurB.Cooldown -= 25;
								}else{
									//Nothing left to upgrade, nothing is spent
									continue;
								}
							}
						}else if(xCurB.Type == Building_Type.Missile_Launcher_LRM){
							if(Which == 1){
								xCurB.Weapon_Damage += 20;
							}else if(Which == 2){
								xCurB.Weapon_Range += 250;
							}else if(Which == 3){
								xCurB.Cooldown -= 200;
							}
						}else if(xCurB.Type == Building_Type.Missile_Launcher_SRM){
							if(Which == 1){
								xCurB.Weapon_Damage += 10;
							}else if(Which == 2){
								xCurB.Weapon_Range += 50;
							}else if(Which == 3){
								xCurB.Cooldown -= 200;
							}
						}else if(xCurB.Type == Building_Type.Solar){
							//Boost Output
							if(Which == 1){xCurB.Resource_Gain += 5.0f;}else{continue;}
						}else if(xCurB.Type == Building_Type.Miner){
							//Boost Output
							if(Which == 1){
								// Miners gain 3 output and 1.5 upkeep per upgrade, and solars gain
								// 5 output.
								xCurB.Resource_Gain += 3.0f;
								xCurB.Resource_Cost += 1.5f;
							}else{continue;}
						}
						
						//Spend some money
						Resources.Minerals -= Cost;
						
						//We've actually upgraded something
						xCurB.Level++;
						// Any upgrade also restores full health.
						xCurB.Health = xCurB.Health_Max;
						
						//Play The Upgrade Sound
						if(Sound_Played == false){Sounds_Play(Snd_Build_Upgrade);Sound_Played = true;}
						
					}else{
						//To expensive to upgrade
					}
				}
			}
		}
		
		Hud.Update_Upgrade_Panel=true;
	}
	
	/**
	 * The HUD flag decides the direction. With Show_Convert_LRM set, only selected LRM launchers
	 * convert, otherwise only SRM launchers. Afterwards the flags swap so the HUD offers the
	 * opposite conversion.
	 */
	public void Convert_Missile_Launchers(){
		//Run through the missile launchers and change them from SRM to LRM & vice versa
		for(int x=0;x<Buildings.size();x++){
			xCurB = Buildings.get(x);
			if(xCurB.Selected){
				if(Hud.Show_Convert_LRM){
					if(xCurB.Type == Building_Type.Missile_Launcher_LRM){
						xCurB.Convert_Missile_Launcher();
					}
				}else if(Hud.Show_Convert_SRM){
					if(xCurB.Type == Building_Type.Missile_Launcher_SRM){
						xCurB.Convert_Missile_Launcher();
					}
				}
			}
		}
		
		Hud.Update_Upgrade_Panel=true;
		//Swap our selected icon
		if(Hud.Show_Convert_LRM){Hud.Show_Convert_LRM=false;Hud.Show_Convert_SRM=true;
		}else{Hud.Show_Convert_LRM=true;Hud.Show_Convert_SRM=false;}
		Sounds_Play(Snd_Menu_Beep);
	}
	
	//------------------------------------------
	//			Sound Routines
	//------------------------------------------
	public void Sounds_Play(int Which){
		// Sets a volume for each listed sound, and every other sample plays at 0.2. SoundPool.play
		// takes left and right volume, priority, loop count (0 plays once) and rate (1 is normal
		// speed).
		if(Which == Snd_Building_Place){
			Sounds.play(Snd_Building_Place, 0.4f, 0.4f, 0, 0, 1);
		}else if(Which == Snd_Tick){
			Sounds.play(Snd_Tick, 0.2f, 0.2f, 0, 0, 1);
		}else if(Which == Snd_Build_Select){
			Sounds.play(Snd_Build_Select, 0.1f, 0.1f, 0, 0, 1);
		}else if(Which == Snd_Bomber_Charge){
			Sounds.play(Snd_Bomber_Charge, 0.4f, 0.4f, 0, 0, 1);
		}else if(Which == Snd_Menu_Beep){
			Sounds.play(Snd_Menu_Beep, 0.1f, 0.1f, 0, 0, 1);
		}else if(Which == Snd_Error){
				Sounds.play(Snd_Error, 0.3f, 0.3f, 0, 0, 1);
		}else{
			Sounds.play(Which, 0.2f, 0.2f, 0, 0, 1);
		}
	}
	
	//-----------------------------------------------
	//				Misc
	//-----------------------------------------------
	public Building Get_Selected_Building(){
		// Returns the first selected building in list order, or null.
		for(int x=0;x<Buildings.size();x++){
			if(Buildings.get(x).Selected){
				return Buildings.get(x);
			}
		}
		
		return null;
	}
	
	/**
	 * Unlike Cap_View, this does not clamp the position to the level bounds.
	 */
	public void Update_PlayerPos(Vector2 InPos){
		PlayerPos.X = InPos.X;
		StarsPos.X = 0 - (PlayerPos.X / 10);
		
		PlayerPos.Y = InPos.Y;
		StarsPos.Y = 0 - (PlayerPos.Y / 10);
	}
	
	/**
	 * With Spent_Miners_Only, every building flagged MinerNoResources is sold, selected or not.
	 * Otherwise every selected building is sold. Power is recomputed once after the batch, and the
	 * resources are refreshed.
	 */
	public void Sell_Selected_Units(boolean Spent_Miners_Only){
		for(int x=0;x<Buildings.size();x++){
			xCurB = Buildings.get(x);
			if(xCurB != null){
				
				if(!Spent_Miners_Only && xCurB.Selected){
					Sell_Building(xCurB);
					// Steps back so the building that moved into this index still gets checked.
					x--;
				}else if(Spent_Miners_Only && xCurB.MinerNoResources){
					Sell_Building(xCurB);
					x--;
				}
				
				
			}
		}	
		
		Hud.Show_Sell_Mineral = false;
		Rebuild_All_Energy_Links();
		Update_Building_Powered_States();
		
		//Just to instantly update the minerals
		Resources.Update(this);
	}
	
	/**
	 * Cooldowns of 10000 on every building and ship stop all fire until Game_Resume_Fire.
	 */
	public void Game_Cease_Fire(){
		for(int x=0;x<Buildings.size();x++){
			xCurB = Buildings.get(x);
			xCurB.CurCooldown = 10000;
			xCurB.Cooling_Down = true;
		}
		
		for(int x=0;x<Ships.size();x++){
			xCurS = Ships.get(x);
			xCurS.Weapon_Cooldown = 10000;
			xCurS.Weapon_Cooling_Down = true;
		}
	}
	
	public void Game_Resume_Fire(){
		for(int x=0;x<Buildings.size();x++){
			xCurB = Buildings.get(x);
			// A random delay of 1 to 250 staggers the first shots after firing resumes.
			xCurB.CurCooldown = Generic_Rand.nextInt(250)+1;
			xCurB.Cooling_Down = true;
		}
		
		for(int x=0;x<Ships.size();x++){
			xCurS = Ships.get(x);
			xCurS.Weapon_Cooldown = Generic_Rand.nextInt(250) + 1;
			xCurS.Weapon_Cooling_Down = true;
		}
	}
	
	/**
	 * Picks a random mineral, creates a mineral ship of its size at its position, then removes the
	 * mineral. A gas node also explodes when it is removed.
	 */
	public void Convert_Mineral_To_Fighter(){
		//Choose a random mineral to launch
		int Count = Minerals.size();
		if(Count > 0){
			xCurM = Minerals.get(Generic_Rand.nextInt(Count));
			Create_Fighter_Mineral(xCurM.Pos,xCurM.Size);
			Destroy_Mineral(xCurM.ID);
		}
	}
	
	/**
	 * True when no living building other than a mine chucker remains.
	 */
	public boolean No_Buildings_Left(){
		if(Buildings.size() == 0){return true;}
		for(int x=0;x<Buildings.size();x++){
			xCurB = Buildings.get(x);
			if(xCurB.Alive && xCurB.Type != Building_Type.Mine_Chucker){return false;}
		}
		return true;	//If all else fails
	}
	
	//Counts the living buildings, mine chuckers excluded
	public int Get_Num_Active_Buildings(){
		int Count=0;
		for(int x=0;x<Buildings.size();x++){
			xCurB = Buildings.get(x);
			if(xCurB.Alive && xCurB.Type != Building_Type.Mine_Chucker){Count++;}
		}
		return Count;
	}
	
	/**
	 * Modifyable buildings are first reset to neutral modifiers. Then each living modifier building
	 * applies its effect to each living Modifyable building within its Weapon_Range, until that
	 * building reaches Modifiers_Max. Damage and range add 0.2 each, while cooldown is multiplied
	 * by 0.8. Two damage and two cooldown modifiers give damage 1.4 and cooldown 0.64.
	 */
	public void Calculate_Building_Modifiers(){
		int BuildingSize = Buildings.size();
		//Loop first through all modifiable buildings and reset their modifiers
		for(int z=0;z<BuildingSize;z++){
			xCurB = Buildings.get(z);
			if(xCurB.Alive){
				if(xCurB.Modifyable){
					xCurB.Modifier_Damage = 1;
					xCurB.Modifier_Range = 1;
					xCurB.Modifier_Cooldown = 1;
					xCurB.Modifiers_Current = 0;
				}
			}
		}
		
		//Step through the modifier buildings one by one and apply them
		for(int x=0;x<BuildingSize;x++){
			xCurB = Buildings.get(x);
			if(xCurB.Alive){
				if(xCurB.Type == Building_Type.Modifier_Damage || xCurB.Type == Building_Type.Modifier_Range 
						|| xCurB.Type == Building_Type.Modifier_Cooldown){
					
					//Get all the building that are affected by this modifier
					for(int y=0;y<BuildingSize;y++){
						xCurB2 = Buildings.get(y);
						if(xCurB2.Alive){
							//Is able to be modified?
							if(xCurB2.Modifyable){
								//We're allowed to be given a modifer still?
								if(xCurB2.Modifiers_Current != xCurB2.Modifiers_Max){
									fDistance = Vector2.Distance(xCurB.Pos, xCurB2.Pos);
									if(fDistance <= xCurB.Weapon_Range){
										//Which Modifier?
										if(xCurB.Type == Building_Type.Modifier_Damage){
											xCurB2.Modifier_Damage += 0.2f;
										}else if(xCurB.Type == Building_Type.Modifier_Range){
											xCurB2.Modifier_Range += 0.2f;
										}else if(xCurB.Type == Building_Type.Modifier_Cooldown){
											xCurB2.Modifier_Cooldown *= 0.8f;
										}
										
										xCurB2.Modifiers_Current++;
									}

								}
							}
						}
					}
				}
			}
		}
	}
	
	//Cruisers use this to pick their targets
	public void Update_Cruiser_Targeting(float gt){
		// Small cruisers take one random building when their TargetCooldown expires. Large
		// cruisers take three independent random picks, which may repeat or be null.
		for(int x=0;x<Ships.size();x++){
			xCurS = Ships.get(x);
			//Is it a small cruiser?
			if(xCurS.Type == Ship_Type.Cruiser_Sm){
				//Do we still have cooldowns to tick down?
				if(xCurS.TargetCooldown > 0){
					xCurS.TargetCooldown -= gt;
					continue;
				}else{
					//Time to pick a new target
					xCurB = Get_Random_Building();
					if(xCurB != null){
						xCurS.Cruiser_Set_Target(xCurB.Pos);
					}
				}
			}
			if(xCurS.Type == Ship_Type.Cruiser_Lg){
				//Do we still have cooldowns to tick down?
				if(xCurS.TargetCooldown > 0){
					xCurS.TargetCooldown -= gt;
				}else{
					//Time to pick 3 new targets
					Vector2 a,b,c;
					a=b=c=null;
					
					xCurB = Get_Random_Building();
					if(xCurB != null){
						a = xCurB.Pos;
					}
					
					xCurB = Get_Random_Building();
					if(xCurB != null){
						b = xCurB.Pos;
					}
					
					xCurB = Get_Random_Building();
					if(xCurB != null){
						c = xCurB.Pos;
					}
					
					xCurS.Cruiser_Set_Target(a,b,c);
				}
			}
		}
	}
	
	//------------------------------------------
	//				Self-Hit Fixes
	//------------------------------------------
	public void Heal_MineChuckers(){
		//Heal all the mine chuckers a bit
		for(int x=0;x<Buildings.size();x++){
			// Adds one health per call to each damaged mine chucker.
			xCurB = Buildings.get(x);
			if(xCurB.Type == Building_Type.Mine_Chucker){
				if(xCurB.Health < xCurB.Health_Max){xCurB.Health++;}
			}
		}
	}
}
