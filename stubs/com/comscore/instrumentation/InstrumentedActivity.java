package com.comscore.instrumentation;

import android.app.Activity;

import com.comscore.analytics.comScore;

/**
 * Stand-in for comScore's instrumented activity: it reports its own foreground changes.
 */
public class InstrumentedActivity extends Activity {

	@Override
	protected void onResume() {
		super.onResume();
		comScore.onEnterForeground();
	}

	@Override
	protected void onPause() {
		super.onPause();
		comScore.onExitForeground();
	}
}
