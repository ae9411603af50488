package cmd.peak.electricitycalculator;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import java.math.BigDecimal;

/**
 * Start screen that opens either the appliance or the meter calculator.
 */
public class ElectricityCalculator extends Activity {
	
	// For Intents
	private static final int ACTIVITY_APPLIANCE = 0;
	private static final int ACTIVITY_METER = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The no-title request below must come before setContentView, because window features
		// cannot be requested once content is set.
		super.onCreate(savedInstanceState);
		
		// Hide the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		// Set View to Main
		setContentView(R.layout.calculator_main);
		
		// Set this layout to Portrait
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		// This main menu allows the user to 
		// switch between Appliance and Meter Calculator
		
		Button button_appliance = (Button) findViewById(R.id.button_UseAppliance);
		
		button_appliance.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				
				// Switch to Calculate Appliance
				displayApplianceCalculator();
				
			}
		});
		
		Button button_meter = (Button) findViewById(R.id.button_UseMeter);
		
		button_meter.setOnClickListener(new OnClickListener() {
			
			public void onClick(View v) {
				
				// Switch to Calculate Meter
				displayMeterCalculator();
				
			}
		});
		
	}
	
	// Uses "Calculate from Appliance"
	public void displayApplianceCalculator() {
		Intent i = new Intent(this, ApplianceCalculator.class);
		startActivityForResult(i, ACTIVITY_APPLIANCE);
	}
	
	// Uses "Calculate from Meter"
	public void displayMeterCalculator() {
		Intent i = new Intent(this, MeterCalculator.class);
		startActivityForResult(i, ACTIVITY_METER);
	}
	
	// ** Round a double decimal to X digit
    public static double round(double d, int decimalPlace) {
    	// Going through Double.toString starts BigDecimal from the shortest decimal form, so 2.675
    	// at 2 places rounds half-up to 2.68. Starting from the raw double would give 2.67.
    	return new BigDecimal(Double.toString(d)).setScale(decimalPlace, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
