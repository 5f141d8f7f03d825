/*
 * Shows the calll layout; the screen has no logic, fields or saved state.
 */
package Ledit.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class CalllActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.calll);
	}
}
