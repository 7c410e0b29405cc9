/*
 * One level goal. Level_Manager creates these in Start_Level, counts them down or marks them
 * complete, and the HUD lists the shown ones with their progress.
 */
package com.solbelia;

public class Objective {
	public enum Goal_Type { Mineral, Time, Countdown, Text, DarkTurret, Gas, Survival }

	public String Title;
	public String Details = "";
	public String Color = "";
	public Goal_Type Goal;
	public int Amount;
	public boolean Shown, Complete;

	public Objective(String InTitle, Goal_Type InGoal) {
		Title = InTitle;
		Goal = InGoal;
	}

	public Objective(String InTitle, Goal_Type InGoal, int InAmount) {
		this(InTitle, InGoal);
		Amount = InAmount;
	}

	public Objective(String InTitle, Goal_Type InGoal, String InColor) {
		this(InTitle, InGoal);
		Color = InColor;
	}
}
