/*
 * The launcher Activity: creates the game's managers, joins them, shows the GLSurfaceView that
 * drives SimpleGLRenderer, queues one Logic_Runnable tick per frame on the rendering thread while
 * it is resumed, and feeds controller events to the OUYA controller API. It asks the OUYA store
 * whether the full game was bought, at start and when the player asks to buy it.
 */
package com.solbelia;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.List;

import tv.ouya.console.api.OuyaController;
import tv.ouya.console.api.OuyaFacade;
import tv.ouya.console.api.OuyaResponseListener;
import tv.ouya.console.api.Purchasable;
import tv.ouya.console.api.Receipt;

public class Main_Activity extends Activity {
	private static final int WIDTH = 1920, HEIGHT = 1080, TICK_MS = 16;
	/** The store's product that ends the trial. */
	static final String FULL_GAME = "full_game";
	Game_Manager GameMgr;
	GLSurfaceView View;
	Logic_Runnable Logic;
	Level_Manager LevelMgr;
	Object_Manager ObjMgr;
	Heads_Up_Display Hud;
	private final Handler Ticker = new Handler(Looper.getMainLooper());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameMgr = new Game_Manager();
		LevelMgr = new Level_Manager(WIDTH, HEIGHT);
		ObjMgr = new Object_Manager(WIDTH, HEIGHT);
		Hud = new Heads_Up_Display(WIDTH, HEIGHT);
		Game_Resources Resources = new Game_Resources();
		Main_Menu MainMenu = new Main_Menu(WIDTH, HEIGHT);
		Logic = new Logic_Runnable();
		ObjMgr.mContext = this;
		ObjMgr.Hud = Hud;
		ObjMgr.MainMenu = MainMenu;
		ObjMgr.LevelMgr = LevelMgr;
		ObjMgr.GameMgr = GameMgr;
		ObjMgr.Resources = Resources;
		LevelMgr.ObjMgr = ObjMgr;
		LevelMgr.Hud = Hud;
		LevelMgr.Resources = Resources;
		Hud.ObjMgr = ObjMgr;
		Hud.LevelMgr = LevelMgr;
		MainMenu.ObjMgr = ObjMgr;
		MainMenu.LevelMgr = LevelMgr;
		MainMenu.GameMgr = GameMgr;
		MainMenu.Logic = Logic;
		MainMenu.Show_Intro = true;
		Logic.GameMgr = GameMgr;
		Logic.setData(ObjMgr, Hud, LevelMgr, MainMenu, Resources);
		SimpleGLRenderer Renderer = new SimpleGLRenderer(this);
		Renderer.MainMenu = MainMenu;
		Renderer.LevelMgr = LevelMgr;
		Renderer.GameMgr = GameMgr;
		Renderer.ObjMgr = ObjMgr;
		Renderer.Hud = Hud;
		Renderer.Resources = Resources;
		Renderer.Logic = Logic;
		View = new GLSurfaceView(this);
		View.setRenderer(Renderer);
		setContentView(View);
		Load();
		OuyaFacade.getInstance().requestReceipts(new OuyaResponseListener<List<Receipt>>() {
			public void onSuccess(List<Receipt> receipts) {
				for (Receipt r : receipts) Bought.onSuccess(r);
			}

			public void onFailure(int errorCode, String errorMessage) {} // the trial stays
		});
	}

	/** A receipt for the full game, from the store's list or a purchase, ends the trial. */
	private final OuyaResponseListener<Receipt> Bought = new OuyaResponseListener<Receipt>() {
		public void onSuccess(Receipt r) {
			if (r.getIdentifier().equals(FULL_GAME)) GameMgr.IsTrl = false;
		}

		public void onFailure(int errorCode, String errorMessage) {} // failed or cancelled: the trial stays
	};

	/** Campaign progress and the pause menu's settings, kept between runs. */
	private void Load() {
		SharedPreferences p = getPreferences(MODE_PRIVATE);
		for (int i = 0; i < LevelMgr.LevelsCompleted.length; i++) LevelMgr.LevelsCompleted[i] = p.getBoolean("Level" + i, false);
		Hud.Paused_Options_BuildDesc_On = p.getBoolean("BuildDesc", Hud.Paused_Options_BuildDesc_On);
		ObjMgr.Global_Music_Volume = p.getFloat("MusicVolume", 1.0f);
	}

	private void Save() {
		SharedPreferences.Editor e = getPreferences(MODE_PRIVATE).edit();
		for (int i = 0; i < LevelMgr.LevelsCompleted.length; i++) e.putBoolean("Level" + i, LevelMgr.LevelsCompleted[i]);
		e.putBoolean("BuildDesc", Hud.Paused_Options_BuildDesc_On);
		e.putFloat("MusicVolume", ObjMgr.Global_Music_Volume);
		e.apply();
	}

	@Override
	protected void onPause() {
		super.onPause();
		Ticker.removeCallbacksAndMessages(null); // no ticks pile up while the surface is gone
		Logic.Pause();
		Save();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Logic.Resume();
		Ticker.post(this::Tick);
	}

	private void Tick() {
		if (Logic.GameStopNow) {
			finish();
			return;
		}
		if (Logic.GameSaveNow) {
			Logic.GameSaveNow = false;
			Save();
		}
		if (Logic.GamePurchaseNow) {
			Logic.GamePurchaseNow = false;
			OuyaFacade.getInstance().requestPurchase(new Purchasable(FULL_GAME), Bought);
		}
		View.queueEvent(Logic);
		Ticker.postDelayed(this::Tick, TICK_MS);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Logic.ActivePlayerController = event.getDeviceId();
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			Logic.MenuButtonPressed = true;
			return true;
		}
		if (keyCode == KeyEvent.KEYCODE_BACK) return super.onKeyDown(keyCode, event);
		return OuyaController.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) return super.onKeyUp(keyCode, event);
		return OuyaController.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onGenericMotionEvent(MotionEvent event) {
		Logic.ActivePlayerController = event.getDeviceId();
		return OuyaController.onGenericMotionEvent(event);
	}

	@Override
	public void onBackPressed() {
		View.queueEvent(Logic::onBackPressed);
	}
}
