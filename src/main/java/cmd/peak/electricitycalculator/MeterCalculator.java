/*
 * Estimates electricity cost from meter rotation timing: a rate per kilowatt-hour, the seconds one
 * rotation takes and the watt-hours each rotation stands for. onCreate binds the three input
 * fields and gives each a key listener that reads all three texts and calls DoCalculations. That
 * method parses the inputs and floors them at zero, then derives the current draw in watts. It
 * writes that draw, rounded through ElectricityCalculator.round, along with hourly, daily, monthly
 * and yearly costs, into five result fields.
 */
package cmd.peak.electricitycalculator;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;
import android.view.Window;
import android.widget.EditText;

import java.text.NumberFormat;

public class MeterCalculator extends Activity {
	
	// For "Calculate From Meter"
	private EditText edit_Rate;
	private EditText edit_SecondPerRotation;
	private EditText edit_WhPerRotation;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Hide the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Set View to the Meter Calculator
		setContentView(R.layout.calculator_meter);
		
		// Set this layout to Portrait
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// These lookups need setContentView to have run first, and they use the meter layout's own
		// field ids.
		edit_Rate = (EditText) findViewById(R.id.edit_RatePerKiloWattHour);
		edit_SecondPerRotation = (EditText) findViewById(R.id.edit_SecondsPerRotation);
		edit_WhPerRotation = (EditText) findViewById(R.id.edit_WattHoursPerRotation);
		
		// Detect Key Presses
		
		// Rate
		edit_Rate.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				DoCalculations(
						edit_Rate.getText().toString(), 
						edit_SecondPerRotation.getText().toString(), 
						edit_WhPerRotation.getText().toString()
						);
				// Returning false leaves the key event for the field's own handling.
				return false;
			}
		});
		
		// Seconds "Per Rotation"
		edit_SecondPerRotation.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				DoCalculations(
						edit_Rate.getText().toString(), 
						edit_SecondPerRotation.getText().toString(), 
						edit_WhPerRotation.getText().toString()
						);
				return false;
			}
		});
		
		// "Watt Hours Per Rotation"
		edit_WhPerRotation.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				DoCalculations(
						edit_Rate.getText().toString(), 
						edit_SecondPerRotation.getText().toString(), 
						edit_WhPerRotation.getText().toString()
						);
				return false;
			}
		});
		
	}
	
	// For "Calculate From Meter"
	public void DoCalculations(String sRate, String sSecondsPer, String sWhPer) {
		
		double mRate, mSecondsPer, mWhPer;
		
		// Empty text or a lone "." is read as 0 instead of being parsed.
		if (sRate.equals("") || sRate == null || sRate.equals(".")) {
			mRate = 0;
		} else {
			// Get The Value
			mRate = Double.parseDouble(sRate);
		}
		
		if (sSecondsPer.equals("") || sSecondsPer == null || sSecondsPer.equals(".")) {
			mSecondsPer = 0;
		} else {
			mSecondsPer = Double.parseDouble(sSecondsPer);
		}
		
		if (sWhPer.equals("") || sWhPer == null || sWhPer.equals(".")) {
			mWhPer = 0;
		} else {
			mWhPer = Double.parseDouble(sWhPer);
		}
		
		// If negative, set to 0
		if (mRate < 0) {
			mRate = 0;
		}
		
		if (mSecondsPer < 0) {
			mSecondsPer = 0;
		}
		
		if (mWhPer < 0) {
			mWhPer = 0;
		}
		
		// Results are written only when all three inputs are positive, which also keeps the
		// division below away from zero seconds. Otherwise the outputs keep their earlier text.
		if (mRate > 0 && mSecondsPer > 0 && mWhPer > 0) {
		
			EditText edit_CalcHour = (EditText) findViewById(R.id.edit_CalcMeterHour);
			EditText edit_CalcDay = (EditText) findViewById(R.id.edit_CalcMeterDay);
			EditText edit_CalcMonth = (EditText) findViewById(R.id.edit_CalcMeterMonth);
			EditText edit_CalcYear = (EditText) findViewById(R.id.edit_CalcMeterYear);
			EditText edit_CalcWattsUsed = (EditText) findViewById(R.id.edit_WattsBeingUsed);
			
			double aHour, aDay, aMonth, aYear, aWattsUsed;
			
			// Each rotation is mWhPer watt-hours every mSecondsPer seconds, so 3600 times that
			// over the seconds gives watts. For example, 7.2 Wh per 36 s gives 720 W.
			aWattsUsed = ((60*60) * mWhPer)/mSecondsPer;
			
			// At a rate of 0.10, 720 W costs 0.072 an hour, 1.728 a day over a fixed 24 hours,
			// 51.84 per 30-day month and 630.72 per 365-day year.
			aHour = (aWattsUsed * mRate) / 1000;
			
			aDay = aHour * 24;
			
			aMonth = aDay * 30;
			
			aYear = aDay * 365;
			
			NumberFormat ResultFormat = NumberFormat.getCurrencyInstance();
			
			// The wattage is rounded half-up to one decimal and shown as a plain number, such as
			// 720.0, while the costs use the default locale's currency format.
			edit_CalcWattsUsed.setText(Double.toString(ElectricityCalculator.round(aWattsUsed, 1)));
			edit_CalcHour.setText(ResultFormat.format(aHour).toString());
			edit_CalcDay.setText(ResultFormat.format(aDay).toString());
			edit_CalcMonth.setText(ResultFormat.format(aMonth).toString());
			edit_CalcYear.setText(ResultFormat.format(aYear).toString());
			
		}
	}

}
