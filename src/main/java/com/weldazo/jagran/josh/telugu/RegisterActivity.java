/*
 * Collects a name and an e-mail address and checks only that both are non-blank after trimming. It
 * then records the registration flag and thanks the user. The entered values themselves are never
 * stored; only the boolean is written.
 */
package com.weldazo.jagran.josh.telugu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Registration: a name and an e-mail address. Registering stores "isregistered" in
 * myCustomSharedPrefs, which lets the reader save bookmarks.
 */
public class RegisterActivity extends GenericActivity {

	EditText name, email;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.register);
		name = (EditText) findViewById(R.id.reg_name);
		email = (EditText) findViewById(R.id.reg_email);
		findViewById(R.id.reg_submit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				register();
			}
		});
	}

	void register() {
		if (name.getText().toString().trim().length() == 0
				|| email.getText().toString().trim().length() == 0) {
			Toast.makeText(this, "Please enter your name and e-mail", Toast.LENGTH_SHORT).show();
			return;
		}
		getSharedPreferences("myCustomSharedPrefs", Context.MODE_PRIVATE).edit()
				.putBoolean("isregistered", true).commit();
		showDialog("Thank you for registering", this);
	}
}
