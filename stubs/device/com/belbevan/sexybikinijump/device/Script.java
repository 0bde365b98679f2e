/*
 * Part of the device stand-in: reads a script of steps, as a player would act on the phone, and plays it on a
 * Device. Steps are separated by ';' or new lines, and each is echoed before it runs:
 *   wait S      let S seconds pass (frames of 16 ms)
 *   tap X Y     touch the screen at X Y (pixels, y down from the top) and let go
 *   tilt X      hold the phone tilted: the accelerometer reads X m/s^2 sideways
 *   back, menu  press and release that key
 *   leave       leave the game (the activity is paused and stopped)
 *   return      come back to it (restarted and resumed)
 *   show        print the screen
 */
package com.belbevan.sexybikinijump.device;

import java.util.Locale;

public final class Script {
	private Script() {
	}

	public static void run(Device device, String script) {
		for (String raw : script.split("[;\n]")) {
			String step = raw.trim();
			if (step.isEmpty()) continue;
			String[] words = step.split("\\s+");
			System.out.println(String.format(Locale.ROOT, "> %s  (at %.2f s)", step, device.getSeconds()));
			switch (words[0].toLowerCase(Locale.ROOT)) {
			case "wait":
				device.waitSeconds(number(words, 1, step));
				break;
			case "tap":
				device.tap(number(words, 1, step), number(words, 2, step));
				break;
			case "tilt":
				device.tilt(number(words, 1, step));
				break;
			case "back":
				device.back();
				break;
			case "menu":
				device.menu();
				break;
			case "leave":
				device.leave();
				break;
			case "return":
				device.comeBack();
				break;
			case "show":
				device.show();
				break;
			default:
				throw new IllegalArgumentException("Unknown step '" + step
					+ "'; steps are: wait S, tap X Y, tilt X, back, menu, leave, return, show");
			}
		}
	}

	private static float number(String[] words, int index, String step) {
		if (index >= words.length) throw new IllegalArgumentException("Step '" + step + "' needs a number");
		return Float.parseFloat(words[index]);
	}
}
