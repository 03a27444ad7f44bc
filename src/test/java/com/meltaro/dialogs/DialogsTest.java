/*
 * Robolectric tests that build real AlertDialogs through AppAlert and ExitAlert subclasses, take
 * the most recently shown dialog from ShadowAlertDialog, press its buttons or items, and record
 * which overridden callback ran. Each test overrides only the callbacks it expects and then
 * compares the recorded tags, in order, against an exact list. The tests never call show
 * themselves, so they rely on each constructor displaying its dialog.
 */
package com.meltaro.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.text.InputType;

import com.meltaro.AppActivity;
import com.meltaro.config.Constants;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

	private AppActivity a;
	/**
	 * JUnit creates a new test object for every test method, so this list starts empty in each
	 * test, and its order shows the order in which the callbacks fired.
	 */
	private final List<String> calls = new ArrayList<>();

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume, so the dialogs have a live
		// activity to attach to.
		a = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	private static AlertDialog latest() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void click(int which) {
		latest().getButton(which).performClick();
		// Idling the main looper runs any work the click posted to the main thread before the
		// assertions read calls.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void messageAlertCallsOkAndIsNotCancelable() {
		new AppAlert(a, "Saved") {
			@Override
			public void okClickListener() {
				calls.add("ok");
			}
		};
		ShadowAlertDialog shadow = shadowOf(latest());
		assertEquals(Constants.APP_NAME, shadow.getTitle().toString());
		assertEquals("Saved", shadow.getMessage().toString());
		assertFalse(shadow.isCancelable());
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(List.of("ok"), calls);
	}

	@Test
	public void numberPromptHandsOnAtMostFiveDigits() {
		AppAlert alert = new AppAlert(a, "How many?", AppAlert.TYPE_INPUT_NUMBER) {
			@Override
			public void okClickListener(String txtValue) {
				calls.add(txtValue);
			}
		};
		// The test reads the package-visible input field directly to check that a numeric prompt
		// restricts the keyboard to numbers.
		assertEquals(InputType.TYPE_CLASS_NUMBER, alert.input.getInputType());
		// Seven digits are typed in, but the listener is expected to receive only the first five,
		// "12345".
		alert.input.setText("1234567");
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(List.of("12345"), calls);
	}

	@Test
	public void otherInputTypeGivesPlainMessage() {
		new AppAlert(a, "Hello", "Text") {
			@Override
			public void okClickListener() {
				calls.add("ok");
			}
		};
		assertEquals("Hello", shadowOf(latest()).getMessage().toString());
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(List.of("ok"), calls);
	}

	/**
	 * One subclass serves the title-and-message confirm, the message-only confirm and the item
	 * list, and each override records a distinct tag.
	 */
	private class Recorder extends AppAlert {
		Recorder(String title, String msg) {
			super(a, title, msg, true);
		}

		Recorder(String msg) {
			super(a, msg, true);
		}

		Recorder(String[] items) {
			super(a, "Pick", items);
		}

		@Override
		public void okClickListener() {
			calls.add("yes");
		}

		@Override
		public void okClickListener(int position) {
			calls.add("item " + position);
		}

		@Override
		public void cancelClickListener() {
			calls.add("no");
		}
	}

	@Test
	public void confirmYesAndNoInBothForms() {
		new Recorder("Remove", "Delete?");
		// When a title is passed, it is expected to follow the app name after " : ".
		assertEquals(Constants.APP_NAME + " : Remove", shadowOf(latest()).getTitle().toString());
		click(AlertDialog.BUTTON_POSITIVE);
		new Recorder("Delete?");
		assertEquals(Constants.APP_NAME, shadowOf(latest()).getTitle().toString());
		assertEquals("Delete?", shadowOf(latest()).getMessage().toString());
		// The second Recorder is now the latest dialog, so this negative click acts on it and not
		// on the first dialog.
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(List.of("yes", "no"), calls);
	}

	@Test
	public void listGivesItemIndexOrCancel() {
		String[] items = { "Red", "Green", "Blue" };
		new Recorder(items);
		// Picking "Blue" is expected to pass its index, 2, straight to okClickListener(int)
		// without a button press.
		shadowOf(latest()).clickOnItem(2);
		new Recorder(items);
		// Cancelling the list, rather than pressing a button, is expected to reach
		// cancelClickListener; idling lets that cancel handling run before the check.
		latest().cancel();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("item 2", "no"), calls);
	}

	@Test
	public void exitAlertNoCallsCancel() {
		new ExitAlert(a) {
			@Override
			public void cancelClickListener() {
				calls.add("no");
			}
		};
		ShadowAlertDialog shadow = shadowOf(latest());
		assertEquals("Confirm to close application?", shadow.getMessage().toString());
		assertFalse(shadow.isCancelable());
		click(AlertDialog.BUTTON_NEGATIVE);
		assertEquals(List.of("no"), calls);
	}
}
