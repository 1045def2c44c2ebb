/*
 * Smoke run of the app's start: opens LogoActivity, advances the main looper 3000 ms so that its
 * delayed redirect runs, then follows the started screen and prints its class name and texts.
 */
package com.garletra.app.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/** The start: the backend stand-in, LogoActivity under Robolectric, the splash's 3-second redirect, then the screen the app landed on. */
public class AppStart extends AppTestBase {

	@Test
	public void start() {
		System.out.println("backend stand-in: " + server.serverBase());
		Activity logo = open(LogoActivity.class);
		settle();
		idleFor(3000);
		Activity landed = follow(logo);
		settle();
		System.out.println("landed on: " + landed.getClass().getSimpleName());
		printTexts(landed.getWindow().getDecorView());
	}

	private static void printTexts(View v) {
		// Prints only visible TextViews that hold text, while the recursion still descends into
		// every ViewGroup whatever its visibility.
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				printTexts(((ViewGroup) v).getChildAt(i));
			}
		}
	}
}
