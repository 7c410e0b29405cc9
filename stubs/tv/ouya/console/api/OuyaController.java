/*
 * Stand-in for the OUYA controller API, which no registry serves: one object per input device,
 * keeping that controller's button and axis state from the key and motion events it is fed
 * (onKeyDown, onKeyUp, onGenericMotionEvent). Buttons and axes use Android's gamepad codes.
 */
package tv.ouya.console.api;

import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class OuyaController {
	public static final int BUTTON_O = KeyEvent.KEYCODE_BUTTON_A;
	public static final int BUTTON_U = KeyEvent.KEYCODE_BUTTON_X;
	public static final int BUTTON_Y = KeyEvent.KEYCODE_BUTTON_Y;
	public static final int BUTTON_A = KeyEvent.KEYCODE_BUTTON_B;
	public static final int BUTTON_L1 = KeyEvent.KEYCODE_BUTTON_L1;
	public static final int BUTTON_R1 = KeyEvent.KEYCODE_BUTTON_R1;
	public static final int BUTTON_L3 = KeyEvent.KEYCODE_BUTTON_THUMBL;
	public static final int BUTTON_R3 = KeyEvent.KEYCODE_BUTTON_THUMBR;
	public static final int BUTTON_DPAD_UP = KeyEvent.KEYCODE_DPAD_UP;
	public static final int BUTTON_DPAD_DOWN = KeyEvent.KEYCODE_DPAD_DOWN;
	public static final int BUTTON_DPAD_LEFT = KeyEvent.KEYCODE_DPAD_LEFT;
	public static final int BUTTON_DPAD_RIGHT = KeyEvent.KEYCODE_DPAD_RIGHT;
	public static final int AXIS_LS_X = MotionEvent.AXIS_X;
	public static final int AXIS_LS_Y = MotionEvent.AXIS_Y;
	public static final int AXIS_RS_X = MotionEvent.AXIS_Z;
	public static final int AXIS_RS_Y = MotionEvent.AXIS_RZ;
	public static final int AXIS_L2 = MotionEvent.AXIS_LTRIGGER;
	public static final int AXIS_R2 = MotionEvent.AXIS_RTRIGGER;

	private static final int[] AXES = { AXIS_LS_X, AXIS_LS_Y, AXIS_RS_X, AXIS_RS_Y, AXIS_L2, AXIS_R2 };
	private static final SparseArray<OuyaController> controllers = new SparseArray<OuyaController>();

	private final Set<Integer> buttons = new HashSet<Integer>();
	private final Map<Integer, Float> axes = new HashMap<Integer, Float>();

	public static synchronized OuyaController getControllerByDeviceId(int deviceId) {
		return controllers.get(deviceId);
	}

	private static synchronized OuyaController forDevice(int deviceId) {
		OuyaController c = controllers.get(deviceId);
		if (c == null) {
			c = new OuyaController();
			controllers.put(deviceId, c);
		}
		return c;
	}

	public static boolean onKeyDown(int keyCode, KeyEvent event) {
		OuyaController c = forDevice(event.getDeviceId());
		synchronized (c) {
			c.buttons.add(keyCode);
		}
		return true;
	}

	public static boolean onKeyUp(int keyCode, KeyEvent event) {
		OuyaController c = forDevice(event.getDeviceId());
		synchronized (c) {
			c.buttons.remove(keyCode);
		}
		return true;
	}

	public static boolean onGenericMotionEvent(MotionEvent event) {
		OuyaController c = forDevice(event.getDeviceId());
		synchronized (c) {
			for (int axis : AXES) c.axes.put(axis, event.getAxisValue(axis));
		}
		return true;
	}

	public synchronized boolean getButton(int button) {
		return buttons.contains(button);
	}

	public synchronized float getAxisValue(int axis) {
		Float v = axes.get(axis);
		return v == null ? 0f : v;
	}
}
