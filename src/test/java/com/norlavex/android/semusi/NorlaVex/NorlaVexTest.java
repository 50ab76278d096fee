/*
 * Drives the app through Robolectric from the launcher's Menu into Calculator and Result, checking
 * the extras and labels passed along, the text and percentage Result shows, the back buttons, the
 * no-network exit dialog, the share toasts, the rating prompt, and Calculator's scoring and naming
 * rules against fixed expected values. openCalculator and calculate chain the screens by taking
 * each activity's next started intent from its shadow, so every Result is built from the exact
 * intent Calculator produced.
 */
package com.norlavex.android.semusi.NorlaVex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.norlavex.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NorlaVexTest {

	/** Starts the launcher activity as the manifest names it, clicks a pair button and opens what it starts. */
	private ActivityController<Calculator> openCalculator(int button) {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Fails if the manifest's launcher entry stops being Menu, so every test starts where a
		// user would.
		assertEquals(Menu.class.getName(), launch.getComponent().getClassName());
		Menu menu = Robolectric.buildActivity(Menu.class, launch).setup().get();
		menu.findViewById(button).performClick();
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(Calculator.class.getName(), next.getComponent().getClassName());
		// setup() runs create, start and resume, so Calculator has already been resumed once when
		// a test receives the controller.
		return Robolectric.buildActivity(Calculator.class, next).setup();
	}

	private Intent calculate(Calculator calculator, String name1, String name2) {
		((EditText) calculator.findViewById(R.id.editText1)).setText(name1);
		((EditText) calculator.findViewById(R.id.editText2)).setText(name2);
		calculator.findViewById(R.id.calcButton).performClick();
		// Gives null when the click started nothing; the intent is also taken off the shadow's
		// queue, so each call sees only its own click.
		return shadowOf(calculator).getNextStartedActivity();
	}

	private String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void menuOpensCalculatorWithTypeAndLabels() {
		int[] buttons = {R.id.fmButton, R.id.ffButton, R.id.mmButton};
		String[] types = {"FM", "FF", "MM"};
		String[][] labels = {{"Her name", "His name"}, {"Her name", "Her name"}, {"His name", "His name"}};
		for (int i = 0; i < buttons.length; i++) {
			Calculator calculator = openCalculator(buttons[i]).get();
			assertEquals(types[i], calculator.type);
			assertEquals(labels[i][0], text(calculator, R.id.textView1));
			assertEquals(labels[i][1], text(calculator, R.id.textView2));
		}
	}

	@Test
	public void twoNamesShowQualitiesAndFit() {
		// The expected text shows names with their spaces removed and title-cased: " an na"
		// appears as Anna and "bob " as Bob.
		Intent intent = calculate(openCalculator(R.id.fmButton).get(), " an na", "bob ");
		Result result = Robolectric.buildActivity(Result.class, intent).setup().get();
		assertEquals("Anna stands for confidence.\nBob stands for maturity.\nThey fit together to:",
				text(result, R.id.Res));
		assertEquals("99.8%", text(result, R.id.percent));
	}

	@Test
	public void emptyNamesStartNothingButOneNameIsEnough() {
		Calculator calculator = openCalculator(R.id.ffButton).get();
		// A blank first name and an empty second name start nothing, but the next line shows that
		// one non-empty name is enough.
		assertNull(calculate(calculator, " ", ""));
		Intent intent = calculate(calculator, "", "a");
		Result result = Robolectric.buildActivity(Result.class, intent).setup().get();
		// The empty first name prints as nothing before " stands for romance", which matches
		// calcSingleName("") giving "romance" in nameRules.
		assertEquals(" stands for romance.\nA stands for honesty.\nThey fit together to:", text(result, R.id.Res));
		assertEquals("98.3%", text(result, R.id.percent));
	}

	@Test
	public void backButtonsCloseTheirScreens() {
		Calculator calculator = openCalculator(R.id.mmButton).get();
		Intent intent = calculate(calculator, "a", "b");
		// The Result intent was captured before Calculator finished, so Result can still be built
		// from it below.
		calculator.findViewById(R.id.backButtonC).performClick();
		assertTrue(calculator.isFinishing());
		Result result = Robolectric.buildActivity(Result.class, intent).setup().get();
		result.findViewById(R.id.backButton).performClick();
		assertTrue(result.isFinishing());
	}

	@Test
	public void withoutNetworkEachScreenOffersOnlyExit() {
		Calculator calculator = openCalculator(R.id.fmButton).get();
		Intent intent = calculate(calculator, "a", "b");
		// While the default network is connected, Calculator shows no dialog; removing the active
		// network makes each screen built afterwards show one.
		assertNull(ShadowDialog.getLatestDialog());
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

		// Reuses the first Calculator's intent, so the new screen gets the same FM type.
		assertExitCloses(Robolectric.buildActivity(Calculator.class, calculator.getIntent()).setup().get());
		assertExitCloses(Robolectric.buildActivity(Result.class, intent).setup().get());
	}

	private void assertExitCloses(Activity screen) {
		// The latest dialog belongs to the screen just built, because each screen is built right
		// before its check.
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(screen.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// AlertDialog button clicks reach their listener through a main-looper message, so the
		// looper has to run before finishing can be seen.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void sharingShowsToasts() {
		Intent intent = calculate(openCalculator(R.id.fmButton).get(), "a", "b");
		Result result = Robolectric.buildActivity(Result.class, intent).setup().get();
		// The share callbacks are invoked directly with no share flow, and only their toast texts
		// are checked.
		result.onComplete(null);
		assertEquals("result shared", ShadowToast.getTextOfLatestToast());
		result.onCancel();
		assertEquals("Not yet? ;-)", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void tenthResumeAsksForRating() {
		ActivityController<Calculator> controller = openCalculator(R.id.fmButton);
		// setup() gave resume 1 and this loop gives resumes 2 to 9, so no prompt appears yet; the
		// single pause and resume after it is the tenth.
		for (int i = 2; i < 10; i++) {
			controller.pause().resume();
		}
		assertNull(ShadowDialog.getLatestDialog());
		controller.pause().resume();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent rate = shadowOf(controller.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		// The positive button opens a market details view for the app's own package.
		assertEquals("market://details?id=com.norlavex.android", rate.getDataString());
	}

	@Test
	public void fitRulesStayInRangeAndIgnoreCase() {
		// Built without a lifecycle, so only methods that need no views or intent are called.
		Calculator calculator = new Calculator();
		assertEquals(596, calculator.calcFM("a"));
		assertEquals(596, calculator.calcFM("A"));
		// An empty name still scores in range: 999 for FF.
		assertEquals(999, calculator.calcFF(""));
		assertEquals(58, calculator.calcMM("ab"));
		// a long name wraps the hash below zero and still lands in 0..1000
		assertEquals(3, calculator.calcMM("annabobannabob"));
		// With a type outside FM, FF and MM, calc returns exactly 420.0 whatever the names are.
		calculator.type = "XY";
		calculator.stext1 = "a";
		calculator.stext2 = "b";
		assertEquals(420.0f, calculator.calc(), 0);
	}

	@Test
	public void nameRules() {
		Calculator calculator = new Calculator();
		assertEquals("maturity", calculator.calcSingleName("ab"));
		assertEquals("romance", calculator.calcSingleName(""));
		Result result = new Result();
		// Only the first letter is raised; later capitals such as the D in "mcDonald" are kept,
		// and an empty string stays empty.
		assertEquals("McDonald", result.toTitleCase("mcDonald"));
		assertEquals("", result.toTitleCase(""));
	}
}
