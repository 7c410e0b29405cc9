/*
 * Top-level modes of the game; Game_Manager starts in Main_Menu.
 */
package com.solbelia;

enum GameState
{
	Playing,
    Paused,
    Main_Menu,
    Button_Placement,
    Screen_Adjustment
}
