/*
 * Holds the game's current GameState, starting at Main_Menu, and the IsTrl flag, which starts
 * true.
 */
package com.solbelia;

public class Game_Manager 
{
	public boolean IsTrl = true;
	public GameState State = GameState.Main_Menu;
	
	public Game_Manager()
	{
		
	}
}
