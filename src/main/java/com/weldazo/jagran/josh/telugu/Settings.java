/*
 * Loads the two stored preferences into their widgets, then attaches listeners that write each
 * change back at once with commit. The listeners are attached after the initial setChecked and
 * check calls, so loading the stored values does not write them again.
 */
package com.weldazo.jagran.josh.telugu;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

/**
 * Night mode ("nightmode" = "on"/"off") and the reader's text size ("text_size_pref"), stored in
 * myCustomSharedPrefs as soon as they change.
 */
public class Settings extends GenericActivity {

	static final int TEXT_SMALL = 15;
	static final int TEXT_MEDIUM = 20;
	static final int TEXT_LARGE = 25;

	SharedPreferences customSharedPreference;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		customSharedPreference = getSharedPreferences("myCustomSharedPrefs", Context.MODE_PRIVATE);

		CheckBox nightMode = (CheckBox) findViewById(R.id.night_mode);
		nightMode.setChecked(customSharedPreference.getString("nightmode", "off").equals("on"));
		nightMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				customSharedPreference.edit().putString("nightmode", isChecked ? "on" : "off").commit();
			}
		});

		RadioGroup textSize = (RadioGroup) findViewById(R.id.text_size);
		// A stored size that matches none of the three constants picks the nearest lower button:
		// 24 selects medium, 30 selects large and 10 selects small.
		int size = customSharedPreference.getInt("text_size_pref", TEXT_SMALL);
		textSize.check(size >= TEXT_LARGE ? R.id.text_large
				: size >= TEXT_MEDIUM ? R.id.text_medium : R.id.text_small);
		textSize.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Only 15, 20 or 25 are ever written here, so choosing any button replaces an
				// in-between stored value.
				int size = checkedId == R.id.text_large ? TEXT_LARGE
						: checkedId == R.id.text_medium ? TEXT_MEDIUM : TEXT_SMALL;
				customSharedPreference.edit().putInt("text_size_pref", size).commit();
			}
		});
	}
}
