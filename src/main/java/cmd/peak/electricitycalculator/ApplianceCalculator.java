/*
 * Estimates what one appliance costs to run from a rate per kilowatt-hour, its wattage and its
 * daily hours of use. onCreate binds three input fields and gives each a key listener. Every key
 * event in any of them reads all three texts and passes them to DoCalculations. That method parses
 * and clamps the inputs and, when all are positive, writes hourly, daily, monthly and yearly costs
 * into four result fields.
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

public class ApplianceCalculator extends Activity {

	// For "Calculate From Appliance"
	private EditText edit_Rate;
	private EditText edit_Wattage;
	private EditText edit_Hours;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Hide the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Set View to the Appliance Calculator
		setContentView(R.layout.calculator_appliance);
		
		// Set this layout to Portrait
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// These lookups only succeed after setContentView has inflated the layout, and the
		// listeners below read these fields on every key event.
		edit_Rate = (EditText) findViewById(R.id.edit_Rate);
		edit_Wattage = (EditText) findViewById(R.id.edit_Wattage);
		edit_Hours = (EditText) findViewById(R.id.edit_Hours);
		
		// Detect Key Presses
		
		// Rate
		edit_Rate.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				DoCalculations(
						edit_Rate.getText().toString(), 
						edit_Wattage.getText().toString(), 
						edit_Hours.getText().toString()
						);
				// Returning false leaves the key event unconsumed, so the field still handles the
				// typed key itself.
				return false;
			}
		});
		
		// Wattage
		edit_Wattage.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				DoCalculations(
						edit_Rate.getText().toString(), 
						edit_Wattage.getText().toString(), 
						edit_Hours.getText().toString()
						);
				return false;
			}
		});
		
		// Hours
		edit_Hours.setOnKeyListener(new OnKeyListener() {
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				DoCalculations(
						edit_Rate.getText().toString(), 
						edit_Wattage.getText().toString(), 
						edit_Hours.getText().toString()
						);
				return false;
			}
		});
		
	}
	
	// For "Calculate From Appliance"
	public void DoCalculations(String sRate, String sWattage, String sHours) {
		
		double mRate, mWattage, mHours;
		
		// An empty field or a lone "." counts as zero instead of reaching Double.parseDouble.
		if (sRate.equals("") || sRate == null || sRate.equals(".")) {
			mRate = 0;
		} else {
			// Get The Value
			mRate = Double.parseDouble(sRate);
		}
		
		if (sWattage.equals("") || sWattage == null || sWattage.equals(".")) {
			mWattage = 0;
		} else {
			mWattage = Double.parseDouble(sWattage);
		}
		
		if (sHours.equals("") || sHours == null || sHours.equals(".")) {
			mHours = 0;
		} else {
			mHours = Double.parseDouble(sHours);
		}
		
		// Limit time to a maximum of 24 hours (1 day)
		if (mHours > 24) {
			mHours = 24;
		}
		
		if (mHours < 0) {
			mHours = 0;
		}
		
		if (mRate < 0) {
			mRate = 0;
		}
		
		if (mWattage < 0) {
			mWattage = 0;
		}
		
		// If any input is zero, nothing is written and the result fields keep whatever they showed
		// before.
		if (mRate > 0 && mWattage > 0 && mHours > 0) {
			// Proceed with calculations
			
			EditText edit_CalcHour = (EditText) findViewById(R.id.edit_CalcHour);
			EditText edit_CalcDay = (EditText) findViewById(R.id.edit_CalcDay);
			EditText edit_CalcMonth = (EditText) findViewById(R.id.edit_CalcMonth);
			EditText edit_CalcYear = (EditText) findViewById(R.id.edit_CalcYear);
			
			double aHour,aDay,aMonth,aYear;
			
			// Watts times rate over 1000 is the cost of one hour. For example, 100 W at 0.12 gives
			// 0.012 an hour, 0.06 for 5 hours a day, 1.8 a month and 21.9 a year.
			aHour = ((mWattage * mRate) / 1000);
			
			aDay = aHour * mHours;
			
			// A month is taken as 30 days and a year as 365, both scaled from the daily cost.
			aMonth = aDay * 30;
			
			aYear = aDay * 365;
			
			// Currency formatting follows the device's default locale, so the symbol and decimal
			// places vary.
			NumberFormat ResultFormat = NumberFormat.getCurrencyInstance();
			
			edit_CalcHour.setText(ResultFormat.format(aHour).toString());
			edit_CalcDay.setText(ResultFormat.format(aDay).toString());
			edit_CalcMonth.setText(ResultFormat.format(aMonth).toString());
			edit_CalcYear.setText(ResultFormat.format(aYear).toString());
			
		}
	}
	
}
