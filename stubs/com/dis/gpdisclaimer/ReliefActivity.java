// Replacement for the disclaimer library: an AlertDialog with an OK button.
package com.dis.gpdisclaimer;

import android.app.Activity;
import android.app.AlertDialog;

public class ReliefActivity {

	public static void showDialog(Activity act) {
		new AlertDialog.Builder(act)
				.setTitle("Disclaimer")
				.setMessage("This game is provided as is, for entertainment only.")
				.setPositiveButton(android.R.string.ok, null)
				.show();
	}
}
