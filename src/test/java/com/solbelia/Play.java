/*
 * The start command (see README): runs the game under Robolectric and plays the controller input
 * in the file named by -Dinput, one event per line, printing the state reached after each line.
 * A line is an event and the ticks (16 ms each) to run after it:
 *   O 30            press and release a button (O U Y A L1 R1 L3 R3 UP DOWN LEFT RIGHT MENU BACK)
 *   hold O 5 / release O 5
 *   LS 0.5 -1 20    move a stick (LS, RS) to x y and keep it there; L2 / R2 take one value
 *   wait 60
 * Lines starting with # are comments.
 */
package com.solbelia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() throws Exception {
		Host host = new Host();
		System.out.println("start: " + host.state());
		for (String line : Files.readAllLines(Paths.get(System.getProperty("input")))) {
			String[] w = line.trim().split("\\s+");
			if (w[0].isEmpty() || w[0].startsWith("#")) continue;
			int ticks = Integer.parseInt(w[w.length - 1]);
			switch (w[0]) {
			case "wait": host.ticks(ticks); break;
			case "hold": host.key(w[1], true); host.ticks(ticks); break;
			case "release": host.key(w[1], false); host.ticks(ticks); break;
			case "LS": case "RS": host.stick(w[0], Float.parseFloat(w[1]), Float.parseFloat(w[2])); host.ticks(ticks); break;
			case "L2": case "R2": host.stick(w[0], Float.parseFloat(w[1]), 0); host.ticks(ticks); break;
			default: host.press(w[0], ticks);
			}
			System.out.println(line.trim() + " -> " + host.state());
		}
	}
}
