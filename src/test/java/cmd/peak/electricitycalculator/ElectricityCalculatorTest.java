/*
 * Drives the app as a user would. `launch` takes the launch intent for the package from the
 * package manager, and `start` builds the activity that an intent names. `open` clicks a button on
 * a freshly launched start screen and starts the intent that the click recorded. The test checks
 * that the launcher is `ElectricityCalculator` and that each button leads to its calculator.
 */
package cmd.peak.electricitycalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ElectricityCalculatorTest {

	// Starts the activity that an intent names, as Android does.
	static Activity start(Intent intent) throws Exception {
		Class<? extends Activity> type =
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// `setup` takes the activity through its creation lifecycle, so its views exist before
		// callers look them up.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	// Starts the launcher activity that the manifest names.
	static Activity launch() throws Exception {
		return start(RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("cmd.peak.electricitycalculator"));
	}

	// Clicks a button on the start screen and opens the screen that it asks for.
	static Activity open(int buttonId) throws Exception {
		Activity main = launch();
		((Button) main.findViewById(buttonId)).performClick();
		// Robolectric records the started intent instead of launching it, and
		// `getNextStartedActivity` takes it from that record. If the click started nothing, this
		// is null and `start` fails.
		return start(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void startScreenOpensBothCalculators() throws Exception {
		Activity main = launch();
		assertEquals(ElectricityCalculator.class, main.getClass());
		assertEquals("Calculate from Appliance",
				((Button) main.findViewById(R.id.button_UseAppliance)).getText().toString());
		assertEquals("Calculate from Meter",
				((Button) main.findViewById(R.id.button_UseMeter)).getText().toString());

		// Each `open` launches its own start screen, so the two checks share no activity.
		assertEquals(ApplianceCalculator.class, open(R.id.button_UseAppliance).getClass());
		assertEquals(MeterCalculator.class, open(R.id.button_UseMeter).getClass());
	}
}
