/*
 * The host's part of a run under Robolectric: starts Main_Activity, hands its GLSurfaceView a
 * surface of 1920x1080 (the view then starts its rendering thread with the GL stand-in), sends
 * controller key and stick events from one controller to the Activity, advances the clock one
 * 16 ms tick at a time and waits for the rendering thread to finish each tick's work.
 */
package com.solbelia;

import android.graphics.PixelFormat;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import tv.ouya.console.api.OuyaController;

class Host {
	static final int DEVICE = 1;
	static final Map<String, Integer> BUTTONS = new HashMap<>();
	static {
		BUTTONS.put("O", OuyaController.BUTTON_O);
		BUTTONS.put("U", OuyaController.BUTTON_U);
		BUTTONS.put("Y", OuyaController.BUTTON_Y);
		BUTTONS.put("A", OuyaController.BUTTON_A);
		BUTTONS.put("L1", OuyaController.BUTTON_L1);
		BUTTONS.put("R1", OuyaController.BUTTON_R1);
		BUTTONS.put("L3", OuyaController.BUTTON_L3);
		BUTTONS.put("R3", OuyaController.BUTTON_R3);
		BUTTONS.put("UP", OuyaController.BUTTON_DPAD_UP);
		BUTTONS.put("DOWN", OuyaController.BUTTON_DPAD_DOWN);
		BUTTONS.put("LEFT", OuyaController.BUTTON_DPAD_LEFT);
		BUTTONS.put("RIGHT", OuyaController.BUTTON_DPAD_RIGHT);
		BUTTONS.put("MENU", KeyEvent.KEYCODE_MENU);
		BUTTONS.put("BACK", KeyEvent.KEYCODE_BACK);
	}

	final ActivityController<Main_Activity> controller;
	final Main_Activity activity;
	private final float[] axes = new float[6];

	private static final java.util.List<Host> running = new java.util.ArrayList<>();

	/** Ends every run a test started: the Activity is destroyed and its rendering thread stopped. */
	static void closeAll() {
		for (Host h : running) {
			h.activity.View.surfaceDestroyed(h.activity.View.getHolder());
			if (!h.activity.isDestroyed()) h.controller.pause().stop().destroy();
		}
		running.clear();
	}

	Host() {
		running.add(this);
		// Robolectric's media player plays every asset as an hour of sound: its looping player
		// schedules twice the completions each time a clip ends, which would flood the looper.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3_600_000, 0));
		controller = Robolectric.buildActivity(Main_Activity.class).setup();
		activity = controller.get();
		frameAfterEachTick();
		activity.View.surfaceCreated(activity.View.getHolder());
		activity.View.surfaceChanged(activity.View.getHolder(), PixelFormat.RGBA_8888, 1920, 1080);
		sync();
	}

	/**
	 * A device draws one frame for each game tick; here the host's own sync events would add
	 * frames of their own, and the HUD's and dark turret's animations advance per frame. So the
	 * renderer is wrapped to draw only the frames that follow a Logic_Runnable tick.
	 */
	private void frameAfterEachTick() {
		try {
			java.lang.reflect.Field f = GLSurfaceView.class.getDeclaredField("mRenderer");
			f.setAccessible(true);
			GLSurfaceView.Renderer r = (GLSurfaceView.Renderer) f.get(activity.View);
			activity.View.setRenderer(new GLSurfaceView.Renderer() {
				int tick = -1;
				public int[] getConfigSpec() { return r.getConfigSpec(); }
				public void surfaceCreated(GL10 gl) { r.surfaceCreated(gl); }
				public void sizeChanged(GL10 gl, int w, int h) { r.sizeChanged(gl, w, h); }
				public void drawFrame(GL10 gl) {
					if (activity.Logic.Current_Frame != tick) {
						tick = activity.Logic.Current_Frame;
						r.drawFrame(gl);
					}
					CountDownLatch done = frameDone;
					frameDone = null;
					if (done != null) done.countDown();
				}
			});
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Counted down by the first frame drawn (or skipped) after the event that set it. */
	private volatile CountDownLatch frameDone;

	/** Waits until the rendering thread has run everything queued so far and the frame after it. */
	void sync() {
		CountDownLatch done = new CountDownLatch(1);
		activity.View.queueEvent(() -> frameDone = done);
		try {
			if (!done.await(60, TimeUnit.SECONDS)) throw new IllegalStateException("rendering thread stopped");
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	void ticks(int n) {
		for (int i = 0; i < n && !activity.isFinishing(); i++) {
			ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
			sync();
		}
	}

	void key(String name, boolean down) {
		long now = SystemClock.uptimeMillis();
		activity.dispatchKeyEvent(new KeyEvent(now, now, down ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP,
				BUTTONS.get(name), 0, 0, DEVICE, 0, 0, InputDevice.SOURCE_GAMEPAD));
	}

	/** Presses a button for one tick, releases it, then runs the rest of the ticks. */
	void press(String name, int ticks) {
		key(name, true);
		ticks(1);
		key(name, false);
		ticks(Math.max(ticks - 1, 0));
	}

	/** Sets a stick (LS, RS) or trigger (L2, R2) and keeps it there. */
	void stick(String name, float x, float y) {
		int i = name.equals("LS") ? 0 : name.equals("RS") ? 2 : name.equals("L2") ? 4 : 5;
		axes[i] = x;
		if (i < 4) axes[i + 1] = y;
		MotionEvent.PointerProperties p = new MotionEvent.PointerProperties();
		p.toolType = MotionEvent.TOOL_TYPE_UNKNOWN;
		MotionEvent.PointerCoords c = new MotionEvent.PointerCoords();
		int[] ids = { OuyaController.AXIS_LS_X, OuyaController.AXIS_LS_Y, OuyaController.AXIS_RS_X,
				OuyaController.AXIS_RS_Y, OuyaController.AXIS_L2, OuyaController.AXIS_R2 };
		for (int a = 0; a < 6; a++) c.setAxisValue(ids[a], axes[a]);
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 1, new MotionEvent.PointerProperties[] { p },
				new MotionEvent.PointerCoords[] { c }, 0, 0, 1, 1, DEVICE, 0, InputDevice.SOURCE_JOYSTICK, 0);
		activity.dispatchGenericMotionEvent(e);
		e.recycle();
	}

	/** Puts the reticle on a point of the world. */
	void aimAt(float x, float y) {
		Vector2 camera = activity.ObjMgr.PlayerPos;
		activity.Hud.Targeting_Ret_Pos = new Vector2(x - camera.X, y - camera.Y);
	}

	/** Pulls the right trigger (build) for two ticks and lets go for two. */
	void pullTrigger() {
		stick("R2", 1, 0);
		ticks(2);
		stick("R2", 0, 0);
		ticks(2);
	}

	/** Skips the three intro slides as a player does, with O on each. */
	Host toMenu() {
		for (int i = 0; i < 3; i++) press("O", 110);
		return this;
	}

	/** From the main menu: O on the campaign item, on the selected level and on the difficulty. */
	Host startLevel() {
		return startLevel(0);
	}

	/** As startLevel(), with DOWN pressed that many times on the campaign map first. */
	Host startLevel(int down) {
		press("O", 20);
		for (int i = 0; i < down; i++) press("DOWN", 20);
		press("O", 20);
		press("O", 100);
		return this;
	}

	/** The state reached, on one line. */
	String state() {
		sync();
		Object_Manager o = activity.ObjMgr;
		Level_Manager l = activity.LevelMgr;
		Main_Menu m = o.MainMenu;
		Game_Resources r = o.Resources;
		StringBuilder b = new StringBuilder();
		b.append("state=").append(o.GameMgr.State).append(activity.isFinishing() ? " (program ended)" : "");
		b.append(o.GameMgr.IsTrl ? " trial" : " full_game");
		if (o.GameMgr.State == GameState.Paused) b.append(" pause_option=").append(activity.Logic.Paused_MenuOption);
		b.append(" menu=").append(m.MenuState).append(" item=").append(m.Menu_Item_Selected);
		if (m.Show_Intro) b.append(" intro=").append(m.Intro_Num);
		if (m.Campaign_Map_Visible) b.append(" campaign=").append(m.Campaign_Selected).append(" level_selected=").append(m.Level_Selected);
		if (m.Show_Difficulty) b.append(" difficulty_choice=").append(m.Menu_Difficulty_Selected);
		if (m.Show_LevelRequiresFullGame) b.append(" requires_full_game");
		if (m.Show_ThankYou) b.append(" thank_you");
		if (m.Show_Human_Ending) b.append(" human_ending");
		if (m.Show_Hamster_Ending) b.append(" hamster_ending");
		b.append(" | level=").append(l.Level).append(" difficulty=").append(l.isEasy() ? "easy" : l.isHard() ? "hard" : "normal");
		b.append(" power=").append(r.Power).append('/').append(r.Power_Max);
		b.append(" minerals=").append(r.Minerals).append('/').append(r.Minerals_Max);
		if (o.Buildings != null) {
			Map<String, Integer> count = new java.util.TreeMap<>();
			for (Building x : o.Buildings) count.merge(x.Type + (x.Alive ? "" : "(building)"), 1, Integer::sum);
			b.append(" buildings=").append(count);
		}
		if (o.Ships != null) {
			Map<String, Integer> count = new java.util.TreeMap<>();
			for (Ship x : o.Ships) count.merge(String.valueOf(x.Type), 1, Integer::sum);
			b.append(" ships=").append(count);
		}
		b.append(" objectives=[");
		for (Objective x : l.Objectives) if (x.Shown) b.append(x.Title).append(x.Complete ? " done" : "").append("; ");
		b.append(']');
		if (l.GameOver) b.append(l.WinLose ? " WON" : " LOST");
		return b.toString();
	}
}
