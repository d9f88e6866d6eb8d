/*
 * Renders the push message's HTML to plain text, dropping tags and decoding entities, and shows it
 * through GenericListActivity's showDialog.
 */
package com.weldazo.jagran.josh.telugu;

import android.os.Bundle;
import android.text.Html;

/**
 * Shows a push message: its "msg" extra, in HTML.
 */
public class NewScreen extends GenericListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		showDialog(Html.fromHtml(getIntent().getStringExtra("msg")).toString(), this);
	}
}
