/*
 * Runs Main_Activity under Robolectric through create, start and resume, then checks its game
 * manager begins in the Main_Menu state.
 */
package com.solbelia;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startsOnTheMainMenu() {
		Main_Activity a = Robolectric.buildActivity(Main_Activity.class).setup().get();
		assertEquals(GameState.Main_Menu, a.Logic.GameMgr.State);
	}
}
