/*
 * Builds and at once shows an alert dialog, with each constructor choosing a layout: a plain
 * message, a numeric input field, a Yes/No question or a list of items. Button presses, list picks
 * and cancels go to empty hook methods, so a caller reacts only by overriding them in a subclass.
 */
package com.meltaro.dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.meltaro.config.Constants;

public class AppAlert extends AlertDialog.Builder {

	/**
	 * Shared as the dialog title; ExitAlert also reads it from here.
	 */
	public static final String APP_NAME = Constants.APP_NAME;

	/**
	 * The only inputType value that adds a text field; any other string gives a plain message
	 * whose OK calls the no-argument hook.
	 */
	public static final String TYPE_INPUT_NUMBER = "Numeric";

	/**
	 * Stays null unless the numeric branch ran, and the OK handler checks it to choose which hook
	 * overload to call.
	 */
	EditText input = null;

	public AppAlert(Context c, String msg) {
		super(c);

		setTitle(APP_NAME);
		setMessage(msg);

		this.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				okClickListener();
			}
		});

		// Not cancelable, so the back key cannot close it and the user must press OK.
		this.setCancelable(false);
		// show() creates and displays the dialog inside the constructor, so builder setters called
		// after construction do not affect the shown dialog.
		show();
	}

	/**
	 * Alert to view input text
	 * 
	 * @param c
	 * @param msg
	 * @param inputType
	 */
	public AppAlert(Context c, String msg, String inputType) {
		super(c);

		setTitle(APP_NAME);
		setMessage(msg);

		// A null inputType throws NullPointerException here.
		if (inputType.equals(TYPE_INPUT_NUMBER)) {
			input = new EditText(c);
			input.setInputType(android.text.InputType.TYPE_CLASS_NUMBER);
			// Caps entry at five characters, so the largest value is 99999.
			setEditTextMaxLength(input, 5);

			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			LinearLayout ll = new LinearLayout(c);
			ll.setPadding(20, 0, 20, 0);

			input.setLayoutParams(lp);
			ll.addView(input);

			setView(ll);
		}

		this.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				if (input != null) {
					String value = input.getText().toString();
					okClickListener(value);
				} else {
					okClickListener();
				}
			}
		});

		// Cancelable, so the back key closes the dialog without calling any hook.
		this.setCancelable(true);
		show();
	}

	/**
	 * The title becomes the app name, " : " and the title; cancelButton is not read, and the No
	 * button is always added.
	 */
	public AppAlert(Context c, String title, String msg, boolean cancelButton) {
		super(c);

		setTitle(APP_NAME + " : " + title);
		setMessage(msg);

		this.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				okClickListener();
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

	public AppAlert(Context c, String msg, boolean cancelButton) {
		super(c);

		setTitle(APP_NAME);
		setMessage(msg);

		this.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				okClickListener();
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

	/**
	 * The list dialog uses the title as given, without the app name prefix.
	 */
	public AppAlert(Context c, String title, String[] items) {
		super(c);

		setTitle(title);

		this.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// item is the zero-based index of the picked entry in items.
				okClickListener(item);
			}
		});

		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// A cancel here reaches the same hook that the No buttons call in the other
				// constructors.
				cancelClickListener();
			}
		});

		this.setCancelable(true);
		show();
	}

	public void cancelClickListener() {
	}

	public void okClickListener(String txtValue) {
	}

	public void okClickListener(int position) {
	}

	public void okClickListener() {
	}

	// ................... MISC................
	public void setEditTextMaxLength(EditText edt, int len) {
		// Replaces any filters already on the field with this single length filter.
		InputFilter[] FilterArray = new InputFilter[1];
		FilterArray[0] = new InputFilter.LengthFilter(len);
		edt.setFilters(FilterArray);
	}
}
