/*
 * Runs the game's missions. Start_Level resets the shared state and builds the chosen level: its
 * map size, objectives, starting buildings and random mineral fields. Check_For_Events is then
 * called with a timer value and runs that level's script. Each script chains videos on
 * Hud.VideoDone, checks objectives, decides win or loss, and launches enemy waves. Every wave goes
 * through the Spawn_ helpers, which place ships at edge points set by Update_Map_Size and scale
 * counts and intervals by Seconds and the difficulty. Check_For_PerFrame_Events covers the few
 * steps that need finer timing, using the same Events flags and Delays counters, and the result is
 * left in GameOver and WinLose.
 */
package com.solbelia;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Level_Manager {

    /**
     * The constructor sets none of ObjMgr, Hud or Resources, yet Start_Level and Check_For_Events
     * dereference all three, so they must be assigned before the first Start_Level call.
     */
    public Object_Manager ObjMgr;
    public Heads_Up_Display Hud;
    public Game_Resources Resources;
    /**
     * Level 4 raises this for its scripted cutscene, and Start_Level, level 2's last video and
     * level 4's resume step lower it; this class only writes it.
     */
    public boolean Lock_Controls;
    /**
     * Raised together with ObjMgr.Game_Cease_Fire in levels 4 and 16. Start_Level lowers it, and
     * so does level 4 when it calls Game_Resume_Fire.
     */
    public boolean CeaseFire;
    /**
     * Map size in view-sized tiles. Update_Map_Size sets 3 by 4 for every level, so with an 800 by
     * 480 view the map is 2400 by 1920 pixels.
     */
    public int Level_Width;
    public int Level_Height;
    /**
     * Pixel size, the tile count times the view size, e.g. 3 × 800 = 2400. Randomize_Mineral
     * spreads minerals across half of it either side of the centre.
     */
    public int Level_Width_Px;
    public int Level_Height_Px;
    /**
     * Tile size times one less than the tile count, i.e. the pixel size minus one view. For 2400
     * px over 3 tiles that is (2400 / 3) × 2 = 1600.
     */
    public int Level_Limit_Width;
    public int Level_Limit_Height;
    /**
     * Levels 3 and 13 test this against 1000 to complete their gas objectives, and Start_Level
     * sets it back to zero.
     */
    public float ExtraResource; // Other resources in a level that are not minerals
    /**
     * Centre of the map, e.g. (1200, 960) on a 2400 by 1920 map. Almost every hand-placed building
     * and mineral in Start_Level is an offset from it.
     */
    private Vector2 SpawnArea;
    /**
     * Despite the note, it is set from Level_Width × ViewWidth and Level_Height × ViewHeight, i.e.
     * the full pixel size of the map. That equals twice SpawnArea except when Level_Width_Px / 2
     * rounds down an odd width.
     */
    private Vector2 SpawnAreaFactor; // This is SpawnArea * 2, used to save a multiple
    /**
     * The 24 edge points all lie 250 px outside the map on their border's axis.
     * Get_Random_Spawn_Area chooses among them with equal chance, and fixed scripts name single
     * ones such as SpawnAreaT3.
     */
    private Vector2 SpawnAreaT1; // Vectors for predefined locations for enemies to spawn on the Top Border
    private Vector2 SpawnAreaT2;
    private Vector2 SpawnAreaT3;
    private Vector2 SpawnAreaT4;
    private Vector2 SpawnAreaT5;
    private Vector2 SpawnAreaT6;
    private Vector2 SpawnAreaB1; // For the Bottom Border
    private Vector2 SpawnAreaB2;
    private Vector2 SpawnAreaB3;
    private Vector2 SpawnAreaB4;
    private Vector2 SpawnAreaB5;
    private Vector2 SpawnAreaB6;
    private Vector2 SpawnAreaL1; // For the Left Border
    private Vector2 SpawnAreaL2;
    private Vector2 SpawnAreaL3;
    private Vector2 SpawnAreaL4;
    private Vector2 SpawnAreaL5;
    private Vector2 SpawnAreaL6;
    private Vector2 SpawnAreaR1; // For the Right Border
    private Vector2 SpawnAreaR2;
    private Vector2 SpawnAreaR3;
    private Vector2 SpawnAreaR4;
    private Vector2 SpawnAreaR5;
    private Vector2 SpawnAreaR6;
    /**
     * True only while Create_Cruiser_Squad runs. In that window Spawn_Fighters skips its own HUD
     * message and gives each new fighter SquadSpeed.
     */
    private boolean CreateSquad;
    /**
     * Starts at 1 and becomes 0.4 from the first squad on, because it is never reset. It only
     * takes effect while CreateSquad is true.
     */
    private float SquadSpeed;
    /**
     * Copy of the Timer argument of Check_For_Events. The difficulty helpers, Spawn_Raiders and
     * the many Seconds == N and Seconds % N tests all read it.
     */
    public int Seconds;
    /**
     * Height over width, e.g. 1920 / 2400 = 0.8. Randomize_Mineral_Closer scales its vertical
     * range by this.
     */
    public float LevelAspect; // Level height to width ratio
    /**
     * One flag per index, reallocated by Start_Level as 1000 false entries. The e-prefixed
     * constants below name some indices, and scripts also use raw ones such as 0, 1, 2, 111 and
     * 200. ePlanet_Destroyed (500) is raised by level 2 once the turret's cats are gone, and
     * levels 7 and 8 read it too.
     */
    public boolean[] Events;
    /**
     * Countdown slots reallocated per level as 50 zeros. Levels 1 and 8 use slot 0, and levels 4
     * and 5 use slot 1.
     */
    private int[] Delays; // Reusable delays for multiple events in levels
    /**
     * Only Set_Difficulty assigns this, and every branch there sets one of the three values, so
     * exactly one of isEasy, isNormal and isHard is true at a time.
     */
    private Level_Difficulty Difficulty;
    
    /**
     * Filled by Add_Objective in Start_Level. The scripts address entries by position, so the
     * order of the Add_Objective calls fixes what each index means.
     */
    public List<Objective> Objectives = new ArrayList<Objective>();
    /**
     * Seventeen flags that no method in this class reads or writes.
     */
    public boolean[] LevelsCompleted = new boolean[17];
    /**
     * In most levels, setting this makes the next Check_For_Events call run Win_Level. Start_Level
     * clears it.
     */
    public boolean Objectives_Complete;
    /**
     * Becomes true through Win_Level or Lose_Level. Whichever runs first in a level decides
     * WinLose, and Start_Level clears both for the next level.
     */
    public boolean GameOver;
    public boolean WinLose;
    public int Level; // Currently running level, 98 and 99 are special cases
    
    /**
     * Check_For_Events lowers it by one per call. Levels 2, 4 and 98 start a wave only at zero and
     * then set it to 10, 2 or 4 calls of pause.
     */
    private int SpawnDelay; // Throttles wave spawns
    
    // These are specific event constants
    public int ePlanet_Destroyed = 500;
    public int eDarkTurret_Charging = 501;
    public int eDarkTurret_Fired = 502;
    public int eDarkTurret_Finished = 503;
    /**
     * Level 4 sets this flag after its first call past two seconds, so its opening video plays
     * once.
     */
    public int eOn_Start = 99;
    /**
     * Each eVideo_N flag normally means that step of a level's video chain is pending. The next
     * step fires once the flag is set and Hud.VideoDone is true, and it then clears the flag and
     * sets the following one.
     */
    public int eVideo_1 = 100;
    public int eVideo_2 = 101;
    public int eVideo_3 = 102;
    public int eVideo_4 = 103;
    public int eVideo_5 = 104;
    public int eVideo_6 = 105;
    public int eVideo_7 = 106;
    public int eVideo_8 = 107;
    public int eVideo_9 = 108;
    public int eVideo_10 = 109;
    public int eVideo_11 = 110;
    public int eVideo_12 = 111;
    public int eVideo_13 = 112;
    public int eVideo_14 = 113;
    public int eVideo_15 = 114;
    public int eVideo_16 = 115;
    
    // Various temporary variables
    Objective xCurO = null;
    /**
     * Scratch references reused by loops in Check_For_Events and Spawn_Raiders. What is left in
     * them between calls has no meaning.
     */
    Building xCurB = null;
    /**
     * Holds the last building distance computed by Spawn_Raiders.
     */
    private float fDistance = 0;
    /**
     * Candidate point that Spawn_Raiders overwrites on every try. Each raider gets its own vector,
     * because Randomize_Vector builds a new one from it.
     */
    private Vector2 Spawn_Raiders_Vector = new Vector2();
    /**
     * Seeded from milliseconds since boot, so each run gets different mineral layouts, wave
     * choices and spawn points.
     */
    private Random Generic_Rand = new Random(SystemClock.uptimeMillis());
    
    /**
     * Screen size in pixels. Update_Map_Size multiplies it to get every map dimension and spawn
     * point.
     */
    public int ViewWidth;
    public int ViewHeight;
    
    /**
     * Sets only the view size, Normal difficulty and squad speed 1. The map fields, SpawnArea and
     * the arrays stay unset until Start_Level runs.
     */
    public Level_Manager(int Width, int Height) {
        ViewWidth = Width;
        ViewHeight = Height;
        
        Set_Difficulty(2);
        
        // Normal game speed
        SquadSpeed = 1;
    }
    
    /**
     * Stores the new size only. Map size and spawn points keep the old values until the next
     * Start_Level.
     */
    public void Set_View(int Width, int Height) {
        ViewWidth = Width;
        ViewHeight = Height;
    }
    
    public void Start_Level(int InLevelNum) {
        // InLevelNum values 1 to 16, 98 and 99 have a block below. Any other number keeps only the
        // shared defaults: a 3 by 4 map, Resources.Set(100, 100, 100, 100), background 1 and no
        // objectives.
        Level = InLevelNum;
        GameOver = false;
        WinLose = false;
        Objectives_Complete = false;
        Lock_Controls = false;
        ExtraResource = 0;
        
        SpawnDelay = 0;
        CeaseFire = false;
        
        // Must run before the level blocks, because it creates SpawnArea, SpawnAreaFactor and the
        // edge points they all use.
        Update_Map_Size(3, 4);
        Resources.Set(100, 100, 100, 100);
        ObjMgr.BgNum = 1;
        // Fresh arrays drop every flag and counter from the previous level, so each script starts
        // from all-false and all-zero.
        Events = new boolean[1000];
        Objectives.clear();
        Delays = new int[50];
        // Clears the object manager before any level block creates buildings or minerals.
        ObjMgr.Clear();
        
        // LEVEL 1
    	if(Level == 1) {
            // Each level that calls Resources.Set here replaces the four starting values set
            // above.
            Resources.Set(80, 100, 10, 800);
            ObjMgr.BgNum = 6;
            ObjMgr.Change_Song("Bg5.mp3");
            // Subtracting half the view from SpawnArea centres the camera on the base. The extra
            // -372 and +32 then move the view to one side of it.
            ObjMgr.Update_PlayerPos(new Vector2(SpawnArea.X - ViewWidth / 2 - 372, SpawnArea.Y - ViewHeight / 2 + 32));
            
            // Set the starting Hud/UI
            Hud.Targeting_Ret_Pos.X = 400;
            // The targeting reticle starts at (400, 500).
            Hud.Targeting_Ret_Pos.Y = 500;
            // Tutorial level: only the buildings not listed here start available. Check_For_Events
            // later sets Hud.Buildings_Active.Turret, at tutorial step 8 or when no tutorial is
            // active.
            Hud.Buildings_Active.Deactivate(Building_Type.Turret);
            Hud.Buildings_Active.Deactivate(Building_Type.Repair_Tower);
            Hud.Buildings_Active.Deactivate(Building_Type.Metal_Maker);
            Hud.Buildings_Active.Deactivate(Building_Type.Missile_Launcher_LRM);
            Hud.Buildings_Active.Deactivate(Building_Type.Mine_Chucker);
            Hud.Buildings_Active.Deactivate(Building_Type.Modifier_Damage);
            Hud.Buildings_Active.Deactivate(Building_Type.Modifier_Range);
            Hud.Buildings_Active.Deactivate(Building_Type.Modifier_Cooldown);
            Hud.Buildings_Active.Deactivate(Building_Type.Freeze_Ray);
            
            // This is currently used for fighter spawning
            Delays[0] = 5;
            
            // Fixed indices: 0 minerals, 1 turrets, 2 storage, 3 survive. Index 3 stays hidden
            // until the raid starts. Delays[0] = 5 above makes the raid wait five calls after the
            // first three goals are met.
            Add_Objective("Collect 1000 Minerals", Objective.Goal_Type.Mineral, 1000);
            Objectives.get(0).Shown = true;
            Add_Objective("Build 2 Turrets", Objective.Goal_Type.Text, "Orange");
            Objectives.get(1).Details = "Defense is essential";
            Objectives.get(1).Shown = true;
            Add_Objective("Build 1 Mineral Storage", Objective.Goal_Type.Text, "Yellow");
            Objectives.get(2).Details = "Hoarding is even more";
            Objectives.get(2).Shown = true;
            Add_Objective("Survive", Objective.Goal_Type.Text, "Yellow");
            Objectives.get(3).Details = "Defend Yourself";            
            
            ObjMgr.Create_Building(new Vector2(SpawnArea.X, SpawnArea.Y), Building_Type.Solar);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 10, SpawnArea.Y + 90), Building_Type.Energy_Node);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X - 20, SpawnArea.Y + 160), Building_Type.Miner);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 32, SpawnArea.Y + 164), Building_Type.Miner);
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X + 2,SpawnArea.Y + 194), Mineral_Size.Small_Blue);
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X + 39,SpawnArea.Y + 229), Mineral_Size.Medium_Blue);
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X - 38,SpawnArea.Y + 203), Mineral_Size.Small_Blue);
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X - 180,SpawnArea.Y + 270), Mineral_Size.Small_Blue);
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X - 300,SpawnArea.Y + 300), Mineral_Size.Small_Blue);
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X - 340,SpawnArea.Y + 310), Mineral_Size.Medium_Blue);
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X - 330,SpawnArea.Y + 356), Mineral_Size.Small_Blue);
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X - 280,SpawnArea.Y + 370), Mineral_Size.Medium_Blue);
            // Two minerals share this exact point, a medium and a rock.
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X - 280,SpawnArea.Y + 370), Mineral_Size.Rock_Blue);
            ObjMgr.Create_Mineral(Vector2.Combine(SpawnArea, new Vector2(150, 110)), Mineral_Size.Small_Blue);
            ObjMgr.Create_Mineral(Vector2.Combine(SpawnArea, new Vector2(183, 160)), Mineral_Size.Medium_Purple);
            ObjMgr.Create_Mineral(Vector2.Combine(SpawnArea, new Vector2(163, 220)), Mineral_Size.Small_Purple);
            ObjMgr.Create_Mineral(Vector2.Combine(SpawnArea, new Vector2(195, 265)), Mineral_Size.Medium_Blue);
            ObjMgr.Create_Mineral(Vector2.Combine(SpawnArea, new Vector2(152, 310)), Mineral_Size.Small_Purple);
            ObjMgr.Create_Mineral(Vector2.Combine(SpawnArea, new Vector2(190, -140)), Mineral_Size.Small_Blue);
            ObjMgr.Create_Mineral(Vector2.Combine(SpawnArea, new Vector2(104, -132)), Mineral_Size.Medium_Purple);
            ObjMgr.Create_Mineral(Vector2.Combine(SpawnArea, new Vector2(50, -170)), Mineral_Size.Small_Blue);
    	}

    	// LEVEL 2
    	if(Level == 2) {
            // Level 2 shows objective 0 for the turret charging and objective 1 for the planet.
            // Check_For_Events completes them when Percent_Done reaches 100 and when the planet is
            // destroyed.
            ObjMgr.BgNum = 1;
            ObjMgr.Change_Song("Bg3.mp3");
            // Set the starting Hud/UI
            Hud.Buildings_Active.Deactivate(Building_Type.Metal_Maker);
            Hud.Buildings_Active.Deactivate(Building_Type.Missile_Launcher_LRM);
            Hud.Buildings_Active.Deactivate(Building_Type.Mine_Chucker);
            Hud.Buildings_Active.Deactivate(Building_Type.Modifier_Damage);
            Hud.Buildings_Active.Deactivate(Building_Type.Modifier_Range);
            Hud.Buildings_Active.Deactivate(Building_Type.Modifier_Cooldown);
            Hud.Buildings_Active.Deactivate(Building_Type.Freeze_Ray);
            
            // Level 2 shows objective 0 for the turret charging and objective 1 for the planet.
            // Check_For_Events completes them when Percent_Done reaches 100 and when the planet is
            // destroyed.
            Add_Objective("Complete the Dark Turret", Objective.Goal_Type.DarkTurret);
            Objectives.get(0).Shown = true;
            Add_Objective("Destroy Pluto", Objective.Goal_Type.Text, "Red");
            Objectives.get(1).Shown = true;
            
            // Planet at 70 percent across and 80 percent down, e.g. (1680, 1536) on a 2400 by 1920
            // map.
            ObjMgr.PlanetPos = new Vector2(Level_Width_Px * .7f, Level_Height_Px * .8f);
            // Turret at a copy of the map centre, aimed at the planet shifted by (172, 173) inside
            // Create_Dark_Turret.
            Create_Dark_Turret(SpawnArea.Copy(), ObjMgr.PlanetPos, 172, 173);
            
            // Four energy nodes at the corners of a 100 px square around the centre, with solars
            // 100 px left and right.
            ObjMgr.Create_Building(new Vector2(SpawnArea.X - 50, SpawnArea.Y - 50), Building_Type.Energy_Node);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X - 50, SpawnArea.Y + 50), Building_Type.Energy_Node);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 50, SpawnArea.Y - 50), Building_Type.Energy_Node);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 50, SpawnArea.Y + 50), Building_Type.Energy_Node);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X - 100, SpawnArea.Y), Building_Type.Solar);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 100, SpawnArea.Y), Building_Type.Solar);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X - 280, SpawnArea.Y - 120), Building_Type.Solar);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X - 330, SpawnArea.Y - 90), Building_Type.Miner);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X - 350, SpawnArea.Y - 132), Building_Type.Miner);
            
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X - 374,SpawnArea.Y - 97), Mineral_Size.Small_Blue);
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X - 394,SpawnArea.Y - 61), Mineral_Size.Medium_Blue);
            
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X - 598,SpawnArea.Y - 422), Mineral_Size.Small_Blue);
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X - 562,SpawnArea.Y - 442), Mineral_Size.Small_Blue);
            
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X - 672,SpawnArea.Y + 442), Mineral_Size.Small_Blue);
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X - 722,SpawnArea.Y + 492), Mineral_Size.Medium_Purple);
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X - 762,SpawnArea.Y + 472), Mineral_Size.Small_Purple);
            
            // Twenty rounds of five minerals. The first two keep at least 300 px from the centre
            // on one axis or the other. The other three land anywhere outside the 1000 px box
            // around it.
            for(int x = 0; x < 20; x++) {
                // With Range 1500 the offsets span ±750 horizontally and ±600 vertically at aspect
                // 0.8.
                ObjMgr.Create_Mineral(Randomize_Mineral_Closer(SpawnArea, 300, 1500), Mineral_Size.Small_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral_Closer(SpawnArea, 300, 1500), Mineral_Size.Medium_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Medium_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Blue);
            }
            
            // Runs after all random placement, so no mineral stays within 250 px of the planet.
            Clean_Minerals_Near(ObjMgr.PlanetPos, 250);
    	}

    	// LEVEL 3
    	if(Level == 3) {
            // Rand(3) + 1 picks background 1 to 4.
            ObjMgr.BgNum = Rand(3) + 1;
            ObjMgr.Change_Song("Bg1.mp3");
            Hud.Buildings_Active.Deactivate(Building_Type.Metal_Maker);
            Hud.Buildings_Active.Deactivate(Building_Type.Missile_Launcher_LRM);
            Hud.Buildings_Active.Deactivate(Building_Type.Mine_Chucker);
            Hud.Buildings_Active.Deactivate(Building_Type.Modifier_Range);
            Hud.Buildings_Active.Deactivate(Building_Type.Modifier_Cooldown);
            Hud.Buildings_Active.Deactivate(Building_Type.Freeze_Ray);

            // Completed by Check_For_Events once ExtraResource reaches 1000.
            Add_Objective("Harvest Gas", Objective.Goal_Type.Gas, 1000);
            Objectives.get(0).Shown = true;
            
            // Gets a copy of the centre, so the building cannot share the SpawnArea vector.
            ObjMgr.Create_Building(SpawnArea.Copy(), Building_Type.Solar);
            
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X - 62,SpawnArea.Y - 31), Mineral_Size.Small_Blue);
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X - 202,SpawnArea.Y - 171), Mineral_Size.Small_Blue);
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X + 274,SpawnArea.Y + 97), Mineral_Size.Gas_Small);
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X + 374,SpawnArea.Y - 97), Mineral_Size.Gas);
            
            // Values for creating blocks of minerals
            Vector2 TmpSpawn = new Vector2(SpawnArea.X - 2100, SpawnArea.Y - 1400);
            // Starts 2100 left and 1400 up from the centre. The first loop moves each block 200
            // right and 200 up, and each mineral gets 0 to 250 px of offset.
            int z;
            
            // Create some big blocks of minerals
            for(z = 0; z < 5; z++) {
                // Five blocks of six minerals each, every one at a random point in a 250 px square
                // from TmpSpawn.
                ObjMgr.Create_Mineral(Vector2.Combine(TmpSpawn, new Vector2(Rand(250), Rand(250))), Mineral_Size.Small_Blue);
                ObjMgr.Create_Mineral(Vector2.Combine(TmpSpawn, new Vector2(Rand(250), Rand(250))), Mineral_Size.Small_Blue);
                ObjMgr.Create_Mineral(Vector2.Combine(TmpSpawn, new Vector2(Rand(250), Rand(250))), Mineral_Size.Medium_Blue);
                ObjMgr.Create_Mineral(Vector2.Combine(TmpSpawn, new Vector2(Rand(250), Rand(250))), Mineral_Size.Small_Blue);
                ObjMgr.Create_Mineral(Vector2.Combine(TmpSpawn, new Vector2(Rand(250), Rand(250))), Mineral_Size.Small_Purple);
                ObjMgr.Create_Mineral(Vector2.Combine(TmpSpawn, new Vector2(Rand(250), Rand(250))), Mineral_Size.Medium_Purple);
                TmpSpawn.X += 200;
                TmpSpawn.Y -= 200;
            }
            
            // Turn this over to the mineral blocks again
            TmpSpawn = new Vector2(SpawnArea.X - 1550, SpawnArea.Y - 1420);
            
            // Make some Rock minerals
            ObjMgr.Create_Mineral(Vector2.Combine(TmpSpawn, new Vector2(Rand(350), Rand(350))), Mineral_Size.Rock_Blue);
            // Two rocks in a 350 px square starting 1550 left and 1420 up from the centre.
            ObjMgr.Create_Mineral(Vector2.Combine(TmpSpawn, new Vector2(Rand(350), Rand(350))), Mineral_Size.Rock_Blue);
            
            // And blocks of minerals
            for(z = 0; z < 5; z++) {
                // This time each block moves 200 right and 200 down, so the two strips run
                // diagonally in different directions.
                ObjMgr.Create_Mineral(Vector2.Combine(TmpSpawn, new Vector2(Rand(350), Rand(350))), Mineral_Size.Small_Blue);
                ObjMgr.Create_Mineral(Vector2.Combine(TmpSpawn, new Vector2(Rand(350), Rand(350))), Mineral_Size.Small_Blue);
                ObjMgr.Create_Mineral(Vector2.Combine(TmpSpawn, new Vector2(Rand(350), Rand(350))), Mineral_Size.Medium_Blue);
                ObjMgr.Create_Mineral(Vector2.Combine(TmpSpawn, new Vector2(Rand(350), Rand(350))), Mineral_Size.Small_Purple);
                ObjMgr.Create_Mineral(Vector2.Combine(TmpSpawn, new Vector2(Rand(350), Rand(350))), Mineral_Size.Small_Blue);
                ObjMgr.Create_Mineral(Vector2.Combine(TmpSpawn, new Vector2(Rand(350), Rand(350))), Mineral_Size.Medium_Blue);
                TmpSpawn.X += 200;
                TmpSpawn.Y += 200;
            }
            
            // Create a bunch of random minerals
            for(z = 0; z < 4; z++) {
                // Sixteen scattered minerals, including four small gas, anywhere outside the 1000
                // px box around the centre.
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Medium_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Gas_Small);
            }
            
            // Large gas area
            TmpSpawn = new Vector2(SpawnArea.X + 250, SpawnArea.Y + 250);
            
            // Five gas blocks starting 250 right and 250 down from the centre, stepping 200 px
            // diagonally.
            for(z = 0; z < 5; z++) {
                ObjMgr.Create_Mineral(Vector2.Combine(TmpSpawn, new Vector2(Rand(350), Rand(350))), Mineral_Size.Gas);
                ObjMgr.Create_Mineral(Vector2.Combine(TmpSpawn, new Vector2(Rand(350), Rand(350))), Mineral_Size.Gas_Small);
                ObjMgr.Create_Mineral(Vector2.Combine(TmpSpawn, new Vector2(Rand(350), Rand(350))), Mineral_Size.Gas_Small);
                TmpSpawn.X += 200;
                TmpSpawn.Y += 200;
            }
            
            // Longer strip of gas
            TmpSpawn.X -= 200;
            // After five steps TmpSpawn is 1250 px past its start on each axis. This pulls it back
            // to +1050 and +850 from the centre.
            TmpSpawn.Y -= 400;
            
            // TmpSpawn does not move in this loop, so all fifteen gas placements scatter over one
            // 1050 by 750 area.
            for(z = 0; z < 5; z++) {
                ObjMgr.Create_Mineral(Vector2.Combine(TmpSpawn, new Vector2(Rand(1050), Rand(750))), Mineral_Size.Gas);
                ObjMgr.Create_Mineral(Vector2.Combine(TmpSpawn, new Vector2(Rand(1050), Rand(750))), Mineral_Size.Gas_Small);
                ObjMgr.Create_Mineral(Vector2.Combine(TmpSpawn, new Vector2(Rand(1050), Rand(750))), Mineral_Size.Gas_Small);
            }
            
    	}
    	
    	// LEVEL 4
    	if(Level == 4) {
            // Rand(3) + 1 picks background 1 to 4.
            ObjMgr.BgNum = Rand(3) + 1;
            ObjMgr.Change_Song("Bg5.mp3");
            Hud.Buildings_Active.Deactivate(Building_Type.Mine_Chucker);
            Hud.Buildings_Active.Deactivate(Building_Type.Modifier_Cooldown);
            Hud.Buildings_Active.Deactivate(Building_Type.Freeze_Ray);

            // The amount is only shown. Level 4's script completes this objective after its video
            // 14, not by counting minerals.
            Add_Objective("Collect 100,000 Minerals", Objective.Goal_Type.Mineral, 100000);
            Objectives.get(0).Shown = true;
            
            ObjMgr.Create_Building(SpawnArea.Copy(), Building_Type.Solar);
            // Sprinkle a bunch of minerals
            for(int x = 0; x < 30; x++) {
                // Thirty rounds of eight, i.e. 240 minerals, each anywhere outside the 1000 px box
                // around the centre.
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Medium_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Medium_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Rock_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Purple);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Medium_Purple);
            }
    	}
    	
    	// LEVEL 5
    	if(Level == 5) {
            // Rand(3) + 1 picks background 1 to 4.
            ObjMgr.BgNum = Rand(3) + 1;
            ObjMgr.Change_Song("Bg1.mp3");
            Hud.Buildings_Active.Deactivate(Building_Type.Missile_Launcher_LRM);

            // Level 5 completes this when no minerals and no enemy ships remain, not when the
            // amount is reached.
            Add_Objective("Collect 5,000 Minerals", Objective.Goal_Type.Mineral, 5000);
            Objectives.get(0).Shown = true;
            
            // Three solars in a triangle around the centre.
            ObjMgr.Create_Building(new Vector2(SpawnArea.X, SpawnArea.Y + 35), Building_Type.Solar);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X - 50, SpawnArea.Y - 35), Building_Type.Solar);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 50, SpawnArea.Y - 35), Building_Type.Solar);
            // Two fixed clusters of 5 and 6 minerals, to the lower left and well above the base.
            Generate_Mineral_Cluster(new Vector2(SpawnArea.X - 500, SpawnArea.Y + 400), 5);
            Generate_Mineral_Cluster(new Vector2(SpawnArea.X - 200, SpawnArea.Y - 700), 6);
            // Sprinkle some minerals
            for(int x = 0; x < 10; x++) {
                // Randomize_Vector only adds 0 to 1000 px, so these ten small clusters of 1 to 3
                // minerals all fall right of and below the centre.
                Generate_Mineral_Cluster(Randomize_Vector(SpawnArea, 1000), Rand(2) + 1);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Medium_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Blue);
            }
            
            // Special case, manually clean minerals near the player ship and base
            Clean_Minerals_Near(SpawnArea, 150);
    	}
    	
    	// LEVEL 6
    	if(Level == 6) {
            // Rand(3) + 1 picks background 1 to 4.
            ObjMgr.BgNum = Rand(3) + 1;
            ObjMgr.Change_Song("Bg5.mp3");
            // Set the starting Hud/UI
            Hud.Buildings_Active.Deactivate(Building_Type.Modifier_Range);

            // Objective 0 completes when any Solar building is within 300 px of PlanetPos. That
            // step also reveals objective 1, a 180-count countdown.
            Add_Objective("Capture and Power Probe", Objective.Goal_Type.Text);
            Objectives.get(0).Shown = true;
            
            // Hidden at first, because Check_For_Events starts counting only once Shown is true.
            Add_Objective("Defend Probe", Objective.Goal_Type.Countdown, 180);
            
            // Probe position: 60 percent across and 20 percent down.
            ObjMgr.PlanetPos = new Vector2(Level_Width_Px * .6f, Level_Height_Px * .2f);
            
            // Create your base
            ObjMgr.Create_Building(SpawnArea, Building_Type.Solar);
            // Three mine chuckers to the upper left of the base.
            ObjMgr.Create_Building(new Vector2(SpawnArea.X - 300, SpawnArea.Y - 300), Building_Type.Mine_Chucker);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X - 225, SpawnArea.Y - 200), Building_Type.Mine_Chucker);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X - 200, SpawnArea.Y - 375), Building_Type.Mine_Chucker);
            
            // This is mostly a minerals level
            for(int x = 0; x < 10; x++) {
                // Centred ranges give offsets of ±375 for 750 and ±1500 for 3000. Rand(3) + 1
                // gives 1 to 4 minerals per cluster.
                Generate_Mineral_Cluster(Randomize_Vector_Centered(SpawnArea, 750), Rand(3) + 1);
                Generate_Mineral_Cluster(Randomize_Vector_Centered(SpawnArea, 3000), Rand(6) + 1);
                Generate_Mineral_Cluster(Randomize_Vector_Centered(SpawnArea, 3000), Rand(5) + 1);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Medium_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Purple);
            }
            
            // Special case, scrub areas near the probe and where the player starts
            Clean_Minerals_Near(ObjMgr.PlanetPos, 250);
            // Cleared last, so the probe area and the base start with no minerals inside these
            // radii.
            Clean_Minerals_Near(SpawnArea, 100);
    	}

    	// LEVEL 7
    	if(Level == 7) {
            // Fixed background 3 and song for this turret level.
            ObjMgr.BgNum = 3;
            ObjMgr.Change_Song("Bg3.mp3");
            // Setup Level Objectives
            Add_Objective("Complete the Dark Turret", Objective.Goal_Type.DarkTurret);
            // Same two-objective turret pattern as level 2, here against Mars.
            Objectives.get(0).Shown = true;
            Add_Objective("Destroy Mars", Objective.Goal_Type.Text, "Red");
            Objectives.get(1).Shown = true;
            
            // Planet near the top-left corner, at 10 percent across and 15 percent down.
            ObjMgr.PlanetPos = new Vector2(Level_Width_Px * .1f, Level_Height_Px * .15f);
            // Turret aimed at the planet shifted by (112, 112).
            Create_Dark_Turret(SpawnArea.Copy(), ObjMgr.PlanetPos, 112, 112);
            
            ObjMgr.Create_Building(new Vector2(SpawnArea.X - 90, SpawnArea.Y), Building_Type.Solar);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 90, SpawnArea.Y), Building_Type.Solar);
            
            // A mineral level
            for(int x = 0; x < 10; x++) {
                // Rand(5) + 2 gives 2 to 7 minerals per mid-range cluster.
                Generate_Mineral_Cluster(Randomize_Vector_Centered(SpawnArea, 950), Rand(3) + 1);
                Generate_Mineral_Cluster(Randomize_Vector_Centered(SpawnArea, 2500), Rand(5) + 2);
                Generate_Mineral_Cluster(Randomize_Vector_Centered(SpawnArea, 3000), Rand(5) + 1);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Medium_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Blue);
            }
            
            // A few fringe rocks to spice things up
            ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Rock_Blue);
            ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Rock_Blue);
            ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Rock_Blue);
            ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Rock_Blue);
            
            // Special case, scrub areas near base and planet
            Clean_Minerals_Near(ObjMgr.PlanetPos, 250);
            // Clearing runs after every placement, so the base centre and both solars are kept
            // clear.
            Clean_Minerals_Near(SpawnArea, 100);
            // Clears around the two solar buildings placed 90 px either side of the centre.
            Clean_Minerals_Near(new Vector2(SpawnArea.X - 90, SpawnArea.Y), 100);
            Clean_Minerals_Near(new Vector2(SpawnArea.X + 90, SpawnArea.Y), 100);
    	}
    
    	// LEVEL 8
    	if(Level == 8) {
            // Starts with 5000 in the last two resource slots. Mining buildings are disabled
            // below.
            Resources.Set(100, 100, 5000, 5000);
            ObjMgr.BgNum = 2;
            ObjMgr.Change_Song("BgAction.mp3");
            // Set starting Hud options
            Hud.Buildings_Active.Deactivate(Building_Type.Miner);
            // Miners, metal makers and mineral storage are disabled for this level.
            Hud.Buildings_Active.Deactivate(Building_Type.Metal_Maker);
            Hud.Buildings_Active.Deactivate(Building_Type.Storage_Minerals);
            // Starting Objectives
            Add_Objective("Primary Objective", Objective.Goal_Type.Text, "Red");
            // A single text objective. Check_For_Events completes it when ePlanet_Destroyed is
            // raised.
            Objectives.get(0).Details = "Destroy Earth";
            Objectives.get(0).Shown = true;
            
            // Earth at 80 percent across and 80 percent down.
            ObjMgr.PlanetPos = new Vector2(Level_Width_Px * .8f, Level_Height_Px * .8f);
            // Turret aimed at the planet shifted by (172, 173).
            Create_Dark_Turret(SpawnArea.Copy(), ObjMgr.PlanetPos, 172, 173);
            // 250 right and 500 up from the planet. Level 8's script later moves the camera here
            // and retargets the turret at a copy of it.
            ObjMgr.DestroyerPos = new Vector2(ObjMgr.PlanetPos.X + 250, ObjMgr.PlanetPos.Y - 500);
            
            ObjMgr.Create_Building(new Vector2(SpawnArea.X - 90, SpawnArea.Y), Building_Type.Solar);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 90, SpawnArea.Y), Building_Type.Solar);
            
            // Four turrets guard the base from the start.
            ObjMgr.Create_Building(new Vector2(SpawnArea.X - 170, SpawnArea.Y - 80), Building_Type.Turret);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X - 170, SpawnArea.Y + 80), Building_Type.Turret);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 170, SpawnArea.Y - 80), Building_Type.Turret);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 170, SpawnArea.Y + 80), Building_Type.Turret);
    	}
    	
    	// LEVEL 9
    	if(Level == 9) {
            // Fixed background 6 and song for this level.
            ObjMgr.BgNum = 6;
            ObjMgr.Change_Song("Bg6.mp3");
            // Level objectives
            Add_Objective("Find the Rodents", Objective.Goal_Type.Text);
            // Objective 0 is completed by the second cruiser wave at Seconds 16. That step also
            // reveals objective 1.
            Objectives.get(0).Details = "They must be here somewhere";
            Objectives.get(0).Shown = true;
            // Counts down once per Check_For_Events call after it is shown.
            Add_Objective("Found them, now hide", Objective.Goal_Type.Countdown, 180);
            
            // Random minerals across the map
            for(int x = 0; x < 20; x++) {
                // Both axes use the map width as the centred range. On a 2400 px wide map minerals
                // fall within ±1200 of the centre both horizontally and vertically.
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(SpawnArea, Level_Width_Px), Mineral_Size.Small_Blue);
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(SpawnArea, Level_Width_Px), Mineral_Size.Medium_Blue);
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(SpawnArea, Level_Width_Px), Mineral_Size.Small_Blue);
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(SpawnArea, Level_Width_Px), Mineral_Size.Small_Purple);
            }
            
            // Player base
            ObjMgr.Create_Building(new Vector2(SpawnArea.X - 42, SpawnArea.Y - 40), Building_Type.Solar);
            // Starting base: solar, node, miner and two turrets around the centre.
            ObjMgr.Create_Building(new Vector2(SpawnArea.X - 10, SpawnArea.Y + 12), Building_Type.Energy_Node);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X - 60, SpawnArea.Y + 24), Building_Type.Miner);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X - 95, SpawnArea.Y - 90), Building_Type.Turret);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 44, SpawnArea.Y - 70), Building_Type.Turret);
            
            // Runs before the three hand-placed minerals below, so those survive while random ones
            // near the base are removed.
            Clean_Minerals_Near(new Vector2(SpawnArea.X - 42, SpawnArea.Y - 40), 150);
            
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X - 95,SpawnArea.Y + 65), Mineral_Size.Small_Blue);
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X - 122,SpawnArea.Y + 21), Mineral_Size.Medium_Blue);
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X - 45,SpawnArea.Y + 89), Mineral_Size.Small_Blue);
            
            // Second base
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 542, SpawnArea.Y + 240), Building_Type.Solar);
            // A second small base 542 right and 240 down, cleared of random minerals before its
            // own are placed.
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 510, SpawnArea.Y + 292), Building_Type.Energy_Node);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 575, SpawnArea.Y + 281), Building_Type.Miner);
            
            // Minerals for the second base
            Clean_Minerals_Near(new Vector2(SpawnArea.X + 542, SpawnArea.Y + 240), 150);
            
            // Hand-placed minerals for the second base, added after its area was cleared.
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X + 625,SpawnArea.Y + 311), Mineral_Size.Small_Purple);
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X + 605,SpawnArea.Y + 341), Mineral_Size.Small_Purple);
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X + 485,SpawnArea.Y + 328), Mineral_Size.Medium_Purple);
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X + 521,SpawnArea.Y + 347), Mineral_Size.Small_Blue);
            
            // Storage outpost
            Clean_Minerals_Near(new Vector2(SpawnArea.X + 1202, SpawnArea.Y - 140), 150);
            // The outpost area is cleared before its buildings are created.
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 1202, SpawnArea.Y - 140), Building_Type.Energy_Node);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 1262, SpawnArea.Y - 100), Building_Type.Turret);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 1272, SpawnArea.Y - 190), Building_Type.Turret);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 1143, SpawnArea.Y - 114), Building_Type.Storage_Energy);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 1140, SpawnArea.Y - 182), Building_Type.Storage_Minerals);
    	}
    	
    	// LEVEL 10
    	if(Level == 10) {
            // Rand(5) + 1 picks background 1 to 6.
            ObjMgr.BgNum = Rand(5) + 1;
            // Rand(5, 1) gives 1 to 6, so the song is one of Bg1.mp3 to Bg6.mp3.
            ObjMgr.Change_Song("Bg" + Rand(5, 1) + ".mp3");

            // Set the number of minerals to collect based on difficulty
            if(isEasy()) { Add_Objective("Collect 2500 Minerals", Objective.Goal_Type.Mineral, 2500); }
            else if(isNormal()) { Add_Objective("Collect 3500 Minerals", Objective.Goal_Type.Mineral, 3500); }
            else if(isHard()) {Add_Objective("Collect 5000 Minerals", Objective.Goal_Type.Mineral, 5000); }
            // Exactly one of the three difficulty branches above added an objective, since
            // Set_Difficulty always sets a difficulty. So index 0 exists here.
            Objectives.get(0).Shown = true;
            
            // mineral storage
            Vector2 TmpArea = new Vector2(SpawnArea.X - 800, SpawnArea.Y - 350);
            // Outpost 800 left and 350 up. Four turrets sit 85 px out on the axes and four mineral
            // storages on the ±50 diagonals.
            ObjMgr.Create_Building(new Vector2(TmpArea.X, TmpArea.Y), Building_Type.Energy_Node);
            ObjMgr.Create_Building(new Vector2(TmpArea.X + 85, TmpArea.Y), Building_Type.Turret);
            ObjMgr.Create_Building(new Vector2(TmpArea.X - 85, TmpArea.Y), Building_Type.Turret);
            ObjMgr.Create_Building(new Vector2(TmpArea.X, TmpArea.Y + 85), Building_Type.Turret);
            ObjMgr.Create_Building(new Vector2(TmpArea.X, TmpArea.Y - 85), Building_Type.Turret);
            ObjMgr.Create_Building(new Vector2(TmpArea.X - 50, TmpArea.Y - 50), Building_Type.Storage_Minerals);
            ObjMgr.Create_Building(new Vector2(TmpArea.X + 50, TmpArea.Y - 50), Building_Type.Storage_Minerals);
            ObjMgr.Create_Building(new Vector2(TmpArea.X - 50, TmpArea.Y + 50), Building_Type.Storage_Minerals);
            ObjMgr.Create_Building(new Vector2(TmpArea.X + 50, TmpArea.Y + 50), Building_Type.Storage_Minerals);
            
            // Base solar at the map centre.
            ObjMgr.Create_Building(new Vector2(SpawnArea.X, SpawnArea.Y), Building_Type.Solar);
            for(int x = 0; x < 10; x++) {
                // Mineral fields like level 7's: ten rounds of three clusters and three scattered
                // minerals.
                Generate_Mineral_Cluster(Randomize_Vector_Centered(SpawnArea, 950), Rand(3) + 1);
                Generate_Mineral_Cluster(Randomize_Vector_Centered(SpawnArea, 2500), Rand(5) + 2);
                Generate_Mineral_Cluster(Randomize_Vector_Centered(SpawnArea, 3000), Rand(5) + 1);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Medium_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Blue);
            }
            
            // A few fringe rocks to spice things up
            ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Rock_Blue);
            ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Rock_Blue);
            ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Rock_Blue);
            ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Rock_Blue);
            
            // Special case, scrub areas near base and storage
            Clean_Minerals_Near(SpawnArea, 100);
            // Clears both the base and the storage outpost after all random minerals are placed.
            Clean_Minerals_Near(TmpArea, 125);
            
            // Placed after the clearing so this one mineral near the base survives.
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X - 95,SpawnArea.Y + 65), Mineral_Size.Small_Blue);
    	}
    	
    	// LEVEL 11
    	if(Level == 11) {
            // Rand(5) + 1 picks background 1 to 6.
            ObjMgr.BgNum = Rand(5) + 1;
            ObjMgr.Change_Song("Bg" + Rand(5, 1) + ".mp3");

            // A 200-count countdown, lowered once per Check_For_Events call. Reaching zero wins.
            Add_Objective("Something is coming", Objective.Goal_Type.Countdown, 200);
            Objectives.get(0).Shown = true;
            
            // Base solar at a copy of the map centre.
            ObjMgr.Create_Building(SpawnArea.Copy(), Building_Type.Solar);
            // Sprinkle a bunch of minerals
            for(int x = 0; x < 20; x++) {
                // Twenty rounds of eight minerals outside the 1000 px box around the centre.
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Medium_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Medium_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Rock_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Purple);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Medium_Purple);
            }
    	}
    	
    	// LEVEL 12
    	if(Level == 12) {
            // Rand(5) + 1 picks background 1 to 6.
            ObjMgr.BgNum = Rand(5) + 1;
            ObjMgr.Change_Song("Bg" + Rand(5, 1) + ".mp3");

            // A 301-count countdown, lowered once per call. Reaching zero wins.
            Add_Objective("Something else is coming", Objective.Goal_Type.Countdown, 301);
            Objectives.get(0).Shown = true;
            
            ObjMgr.Create_Building(SpawnArea.Copy(), Building_Type.Solar);
            // Sprinkle a bunch of minerals
            Generate_Mineral_Cluster(Randomize_Vector_Centered(SpawnArea, 950), Rand(4) + 1);
            // Rand(5) + 2 gives 2 to 7 minerals, and the last two clusters use the fixed recipes
            // for 6 and 7.
            Generate_Mineral_Cluster(Randomize_Vector_Centered(SpawnArea, 2500), Rand(5) + 2);
            Generate_Mineral_Cluster(Randomize_Vector_Centered(SpawnArea, 3000), Rand(4) + 1);
            Generate_Mineral_Cluster(Randomize_Vector_Centered(SpawnArea, 3000), 6);
            Generate_Mineral_Cluster(Randomize_Vector_Centered(SpawnArea, 3000), 7);
            
            // Fifteen rounds of eight minerals outside the 1000 px box.
            for(int x = 0; x < 15; x++) {
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Medium_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Medium_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Rock_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Purple);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Medium_Purple);
            }
    	}
    	
    	// LEVEL 13
    	if(Level == 13) {
            // Small starting stock for a level that needs both minerals and gas.
            Resources.Set(100, 100, 250, 250);
            ObjMgr.BgNum = Rand(5) + 1;
            ObjMgr.Change_Song("Bg" + Rand(5, 1) + ".mp3");

            // Objective 0 checks minerals and objective 1 checks ExtraResource, both against 1000.
            // The level wins once both are complete.
            Add_Objective("Collect 1000 Minerals", Objective.Goal_Type.Mineral, 1000);
            Objectives.get(0).Shown = true;
            Add_Objective("Harvest Gas", Objective.Goal_Type.Gas, 1000);
            Objectives.get(1).Shown = true;
            
            // Two solars 50 px either side of the centre.
            ObjMgr.Create_Building(new Vector2(SpawnArea.X - 50, SpawnArea.Y), Building_Type.Solar);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 50, SpawnArea.Y), Building_Type.Solar);

            // Sprinkle a bunch of gas
            for(int x = 0; x < 20; x++) {
                // Only gas nodes are scattered here: twenty rounds of one large and two small.
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Gas);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Gas_Small);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Gas_Small);
            }
    	}
    	
    	// LEVEL 14
    	if(Level == 14) {
            // Larger stock than most levels, with 1500 in the last two resource slots.
            Resources.Set(500, 500, 1500, 1500);
            ObjMgr.BgNum = 5;
            ObjMgr.Change_Song("Bg3.mp3");

            // Turret pattern again. Objective 1 completes when the video started by the full
            // charge has finished.
            Add_Objective("Complete the Dark Turret", Objective.Goal_Type.DarkTurret);
            Objectives.get(0).Shown = true;
            Add_Objective("Destroy Core", Objective.Goal_Type.Text, "Red");
            Objectives.get(1).Shown = true;
            
            // Absolute position (2500, 2300), not scaled by map size.
            ObjMgr.PlanetPos = new Vector2(2500, 2300);
            // Turret aimed at the core shifted by (141, 141).
            Create_Dark_Turret(SpawnArea.Copy(), ObjMgr.PlanetPos, 141, 141);
            
            // Two solars 100 px above and below the centre.
            ObjMgr.Create_Building(new Vector2(SpawnArea.X, SpawnArea.Y - 100), Building_Type.Solar);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X, SpawnArea.Y + 100), Building_Type.Solar);
            
            // Sprinkle a few minerals
            for(int x = 0; x < 5; x++) {
                // Fifteen scattered minerals outside the 1000 px box.
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Medium_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Blue);
            }
            
            // A cluster of mostly purple minerals
            Vector2 TmpSpawn = new Vector2(SpawnArea.X + 500,SpawnArea.Y - 400);
            // Twenty minerals within ±200 px of a point 500 right and 400 up from the centre.
            for(int x = 0; x < 5; x++) {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(TmpSpawn, 400), Mineral_Size.Medium_Purple);
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(TmpSpawn, 400), Mineral_Size.Small_Purple);
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(TmpSpawn, 400), Mineral_Size.Medium_Blue);
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(TmpSpawn, 400), Mineral_Size.Small_Blue);
            }
            
            // One rock in the same purple-heavy area.
            ObjMgr.Create_Mineral(Randomize_Vector_Centered(TmpSpawn, 400), Mineral_Size.Rock_Blue);
            
            // Clean near the planet and the base
            Clean_Minerals_Near(ObjMgr.PlanetPos, 250);
            // Clears the core area and the base after every placement.
            Clean_Minerals_Near(SpawnArea, 150);
    	}
    	
    	// LEVEL 15
    	if(Level == 15) {
            // Large stock of the last two resources, while mining buildings are disabled.
            Resources.Set(250, 250, 7500, 7500);
            // Set the starting Hud/UI
            Hud.Buildings_Active.Deactivate(Building_Type.Metal_Maker);
            // Miners, metal makers and mineral storage are disabled.
            Hud.Buildings_Active.Deactivate(Building_Type.Miner);
            Hud.Buildings_Active.Deactivate(Building_Type.Storage_Minerals);
            ObjMgr.BgNum = 1;
            ObjMgr.Change_Song("Bg3.mp3");

            // A 300-count survival countdown, lowered once per call.
            Add_Objective("Hurt, Maim, Kill", Objective.Goal_Type.Countdown, 300);
            Objectives.get(0).Shown = true;
            
            // Three solars around the centre.
            ObjMgr.Create_Building(new Vector2(SpawnArea.X, SpawnArea.Y), Building_Type.Solar);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X - 85, SpawnArea.Y - 45), Building_Type.Solar);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 85, SpawnArea.Y - 45), Building_Type.Solar);
            
            // Top
            ObjMgr.Create_Building(new Vector2(SpawnArea.X - 125, SpawnArea.Y - 10), Building_Type.Turret);
            // Four turrets on the upper flanks of the base.
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 125, SpawnArea.Y - 10), Building_Type.Turret);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X - 145, SpawnArea.Y - 85), Building_Type.Turret);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 145, SpawnArea.Y - 85), Building_Type.Turret);
            
            // Bottom
            ObjMgr.Create_Building(new Vector2(SpawnArea.X, SpawnArea.Y + 75), Building_Type.Missile_Launcher_LRM);
            // Takes the last entry of ObjMgr.Buildings to be the launcher just created, so only
            // the centre launcher is converted.
            ObjMgr.Buildings.get(ObjMgr.Buildings.size() - 1).Convert_Missile_Launcher();
            ObjMgr.Create_Building(new Vector2(SpawnArea.X - 50, SpawnArea.Y + 45), Building_Type.Missile_Launcher_LRM);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 50, SpawnArea.Y + 45), Building_Type.Missile_Launcher_LRM);
    	}
    	
    	// LEVEL 16
    	if(Level == 16) {
            // Fixed background 6 and action song.
            ObjMgr.BgNum = 6;
            ObjMgr.Change_Song("BgAction.mp3");
            // Tight starting stock for the final turret level.
            Resources.Set(150, 150, 200, 200);
            
            // Turret pattern again. Objective 0 also drives ceasefire, kamikaze and video steps in
            // Check_For_Events.
            Add_Objective("Complete the Dark Turret v2", Objective.Goal_Type.DarkTurret);
            Objectives.get(0).Shown = true;
            Add_Objective("Destroy Core, Again", Objective.Goal_Type.Text, "Red");
            Objectives.get(1).Shown = true;
            
            // Absolute core position (2800, 2350).
            ObjMgr.PlanetPos = new Vector2(2800, 2350);
            // Same (141, 141) target shift as level 14.
            Create_Dark_Turret(SpawnArea.Copy(), ObjMgr.PlanetPos, 141, 141);
            // Power_Max_Per_Tick is set to 5 on this level's turret.
            ObjMgr.DarkTurret.Power_Max_Per_Tick = 5;
            
            // Four energy nodes and four solars in two concentric squares around the centre.
            ObjMgr.Create_Building(new Vector2(SpawnArea.X - 50, SpawnArea.Y - 50), Building_Type.Energy_Node);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X - 50, SpawnArea.Y + 50), Building_Type.Energy_Node);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 50, SpawnArea.Y - 50), Building_Type.Energy_Node);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 50, SpawnArea.Y + 50), Building_Type.Energy_Node);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X - 100, SpawnArea.Y - 100), Building_Type.Solar);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X - 100, SpawnArea.Y + 100), Building_Type.Solar);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 100, SpawnArea.Y - 100), Building_Type.Solar);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 100, SpawnArea.Y + 100), Building_Type.Solar);
            
            ObjMgr.Create_Mineral(new Vector2(SpawnArea.X - 750, SpawnArea.Y - 150), Mineral_Size.Rock_Blue);
    	}

    	// SPECIAL LEVEL 98 - SURVIVAL
    	if(Level == 98) {
            // Rand(5) + 1 picks background 1 to 6.
            ObjMgr.BgNum = Rand(5) + 1;
            // Rand(5) + 1 picks Bg1.mp3 to Bg6.mp3.
            ObjMgr.Change_Song("Bg" + (Rand(5) + 1) + ".mp3");
            
            // Survival base: a solar at the centre and a repair tower 50 right and 75 down.
            ObjMgr.Create_Building(SpawnArea, Building_Type.Solar);
            ObjMgr.Create_Building(new Vector2(SpawnArea.X + 50, SpawnArea.Y + 75), Building_Type.Repair_Tower);
            // Survival has no win condition. Check_For_Events only checks for loss here.
            Add_Objective("Survive", Objective.Goal_Type.Survival);
            Objectives.get(0).Shown = true;
            // Sprinkle a bunch of minerals
            for (int x = 0; x < 20; x++) {
				// Twenty small blue minerals in a row starting at half the map width and 50 px
				// apart. Rand(200, 1400) puts each between Y 1400 and 1600.
				ObjMgr.Create_Mineral(new Vector2(SpawnAreaFactor.X / 2.0f + (x * 50), Rand(200, 1400)),
				Mineral_Size.Small_Blue);
				// The second row starts at X equal to half the map height and steps 75 px, with
				// the same 1400 to 1600 Y range.
				ObjMgr.Create_Mineral(new Vector2(SpawnAreaFactor.Y / 2.0f + (x * 75), Rand(200, 1400)),
				Mineral_Size.Medium_Blue);
			}
            // Eight rounds of the level 7 style cluster and scatter fields.
            for(int x = 0; x < 8; x++) {
                Generate_Mineral_Cluster(Randomize_Vector_Centered(SpawnArea, 950), Rand(3) + 1);
                Generate_Mineral_Cluster(Randomize_Vector_Centered(SpawnArea, 2500), Rand(5) + 2);
                Generate_Mineral_Cluster(Randomize_Vector_Centered(SpawnArea, 3000), Rand(5) + 1);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Medium_Blue);
                ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Small_Blue);
            }
            
            // A few fringe rocks to spice things up
            ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Rock_Blue);
            ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Rock_Blue);
            ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Rock_Blue);
            ObjMgr.Create_Mineral(Randomize_Mineral(SpawnArea), Mineral_Size.Rock_Blue);
            
            // Special case, scrub area near base
            Clean_Minerals_Near(SpawnArea, 100);
    	}
    	
    	// SPECIAL LEVEL 99 - FREE FOR ALL
    	if(Level == 99) {
            // Rand(5) + 1 picks background 1 to 6.
            ObjMgr.BgNum = Rand(5) + 1;
            ObjMgr.Change_Song("BgAction.mp3");
            
            // Large stock in all four slots for the free-for-all.
            Resources.Set(1500, 1500, 2000, 2000);
            // Check_For_Events calls only Lose_Level for level 99, so this objective is never
            // completed.
            Add_Objective("Die", Objective.Goal_Type.Text, "Red");
            Objectives.get(0).Shown = true;

            // Solar at the centre, ringed by four energy nodes 80 px out diagonally.
            ObjMgr.Create_Building(SpawnArea, Building_Type.Solar);
            ObjMgr.Create_Building(Vector2.Combine(SpawnArea, new Vector2(80, 80)), Building_Type.Energy_Node);
            ObjMgr.Create_Building(Vector2.Combine(SpawnArea, new Vector2(80, -80)), Building_Type.Energy_Node);
            ObjMgr.Create_Building(Vector2.Combine(SpawnArea, new Vector2(-80, 80)), Building_Type.Energy_Node);
            ObjMgr.Create_Building(Vector2.Combine(SpawnArea, new Vector2(-80, -80)), Building_Type.Energy_Node);
            
            // Eight turrets in pairs around each diagonal, 100 and 150 px out.
            ObjMgr.Create_Building(Vector2.Combine(SpawnArea, new Vector2(150, 100)), Building_Type.Turret);
            ObjMgr.Create_Building(Vector2.Combine(SpawnArea, new Vector2(100, 150)), Building_Type.Turret);
            ObjMgr.Create_Building(Vector2.Combine(SpawnArea, new Vector2(-150, 100)), Building_Type.Turret);
            ObjMgr.Create_Building(Vector2.Combine(SpawnArea, new Vector2(-100, 150)), Building_Type.Turret);
            ObjMgr.Create_Building(Vector2.Combine(SpawnArea, new Vector2(150, -100)), Building_Type.Turret);
            ObjMgr.Create_Building(Vector2.Combine(SpawnArea, new Vector2(100, -150)), Building_Type.Turret);
            ObjMgr.Create_Building(Vector2.Combine(SpawnArea, new Vector2(-150, -100)), Building_Type.Turret);
            ObjMgr.Create_Building(Vector2.Combine(SpawnArea, new Vector2(-100, -150)), Building_Type.Turret);
    	}
        
        // Runs after every level block, so links cover all buildings created above.
        ObjMgr.Rebuild_All_Energy_Links();
    }
    
    // Check for special events
    public void Check_For_Events(int Timer) {
        // Called with a timer value. It lowers SpawnDelay, then runs the current Level's script
        // once Seconds passes 2. Many steps use Seconds == N or Seconds % N == 0, so repeated
        // calls with the same Timer repeat those steps. Win tests usually come before loss tests,
        // and Win_Level and Lose_Level keep whichever result came first.
        Seconds = Timer;
        
        // SpawnDelay counts down even during the first two seconds, when no script runs.
        if(SpawnDelay > 0) { SpawnDelay--; }
        
        // No level script runs until Timer is above 2.
        if(Seconds > 2) {
            
            // LEVEL 1
            if(Level == 1) {
                
                // Tutorial step 5 advances once any living Miner has Level 2 or more. The break
                // makes one call advance at most one step here.
                if(ObjMgr.Tutorial_Active) {
                    // Tutorial step 5 advances once any living Miner has Level 2 or more. The
                    // break makes one call advance at most one step here.
                    if(ObjMgr.Current_Tutorial == 5) {
                        for(int x = 0; x < ObjMgr.Buildings.size(); x++) {
                            xCurB = ObjMgr.Buildings.get(x);
                            if(xCurB.Alive && xCurB.Type == Building_Type.Miner && xCurB.Level >= 2) {
                                ObjMgr.Sounds_Play(ObjMgr.Snd_Build_Upgrade);
                                ObjMgr.Current_Tutorial++;
                                break;
                            }
                        }
                    }
                    
                    // Step 8 first unlocks turrets, then advances as soon as one living turret
                    // exists.
                    if(ObjMgr.Current_Tutorial == 8) {
                        Hud.Buildings_Active.Turret = true;
                        for(int x = 0; x < ObjMgr.Buildings.size(); x++) {
                            xCurB = ObjMgr.Buildings.get(x);
                            if(xCurB.Alive && xCurB.Type == Building_Type.Turret) {
                                ObjMgr.Sounds_Play(ObjMgr.Snd_Build_Upgrade);
                                ObjMgr.Current_Tutorial++;
                                break;
                            }
                        }
                    }
                }
                else { // Allow turret creation without the tutorial
                    // Without the tutorial, turrets are unlocked from the first call past two
                    // seconds.
                    Hud.Buildings_Active.Turret = true;
                }
                
                // Video control
                if(Events[eVideo_1]) {
                    // Events[eVideo_1] is set by the raid below. Each step clears its own flag and
                    // sets the next, so videos 1, 2 and 3 play in turn as each finishes.
                    Hud.Show_Video(1);
                    Events[eVideo_1] = false;
                    Events[eVideo_2] = true;
                }
                // Each video step fires only once the previous video has finished.
                if(Events[eVideo_2] && Hud.VideoDone) {
                    Hud.Show_Video(2);
                    Events[eVideo_3] = true;
                    Events[eVideo_2] = false;
                }
                // Each video step fires only once the previous video has finished.
                if(Events[eVideo_3] && Hud.VideoDone) {
                    Hud.Show_Video(3);
                    Events[eVideo_4] = true;
                    Events[eVideo_3] = false;
                }
                // Video 4 waits until ObjMgr.Ships is empty, i.e. the raid has been destroyed.
                if(Events[eVideo_4] && ObjMgr.Ships.size() == 0) {
                    Hud.Show_Video(4);
                    Events[eVideo_4] = false;
                    Events[eVideo_5] = true;
                }
                // When video 5 ends the survive objective completes, which the win test satisfies
                // on a later call.
                if(Events[eVideo_5] && Hud.VideoDone) {
                    Events[eVideo_5] = false;
                    Objectives.get(3).Complete = true;
                    Hud.Textbox_Add(0, "Objective Complete");
                }
                
                // Win Condition 1 - all objectives are completed
                if(Objectives.get(0).Complete && Objectives.get(1).Complete && Objectives.get(2).Complete && Objectives.get(3).Complete) {
                    // Tested before the loss check. If both hold in one call, Win_Level sets the
                    // result first and the later Lose_Level changes nothing.
                    Win_Level();
                }
                // Loss Condition 1 - no buildings left
                if(ObjMgr.No_Buildings_Left()) {
                    // Any call with no buildings left loses, unless the level was already won.
                    Lose_Level();
                }
                // Objective satisfied - collect X minerals
                if(Objectives.get(0).Complete == false && Resources.Minerals >= Objectives.get(0).Amount) {
                    // Compares the current mineral stock with Amount (1000). Once set, spending
                    // below it later does not undo completion.
                    Objectives.get(0).Complete = true;
                    Hud.Textbox_Add(0, "Objective Complete");
                    ObjMgr.Sounds.play(ObjMgr.Snd_Building_Complete, 0.5f, 0.5f, 0, 0, 1);
                }
                // Objective satisfied - build 2 turrets
                if(Objectives.get(1).Complete == false) {
                    // Counts living turrets only; destroyed ones still in the list are skipped.
                    int Count = 0;
                    for(int x = 0; x < ObjMgr.Buildings.size(); x++) {
                        xCurB = ObjMgr.Buildings.get(x);
                        if(xCurB.Alive && xCurB.Type == Building_Type.Turret) {
                            Count++;
                        }
                    }
                    if(Count >= 2) {
                        Objectives.get(1).Complete = true;
                        Hud.Textbox_Add(0, "Objective Complete");
                    }
                }
                // Objective satisfied - build storage area
                if(Objectives.get(2).Complete == false) {
                    // One living mineral storage is enough.
                    int Count = 0;
                    for(int x = 0; x < ObjMgr.Buildings.size(); x++) {
                        xCurB = ObjMgr.Buildings.get(x);
                        if(xCurB.Alive && xCurB.Type == Building_Type.Storage_Minerals) {
                            Count++;
                        }
                    }
                    if(Count >= 1) {
                        Objectives.get(2).Complete = true;
                        Hud.Textbox_Add(0, "Objective Complete");
                    }
                }
                
                // Wait until the first three objectives have completed and delay a few seconds
                if(!Events[1] && Objectives.get(0).Complete && Objectives.get(1).Complete && Objectives.get(2).Complete) {
                    // With Delays[0] = 5, the five calls after the first three goals are met count
                    // it down to 0. The sixth call raises Events[1] and Events[2], and Events[1]
                    // keeps this block from running again.
                    if(Delays[0] == 0) {
                        Events[1] = true;
                        Events[2] = true;
                    }
                    else {
                        Delays[0]--;
                    }
                }
                
                // Raid and attack!!!
                if(Events[1] && Events[2]) {
                    // Two fighters up to 150 px right and below the top-third edge point. Speed is
                    // set on list entries 0 and 1, which are these fighters only when Ships was
                    // empty beforehand. Clearing Events[2] makes the raid happen once.
                    ObjMgr.Create_Fighter(Randomize_Vector(SpawnAreaT3, 150));
                    ObjMgr.Ships.get(0).Movement_Speed = 1.2f;
                    ObjMgr.Create_Fighter(Randomize_Vector(SpawnAreaT3, 150));
                    ObjMgr.Ships.get(1).Movement_Speed = 1.2f;
                    Hud.Textbox_Add(2, "Fighters");
                    Events[2] = false;
                    // We have activated the last objective because the level is primarily about survival
                    Objectives.get(3).Shown = true;
                    // Last wave started, push video
                    Events[eVideo_1] = true;
                }
                
            }
            
            // LEVEL 2
            if(Level == 2) {
                
                // Objectives_Complete is set only after video 4 ends, so the win follows the
                // planet sequence.
                if(Objectives_Complete) { Win_Level(); }
                // Losing all buildings only loses while the turret is not yet charged.
                if(ObjMgr.No_Buildings_Left() && !Objectives.get(0).Complete) { Lose_Level(); }
                
                // Plays video 2 once level 2's Events[eVideo_1] flag is set and the current video
                // is done.
                if(Events[eVideo_1] && Hud.VideoDone) {
                    Hud.Show_Video(2);
                    Events[eVideo_1] = false;
                }
                // Here Events[eVideo_2] serves as a done marker, so video 3 and objective 1 fire
                // once after the planet is destroyed.
                if(!Events[eVideo_2] && Hud.VideoDone && Events[ePlanet_Destroyed]) {
                    Hud.Show_Video(3);
                    Events[eVideo_2] = true;
                    Events[eVideo_3] = true;
                    Objectives.get(1).Complete = true;
                    Hud.Textbox_Add(0, "Objective Complete");
                }
                // Video 4 follows video 3. When it ends, controls unlock and Objectives_Complete
                // wins on the next call.
                if(Events[eVideo_3] && Hud.VideoDone) {
                    Hud.Show_Video(4);
                    Events[eVideo_3] = false;
                    Events[eVideo_4] = true;
                }
                // Video 4 follows video 3. When it ends, controls unlock and Objectives_Complete
                // wins on the next call.
                if(Events[eVideo_4] && Hud.VideoDone) {
                    Lock_Controls = false;
                    Objectives_Complete = true;
                }
                
                // Dark Turret is charged up
                if(ObjMgr.DarkTurret.Percent_Done >= 100 && !Objectives.get(0).Complete) {
                    // Objective 0 completes at full charge and stays complete.
                    Objectives.get(0).Complete = true;
                    Hud.Textbox_Add(0, "Objective Complete");
                }
                // Dark Turret has sent the cats out
                if(ObjMgr.DarkTurret.CatsLaunched && !Events[ePlanet_Destroyed] && ObjMgr.Cats.size() == 0) {
                    // The planet counts as destroyed once the turret has launched its cats and the
                    // Cats list is empty again.
                    Events[ePlanet_Destroyed] = true;
                }
                
                // Fighter spawning (This works like a rate limit throttle on spawning)
                int Fighters = Get_Fighters_By_Difficulty(25, 20, 15);
                
                // Spawn on a difficulty-based interval
                boolean Go = false;
                // Waves need Seconds above 20, SpawnDelay at zero, and Seconds a multiple of 45,
                // 28 or 26 by difficulty. Fighters is Seconds / 25, 20 or 15, e.g. 100 s on Normal
                // gives 5.
                if(Seconds > 20 && SpawnDelay == 0) {
                    Go = Get_Flag_By_Difficulty(45, 28, 26);
                }
                
                if(Go) {
                    int Groups;
                    
                    // Before 50 s there is one group, before 90 s one or two, later one to four.
                    // E.g. Fighters 5 with 2 groups gives 2 + Rand(1) and 2. Rand(0) is always 0,
                    // so small counts cannot throw.
                    if(Seconds < 50) { Groups = 1; }
                    else if(Seconds < 90) { Groups = Rand(1) + 1; }
                    else {Groups = Rand(3) + 1; }
                    
                    // Each group uses a random edge point with the default 200 px spread, since
                    // Where is null and Rand is 0.
                    if(Groups == 1) {
                        Spawn_Fighters(Fighters, null, 0);
                    }
                    if(Groups == 2) {
                        Spawn_Fighters(Fighters/2 + Rand(Fighters/5), null, 0);
                        Spawn_Fighters(Fighters/2, null, 0);
                    }
                    if(Groups == 3) {
                        Spawn_Fighters(Fighters/3 + Rand(Fighters/7), null, 0);
                        Spawn_Fighters(Fighters/3 + Rand(Fighters/6), null, 0);
                        Spawn_Fighters(Fighters/3, null, 0);
                    }
                    if(Groups == 4) {
                        Spawn_Fighters(Fighters/3, null, 0);
                        Spawn_Fighters(Fighters/5 + Rand(Fighters/9), null, 0);
                        Spawn_Fighters(Fighters/5 + Rand(Fighters/8), null, 0);
                        Spawn_Fighters(Fighters/4, null, 0);
                    }
                    
                    // Blocks the next wave for at least ten calls.
                    SpawnDelay = 10;
                }
                
                // One time reinforcement wave to pop the last video
                if(!Events[0] && Seconds > 292) {
                    // One reinforcement after 292 s, marked by Events[0]: 10 to 12 fighters on
                    // Easy, twice that on Normal, plus 15 to 17 more on Hard, all with 350 px
                    // spread, followed by video 1.
                    Spawn_Fighters(Rand(2) + 10, null, 350);
                    if(!isEasy()) {
                        Spawn_Fighters(Rand(2) + 10, null, 350);
                        if(isHard()) {
                            Spawn_Fighters(Rand(2) + 15, null, 350);
                        }
                    }
                    Hud.Show_Video(1);
                    Events[0] = true;
                }
                
            }

            // LEVEL 3
            if(Level == 3) {
                // Objectives_Complete is raised below when gas reaches 1000, and the next call
                // wins.
                if(Objectives_Complete) {Win_Level(); }
                if(ObjMgr.No_Buildings_Left()) {Lose_Level(); }
                // ExtraResource counts the gas collected; 1000 meets the objective.
                if(ExtraResource >= 1000 && Objectives.get(0).Complete == false) {
                    Objectives.get(0).Complete = true;
                    Hud.Textbox_Add(0, "Objective Complete");
                    Objectives_Complete = true;
                }
                
                // Fighter spawning (This works like a rate limit throttle on spawning)
                int Fighters = Get_Fighters_By_Difficulty(23, 18, 12);
                
                // Spawn on a difficulty-based interval
                boolean Go = false;
                // No SpawnDelay here, so every qualifying multiple of 45, 28 or 26 seconds brings
                // a wave.
                if(Seconds > 20) { Go = Get_Flag_By_Difficulty(45, 28, 26); }
                
                // More groups as time passes: one up to 60 s, two to 120, three to 180, then four.
                // E.g. 150 s on Normal gives Fighters 150 / 18 = 8, then groups of 2 + Rand(2), 2
                // + Rand(2) and 2 + Rand(2).
                if(Go && Seconds < 60) {
                    Spawn_Fighters(Fighters, null, 350);
                }
                else if(Go && Seconds < 120) {
                    Spawn_Fighters(Fighters/2 + Rand(1), null, 350);
                    Spawn_Fighters(Fighters/2 + Rand(1), null, 350);
                }
                else if(Go && Seconds < 180) {
                    Spawn_Fighters(Fighters/3 + Rand(2), null, 350);
                    Spawn_Fighters(Fighters/4 + Rand(2), null, 350);
                    Spawn_Fighters(Fighters/4 + Rand(2), null, 350);
                }
                else if(Go && Seconds <= 240) {
                    Spawn_Fighters(Fighters/4 + Rand(2), null, 350);
                    Spawn_Fighters(Fighters/5 + Rand(3), null, 350);
                    Spawn_Fighters(Fighters/5 + Rand(2), null, 350);
                    Spawn_Fighters(Fighters/5 + Rand(3), null, 350);
                }
                else if(Go && Seconds > 240) {
                    Spawn_Fighters(Fighters/3 + Rand(2), null, 350);
                    Spawn_Fighters(Fighters/3 + Rand(3), null, 350);
                    Spawn_Fighters(Fighters/4 + Rand(2), null, 350);
                    Spawn_Fighters(Fighters/4 + Rand(3), null, 350);
                }
                    
            }
    
            // LEVEL 4
            if(Level == 4) {
                
                // No objective yet
                if(!Objectives.get(0).Complete) {
                    // Lose by attrition to scurvy raiders / no factories
                    if(ObjMgr.No_Buildings_Left()) { Lose_Level(); }
                }
                else { // Objective is satisfied
                    // After the objective the level moves to its ending. Fewer than five active
                    // buildings starts video 15, then video 16.
                    if(ObjMgr.Get_Num_Active_Buildings() < 5 && !Events[eVideo_15]) {
                        Hud.Show_Video(15);
                        Events[eVideo_15] = true;
                    }
                    // After the objective the level moves to its ending. Fewer than five active
                    // buildings starts video 15, then video 16.
                    if(Events[eVideo_15] && !Events[eVideo_16] && Hud.VideoDone) {
                        Hud.Show_Video(16);
                        Events[eVideo_16] = true;
                    }
                    // Win once all buildings are gone after the final video
                    if(ObjMgr.No_Buildings_Left() && Events[eVideo_16] && Hud.VideoDone) {
                        // The level is won only after video 16 has finished and every building is
                        // gone.
                        Win_Level();
                    }
                }
                
                // Sequence video starter
                if(!Events[eOn_Start]) {
                    // Video 1 plays on the first call past two seconds, then the chain below takes
                    // over.
                    Hud.Show_Video(1);
                    Events[eVideo_1] = true;
                    Events[eOn_Start] = true;
                }
                
                // Video control
                if(Events[eVideo_1] && Hud.VideoDone) {
                    // The chain steps one video per finished video. Steps 3, 4 and 6 also wait for
                    // 500, 1000 and 1500 stored minerals.
                    Hud.Show_Video(2);
                    Events[eVideo_1] = false;
                    Events[eVideo_2] = true;
                }
                // The chain steps one video per finished video. Steps 3, 4 and 6 also wait for
                // 500, 1000 and 1500 stored minerals.
                if(Resources.Minerals >= 500 && Events[eVideo_2] && Hud.VideoDone) {
                    Hud.Show_Video(3);
                    Events[eVideo_2] = false;
                    Events[eVideo_3] = true;
                }
                // Video 4 also needs 1000 stored minerals.
                if(Resources.Minerals >= 1000 && Events[eVideo_3] && Hud.VideoDone) {
                    Hud.Show_Video(4);
                    Events[eVideo_3] = false;
                    Events[eVideo_4] = true;
                }
                // Two bombers from the top-left and top-quarter points come with video 5.
                if(Events[eVideo_4] && Hud.VideoDone) {
                    ObjMgr.Create_Bomber(SpawnAreaT1);
                    ObjMgr.Create_Bomber(SpawnAreaT2);
                    Hud.Show_Video(5);
                    Events[eVideo_4] = false;
                    Events[eVideo_5] = true;
                }
                // Locks input, ceases fire, moves the camera 400 left and 300 up from the centre,
                // and aims the reticle 500 px right of view centre. Delays[1] = 100 starts the
                // raider script in Check_For_PerFrame_Events.
                if(Resources.Minerals >= 1500 && Events[eVideo_5] && Hud.VideoDone) {
                    Lock_Controls = true;
                    CeaseFire = true;
                    ObjMgr.Game_Cease_Fire();
                    ObjMgr.Update_PlayerPos(new Vector2(SpawnArea.X - 400, SpawnArea.Y - 300));
                    Hud.Show_Video(6);
                    Hud.Targeting_Ret_Pos = new Vector2((ViewWidth/2) + 500, (ViewHeight/2));
                    Events[eVideo_5] = false;
                    Events[eVideo_6] = true;
                    Delays[1] = 100;
                }
                // Videos 7 to 14 follow one another, each waiting for the previous to finish.
                if(Events[eVideo_6] && Hud.VideoDone) {
                    Hud.Show_Video(7);
                    Events[eVideo_6] = false;
                    Events[eVideo_7] = true;
                }
                if(Events[eVideo_7] && Hud.VideoDone) {
                    Hud.Show_Video(8);
                    Events[eVideo_7] = false;
                    Events[eVideo_8] = true;
                }
                if(Events[eVideo_8] && Hud.VideoDone) {
                    Hud.Show_Video(9);
                    Events[eVideo_8] = false;
                    Events[eVideo_9] = true;
                }
                if(Events[eVideo_9] && Hud.VideoDone) {
                    Hud.Show_Video(10);
                    Events[eVideo_9] = false;
                    Events[eVideo_10] = true;
                }
                if(Events[eVideo_10] && Hud.VideoDone) {
                    Hud.Show_Video(11);
                    Events[eVideo_10] = false;
                    Events[eVideo_11] = true;
                }
                if(Events[eVideo_11] && Hud.VideoDone) {
                    Hud.Show_Video(12);
                    Events[eVideo_11] = false;
                    Events[eVideo_12] = true;
                }

                if(Events[eVideo_12] && Hud.VideoDone) {
                    Hud.Show_Video(13);
                    Events[eVideo_12] = false;
                    Events[eVideo_13] = true;
                }

                if(Events[eVideo_13] && Hud.VideoDone) {
                    Hud.Show_Video(14);
                    Events[eVideo_13] = false;
                    Events[eVideo_14] = true;
                }
                // After video 14, fire resumes and objective 0 completes. That switches the
                // spawning below to the ending phase.
                if(Events[eVideo_14] && Hud.VideoDone && !Objectives.get(0).Complete) {
                    Lock_Controls = false;
                    CeaseFire = false;
                    ObjMgr.Game_Resume_Fire();
                    Objectives.get(0).Complete = true;
                }
                
                // Fighter spawning (This works like a rate limit throttle on spawning)
                int Fighters = Get_Fighters_By_Difficulty(22, 17, 10);
                
                // Spawn on a fixed or difficulty-based interval
                boolean Go = false;
                // After the objective, a wave comes every third second while fewer than 500 ships
                // exist, without SpawnDelay. Before it, SpawnDelay must be zero and Seconds a
                // multiple of 40, 27 or 22.
                if(Objectives.get(0).Complete) {
                    if(ObjMgr.Ships.size() < 500) {
                        if(Seconds % 3 == 0) { Go = true; }
                        else { Go = false; }                        
                    }
                }
                else{
                    if(Seconds > 20 && SpawnDelay == 0) { Go = Get_Flag_By_Difficulty(40, 27, 22); }
                }
                
                // Fighters here is Seconds / 22, 17 or 10 by difficulty.
                if(Go) {
                    // Only the pre-objective branch reads SpawnDelay, so this gives two calls of
                    // pause there.
                    SpawnDelay = 2;
                    
                    // In the ending phase each wave adds three single bombers from separate random
                    // edge points, with Hud.Textbox_Suspend raised around the calls.
                    if(Objectives.get(0).Complete) {
                        Hud.Textbox_Suspend = true;
                        Spawn_Bombers(1, null, 350);
                        Spawn_Bombers(1, null, 350);
                        Spawn_Bombers(1, null, 350);
                        Hud.Textbox_Suspend = false;
                    }
                    
                    // Under 60 s one group of Fighters + 1. Later branches add more, smaller
                    // groups.
                    if(Seconds < 60) {
                        Spawn_Fighters(Fighters + 1, null, 350);
                    }
                    else if(Seconds < 120) {
                        Spawn_Fighters(Fighters/2 + Rand(2), null, 350);
                        Spawn_Fighters(Fighters/2 + Rand(2), null, 350);
                    }
                    else if(Seconds < 180) {
                        Spawn_Fighters(Fighters/3 + Rand(3), null, 350);
                        Spawn_Fighters(Fighters/3 + Rand(3), null, 350);
                        
                        // Rand(2) == 1 is a 1 in 3 chance, and Rand(3) == 2 below is 1 in 4.
                        if(Rand(2) == 1) {
                            Spawn_Fighters(Fighters/3 + Rand(3), null, 350);
                        }
                        
                        // Bombers only once Events[eVideo_3] is set, with one more 1 in 3 roll.
                        // Normal sends 1 or 2, and Hard 1 to 3.
                        if(Events[eVideo_3] && Rand(2) == 1) {
                            if(isEasy()) { Spawn_Bombers(1, null, 350); }
                            if(isNormal()) { Spawn_Bombers(Rand(1) + 1, null, 350); }
                            if(isHard()) { Spawn_Bombers(Rand(2) + 1, null, 350); }
                        }
                        
                    }
                    else if(Seconds < 240) {
                        Spawn_Fighters(Fighters/4 + Rand(2), null, 350);
                        Spawn_Fighters(Fighters/4 + Rand(3), null, 350);
                        if(Rand(2) == 1) { Spawn_Fighters(Fighters/4 + Rand(2), null, 350); }
                        if(Rand(3) == 2) { Spawn_Fighters(Fighters/4 + Rand(3), null, 350); }

                        // Raiders join only in the ending phase. E.g. 200 s on Normal gives
                        // Fighters 11: 2 raiders with base spread 161.
                        if(Objectives.get(0).Complete) {
                            // Raiders join only in the ending phase. E.g. 200 s on Normal gives
                            // Fighters 11: 2 raiders with base spread 161.
                            Spawn_Raiders(Fighters/4, Fighters + 150, 250, 500);
                        }
                    }
                    else if(Seconds > 240) {
                        
                        // Rand(1) == 1 is a coin flip for each group, and Rand(2) == 2 is 1 in 3.
                        if(Rand(1) == 1) { Spawn_Fighters(Fighters/2 + Rand(2), null, 350); }
                        if(Rand(1) == 1) { Spawn_Fighters(Fighters/3 + Rand(3), null, 350); }
                        if(Rand(1) == 1) { Spawn_Fighters(Fighters/4 + Rand(2), null, 350); }
                        if(Rand(2) == 2) { Spawn_Fighters(Fighters/5 + Rand(3), null, 350); }
                        
                        // Past 240 s, bomber waves roll a coin flip, and Hard can send up to five.
                        if(Events[eVideo_3] && Rand(1) == 1) {
                            if(isEasy()) { Spawn_Bombers(1, null, 350); }
                            if(isNormal()) { Spawn_Bombers(Rand(2) + 1, null, 350); }
                            if(isHard()) { Spawn_Bombers(Rand(4) + 1, null, 350); }
                        }

                        if(Objectives.get(0).Complete) {
                            Spawn_Raiders(Fighters/4, Fighters + 150, 250, 500);
                        }
                    }
                    
                }
                
            }

            // LEVEL 5
            if(Level == 5) {
                // Video 1 plays once at the start.
                if(!Events[eVideo_1]) {
                    Hud.Show_Video(1);
                    Events[eVideo_1] = true;
                }
                
                int Mineral_Amount;
                // Number of minerals left on the map, reused by the objective test and the
                // conversions below.
                Mineral_Amount = ObjMgr.Minerals.size();
                
                // Complete objective by destroying all enemies and minerals
                if(Mineral_Amount == 0 && ObjMgr.Ships.size() == 0 && !Objectives.get(0).Complete) {
                    // Completes only when no minerals and no enemy ships remain.
                    Objectives.get(0).Complete = true;
                    Hud.Textbox_Add(0, "Objective Complete");
                    // Set to 3 and lowered to 2 in this same call. The next call lowers it to 1
                    // and shows video 2.
                    Delays[1] = 3;
                }
                
                // Video delay
                if(Delays[1] > 0) {
                    // Set to 3 and lowered to 2 in this same call. The next call lowers it to 1
                    // and shows video 2.
                    Delays[1]--;
                    if(Delays[1] == 1 && !Events[eVideo_2]) {
                        Hud.Show_Video(2);
                        Events[eVideo_2] = true;
                    }
                }
                
                // Before the objective, losing every building loses. After it, the win waits for
                // video 2 to finish.
                if(!Objectives.get(0).Complete) {
                    // Lose by attrition to scurvy raiders
                    if(ObjMgr.No_Buildings_Left()) { Lose_Level(); }
                }
                else { // We have completed the objective
                    if(Events[eVideo_2] && Hud.VideoDone) {
                        Events[eVideo_2] = false;
                        Win_Level();
                    }
                }
                
                // Convert minerals to fighters
                if(Mineral_Amount < 12) {
                    // One conversion per call whenever fewer than 12 minerals remain.
                    ObjMgr.Convert_Mineral_To_Fighter();
                }
                // A large stock adds conversions. E.g. Hard with 1200 stored and 20 left on the
                // map: one at 500, one for fewer than 25, one at 800, one at 1000, i.e. four per
                // call.
                if(Resources.Minerals >= 500) {
                    ObjMgr.Convert_Mineral_To_Fighter();
                    if(Mineral_Amount < 25 && !isEasy()) { ObjMgr.Convert_Mineral_To_Fighter(); }
                }
                if(!isEasy()) {
                    if(Resources.Minerals >= 800) { ObjMgr.Convert_Mineral_To_Fighter(); }
                }
                if(isHard()) {
                    if(Resources.Minerals >= 1000) { ObjMgr.Convert_Mineral_To_Fighter(); }
                }
            }

            // LEVEL 6
            if(Level == 6) {
            	
                // Objectives_Complete comes from the probe countdown reaching zero.
                if(Objectives_Complete) {Win_Level(); }
                if(ObjMgr.No_Buildings_Left()) {Lose_Level(); }
                
                // Index 1 is the 180-count "Defend Probe" countdown.
                xCurO = Objectives.get(1); // Probe Objective
                
                // Check for probe proximity
                if(!xCurO.Shown) {
                    // Any Solar building within 300 px of PlanetPos, alive or not, completes
                    // objective 0 and reveals the countdown.
                    for(int x = 0; x < ObjMgr.Buildings.size(); x++) {
                        xCurB = ObjMgr.Buildings.get(x);
                        if(xCurB.Type == Building_Type.Solar && Vector2.Distance(xCurB.Pos, ObjMgr.PlanetPos) < 300) {
                            Objectives.get(0).Complete = true;
                            xCurO.Shown = true;
                        }
                    }
                }
                
                // Probe has powered up
                if(xCurO.Shown && !xCurO.Complete) {
                    // Counts down one per call. Capture and the first decrement happen in the same
                    // call, so video 1 at 179 plays at once. At zero the level is complete, and
                    // the rest of this block still runs once with Amount 0.
                    if(xCurO.Amount > 0) { xCurO.Amount--; }
                    else { xCurO.Complete = true; Objectives_Complete = true; }
                    
                    // Scripted waves fire at exact counts: 175, 170, 165 (not Easy), 160, 155,
                    // 130, 115 and 110.
                    if(xCurO.Amount == 179) { Hud.Show_Video(1); }
                    if(xCurO.Amount == 175) { Spawn_Raiders(5, 150, 250, 500); }
                    if(xCurO.Amount == 170) { Spawn_Fighters(10, Get_Random_Spawn_Area(50), 200); }
                    if(!isEasy()) {
                        if(xCurO.Amount == 165) { Spawn_Fighters(20, Get_Random_Spawn_Area(50), 300); }
                    }
                    if(xCurO.Amount == 160) { Spawn_Bombers(2, Get_Random_Spawn_Area(50), 200); }
                    if(xCurO.Amount == 155) { Spawn_Raiders(8, 200, 250, 500); }
                    if(xCurO.Amount == 130) {
                        Spawn_Fighters(10, Get_Random_Spawn_Area(50), 200);
                        Spawn_Fighters(10, Get_Random_Spawn_Area(50), 200); 
                    }
                    if(xCurO.Amount == 115) {
                        Spawn_Fighters(15, Get_Random_Spawn_Area(50), 200); 
                        if(isEasy()) { Spawn_Bombers(1, Get_Random_Spawn_Area(50), 500); }
                        else { Spawn_Bombers(3, Get_Random_Spawn_Area(50), 500); } 
                    }
                    if(xCurO.Amount == 110) {
                        Spawn_Raiders(7, 250, 500, 800);
                        Spawn_Raiders(7, 250, 500, 800);
                    }
                    
                    // Periodic reinforcements based on the countdown and difficulty
                    boolean Fighters = false;
                    // Periodic flags use Amount modulo a divisor by difficulty. On Normal,
                    // fighters come every 4 counts, bombers every 9 and raiders every 7.
                    boolean Bombers = false;
                    boolean Raiders = false;
                    // Easy uses divisors 6, 15 and 12, and Hard uses 3, 7 and 5.
                    if(isEasy()) {
                        if(xCurO.Amount % 6 == 0) { Fighters = true; }
                        else { Fighters = false; }
                        if(xCurO.Amount % 15 == 0) { Bombers = true; }
                        else { Bombers =  false; }
                        if(xCurO.Amount % 12 == 0) { Raiders = true; }
                        else { Raiders = false; }
                    }
                    else if(isNormal()) {
                        if(xCurO.Amount % 4 == 0) { Fighters = true; }
                        else { Fighters = false; }
                        if(xCurO.Amount % 9 == 0) { Bombers = true; }
                        else { Bombers =  false; }
                        if(xCurO.Amount % 7 == 0) { Raiders = true; }
                        else { Raiders = false; }
                    }
                    else if(isHard()) {
                        if(xCurO.Amount % 3 == 0) { Fighters = true; }
                        else { Fighters = false; }
                        if(xCurO.Amount % 7 == 0) { Bombers = true; }
                        else { Bombers =  false; }
                        if(xCurO.Amount % 5 == 0) { Raiders = true; }
                        else { Raiders = false; }
                    }
                    
                    // Mixed reinforcements
                    if(xCurO.Amount < 100 && Fighters) {
                        // Mixed waves unlock as the countdown falls: fighters below 100, raiders
                        // below 80, bombers below 60. Each fighter wave is 3 to 10 ships up to 250
                        // px from one edge point.
                        Vector2 Tmp = Get_Random_Spawn_Area(0);
                        for(int x = Rand(7) + 3; x > 0; x--) { ObjMgr.Create_Fighter(Randomize_Vector(Tmp, 250)); }
                    }
                    // Raider waves of 3 to 6.
                    if(xCurO.Amount < 80 && Raiders) {
                        Spawn_Raiders(Rand(3) + 3, 250, 500, 800);
                    }
                    // Bomber waves of 2 to 5, spread up to 300 px from a point already randomized
                    // by 250.
                    if(xCurO.Amount < 60 && Bombers) {
                        Spawn_Bombers(Rand(3) + 2, Get_Random_Spawn_Area(250), 300);
                    }
                }
            }
        
            // LEVEL 7
            if(Level == 7) {
                
                // Objectives_Complete is raised once video 1 ends.
                if(Objectives_Complete) {Win_Level(); }
                if(ObjMgr.No_Buildings_Left()) {Lose_Level(); }
                
                // Once the planet is destroyed, play the video and complete the objective
                if(Events[ePlanet_Destroyed] && !Objectives.get(1).Complete) {
                    // Destroying the planet completes objective 1 and starts video 1; when that
                    // video ends, the level is won.
                    Hud.Show_Video(1);
                    Events[eVideo_1] = true;
                    Objectives.get(1).Complete = true;
                    Hud.Textbox_Add(0, "Objective Complete");
                }
                // Objectives_Complete is raised once video 1 ends.
                if(Events[eVideo_1] && Hud.VideoDone) {
                    Objectives_Complete = true;
                }
                
                // Dark Turret is charged up
                if(ObjMgr.DarkTurret.Percent_Done >= 100 && !Objectives.get(0).Complete) {
                    // Full charge completes objective 0 and stops the waves below.
                    Objectives.get(0).Complete = true;
                    Hud.Textbox_Add(0, "Objective Complete");
                }
                
                // Fighter spawning (This works like a rate limit throttle on spawning)
                int Fighters = Get_Fighters_By_Difficulty(15, 12, 8);
                
                // Spawn on a difficulty-based interval
                boolean Go = Get_Flag_By_Difficulty(30, 20, 10);
                
                // Waves need Seconds above 20, an uncharged turret, and Seconds a multiple of 30,
                // 20 or 10. Spread Seconds + 200 grows with time.
                if(Go && Seconds > 20 && !Objectives.get(0).Complete) {
                    // Rand(4) picks 0 to 4: fighters on 0 or 1, raiders on 2, bombers on 3, a mix
                    // on 4.
                    int Result = Rand(4);
                    
                    if(Result == 0 || Result == 1) { Spawn_Fighters(Fighters + 5, Get_Random_Spawn_Area(150), Seconds + 200); }
                    if(Result == 2) { Spawn_Raiders(Fighters/2 + 2, 150, 350, 800); }
                    if(Result == 3) {
                        if(isEasy()) { Spawn_Bombers(Fighters/10 + 1, Get_Random_Spawn_Area(150), Seconds + 200); }
                        else {Spawn_Bombers(Fighters/4 + 1, Get_Random_Spawn_Area(150), Seconds + 200); }
                    }
                    if(Result == 4) {
                        Spawn_Fighters(Fighters/2 + 2, Get_Random_Spawn_Area(150), Seconds + 200);
                        Spawn_Bombers(Fighters/6 + 1, Get_Random_Spawn_Area(150), Seconds + 200);
                    }
                }
            }
        
            // LEVEL 8
            if(Level == 8) {
                
                // Objectives_Complete is raised by Check_For_PerFrame_Events once the retargeted
                // turret finishes.
                if(Objectives_Complete) { Win_Level(); }
                if(ObjMgr.No_Buildings_Left()) {Lose_Level(); }
                
                // Beginning Video
                if(!Events[eVideo_1] && !Events[200]) {
                    // Events[200] keeps video 1 from repeating after Events[eVideo_1] is cleared.
                    Hud.Show_Video(1);
                    Events[200] = true;
                    Events[eVideo_1] = true;
                }
                // Video 2 follows video 1.
                if(Events[eVideo_1] && Hud.VideoDone) {
                    Hud.Show_Video(2);
                    Events[eVideo_1] = false;
                    Events[eVideo_2] = true;                    
                }
                // Firing video - push when dark turret reaches 33%!
                if(Events[eVideo_2] && ObjMgr.DarkTurret.Percent_Done >= 33 && Hud.VideoDone) {
                    // Video 3 also waits for 33 percent turret charge, then videos 4 to 6 follow.
                    Hud.Show_Video(3);
                    Events[eVideo_2] = false;
                    Events[eVideo_3] = true;
                }
                if(Events[eVideo_3] && Hud.VideoDone) {
                    Hud.Show_Video(4);
                    Events[eVideo_3] = false;
                    Events[eVideo_4] = true;
                }
                if(Events[eVideo_4] && Hud.VideoDone) {
                    Hud.Show_Video(5);
                    Events[eVideo_4] = false;
                    Events[eVideo_5] = true;
                }
                
                if(Events[eVideo_5] && Hud.VideoDone) {
                    Hud.Show_Video(6);
                    Events[eVideo_5] = false;
                    Events[eVideo_6] = true;
                }
                
                // Main event to blow up earth
                if(Events[ePlanet_Destroyed] && !Objectives.get(0).Complete) {
                    // The planet's destruction completes the only objective and starts a countdown
                    // in Delays[0].
                    Objectives.get(0).Complete = true;
                    Hud.Textbox_Add(0, "Objective Complete");
                    
                    // Lowered to 4 in this same call. At 2 the camera moves and at 1 video 7
                    // plays, three and four calls later.
                    Delays[0] = 5;
                }
                
                // Turn to The Destroyer
                if(Delays[0] > 0) {
                    // At 2 the view centres on DestroyerPos by subtracting half the HUD view size.
                    Delays[0]--;
                    // Switch view
                    if(Delays[0] == 2) { ObjMgr.Update_PlayerPos(new Vector2(ObjMgr.DestroyerPos.X - Hud.ViewWidth/2, ObjMgr.DestroyerPos.Y - Hud.ViewHeight/2)); }
                    // Video 7 plays when the countdown reaches 1.
                    if(Delays[0] == 1) {
                        Hud.Show_Video(7);
                        Events[eVideo_7] = true;
                    }
                }
                
                // Turn back to Dark Turret and retarget it
                if(Events[eVideo_7] && Hud.VideoDone) {
                    // Video 8 follows video 7.
                    Hud.Show_Video(8);
                    Events[eVideo_7] = false;
                    Events[eVideo_8] = true;
                }
                if(Events[eVideo_8] && Hud.VideoDone) {
                    // Centres the camera on the turret, aims it at a copy of DestroyerPos, and
                    // clears its Fired and Finished flags so it can fire again.
                    ObjMgr.Update_PlayerPos(new Vector2(ObjMgr.DarkTurret.X - Hud.ViewWidth/2, ObjMgr.DarkTurret.Y - Hud.ViewHeight/2));
                    ObjMgr.DarkTurret.Target = ObjMgr.DestroyerPos.Copy();

                    ObjMgr.DarkTurret.Fired = false;
                    ObjMgr.DarkTurret.Finished = false;
                    // Events[110] and Events[111] are the same slots as eVideo_11 and eVideo_12.
                    // Events[111] tells Check_For_PerFrame_Events to complete the level when the
                    // turret finishes.
                    Events[110] = false;
                    Events[eDarkTurret_Finished] = false;
                    Events[eVideo_8] = false;
                    Events[111] = true;
                }
                
                // Assault pattern
                if(Seconds > 15 && !Objectives.get(0).Complete) {
                    // Once 33 percent charged, a random pick over 0 to 30, 22 or 18 spawns only on
                    // 0 to 3. On Easy that is 4 chances in 31 per call.
                    if(ObjMgr.DarkTurret.Percent_Done >= 33) {
                        int Fighters = Get_Fighters_By_Difficulty(15, 10, 8);
                        // Once 33 percent charged, a random pick over 0 to 30, 22 or 18 spawns
                        // only on 0 to 3. On Easy that is 4 chances in 31 per call.
                        int Result = Get_Result_By_Difficulty(30, 22, 18);
                        
                        // Fighters on 0 or 1, raiders on 2, bombers on 3.
                        if(Result == 0 || Result == 1) { Spawn_Fighters(Fighters + 5, Get_Random_Spawn_Area(150), Seconds + 200); }
                        if(Result == 2) { Spawn_Raiders(Fighters/2 + 2, 150, 250, 750); }
                        if(Result == 3) { Spawn_Bombers(Fighters/4 + 1, Get_Random_Spawn_Area(150), Seconds + 200); }
                    }
                    else {
                        // Randomize this further based on difficulty
                        if(isEasy()) { if(Seconds % 9 == 0) { Spawn_Fighters(Seconds/20 + 3 + Rand(3), SpawnAreaB5, Seconds + 200); } }
                        else if(isNormal()) { if(Seconds % 7 == 0) { Spawn_Fighters(Seconds/17 + 3 + Rand(4), SpawnAreaB5, Seconds + 200); } }
                        else if(isHard()) { if(Seconds % 5 == 0) { Spawn_Fighters(Seconds/14 + 3 + Rand(5), SpawnAreaB5, Seconds + 200); } }
                    }
                }
            }
        
            // LEVEL 9
            if(Level == 9) {
                
                // Objectives_Complete is raised after video 2 ends.
                if(Objectives_Complete) { Win_Level(); }
                if(ObjMgr.No_Buildings_Left()) {Lose_Level(); }
                
                // Index 1 is the 180-count countdown shown at Seconds 16.
                xCurO = Objectives.get(1); // Countdown Objective
                
                // Countdown
                if(xCurO.Shown && !xCurO.Complete) {
                    // Counts one per call once shown, and marks completion on reaching zero.
                    if(xCurO.Amount > 0) {xCurO.Amount--; }
                    if(xCurO.Amount == 0) {xCurO.Complete = true; }
                }
                
                // Countdown complete!
                if(xCurO.Amount == 0 && Events[eVideo_1]) {
                    // Runs once, because it clears Events[eVideo_1]. Video 2 then leads to
                    // Objectives_Complete.
                    Hud.Show_Video(2);
                    Objectives.get(1).Complete = true;
                    Hud.Textbox_Add(0, "Objective Complete");
                    Events[eVideo_2] = true;
                    Events[eVideo_1] = false;
                }
                
                // When video 2 ends the level is complete, and the next call wins.
                if(Events[eVideo_2] && Hud.VideoDone) {
                    Events[eVideo_2] = false;
                    Objectives_Complete = true;
                }
                
                // Initial Cruiser Assault 1
                if(Seconds > 8 && !Events[1]) {
                    // First pair of small cruisers from the right edge at Seconds 9. Events[1]
                    // keeps it from repeating.
                    Hud.Textbox_Add(2, "Cruisers");
                    ObjMgr.Create_Cruiser(SpawnAreaR3, Ship_Type.Cruiser_Sm);
                    ObjMgr.Create_Cruiser(SpawnAreaR4, Ship_Type.Cruiser_Sm);

                    Events[1] = true;
                }
                
                // Initial Cruiser Assault 2
                if(Seconds > 15 && !Events[2]) {
                    // Second pair at Seconds 16. It also completes objective 0, starts video 1 and
                    // reveals the countdown.
                    Hud.Textbox_Add(2, "Cruisers");
                    ObjMgr.Create_Cruiser(SpawnAreaR3, Ship_Type.Cruiser_Sm);
                    ObjMgr.Create_Cruiser(SpawnAreaR4, Ship_Type.Cruiser_Sm);
                    
                    Events[2] = true;
                    Hud.Show_Video(1);
                    Events[eVideo_1] = true;
                    Objectives.get(0).Complete = true;
                    Hud.Textbox_Add(0, "Objective Complete");
                    Objectives.get(1).Shown = true;
                }
                
                // Assault Cruisers - 1
                if(Seconds < 161 && Seconds > 20) {
                    // From 21 to 160 s, small cruiser pairs on every multiple of 20.
                    if(Seconds % 20 == 0) {
                        Hud.Textbox_Add(2, "Cruisers");
                        ObjMgr.Create_Cruiser(SpawnAreaR3, Ship_Type.Cruiser_Sm);
                        ObjMgr.Create_Cruiser(SpawnAreaR4, Ship_Type.Cruiser_Sm);
                    }
                
                    // Fighter spawning (This works like a rate limit throttle on spawning)
                    int Fighters = Get_Fighters_By_Difficulty(20, 15, 10);
                    
                    // Fighter waves on multiples of 22, 18 or 15 by difficulty. E.g. 90 s on
                    // Normal gives Fighters 6, so 8 ships.
                    if(isEasy() && Seconds % 22 == 0) { Spawn_Fighters(Fighters + 2, Get_Random_Spawn_Area(150), Seconds + 200); }
                    if(isNormal() && Seconds % 18 == 0) { Spawn_Fighters(Fighters + 2, Get_Random_Spawn_Area(150), Seconds + 200); }
                    if(isHard() && Seconds % 15 == 0) { Spawn_Fighters(Fighters + 2, Get_Random_Spawn_Area(150), Seconds + 200); }
                    
                }
                
                // Bomber Assault
                if(Seconds == 125) {
                    // Exactly at 125 s two bombers come, and Hard adds two from the left edge.
                    Hud.Textbox_Add(2, "Bombers");
                    ObjMgr.Create_Bomber(SpawnAreaT3);
                    ObjMgr.Create_Bomber(SpawnAreaB4);
                    if(isHard()) {
                        Hud.Textbox_Add(2, "Bombers");
                        ObjMgr.Create_Bomber(SpawnAreaL4);
                        ObjMgr.Create_Bomber(SpawnAreaL3);
                    }
                }
                
                // Cruiser Assault
                if(Seconds == 165) {
                    // Exactly at 165 s four small cruisers come down the left edge.
                    Hud.Textbox_Add(4, "Cruisers");
                    ObjMgr.Create_Cruiser(SpawnAreaL2, Ship_Type.Cruiser_Sm);
                    ObjMgr.Create_Cruiser(SpawnAreaL3, Ship_Type.Cruiser_Sm);
                    ObjMgr.Create_Cruiser(SpawnAreaL4, Ship_Type.Cruiser_Sm);
                    ObjMgr.Create_Cruiser(SpawnAreaL5, Ship_Type.Cruiser_Sm);
                }
                
            }
        
            // LEVEL 10
            if(Level == 10) {
                
                // Objectives_Complete is raised when the mineral target is met.
                if(Objectives_Complete) { Win_Level(); }
                if(ObjMgr.No_Buildings_Left()) {Lose_Level(); }
                
                // Complete if you have enough minerals
                if(Resources.Minerals >= Objectives.get(0).Amount && !Objectives.get(0).Complete) {
                    // The target is 2500, 3500 or 5000 by difficulty, set in Start_Level.
                    Hud.Textbox_Add(0, "Objective Complete");
                    Objectives.get(0).Complete = true;
                    Objectives_Complete = true;
                }
                
                // Fighter spawning (This works like a rate limit throttle on spawning)
                int Fighters = Get_Fighters_By_Difficulty(20, 15, 10);
                // Spawn on a difficulty-based interval
                boolean go = Get_Flag_By_Difficulty(22, 18, 15);
                
                // Under 60 s, only fighter waves on multiples of 22, 18 or 15.
                if(go && Seconds < 60) { Spawn_Fighters(Fighters + 2, Get_Random_Spawn_Area(150), Seconds + 200); }
                else if (go) {
                    // Rand(6) picks 0 to 6. Fighters on 0 or 1, raiders on 2 or 3, bombers on 4 or
                    // 5, small cruisers on 6.
                    int Result = Rand(6);
                    
                    if(Result == 0 || Result == 1) { Spawn_Fighters(Fighters + 3, Get_Random_Spawn_Area(150), Seconds + 200); }
                    if(Result == 2) { Spawn_Raiders(Fighters, 150, 400, 800); }
                    if(Result == 3) {
                        Spawn_Raiders(Fighters, 150, 400, 800);
                        Spawn_Raiders(Fighters, 150, 400, 800);
                    }
                    if(Result == 4) { Spawn_Bombers(Fighters/4 + 1, Get_Random_Spawn_Area(150), Seconds + 200); }
                    if(Result == 5) {
                        Spawn_Bombers(Fighters/6 + 1, Get_Random_Spawn_Area(150), Seconds + 200);
                        Spawn_Bombers(Fighters/6 + 1, Get_Random_Spawn_Area(150), Seconds + 200);
                    }
                    if(Result == 6) { Spawn_Cruisers(2, Get_Random_Spawn_Area(50), 250, Ship_Type.Cruiser_Sm); }
                }
                
            }
        
            // LEVEL 11
            if(Level == 11) {
                
                // Objectives_Complete is raised when the countdown reaches zero.
                if(Objectives_Complete) { Win_Level(); }
                if(ObjMgr.No_Buildings_Left()) {Lose_Level(); }

                // Index 0 is the 200-count countdown.
                xCurO = Objectives.get(0);
                
                // Complete if timer reaches zero
                if(!xCurO.Complete) {
                    // Each call lowers the count by one. The call that finds it at zero or below
                    // completes the level.
                    if(xCurO.Amount <= 0) {
                        xCurO.Complete = true;
                        Objectives_Complete = true;
                    }
                    else { xCurO.Amount--; }
                }
                
                // Video warning
                if(Seconds == 60) { Hud.Show_Video(1); }
                
                // Spawn on a difficulty-based interval
                boolean Go = Get_Flag_By_Difficulty(3, 2, 1);
                
                // Kamikazes stop in the last 15 counts. Each spawn call sends one, plus one each
                // past 60, 120 and 155 s. With divisor 1, Hard qualifies on every call.
                if(Go && xCurO.Amount > 15) {
                    ObjMgr.Create_Kamikaze(Get_Random_Spawn_Area(150));
                    if(Seconds > 60) { ObjMgr.Create_Kamikaze(Get_Random_Spawn_Area(150)); }
                    if(Seconds > 120) { ObjMgr.Create_Kamikaze(Get_Random_Spawn_Area(150)); }
                    if(Seconds > 155) { ObjMgr.Create_Kamikaze(Get_Random_Spawn_Area(150)); }
                }
            }
            
            // LEVEL 12
            if(Level == 12) {
                
                // Objectives_Complete is raised when the 301-count countdown runs out.
                if(Objectives_Complete) { Win_Level(); }
                if(ObjMgr.No_Buildings_Left()) {Lose_Level(); }
                
                // Video controls
                if(Seconds == 20) {
                    // Video 1 at exactly 20 s. When it ends, video 2 plays and 3 kamikazes come on
                    // Easy, or 8 otherwise.
                    Hud.Show_Video(1);
                    Events[eVideo_1] = true;
                }
                // When video 1 ends, video 2 plays and 3 kamikazes come on Easy, or 8 otherwise.
                if(Events[eVideo_1] && Hud.VideoDone) {
                    Hud.Show_Video(2);
                    Events[eVideo_1] = false;
                    Events[eVideo_2] = true;
                    // Launch kamikaze attack!
                    if(isEasy()) { Spawn_Kamikazes(3, Get_Random_Spawn_Area(150), Seconds + 200); }
                    else { Spawn_Kamikazes(8, Get_Random_Spawn_Area(150), Seconds + 200); }
                     
                }
                if(Events[eVideo_2] && Hud.VideoDone) {
                    Hud.Show_Video(3);
                    Events[eVideo_2] = false;
                    Events[eVideo_3] = true;
                }
                if(Events[eVideo_3] && Hud.VideoDone) {
                    Hud.Show_Video(4);
                    Events[eVideo_3] = false;
                    Events[eVideo_4] = true;
                }
                
                xCurO = Objectives.get(0);
                
                // Complete if timer reaches zero
                if(!xCurO.Complete) {
                    if(xCurO.Amount <= 0) {
                        xCurO.Complete = true;
                        Objectives_Complete = true;
                    }
                    else { xCurO.Amount--; }
                }
                
                // Big Cruiser Squad!
                if(Seconds == 10) { Create_Cruiser_Squad(); }
                // Large cruiser squads at fixed seconds: 10 always, 50 and 90 unless Easy, and 60
                // on Easy.
                if(!isEasy() && Seconds == 50) { Create_Cruiser_Squad(); }
                if(isEasy() && Seconds == 60) { Create_Cruiser_Squad(); }
                if(!isEasy() && Seconds == 90) { Create_Cruiser_Squad(); }
                
                // Fighter spawning (This works like a rate limit throttle on spawning)
                int Fighters = Get_Fighters_By_Difficulty(20, 15, 10);
                // Spawn on a difficulty-based interval
                boolean Go = Get_Flag_By_Difficulty(22, 18, 15);
                
                // Waves on multiples of 22, 18 or 15 by difficulty.
                if(Go) {
                    // Rand(8) picks 0 to 8 with equal chance, and each result selects one of the
                    // branches below.
                    int Result = Rand(8);
                    
                    if(Result == 0 || Result == 1) { Spawn_Fighters(Fighters + 3, Get_Random_Spawn_Area(150), Seconds + 200); }
                    if(Result == 2) { Spawn_Raiders(Fighters, 150, 400, 800); }
                    if(Result == 3) {
                        Spawn_Raiders(Fighters, 150, 400, 800);
                        Spawn_Raiders(Fighters, 150, 400, 800);
                    }
                    if(Result == 4) { Spawn_Bombers(Fighters/4 + 1, Get_Random_Spawn_Area(150), Seconds + 200); }
                    if(Result == 5) {
                        Spawn_Bombers(Fighters/6 + 1, Get_Random_Spawn_Area(150), Seconds + 200);
                        Spawn_Bombers(Fighters/6 + 1, Get_Random_Spawn_Area(150), Seconds + 200);
                    }
                    if(Result == 6) { Spawn_Cruisers(2, Get_Random_Spawn_Area(50), 250, Ship_Type.Cruiser_Sm); }
                    if(Result == 7) { Spawn_Kamikazes(Fighters/2 + 1, Get_Random_Spawn_Area(150), Seconds + 200); }
                    if(Result == 8) {
                        Spawn_Raiders(Fighters/3, 150, 400, 800);
                        Spawn_Kamikazes(Fighters/4 + 1, Get_Random_Spawn_Area(150), Seconds + 200);
                    }
                    
                }
            }
        
            // LEVEL 13
            if(Level == 13) {
                
                // Objectives_Complete is raised once both objectives are complete.
                if(Objectives_Complete) { Win_Level(); }
                // Losing every building loses only while either objective is still open.
                if(ObjMgr.No_Buildings_Left() && (!Objectives.get(0).Complete || !Objectives.get(1).Complete)) {Lose_Level(); }
                
                // Compares the mineral stock with objective 0's amount of 1000.
                xCurO = Objectives.get(0); // Minerals Collected!
                if(!xCurO.Complete && Resources.Minerals >= xCurO.Amount) {
                    Hud.Textbox_Add(0, "Objective Complete");
                    xCurO.Complete = true;
                }

                // Compares ExtraResource with objective 1's amount of 1000.
                xCurO = Objectives.get(1); // Gas Amount!
                if(!xCurO.Complete && ExtraResource >= xCurO.Amount) {
                    Hud.Textbox_Add(0, "Objective Complete");
                    xCurO.Complete = true;
                }
                
                // Objectives_Complete is raised once both objectives are complete.
                if(Objectives.get(0).Complete && Objectives.get(1).Complete) {
                    Objectives_Complete = true;
                }
                
                // Video 1 plays on the first call after 10 s.
                if(Seconds > 10 && !Events[eVideo_1]) {
                    Hud.Show_Video(1);
                    Events[eVideo_1] = true;
                }
                
                // Big Cruiser Assault Force 1
                if(Seconds == 10 || Seconds == 100 || Seconds == 200) {
                    // At 10, 100 and 200 s: one large cruiser on Easy, two on Normal, three on
                    // Hard.
                    Hud.Textbox_Add(1, "Large Cruisers");
                    ObjMgr.Create_Cruiser(Get_Random_Spawn_Area(150), Ship_Type.Cruiser_Lg);
                    if(isNormal()) { ObjMgr.Create_Cruiser(Get_Random_Spawn_Area(150), Ship_Type.Cruiser_Lg); }
                    if(isHard()) {
                        ObjMgr.Create_Cruiser(Get_Random_Spawn_Area(150), Ship_Type.Cruiser_Lg);
                        ObjMgr.Create_Cruiser(Get_Random_Spawn_Area(150), Ship_Type.Cruiser_Lg);
                    }
                }
                
                // Fighter spawning (This works like a rate limit throttle on spawning)
                int Fighters = Get_Fighters_By_Difficulty(20, 15, 10);
                // Spawn on a difficulty-based interval
                boolean Go = Get_Flag_By_Difficulty(22, 18, 15);
                
                // Waves on multiples of 22, 18 or 15 by difficulty.
                if(Go) {
                    // Rand(9) picks 0 to 9 with equal chance.
                    int Result = Rand(9);

                    if(Result == 0 || Result == 1) { Spawn_Fighters(Fighters + 3, Get_Random_Spawn_Area(150), Seconds + 200); }
                    if(Result == 2) { Spawn_Raiders(Fighters, 150, 400, 800); }
                    if(Result == 3) {
                        Spawn_Raiders(Fighters, 150, 400, 800);
                        Spawn_Raiders(Fighters, 150, 400, 800);
                    }
                    if(Result == 4) { Spawn_Bombers(Fighters/4 + 1, Get_Random_Spawn_Area(150), Seconds + 200); }
                    if(Result == 5) {
                        Spawn_Bombers(Fighters/6 + 1, Get_Random_Spawn_Area(150), Seconds + 200);
                        Spawn_Bombers(Fighters/6 + 1, Get_Random_Spawn_Area(150), Seconds + 200);
                    }
                    if(Result == 6) { Spawn_Cruisers(2, Get_Random_Spawn_Area(50), 250, Ship_Type.Cruiser_Sm); }
                    if(Result == 7) { Spawn_Kamikazes(Fighters/2 + 1, Get_Random_Spawn_Area(150), Seconds + 200); }
                    if(Result == 8) {
                        Spawn_Raiders(Fighters/3, 150, 400, 800);
                        Spawn_Kamikazes(Fighters/4 + 1, Get_Random_Spawn_Area(150), Seconds + 200);
                    }
                    // Fighters / 90 + 1 is one large cruiser until Fighters reaches 90.
                    if(Result == 9) { Spawn_Cruisers(Fighters/90 + 1, Get_Random_Spawn_Area(50), 250, Ship_Type.Cruiser_Lg); }
                    
                }
                
            }
            
            // LEVEL 14
            if(Level == 14) {
                
                // Objectives_Complete is raised after the full-charge video ends.
                if(Objectives_Complete) { Win_Level(); }
                // Losing every building loses only before the turret is charged.
                if(ObjMgr.No_Buildings_Left() && !Objectives.get(0).Complete) {Lose_Level(); }
                
                // Dark Turret is charged up
                if(ObjMgr.DarkTurret.Percent_Done >= 100 && !Objectives.get(0).Complete) {
                    // Full charge completes objective 0 and starts video 1.
                    Objectives.get(0).Complete = true;
                    Hud.Textbox_Add(0, "Objective Complete");
                    Hud.Show_Video(1);
                }
                
                // Objective 1 completes once that video has ended, and the next call wins.
                if(Objectives.get(0).Complete && !Objectives.get(1).Complete && Hud.VideoDone) {
                    Objectives.get(1).Complete = true;
                    Hud.Textbox_Add(0, "Objective Complete");
                    Objectives_Complete = true;
                }
                
                // A single carrier at exactly 10 s.
                if(Seconds == 10) { Spawn_Carriers(1, Get_Random_Spawn_Area(150), 200); }
                
                // Fighter spawning (This works like a rate limit throttle on spawning)
                int Fighters = Get_Fighters_By_Difficulty(18, 12, 8);
                // Spawn on a difficulty-based interval
                boolean Go = Get_Flag_By_Difficulty(12, 8, 7);
                
                // Waves on multiples of 12, 8 or 7 by difficulty.
                if(Go) {
                    // Rand(10) picks 0 to 10, and 10 sends a carrier.
                    int Result = Rand(10);

                    if(Result == 0 || Result == 1) { Spawn_Fighters(Fighters + 3, Get_Random_Spawn_Area(150), Seconds + 200); }
                    if(Result == 2) { Spawn_Raiders(Fighters, 150, 400, 800); }
                    if(Result == 3) {
                        Spawn_Raiders(Fighters, 150, 400, 800);
                        Spawn_Raiders(Fighters, 150, 400, 800);
                    }
                    if(Result == 4) { Spawn_Bombers(Fighters/4 + 1, Get_Random_Spawn_Area(150), Seconds + 200); }
                    if(Result == 5) {
                        Spawn_Bombers(Fighters/6 + 1, Get_Random_Spawn_Area(150), Seconds + 200);
                        Spawn_Bombers(Fighters/6 + 1, Get_Random_Spawn_Area(150), Seconds + 200);
                    }
                    if(Result == 6) { Spawn_Cruisers(2, Get_Random_Spawn_Area(50), 250, Ship_Type.Cruiser_Sm); }
                    if(Result == 7) { Spawn_Kamikazes(Fighters/2 + 1, Get_Random_Spawn_Area(150), Seconds + 200); }
                    if(Result == 8) {
                        Spawn_Raiders(Fighters/3, 150, 400, 800);
                        Spawn_Kamikazes(Fighters/4 + 1, Get_Random_Spawn_Area(150), Seconds + 200);
                    }
                    if(Result == 9) { Spawn_Cruisers(Fighters/90 + 1, Get_Random_Spawn_Area(50), 250, Ship_Type.Cruiser_Lg); }
                    if(Result == 10) { Spawn_Carriers(1, Get_Random_Spawn_Area(150), 200); }
                }
            }
            
            // LEVEL 15
            if(Level == 15) {
                
                // Objectives_Complete is raised when the 300-count countdown runs out.
                if(Objectives_Complete) { Win_Level(); }
                // Losing every building loses only before the countdown ends.
                if(ObjMgr.No_Buildings_Left() && !Objectives.get(0).Complete) {Lose_Level(); }
                
                // Index 0 is the 300-count countdown.
                xCurO = Objectives.get(0); // Hurt, Maim, Kill!
                // Each call lowers it until it reaches zero. The next call completes the level and
                // keeps Amount at 0.
                if(!xCurO.Complete) {
                    if(xCurO.Amount > 0) { xCurO.Amount--; }
                    else {
                        xCurO.Amount = 0;
                        xCurO.Complete = true;
                        Objectives_Complete = true;
                    }
                }
                
                // Fighter spawning (This works like a rate limit throttle on spawning)
                int Fighters = Get_Fighters_By_Difficulty(11, 9, 7);
                
                // Fighter waves on multiples of 12, 8 or 6 by difficulty. Fighters is Seconds /
                // 11, 9 or 7.
                if(isEasy() && Seconds % 12 == 0) { Spawn_Fighters(Fighters + 2, Get_Random_Spawn_Area(150), Seconds + 200); }
                if(isNormal() && Seconds % 8 == 0) { Spawn_Fighters(Fighters + 2, Get_Random_Spawn_Area(150), Seconds + 200); }
                if(isHard() && Seconds % 6 == 0) { Spawn_Fighters(Fighters + 2, Get_Random_Spawn_Area(150), Seconds + 200); }

                // A random pick over 0 to 125, 70 or 45, where only 0 to 5 spawn anything. On Hard
                // that is 6 chances in 46 per call.
                int Result = Get_Result_By_Difficulty(125, 70, 45);
                
                // Result 0 sends Fighters + 2 kamikazes.
                if(Result == 0) { Spawn_Kamikazes(Fighters + 2, Get_Random_Spawn_Area(150), Seconds + 200); }
                if(Result == 1) {
                    // Cruisers come only once Fighters / 4 is at least 1. E.g. 36 s on Normal
                    // gives 36 / 9 = 4, so one cruiser.
                    int Tmp = Fighters/4;
                    
                    // Cruisers come only once Fighters / 4 is at least 1. E.g. 36 s on Normal
                    // gives 36 / 9 = 4, so one cruiser.
                    if(Tmp > 0) {
                        Hud.Textbox_Add(Tmp, "Cruisers");
                        for(int x = 0; x < Tmp; x++) {
                            ObjMgr.Create_Cruiser(Get_Random_Spawn_Area(150), Ship_Type.Cruiser_Sm);
                        }
                    }
                    
                }
                // Result 2 sends Fighters / 2 + 2 raiders.
                if(Result == 2) { Spawn_Raiders(Fighters/2 + 2, 150, 250, 750); }
                if(Result == 3) { Spawn_Bombers(Fighters/4 + 1, Get_Random_Spawn_Area(150), Seconds + 200); }
                // Result 4 sends one large cruiser, or two unless Easy.
                if(Result == 4) {
                    Spawn_Cruisers(1, Get_Random_Spawn_Area(150), 200, Ship_Type.Cruiser_Lg);
                    if(!isEasy()) { Spawn_Cruisers(1, Get_Random_Spawn_Area(150), 200, Ship_Type.Cruiser_Lg); }
                }
                // Squads only after 60 s.
                if(Result == 5 && Seconds > 60) { Create_Cruiser_Squad(); }
            }
            
            // LEVEL 16
            if(Level == 16) {
                
                // Objectives_Complete is raised once objective 0 completes.
                if(Objectives_Complete) { Win_Level(); }
                // Losing every building loses only before the turret is charged.
                if(ObjMgr.No_Buildings_Left() && !Objectives.get(0).Complete) {Lose_Level(); }
                
                // Cease fire when the Dark Turret is almost complete
                if(ObjMgr.DarkTurret.Percent_Done > 99) {
                    // Above 99 percent charge, fire stops on every call.
                    CeaseFire = true;
                    ObjMgr.Game_Cease_Fire();
                }
                
                // Dark Turret is charged up
                if(ObjMgr.DarkTurret.Percent_Done >= 100 && !Objectives.get(0).Complete) {
                    // Full charge completes objective 0 and starts video 9. When it ends, video 10
                    // and a sound play.
                    Objectives.get(0).Complete = true;
                    Hud.Textbox_Add(0, "Objective Complete");
                    Hud.Show_Video(9);
                    Events[eVideo_9] = true;
                }
                // When video 9 ends, video 10 plays with a sound. Check_For_PerFrame_Events raises
                // Events[999] after video 10 ends.
                if(Events[eVideo_9] && Hud.VideoDone) {
                    Hud.Show_Video(10);
                    // Plays OhhShit.mp3 at volume 0.7 together with video 10.
                    ObjMgr.Sound_Imp_Play("OhhShit.mp3", 0.7f);
                    Events[eVideo_9] = false;
                    Events[eVideo_10] = true;
                }
                
                // Video sequence
                if(Seconds == 5) {
                    // Video 1 at exactly 5 s starts a chain through video 8, each step waiting for
                    // the previous video to end.
                    Hud.Show_Video(1);
                    Events[eVideo_1] = true;
                }
                if(Events[eVideo_1] && Hud.VideoDone) {
                    Hud.Show_Video(2);
                    Events[eVideo_1] = false;
                    Events[eVideo_2] = true;
                }
                if(Events[eVideo_2] && Hud.VideoDone) {
                    Hud.Show_Video(3);
                    Events[eVideo_2] = false;
                    Events[eVideo_3] = true;
                }
                // Only show this once the Dark Turret reaches 40%
                if(Events[eVideo_3] && Hud.VideoDone && ObjMgr.DarkTurret.Percent_Done >= 40) {
                    // Video 4 also waits for 40 percent turret charge.
                    Hud.Show_Video(4);
                    Events[eVideo_3] = false;
                    Events[eVideo_4] = true;
                }
                if(Events[eVideo_4] && Hud.VideoDone) {
                    Hud.Show_Video(5);
                    Events[eVideo_4] = false;
                    Events[eVideo_5] = true;
                }
                if(Events[eVideo_5] && Hud.VideoDone) {
                    Hud.Show_Video(6);
                    Events[eVideo_5] = false;
                    Events[eVideo_6] = true;
                }
                if(Events[eVideo_6] && Hud.VideoDone) {
                    Hud.Show_Video(7);
                    Events[eVideo_6] = false;
                    Events[eVideo_7] = true;
                }
                if(Events[eVideo_7] && Hud.VideoDone) {
                    Hud.Show_Video(8);
                    Events[eVideo_7] = false;
                    Events[eVideo_8] = true;
                }
                
                // From 50 percent charge until completion, kamikazes every call: one on Easy, two
                // on Normal, three on Hard.
                if(ObjMgr.DarkTurret.Percent_Done >= 50 && !Objectives.get(0).Complete) {
                    ObjMgr.Create_Kamikaze(Get_Random_Spawn_Area(150));
                    
                    if(isNormal()) { ObjMgr.Create_Kamikaze(Get_Random_Spawn_Area(150)); }
                    if(isHard()) {
                        ObjMgr.Create_Kamikaze(Get_Random_Spawn_Area(150));
                        ObjMgr.Create_Kamikaze(Get_Random_Spawn_Area(150));
                    }
                    
                }
                
                // Fighter spawning (This works like a rate limit throttle on spawning)
                int Fighters = Get_Fighters_By_Difficulty(20, 15, 12);
                // Spawn on a difficulty-based interval
                boolean Go = Get_Flag_By_Difficulty(15, 10, 8);
                
                // Waves after 15 s on multiples of 15, 10 or 8 by difficulty.
                if(Go && Seconds > 15) {
                    // Rand(10) picks 0 to 10.
                    int Result = Rand(10);

                    if(Result == 0 || Result == 1) { Spawn_Fighters(Fighters + 3, Get_Random_Spawn_Area(150), Seconds + 200); }
                    if(Result == 2) { Spawn_Raiders(Fighters + 2, 150, 400, 800); }
                    if(Result == 3) {
                        Spawn_Raiders(Fighters/2 + 1, 150, 400, 800);
                        Spawn_Raiders(Fighters/2 + 1, 150, 400, 800);
                    }
                    // Bomber and carrier results do nothing before 75 s.
                    if(Seconds > 75) {
                        if(Result == 4) { Spawn_Bombers(Fighters/6 + 1, Get_Random_Spawn_Area(150), Seconds + 200); }
                        if(Result == 5) {
                            Spawn_Bombers(Fighters/8 + 1, Get_Random_Spawn_Area(150), Seconds + 200);
                            Spawn_Bombers(Fighters/8 + 1, Get_Random_Spawn_Area(150), Seconds + 200);
                        }
                        if(Result == 9) {
                            Spawn_Carriers(1, Get_Random_Spawn_Area(50), 250);
                            if(isHard()) { Spawn_Carriers(1, Get_Random_Spawn_Area(50), 250); }                         
                        }
                    }
                    
                    // Results 6 and 7 send small cruisers, e.g. Fighters 14 gives 14 / 7 + 2 = 4.
                    if(Result == 6) { Spawn_Cruisers(Fighters/7 + 2, Get_Random_Spawn_Area(50), 250, Ship_Type.Cruiser_Sm); }
                    if(Result == 7) {
                        Spawn_Cruisers(Fighters/10 + 1, Get_Random_Spawn_Area(50), 250, Ship_Type.Cruiser_Sm);
                        Spawn_Cruisers(Fighters/10 + 1, Get_Random_Spawn_Area(50), 250, Ship_Type.Cruiser_Sm);
                    }
                    // Result 8 sends a squad, plus a second one after 60 s unless Easy.
                    if(Result == 8) {
                        Create_Cruiser_Squad();
                        if(!isEasy() && Seconds > 60) { Create_Cruiser_Squad(); }
                    }
                    if(Result == 10) { Spawn_Kamikazes(Fighters/2 + 2, Get_Random_Spawn_Area(150), Seconds + 200); }
                    
                }
            }
            
            // SPECIAL LEVEL 98 - SURVIVAL
            if(Level == 98) {
                
                // Survival has no win. The level ends only when the base is gone.
                if(Seconds > 2 && ObjMgr.No_Buildings_Left() == true) {Lose_Level(); }
                
                // Fighter spawning (This works like a rate limit throttle on spawning)
                int Fighters = Get_Fighters_By_Difficulty(18, 15, 12);
                
                // Spawn on a difficulty-based interval
                boolean Go = false;
                // Waves need SpawnDelay at zero and Seconds a multiple of 30, 25 or 20.
                if(Seconds > 20 && SpawnDelay == 0) { Go = Get_Flag_By_Difficulty(30, 25, 20); }
                
                // Each wave is followed by at least four calls of pause.
                if(Go) {
                    // Each wave is followed by at least four calls of pause.
                    SpawnDelay = 4;
                    
                    // Under 60 s each wave is Fighters + 2 fighters.
                    if(Seconds < 60) {
                        Spawn_Fighters(Fighters + 2, Get_Random_Spawn_Area(150), Seconds + 200);
                    }
                    else if(Seconds < 120) {
                        // A local named Rand sits beside the Rand method. Java keeps method and
                        // variable names apart, so Rand(2) still calls the method and gives 0 to
                        // 2.
                        int Rand = Rand(2);
                        
                        if(Rand == 0) { Spawn_Fighters(Fighters + 5, Get_Random_Spawn_Area(150), Seconds + 200); }
                        if(Rand == 1) {
                            Spawn_Fighters(Fighters/2 + 2, Get_Random_Spawn_Area(150), Seconds + 200);
                            Spawn_Fighters(Fighters/2 + 2, Get_Random_Spawn_Area(150), Seconds + 200);
                        }
                        if(Rand == 2) { Spawn_Bombers(Fighters/3 + 1, Get_Random_Spawn_Area(150), Seconds + 200); }
                    }
                    else if(Seconds < 180) {
                        // From 120 to 179 s: fighters, bombers or raiders with equal chance.
                        int Rand = Rand(2);
                        
                        if(Rand == 0) { Spawn_Fighters(Fighters, Get_Random_Spawn_Area(150), Seconds + 200); }
                        if(Rand == 1) { Spawn_Bombers(Fighters/3 + 1, Get_Random_Spawn_Area(150), Seconds + 200); }
                        if(Rand == 2) {Spawn_Raiders(Fighters, 150, 400, 750); }
                    }
                    else if(Seconds > 180) {
                        // Past 180 s the branches below pick among fighter, bomber, raider and
                        // mixed waves; the roll widens at 240, 300 and 360 s to take in cruisers
                        // and squads.
                        int Rand;
                        
                        if(Seconds > 360) { Rand = Rand(12); }
                        else if(Seconds > 300) { Rand = Rand(10); }
                        else if(Seconds > 240) { Rand = Rand(8); }
                        else if(Seconds > 180) { Rand = Rand(6); }
                        else { Rand = Rand(13); }
                        
                        // Result 0 sends one full fighter wave.
                        if(Rand == 0) { Spawn_Fighters(Fighters, Get_Random_Spawn_Area(150), Seconds + 200); }
                        if(Rand == 1) {
                            Spawn_Fighters(Fighters/2 + 2, Get_Random_Spawn_Area(150), Seconds + 200);
                            Spawn_Fighters(Fighters/2 + 1, Get_Random_Spawn_Area(150), Seconds + 200);
                        }
                        if(Rand == 2) { Spawn_Bombers(Fighters/3, Get_Random_Spawn_Area(150), Seconds + 200); }
                        if(Rand == 3) {
                            Spawn_Bombers(Fighters/6 + 1, Get_Random_Spawn_Area(150), Seconds + 200);
                            Spawn_Bombers(Fighters/6, Get_Random_Spawn_Area(150), Seconds + 200);
                        }
                        if(Rand == 4) { Spawn_Raiders(Fighters, 150, 500, 1000); }
                        if(Rand == 5) {
                            Spawn_Raiders(Fighters / 2, 150, 350, 650);
                            Spawn_Raiders(Fighters / 2 + 2, 150, 500, 1000);
                        }
                        if(Rand == 6) {
                            Spawn_Fighters(Fighters / 2 + 2, Get_Random_Spawn_Area(150), Seconds + 200);
                            Spawn_Raiders(Fighters / 2 + 2, 150, 500, 1000);
                        }
                        if(Rand == 7) {
                            Spawn_Fighters(Fighters / 3 + 1, Get_Random_Spawn_Area(150), Seconds + 200);
                            Spawn_Fighters(Fighters / 3 + 2, Get_Random_Spawn_Area(150), Seconds + 200);
                            Spawn_Raiders(Fighters / 3 + 3, 150, 500, 1000);
                        }
                        if(Rand == 8) {
                            Spawn_Bombers(Fighters/6 + 1, Get_Random_Spawn_Area(150), Seconds + 200);
                            Spawn_Raiders(Fighters / 2 + 3, 150, 500, 1000);
                        }
                        if(Rand == 9) {
                            Spawn_Bombers(Fighters/6 + 1, Get_Random_Spawn_Area(150), Seconds + 200);
                            Spawn_Fighters(Fighters / 2 + 1, Get_Random_Spawn_Area(150), Seconds + 200);
                        }
                        if(Rand == 10) { Spawn_Cruisers(Fighters/6 + 2, Get_Random_Spawn_Area(50), 250, Ship_Type.Cruiser_Sm); }
                        if(Rand == 11) { 
                            Spawn_Cruisers(Fighters/6 + 2, Get_Random_Spawn_Area(50), 250, Ship_Type.Cruiser_Sm);
                            Spawn_Cruisers(Fighters/6 + 2, Get_Random_Spawn_Area(50), 250, Ship_Type.Cruiser_Sm);
                        }
                        if(Rand == 12) { Create_Cruiser_Squad(); }
                        if(Rand == 13) { Spawn_Carriers(1, Get_Random_Spawn_Area(50), 250); }
                    }
                }
            }
            
            // SPECIAL LEVEL 99 - FREE FOR ALL
            if(Level == 99) {
                
                // Free-for-all has no win. The level ends only when the base is gone.
                if(Seconds > 2 && ObjMgr.No_Buildings_Left() == true) {Lose_Level(); }
                
                // Enemy spawning (This works like a rate limit throttle on spawning)
                if(Seconds > 3 && ObjMgr.Ships.size() < 400) {
                    // While under 400 ships, each call after 3 s adds 16 ships in two rounds of
                    // one bomber, five fighters, one kamikaze and one small cruiser.
                    for(int x = 0; x < 2; x++) {
                    ObjMgr.Create_Bomber(Get_Random_Spawn_Pos(250));
                    ObjMgr.Create_Fighter(Get_Random_Spawn_Pos(250));
                    ObjMgr.Create_Fighter(Get_Random_Spawn_Pos(250));
                    ObjMgr.Create_Fighter(Get_Random_Spawn_Pos(250));
                    ObjMgr.Create_Fighter(Get_Random_Spawn_Pos(250));
                    ObjMgr.Create_Fighter(Get_Random_Spawn_Pos(250));
                    ObjMgr.Create_Kamikaze(Get_Random_Spawn_Area(150));
                    ObjMgr.Create_Cruiser(Get_Random_Spawn_Pos(250), Ship_Type.Cruiser_Sm);
                    }
                    // Rand(5) == 4 is a 1 in 6 chance, rolled separately for a large cruiser and
                    // for raiders.
                    if(Rand(5) == 4) { ObjMgr.Create_Cruiser(Get_Random_Spawn_Pos(250), Ship_Type.Cruiser_Lg); }
                    // Raider count grows by one every ten seconds from 5.
                    if(Rand(5) == 4) { Spawn_Raiders(Seconds/10 + 5, 200, 300, 600); }
                }
                    
            }
            
        }
        
    }
    
    // Check for special events every frame
    public void Check_For_PerFrame_Events() {
        
        // LEVEL 4
        if(Level == 4) {
            // First Puzzle
            if(Delays[1] > 0) {
                // Level 4's Delays[1], set to 100 by the cutscene, falls one per frame. Raiders
                // appear as it passes 95, 92, 90, 87, 80 and 74, so the first comes on the fifth
                // frame.
                Delays[1]--;
                // Each raider is placed at a fixed offset right of and below the map centre.
                if(Delays[1] == 95) { ObjMgr.Create_Raider(new Vector2(SpawnArea.X + 660, SpawnArea.Y + 150)); }
                if(Delays[1] == 80) { ObjMgr.Create_Raider(new Vector2(SpawnArea.X + 600, SpawnArea.Y + 75)); }
                if(Delays[1] == 90) { ObjMgr.Create_Raider(new Vector2(SpawnArea.X + 522, SpawnArea.Y + 122)); }
                if(Delays[1] == 92) { ObjMgr.Create_Raider(new Vector2(SpawnArea.X + 470, SpawnArea.Y + 322)); }
                if(Delays[1] == 74) { ObjMgr.Create_Raider(new Vector2(SpawnArea.X + 370, SpawnArea.Y + 371)); }
                if(Delays[1] == 87) { ObjMgr.Create_Raider(new Vector2(SpawnArea.X + 422, SpawnArea.Y + 267)); }
            }
        }

        // LEVEL 8
        if(Level == 8) {
            // Events[111] is set when the turret is retargeted. The objective completes the frame
            // it finishes its second shot.
            if(Events[111] && ObjMgr.DarkTurret.Finished) { Objectives_Complete = true; }
        }
        
        // LEVEL 16
        if(Level == 16) {
        	// Events[999] is raised once video 10 ends. This class does not read it.
        	if(Events[eVideo_10] && Hud.VideoDone) {
        		// Stays set; this class never clears it.
        		Events[999] = true;
        	}
        }
    }
    
    public void Debugging() {
    }
    
    /**
     * Returns a new vector, leaving Start untouched. Each axis gets 0 to Randomness added, never
     * negative, so (100, 100) with 150 lands in 100 to 250. Randomness must not be negative,
     * because Rand hands Randomness + 1 to nextInt.
     */
    private final Vector2 Randomize_Vector(Vector2 Start, int Randomness) {
        // A new vector, so shared spawn points such as SpawnAreaT3 are never moved.
        Vector2 Tmp = new Vector2(Start.X, Start.Y);
        if(Randomness != 0) {
            Tmp.X += Rand(Randomness);
            Tmp.Y += Rand(Randomness);
        }
        return Tmp;
    }
    
    /**
     * Offsets are centred: Rand(Randomness) minus half of it. 750 gives -375 to 375, and an odd 25
     * gives -12 to 13.
     */
    private final Vector2 Randomize_Vector_Centered(Vector2 Start, int Randomness) {
        Vector2 Tmp = new Vector2(Start.X, Start.Y);
        if(Randomness != 0) {
        	// Integer division truncates, so odd ranges lean one pixel positive.
        	int TmpRandomness = Randomness / 2;
            Tmp.X += Rand(Randomness) - TmpRandomness;
            Tmp.Y += Rand(Randomness) - TmpRandomness;
        }
        return Tmp;
    }
    
    /**
     * Start plus a random offset of up to half the map each way. The result must leave the 1000 px
     * box around Start, strictly within 500 on both axes.
     */
    private Vector2 Randomize_Mineral(Vector2 Start) {
        Vector2 Tmp = new Vector2(Start.X, Start.Y);
        // E.g. on a 2400 px wide map the X offset is Rand(2400) - 1200, i.e. -1200 to 1200.
        Tmp.X += Rand(Level_Width_Px) - Level_Width_Px/2;
        Tmp.Y += Rand(Level_Height_Px) - Level_Height_Px/2;
        
        // Special case for mineral placement - you don't want to this spawn near the player base
        while(Tmp.X + 500 > Start.X && Tmp.X - 500 < Start.X && Tmp.Y + 500 > Start.Y && Tmp.Y - 500 < Start.Y) {
            // Each retry draws a new offset from Start.
            Tmp.X = Start.X + Rand(Level_Width_Px) - Level_Width_Px/2;
            Tmp.Y = Start.Y + Rand(Level_Height_Px) - Level_Height_Px/2;
        }
        
        return Tmp;
    }
    
    /**
     * Horizontal offsets span ±Range/2 and vertical ones ±Range/2 × LevelAspect. Points inside the
     * 2 × Closest box around Start are drawn again.
     */
    private Vector2 Randomize_Mineral_Closer(Vector2 Start, int Closest, int Range) {
        Vector2 Tmp;
        
        // Range / 2 is integer division before the float multiply. E.g. 1500 gives 750 × 0.8 =
        // 600, which is not below 300, so placement goes ahead.
        if(Range/2 * LevelAspect < Closest) {
            Log.d("FixMe", "Randomize_Mineral_Closer with too low of value");
            // When the guard trips, a debug line is logged and this fixed constant position is
            // returned.
            Tmp = new Vector2(50000, 500000);
        }
        else {
            // Each try starts again from Start, as in Randomize_Mineral.
            Tmp = new Vector2(Start.X, Start.Y);
            
            Tmp.X += Rand(Range) - Range/2;
            // E.g. Range 1500 at aspect 0.8: Rand(1200) - 600 gives -600 to 600.
            Tmp.Y += Rand((int)(Range * LevelAspect)) - Range/2 * LevelAspect;
            
            // Special case for mineral placement - you don't want to this spawn too close together
            while(Tmp.X + Closest > Start.X && Tmp.X - Closest < Start.X && Tmp.Y + Closest > Start.Y && Tmp.Y - Closest < Start.Y) {
                // Retries until the point is outside the box on at least one axis.
                Tmp = new Vector2(Start.X, Start.Y);
                Tmp.X += Rand(Range) - Range/2;
                Tmp.Y += Rand((int)(Range * LevelAspect)) - Range/2 * LevelAspect;
            }
        }
        
        return Tmp;
    }
    
    /**
     * HowMany 1 to 7 selects a fixed recipe, and any other value creates nothing. Each recipe uses
     * a wider centred spread: 24, 125, 150, 175, 200, 225 and 250 px.
     */
    private void Generate_Mineral_Cluster(Vector2 Pos, int HowMany) {
        
        // Simple cluster of 1 - 1 blue or purple
        if(HowMany == 1) {
            // Rand(2) gives 0 to 2, and only 2 is purple, so 1 in 3.
            int Result = Rand(2);
            
            // Result 2 places a small purple; 0 or 1 places a small blue.
            if(Result == 2) {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, 24), Mineral_Size.Small_Purple);
            }
            else {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, 24), Mineral_Size.Small_Blue);
            }
            
        }
        
        // Simple cluster of 2 - mostly small blue with a small chance of medium blue or purple
        if(HowMany == 2) {
            // Rand(10) gives 0 to 10. 9 or 10 (2 in 11) is medium purple, 6 to 8 (3 in 11) medium
            // blue, and the rest small blue.
            int Result = Rand(10);
            int Range = 125;
            
            // Result 9 or 10 places a medium purple.
            if(Result >= 9) {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Medium_Purple);
            }
            else if(Result >= 6) {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Medium_Blue);
            }
            else {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Blue);
            }
            
            // The second mineral is purple on 7 to 10, a 4 in 11 chance.
            if(Rand(10) >= 7) {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Purple);
            }
            else {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Blue);
            }
            
        }
        // Cluster of 3
        if(HowMany == 3) {
            // One drawn mineral as in the pair recipe, plus two fixed small blues.
            int Result = Rand(10);
            int Range = 150;
            
            if(Result >= 9) {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Medium_Purple);
            }
            else if(Result >= 6) {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Medium_Blue);
            }
            else {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Blue);
            }
            
            ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Blue);
            ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Blue);
        }
        // Cluster of 4
        if(HowMany == 4) {
            // From four minerals up, the first draw can yield a rock.
            int Result = Rand(10);
            int Range = 175;
            
            // Rand(10) reaches 10 in only 1 of 11 draws, so a rock is rare.
            if(Result >= 10) {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Rock_Blue);
            }
            else if(Result >= 6) {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Medium_Purple);
            }
            else {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Purple);
            }
            
            // Coin flip: 5 to 10 is 6 in 11 for purple.
            if(Rand(10) >= 5) {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Purple);
            }
            else {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Blue);
            }
            
            ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Purple);
            ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Blue);
        }
        
        // Cluster of 5
        if(HowMany == 5) {
            // Five minerals: the four-mineral recipe plus one more small blue.
            int Result = Rand(10);
            int Range = 200;
            
            if(Result >= 10) {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Rock_Blue);
            }
            else if(Result >= 6) {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Medium_Purple);
            }
            else {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Purple);
            }
            
            if(Rand(10) >= 5) {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Purple);
            }
            else {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Blue);
            }
            
            ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Purple);
            ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Blue);
            ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Blue);
        }
        
        // Cluster of 6
        if(HowMany == 6) {
            // Larger recipe with two independent rock chances.
            int Result = Rand(10);
            int Range = 225;
            
            if(Result >= 10) {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Rock_Blue);
            }
            else if(Result >= 6) {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Medium_Purple);
            }
            else {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Purple);
            }
            
            if(Rand(10) >= 5) {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Medium_Purple);
            }
            else {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Medium_Blue);
            }
            
            // Result is reused for a second independent draw.
            Result = Rand(10);
            
            if(Result >= 10) {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Rock_Blue);
            }
            else if(Result >= 6) {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Medium_Blue);
            }
            else {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Blue);
            }
            
            if(Rand(10) >= 5) {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Purple);
            }
            else {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Blue);
            }
            
            ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Purple);
            ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Blue);
            
        }
        
        // Cluster of 7
        if(HowMany == 7) {
            // Same shape as six, with purple bias in the third draw.
            int Result = Rand(10);
            int Range = 250;
            
            if(Result >= 10) {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Rock_Blue);
            }
            else if(Result >= 6) {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Medium_Purple);
            }
            else {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Purple);
            }
            
            if(Rand(10) >= 5) {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Medium_Purple);
            }
            else {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Medium_Blue);
            }
            
            Result = Rand(10);
            
            if(Result >= 10) {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Rock_Blue);
            }
            else if(Result >= 6) {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Medium_Purple);
            }
            else {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Purple);
            }
            
            if(Rand(10) >= 5) {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Purple);
            }
            else {
                ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Blue);
            }
            
            ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Purple);
            ObjMgr.Create_Mineral(Randomize_Vector_Centered(Pos, Range), Mineral_Size.Small_Blue);
            
        }
    }
    
    /**
     * Removes every mineral strictly closer than Radius to Pos, working in place on
     * ObjMgr.Minerals.
     */
    public void Clean_Minerals_Near(Vector2 Pos, float Radius) {
        Mineral xCurM;
        
        // The size is read on each pass, so the bound shrinks as minerals are removed.
        for(int x = 0; x < ObjMgr.Minerals.size(); x++) {
            xCurM = ObjMgr.Minerals.get(x);
            // Strict less-than: a mineral exactly at Radius stays.
            if(Vector2.Distance(Pos, xCurM.Pos) < Radius) {
                // The mineral is removed by reference rather than by index.
                ObjMgr.Minerals.remove(xCurM);
                // Stepping back keeps the element that slides into the freed slot from being
                // skipped.
                x--;
            }
        }
        
    }
    
    /**
     * Writes results into both passed vectors and returns nothing. E.g. Level_Width 3 and
     * ViewWidth 800: PlayerLoc.X = 3 × 400 - 400 = 800, and StarsLoc.X = -80.
     */
    public void Change_Starting_Location(Vector2 PlayerLoc, Vector2 StarsLoc) {
        // ViewWidth / 2 is integer division, so odd widths drop half a pixel.
        PlayerLoc.X = (Level_Width * (ViewWidth/2) - ViewWidth/2);
        // Stars are placed at minus one tenth of the player offset on each axis.
        StarsLoc.X = 0 - (PlayerLoc.X / 10);
        
        PlayerLoc.Y = (Level_Height * (ViewHeight/2) - ViewHeight/2);
        StarsLoc.Y = 0 - (PlayerLoc.Y / 10);
    }
    
    /**
     * Picks one of the 24 edge points and returns a new vector at it. Randomness adds 0 to
     * Randomness on each axis, always right and down.
     */
    private Vector2 Get_Random_Spawn_Area(int Randomness) {
        
        Vector2 CurSpawnArea = null;
        
        // Rand(23) + 1 gives 1 to 24, each with equal chance. The switch covers all 24, so
        // CurSpawnArea is set once Update_Map_Size has run.
        switch(Rand(23) + 1) {
            case 1:
                CurSpawnArea = SpawnAreaT1;
                break;
            case 2:
                CurSpawnArea = SpawnAreaT2;
                break;
            case 3:
                CurSpawnArea = SpawnAreaT3;
                break;
            case 4:
                CurSpawnArea = SpawnAreaT4;
                break;
            case 5:
                CurSpawnArea = SpawnAreaT5;
                break;
            case 6:
                CurSpawnArea = SpawnAreaT6;
                break;
            case 7:
                CurSpawnArea = SpawnAreaB1;
               break;
            case 8:
                CurSpawnArea = SpawnAreaB2;
                break;
            case 9:
                CurSpawnArea = SpawnAreaB3;
                break;
            case 10:
                CurSpawnArea = SpawnAreaB4;
                break;
            case 11:
                CurSpawnArea = SpawnAreaB5;
                break;
            case 12:
                CurSpawnArea = SpawnAreaB6;
                break;
            case 13:
                CurSpawnArea = SpawnAreaL1;
                break;
            case 14:
                CurSpawnArea = SpawnAreaL2;
                break;
            case 15:
                CurSpawnArea = SpawnAreaL3;
                break;
            case 16:
                CurSpawnArea = SpawnAreaL4;
                break;
            case 17:
                CurSpawnArea = SpawnAreaL5;
                break;
            case 18:
                CurSpawnArea = SpawnAreaL6;
                break;
            case 19:
            	CurSpawnArea = SpawnAreaR1;
                break;
            case 20:
                CurSpawnArea = SpawnAreaR2;
                break;
            case 21:
                CurSpawnArea = SpawnAreaR3;
                break;
            case 22:
                CurSpawnArea = SpawnAreaR4;
                break;
            case 23:
                CurSpawnArea = SpawnAreaR5;
                break;
            case 24:
                CurSpawnArea = SpawnAreaR6;
                break;
        }
        
        // A fresh vector, so the shared edge points are never changed.
        Vector2 Output = new Vector2(CurSpawnArea.X, CurSpawnArea.Y);
        
        // With zero randomness the exact edge point is returned.
        if(Randomness != 0) {
            Output.X += (float)Rand(Randomness);
            Output.Y += (float)Rand(Randomness);
        }
    
        return Output;
        
    }
    
    /**
     * Rand(3) chooses a side. Case 0 gives X at or left of 0, case 1 X at or right of the map
     * width, case 2 Y at or above 0, and case 3 Y at or below the map height. The other coordinate
     * spans 250 px beyond both ends of that edge.
     */
    private Vector2 Get_Random_Spawn_Pos(int Randomness) {
    	boolean Top = false;
        boolean Left = false;
        boolean UseX = false;
        
        // Cases 0 and 1 run along the side edges, cases 2 and 3 along the top and bottom.
        switch(Rand(3)) {
            case 0:
	        	Left = false;
	       	 	UseX = false;
	       	 	break;
            case 1:
	        	Left = true;
	        	UseX = false;
	        	break;
            case 2:
	    		Top = false;
	    		UseX = true;
	    		break;
            case 3:
	    		Top = true;
	    		UseX = true;
	    		break;
        }
        
        float X;
        float Y;
        
        // UseX runs along the top or bottom edge. Top true puts Y past the map height, and false
        // puts it at or above 0.
        if(UseX) {
            // E.g. width 2400: Rand(2900) - 250 gives X from -250 to 2650.
            X = Rand((int)(SpawnAreaFactor.X) + 500) - 250;
            if(Top) { Y = SpawnAreaFactor.Y + Rand(Randomness); }
            else { Y = 0 - Rand(Randomness); }
        }
        else {
            // Side edges: Left true puts X past the map width, and false puts it at or left of 0.
            Y = Rand((int)(SpawnAreaFactor.Y) + 500) - 250;
        	if(Left) { X = SpawnAreaFactor.X + Rand(Randomness); }
        	else { X = 0 - Rand(Randomness); }
        }
        
        return new Vector2(X, Y);
    }
    
    /**
     * Unlike Randomize_Vector, this moves Pos itself by 0 to Randomness on each axis.
     */
    private final void Randomize(Vector2 Pos, int Randomness) {
        Pos.X += Rand(Randomness);
        Pos.Y += Rand(Randomness);
    }
    
    /**
     * Sets tile counts, pixel sizes, aspect, limits, centre and the 24 edge points from the
     * current view size. E.g. 3 by 4 tiles on an 800 by 480 view gives 2400 by 1920 px, aspect 0.8
     * and centre (1200, 960).
     */
    private void Update_Map_Size(int Width, int Height) {
        Level_Width = Width;
        Level_Height = Height;
        // Pixel sizes use the current ViewWidth and ViewHeight, so Set_View must come before
        // Start_Level to take effect.
        Level_Width_Px = Level_Width * ViewWidth;
        Level_Height_Px = Level_Height * ViewHeight;
        // The float cast keeps the ratio from truncating to zero.
        LevelAspect = (float)Level_Height_Px/Level_Width_Px;
        // E.g. (2400 / 3) × 2 = 1600 and (1920 / 4) × 3 = 1440.
        Level_Limit_Width = (Level_Width_Px / Level_Width) * (Level_Width - 1);
        Level_Limit_Height = (Level_Height_Px / Level_Height) * (Level_Height - 1);
        
        // Spawn Areas
        SpawnArea = new Vector2(Level_Width_Px/2, Level_Height_Px/2);
        // Same numbers as Level_Width_Px and Level_Height_Px, kept as a vector.
        SpawnAreaFactor = new Vector2();
        // Same numbers as Level_Width_Px and Level_Height_Px, kept as a vector.
        SpawnAreaFactor.X = Level_Width * ViewWidth;
        SpawnAreaFactor.Y = Level_Height * ViewHeight;
        
        // Top Spawn Areas
        SpawnAreaT1 = new Vector2(-250, -250);
        // Top row at Y -250. X runs -250, a quarter, a third, half, the full width, then width +
        // 250, e.g. 600, 800, 1200, 2400 and 2650 for 2400 px.
        SpawnAreaT2 = new Vector2(SpawnAreaFactor.X / 4, -250);
        SpawnAreaT3 = new Vector2(SpawnAreaFactor.X / 3, -250);
        SpawnAreaT4 = new Vector2(SpawnAreaFactor.X / 2, -250);
        SpawnAreaT5 = new Vector2(SpawnAreaFactor.X / 1, -250);
        SpawnAreaT6 = new Vector2(SpawnAreaFactor.X + 250, -250);
        
        // Bottom Spawn Areas
        SpawnAreaB1 = new Vector2(-250, SpawnAreaFactor.Y + 250);
        // Bottom row: the same X values at height + 250.
        SpawnAreaB2 = new Vector2(SpawnAreaFactor.X / 4, SpawnAreaFactor.Y + 250);
        SpawnAreaB3 = new Vector2(SpawnAreaFactor.X / 3, SpawnAreaFactor.Y + 250);
        SpawnAreaB4 = new Vector2(SpawnAreaFactor.X / 2, SpawnAreaFactor.Y + 250);
        SpawnAreaB5 = new Vector2(SpawnAreaFactor.X / 1, SpawnAreaFactor.Y + 250);
        SpawnAreaB6 = new Vector2(SpawnAreaFactor.X + 250, SpawnAreaFactor.Y + 250);
        
        // Left Spawn Areas
        SpawnAreaL1 = new Vector2(-250, 0);
        // Left column at X -250. Y runs 0, a quarter, a third, half, the full height, then height
        // + 250.
        SpawnAreaL2 = new Vector2(-250, SpawnAreaFactor.Y / 4);
        SpawnAreaL3 = new Vector2(-250, SpawnAreaFactor.Y / 3);
        SpawnAreaL4 = new Vector2(-250, SpawnAreaFactor.Y / 2);
        SpawnAreaL5 = new Vector2(-250, SpawnAreaFactor.Y);
        SpawnAreaL6 = new Vector2(-250, SpawnAreaFactor.Y + 250);
        
        // Right Spawn Areas
        SpawnAreaR1 = new Vector2(SpawnAreaFactor.X + 250, 0);
        // Right column: the same Y values at width + 250.
        SpawnAreaR2 = new Vector2(SpawnAreaFactor.X + 250, SpawnAreaFactor.Y / 4);
        SpawnAreaR3 = new Vector2(SpawnAreaFactor.X + 250, SpawnAreaFactor.Y / 3);
        SpawnAreaR4 = new Vector2(SpawnAreaFactor.X + 250, SpawnAreaFactor.Y / 2);
        SpawnAreaR5 = new Vector2(SpawnAreaFactor.X + 250, SpawnAreaFactor.Y);
        SpawnAreaR6 = new Vector2(SpawnAreaFactor.X + 250, SpawnAreaFactor.Y + 250);
        
    }
    
    /**
     * Each overload appends, so the call order in Start_Level fixes each objective's index.
     */
    private void Add_Objective(String Title, Objective.Goal_Type Type) {
    	Objectives.add(new Objective(Title, Type));
    }
    
    /**
     * The Amount overload gives mineral and gas targets and countdown lengths.
     */
    private void Add_Objective(String Title, Objective.Goal_Type Type, int Amount) {
    	Objectives.add(new Objective(Title, Type, Amount));
    }
    
    /**
     * The Color overload gives a text objective drawn in a named colour.
     */
    private void Add_Objective(String Title, Objective.Goal_Type Type, String Color) {
    	Objectives.add(new Objective(Title, Type, Color));
    }
    
    /**
     * A null Where picks a random edge point, and Rand 0 means a 200 px spread. Each fighter is 0
     * to spread right and below that point, e.g. Rand 350 gives up to 350.
     */
    private void Spawn_Fighters(int Number, Vector2 Where, int Rand) {
        // Inside a cruiser squad the fighter count is not announced, because the squad announces
        // itself.
        if(!CreateSquad) { Hud.Textbox_Add(Number, "Fighters"); }
        Vector2 TmpSpawn;
        
        // Copying keeps the caller's vector, often a shared edge point, unchanged.
        if(Where != null) { TmpSpawn = Where.Copy(); }
        else { TmpSpawn = Get_Random_Spawn_Area(0); }
        
        int x;
        for(x = 0; x < Number; x++) {
            // The parameter named Rand holds the spread; no Rand method is called in this method.
            ObjMgr.Create_Fighter(Randomize_Vector(TmpSpawn, Rand != 0 ? Rand : 200));
            if(CreateSquad) {
                // Takes the last entry of Ships to be the fighter just created.
                ObjMgr.Ships.get(ObjMgr.Ships.size() - 1).Movement_Speed = SquadSpeed;
            }
        }
    }
    
    /**
     * Same placement rules as Spawn_Fighters, without the squad handling.
     */
    private void Spawn_Bombers(int Number, Vector2 Where, int Rand) {
        Hud.Textbox_Add(Number, "Bombers");
        Vector2 TmpSpawn;
        
        if(Where != null) { TmpSpawn = Where.Copy(); }
        else { TmpSpawn = Get_Random_Spawn_Area(0); }
        
        for(int x = 0; x < Number; x++) {
            // A zero spread means 200 px.
            ObjMgr.Create_Bomber(Randomize_Vector(TmpSpawn, Rand != 0 ? Rand : 200));
        }
    }
    
    /**
     * Finds a point whose distance to every building lies in a band that widens with Seconds, then
     * places Number raiders around it. E.g. Seconds 100 with (5, 150, 250, 500): spread 200, band
     * 550 to 1000.
     */
    public void Spawn_Raiders(int Number, int Rando, int Min, int Max) {
        // Spread, minimum and maximum all grow with time, the maximum twice as fast.
        int Spread = Rando + (Seconds/2);
        int Min_Adj = Min + (Seconds/2);
        int Max_Adj = Max + Seconds;
        // Adds fixed margins, e.g. Min_Adj 300 becomes 550 and Max_Adj 600 becomes 1000.
        int Min_Dist = Min_Adj + 250;
        int Max_Dist = Max_Adj + 400;
        int x;
        
        // Pick a start location for the Raiders
        for(int zz = 0; zz < 100; zz++) {
            // Up to 100 tries, each reset to accept unless a building fails the band test.
            boolean Change = false;
            
            // Pick a random location
            Spawn_Raiders_Vector.X = Rand(Max_Dist*2) + SpawnArea.X - Max_Dist;
            // Candidates fill a square of side 2 × Max_Dist centred on SpawnArea.
            Spawn_Raiders_Vector.Y = Rand(Max_Dist*2) + SpawnArea.Y - Max_Dist;
            
            // Must be within the distance band of every building
            for(x = 0; x < ObjMgr.Buildings.size(); x++) {
                // Every building is checked, dead or alive, and one miss rejects the candidate.
                xCurB = ObjMgr.Buildings.get(x);
                fDistance = Vector2.Distance(xCurB.Pos, Spawn_Raiders_Vector);
                
                // Rejects the candidate when any building is closer than Min_Dist or farther than
                // Max_Dist.
                if(fDistance < Min_Dist || fDistance > Max_Dist) {
                    Change = true; break;
                }
                
            }

            // With no buildings the first candidate is accepted.
            if(ObjMgr.Buildings.size() == 0) { Change = false; }
            // If all tries fail, the last candidate is used anyway after a debug log.
            if(zz == 99) { Log.d("FixMe", "Spawn_Raiders calculation is maxing out"); }
            if(!Change) { break; }
        }
        
        Hud.Textbox_Add(Number, "Raiders");
        
        // Creates Number raiders, each offset from the chosen point by Randomize_Vector.
        for(x = 0; x < Number; x++) {
            // A zero spread means 200 px.
            ObjMgr.Create_Raider(Randomize_Vector(Spawn_Raiders_Vector, Spread != 0 ? Spread : 200));
        }
    }
    
    /**
     * Same placement rules as Spawn_Fighters.
     */
    private void Spawn_Kamikazes(int Number, Vector2 Where, int Rand) {
        Hud.Textbox_Add(Number, "Kamikazes");
        Vector2 TmpSpawn;
        
        if(Where != null) { TmpSpawn = Where.Copy(); }
        else { TmpSpawn = Get_Random_Spawn_Area(0); }
        
        for(int x = 0; x < Number; x++) {
            ObjMgr.Create_Kamikaze(Randomize_Vector(TmpSpawn, Rand != 0 ? Rand : 200));
        }
    }
    
    /**
     * Only the two cruiser types get a HUD message; the creation loop runs for any Type.
     */
    private void Spawn_Cruisers(int Number, Vector2 Where, int Rand, Ship_Type Type) {
        if(Type == Ship_Type.Cruiser_Sm) { Hud.Textbox_Add(Number, "Cruisers"); }
        if(Type == Ship_Type.Cruiser_Lg) { Hud.Textbox_Add(Number, "Large Cruisers"); }
        
        Vector2 TmpSpawn;
        
        if(Where != null) { TmpSpawn = Where.Copy(); }
        else { TmpSpawn = Get_Random_Spawn_Area(0); }
        
        for(int x = 0; x < Number; x++) {
            ObjMgr.Create_Cruiser(Randomize_Vector(TmpSpawn, Rand != 0 ? Rand : 200), Type);
        }
    }
    
    /**
     * Same placement rules as Spawn_Fighters, for carriers.
     */
    private void Spawn_Carriers(int Number, Vector2 Where, int Rand) {
        Hud.Textbox_Add(Number, "Carriers");
        
        Vector2 TmpSpawn;
        
        if(Where != null) { TmpSpawn = Where.Copy(); }
        else { TmpSpawn = Get_Random_Spawn_Area(0); }
        
        for(int x = 0; x < Number; x++) {
            ObjMgr.Create_Carrier(Randomize_Vector(TmpSpawn, Rand != 0 ? Rand : 200));
        }
    }
    
    /**
     * Builds an escort of four fighters, six on Normal and eight on Hard, around the bottom-middle
     * point. A large cruiser follows, all at speed 0.4. CreateSquad is cleared at the end, so
     * later Spawn_Fighters calls behave normally.
     */
    private void Create_Cruiser_Squad() {
        // Must be set before the fighters are spawned so they take SquadSpeed and skip their own
        // messages.
        CreateSquad = true;
        SquadSpeed = .4f;
        
        // The whole squad is announced as one large cruiser.
        Hud.Textbox_Add(1, "Large Cruisers");

        // Add fighters first
        Spawn_Fighters(1, new Vector2(SpawnAreaB4.X - 150, SpawnAreaB4.Y + 20), 0);
        // Each escort still gets up to 200 px of spread from its set point, because Spawn_Fighters
        // is given spread 0.
        Spawn_Fighters(1, new Vector2(SpawnAreaB4.X - 110, SpawnAreaB4.Y + 45), 0);
        Spawn_Fighters(1, new Vector2(SpawnAreaB4.X + 150, SpawnAreaB4.Y + 20), 0);
        Spawn_Fighters(1, new Vector2(SpawnAreaB4.X + 110, SpawnAreaB4.Y + 45), 0);
        
        // Throw in some extra fighters for harder difficulty levels
        if(isNormal()) {
            // Two extra escorts to the right on Normal.
            Spawn_Fighters(1, new Vector2(SpawnAreaB4.X + 350, SpawnAreaB4.Y - 20), 0);
            Spawn_Fighters(1, new Vector2(SpawnAreaB4.X + 310, SpawnAreaB4.Y - 45), 0);
        }
        // Four extra escorts to the right on Hard, two of them at the same points as Normal's.
        if(isHard()) {
            Spawn_Fighters(1, new Vector2(SpawnAreaB4.X + 350, SpawnAreaB4.Y - 20), 0);
            Spawn_Fighters(1, new Vector2(SpawnAreaB4.X + 310, SpawnAreaB4.Y - 45), 0);
            Spawn_Fighters(1, new Vector2(SpawnAreaB4.X + 350, SpawnAreaB4.Y + 20), 0);
            Spawn_Fighters(1, new Vector2(SpawnAreaB4.X + 310, SpawnAreaB4.Y + 45), 0);
        }
        
        // And finally, the Cruiser comes in to what seems to be a squad of fighters
        ObjMgr.Create_Cruiser(SpawnAreaB4, Ship_Type.Cruiser_Lg);
        // Takes the last entry of Ships to be the cruiser just created.
        ObjMgr.Ships.get(ObjMgr.Ships.size() - 1).Movement_Speed = SquadSpeed;
        
        // Reset for the next wave of ships
        CreateSquad = false;
    }

    /**
     * Only the first result of a level counts. Later Win_Level or Lose_Level calls leave WinLose
     * alone.
     */
    private final void Win_Level() {
        if(!GameOver) {
            GameOver = true;
            WinLose = true;
        }
    }
    
    /**
     * Ignored once GameOver is set, so a win in the same call is not undone.
     */
    private final void Lose_Level() {
        if(!GameOver) {
            GameOver = true;
            WinLose = false;
        }
    }
    
    /**
     * Returns 0 to Limit inclusive through nextInt(Limit + 1). Rand(0) is always 0, and a negative
     * Limit makes nextInt throw IllegalArgumentException.
     */
    private final int Rand(int Limit) {
        return Generic_Rand.nextInt(Limit + 1);
    }
    
    /**
     * Inclusive range shifted by Addition, e.g. Rand(5, 1) gives 1 to 6 and Rand(200, 1400) gives
     * 1400 to 1600.
     */
    private final int Rand(int Limit, int Addition) {
        return Generic_Rand.nextInt(Limit + 1) + Addition;
    }

    // *** MISC STUFF
    private void Create_Dark_Turret(Vector2 Pos, Vector2 Target, float X, float Y) {
    	// Replaces any turret already held by ObjMgr, using its three turret textures, then shifts
    	// the new turret's Target by (X, Y).
    	ObjMgr.DarkTurret = new Dark_Turret(ObjMgr.Tex_B_Dark_Turret, ObjMgr.Tex_B_Dark_Turret_Full, ObjMgr.Tex_B_Dark_Turret_Trail, Pos, Target);
    	// The shift goes onto the turret's own Target vector after construction.
    	ObjMgr.DarkTurret.Target.X += X;
    	ObjMgr.DarkTurret.Target.Y += Y;
    }
    
    // *** DIFFICULTY ***
    public void Set_Difficulty(int Value) {
    	// 1 is Easy, 2 Normal, 3 Hard; any other value falls back to Normal.
    	if(Value == 1) { Difficulty = Level_Difficulty.Easy; }
    	else if(Value == 2) { Difficulty = Level_Difficulty.Normal; }
    	else if(Value == 3) { Difficulty = Level_Difficulty.Hard; }
    	else { Difficulty = Level_Difficulty.Normal; }
    }
    
    /**
     * Exactly one of these three is true, because Difficulty always holds one of the three values.
     */
    public final boolean isEasy() { return Difficulty == Level_Difficulty.Easy; }
    public final boolean isNormal() { return Difficulty == Level_Difficulty.Normal; }
    public final boolean isHard() { return Difficulty == Level_Difficulty.Hard; }
    
    /**
     * Seconds divided by the divisor for the current difficulty, as integers. E.g. 45 s on Hard
     * with 15 gives 3.
     */
    private int Get_Fighters_By_Difficulty(int Easy, int Normal, int Hard) { return (isEasy() ? (Seconds/Easy) : (isNormal() ? (Seconds/Normal) : (isHard() ? (Seconds/Hard) : 0))); }
    /**
     * True when Seconds is a multiple of the current divisor, e.g. 28 on Normal at 28, 56, 84. A
     * divisor of 1 makes every call true, and 0 would throw.
     */
    private boolean Get_Flag_By_Difficulty(int Easy, int Normal, int Hard) { return (isEasy() && Seconds % Easy == 0) || (isNormal() && Seconds % Normal == 0) || (isHard() && Seconds % Hard == 0); }
    /**
     * Reuses the Normal parameter to hold a Rand draw of 0 up to the current difficulty's bound.
     */
    private int Get_Result_By_Difficulty(int Easy, int Normal, int Hard) {
        if(isEasy()) { Normal = Rand(Easy); }
        else if(isNormal()) { Normal = Rand(Normal); }
        else if(isHard()) { Normal = Rand(Hard); }
        
        return Normal;
    }
    
    /**
     * The only three values Set_Difficulty assigns.
     */
    private enum Level_Difficulty {
    	Easy,
        Normal,
        Hard,
    }

}
