/*
 * The full game, bought before the Activity starts (the store stand-in is set to paid by the
 * tests alone): the levels, campaigns and endings that the trial holds back.
 */
package com.solbelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tv.ouya.console.api.Paid;

@RunWith(RobolectricTestRunner.class)
public class FullGameTest {
	@After
	public void close() {
		// Stops every run and withdraws the paid receipt, so the next test starts as a trial.
		Host.closeAll();
		Paid.refund();
	}

	private static Host paid() {
		// The receipt has to exist before the Activity's onCreate asks the store for its receipts.
		Paid.receipt(Main_Activity.FULL_GAME);
		Host h = new Host().toMenu();
		assertFalse(h.activity.GameMgr.IsTrl);
		return h;
	}

	@Test
	public void winningLevel2IsRecordedAndLevel3StartsFromTheCampaignMap() {
		Host h = paid();
		Main_Menu m = h.activity.ObjMgr.MainMenu;
		Level_Manager l = h.activity.LevelMgr;
		JobsTest.level2(h);
		// Marks the level as won. The 400 ticks give time for the end of the level and the return
		// to the map.
		l.Objectives_Complete = true;
		h.ticks(400);
		// With the full game there is no thank-you screen, and level 2 is recorded as completed.
		assertFalse(m.Show_ThankYou);
		assertTrue(l.LevelsCompleted[2]);
		assertEquals(Menu_State.Campaign, m.MenuState);
		h.ticks(100);
		assertEquals(3, m.Level_Selected);
		// Presses O on the selected level, then O on the difficulty.
		h.press("O", 20);
		h.press("O", 100);
		assertEquals(GameState.Playing, h.activity.GameMgr.State);
		assertEquals(3, l.Level);
	}

	@Test
	public void survivalAndLevel99StartFromTheMainMenu() {
		Host h = paid();
		h.press("LEFT", 5);
		h.press("O", 100);
		assertEquals(GameState.Playing, h.activity.GameMgr.State);
		assertEquals(98, h.activity.LevelMgr.Level);
		// Past 360 s the waves take in small cruisers too (a wave every fifth call, at 600 s).
		Object_Manager o = h.activity.ObjMgr;
		for (int i = 0; i < 500; i++) h.activity.LevelMgr.Check_For_Events(600);
		assertTrue(o.Ships.stream().anyMatch(s -> s.Type == Ship_Type.Cruiser_Sm));
		// Clears the spawned ships before pausing, so the abort starts from an empty field.
		o.Ships.clear();
		h.press("MENU", 20);
		h.press("DOWN", 10); // pause option 2 aborts to the main menu
		h.press("O", 100);
		// From survival, two presses of RIGHT reach the level 99 item.
		h.press("RIGHT", 5);
		h.press("RIGHT", 5);
		h.press("O", 100);
		assertEquals(GameState.Playing, h.activity.GameMgr.State);
		assertEquals(99, h.activity.LevelMgr.Level);
	}

	@Test
	public void level8EndsHumanAndOpensTheHamsterCampaignWhoseLevel16EndsHamster() {
		Host h = paid();
		Main_Menu m = h.activity.ObjMgr.MainMenu;
		Level_Manager l = h.activity.LevelMgr;
		// Levels 1 to 15 count as won, except level 8. startLevel(7) then moves down seven times
		// from level 1 to level 8.
		for (int i = 1; i < 16; i++) l.LevelsCompleted[i] = i != 8;
		h.startLevel(7);
		assertEquals(8, l.Level);
		l.Objectives_Complete = true;
		h.ticks(2);
		assertTrue(m.Show_Human_Ending);
		assertTrue(l.LevelsCompleted[8]);
		// Waits up to 2000 ticks for the human ending to close by itself.
		for (int i = 0; i < 100 && m.Show_Human_Ending; i++) h.ticks(20);
		h.ticks(100);
		assertEquals(Menu_State.Campaign, m.MenuState);
		assertEquals(8, m.Campaign_Selected);
		assertEquals(9, m.Level_Selected);

		// Seven presses of DOWN move the selection from level 9 to level 16.
		for (int i = 9; i < 16; i++) h.press("DOWN", 20);
		h.press("O", 20);
		h.press("O", 100);
		assertEquals(16, l.Level);
		l.Events[999] = true; // the level's closing event
		h.ticks(2);
		assertTrue(m.Show_Hamster_Ending);
		assertEquals(GameState.Main_Menu, h.activity.GameMgr.State);
		// U closes the hamster ending and returns to the main menu.
		h.press("U", 5);
		assertFalse(m.Show_Hamster_Ending);
		assertEquals(Menu_State.Main, m.MenuState);
	}
}
