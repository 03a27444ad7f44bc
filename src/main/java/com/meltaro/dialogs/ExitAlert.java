/*
 * Shows a non-cancelable Yes/No dialog asking to close the app: Yes ends the process with
 * System.exit(0), and No calls cancelClickListener, an empty hook for subclasses. Nothing here
 * calls either okClickListener overload.
 */
package com.meltaro.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ExitAlert extends AlertDialog.Builder {

	public ExitAlert(Context c) {
		super(c);
		this.setTitle(AppAlert.APP_NAME);
		this.setMessage("Confirm to close application?");

		this.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				System.exit(0);
			}
		});

		this.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				cancelClickListener();
			}
		});

		this.setCancelable(false);
		show();
	}

	public void cancelClickListener() {
	}

	public void okClickListener() {
	}

	public void okClickListener(int position) {
	}
}
