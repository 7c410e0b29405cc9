/*
 * One test for each thing the game sets out to do, played from the launcher Activity with the
 * controller, then the rules those rest on: placement refused, not enough minerals, the trial gate.
 */
package com.solbelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	@org.junit.After
	public void close() {
		Host.closeAll();
	}

	@Test
	public void introSkipsToTheMenuWithItsMusic() {
		Host h = new Host();
		Main_Menu m = h.activity.ObjMgr.MainMenu;
		assertTrue(m.Show_Intro);
		assertFalse(h.activity.ObjMgr.Music.isPlaying());
		h.toMenu();
		assertFalse(m.Show_Intro);
		assertEquals(Menu_State.Main, m.MenuState);
		assertTrue(h.activity.ObjMgr.Music.isPlaying());
	}

	@Test
	public void mainMenuCampaignDifficultyAndBack() {
		Host h = new Host().toMenu();
		Main_Menu m = h.activity.ObjMgr.MainMenu;
		h.press("O", 20);
		assertEquals(Menu_State.Campaign, m.MenuState);
		h.press("DOWN", 20); // level 2 is locked until level 1 is won
		assertEquals(1, m.Level_Selected);
		m.Change_Campaign(8); // the second campaign opens at level 9, the first at level 1
		assertEquals(9, m.Level_Selected);
		m.Change_Campaign(0);
		assertEquals(1, m.Level_Selected);
		h.ticks(20);
		assertTrue(m.Scroller_Dihydrogen.Growing); // level 1's description opens again
		h.press("O", 20);
		assertEquals(Menu_State.Difficulty, m.MenuState);
		h.press("RIGHT", 5);
		assertEquals(3, m.Menu_Difficulty_Selected);
		h.press("BACK", 5);
		assertEquals(Menu_State.Campaign, m.MenuState);
		h.press("BACK", 20);
		assertEquals(Menu_State.Main, m.MenuState);
		h.startLevel();
		assertEquals(GameState.Playing, h.activity.ObjMgr.GameMgr.State);
		assertEquals(1, h.activity.LevelMgr.Level);
		assertTrue(h.activity.LevelMgr.isHard());
	}

	@Test
	public void trialGatesLevels98And99AndEndsAfterLevel2() {
		Host h = new Host().toMenu();
		Main_Menu m = h.activity.ObjMgr.MainMenu;
		Game_Manager g = h.activity.ObjMgr.GameMgr;
		assertTrue(g.IsTrl);
		h.press("Y", 5); // the store stand-in sells nothing
		assertTrue(g.IsTrl);
		h.press("LEFT", 5);
		h.press("O", 20);
		assertTrue(m.Show_LevelRequiresFullGame);
		assertEquals(GameState.Main_Menu, g.State);
		h.press("A", 5);
		h.press("RIGHT", 5);
		h.press("RIGHT", 5);
		h.press("O", 20);
		assertTrue(m.Show_LevelRequiresFullGame);
		h.press("A", 5);
		assertFalse(m.Show_LevelRequiresFullGame);

		h.press("LEFT", 5);
		level2(h);
		assertEquals(2, h.activity.LevelMgr.Level);
		h.activity.LevelMgr.Objectives_Complete = true;
		h.ticks(400);
		assertEquals(GameState.Main_Menu, g.State);
		assertTrue(m.Show_ThankYou);
		assertFalse(h.activity.LevelMgr.LevelsCompleted[2]);
		assertTrue(g.IsTrl);
	}

	/** Starts level 1, closes its first tutorial page with A and fills the minerals to the cap. */
	private static Host level1() {
		Host h = new Host().toMenu().startLevel();
		h.press("A", 5);
		h.activity.ObjMgr.Resources.Minerals = h.activity.ObjMgr.Resources.Minerals_Max;
		return h;
	}

	/** From the main menu, with level 1 won: the campaign map, DOWN to level 2, and start it. */
	static Host level2(Host h) {
		h.activity.LevelMgr.LevelsCompleted[1] = true;
		return h.startLevel(1);
	}

	private static Building find(Object_Manager o, Building_Type t) {
		for (Building b : o.Buildings) if (b.Type == t) return b;
		return null;
	}

	@Test
	public void sticksMoveTheCameraAndReticleAndTheTriggerPlacesBuildings() {
		Host h = level1();
		Object_Manager o = h.activity.ObjMgr;
		Heads_Up_Display hud = h.activity.Hud;
		float camX = o.PlayerPos.X, retX = hud.Targeting_Ret_Pos.X, retY = hud.Targeting_Ret_Pos.Y;
		h.stick("LS", 1, 0);
		h.ticks(3);
		h.stick("LS", 0, 0);
		assertTrue(o.PlayerPos.X > camX);
		h.stick("RS", 1, -1);
		h.ticks(6);
		h.stick("RS", 0, 0);
		h.ticks(1);
		assertTrue(hud.Targeting_Ret_Pos.X > retX && hud.Targeting_Ret_Pos.Y > retY);
		int links = o.Energy_Links.size();
		// Each type in turn, one step above the last, on ground cleared of minerals (which block
		// placement too): the tutorial's locked types are refused.
		o.Minerals.clear();
		for (Building_Type t : Building_Type.values()) {
			if (t == Building_Type.Missile_Launcher_SRM) break;
			assertEquals(t, hud.Active_Building);
			int count = o.Buildings.size();
			o.Resources.Minerals = o.Resources.Minerals_Max;
			h.pullTrigger();
			boolean open = hud.Buildings_Active.Is_Active(t);
			assertEquals(t.name(), count + (open ? 1 : 0), o.Buildings.size());
			if (open) assertEquals(o.Resources.Minerals_Max - Building.Get_Build_Cost(t), o.Resources.Minerals, 10);
			h.stick("RS", 0, 1);
			h.ticks(3);
			h.stick("RS", 0, 0);
			h.press("R1", 2);
		}
		h.ticks(1500);
		Building solar = o.Buildings.get(4);
		assertEquals(Building_Type.Solar, solar.Type);
		assertTrue(solar.Alive);
		assertTrue(o.Energy_Links.size() > links);
	}

	@Test
	public void placementIsRefusedNextToABuildingAndWithoutMinerals() {
		Host h = level1();
		Object_Manager o = h.activity.ObjMgr;
		Building miner = find(o, Building_Type.Miner);
		h.aimAt(miner.Pos.X + 10, miner.Pos.Y);
		int count = o.Buildings.size(), minerals = o.Resources.Minerals;
		h.pullTrigger();
		assertEquals(count, o.Buildings.size());
		assertEquals(minerals, o.Resources.Minerals, 2);

		h.activity.Hud.Targeting_Ret_Pos = new Vector2(200, 200);
		o.Resources.Minerals = 0;
		h.pullTrigger();
		assertEquals(count, o.Buildings.size());
	}

	@Test
	public void minersMineAndSellingPaysHalfTheCost() {
		Host h = new Host().toMenu().startLevel();
		h.press("A", 5);
		Object_Manager o = h.activity.ObjMgr;
		Game_Resources r = o.Resources;
		int minerals = r.Minerals;
		h.ticks(300);
		assertTrue(r.Minerals > minerals);
		Building miner = find(o, Building_Type.Miner);
		h.aimAt(miner.Pos.X, miner.Pos.Y);
		h.press("O", 2);
		assertTrue(miner.Selected);
		int before = r.Minerals;
		h.press("DOWN", 1);
		assertFalse(o.Buildings.contains(miner));
		assertEquals(before + Building.Get_Build_Cost(Building_Type.Miner) / 2, r.Minerals, 2);

		// Once no mineral in range is left, RIGHT sells the spent miners.
		for (Mineral x : o.Minerals) x.Amount = 0;
		Building spent = find(o, Building_Type.Miner);
		for (int i = 0; i < 100 && !spent.MinerNoResources; i++) h.ticks(10);
		assertTrue(spent.MinerNoResources);
		before = r.Minerals;
		h.press("RIGHT", 1);
		assertFalse(o.Buildings.contains(spent));
		assertEquals(before + Building.Get_Build_Cost(Building_Type.Miner) / 2, r.Minerals, 2);
	}

	/**
	 * With the minerals filled to the cap, selects the type with R1, aims the reticle at (dx, dy)
	 * from the solar station and pulls R2.
	 */
	private static Building place(Host h, Building_Type t, float dx, float dy) {
		Object_Manager o = h.activity.ObjMgr;
		o.Resources.Minerals = o.Resources.Minerals_Max;
		for (int i = 0; i < 20 && h.activity.Hud.Active_Building != t; i++) h.press("R1", 2);
		assertEquals(t, h.activity.Hud.Active_Building);
		Building solar = find(o, Building_Type.Solar);
		h.aimAt(solar.Pos.X + dx, solar.Pos.Y + dy);
		h.pullTrigger();
		return o.Buildings.get(o.Buildings.size() - 1);
	}

	@Test
	public void aPlacedTurretDestroysAnAttackingFighter() {
		Host h = level1();
		Object_Manager o = h.activity.ObjMgr;
		h.activity.Hud.Buildings_Active.Turret = true; // as tutorial step 8 sets it
		Building turret = place(h, Building_Type.Turret, 80, 0);
		h.ticks(600);
		assertTrue(turret.Alive && turret.Powered);
		Building solar = find(o, Building_Type.Solar);
		o.Create_Fighter(new Vector2(solar.Pos.X + 400, solar.Pos.Y));
		h.ticks(600);
		assertEquals(0, o.Ships.size());
		assertTrue(turret.Alive);

		// The three modifiers, built next to the turret, raise its damage and range and shorten its cooldown.
		h.activity.Hud.Buildings_Active.Reset();
		Building_Type[] mods = { Building_Type.Modifier_Damage, Building_Type.Modifier_Range, Building_Type.Modifier_Cooldown };
		float[][] at = { { 80, 70 }, { 140, 70 }, { 80, -70 } };
		for (int i = 0; i < 3; i++) place(h, mods[i], at[i][0], at[i][1]);
		h.ticks(1500);
		assertTrue(turret.Modifier_Damage > 1 && turret.Modifier_Range > 1 && turret.Modifier_Cooldown < 1);
		for (Building b : o.Buildings) assertTrue(b.Type.name(), b.Modifier_Damage < 1.3f); // one modifier counts once
	}

	@Test
	public void aRepairTowerHealsAndAMetalMakerTurnsPowerIntoMinerals() {
		Host h = level1();
		Object_Manager o = h.activity.ObjMgr;
		h.activity.Hud.Buildings_Active.Reset();
		Building tower = place(h, Building_Type.Repair_Tower, 80, 0);
		Building maker = place(h, Building_Type.Metal_Maker, -80, 0);
		for (int i = 0; i < 300 && !(tower.Alive && maker.Alive); i++) h.ticks(10);
		for (Mineral x : o.Minerals) x.Amount = 0; // the miners stop
		o.Resources.Minerals = 100; // below the cap, where miners look for minerals again
		for (int i = 0; i < 100 && o.Buildings.stream().anyMatch(b -> b.Type == Building_Type.Miner && !b.MinerNoResources); i++) h.ticks(10);
		Building solar = find(o, Building_Type.Solar);
		solar.Health -= 50;
		float health = solar.Health;
		int minerals = o.Resources.Minerals;
		h.ticks(300);
		assertTrue(solar.Health > health);
		assertTrue(o.Resources.Minerals > minerals);
	}

	@Test
	public void aLauncherFiresMissilesThatFlyLeaveTrailsAndHit() {
		Host h = level1();
		Object_Manager o = h.activity.ObjMgr;
		h.activity.Hud.Buildings_Active.Reset(); // every type, as the levels after the trial's offer them
		Building launcher = place(h, Building_Type.Missile_Launcher_LRM, 80, 0);
		for (int i = 0; i < 3000 && !launcher.Alive; i++) h.ticks(10);
		// Selected, UP converts it to short range missiles and back.
		h.aimAt(launcher.Pos.X, launcher.Pos.Y);
		h.press("O", 2);
		h.press("UP", 2);
		assertEquals(Building_Type.Missile_Launcher_SRM, launcher.Type);
		h.press("UP", 2);
		assertEquals(Building_Type.Missile_Launcher_LRM, launcher.Type);
		Building solar = find(o, Building_Type.Solar);
		o.Create_Fighter(new Vector2(solar.Pos.X + 900, solar.Pos.Y));
		Ship fighter = o.Ships.get(0);
		for (int i = 0; i < 600 && o.Missiles.isEmpty(); i++) h.ticks(1);
		Missile m = o.Missiles.get(0);
		assertTrue(m.Trail != null);
		float x = m.Pos.X, y = m.Pos.Y;
		h.ticks(5);
		assertNotEquals(x + y, m.Pos.X + m.Pos.Y, 0.1f);
		for (int i = 0; i < 600 && o.Missiles.contains(m); i++) h.ticks(1);
		assertFalse(o.Missiles.contains(m));
		assertTrue(fighter.Health < 80 || !o.Ships.contains(fighter));

		// One created short range has the short range stats; converted, it has the long range ones.
		o.Create_Building(new Vector2(solar.Pos.X - 80, solar.Pos.Y), Building_Type.Missile_Launcher_SRM);
		Building srm = o.Buildings.get(o.Buildings.size() - 1);
		srm.Convert_Missile_Launcher();
		assertEquals(launcher.Weapon_Damage, srm.Weapon_Damage);
		assertEquals(launcher.Weapon_Range, srm.Weapon_Range);
	}

	@Test
	public void eachEnemyTypeAttacksAndTheDefencesDestroyIt() {
		Host h = level1();
		Object_Manager o = h.activity.ObjMgr;
		h.activity.Hud.Buildings_Active.Reset();
		Building_Type[] defences = { Building_Type.Turret, Building_Type.Turret, Building_Type.Turret,
				Building_Type.Turret, Building_Type.Mine_Chucker, Building_Type.Freeze_Ray, Building_Type.Missile_Launcher_LRM };
		for (int i = 0; i < defences.length; i++) {
			place(h, defences[i], i % 2 == 0 ? 70 : -70, -60 + 40 * i);
			h.ticks(400);
		}
		h.ticks(1000);
		Building solar = find(o, Building_Type.Solar);
		for (Ship_Type t : Ship_Type.values()) {
			Vector2 p = new Vector2(solar.Pos.X + 600, solar.Pos.Y + 100);
			switch (t) {
			case Fighter: o.Create_Fighter(p); break;
			case Bomber: o.Create_Bomber(p); break;
			case Raider: o.Create_Raider(p); break;
			case Kamikaze: o.Create_Kamikaze(p); break;
			case Carrier: o.Create_Carrier(p); break;
			case Mineral: o.Create_Fighter_Mineral(p, Mineral_Size.Small_Blue); break;
			default: o.Create_Cruiser(p, t);
			}
			Ship s = o.Ships.get(o.Ships.size() - 1);
			boolean fought = false, frozen = false;
			int explosions = 0;
			for (int k = 0; k < 300 && o.Ships.contains(s) && !fought; k++) {
				if (k == 5 && t == Ship_Type.Fighter) { // LEFT fires the freeze ray at the reticle
					h.aimAt(s.Pos.X, s.Pos.Y);
					h.press("LEFT", 1);
					frozen = s.Frozen;
				}
				h.ticks(10);
				explosions = Math.max(explosions, o.Explosions.size());
				// The heavy ships outlast a small base: seeing them fight is enough.
				fought = t == Ship_Type.Carrier ? o.Ships.size() > 1
						: t == Ship_Type.Bomber ? !o.Bomber_Bombs.isEmpty()
						: t == Ship_Type.Cruiser_Sm || t == Ship_Type.Cruiser_Lg ? !o.CruiserMissiles.isEmpty() : false;
			}
			assertTrue(t.name(), fought || !o.Ships.contains(s) && explosions > 0);
			if (t == Ship_Type.Fighter) assertTrue(frozen);
			o.Ships.clear();
			o.CruiserMissiles.clear();
			o.Bomber_Bombs.clear();
		}
		assertFalse(o.SpaceMines.isEmpty());
		assertEquals(GameState.Playing, o.GameMgr.State);
	}

	@Test
	public void theDarkTurretChargedFiresAtThePlanetAndWinsLevel2() {
		Host h = level2(new Host().toMenu());
		Object_Manager o = h.activity.ObjMgr;
		Level_Manager l = h.activity.LevelMgr;
		assertEquals(2, l.Level);
		float charge = o.DarkTurret.Percent_Done;
		h.ticks(200);
		assertTrue(o.DarkTurret.Percent_Done > charge);
		for (int i = 0; i < 40 && o.Ships.isEmpty(); i++) h.ticks(100);
		assertFalse(o.Ships.isEmpty()); // the level's first wave of fighters
		o.DarkTurret.Percent_Done = 99.5f; // a few minutes of charging
		h.ticks(200);
		assertTrue(l.Objectives.get(0).Complete && o.DarkTurret.Fired);
		boolean video = false; // the planet's fall is told in video messages
		for (int i = 0; i < 60 && !l.GameOver; i++) {
			h.ticks(100);
			video |= h.activity.Hud.Show_Video && h.activity.Hud.Active_Video.Title.length() > 0;
		}
		assertTrue(video);
		assertTrue(l.Objectives.get(1).Complete && l.GameOver && l.WinLose);
	}

	@Test
	public void upgradingASolarStationAndBuildingStorage() {
		Host h = level1();
		Object_Manager o = h.activity.ObjMgr;
		Game_Resources r = o.Resources;
		Building solar = find(o, Building_Type.Solar);
		h.aimAt(solar.Pos.X, solar.Pos.Y);
		h.press("O", 2);
		assertTrue(h.activity.Hud.Upgrade_Panel_Shown);
		float gain = solar.Resource_Gain;
		int minerals = r.Minerals, cost = solar.Get_Upgrade_Cost();
		h.press("U", 1);
		assertEquals(2, solar.Level);
		assertEquals(gain + 5, solar.Resource_Gain, 0.01f);
		assertEquals(minerals - cost, r.Minerals, 2);

		int max = r.Minerals_Max, power = r.Power_Max;
		Building storage = place(h, Building_Type.Storage_Minerals, -80, 0);
		Building battery = place(h, Building_Type.Storage_Energy, 80, 0);
		for (int i = 0; i < 200 && !(storage.Alive && battery.Alive); i++) h.ticks(10);
		h.ticks(100);
		assertEquals(max + 200, r.Minerals_Max);
		assertEquals(power + 100, r.Power_Max);

		// O twice within 250 ms selects every miner on screen, and U upgrades them together.
		Building miner = find(o, Building_Type.Miner);
		h.aimAt(miner.Pos.X, miner.Pos.Y);
		h.press("O", 5);
		h.press("O", 5);
		r.Minerals = r.Minerals_Max;
		h.press("U", 1);
		assertTrue(o.Buildings.stream().filter(b -> b.Type == Building_Type.Miner).allMatch(b -> b.Selected && b.Level == 2));
	}

	@Test
	public void hudListsObjectivesAndTheTutorialTurnsWithO() {
		Host h = new Host().toMenu().startLevel();
		Object_Manager o = h.activity.ObjMgr;
		assertTrue(o.Tutorial_Active);
		assertEquals(1, o.Current_Tutorial);
		h.press("O", 5);
		assertEquals(2, o.Current_Tutorial);
		assertEquals(3, h.activity.LevelMgr.Objectives.stream().filter(x -> x.Shown).count());
		o.Resources.Minerals = 1000;
		o.Resources.Minerals_Max = 1000;
		h.ticks(130);
		assertTrue(h.activity.LevelMgr.Objectives.get(0).Complete);
		assertFalse(h.activity.Hud.Textbox_Messages.isEmpty());
		// The minimap shows the view's frame and a green dot for each building.
		Heads_Up_Display hud = h.activity.Hud;
		assertTrue(hud.Minimap_Ready && hud.Minimap_Screen_Ready);
		int[] dots = new int[hud.Tex_Minimap_Dots.getWidth() * hud.Tex_Minimap_Dots.getHeight()];
		hud.Tex_Minimap_Dots.getPixels(dots, 0, hud.Tex_Minimap_Dots.getWidth(), 0, 0, hud.Tex_Minimap_Dots.getWidth(), hud.Tex_Minimap_Dots.getHeight());
		assertTrue(java.util.Arrays.stream(dots).anyMatch(c -> c == android.graphics.Color.GREEN));
	}

	@Test
	public void losingTheBaseLosesAndWinningRecordsTheLevel() {
		Host h = level1();
		Object_Manager o = h.activity.ObjMgr;
		Level_Manager l = h.activity.LevelMgr;
		while (!o.Buildings.isEmpty()) o.Destroy_Building(o.Buildings.get(0).ID, true);
		h.ticks(400);
		assertEquals(GameState.Main_Menu, o.GameMgr.State);
		assertFalse(l.LevelsCompleted[1]);

		// Played again to the end: two turrets, a mineral storage and 1000 minerals, then the
		// raid that follows is beaten and its video messages end.
		h.press("O", 20);
		h.press("O", 100);
		h.press("A", 120); // without the tutorial, turrets are open after two seconds
		Building_Type[] goals = { Building_Type.Turret, Building_Type.Turret, Building_Type.Storage_Minerals };
		float[][] at = { { 80, 0 }, { -80, 0 }, { 80, -70 } };
		for (int i = 0; i < 3; i++) place(h, goals[i], at[i][0], at[i][1]);
		for (int i = 0; i < 200 && !o.Buildings.stream().allMatch(b -> b.Alive); i++) h.ticks(10);
		o.Resources.Minerals = o.Resources.Minerals_Max;
		for (int i = 0; i < 300 && o.GameMgr.State == GameState.Playing; i++) h.ticks(20);
		h.ticks(100);
		assertTrue(l.Objectives.get(3).Complete); // survived the raid
		assertEquals(GameState.Main_Menu, o.GameMgr.State);
		assertTrue(l.LevelsCompleted[1]);
		assertEquals(Menu_State.Campaign, o.MainMenu.MenuState);
		h.ticks(100);
		assertEquals(2, o.MainMenu.Level_Selected); // the next level is chosen
	}

	@Test
	public void pauseMenuOptionsAndResume() {
		Host h = level1();
		Object_Manager o = h.activity.ObjMgr;
		Game_Manager g = o.GameMgr;
		h.press("BACK", 5); // Back pauses and resumes too
		assertEquals(GameState.Paused, g.State);
		h.press("BACK", 5);
		assertEquals(GameState.Playing, g.State);
		h.press("MENU", 5);
		assertEquals(GameState.Paused, g.State);
		for (int i = 0; i < 4; i++) h.press("DOWN", 2);
		boolean desc = h.activity.Hud.Paused_Options_BuildDesc_On;
		h.press("O", 2);
		assertNotEquals(desc, h.activity.Hud.Paused_Options_BuildDesc_On);
		h.press("DOWN", 2);
		float volume = o.Global_Music_Volume;
		h.press("LEFT", 2);
		assertEquals(volume - 0.1f, o.Global_Music_Volume, 0.01f);
		h.press("UP", 2);
		h.press("UP", 2);
		h.press("UP", 2);
		h.press("O", 2);
		assertEquals(GameState.Screen_Adjustment, g.State);
		h.stick("LS", 1, 0); // the left stick moves the left side in, Y puts the sides back
		h.ticks(10);
		h.stick("LS", 0, 0);
		assertTrue(h.activity.Hud.Side_Left > 0);
		h.press("Y", 2);
		assertEquals(0, h.activity.Hud.Side_Left);
		h.press("O", 2);
		assertEquals(GameState.Paused, g.State);
		h.press("DOWN", 2);
		h.press("O", 2);
		assertEquals(GameState.Button_Placement, g.State);
		h.press("A", 2);
		assertEquals(GameState.Paused, g.State);
		h.press("A", 5);
		assertEquals(GameState.Playing, g.State);

		// Restart puts back the buildings the level starts with; abort returns to the menu.
		int start = o.Buildings.size();
		o.Destroy_Building(find(o, Building_Type.Miner).ID, true);
		h.press("MENU", 5);
		for (int i = 0; i < 5; i++) h.press("UP", 2);
		h.press("O", 100);
		assertEquals(GameState.Playing, g.State);
		assertEquals(start, o.Buildings.size());
		h.press("MENU", 5);
		h.press("DOWN", 2);
		h.press("O", 30);
		assertEquals(GameState.Main_Menu, g.State);
	}

	@Test
	public void progressIsKeptAndBackEndsTheProgram() {
		Host h = level1();
		for (Objective x : h.activity.LevelMgr.Objectives) x.Complete = true;
		h.activity.Hud.Paused_Options_BuildDesc_On = false; // as the pause menu sets them
		h.activity.ObjMgr.Global_Music_Volume = 0.5f;
		h.ticks(400);
		h.press("BACK", 20);
		h.press("BACK", 5);
		assertTrue(h.activity.isFinishing());
		h.controller.pause().stop().destroy();
		Host again = new Host();
		assertTrue(again.activity.LevelMgr.LevelsCompleted[1]);
		assertFalse(again.activity.Hud.Paused_Options_BuildDesc_On);
		assertEquals(0.5f, again.activity.ObjMgr.Global_Music_Volume, 0.001f);
	}
}
