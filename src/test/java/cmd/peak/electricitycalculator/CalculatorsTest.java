/*
 * Drives the two calculator screens through the start screen and feeds them key events as a
 * keyboard would, then reads the formatted outputs back from their fields. `appliance` and `meter`
 * open a screen and fill its three inputs in order. Each test then checks the outputs the screen
 * holds after the last keystroke. The final test calls `ElectricityCalculator.round` directly.
 */
package cmd.peak.electricitycalculator;

import static cmd.peak.electricitycalculator.ElectricityCalculatorTest.open;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalculatorsTest {

	// Types the text into a field as key events, as a keyboard does.
	private static void type(Activity screen, int fieldId, String text) {
		EditText field = (EditText) screen.findViewById(fieldId);
		// The virtual keyboard map turns each character into down and up events. A field's key
		// listeners then see every keystroke, which `setText` alone would not cause.
		for (KeyEvent event : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents(text.toCharArray())) {
			field.dispatchKeyEvent(event);
		}
	}

	// Empties the field, then presses delete on it, which fires its key listener with a blank field.
	private static void clear(Activity screen, int fieldId) {
		EditText field = (EditText) screen.findViewById(fieldId);
		field.setText("");
		// Both the down and the up event are sent, so a listener that reacts to either action
		// still runs.
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
	}

	private static String text(Activity screen, int fieldId) {
		return ((EditText) screen.findViewById(fieldId)).getText().toString();
	}

	private static Activity appliance(String rate, String wattage, String hours) throws Exception {
		Activity screen = open(R.id.button_UseAppliance);
		type(screen, R.id.edit_Rate, rate);
		type(screen, R.id.edit_Wattage, wattage);
		type(screen, R.id.edit_Hours, hours);
		return screen;
	}

	private static Activity meter(String rate, String secondsPerRotation, String wattHoursPerRotation) throws Exception {
		Activity screen = open(R.id.button_UseMeter);
		type(screen, R.id.edit_RatePerKiloWattHour, rate);
		type(screen, R.id.edit_SecondsPerRotation, secondsPerRotation);
		type(screen, R.id.edit_WattHoursPerRotation, wattHoursPerRotation);
		return screen;
	}

	@Test
	public void applianceCostsFromRateWattageAndHours() throws Exception {
		// 100 W is 0.1 kW, so at 0.12 an hour costs 0.012, shown as $0.01. Five hours make 0.06 a
		// day, 30 days make 1.80, and 365 days make 21.90.
		Activity screen = appliance("0.12", "100", "5");
		assertEquals("$0.01", text(screen, R.id.edit_CalcHour));
		assertEquals("$0.06", text(screen, R.id.edit_CalcDay));
		assertEquals("$1.80", text(screen, R.id.edit_CalcMonth));
		assertEquals("$21.90", text(screen, R.id.edit_CalcYear));
	}

	@Test
	public void meterWattsAndCostsFromRotations() throws Exception {
		// At 36 seconds per rotation there are 3600 / 36 = 100 rotations an hour. At 7.2 Wh each
		// that is 720 W, so 0.72 kW × 0.10 = 0.072 an hour. The day is 1.728, the month 51.84 and
		// the year 630.72.
		Activity screen = meter("0.10", "36", "7.2");
		assertEquals("720.0", text(screen, R.id.edit_WattsBeingUsed));
		assertEquals("$0.07", text(screen, R.id.edit_CalcMeterHour));
		assertEquals("$1.73", text(screen, R.id.edit_CalcMeterDay));
		assertEquals("$51.84", text(screen, R.id.edit_CalcMeterMonth));
		assertEquals("$630.72", text(screen, R.id.edit_CalcMeterYear));
	}

	@Test
	public void hoursOverADayCountAsTwentyFour() throws Exception {
		// 100 W at 0.12 costs 0.012 an hour, so 24 hours make 0.288 a day.
		Activity screen = appliance("0.12", "100", "30");
		assertEquals("$0.29", text(screen, R.id.edit_CalcDay));
		// The year is 0.288 × 365 = 105.12, so the cap also carries into the longer periods.
		assertEquals("$105.12", text(screen, R.id.edit_CalcYear));
	}

	@Test
	public void blankOrLoneDotLeavesOutputsAsTheyWere() throws Exception {
		Activity screen = appliance("0.12", "100", "5");
		clear(screen, R.id.edit_Rate);
		// A blank rate must not zero or erase the outputs left by the last valid input.
		assertEquals("$0.06", text(screen, R.id.edit_CalcDay));
		type(screen, R.id.edit_Rate, ".");
		// The lone dot must stay in the field as typed, with the outputs unchanged.
		assertEquals(".", text(screen, R.id.edit_Rate));
		assertEquals("$0.06", text(screen, R.id.edit_CalcDay));

		screen = meter("0.10", "36", "7.2");
		clear(screen, R.id.edit_SecondsPerRotation);
		type(screen, R.id.edit_SecondsPerRotation, ".");
		assertEquals("720.0", text(screen, R.id.edit_WattsBeingUsed));
		assertEquals("$1.73", text(screen, R.id.edit_CalcMeterDay));
	}

	@Test
	public void roundsHalfUpFromTheShortestDecimalForm() {
		// As a double, 2.675 sits just below 2.675, so rounding its binary value would give 2.67.
		// The expected 2.68 means rounding works from the decimal form.
		assertEquals(2.68, ElectricityCalculator.round(2.675, 2), 0);
		assertEquals(720.1, ElectricityCalculator.round(720.05, 1), 0);
	}
}
