/*
 * Shows the static about_us layout after whatever GenericActivity sets up in its own onCreate.
 */
package com.weldazo.jagran.josh.telugu;

import android.os.Bundle;

/**
 * The about text.
 */
public class AboutUs extends GenericActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_us);
	}
}
