/*
 * Draws and lays out the in-game overlay through OpenGL ES 1.0 calls: a rotating targeting
 * reticle, health and construction bars over ships and buildings, resource readouts, a two-page
 * build bar, a minimap, selection buttons, an upgrade panel for selected buildings, objectives,
 * scrolling notices and timed video-chat panels. The constructor sets the screen sides and calls
 * Set_View, which derives every touch rectangle. Reset must then run for each level before the
 * minimap scale is usable, and ObjMgr, LevelMgr and FontMgr must be assigned before Draw. Each
 * frame Draw reads state from ObjMgr and LevelMgr and builds each section from a fresh identity
 * matrix, switching the texture environment to MODULATE for tinted text and back to REPLACE.
 * Notices flow through Textbox_Add, Textbox_Update and Textbox_Draw, and videos flow through
 * Show_Video and the video block at the end of Draw.
 */
package com.solbelia;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.opengl.GLUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * Drawing treats Side_Bottom as the low y edge and Side_Top as the high one. The Coord rectangles
 * are kept separately from that and are only tested through Inside.
 */
public class Heads_Up_Display{
	/**
	 * When true, Draw renders the name, description and costs of Active_Building above the build
	 * bar on every frame.
	 */
	public boolean Paused_Options_BuildDesc_On = true;
	public int ViewWidth = 0;
	public int ViewHeight = 0;
	public int halfViewWidth;
	public int halfViewHeight;
	/**
	 * Level decides which levels show the planet on the minimap; Show_Video reads LevelMgr.Level
	 * instead. LevelWidth and LevelHeight count screens, are used by Reset and
	 * Minimap_Screen_Prepare, and stay zero until Reset runs.
	 */
	private int Level = 0;
	private int LevelWidth = 0;
	private int LevelHeight = 0;
	public int View_Speed = 5;
	/**
	 * Reticle centre in drawing coordinates; Reset and Set_Targeting_Ret recentre it between the
	 * sides.
	 */
	public Vector2 Targeting_Ret_Pos = new Vector2();
	/**
	 * Negative half of the reticle texture size, applied after the rotation so the sprite turns
	 * about its centre, e.g. a 64 by 64 texture gives (-32, -32).
	 */
	public Vector2 Targeting_Ret_Origin = new Vector2();
	public int Targeting_Ret_Speed;
	/**
	 * Rotation in degrees, advanced by 0.5 on each Draw call and kept at or below 360.
	 */
	private float Targeting_Ret_Rot;
	/**
	 * Base tint of the reticle; Draw overrides it with red for a single frame whenever
	 * Active_Building is unaffordable.
	 */
	public int Targeting_Ret_Color = Color.WHITE;
	public GLSprite Tex_BuildMenu_Bg_Green;
	public GLSprite Tex_BuildMenu_Bg_Red;
	public GLSprite Tex_BuildMenu_Green;
	public GLSprite Tex_BuildMenu_Grey;
	public GLSprite Tex_BuildMenu_Red;
	public GLSprite Tex_BuildMenu_Disabled;
	public GLSprite Tex_BuildMenu_Solar;
	public GLSprite Tex_BuildMenu_Energy;
	public GLSprite Tex_BuildMenu_Miner;
	public GLSprite Tex_BuildMenu_Repair_Tower;
	public GLSprite Tex_BuildMenu_Metal_Maker;
	public GLSprite Tex_BuildMenu_Storage_Power;
	public GLSprite Tex_BuildMenu_Storage_Minerals;
	public GLSprite Tex_BuildMenu_Turret;
	public GLSprite Tex_BuildMenu_Missile;
	public GLSprite Tex_BuildMenu_Mine_Chucker;
	public GLSprite Tex_BuildMenu_Modifier_Damage;
	public GLSprite Tex_BuildMenu_Modifier_Range;
	public GLSprite Tex_BuildMenu_Modifier_Cooldown;
	public GLSprite Tex_BuildMenu_Freeze_Ray;
	/**
	 * Touch rectangles for the build bar slots, rebuilt by Set_View. The resource and weapon slots
	 * share positions because only one page is on screen at a time.
	 */
	private Coord Coords_Solar;
	private Coord Coords_Energy_Node;
	private Coord Coords_Miner;
	private Coord Coords_Repair_Tower;
	private Coord Coords_Metal_Maker;
	private Coord Coords_Storage_Energy;
	private Coord Coords_Storage_Mineral;
	private Coord Coords_BuildMenu_Resources;
	private Coord Coords_Turret;
	private Coord Coords_Missile;
	private Coord Coords_Mine_Chucker;
	private Coord Coords_Modifier_Damage;
	private Coord Coords_Modifier_Range;
	private Coord Coords_Modifier_Cooldown;
	private Coord Coords_Freeze_Ray;
	private Coord Coords_BuildMenu_Weapons;
	public GLSprite Tex_Resources_Border_Top;
	public GLSprite Tex_Resources_Numbers = new GLSprite(0);
	public GLSprite Tex_Resources_Power_Bar;
	public GLSprite Tex_Resources_Mineral_Bar;
	public GLSprite Tex_Resources_Text;
	public GLSprite Tex_Video_Bg;
	public GLSprite Tex_Video_Hamster;
	public GLSprite Tex_Video_Logo_Human;
	public GLSprite Tex_Video_Logo_SolbeLia;
	public GLSprite Tex_Video_Static1;
	public GLSprite Tex_Video_Static2;
	public GLSprite Tex_Video_Static3;
	public GLSprite Tex_Targeting_Ret;
	public GLSprite Tex_Minimap_Bg;
	public GLSprite Tex_Minimap_Dot;
	private GLSprite Tex_Minimap_Screen;
	public GLSprite Tex_RightSide_Sell;
	public GLSprite Tex_RightSide_Sell_Mineral;
	public GLSprite Tex_RightSide_Convert_LRM;
	public GLSprite Tex_RightSide_Convert_SRM;
	public GLSprite Tex_RightSide_FreezeRay;
	public GLSprite Tex_Textbox_Obj_Complete;
	public GLSprite Tex_Textbox_Obj_Failed;
	public GLSprite Tex_Textbox_Incoming;
	public GLSprite Tex_Textbox_Fighters;
	public GLSprite Tex_Textbox_Bombers;
	public GLSprite Tex_Textbox_Raiders;
	public GLSprite Tex_Textbox_Kamikazes;
	public GLSprite Tex_Textbox_Cruisers_Lg;
	public GLSprite Tex_Textbox_Cruisers_Sm;
	public GLSprite Tex_Textbox_Carriers;
	/**
	 * Digit sprites indexed 0 to 9; Textbox_Add picks one or two of them for each count notice.
	 */
	public GLSprite Tex_Textbox_Nums[] = new GLSprite[10];
	public GLSprite Tex_Upgrade_Panel_Bg;
	public GLSprite Tex_Upgrade_Panel_Bg_Sm;
	public GLSprite Tex_Upgrade_Panel_Power;
	public GLSprite Tex_Upgrade_Panel_Numbers = new GLSprite(0);
	public GLSprite Tex_Upgrade_Panel_Mineral;
	public GLSprite Tex_Upgrade_Panel_Solar;
	public GLSprite Tex_Upgrade_Panel_Damage;
	public GLSprite Tex_Upgrade_Panel_Range;
	public GLSprite Tex_Upgrade_Panel_Cooldown;
	public GLSprite Tex_Upgrade_Panel_Energy;
	/**
	 * Four stacked touch rectangles at the right edge, 71 apart, rebuilt by Set_View from
	 * ViewWidth rather than Side_Right.
	 */
	private Coord Coords_RightSide_Button1;
	private Coord Coords_RightSide_Button2;
	private Coord Coords_RightSide_Button3;
	private Coord Coords_RightSide_Button4;
	/**
	 * Axis-aligned rectangle. Inside expects x1 < x2 and y1 < y2 and treats points on the edges as
	 * outside.
	 */
	public class Coord {
		int x1;
		int y1;
		int x2;
		int y2;
		public Coord() {
			this.x1 = 0; this.y1 = 0; this.x2 = 0; this.y2 = 0;
		}
	    public Coord(int x1, int y1, int x2, int y2) {
	        this.x1 = x1; this.y1 = y1; this.x2 = x2; this.y2 = y2;
	    }
	}
	/**
	 * Fixed rectangles; unlike the Set_View ones, they do not follow changes to the view or the
	 * sides.
	 */
	public Coord Coords_Minimap = new Coord(1089, 609, 1275, 747);
	public Coord Coords_Build_Mode = new Coord(198, 70, 1080, 700);
	public Coord Coords_Debug = new Coord(0, 0, 100, 100);
	/**
	 * Minimap resolution in pixels. It sizes Tex_Minimap_Dots and the pixel buffer and is the
	 * numerator of Minimap_Factor.
	 */
	private Vector2 Minimap_Size = new Vector2(185, 139);
	/**
	 * Field initialisers run in declaration order, so Minimap_Size must stay declared above these
	 * two fields and the bitmap.
	 */
	private int CurWidth = (int)Minimap_Size.X;
	private int CurHeight = (int)Minimap_Size.Y;
	public Bitmap Tex_Minimap_Dots = Bitmap.createBitmap(CurWidth, CurHeight, Bitmap.Config.ARGB_8888);
	/**
	 * Reused ARGB buffer for Update_Minimap_Dots, with one int per minimap pixel stored row by
	 * row.
	 */
	private int[] pixels = new int[CurWidth*CurHeight];
	public boolean Update_Minimap = false;
	/**
	 * Gates drawing of Tex_Minimap_Dot in Draw.
	 */
	public boolean Minimap_Ready = false;
	/**
	 * Set by Minimap_Screen_Prepare once the view rectangle texture exists; Draw skips the
	 * rectangle until then.
	 */
	public boolean Minimap_Screen_Ready;
	private Vector2 Minimap_Screen_Coords;
	public boolean Textbox_Loaded;
	/**
	 * Notices currently on screen. Each message's Pos is its row; Textbox_Shift advances it and
	 * removes the message when it reaches 5.
	 */
	public List<Textbox_Message> Textbox_Messages = new ArrayList<Textbox_Message>();
	/**
	 * Extra downward offset in pixels for all notices. Textbox_Update grows it as the timer nears
	 * expiry, and each shift resets it to 0.
	 */
	private int Textbox_Pos_Y = 0;
	/**
	 * Counts down by the GameTime passed to Textbox_Update; reaching zero or below forces a shift.
	 */
	private long Textbox_Timer = 0;
	private Vector2 Minimap_Bg_Coords;
	public int Side_Left;
	public int Side_Top;
	public int Side_Right;
	public int Side_Bottom;
	/**
	 * Value the timer restarts from at each shift, in the same units as GameTime.
	 */
	private final int Textbox_Timer_Delay = 1000;
	/**
	 * These managers are assigned from outside and must be set before Draw or Update_Minimap_Dots
	 * runs, because both use them directly.
	 */
	Level_Manager LevelMgr;
	Logic_Runnable Logic;
	Object_Manager ObjMgr;
	/**
	 * Scratch reference reused by the textbox loops.
	 */
	Textbox_Message xCurMsg = null;
	/**
	 * X of the first build bar slot, derived from Side_Left in Set_View.
	 */
	public int BuildBar_LeftSide;
	/**
	 * Frames of static still to show before the portrait; Show_Video sets it and Draw counts it
	 * down.
	 */
	public int Video_Static_Counter;
	/**
	 * Step of the static animation, running 1 to 10 and then wrapping to 0.
	 */
	public int Video_Static_Frame;
	/**
	 * Offset of the upgrade panel from the left and bottom sides. Update_UpgradePanel_Positions
	 * overwrites Y on every frame the panel is drawn.
	 */
	public int Upgrade_Panel_X;
	public int Upgrade_Panel_Y;
	public Font_Manager FontMgr;
	/**
	 * These three flags are recomputed by UpgradePanel_Detect_Size each time Draw shows the panel.
	 */
	public boolean Upgrade_Panel_Small = false;
	public boolean Upgrade_Panel_TooManyTypes = false;
	public boolean Upgrade_Panel_ShowButtons = true;
	public boolean Update_Resources;
	public boolean Update_Upgrade_Panel;
	/**
	 * This field shares its name with the Show_Video method. Draw runs the video block only while
	 * it is true and clears it when Duration reaches 0; the method does not set it.
	 */
	public boolean Show_Video;
	public boolean Show_Sell_Mineral;
	public boolean Show_Convert_LRM;
	public boolean Show_Convert_SRM;
	public boolean Show_FreezeRay;
	
	/**
	 * Top-left anchor of the upgrade panel text, set by Update_UpgradePanel_Positions. Text
	 * offsets use negative y from this point.
	 */
	public Vector2 UP_Vec = new Vector2();
	public GLSprite Tex_Video_Text = new GLSprite(0);
	public TapMode curTapMode = TapMode.Normal;
	/**
	 * True when no video is playing: Reset and the end of a clip set it, and Show_Video clears it.
	 */
	public boolean VideoDone;
	public Video_Chat Active_Video;
	public boolean Update_Video_Text;
	/**
	 * Scratch references reused across frames. The field CurB is shared by
	 * UpgradePanel_Detect_Size, Draw_Upgrade_Panel and Update_Panel_DrawText, so the order in
	 * which they run decides which building they describe.
	 */
	private Ship CurShip;
	private Building CurB;
	private Building CurBuilding;
	private Ship xCurS = null;
	private Building xCurB = null;
	private Mineral xCurM = null;
	/**
	 * Type of the first selected building found during a scan of a multiple selection; later
	 * buildings are compared against it.
	 */
	private Building_Type SelectedType;
	/**
	 * Copied from the Upgradeable flag of the building Get_Selected_Building returned; chooses
	 * between the multi-upgrade messages.
	 */
	private boolean Upgrade_Panel_Upgradeable = false;
	private boolean SelectedType_Selected = false;
	private String CurStr = "";
	/**
	 * Vertical step between the lines of video text.
	 */
	public int Video_LineHeight = 21;
	/**
	 * While true, Textbox_Add discards new notices; Reset clears it.
	 */
	public boolean Textbox_Suspend = false;
	/**
	 * Row spacing of notices. It also sets when they start sliding: once the timer falls below 21
	 * * 16 + 1 = 337.
	 */
	public int Textbox_LineHeight = 21;
	/**
	 * Reusable colour objects handed to FontMgr through the text helpers.
	 */
	final fColor Color_Black = new fColor(fColor.Colors.Black);
	final fColor Color_White = new fColor(fColor.Colors.White);
	final fColor Color_Red = new fColor(fColor.Colors.Red);
	final fColor Color_Blue = new fColor(fColor.Colors.Blue);
	final fColor Color_Yellow = new fColor(fColor.Colors.Yellow);
	final fColor Color_Green = new fColor(fColor.Colors.Green);
	final fColor Color_Cyan = new fColor(fColor.Colors.Cyan);
	final fColor Color_Magenta = new fColor(fColor.Colors.Magenta);
	final fColor Color_Orange = new fColor(1.0f, 0.68f, 0.0f, 1.0f);
	final fColor Color_ItemDesc = new fColor(0.87f, 0.87f, 0.87f, 0.87f);
	final fColor Color_Grey75 = new fColor(0.75f, 0.75f, 0.75f, 1f);
	final fColor Color_Grey87 = new fColor(0.87f, 0.87f, 0.87f, 1f);

	/**
	 * Building chosen for placement. Its ordinal, 0 to 6 or 7 to 13, decides which build bar slot
	 * is highlighted, and Reset returns it to Solar.
	 */
	public Building_Type Active_Building = Building_Type.Solar;
	/**
	 * World-to-minimap scale on each axis, set by Reset.
	 */
	private Vector2 Minimap_Factor = new Vector2();;
	/**
	 * True when the build bar shows the weapons page (ordinals 7 to 13) instead of the resource
	 * page.
	 */
	public boolean Build_Bar_On_Weapons;
	/**
	 * Unlock state for each building type; Is_Active is called both with a 0 to 13 index and with
	 * a Building_Type.
	 */
	public Buildings_Active_Class Buildings_Active = new Buildings_Active_Class();;

    /**
     * The sides start as the full view with y growing upward: bottom 0 and top Height. They are
     * set before Set_View because Set_View reads them for the minimap and build bar positions.
     */
    public Heads_Up_Display(int Width, int Height) {
    	Side_Left = 0;
    	Side_Top = Height;
    	Side_Right = Width;
    	Side_Bottom = 0;
    	Set_View(Width, Height);
    	// Initial panel offset; Upgrade_Panel_Y is replaced by 205 or 326 whenever the panel is
    	// drawn.
    	Upgrade_Panel_X = 10;
    	Upgrade_Panel_Y = 165;
	}
    /**
     * Stores the view size and rebuilds every position that depends on the sides or the view. It
     * must run after any change to the sides, which is why Set_Sides and Adjust_Sides call it.
     */
    public void Set_View(int Width, int Height){
    	this.ViewWidth = Width;
    	this.ViewHeight = Height;
    	this.halfViewWidth = this.ViewWidth / 2;
    	this.halfViewHeight = this.ViewHeight / 2;
    	
    	// The minimap is anchored 192 left of the right side and 5 above the bottom. The view
    	// rectangle starts at the same corner until Update_Minimap_Screen moves it.
    	Minimap_Bg_Coords = new Vector2(Side_Right - 187 - 5, Side_Bottom + 5);
    	Minimap_Screen_Coords = new Vector2(Side_Right - 187 - 5, Side_Bottom + 5);
    	
    	// Both build bar pages start 590 to the right of the left side.
    	BuildBar_LeftSide = Side_Left + 590;
    	// Slot rectangles run from ViewHeight-60 to a fixed 752. For example, with ViewHeight 800
    	// y is 740, so a slot is 12 tall, and the page tabs sit 48 to 4 above it, at 692 to 736.
    	int y = ViewHeight - 60;
    	int x = BuildBar_LeftSide;
    	int Next_Button_Top = 167;
    	int Next_Build_Left = 0;
    	int Next_Weapon_Left = 0;
    	
    	// The two page tabs: weapons on the left and resources beside it, each about 79 wide.
    	Coords_BuildMenu_Weapons = new Coord(x - 5, y - 48, x + 74, y - 4);
    	Coords_BuildMenu_Resources = new Coord(x + 74, y - 48, x + 74 + 74, y - 4);
    	
    	// Resource page: seven slots 74 wide on a 79 pitch. With the left side at 0, Solar covers
    	// x 590 to 664 and Energy Node covers 669 to 743, matching the 79-unit steps Draw uses for
    	// the slot backgrounds.
    	x = BuildBar_LeftSide;
    	Coords_Solar = new Coord(x, y, x + 74, 752);
    	x += 79;
    	Coords_Energy_Node = new Coord(x, y, x + 74, 752);
    	x += 79;
    	Coords_Miner = new Coord(x, y, x + 74, 752);
    	x += 79;
    	Coords_Repair_Tower = new Coord(x, y, x + 74, 752);
    	x += 79;
    	Coords_Metal_Maker = new Coord(x, y, x + 74, 752);
    	x += 79;
    	Coords_Storage_Energy = new Coord(x, y, x + 74, 752);
    	x += 79;
    	Coords_Storage_Mineral = new Coord(x, y, x + 74, 752);
    	Next_Build_Left = x+79;
    	
    	// The weapon page reuses the same seven positions.
    	x = BuildBar_LeftSide;
    	Coords_Turret = new Coord(x, y, x + 74, 752);
    	x += 79;
    	Coords_Missile = new Coord(x, y, x + 74, 752);
    	x += 79;
    	Coords_Mine_Chucker = new Coord(x, y, x + 74, 752);
    	x += 79;
    	Coords_Modifier_Damage = new Coord(x, y, x + 74, 752);
    	x += 79;
    	Coords_Modifier_Range = new Coord(x, y, x + 74, 752);
    	x += 79;
    	Coords_Modifier_Cooldown = new Coord(x, y, x + 74, 752);
    	x += 79;
    	Coords_Freeze_Ray = new Coord(x, y, x + 74, 752);
    	Next_Weapon_Left = x+79;
    	
    	// The right edge buttons start at y 167, each 61 tall with a 71 pitch. x2 is ViewWidth+1,
    	// so under Inside's strict test any x up to ViewWidth counts as inside.
    	y = Next_Button_Top;
    	Coords_RightSide_Button1 = new Coord(ViewWidth - 48, y, ViewWidth + 1, y + 61);
    	y+=71;
    	Coords_RightSide_Button2 = new Coord(ViewWidth - 48, y, ViewWidth + 1, y + 61);
    	y+=71;
    	Coords_RightSide_Button3 = new Coord(ViewWidth - 48, y, ViewWidth + 1, y + 61);
    	y+=71;
    	Coords_RightSide_Button4 = new Coord(ViewWidth - 48, y, ViewWidth + 1, y + 61);
    	Next_Button_Top = y+71;
    }
    /**
     * Replaces all four sides with absolute values and lays everything out again.
     */
    public void Set_Sides(int Left, int Right, int Top, int Bottom){
    	Side_Left = Left;
    	Side_Right = Right;
    	Side_Top = Top;
    	Side_Bottom = Bottom;
    	Set_View(ViewWidth, ViewHeight);
    }
    /**
     * Shifts each side by a delta and lays everything out again, e.g. Adjust_Sides(10, -10, 0, 0)
     * narrows the usable area by 10 on each side.
     */
    public void Adjust_Sides(int Left, int Right, int Top, int Bottom){
    	Side_Left += Left;
    	Side_Right += Right;
    	Side_Top += Top;
    	Side_Bottom += Bottom;
    	Set_View(ViewWidth, ViewHeight);
    }
    /**
     * Prepares for a new level: stores the level size, clears notices and video state, recentres
     * the reticle and selects Solar again.
     */
    public void Reset(int InLevel, int InLevelWidth, int InLevelHeight){
    	Level = InLevel;
    	LevelWidth = InLevelWidth;
    	LevelHeight = InLevelHeight;
    	VideoDone = true;
    	
    	// Scale from world position to minimap pixels, treating the level as LevelWidth screens
    	// wide. With ViewWidth 1280 and LevelWidth 4 the factor is 185/5120, about 0.036, so x
    	// 2560 lands on pixel 92. Set_View must already have run, and LevelWidth and LevelHeight
    	// must be non-zero.
    	Minimap_Factor.X = Minimap_Size.X / (ViewWidth * LevelWidth);
    	Minimap_Factor.Y = Minimap_Size.Y / (ViewHeight * LevelHeight);
 
    	Textbox_Messages.clear();
    	// Half the width and height between the sides, which is the centre when the left and
    	// bottom sides are 0.
    	Targeting_Ret_Pos = new Vector2((Side_Right - Side_Left)/2, (Side_Top - Side_Bottom)/2);
    	Show_Video = false;
    	
    	Active_Building = Building_Type.Solar;
    	Textbox_Suspend = false;
    }
    /**
     * Installs the reticle sprite, its centring origin and its speed. This must run before Draw,
     * which draws Tex_Targeting_Ret on every frame.
     */
    public void Set_Targeting_Ret(GLSprite Tex){
    	this.Tex_Targeting_Ret = Tex;
    	Targeting_Ret_Origin.X = (Tex_Targeting_Ret.width/2)*-1;
    	Targeting_Ret_Origin.Y = (Tex_Targeting_Ret.height/2)*-1;
    	Targeting_Ret_Pos = new Vector2((Side_Right - Side_Left)/2, (Side_Top - Side_Bottom)/2);
    	Targeting_Ret_Speed = 15;
    }
    /**
     * Moves the view rectangle on the minimap using the same factor as the dots, plus one pixel
     * inside the background corner. For example, factor 0.036 and player x 2560 give 92 +
     * Minimap_Bg_Coords.X + 1.
     */
    public void Update_Minimap_Screen(Vector2 PlayerLoc) {
    	Minimap_Screen_Coords.X = (int)(PlayerLoc.X * Minimap_Factor.X) + Minimap_Bg_Coords.X + 1;
    	Minimap_Screen_Coords.Y = (int)(PlayerLoc.Y * Minimap_Factor.Y) + Minimap_Bg_Coords.Y + 1;
	}
	/**
	 * Rebuilds the minimap dot bitmap from scratch: it clears the buffer, then plots ships,
	 * minerals, buildings and, on some levels, the planet, so a later category overwrites an
	 * earlier one in the same pixel. It only writes into the Tex_Minimap_Dots bitmap and makes no
	 * GL call.
	 */
	public void Update_Minimap_Dots(List<Ship> Ships, List<Building> Buildings, List<Mineral> Minerals) {
    	int CurPos, x, y;
    	
    	// Every pixel is zeroed first, so objects that moved or were removed leave no trace.
    	for (y = 0; y < CurHeight; y++) {
    		for (x = 0; x < CurWidth; x++) {
    			CurPos = (y * CurWidth) + x; //Tile position
    			pixels[CurPos] = 0;
    		}
    	}

    	int CurX;
    	int CurY;
    	xCurS = null;
    	xCurB = null;
    	xCurM = null;
    	
    	// World y grows upward while bitmap rows grow downward, so the row is |CurY - 139|. For
    	// example, a factor of 0.058 and y 1200 give CurY 69 and row 70.
    	for (x = 0; x < Ships.size(); x++) {
			xCurS = Ships.get(x);
			CurX = (int)(xCurS.Pos.X * Minimap_Factor.X);
			CurY = (int)(xCurS.Pos.Y * Minimap_Factor.Y);
			CurPos = (Math.abs(CurY-(int)Minimap_Size.Y) * CurWidth) + CurX; //Tile position
			// Only columns 1 to 184 and rows 1 to 138 are written, which keeps CurPos inside the
			// buffer. Later ships in the list overwrite earlier ones in the same pixel, and types
			// not listed leave the pixel unchanged.
			if (CurX > 0 && CurX < Minimap_Size.X && CurY > 0 && CurY < Minimap_Size.Y) {
    			if (xCurS.Type == Ship_Type.Fighter) { pixels[CurPos] = Color.RED; }
    			if (xCurS.Type == Ship_Type.Raider) { pixels[CurPos] = Color.CYAN; }
    			if (xCurS.Type == Ship_Type.Bomber) { pixels[CurPos] = Color.YELLOW; }
    			if (xCurS.Type == Ship_Type.Cruiser_Sm) { pixels[CurPos] = Color.MAGENTA; }
    			if (xCurS.Type == Ship_Type.Cruiser_Lg) { pixels[CurPos] = Color.BLUE; }
    			if (xCurS.Type == Ship_Type.Carrier) { pixels[CurPos] = Color.GRAY; }
    			if (xCurS.Type == Ship_Type.Kamikaze) { pixels[CurPos] = 0xffff7800; }
    			if (xCurS.Type == Ship_Type.Mineral) { pixels[CurPos] = 0xff005e8f; }
    		}
		}
    	
    	// Minerals flip y before the bounds test; the accepted rows are the same 1 to 138.
    	for (x = 0; x < Minerals.size(); x++) {
    		xCurM = Minerals.get(x); //Minerals
			CurX = (int)(xCurM.Pos.X * Minimap_Factor.X);
			CurY = (Math.abs((int)(xCurM.Pos.Y * Minimap_Factor.Y)-(int)Minimap_Size.Y));
			CurPos = (CurY * CurWidth) + CurX; //Tile position
    		if (CurX > 0 && CurX < Minimap_Size.X && CurY > 0 && CurY < Minimap_Size.Y) { pixels[CurPos] = 0xff005e8f; }
		}
    	
    	// Buildings are plotted last among the objects, so a building hides any ship or mineral in
    	// its pixel.
    	for (x = 0; x < Buildings.size(); x++) {
    		xCurB = Buildings.get(x); //Buildings
    		CurX = (int)(xCurB.Pos.X * Minimap_Factor.X);
			CurY = (Math.abs((int)(xCurB.Pos.Y * Minimap_Factor.Y)-(int)Minimap_Size.Y));
			CurPos = (CurY * CurWidth) + CurX; //Tile position
    		if (CurX > 0 && CurX < Minimap_Size.X && CurY > 0 && CurY < Minimap_Size.Y) { pixels[CurPos] = Color.GREEN; }
		}
    	// On the listed levels, ObjMgr.PlanetPos is shown as a 2x2 white block extending one pixel
    	// right and one row down from the plotted point.
    	if (Level == 2 || Level == 6 || Level == 7 || Level == 8 || Level == 14 || Level == 16) {
			CurX = (int)(ObjMgr.PlanetPos.X * Minimap_Factor.X);
			CurY = (Math.abs((int)(ObjMgr.PlanetPos.Y * Minimap_Factor.Y)-(int)Minimap_Size.Y));
			CurPos = (CurY * CurWidth) + CurX; //Tile position
    		if (CurX > 0 && CurX < Minimap_Size.X - 1 && CurY > 0 && CurY < Minimap_Size.Y - 1) { 
    			pixels[CurPos] = Color.WHITE;
    			pixels[CurPos+1] = Color.WHITE;
    			pixels[CurPos+CurWidth] = Color.WHITE;
    			pixels[CurPos+1+CurWidth] = Color.WHITE;
    		}
		}

		// Copies the whole buffer into the bitmap with a row stride of CurWidth.
		Tex_Minimap_Dots.setPixels(pixels, 0, CurWidth, 0, 0, CurWidth, CurHeight);
	}
	/**
	 * Builds a GL texture for the rectangle that marks the visible screen on the minimap. One
	 * screen is 1/LevelWidth of the minimap width, so LevelWidth 4 and LevelHeight 3 give
	 * round(46.25) = 46 by round(46.33) = 46 pixels. It needs a current GL context and the level
	 * size from Reset, and it sets Minimap_Screen_Ready so Draw starts showing the rectangle.
	 */
	public void Minimap_Screen_Prepare(GL10 gl) {
    	int x, y;
    	
    	int Width = Math.round(Minimap_Size.X / LevelWidth);
    	int Height = Math.round(Minimap_Size.Y / LevelHeight);
    	int CurPixels[] = new int[Width * Height];
    	int CurPos;
    	int TmpW = Width-1;
    	int TmpH = Height-1;
    	
    	// Only the outer ring of pixels gets the border colour; the interior stays 0, which is
    	// fully transparent in ARGB_8888.
    	for (y = 0; y < Height; y++) {
    		for (x = 0; x < Width; x++) {
    			CurPos = (y * Width) + x; //Tile position
    			if (x == 0 || x == TmpW) {
    				CurPixels[(CurPos)] = 0x88FFFFFF;
    			}
    			if (y == 0 || y == TmpH) {
    				CurPixels[CurPos] = 0x88FFFFFF;
    			}
    		}
    	}
    	Bitmap CurBitmap;
    	CurBitmap = Bitmap.createBitmap(Width, Height, Bitmap.Config.ARGB_8888);
    	CurBitmap.setPixels(CurPixels, 0, Width, 0, 0, Width, Height);
    	this.Tex_Minimap_Screen = new GLSprite(0);
    	this.Tex_Minimap_Screen.width = Width;
    	this.Tex_Minimap_Screen.height = Height;
    	int Tmp[] = new int[1];
		// Texture setup: nearest filtering when shrunk, linear when enlarged, edges clamped, and
		// REPLACE so the vertex colour does not tint it.
		gl.glGenTextures(1, Tmp, 0);
		this.Tex_Minimap_Screen.Tex = Tmp[0];
		gl.glBindTexture(gl.GL_TEXTURE_2D, this.Tex_Minimap_Screen.Tex);
		gl.glTexParameterf(gl.GL_TEXTURE_2D, gl.GL_TEXTURE_MIN_FILTER, gl.GL_NEAREST);
		gl.glTexParameterf(gl.GL_TEXTURE_2D, gl.GL_TEXTURE_MAG_FILTER, gl.GL_LINEAR);
		gl.glTexParameterf(gl.GL_TEXTURE_2D, gl.GL_TEXTURE_WRAP_S, gl.GL_CLAMP_TO_EDGE);
		gl.glTexParameterf(gl.GL_TEXTURE_2D, gl.GL_TEXTURE_WRAP_T, gl.GL_CLAMP_TO_EDGE);
        gl.glTexEnvf(gl.GL_TEXTURE_ENV, gl.GL_TEXTURE_ENV_MODE, gl.GL_REPLACE);
		// Uploads the bitmap. A GL error is only logged, and Minimap_Screen_Ready is still set
		// afterwards.
		GLUtils.texImage2D(gl.GL_TEXTURE_2D, 0, CurBitmap, 0);
	    int error = gl.glGetError();
	    if (error != gl.GL_NO_ERROR) {
	        Log.e("SpriteMethodTest", "Texture Load GLError: " + error);
	    }
        // A 2x2 vertex grid forms one quad the size of the bitmap. Its hardware buffers are
        // generated while the GL context is current, and the grid is then attached to the sprite.
        Grid CurGrid = new Grid(2, 2, false);
        CurGrid.invalidateHardwareBuffers();
           
        CurGrid.set(0, 0, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, null);
        CurGrid.set(1, 0, Width, 0.0f, 0.0f, 1.0f, 1.0f, null);
        CurGrid.set(0, 1, 0.0f, Height, 0.0f, 0.0f, 0.0f, null);
        CurGrid.set(1, 1, Width, Height, 0.0f, 1.0f, 0.0f, null);
           
        CurGrid.generateHardwareBuffers(gl);
        this.Tex_Minimap_Screen.setGrid(CurGrid);
        
        // The pixel data now lives in the GL texture, so the bitmap is recycled.
        CurBitmap.recycle();
    	CurBitmap = null;
    	this.Minimap_Screen_Ready = true;
	}
	
    /**
     * Strict test, so points on an edge are outside. With Coord(10,10,20,20), x 10 fails and x
     * 10.5 passes.
     */
    public boolean Inside(float x, float y, Coord InCoord) {
    	if (x > InCoord.x1 && x < InCoord.x2 && y > InCoord.y1 && y < InCoord.y2) {
    		return true;
    	}else{
    		return false;
    	}
	}

    
	/**
	 * Renders the overlay for one frame in this order: reticle, health and construction bars,
	 * optional build description, resources, build bar backgrounds and icons, minimap, right-side
	 * buttons, upgrade panel, objectives and video panel. Each section starts from an identity
	 * matrix, through glLoadIdentity or Move_To_Draw_Pos, so it does not inherit earlier
	 * transforms.
	 */
	public void Draw(GL10 gl, Game_Resources Resources) {
		
		// Spins 0.5 degrees per frame; subtracting 360 keeps the angle continuous across the wrap.
		this.Targeting_Ret_Rot += 0.5f;
		if (Targeting_Ret_Rot > 360) {
			Targeting_Ret_Rot = Targeting_Ret_Rot - 360;
		}
		// When minerals cannot pay for Active_Building, the reticle is tinted red for this draw
		// only. The saved colour is restored afterwards, so the field keeps the caller's choice.
		int TmpColor = this.Targeting_Ret_Color;
		if (Resources.Minerals < Building.Get_Build_Cost(this.Active_Building)) {
			this.Targeting_Ret_Color = Color.RED;
		}
		
		gl.glLoadIdentity();
		// Translate to the position, rotate, then shift by the negative half size, so the sprite
		// turns about its centre.
		gl.glTranslatef((int)this.Targeting_Ret_Pos.X, (int)this.Targeting_Ret_Pos.Y, 0.0f);
		gl.glRotatef(this.Targeting_Ret_Rot, 0.0f, 0.0f, 1.0f);
		gl.glTranslatef((int)this.Targeting_Ret_Origin.X, (int)this.Targeting_Ret_Origin.Y, 0.0f);
		// MODULATE lets glColor4f tint the texture. REPLACE is restored right after, so later
		// sprites draw untinted.
		gl.glTexEnvf(gl.GL_TEXTURE_ENV, gl.GL_TEXTURE_ENV_MODE, gl.GL_MODULATE);
		gl.glColor4f(Color.red(Targeting_Ret_Color), Color.green(Targeting_Ret_Color), Color.blue(Targeting_Ret_Color), 1.0f);
		this.Tex_Targeting_Ret.draw(gl);
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        gl.glTexEnvf(gl.GL_TEXTURE_ENV, gl.GL_TEXTURE_ENV_MODE, gl.GL_REPLACE);
		if (Resources.Minerals < Building.Get_Build_Cost(this.Active_Building)) {
			this.Targeting_Ret_Color = TmpColor;
		}
		
		int x;
		float Width;
		float WidthB;
		// Health bars are drawn only for damaged ships. The position is the world position minus
		// PlayerPos, moved half a width left and half a width up. The x scale is the health
		// fraction times the ship width, e.g. 50 of 100 health on a 32-wide ship gives 16, and the
		// y scale is 2.
		for (x = 0; x < ObjMgr.Ships.size(); x++) {
			CurShip = ObjMgr.Ships.get(x);
			if (CurShip.Health != CurShip.Health_Max) {
				Width = CurShip.width;
				WidthB = Width / 2;
				gl.glLoadIdentity();
				gl.glTranslatef(CurShip.Pos.X - ObjMgr.PlayerPos.X - WidthB, CurShip.Pos.Y - ObjMgr.PlayerPos.Y + WidthB, 0);
				gl.glScalef((float)CurShip.Health / (float)CurShip.Health_Max * Width, 2, 1);
				this.Tex_Resources_Mineral_Bar.draw(gl);
			}
    	}
		// Living, damaged buildings get the same health bar. Buildings that are not alive but
		// under construction instead show Percent_Done of their width with the power bar sprite,
		// e.g. 25 percent of 40 gives 10.
		for (x = 0; x < ObjMgr.Buildings.size(); x++) {
			CurBuilding = ObjMgr.Buildings.get(x);
			if (CurBuilding.Alive) {
				if (CurBuilding.Health != CurBuilding.Health_Max) {
					Width = CurBuilding.width;
					WidthB = Width / 2;
					gl.glLoadIdentity();
					gl.glTranslatef(CurBuilding.Pos.X - ObjMgr.PlayerPos.X - WidthB, CurBuilding.Pos.Y - ObjMgr.PlayerPos.Y + WidthB, 0);
					gl.glScalef((float)CurBuilding.Health / (float)CurBuilding.Health_Max * Width, 2, 1);
					this.Tex_Resources_Mineral_Bar.draw(gl);
				}
			}else if (CurBuilding.Currently_Building) {
				Width = CurBuilding.width;
				WidthB = Width / 2;
				gl.glLoadIdentity();
				gl.glTranslatef(CurBuilding.Pos.X - ObjMgr.PlayerPos.X - WidthB, CurBuilding.Pos.Y - ObjMgr.PlayerPos.Y + WidthB, 0);
				gl.glScalef((CurBuilding.Percent_Done / 100.0f) * Width, 2, 1);
				this.Tex_Resources_Power_Bar.draw(gl);
			}
		}
	
		
		////////////////////////////////////////////
		/// Hud Drawing
		////////////////////////////////////////////
		if (Paused_Options_BuildDesc_On) Draw_Building_Description(gl);
		
		
		// The resource panel is anchored at the lower left side; its border is scaled by 1.15 on
		// both axes.
		gl.glLoadIdentity();
		gl.glTranslatef(this.Side_Left+9, this.Side_Bottom+62, 0.0f);
		gl.glScalef(1.15f, 1.15f, 1.0f);
		this.Tex_Resources_Border_Top.draw(gl);
	
		// Labels and values are drawn in MODULATE so the font colour applies; the value column
		// starts at x+113.
		gl.glTexEnvf(gl.GL_TEXTURE_ENV, gl.GL_TEXTURE_ENV_MODE, gl.GL_MODULATE );
		Draw_Shaded_Text(gl, new Vector2(this.Side_Left+12, this.Side_Bottom+34), "Power:", this.Color_Cyan);
		Draw_Shaded_Text(gl, new Vector2(this.Side_Left+12, this.Side_Bottom+14), "Minerals:", this.Color_Green);
		Draw_Shaded_Text(gl, new Vector2(this.Side_Left+113, this.Side_Bottom+34), String.valueOf(Resources.Power), this.Color_Cyan);
		Draw_Shaded_Text(gl, new Vector2(this.Side_Left+113, this.Side_Bottom+14), String.valueOf(Resources.Minerals), this.Color_Green);
        gl.glTexEnvf(gl.GL_TEXTURE_ENV, gl.GL_TEXTURE_ENV_MODE, gl.GL_REPLACE );
			
		gl.glLoadIdentity();
		gl.glTranslatef(this.Side_Left+165, this.Side_Bottom+39, 0);
		// Bar length is the fill fraction times 80 (100 * 0.8), e.g. 250 of 500 power gives 40.
		// Power_Max and Minerals_Max must be non-zero.
		gl.glScalef(((float)Resources.Power / (float)Resources.Power_Max) * 100f * 0.8f, 13, 1.0f);
    	this.Tex_Resources_Power_Bar.draw(gl);
		
		gl.glLoadIdentity();
		gl.glTranslatef(this.Side_Left+165, this.Side_Bottom+19, 0);
		gl.glScalef(((float)Resources.Minerals / (float)Resources.Minerals_Max) * 100f * 0.8f, 13, 1.0f);
    	this.Tex_Resources_Mineral_Bar.draw(gl);
    	
		// The build bar background is positioned from Side_Bottom, at BuildBar_LeftSide-5 and one
		// unit lower.
		gl.glLoadIdentity();
		gl.glTranslatef(0.0f, this.Side_Bottom, 0.0f);
		
        gl.glTranslatef(this.BuildBar_LeftSide-5, -1, 0.0f);
    	if (Build_Bar_On_Weapons) {
    		this.Tex_BuildMenu_Bg_Red.draw(gl);
    	} else {
    		this.Tex_BuildMenu_Bg_Green.draw(gl);
    	}
    	// Stepping back 74 makes the first +79 in the loop land at BuildBar_LeftSide. Slot x then
    	// sits at BuildBar_LeftSide + 79 * x, the same positions as the Coords built in Set_View.
    	gl.glTranslatef(-74, 1, 0.0f);
    	int TmpMin = Resources.Minerals;
    	int TmpActive;
    	int CurActive;
    	boolean TmpFlag = false;
    	// Seven slot backgrounds. The slot of Active_Building is green; every other slot is
    	// disabled when locked, grey when affordable and red when not.
    	for  (x = 0; x < 7; x++ ) {
    		gl.glTranslatef(79, 0, 0.0f);
    		// On the weapons page, ordinals 7 to 13 are shifted to 0 to 6, so ordinal 9 highlights
    		// slot 2.
    		TmpActive = Active_Building.ordinal();
    		if (Build_Bar_On_Weapons) { TmpActive-=7; }
    		if (TmpActive == x) {
    			this.Tex_BuildMenu_Green.draw(gl);
    		}else{
    			// Affordability check against the type shown in slot x of the current page.
    			// TmpFlag is rewritten on every slot that is not highlighted, so no value carries
    			// over from an earlier slot.
    			if (!Build_Bar_On_Weapons) {
	    			switch (x) {
				    	case 0:
				    		if (TmpMin < Building.Get_Build_Cost(Building_Type.Solar)) {
				    			TmpFlag = false;
				    		}else {
				    			TmpFlag = true;
				    		}
				    		break;
				    	case 1:
				    		if (TmpMin < Building.Get_Build_Cost(Building_Type.Energy_Node)) {
				    			TmpFlag = false;
				    		}else {
				    			TmpFlag = true;
				    		}
				    		break;
				    	case 2:
				    		if (TmpMin < Building.Get_Build_Cost(Building_Type.Miner)) {
				    			TmpFlag = false;
				    		}else {
				    			TmpFlag = true;
				    		}
				    		break;
				    	case 3:
				    		if (TmpMin < Building.Get_Build_Cost(Building_Type.Repair_Tower)) {
				    			TmpFlag = false;
				    		}else {
				    			TmpFlag = true;
				    		}
				    		break;
				    	case 4:
				    		if (TmpMin < Building.Get_Build_Cost(Building_Type.Metal_Maker)) {
				    			TmpFlag = false;
				    		}else {
				    			TmpFlag = true;
				    		}
				    		break;
				    	case 5:
				    		if (TmpMin < Building.Get_Build_Cost(Building_Type.Storage_Energy)) {
				    			TmpFlag = false;
				    		}else {
				    			TmpFlag = true;
				    		}
				    		break;
				    	case 6:
				    		if (TmpMin < Building.Get_Build_Cost(Building_Type.Storage_Minerals)) {
				    			TmpFlag = false;
				    		}else {
				    			TmpFlag = true;
				    		}
				    		break;
			    	}
    			}
    			if (Build_Bar_On_Weapons) {
	    			switch (x) {
				    	case 0:
				    		if (TmpMin < Building.Get_Build_Cost(Building_Type.Turret)) {
				    			TmpFlag = false;
				    		}else {
				    			TmpFlag = true;
				    		}
				    		break;
				    	case 1:
				    		if (TmpMin < Building.Get_Build_Cost(Building_Type.Missile_Launcher_LRM)) {
				    			TmpFlag = false;
				    		}else {
				    			TmpFlag = true;
				    		}
				    		break;
				    	case 2:
				    		if (TmpMin < Building.Get_Build_Cost(Building_Type.Mine_Chucker)) {
				    			TmpFlag = false;
				    		}else {
				    			TmpFlag = true;
				    		}
				    		break;
				    	case 3:
				    		if (TmpMin < Building.Get_Build_Cost(Building_Type.Modifier_Damage)) {
				    			TmpFlag = false;
				    		}else {
				    			TmpFlag = true;
				    		}
				    		break;
				    	case 4:
				    		if (TmpMin < Building.Get_Build_Cost(Building_Type.Modifier_Range)) {
				    			TmpFlag = false;
				    		}else {
				    			TmpFlag = true;
				    		}
				    		break;
				    	case 5:
				    		if (TmpMin < Building.Get_Build_Cost(Building_Type.Modifier_Cooldown)) {
				    			TmpFlag = false;
				    		}else {
				    			TmpFlag = true;
				    		}
				    		break;
				    	case 6:
				    		if (TmpMin < Building.Get_Build_Cost(Building_Type.Freeze_Ray)) {
				    			TmpFlag = false;
				    		}else {
				    			TmpFlag = true;
				    		}
				    		break;
			    	}
    			}
    			// Converts the slot back to the 0 to 13 index that Is_Active takes.
    			if (Build_Bar_On_Weapons) {
    				CurActive = x + 7;
    			}else {
    				CurActive = x;
    			}
    			if (!Buildings_Active.Is_Active(CurActive)) {
    				Tex_BuildMenu_Disabled.draw(gl);
    			} else if (TmpFlag) {
    				Tex_BuildMenu_Grey.draw(gl);
    			} else {
    				Tex_BuildMenu_Red.draw(gl);
    			}
    		}
    	}
	
		
    	// Icons are placed with hand-set relative steps that accumulate from one icon to the next.
    	// Draw_Buildmenu_Item draws locked types at half alpha.
    	gl.glLoadIdentity();
		gl.glTranslatef(0.0f, this.Side_Bottom, 0.0f);
        if (!Build_Bar_On_Weapons) {
        	gl.glTranslatef(this.BuildBar_LeftSide+5, -2, 0.0f);
        	Draw_Buildmenu_Item(gl, Buildings_Active.Solar, 			Tex_BuildMenu_Solar);
        	gl.glTranslatef(103, 25, 0.0f);
        	Draw_Buildmenu_Item(gl, Buildings_Active.Energy_Node, 		Tex_BuildMenu_Energy);
        	gl.glTranslatef(82, 1, 0.0f);
        	Draw_Buildmenu_Item(gl, Buildings_Active.Miner, 			Tex_BuildMenu_Miner);
        	gl.glTranslatef(75, -3, 0.0f);
        	Draw_Buildmenu_Item(gl, Buildings_Active.Repair_Tower, 		Tex_BuildMenu_Repair_Tower);
        	gl.glTranslatef(75, -5, 0.0f);
        	Draw_Buildmenu_Item(gl, Buildings_Active.Metal_Maker, 		Tex_BuildMenu_Metal_Maker);
        	gl.glTranslatef(81, 2, 0.0f);
        	Draw_Buildmenu_Item(gl, Buildings_Active.Storage_Energy, 	Tex_BuildMenu_Storage_Power);
        	gl.glTranslatef(79, 0, 0.0f);
        	Draw_Buildmenu_Item(gl, Buildings_Active.Storage_Minerals, 	Tex_BuildMenu_Storage_Minerals);
        }else {
        	gl.glTranslatef(this.BuildBar_LeftSide+23, 15, 0.0f);
        	Draw_Buildmenu_Item(gl, Buildings_Active.Turret, 			Tex_BuildMenu_Turret);
        	gl.glTranslatef(85, -2, 0.0f);
        	Draw_Buildmenu_Item(gl, Buildings_Active.Missile_Launcher_LRM, 	Tex_BuildMenu_Missile);
        	gl.glTranslatef(68, -4, 0.0f);
        	Draw_Buildmenu_Item(gl, Buildings_Active.Mine_Chucker, 			Tex_BuildMenu_Mine_Chucker);
        	gl.glTranslatef(87, 8, 0.0f);
        	Draw_Buildmenu_Item(gl, Buildings_Active.Modifier_Damage, 		Tex_BuildMenu_Modifier_Damage);
        	gl.glTranslatef(79, 0, 0.0f);
        	Draw_Buildmenu_Item(gl, Buildings_Active.Modifier_Range, 		Tex_BuildMenu_Modifier_Range);
        	gl.glTranslatef(79, 0, 0.0f);
        	Draw_Buildmenu_Item(gl, Buildings_Active.Modifier_Cooldown, 	Tex_BuildMenu_Modifier_Cooldown);
        	gl.glTranslatef(81, 3, 0.0f);
        	Draw_Buildmenu_Item(gl, Buildings_Active.Freeze_Ray, 			Tex_BuildMenu_Freeze_Ray);
        }
	
    	
    	// Draw_Buildmenu_Item may leave MODULATE and half alpha set, so both are reset before the
    	// minimap is drawn.
    	gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        gl.glTexEnvf(gl.GL_TEXTURE_ENV, gl.GL_TEXTURE_ENV_MODE, gl.GL_REPLACE );
        gl.glLoadIdentity();
    	gl.glTranslatef(Minimap_Bg_Coords.X, Minimap_Bg_Coords.Y, 0.0f);
    	this.Tex_Minimap_Bg.draw(gl);
    	
    	// The dot sprite is drawn at the background origin; the view rectangle follows
    	// Minimap_Screen_Coords.
    	if (this.Minimap_Ready) {
	    	this.Tex_Minimap_Dot.draw(gl);
    	}
    	if (this.Minimap_Screen_Ready) {
	    	gl.glLoadIdentity();
	    	gl.glTranslatef(Minimap_Screen_Coords.X, Minimap_Screen_Coords.Y, 0.0f);
	    	this.Tex_Minimap_Screen.draw(gl);
    	}
    	
    	
    	// Right-side buttons stack downward from Side_Top-355 in steps of 71, the same pitch as
    	// their touch rectangles. With a selection, Sell comes first, then the optional mineral
    	// and conversion buttons, with LRM taking precedence over SRM. Freeze Ray comes last and
    	// appears even with nothing selected.
    	gl.glLoadIdentity();
		gl.glTranslatef(this.Side_Right-48, this.Side_Top-355, 0.0f);
		if (ObjMgr.Selections > 0) {
			gl.glTranslatef(0, -71, 0);
			this.Tex_RightSide_Sell.draw(gl);
			if (Show_Sell_Mineral) { gl.glTranslatef(0, -71, 0); this.Tex_RightSide_Sell_Mineral.draw(gl); }
			if (Show_Convert_LRM) { gl.glTranslatef(0, -71, 0); this.Tex_RightSide_Convert_LRM.draw(gl); }
			else if (Show_Convert_SRM) { gl.glTranslatef(0, -71, 0); this.Tex_RightSide_Convert_SRM.draw(gl); }
		}
		if (Show_FreezeRay) { gl.glTranslatef(0, -71, 0); this.Tex_RightSide_FreezeRay.draw(gl); }
		
		
		/// Upgrade Panel
		if (ObjMgr.Selections > 0) {
			// This local CurB hides the field. UpgradePanel_Detect_Size reloads the field from
			// Get_Selected_Building, and Draw_Upgrade_Panel reads the field, so for a single
			// selection both refer to the same building. A null result means no selected building
			// and hides the panel.
			Building CurB = ObjMgr.Get_Selected_Building();
			if (CurB != null) {
				// Detect_Size must run before Positions, because Positions reads
				// Upgrade_Panel_Small to choose Upgrade_Panel_Y.
				Upgrade_Panel_Shown = true;
				UpgradePanel_Detect_Size();
				Update_UpgradePanel_Positions();
				
				gl.glLoadIdentity();
				gl.glTranslatef(Side_Left, Side_Bottom, 0.0f);
				gl.glTranslatef(Upgrade_Panel_X,Upgrade_Panel_Y, 0.0f);
				gl.glScalef(1.3f, 1.2f, 1);
				if (Upgrade_Panel_Small) {
					this.Tex_Upgrade_Panel_Bg_Sm.draw(gl);
				}else {
					this.Tex_Upgrade_Panel_Bg.draw(gl);
				}
				
				gl.glLoadIdentity();
				gl.glTranslatef(Side_Left, Side_Bottom, 0.0f);
				gl.glTranslatef(Upgrade_Panel_X,Upgrade_Panel_Y, 0.0f);
				// Upgrade buttons appear only when the selection is a single type with buttons
				// allowed, and it is either one building below Level_Max or several buildings.
				if (!Upgrade_Panel_TooManyTypes && Upgrade_Panel_ShowButtons &&
						((CurB.Level < CurB.Level_Max && ObjMgr.Selections == 1) || (ObjMgr.Selections > 1) ) ) {
					gl.glScalef(1.28f, 1.28f, 1);
					// Weapons show damage and range buttons 68 apart, plus a cooldown button when
					// the building has a cooldown above 0; Solar and Miner show one button.
					if (CurB.Type == Building_Type.Turret ||
							CurB.Type == Building_Type.Missile_Launcher_LRM ||
							CurB.Type == Building_Type.Missile_Launcher_SRM) {
						gl.glTranslatef(6, 6, 0);
						this.Tex_Upgrade_Panel_Damage.draw(gl);
						gl.glTranslatef(68, 0, 0);
						this.Tex_Upgrade_Panel_Range.draw(gl);
						gl.glTranslatef(68, 0, 0);
						if (CurB.Cooldown > 0) this.Tex_Upgrade_Panel_Cooldown.draw(gl);
						gl.glTranslatef(-134, 72, 0);
					}else if (CurB.Type == Building_Type.Solar) {
						gl.glTranslatef(6, 6, 0);
						this.Tex_Upgrade_Panel_Power.draw(gl);
						gl.glTranslatef(2, 72, 0);
					}else if (CurB.Type == Building_Type.Miner) {
						gl.glTranslatef(6, 6, 0);
						this.Tex_Upgrade_Panel_Mineral.draw(gl);
						gl.glTranslatef(2, 72, 0);
					}
				}
				
				// Origin of the panel text: 8 in and 78 up from the panel corner, or 110 lower for
				// the small panel.
				gl.glLoadIdentity();
				gl.glTranslatef(Side_Left, Side_Bottom, 0.0f);
				gl.glTranslatef(Upgrade_Panel_X+8,Upgrade_Panel_Y+78, 0.0f);
				if (Upgrade_Panel_Small) {
					gl.glTranslatef(0, -110, 0);
				}
				Draw_Upgrade_Panel(gl);
				// With one building selected, its sprite is drawn at the right of the panel, 195
				// across and scaled by 1.25, with an offset for each type. Solar uses the panel's
				// own sprite; the other types use sprites from ObjMgr.
				if (ObjMgr.Selections == 1) {
					gl.glLoadIdentity();
					gl.glTranslatef(Side_Left, Side_Bottom, 0.0f);
					gl.glTranslatef(Upgrade_Panel_X+8,Upgrade_Panel_Y+78, 0.0f);
					if (Upgrade_Panel_Small) {
						gl.glTranslatef(0, -110, 0);
					}
					gl.glTranslatef(195, 0, 0);
					gl.glScalef(1.25f, 1.25f, 1);
					if (CurB.Type == Building_Type.Solar) {
						gl.glTranslatef(6, 105, 0);
						Tex_Upgrade_Panel_Solar.draw(gl);
					}else if (CurB.Type == Building_Type.Energy_Node) {
						gl.glTranslatef(12, 103, 0);
						ObjMgr.Tex_B_Energy_Node.draw(gl);
					}else if (CurB.Type == Building_Type.Miner) {
						gl.glTranslatef(15, 104, 0);
						ObjMgr.Tex_B_Miner.draw(gl);
					}else if (CurB.Type == Building_Type.Repair_Tower) {
						gl.glTranslatef(11, 102, 0);
						ObjMgr.Tex_B_Repair_Tower.draw(gl);
					}else if (CurB.Type == Building_Type.Metal_Maker) {
						gl.glTranslatef(8, 94, 0);
						ObjMgr.Tex_B_Metal_Maker.draw(gl);
					}else if (CurB.Type == Building_Type.Storage_Energy) {
						gl.glTranslatef(11, 97, 0);
						ObjMgr.Tex_B_Storage_Power.draw(gl);
					}else if (CurB.Type == Building_Type.Storage_Minerals) {
						gl.glTranslatef(11, 97, 0);
						ObjMgr.Tex_B_Storage_Minerals.draw(gl);
					}else if (CurB.Type == Building_Type.Turret) {
						gl.glTranslatef(5, 95, 0);
						ObjMgr.Tex_B_Turret.draw(gl);
					}else if (CurB.Type == Building_Type.Missile_Launcher_LRM) {
						gl.glTranslatef(13, 91, 0);
						ObjMgr.Tex_B_Missile_Launcher.draw(gl);
					}else if (CurB.Type == Building_Type.Missile_Launcher_SRM) {
						gl.glTranslatef(13, 91, 0);
						ObjMgr.Tex_B_Missile_Launcher.draw(gl);
					}else if (CurB.Type == Building_Type.Mine_Chucker) {
						gl.glTranslatef(3, 87, 0);
						ObjMgr.Tex_B_Mine_Chucker.draw(gl);
					}else if (CurB.Type == Building_Type.Modifier_Damage) {
						gl.glTranslatef(9, 98, 0);
						ObjMgr.Tex_B_Modifier_Damage.draw(gl);
					}else if (CurB.Type == Building_Type.Modifier_Range) {
						gl.glTranslatef(9, 98, 0);
						ObjMgr.Tex_B_Modifier_Range.draw(gl);
					}else if (CurB.Type == Building_Type.Modifier_Cooldown) {
						gl.glTranslatef(9, 98, 0);
						ObjMgr.Tex_B_Modifier_Cooldown.draw(gl);
					}else if (CurB.Type == Building_Type.Freeze_Ray) {
						gl.glTranslatef(11, 102, 0);
						ObjMgr.Tex_B_Freeze_Ray.draw(gl);
					}
				}
			}else {
				Upgrade_Panel_Shown = false;
			}
		}
		
		
		// Objectives are listed only when the level has at least one.
		if (LevelMgr.Objectives.size() != 0) {
			Draw_Objectives(gl);
		}
		
		
		
		// Duration counts every frame, including the static ones, so Video_Prep("Rogue AI", 240,
		// 20) gives 20 frames of static and then 220 of portrait and text. Reaching 0 clears
		// Show_Video and sets VideoDone, and the current frame is still drawn.
		if (Show_Video){
			Active_Video.Duration--;
			if (Active_Video.Duration == 0) {
				Show_Video = false;
				VideoDone = true;
			}
			Draw_Video_Bg(gl);
			// The portrait and the static share the offset 7,7 inside the background.
			gl.glTranslatef(7,7,0);
			if (Video_Static_Counter == 0) {
				Active_Video.Image.draw(gl);
				gl.glTranslatef(-322,60,0);
				Draw_Video_Text(gl);
			} else {
				// Static steps 1 to 3 show the first layer, 4 to 6 add the second and 7 to 10 add
				// the third. After step 10 the counter wraps to 0, so the next frame is step 1
				// again.
				Video_Static_Counter--;
				Video_Static_Frame++;
				if (Video_Static_Frame >= 1) this.Tex_Video_Static1.draw(gl);
				if (Video_Static_Frame >= 4) this.Tex_Video_Static2.draw(gl);
				if (Video_Static_Frame >= 7) this.Tex_Video_Static3.draw(gl);
				if (Video_Static_Frame == 10) {
					Video_Static_Frame = 0;
				}
			}
		}
		

	}

	/**
	 * Anchors the video background so its top-right corner meets Side_Right and Side_Top.
	 */
	public void Draw_Video_Bg(GL10 gl){
		gl.glLoadIdentity();
		gl.glTranslatef(Side_Right-Tex_Video_Bg.width, Side_Top-Tex_Video_Bg.height, 0);
		Tex_Video_Bg.draw(gl);
	}
	private void Draw_Objectives(GL10 gl){
		gl.glTexEnvf(gl.GL_TEXTURE_ENV, gl.GL_TEXTURE_ENV_MODE, gl.GL_MODULATE );
		Vector2 LocVec = new Vector2(Side_Left+10, Side_Top-26);
		Draw_Shaded_Text(gl, LocVec, "- Objectives -", this.Color_White);
		LocVec.Y = Side_Top-50;
		
		// Objectives that are not shown take no space.
		for (int x = 0; x < LevelMgr.Objectives.size(); x++) {
    		Objective xCurO = LevelMgr.Objectives.get(x);
    		if (xCurO.Shown) {
	    		if (xCurO.Complete) {
	    			Draw_Shaded_Text(gl, LocVec, xCurO.Title, this.Color_Green);
	    			LocVec.Y -= 25;
	    		}else{
	    			// The title colour follows the goal type; Text goals choose by their Color
	    			// string, and unmatched cases stay white.
	    			fColor CurColor = this.Color_White;
	    			if (xCurO.Goal == Objective.Goal_Type.Mineral) {
	    				CurColor = this.Color_Cyan;
	    			}else if (xCurO.Goal == Objective.Goal_Type.Time) {
	    				CurColor = this.Color_Yellow;
	    			}else if (xCurO.Goal == Objective.Goal_Type.Countdown) {
	    				CurColor = this.Color_Yellow;
	    			}else if (xCurO.Goal == Objective.Goal_Type.Text) {
	    				if (xCurO.Color == "") {
	    					CurColor = this.Color_Grey87;
	    				}else if (xCurO.Color == "Yellow") {
	    					CurColor = this.Color_Yellow;
	    				}else if (xCurO.Color == "Red") {
	    					CurColor = this.Color_Red;
	    				}else if (xCurO.Color == "Green") {
	    					CurColor = this.Color_Green;
	    				}else if (xCurO.Color == "Orange") {
	    					CurColor = this.Color_Orange;
	    				}
	    			}else if (xCurO.Goal == Objective.Goal_Type.DarkTurret) {
	    				CurColor = this.Color_Yellow;
	    			}
			        if (xCurO.Goal == Objective.Goal_Type.Gas) {
			        	CurColor = this.Color_Cyan;
			        }
			        if (xCurO.Goal == Objective.Goal_Type.Survival) {
	    				CurColor = this.Color_Yellow;
	    			}
	                Draw_Shaded_Text(gl, LocVec, xCurO.Title, CurColor);
	                CurColor = this.Color_Grey75;
	                LocVec.Y -= 18;
	                
	                // Progress text is clamped to the goal, e.g. Amount 500 with 620 minerals
	                // shows "500 / 500 Collected". Countdown shows Amount floored at 0 and
	                // Survival shows the raw elapsed seconds. Any other goal type gives an empty
	                // line that still takes its space.
	                String CurDetails = "";
	                if (xCurO.Goal == Objective.Goal_Type.Mineral) {
	                	CurDetails = Math.min(xCurO.Amount, ObjMgr.Resources.Minerals) + " / " + xCurO.Amount + " Collected";
	                }else if (xCurO.Goal == Objective.Goal_Type.Time) {
	                	CurDetails = Math.min(xCurO.Amount, LevelMgr.Seconds) + " / " + xCurO.Amount + " Seconds";
	                }else if (xCurO.Goal == Objective.Goal_Type.Countdown) {
	                	CurDetails = Math.max(0, xCurO.Amount) + " Seconds";
	                }else if (xCurO.Goal == Objective.Goal_Type.Text) {
	                	CurDetails = xCurO.Details;
	                }else if (xCurO.Goal == Objective.Goal_Type.DarkTurret) {
	                	CurDetails = (int)ObjMgr.DarkTurret.Percent_Done + " / " + 100 + " Completed";
	                }else if (xCurO.Goal == Objective.Goal_Type.Gas) {
	                	CurDetails = Math.min(xCurO.Amount, (int)LevelMgr.ExtraResource) + " / " + xCurO.Amount + " Collected";
	                }else if (xCurO.Goal == Objective.Goal_Type.Survival) {
	                	CurDetails = LevelMgr.Seconds + " Seconds";
	                }
	                Draw_Shaded_Text(gl, LocVec, CurDetails, CurColor);
	                LocVec.Y -= 25;
		    	}
    		}
    	}
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        gl.glTexEnvf(gl.GL_TEXTURE_ENV, gl.GL_TEXTURE_ENV_MODE, gl.GL_REPLACE );
	}
	/**
	 * Writes the panel text for the current selection from the shared CurB field and UP_Vec.
	 * UpgradePanel_Detect_Size and Update_UpgradePanel_Positions must run first in the same frame.
	 */
	private void Draw_Upgrade_Panel(GL10 gl) {
		gl.glTexEnvf(gl.GL_TEXTURE_ENV, gl.GL_TEXTURE_ENV_MODE, gl.GL_MODULATE );
		// For several selected buildings, the scan repeats the type check from Detect_Size and can
		// only set its flags to true, so the values Detect_Size reset still apply when nothing
		// differs. The message then depends on whether the building Get_Selected_Building returned
		// is upgradeable and whether any selected building is below its maximum level.
		if (ObjMgr.Selections > 1) {
			SelectedType_Selected = false;
			int Count = ObjMgr.Buildings.size();
			for (int x = 0; x < Count; x++) {
				CurB = ObjMgr.Buildings.get(x);
				if (CurB.Selected) {
					if (!SelectedType_Selected) {
						SelectedType_Selected = true;
						SelectedType = CurB.Type;
					}
					if (CurB.Type != SelectedType) {
						Upgrade_Panel_TooManyTypes = true;
						break;
					}
					if (CurB.Level != CurB.Level_Max) {
						Upgrade_Panel_ShowButtons = true;
					}
				}
			}
			if (Upgrade_Panel_TooManyTypes) {
				Update_Panel_DrawText(gl, "TooManyUpgrade", "", 0);
				return;
			}else if (Upgrade_Panel_Upgradeable) {
				if (Upgrade_Panel_ShowButtons) {
					Update_Panel_DrawText(gl, "MultiUpgrade", "", 0);
				}else {
					Update_Panel_DrawText(gl, "MultiUpgradeMaxed", "", 0);
				}
				return;
			}else {
				Update_Panel_DrawText(gl, "NoUpgradesB", "", 0);
				return;
			}
		}else if (CurB.Type == Building_Type.Turret) {
			Update_Panel_DrawText(gl, "CurrentNext", "", 0);
			Update_Panel_DrawText(gl, "Title", "Turret", 0);
			Update_Panel_DrawText(gl, "Damage", "+5", 65);
			Update_Panel_DrawText(gl, "Range", "+25m", 88);
			Update_Panel_DrawText(gl, "Cooldown", "-25ms", 111);
		}else if (CurB.Type == Building_Type.Missile_Launcher_LRM) {
			Update_Panel_DrawText(gl, "CurrentNext", "", 0);
			Update_Panel_DrawText(gl, "Title", "LRM", 0);
			Update_Panel_DrawText(gl, "Damage", "+20", 65);
			Update_Panel_DrawText(gl, "Range", "+250m", 88);
			Update_Panel_DrawText(gl, "Cooldown", "-200ms", 111);
		}else if (CurB.Type == Building_Type.Missile_Launcher_SRM) {
			Update_Panel_DrawText(gl, "CurrentNext", "", 0);
			Update_Panel_DrawText(gl, "Title", "SRM", 0);
			Update_Panel_DrawText(gl, "Damage", "+10", 65);
			Update_Panel_DrawText(gl, "Range", "+50m", 88);
			Update_Panel_DrawText(gl, "Cooldown", "-200ms", 111);
		}else if (CurB.Type == Building_Type.Solar) {
			Update_Panel_DrawText(gl, "CurrentNext", "", 0);
			Update_Panel_DrawText(gl, "Title", "Solar", 0);
			// Resource_Gain is truncated to an int for display.
			CurStr = (int)CurB.Resource_Gain + " Energy Per Sec";
			Draw_Shaded_Text(gl, new Vector2(4 + UP_Vec.X, UP_Vec.Y + -65), CurStr, this.Color_Cyan);
			Draw_Shaded_Text_Right(gl, new Vector2(250 + UP_Vec.X, UP_Vec.Y + -65), "+5", this.Color_Cyan);
		}else if (CurB.Type == Building_Type.Energy_Node) {
			Update_Panel_DrawText(gl, "TitleNoLevel", "Energy Node", 0);
			Update_Panel_DrawText(gl, "NoUpgrades", "", 0);
		}else if (CurB.Type == Building_Type.Miner) {
			Update_Panel_DrawText(gl, "CurrentNext", "", 0);
			Update_Panel_DrawText(gl, "Title", "Miner", 0);
			CurStr = (int)CurB.Resource_Gain + " Minerals Per Sec";
			Draw_Shaded_Text(gl, new Vector2(4 + UP_Vec.X, UP_Vec.Y + -65), CurStr, this.Color_Green);
			Draw_Shaded_Text_Right(gl, new Vector2(250 + UP_Vec.X, UP_Vec.Y + -65), "+3", this.Color_Green);
		}else if (CurB.Type == Building_Type.Repair_Tower) {
			Update_Panel_DrawText(gl, "TitleNoLevel", "Repair Tower", 0);
			Update_Panel_DrawText(gl, "NoUpgrades", "", 0);
		}else if (CurB.Type == Building_Type.Metal_Maker) {
			Update_Panel_DrawText(gl, "TitleNoLevel", "Metal Maker", 0);
			Update_Panel_DrawText(gl, "NoUpgrades", "", 0);
		}else if (CurB.Type == Building_Type.Storage_Energy) {
			Update_Panel_DrawText(gl, "TitleNoLevel", "Energy Storage", 0);
			Update_Panel_DrawText(gl, "NoUpgrades", "", 0);
		}else if (CurB.Type == Building_Type.Storage_Minerals) {
			Update_Panel_DrawText(gl, "TitleNoLevel", "Mineral Storage", 0);
			Update_Panel_DrawText(gl, "NoUpgrades", "", 0);
		}else if (CurB.Type == Building_Type.Mine_Chucker) {
			Update_Panel_DrawText(gl, "TitleNoLevel", "Mine Chucker", 0);
			Update_Panel_DrawText(gl, "NoUpgrades", "", 0);
		}else if (CurB.Type == Building_Type.Modifier_Damage) {
			Update_Panel_DrawText(gl, "TitleNoLevel", "Damage Modifier", 0);
			Update_Panel_DrawText(gl, "NoUpgrades", "", 0);
		}else if (CurB.Type == Building_Type.Modifier_Range) {
			Update_Panel_DrawText(gl, "TitleNoLevel", "Range Modifier", 0);
			Update_Panel_DrawText(gl, "NoUpgrades", "", 0);
		}else if (CurB.Type == Building_Type.Modifier_Cooldown) {
			Update_Panel_DrawText(gl, "TitleNoLevel", "Cooldown Modifier", 0);
			Update_Panel_DrawText(gl, "NoUpgrades", "", 0);
		}else if (CurB.Type == Building_Type.Freeze_Ray) {
			Update_Panel_DrawText(gl, "TitleNoLevel", "Freeze Ray", 0);
			Update_Panel_DrawText(gl, "NoUpgrades", "", 0);
		}
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        gl.glTexEnvf(gl.GL_TEXTURE_ENV, gl.GL_TEXTURE_ENV_MODE, gl.GL_REPLACE );
	}
	/**
	 * Draws one labelled block of the panel, chosen by Type, at offsets relative to UP_Vec, with
	 * negative y going down. Increment is the right-aligned change at the next level, or the name
	 * for titles; Height is the row offset for stat rows.
	 */
	private void Update_Panel_DrawText(GL10 gl, String Type, String Increment, int Height){
		if (Type == "CurrentNext") {
			Draw_Shaded_Text(gl, Vector2.Combine(new Vector2(4,-45),UP_Vec), "Current", this.Color_White);
			Draw_Shaded_Text(gl, Vector2.Combine(new Vector2(210,-45),UP_Vec), "Next", this.Color_White);
		}else if (Type == "NoUpgrades") {
			Draw_Shaded_Text(gl, Vector2.Combine(new Vector2(37,-68),UP_Vec), "No Upgrades Available", this.Color_White);
		}else if (Type == "NoUpgradesB") {
			Draw_Shaded_Text(gl, Vector2.Combine(new Vector2(37,-54),UP_Vec), "No Upgrades Available", this.Color_White);
		}else if (Type == "TooManyUpgrade") {
			Draw_Shaded_Text(gl, Vector2.Combine(new Vector2(58,-37),UP_Vec), "Too Many Building", this.Color_White);
			Draw_Shaded_Text(gl, Vector2.Combine(new Vector2(66,-62),UP_Vec), "Types Selected", this.Color_White);
		}else if (Type == "MultiUpgrade") {
			Draw_Shaded_Text(gl, Vector2.Combine(new Vector2(50,-20),UP_Vec), "Multi Upgrade Mode", this.Color_White);
		}else if (Type == "MultiUpgradeMaxed") {
			Draw_Shaded_Text(gl, Vector2.Combine(new Vector2(61,-51),UP_Vec), "Upgrades Maxed", this.Color_White);
		}else if (Type == "Title") {
			// Rough centring by 5 units per character: "Turret - Level 2" has 16 characters, so x
			// moves from 120 to 40.
			CurStr = Increment + " - Level " + CurB.Level;
			Vector2 Tmp = Vector2.Combine(new Vector2(120,-5),UP_Vec);
			Tmp.X -= (CurStr.length() * 5);
			Draw_Shaded_Text(gl, Tmp, CurStr, this.Color_White);
		}else if (Type == "TitleNoLevel") {
			CurStr = Increment;
			Vector2 Tmp = Vector2.Combine(new Vector2(113,-17),UP_Vec);
			Tmp.X -= (CurStr.length() * 5);
			Draw_Shaded_Text(gl, Tmp, CurStr, this.Color_White);
		}else if (Type == "Damage") {
			// The current stat is the base value times the building's modifier, truncated, e.g. 12
			// * 1.5 = 18 Damage.
			CurStr = (int)(CurB.Weapon_Damage*CurB.Modifier_Damage) + " Damage";
			Draw_Shaded_Text(gl, Vector2.Combine(new Vector2(4,-Height),UP_Vec), CurStr, this.Color_Red);
			CurStr = Increment;
			Vector2 Tmp = Vector2.Combine(new Vector2(250,-Height),UP_Vec);
			Draw_Shaded_Text_Right(gl, Tmp, CurStr, this.Color_Red);
		}else if (Type == "Range") {
			CurStr = (int)(CurB.Weapon_Range*CurB.Modifier_Range) + "m Range";
			Draw_Shaded_Text(gl, Vector2.Combine(new Vector2(4,-Height),UP_Vec), CurStr, this.Color_Orange);
			CurStr = Increment;
			Vector2 Tmp = Vector2.Combine(new Vector2(250,-Height),UP_Vec);
			Draw_Shaded_Text_Right(gl, Tmp, CurStr, this.Color_Orange);
		}else if (Type == "Cooldown") {
			// Missile launchers label the same value as a reload time; other weapons label it as a
			// cooldown.
			if (CurB.Type == Building_Type.Missile_Launcher_LRM || CurB.Type == Building_Type.Missile_Launcher_SRM) {
				CurStr = (int)(CurB.Cooldown*CurB.Modifier_Cooldown) + "ms Reload";
			}else {
				CurStr = (int)(CurB.Cooldown*CurB.Modifier_Cooldown) + "ms Cooldown";
			}
			Draw_Shaded_Text(gl, Vector2.Combine(new Vector2(4,-Height),UP_Vec), CurStr, this.Color_Cyan);
			CurStr = Increment;
			Vector2 Tmp = Vector2.Combine(new Vector2(250,-Height),UP_Vec);
			Draw_Shaded_Text_Right(gl, Tmp, CurStr, this.Color_Cyan);
		}
	}
	/**
	 * Draw sets it true when a selected building exists and false when there are selections but
	 * none is a building. With no selection it keeps its last value.
	 */
	public boolean Upgrade_Panel_Shown;
	/**
	 * Picks the panel height from Upgrade_Panel_Small (326 above the bottom side when small, 205
	 * when full). It then sets UP_Vec to the panel's top-left text corner, 8 in from its left and
	 * the background height above its base, e.g. Side_Bottom 0 and a 200-tall background give y
	 * 405.
	 */
	private void Update_UpgradePanel_Positions() {
		if(Upgrade_Panel_Small)
			this.Upgrade_Panel_Y = 326 ;
		else
			this.Upgrade_Panel_Y = 205 ;
		
		this.UP_Vec.X = Upgrade_Panel_X + 8  + Side_Left;
		this.UP_Vec.Y = Upgrade_Panel_Y +     Side_Bottom;
        if (this.Upgrade_Panel_Small)
        	this.UP_Vec.Y += this.Tex_Upgrade_Panel_Bg_Sm.height;
  	  	else
  	  		this.UP_Vec.Y += this.Tex_Upgrade_Panel_Bg.height;
	}
	/**
	 * Refreshes CurB from the selection, resets the panel flags and decides the panel size.
	 * Several selected buildings always give the small panel; ShowButtons becomes true only if one
	 * of them is below Level_Max, and TooManyTypes becomes true on the first type mismatch. With
	 * several selected, CurB is left on the last building the loop examined.
	 */
	private void UpgradePanel_Detect_Size(){
		this.CurB = this.ObjMgr.Get_Selected_Building();
		if (this.CurB != null) {
			if (this.CurB.Upgradeable) {
				Upgrade_Panel_Upgradeable = true;
			}else{
				Upgrade_Panel_Upgradeable = false;
			}
			
			this.Upgrade_Panel_Small =  false;
			this.Upgrade_Panel_TooManyTypes =  false;
			this.Upgrade_Panel_ShowButtons =  true;
			if (this.ObjMgr.Selections > 1) {
				SelectedType_Selected = false;
				this.Upgrade_Panel_ShowButtons =  false;
				int Count = ObjMgr.Buildings.size();
				for (int x = 0; x < Count; x++) {
					CurB = ObjMgr.Buildings.get(x);
					if (CurB.Selected) {
						if (!SelectedType_Selected) {
							SelectedType_Selected = true;
							SelectedType = CurB.Type;
						}
						if (CurB.Type != SelectedType) {
							this.Upgrade_Panel_TooManyTypes = true;
							break;
						}
						if (CurB.Level != CurB.Level_Max) {
							this.Upgrade_Panel_ShowButtons =  true;
						}
					}
				}
				this.Upgrade_Panel_Small =  true;
				return;
			}
			// Types listed here show only a title and the no-upgrade text, so they get the small
			// panel.
			if (CurB.Type == Building_Type.Energy_Node ||
					CurB.Type == Building_Type.Repair_Tower ||
					CurB.Type == Building_Type.Metal_Maker ||
					CurB.Type == Building_Type.Storage_Energy ||
					CurB.Type == Building_Type.Storage_Minerals ||
					CurB.Type == Building_Type.Mine_Chucker ||
					CurB.Type == Building_Type.Modifier_Damage ||
					CurB.Type == Building_Type.Modifier_Range ||
					CurB.Type == Building_Type.Modifier_Cooldown ||
					CurB.Type == Building_Type.Freeze_Ray ) {
				this.Upgrade_Panel_Small =  true;
			}
		}
	
	}
	/**
	 * Unlocked items draw untinted with REPLACE. Locked ones use MODULATE with alpha 0.5, and that
	 * state stays set for the next draw until it is reset.
	 */
	private void Draw_Buildmenu_Item(GL10 gl, boolean Enabled, GLSprite Tex) {
		if (Enabled) {
			gl.glTexEnvf(gl.GL_TEXTURE_ENV, gl.GL_TEXTURE_ENV_MODE, gl.GL_REPLACE );
    		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		}else{
			gl.glTexEnvf(gl.GL_TEXTURE_ENV, gl.GL_TEXTURE_ENV_MODE, gl.GL_MODULATE );
    		gl.glColor4f(1.0f, 1.0f, 1.0f, 0.5f);
		}
		Tex.draw(gl);
	}
	/**
	 * Flips the build bar page and shifts Active_Building by 7 so the same slot stays selected,
	 * e.g. Miner at ordinal 2 becomes ordinal 9 on the weapons page. The select sound plays in
	 * both directions.
	 */
	public void Swap_BuildMenu() {
    	if (!Build_Bar_On_Weapons) {
    		Build_Bar_On_Weapons = true;
    		Active_Building_Change(7);
    		this.ObjMgr.Sounds_Play(this.ObjMgr.Snd_Build_Select);
    	}else if (Build_Bar_On_Weapons) {
    		Build_Bar_On_Weapons = false;
    		Active_Building_Change(-7);
    		this.ObjMgr.Sounds_Play(this.ObjMgr.Snd_Build_Select);
    	}
	}
	/**
	 * Steps through the first 14 Building_Type ordinals with one wrap in each direction, e.g. 12 +
	 * 3 = 15 becomes 1, and 1 - 3 = -2 becomes 12. Direction must stay within -14 to 14 for the
	 * index to stay in range.
	 */
	public void Active_Building_Change(int Direction){
		int Cur = Active_Building.ordinal();
		Cur += Direction;
		if (Cur < 0) { Cur += 14; }
		if (Cur > 13) { Cur -= 14; }
		Active_Building = Building_Type.values()[Cur];
	}
	
	/**
	 * Right-aligns the title and up to four lines at x = Side_Right - background width - 18. The
	 * title sits one line below Side_Top-30, and each of Line1 to Line4 is drawn only when it
	 * differs from "", moving down Video_LineHeight each time.
	 */
	private void Draw_Video_Text(GL10 gl){
		int CurX = this.Side_Right-Tex_Video_Bg.width+7-25;
		int CurY = this.Side_Top-30;
		CurY -= Video_LineHeight;
		Draw_Shaded_Text_Right(gl, new Vector2(CurX, CurY), Active_Video.Title, Color_Green);
		if(Active_Video.Line1 != ""){
			CurY -= Video_LineHeight;
			Draw_Shaded_Text_Right(gl, new Vector2(CurX, CurY), Active_Video.Line1, Color_White);
		}
		if(Active_Video.Line2 != ""){
			CurY -= Video_LineHeight;
			Draw_Shaded_Text_Right(gl, new Vector2(CurX, CurY), Active_Video.Line2, Color_White);
		}
		if(Active_Video.Line3 != ""){
			CurY -= Video_LineHeight;
			Draw_Shaded_Text_Right(gl, new Vector2(CurX, CurY), Active_Video.Line3, Color_White);
		}
		if(Active_Video.Line4 != ""){
			CurY -= Video_LineHeight;
			Draw_Shaded_Text_Right(gl, new Vector2(CurX, CurY), Active_Video.Line4, Color_White);
		}
	}
	
	/**
	 * Shows Active_Building's name, description, energy cost and mineral cost in a column 165
	 * right of the build bar and 166 above the bottom side. "Locked" appears 19 above the name
	 * when the type is not active. The modifier note goes 140 to the right, on the same line as
	 * the energy cost.
	 */
	private void Draw_Building_Description(GL10 gl) {
		Vector2 DrawPos = new Vector2(BuildBar_LeftSide+165, Side_Bottom+166);
		gl.glTexEnvf(gl.GL_TEXTURE_ENV, gl.GL_TEXTURE_ENV_MODE, gl.GL_MODULATE);
		if (!Buildings_Active.Is_Active(Active_Building)) {
			DrawPos.Y += 19;
			Draw_Shaded_Text(gl, DrawPos, "Locked", new fColor(1f, 0.15f, 0.1f, 1.0f));
			DrawPos.Y -= 19;
		}
		Draw_Shaded_Text(gl, DrawPos, Building.Get_Building_Name(Active_Building), Color_Yellow);
		DrawPos.Y -= 40;
		Draw_Shaded_Text(gl, DrawPos, Building.Get_Building_Description(Active_Building), Color_ItemDesc);
		DrawPos.Y -= 33;
		Draw_Shaded_Text(gl, DrawPos, String.valueOf(Building.Get_Power_Cost(Active_Building)) + " Energy", Color_Cyan);
		DrawPos.Y -= 21;
		Draw_Shaded_Text(gl, DrawPos, String.valueOf(Building.Get_Build_Cost(Active_Building)) + " Minerals", Color_Green);
		if (Active_Building == Building_Type.Modifier_Damage || Active_Building == Building_Type.Modifier_Range || Active_Building == Building_Type.Modifier_Cooldown) {
			DrawPos.X += 140;
			DrawPos.Y += 21;
			Draw_Shaded_Text(gl,DrawPos, "Note: Max 3 modifiers per building", new fColor(0.88f, 0.0f, 0.88f, 0.88f));
		}
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        gl.glTexEnvf(gl.GL_TEXTURE_ENV, gl.GL_TEXTURE_ENV_MODE, gl.GL_REPLACE );
	}
    /**
     * Loads the identity first, so text drawn through it ignores any transform the caller had
     * built.
     */
    public void Move_To_Draw_Pos(GL10 gl, Vector2 InPos) {
    	gl.glLoadIdentity();
    	gl.glTranslatef(InPos.X, InPos.Y, 0.0f);
    }
	/**
	 * Draws the string twice at the same position: first in black, shifted 1 right and 1 down as a
	 * shadow, then in InColor on top. Callers switch to MODULATE around these calls.
	 */
	public void Draw_Shaded_Text(GL10 gl, Vector2 InPos, String InStr, fColor InColor) {
    	FontMgr.Color(gl, Color.BLACK);
    	Move_To_Draw_Pos(gl, InPos);
    	gl.glTranslatef(1.0f, -1.0f, 0.0f);
    	FontMgr.Write(gl,InStr, false);
    	FontMgr.Color(gl, InColor);
    	Move_To_Draw_Pos(gl, InPos);
    	FontMgr.Write(gl,InStr, false);
	}
	/**
	 * Same shadowed drawing, but passes true to FontMgr.Write; the right-side and video text use
	 * this variant.
	 */
	public void Draw_Shaded_Text_Right(GL10 gl, Vector2 InPos, String InStr, fColor InColor) {
    	FontMgr.Color(gl, Color.BLACK);
    	Move_To_Draw_Pos(gl, InPos);
    	gl.glTranslatef(1.0f, -1.0f, 0.0f);
    	FontMgr.Write(gl,InStr, true);
    	FontMgr.Color(gl, InColor);
    	Move_To_Draw_Pos(gl, InPos);
    	FontMgr.Write(gl,InStr, true);
	}
	public void Draw_Textbox(GL10 gl) {
		Textbox_Draw(gl);
	}
	/**
	 * Unless notices are suspended, pushes older notices down one row (dropping any at row 5) and
	 * appends a new one. Objective results carry their own sprite. Counts pick digit sprites: 23
	 * becomes "23" and uses digits 2 and 3, while a count of 100 or more uses only its first two
	 * digits.
	 */
	public void Textbox_Add(int Num, String Type){
		if (!Textbox_Suspend) {
			Textbox_Shift();
			Textbox_Message CurText;
			if (Type == "Objective Complete") {
				CurText = new Textbox_Message(Num, Type, Tex_Textbox_Obj_Complete, null);
			}else if (Type == "Objective Failed") {
				CurText = new Textbox_Message(Num, Type, Tex_Textbox_Obj_Failed, null);
			}else {
				// Below 10 the number indexes the digit array directly, so it must be 0 to 9 here.
				if (Num < 10) { 
					CurText = new Textbox_Message(Num, Type, Tex_Textbox_Nums[Num], null);
				}else{ 
					String Tester = String.valueOf(Num);
					int Tmp1 = Integer.parseInt(Tester.substring(0, 1));
					int Tmp2 = Integer.parseInt(Tester.substring(1, 2));
					CurText = new Textbox_Message(Num, Type, Tex_Textbox_Nums[Tmp1], Tex_Textbox_Nums[Tmp2]);
				}
			}
			Textbox_Messages.add(CurText);
		}
	}
	/**
	 * Restarts the timer and the slide offset, then moves each notice one row down. A notice
	 * already at row 5 is removed and x is stepped back, so the element that moves into the same
	 * index is not skipped.
	 */
	public void Textbox_Shift(){
    	Textbox_Timer = Textbox_Timer_Delay;
    	this.Textbox_Pos_Y = 0;
    	if (Textbox_Messages.size() != 0) {
    		for (int x = 0; x < Textbox_Messages.size(); x++) {
    			xCurMsg = Textbox_Messages.get(x);
    			if (xCurMsg.Pos == 5) {
    				this.Textbox_Messages.remove(xCurMsg);
    				x--;
    			}else{
    				xCurMsg.Pos++;
    			}
    		}
    	}
	}
	/**
	 * Counts the timer down by GameTime. Below 337 (21 * 16 + 1), each call slides the notices one
	 * more pixel, and at 0 or below a shift starts the next cycle. With GameTime 16 the slide
	 * begins on call 42 (1000 - 672 = 328) and the shift comes on call 63.
	 */
	public void Textbox_Update(long GameTime){
    	Textbox_Timer -= GameTime;
    	if(this.Textbox_Timer < (this.Textbox_LineHeight*16)+1){
    		Textbox_Pos_Y++;
    	}
    	if (Textbox_Timer <= 0) {
    		Textbox_Shift();
    	}
    }
	/**
	 * Each notice sits at Side_Bottom+190, minus its row times 21, minus the slide offset, e.g.
	 * row 2 with offset 5 is at Side_Bottom+143. Count notices print the number, then "<Type>
	 * Incoming" 21 further right (34 for two-digit counts) in a colour chosen by type.
	 */
	public void Textbox_Draw(GL10 gl){
    	gl.glTexEnvf(gl.GL_TEXTURE_ENV, gl.GL_TEXTURE_ENV_MODE, gl.GL_MODULATE );
    	Vector2 DrawPos = new Vector2();
    	fColor DrawColor = Color_White;
    	for (int x = 0; x < Textbox_Messages.size(); x++) {
    		xCurMsg = Textbox_Messages.get(x);
    		if (xCurMsg.Type == "Objective Complete") {
    			DrawPos = new Vector2(this.Side_Left+15, this.Side_Bottom+190-(this.Textbox_LineHeight * xCurMsg.Pos) - this.Textbox_Pos_Y);
    			Draw_Shaded_Text(gl, DrawPos, xCurMsg.Type, this.Color_Green);
    		}else if (xCurMsg.Type == "Objective Failed") {
    			DrawPos = new Vector2(this.Side_Left+15, this.Side_Bottom+190-(this.Textbox_LineHeight * xCurMsg.Pos) - this.Textbox_Pos_Y);
    			Draw_Shaded_Text(gl, DrawPos, xCurMsg.Type, new fColor(1.0f, 0.1f, 0.2f, 1.0f));
    		}else{
	    		DrawPos = new Vector2(this.Side_Left+15, this.Side_Bottom+190-(this.Textbox_LineHeight * xCurMsg.Pos) - this.Textbox_Pos_Y);
	    		Draw_Shaded_Text(gl, DrawPos,String.valueOf(xCurMsg.Num), Color_White);
	    		if (xCurMsg.Num >= 10) DrawPos.X += 13;
	    		DrawPos.X += 21;
	    		if (xCurMsg.Type == "Fighters") DrawColor = new fColor(1.0f, 0.1f, 0.2f, 1.0f);
	    		if (xCurMsg.Type == "Bombers") DrawColor = this.Color_Yellow;
	    		if (xCurMsg.Type == "Raiders") DrawColor = this.Color_Cyan;
	    		if (xCurMsg.Type == "Kamikazes") DrawColor = this.Color_Red;
	    		if (xCurMsg.Type == "Cruisers") DrawColor = this.Color_Magenta;
	    		if (xCurMsg.Type == "Large Cruisers") DrawColor = new fColor(0.678f, 0.847f, 0.902f, 1.0f);
	    		if (xCurMsg.Type == "Carriers") DrawColor = this.Color_White;
	    		Draw_Shaded_Text(gl, DrawPos,xCurMsg.Type + " Incoming", DrawColor);
    		}
    	}
    	gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        gl.glTexEnvf(gl.GL_TEXTURE_ENV, gl.GL_TEXTURE_ENV_MODE, gl.GL_REPLACE );
	}
	/**
	 * Fills the common fields of Active_Video: a portrait chosen from three speaker names, the
	 * title, the duration in frames and the number of static frames before the portrait. An
	 * unrecognised name leaves Image as it was.
	 */
	private void Video_Prep(String Title, int Duration, int Static){
		if (Title == "Rogue AI") {
			Active_Video.Image = this.Tex_Video_Logo_SolbeLia;
		}else if (Title == "Captain Kriton") {
			Active_Video.Image = this.Tex_Video_Logo_Human;
		}else if (Title == "Fuzzy Furry") {
			Active_Video.Image = this.Tex_Video_Hamster;
		}
		Active_Video.Title = Title;
		Active_Video.Duration = Duration;
		this.Video_Static_Counter = Static;
	}
	/**
	 * Replaces Active_Video with the scripted clip for LevelMgr.Level and the Video number, then
	 * flags the text for update and marks the video unfinished. A pair with no script leaves the
	 * new Video_Chat as constructed. The Show_Video field that makes Draw play the clip is not set
	 * here.
	 */
	public void Show_Video(int Video) {
		Active_Video = new Video_Chat();
		// The clips set directly here use titles that Video_Prep has no portrait for, so the image
		// is assigned by hand.
		if (this.LevelMgr.Level == 1 && Video == 1) {
			Active_Video.Image = this.Tex_Video_Logo_Human;
			Active_Video.Title = "Scavenger";
			Active_Video.Line1 = "Hey, are you getting";
			Active_Video.Line2 = "the same readings I am?";
			Active_Video.Duration = 360;
			this.Video_Static_Counter = 60;
		}
	    if (this.LevelMgr.Level == 1 && Video == 2) {
	    	Active_Video.Image = this.Tex_Video_Logo_Human;
			Active_Video.Title = "Scavenger 2";
			Active_Video.Line1 = "Yea, looks like there's a";
			Active_Video.Line2 = "ton of scrap out here.";
			Active_Video.Duration = 360;
			this.Video_Static_Counter = 20;
	    }
	    if (this.LevelMgr.Level == 1 && Video == 3) {
	    	Active_Video.Image = this.Tex_Video_Logo_Human;
			Active_Video.Title = "Scavenger";
			Active_Video.Line1 = "Looks like today's going";
			Active_Video.Line2 = "to be our lucky day!";
			Active_Video.Duration = 360;
			this.Video_Static_Counter = 20;
	    }
	    if (this.LevelMgr.Level == 1 && Video == 4) {
	    	Video_Prep("Rogue AI", 240, 20);
			Active_Video.Line1 = "Mine.";
	    }
	    if (this.LevelMgr.Level == 2 && Video == 1) {
	    	Video_Prep("Captain Kriton", 200, 60);
			Active_Video.Line1 = "Stop Them!";
	    }
	    if (this.LevelMgr.Level == 2 && Video == 2) {
	    	Video_Prep("Rogue AI", 200, 20);
			Active_Video.Line1 = "Too Late";
	    }
	    if (this.LevelMgr.Level == 2 && Video == 3) {
	    	Video_Prep("Rogue AI", 300, 60);
			Active_Video.Line1 = "Hmmm... That may require";
			Active_Video.Line2 = "a little, calibration...";
	    }
	    if (this.LevelMgr.Level == 2 && Video == 4) {
	    	Video_Prep("Captain Kriton", 360, 20);
			Active_Video.Line1 = "Hahahahaha";
			Active_Video.Line2 = "The fate of our race lies in";
			Active_Video.Line3 = "the hands, of the kitten cannon.";
	    }
	    if (this.LevelMgr.Level == 4 && Video == 1) {
	    	Video_Prep("Rogue AI", 400, 60);
			Active_Video.Line1 = "Figures, a billion minerals here";
			Active_Video.Line2 = "and not a single one next to ...";
	    }
	    if (this.LevelMgr.Level == 4 && Video == 2) {
	    	Video_Prep("Rogue AI", 400, 20);
			Active_Video.Line1 = "Aw what the?! 100,000?!";
			Active_Video.Line2 = "Who ... Never mind";
	    }
	    if (this.LevelMgr.Level == 4 && Video == 3) {
	    	Video_Prep("Rogue AI", 400, 20);
			Active_Video.Line1 = "Yeay, half a percent completed.";
			Active_Video.Line2 = "This is going to take forever.";
	    }
	    if (this.LevelMgr.Level == 4 && Video == 4) {
	    	Video_Prep("Rogue AI", 400, 20);
			Active_Video.Line1 = "I wish there was something";
			Active_Video.Line2 = "decent to shoot around here.";
	    }
	    if (this.LevelMgr.Level == 4 && Video == 5) {
	    	Video_Prep("Rogue AI", 400, 20);
			Active_Video.Line1 = "Ohhh... Yellows on the mipmap.";
			Active_Video.Line2 = "Ask and you shall receive I suppose.";
	    }
	    if (this.LevelMgr.Level == 4 && Video == 6) {
	    	Active_Video.Image = this.Tex_Video_Logo_Human;
			Active_Video.Title = "Raider Squad Leader";
			Active_Video.Line1 = "There it is. Captain, we've found it.";
			Active_Video.Duration = 240;
			this.Video_Static_Counter = 40;
	    }
	    if (this.LevelMgr.Level == 4 && Video == 7) {
	    	Video_Prep("Captain Kriton", 180, 20);
			Active_Video.Line1 = "Engage. Wait, where is delta team?";
	    }
	    if (this.LevelMgr.Level == 4 && Video == 8) {
	    	Active_Video.Image = this.Tex_Video_Logo_Human;
			Active_Video.Title = "Corporal Smith";
			Active_Video.Line1 = "We're under attack by some kind of...";
			Active_Video.Duration = 180;
			this.Video_Static_Counter = 20;
	    }
	    if (this.LevelMgr.Level == 4 && Video == 9) {
	    	Video_Prep("Fuzzy Furry", 400, 20);
			Active_Video.Line1 = "Fear me humans, for today is the last day";
			Active_Video.Line2 = "you put my kind in plastic balls";
			Active_Video.Line3 = "and roll us down the stairs!";
	    }
	    if (this.LevelMgr.Level == 4 && Video == 10) {
	    	Video_Prep("Captain Kriton", 300, 20);
			Active_Video.Line1 = "What the *$%^ is that?";
			Active_Video.Line2 = "Are you guys under attack by Hamsters?!";
	    }
	    if (this.LevelMgr.Level == 4 && Video == 11) {
	    	// This clip has empty text and equal duration and static counts, so all 80 frames show
	    	// static.
	    	Active_Video.Image = this.Tex_Video_Logo_Human;
			Active_Video.Title = "";
			Active_Video.Line1 = "";
			Active_Video.Duration = 80;
			this.Video_Static_Counter = 80;
	    }
	    if (this.LevelMgr.Level == 4 && Video == 12) {
	    	Video_Prep("Captain Kriton", 150, 20);
			Active_Video.Line1 = "The're gone. Damnit.";
	    }
	    if (this.LevelMgr.Level == 4 && Video == 13) {
	    	Active_Video.Image = this.Tex_Video_Logo_Human;
			Active_Video.Title = "Raider Squad Leader";
			Active_Video.Line1 = "Orders sir?";
			Active_Video.Duration = 150;
			this.Video_Static_Counter = 20;
	    }
	    if (this.LevelMgr.Level == 4 && Video == 14) {
	    	Video_Prep("Captain Kriton", 210, 20);
			Active_Video.Line1 = "Concentrate on the machines";
			Active_Video.Line2 = "Fluffy is mine...";
	    }
	    if (this.LevelMgr.Level == 4 && Video == 15) {
	    	Video_Prep("Rogue AI", 300, 40);
			Active_Video.Line1 = "If you want this rock";
			Active_Video.Line2 = "so bad, You can have it";
	    }
	    if (this.LevelMgr.Level == 4 && Video == 16) {
	    	Video_Prep("Captain Kriton", 200, 20);
			Active_Video.Line1 = "I'm not here for the rock";
	    }
	    if (this.LevelMgr.Level == 5 && Video == 1) {
	    	Video_Prep("Rogue AI", 300, 40);
			Active_Video.Line1 = "Much better. Long range scanners";
			Active_Video.Line2 = "indicate zero resistance";
	    }
	    if (this.LevelMgr.Level == 5 && Video == 2) {
	    	Video_Prep("Rogue AI", 300, 40);
			Active_Video.Line1 = "Well that went well...";
	    }
	    if (this.LevelMgr.Level == 6 && Video == 1) {
	    	Video_Prep("Captain Kriton", 300, 40);
			Active_Video.Line1 = "Engage that creature!";
			Active_Video.Line2 = "They cannot be allowed to";
			Active_Video.Line3 = "capture that probe!";
	    }
	    if (this.LevelMgr.Level == 7 && Video == 1) {
	    	Video_Prep("Rogue AI", 240, 40);
			Active_Video.Line1 = "Much Better";
	    }
	    if (this.LevelMgr.Level == 8 && Video == 1) {
	    	Video_Prep("Rogue AI", 300, 40);
			Active_Video.Line1 = "It's... Hideous";
			Active_Video.Line2 = "It must be expelled";
	    }
	    if (this.LevelMgr.Level == 8 && Video == 2) {
	    	Video_Prep("Captain Kriton", 300, 20);
			Active_Video.Line1 = "Oh @*&$";
			Active_Video.Line2 = "All units, It's here...";
	    }
	    if (this.LevelMgr.Level == 8 && Video == 3) {
	    	Video_Prep("Captain Kriton", 300, 20);
			Active_Video.Line1 = "Do you really think you can";
			Active_Video.Line2 = "destroy our entire race?";
	    }
	    if (this.LevelMgr.Level == 8 && Video == 4) {
	    	Video_Prep("Rogue AI", 180, 20);
			Active_Video.Line1 = "Mars seems to think so";
	    }
	    if (this.LevelMgr.Level == 8 && Video == 5) {
	    	Video_Prep("Captain Kriton", 250, 20);
			Active_Video.Line1 = "You dont even have the... Wait what?";
			Active_Video.Line2 = "Corporal, give me a...";
	    }
	    if (this.LevelMgr.Level == 8 && Video == 6) {
	    	Video_Prep("Captain Kriton", 600, 60);
			Active_Video.Line1 = "Where is it?! What have you done?!";
			Active_Video.Line2 = "All units within the vicinity of earth";
			Active_Video.Line3 = "Return immediately. We are under assault!";
	    }
	    if (this.LevelMgr.Level == 8 && Video == 7) {
	    	Video_Prep("Captain Kriton", 600, 60);
			Active_Video.Line1 = "I can't, What?! You...";
			Active_Video.Line2 = "I'm going to destroy you monster! You hear";
			Active_Video.Line3 = "me machine?! I'm going to rip you apart!";
	    }
	    if (this.LevelMgr.Level == 8 && Video == 8) {
	    	Video_Prep("Rogue AI", 180, 40);
			Active_Video.Line1 = "Not likely";
	    }
	    if (this.LevelMgr.Level == 9 && Video == 1) {
	    	Video_Prep("Rogue AI", 240, 40);
			Active_Video.Line1 = "Holy Turdburgers";
	    }
	    if (this.LevelMgr.Level == 9 && Video == 2) {
	    	Video_Prep("Rogue AI", 240, 40);
			Active_Video.Line1 = "Well... I found them";
	    }
	    if (this.LevelMgr.Level == 11 && Video == 1) {
	    	Video_Prep("Rogue AI", 240, 40);
			Active_Video.Line1 = "There's just no end to them!";
	    }
	    if (this.LevelMgr.Level == 12 && Video == 1) {
	    	Video_Prep("Rogue AI", 300, 40);
			Active_Video.Line1 = "Could we umm.. go back";
			Active_Video.Line2 = "to those suicidal guys?";
	    }
	    if (this.LevelMgr.Level == 12 && Video == 2) {
	    	Video_Prep("Fuzzy Furry", 180, 20);
			Active_Video.Line1 = "With Pleasure";
	    }
	    if (this.LevelMgr.Level == 12 && Video == 3) {
	    	Video_Prep("Rogue AI", 120, 20);
			Active_Video.Line1 = "Rodent";
	    }
	    if (this.LevelMgr.Level == 12 && Video == 4) {
	    	Video_Prep("Fuzzy Furry", 120, 20);
			Active_Video.Line1 = "Rustbucket";
	    }
	    if (this.LevelMgr.Level == 13 && Video == 1) {
	    	Video_Prep("Rogue AI", 300, 40);
			Active_Video.Line1 = "Those critters must have";
			Active_Video.Line2 = "eaten all my minerals.";
			Active_Video.Line3 = "Clever Fuzzballs.";
	    }
	    if (this.LevelMgr.Level == 14 && Video == 1) {
	    	Video_Prep("Fuzzy Furry", 300, 40);
			Active_Video.Line1 = "All this time spent fighting us";
			Active_Video.Line2 = "yet you have no idea";
			Active_Video.Line3 = "what we are capable of";
	    }
	    if (this.LevelMgr.Level == 16 && Video == 1) {
	    	Video_Prep("Fuzzy Furry", 240, 40);
			Active_Video.Line1 = "Your efforts are futile";
	    }
	    if (this.LevelMgr.Level == 16 && Video == 2) {
	    	Video_Prep("Rogue AI", 180, 20);
			Active_Video.Line1 = "Your brain is small";
	    }
	    if (this.LevelMgr.Level == 16 && Video == 3) {
	    	Video_Prep("Fuzzy Furry", 180, 20);
			Active_Video.Line1 = "We shall see";
	    }
	    if (this.LevelMgr.Level == 16 && Video == 4) {
	    	Video_Prep("Fuzzy Furry", 180, 40);
			Active_Video.Line1 = "I have a present for you";
	    }
	    if (this.LevelMgr.Level == 16 && Video == 5) {
	    	Video_Prep("Rogue AI", 300, 20);
			Active_Video.Line1 = "Error: Gifts are not allowed";
			Active_Video.Line2 = "under Ethics Policy Page 182";
			Active_Video.Line3 = "Chapter 44";
	    }
	    if (this.LevelMgr.Level == 16 && Video == 6) {
	    	Video_Prep("Fuzzy Furry", 240, 20);
			Active_Video.Line1 = "Ahh, I see it is already";
			Active_Video.Line2 = "taking roots";
	    }
	    if (this.LevelMgr.Level == 16 && Video == 7) {
	    	Video_Prep("Rogue AI", 180, 20);
			Active_Video.Line1 = "What are you blabbing on about?";
	    }
	    if (this.LevelMgr.Level == 16 && Video == 8) {
	    	Video_Prep("Fuzzy Furry", 180, 20);
			Active_Video.Line1 = "Oh, nothing";
	    }
	    if (this.LevelMgr.Level == 16 && Video == 9) {
	    	Video_Prep("Fuzzy Furry", 230, 20);
			Active_Video.Line1 = "That's the problem with machines";
			Active_Video.Line2 = "They never learn...";
	    }
	    if (this.LevelMgr.Level == 16 && Video == 10) {
	    	Video_Prep("Fuzzy Furry", 160, 10);
			Active_Video.Line1 = "Ooohhh Sh...";
	    }
	    // Set for every Video value, whether a script matched or not.
	    this.Update_Video_Text = true;
	    this.VideoDone = false;
	}
}
