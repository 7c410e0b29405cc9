/*
 * Holds one game controller's input and turns raw per-frame readings into held, newly pressed and
 * newly released flags. Callers write the public button and D-pad down fields directly and pass
 * the analog axes to UpdateSticks, which applies deadzones and sets the trigger and stick-axis
 * down states. Process then compares each control's down state with its held state from the
 * previous call, and raises a press or release flag that lasts one call. IsNewPress, IsNewRelease
 * and IsDown map a Buttons constant onto those fields. Each frame should therefore run the writes
 * and UpdateSticks first, then Process, then the queries.
 */
package com.solbelia;

public class ControllerState {
	
	/**
	 * Radius below which a stick reading counts as centred. UpdateSticks compares its square,
	 * 0.0625, with the squared stick length, and also uses it per axis for the stick down states.
	 */
	private float Stick_Deadzone = 0.25f;
	/**
	 * Trigger values under this are clamped to 0 and count as not down; a reading of exactly 0.5
	 * counts as down.
	 */
	private float Trigger_Deadzone = 0.5f;
	
	/**
	 * Holds 0 when the last UpdateSticks reading was under the trigger deadzone, and otherwise the
	 * reading unchanged, so it never lies strictly between 0 and 0.5.
	 */
	public float Trigger_L = 0; // between 0 - 1
	public float Trigger_R = 0; // between 0 - 1
	
	/**
	 * Both axes of a stick are zeroed together when the stick is inside the circular deadzone, and
	 * are otherwise stored as given, with no rescaling of the range beyond the deadzone.
	 */
	public float Stick_L_X = 0; // between -1 - 1
	public float Stick_L_Y = 0; // between -1 - 1
	
	public float Stick_R_X = 0; // between -1 - 1
	public float Stick_R_Y = 0; // between -1 - 1
	
	// New Press
	private boolean Button_O_NewPress = false;
	/**
	 * Like the O flag above, each NewPress flag is true only for the single Process call in which
	 * its control changes from not held to down; the start of the next Process call clears it.
	 */
	private boolean Button_U_NewPress = false;
	private boolean Button_Y_NewPress = false;
	private boolean Button_A_NewPress = false;
	private boolean Button_Menu_NewPress = false;
	private boolean Button_L1_NewPress = false;		// L1
	private boolean Button_L3_NewPress = false;		// Push L Stick
	private boolean Button_R1_NewPress = false;		// R1
	private boolean Button_R3_NewPress = false;		// Push R Stick
	private boolean Trigger_L_NewPress = false;
	private boolean Trigger_R_NewPress = false;
	/**
	 * These two public fields are the only way to read the stick-axis press edges, since the
	 * Buttons enum has no stick-axis constant for IsNewPress to map. Either stick moving past the
	 * deadzone on that axis raises the flag.
	 */
	public boolean Stick_X_NewPress = false;
	public boolean Stick_Y_NewPress = false;
	
	private boolean DPad_Left_NewPress = false;
	private boolean DPad_Up_NewPress = false;
	private boolean DPad_Right_NewPress = false;
	private boolean DPad_Down_NewPress = false;
	
	// New Release
	private boolean Button_O_NewRelease = false;
	/**
	 * Each NewRelease flag is true only for the single Process call in which its held control is
	 * found no longer down, and is cleared at the start of the next call.
	 */
	private boolean Button_U_NewRelease = false;
	private boolean Button_Y_NewRelease = false;
	private boolean Button_A_NewRelease = false;
	private boolean Button_Menu_NewRelease = false;
	private boolean Button_L1_NewRelease = false;		// L1
	private boolean Button_L3_NewRelease = false;		// Push L Stick
	private boolean Button_R1_NewRelease = false;		// R1
	private boolean Button_R3_NewRelease = false;		// Push R Stick
	private boolean Trigger_L_NewRelease = false;
	private boolean Trigger_R_NewRelease = false;
	private boolean Stick_X_NewRelease = false;
	private boolean Stick_Y_NewRelease = false;
	
	private boolean DPad_Left_NewRelease = false;
	private boolean DPad_Up_NewRelease = false;
	private boolean DPad_Right_NewRelease = false;
	private boolean DPad_Down_NewRelease = false;
	
	// Held
	private boolean Button_O_Held = false;
	/**
	 * Held flags remember each control's down state as of the previous Process call. They change
	 * only inside Process, and press and release edges are measured against them.
	 */
	private boolean Button_U_Held = false;
	private boolean Button_Y_Held = false;
	private boolean Button_A_Held = false;
	private boolean Button_Menu_Held = false;
	private boolean Button_L1_Held = false;		// L1
	private boolean Button_L3_Held = false;		// Push L Stick
	private boolean Button_R1_Held = false;		// R1
	private boolean Button_R3_Held = false;		// Push R Stick
	
	private boolean Trigger_L_Held = false;
	private boolean Trigger_R_Held = false;
	private boolean Stick_X_Held = false;
	private boolean Stick_Y_Held = false;
	
	private boolean DPad_Left_Held = false;
	private boolean DPad_Up_Held = false;
	private boolean DPad_Right_Held = false;
	private boolean DPad_Down_Held = false;
	
	// Currently down?
	public boolean Button_O_Down = false;
	/**
	 * Button and D-pad down fields are written directly by the caller, not by any method here.
	 * Process reads them on its next call, so a press that starts and ends between two Process
	 * calls produces no edge at all.
	 */
	public boolean Button_U_Down = false;
	public boolean Button_Y_Down = false;
	public boolean Button_A_Down = false;
	public boolean Button_Menu_Down = false;
	public boolean Button_L1_Down = false;		// L1
	public boolean Button_L3_Down = false;		// Push L Stick
	public boolean Button_R1_Down = false;		// R1
	public boolean Button_R3_Down = false;		// Push R Stick
	/**
	 * Trigger and stick-axis down states are private and are set only by UpdateSticks from the
	 * analog values.
	 */
	private boolean Trigger_L_Down = false;
	private boolean Trigger_R_Down = false;
	private boolean Stick_X_Down = false;
	private boolean Stick_Y_Down = false;
	
	public boolean DPad_Left_Down = false;
	public boolean DPad_Up_Down = false;
	public boolean DPad_Right_Down = false;
	public boolean DPad_Down_Down = false;
	
	/**
	 * Constants accepted by the three query methods; the bumper and stick-click names map onto the
	 * L1, R1, L3 and R3 fields.
	 */
	public enum Buttons {
        O,
        U,
        Y,
        A,
        Menu,
        L_Bumper,
        R_Bumper,
        L_Stick,
        R_Stick,
        L_Trigger,
        R_Trigger,
        DPad_Up,
        DPad_Left,
        DPad_Down,
        DPad_Right
	}
	
	/**
	 * All state starts released and centred through the field initialisers.
	 */
	public ControllerState()
	{
	}
	
	// Update Sticks
	public void UpdateSticks (float Axis_L_X, float Axis_L_Y, float Axis_R_X, float Axis_R_Y,
			float Axis_Trigger_L, float Axis_Trigger_R)
	{
		// Check if deadzone was reached with left stick (circular deadzone)?
		if((Axis_L_X * Axis_L_X) + (Axis_L_Y * Axis_L_Y) < (Stick_Deadzone * Stick_Deadzone))
		{
			// A stick whose squared length is under 0.0625 is zeroed on both axes. For example
			// (0.2, 0.1) gives 0.04 + 0.01 = 0.05 and becomes (0, 0), while (0.2, 0.2) gives 0.08
			// and is kept. Comparing squares avoids taking a square root.
			Axis_L_Y = 0;
			Axis_L_X = 0;
		}
		
		// Check if deadzone was reached with right stick (circular deadzone)?
		if((Axis_R_X * Axis_R_X) + (Axis_R_Y * Axis_R_Y) < (Stick_Deadzone * Stick_Deadzone))
		{
			// Same test for the right stick, made independently of the left one.
			Axis_R_Y = 0;
			Axis_R_X = 0;
		}
		
		// The possibly zeroed values are stored before the axis tests below, which read these
		// fields rather than the parameters.
		Stick_L_X = Axis_L_X;
		Stick_L_Y = Axis_L_Y;
		
		Stick_R_X = Axis_R_X;
		Stick_R_Y = Axis_R_Y;
		
		// Per-axis test against the same 0.25 on either stick. (0.2, 0.2) passes the circular
		// deadzone above yet sets neither Stick_X_Down nor Stick_Y_Down, while 0.3 on either X
		// axis sets Stick_X_Down.
		if ((Math.abs(Stick_L_X) > Stick_Deadzone) || (Math.abs(Stick_R_X) > Stick_Deadzone))
			Stick_X_Down = true;
		else
			Stick_X_Down = false;
		
		// Either stick's Y axis beyond 0.25 in either direction marks the Y axis down. No
		// direction is recorded here, so callers read the sign from Stick_L_Y or Stick_R_Y.
		if ((Math.abs(Stick_L_Y) > Stick_Deadzone) || (Math.abs(Stick_R_Y) > Stick_Deadzone))
			Stick_Y_Down = true;
		else
			Stick_Y_Down = false;
		
		// Triggers
		if(Axis_Trigger_L < Trigger_Deadzone)
		{
			// For example 0.4 is stored as 0 and not down, while 0.5 or 0.7 is stored unchanged
			// and down.
			Axis_Trigger_L = 0;
			Trigger_L_Down = false;
		}
		else
			Trigger_L_Down = true;
		
		// The right trigger follows the same rule on its own.
		if(Axis_Trigger_R < Trigger_Deadzone)
		{
			Axis_Trigger_R = 0;
			Trigger_R_Down = false;
		}
		else
			Trigger_R_Down = true;
		
		// Stored after clamping, so Trigger_L and Trigger_R agree with the down flags set above.
		Trigger_L = Axis_Trigger_L;
		Trigger_R = Axis_Trigger_R;
	}
	
	// Process
	public void Process ()
	{
		// Clear New Press (Set them to false again)
		Button_O_NewPress = false;		// O
		// Process should run once per frame, after the down fields and UpdateSticks have been
		// updated for that frame. It first clears every press flag and then every release flag, so
		// each edge is visible for exactly one call. It then walks each control through the same
		// comparison of Down against Held.
		Button_U_NewPress = false;		// U
		Button_Y_NewPress = false;		// Y
		Button_A_NewPress = false;		// A
		Button_Menu_NewPress = false;
		Button_L1_NewPress = false;		// L1
		Button_L3_NewPress = false;		// Push L Stick
		Button_R1_NewPress = false;		// R1
		Button_R3_NewPress = false;		// Push R Stick
		
		Stick_X_NewPress = false;
		Stick_Y_NewPress = false;
		
		Trigger_L_NewPress = false;
		Trigger_R_NewPress = false;
		
		DPad_Left_NewPress = false;
		DPad_Up_NewPress = false;
		DPad_Right_NewPress = false;
		DPad_Down_NewPress = false;
		
		// Clear New Release (Set them to false again)
		Button_O_NewRelease = false;		// O
		// Release flags are cleared for the same reason: an edge seen on one call must not carry
		// into the next.
		Button_U_NewRelease = false;		// U
		Button_Y_NewRelease = false;		// Y
		Button_A_NewRelease = false;		// A
		Button_Menu_NewRelease = false;
		Button_L1_NewRelease = false;		// L1
		Button_L3_NewRelease = false;		// Push L Stick
		Button_R1_NewRelease = false;		// R1
		Button_R3_NewRelease = false;		// Push R Stick
		
		Stick_X_NewRelease = false;
		Stick_Y_NewRelease = false;
		
		Trigger_L_NewRelease = false;
		Trigger_R_NewRelease = false;
		
		DPad_Left_NewRelease = false;
		DPad_Up_NewRelease = false;
		DPad_Right_NewRelease = false;
		DPad_Down_NewRelease = false;

		// Down and Held give four cases. Down and not held sets NewPress and Held. Down and held
		// changes nothing. Not down and held clears Held and sets NewRelease. Neither changes
		// nothing. If O is held across three calls and then let go, NewPress is set on the first
		// call, nothing on the second and third, and NewRelease on the fourth.
		if(!Button_O_NewPress)
		{
			if(Button_O_Down)
			{
				if(!Button_O_Held)		// Not already held, so if it was previously not held, then it must be a new press
				{
					Button_O_NewPress = true;
					Button_O_Held = true;
				}
			}
			else
			{
				if(Button_O_Held)		// Not held, so if it was previously held, then it must be a new release
				{
					Button_O_Held = false;
					Button_O_NewRelease = true;
				}
			}
		}
		
		// Same edge logic for U. Each control is independent, so several presses or releases can
		// be reported in the same call.
		if(!Button_U_NewPress)
		{
			if(Button_U_Down)
			{
				if(!Button_U_Held)
				{
					Button_U_NewPress = true;
					Button_U_Held = true;
				}
			}
			else
			{
				if(Button_U_Held)		// Not held, so if it was previously held, then it must be a new release
				{
					Button_U_Held = false;
					Button_U_NewRelease = true;
				}
			}
		}
		
		if(!Button_Y_NewPress)
		{
			if(Button_Y_Down)
			{
				if(!Button_Y_Held)
				{
					Button_Y_NewPress = true;
					Button_Y_Held = true;
				}
			}
			else
			{
				if(Button_Y_Held)		// Not held, so if it was previously held, then it must be a new release
				{
					Button_Y_Held = false;
					Button_Y_NewRelease = true;
				}
			}
		}
		
		if(!Button_A_NewPress)
		{
			if(Button_A_Down)
			{
				if(!Button_A_Held)
				{
					Button_A_NewPress = true;
					Button_A_Held = true;
				}
			}
			else
			{
				if(Button_A_Held)		// Not held, so if it was previously held, then it must be a new release
				{
					Button_A_Held = false;
					Button_A_NewRelease = true;
				}
			}
		}
		
		if(!Button_Menu_NewPress)
		{
			if(Button_Menu_Down)
			{
				if(!Button_Menu_Held)
				{
					Button_Menu_NewPress = true;
					Button_Menu_Held = true;
				}
			}
			else
			{
				if(Button_Menu_Held)		// Not held, so if it was previously held, then it must be a new release
				{
					Button_Menu_Held = false;
					Button_Menu_NewRelease = true;
				}
			}
		}
		
		if(!Button_L1_NewPress)
		{
			if(Button_L1_Down)
			{
				if(!Button_L1_Held)
				{
					Button_L1_NewPress = true;
					Button_L1_Held = true;
				}
			}
			else
			{
				if(Button_L1_Held)		// Not held, so if it was previously held, then it must be a new release
				{
					Button_L1_Held = false;
					Button_L1_NewRelease = true;
				}
			}
		}
		
		if(!Button_L3_NewPress)
		{
			if(Button_L3_Down)
			{
				if(!Button_L3_Held)
				{
					Button_L3_NewPress = true;
					Button_L3_Held = true;
				}
			}
			else
			{
				if(Button_L3_Held)		// Not held, so if it was previously held, then it must be a new release
				{
					Button_L3_Held = false;
					Button_L3_NewRelease = true;
				}
			}
		}
		
		if(!Button_R1_NewPress)
		{
			if(Button_R1_Down)
			{
				if(!Button_R1_Held)
				{
					Button_R1_NewPress = true;
					Button_R1_Held = true;
				}
			}
			else
			{
				if(Button_R1_Held)		// Not held, so if it was previously held, then it must be a new release
				{
					Button_R1_Held = false;
					Button_R1_NewRelease = true;
				}
			}
		}
		
		if(!Button_R3_NewPress)
		{
			if(Button_R3_Down)
			{
				if(!Button_R3_Held)
				{
					Button_R3_NewPress = true;
					Button_R3_Held = true;
				}
			}
			else
			{
				if(Button_R3_Held)		// Not held, so if it was previously held, then it must be a new release
				{
					Button_R3_Held = false;
					Button_R3_NewRelease = true;
				}
			}
		}
		
		// Triggers
		if(!Trigger_L_NewPress)
		{
			// Trigger edges use the down state from the latest UpdateSticks call. A trigger
			// reaching 0.5 raises a press edge, and dropping back below 0.5 raises a release edge.
			if(Trigger_L_Down)
			{
				if(!Trigger_L_Held)
				{
					Trigger_L_NewPress = true;
					Trigger_L_Held = true;
				}
			}
			else
			{
				if(Trigger_L_Held)		// Not held, so if it was previously held, then it must be a new release
				{
					Trigger_L_Held = false;
					Trigger_L_NewRelease = true;
				}
			}
		}
		
		if(!Trigger_R_NewPress)
		{
			if(Trigger_R_Down)
			{
				if(!Trigger_R_Held)
				{
					Trigger_R_NewPress = true;
					Trigger_R_Held = true;
				}
			}
			else
			{
				if(Trigger_R_Held)		// Not held, so if it was previously held, then it must be a new release
				{
					Trigger_R_Held = false;
					Trigger_R_NewRelease = true;
				}
			}
		}
		
		// Sticks
		if(!Stick_X_NewPress)
		{
			// The X axis is shared by both sticks. Pushing the right stick while the left is
			// already past the deadzone raises no new edge, and the release is reported only once
			// both X axes are back within 0.25.
			if(Stick_X_Down)
			{
				if(!Stick_X_Held)
				{
					Stick_X_NewPress = true;
					Stick_X_Held = true;
				}
			}
			else
			{
				if(Stick_X_Held)		// Not held, so if it was previously held, then it must be a new release
				{
					Stick_X_Held = false;
					Stick_X_NewRelease = true;
				}
			}
		}
		
		if(!Stick_Y_NewPress)
		{
			if(Stick_Y_Down)
			{
				if(!Stick_Y_Held)
				{
					Stick_Y_NewPress = true;
					Stick_Y_Held = true;
				}
			}
			else
			{
				if(Stick_Y_Held)		// Not held, so if it was previously held, then it must be a new release
				{
					Stick_Y_Held = false;
					Stick_Y_NewRelease = true;
				}
			}
		}
		
		// D-Pad
		if(!DPad_Left_NewPress)
		{
			// D-pad directions are tracked separately, so a diagonal can raise two press edges in
			// the same call.
			if(DPad_Left_Down)
			{
				if(!DPad_Left_Held)
				{
					DPad_Left_NewPress = true;
					DPad_Left_Held = true;
				}
			}
			else
			{
				if(DPad_Left_Held)		// Not held, so if it was previously held, then it must be a new release
				{
					DPad_Left_Held = false;
					DPad_Left_NewRelease = true;
				}
			}
		}
		
		if(!DPad_Up_NewPress)
		{
			if(DPad_Up_Down)
			{
				if(!DPad_Up_Held)
				{
					DPad_Up_NewPress = true;
					DPad_Up_Held = true;
				}
			}
			else
			{
				if(DPad_Up_Held)		// Not held, so if it was previously held, then it must be a new release
				{
					DPad_Up_Held = false;
					DPad_Up_NewRelease = true;
				}
			}
		}
		
		if(!DPad_Right_NewPress)
		{
			if(DPad_Right_Down)
			{
				if(!DPad_Right_Held)
				{
					DPad_Right_NewPress = true;
					DPad_Right_Held = true;
				}
			}
			else
			{
				if(DPad_Right_Held)		// Not held, so if it was previously held, then it must be a new release
				{
					DPad_Right_Held = false;
					DPad_Right_NewRelease = true;
				}
			}
		}
		
		if(!DPad_Down_NewPress)
		{
			if(DPad_Down_Down)
			{
				if(!DPad_Down_Held)
				{
					DPad_Down_NewPress = true;
					DPad_Down_Held = true;
				}
			}
			else
			{
				if(DPad_Down_Held)		// Not held, so if it was previously held, then it must be a new release
				{
					DPad_Down_Held = false;
					DPad_Down_NewRelease = true;
				}
			}
		}
	}
	
	/**
	 * Returns the press edge left by the last Process call. The result stays the same until
	 * Process runs again, so it can be queried any number of times within a frame. A null argument
	 * makes the switch throw NullPointerException.
	 */
	public boolean IsNewPress(Buttons WhichButton)
	{
		boolean bNewPress = false;
		
		switch(WhichButton)
		{
			case O:
			{
				bNewPress = Button_O_NewPress;
				break;
			}
			case U:
			{
				bNewPress = Button_U_NewPress;
				break;
			}
			case Y:
			{
				bNewPress = Button_Y_NewPress;
				break;
			}
			case A:
			{
				bNewPress = Button_A_NewPress;
				break;
			}
			case Menu:
			{
				bNewPress = Button_Menu_NewPress;
				break;
			}
			// Bumper constants read the L1 and R1 fields, and stick-click constants read L3 and
			// R3.
			case L_Bumper:
			{
				bNewPress = Button_L1_NewPress;
				break;
			}
			case R_Bumper:
			{
				bNewPress = Button_R1_NewPress;
				break;
			}
			case L_Stick:
			{
				bNewPress = Button_L3_NewPress;
				break;
			}
			case R_Stick:
			{
				bNewPress = Button_R3_NewPress;
				break;
			}
			case L_Trigger:
			{
				bNewPress = Trigger_L_NewPress;
				break;
			}
			case R_Trigger:
			{
				bNewPress = Trigger_R_NewPress;
				break;
			}
			case DPad_Up:
			{
				bNewPress = DPad_Up_NewPress;
				break;
			}
			case DPad_Left:
			{
				bNewPress = DPad_Left_NewPress;
				break;
			}
			case DPad_Down:
			{
				bNewPress = DPad_Down_NewPress;
				break;
			}
			case DPad_Right:
			{
				bNewPress = DPad_Right_NewPress;
				break;
			}
			// No current constant reaches this branch; it leaves the result false.
			default:
			{
				break;
			}
		}
		
		return bNewPress;
	}
	
	/**
	 * Returns the release edge from the last Process call, under the same rules as IsNewPress.
	 */
	public boolean IsNewRelease(Buttons WhichButton)
	{
		boolean bNewRelease = false;
		
		switch(WhichButton)
		{
			case O:
			{
				bNewRelease = Button_O_NewRelease;
				break;
			}
			case U:
			{
				bNewRelease = Button_U_NewRelease;
				break;
			}
			case Y:
			{
				bNewRelease = Button_Y_NewRelease;
				break;
			}
			case A:
			{
				bNewRelease = Button_A_NewRelease;
				break;
			}
			case Menu:
			{
				bNewRelease = Button_Menu_NewRelease;
				break;
			}
			case L_Bumper:
			{
				bNewRelease = Button_L1_NewRelease;
				break;
			}
			case R_Bumper:
			{
				bNewRelease = Button_R1_NewRelease;
				break;
			}
			case L_Stick:
			{
				bNewRelease = Button_L3_NewRelease;
				break;
			}
			case R_Stick:
			{
				bNewRelease = Button_R3_NewRelease;
				break;
			}
			case L_Trigger:
			{
				bNewRelease = Trigger_L_NewRelease;
				break;
			}
			case R_Trigger:
			{
				bNewRelease = Trigger_R_NewRelease;
				break;
			}
			case DPad_Up:
			{
				bNewRelease = DPad_Up_NewRelease;
				break;
			}
			case DPad_Left:
			{
				bNewRelease = DPad_Left_NewRelease;
				break;
			}
			case DPad_Down:
			{
				bNewRelease = DPad_Down_NewRelease;
				break;
			}
			case DPad_Right:
			{
				bNewRelease = DPad_Right_NewRelease;
				break;
			}
			default:
			{
				break;
			}
		}
		
		return bNewRelease;
	}
	
	/**
	 * Reads the current down state rather than Held, so it reflects the caller's latest writes or
	 * UpdateSticks call even before Process runs.
	 */
	public boolean IsDown(Buttons WhichButton)
	{
		boolean bIsDown = false;
		
		switch(WhichButton)
		{
			case O:
			{
				bIsDown = Button_O_Down;
				break;
			}
			case U:
			{
				bIsDown = Button_U_Down;
				break;
			}
			case Y:
			{
				bIsDown = Button_Y_Down;
				break;
			}
			case A:
			{
				bIsDown = Button_A_Down;
				break;
			}
			case Menu:
			{
				bIsDown = Button_Menu_Down;
				break;
			}
			case L_Bumper:
			{
				bIsDown = Button_L1_Down;
				break;
			}
			case R_Bumper:
			{
				bIsDown = Button_R1_Down;
				break;
			}
			case L_Stick:
			{
				bIsDown = Button_L3_Down;
				break;
			}
			case R_Stick:
			{
				bIsDown = Button_R3_Down;
				break;
			}
			// Trigger cases report whether that trigger was at or above 0.5 on the last
			// UpdateSticks call.
			case L_Trigger:
			{
				bIsDown = Trigger_L_Down;
				break;
			}
			case R_Trigger:
			{
				bIsDown = Trigger_R_Down;
				break;
			}
			case DPad_Up:
			{
				bIsDown = DPad_Up_Down;
				break;
			}
			case DPad_Left:
			{
				bIsDown = DPad_Left_Down;
				break;
			}
			case DPad_Down:
			{
				bIsDown = DPad_Down_Down;
				break;
			}
			case DPad_Right:
			{
				bIsDown = DPad_Right_Down;
				break;
			}
			default:
			{
				break;
			}
		}
		
		return bIsDown;
	}
}
