package com.weldazo.jagran.josh.telugu;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * Splash screen shown for about three seconds before HomeActivity.
 */
public class NewsWelcomeActivity extends Activity {

	// Set when this splash is destroyed, by leaving it or by a rotation that makes a new one.
	volatile boolean destroyed;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//hide the title bar
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		//show the screen in full screen mode
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.welcome_screen);
		//create a new thread
		Thread welcomeThread = new Thread() {

			// Counts up in 100 ms steps, so the loop ends after 30 sleeps (3000 ms).
			int wait = 0;

			@Override
			public void run() {
				try {
					/**
					 * use a while loop to check the progress of the thread
					 * sleeping for 100 mili seconds each time and 
					 * incrementing the wait variable with 100, so that 
					 * at the end of the loop wait is equal to total time
					 * the thread was sleeping
					 */
					while(wait < 3000){

						sleep(100);
						wait += 100;
					}
				} catch (Exception e) {
					System.out.println("EXc=" + e);

				} finally {
					// This is in the finally block, so HomeActivity starts even if the sleep is
					// interrupted, unless the user left this splash or a new one replaced it. It
					// runs on the worker thread, not the UI thread.
					if (isFinishing() || destroyed) {
						return;
					}
					/**
					 * create an intent that will start the main activity
					 */
					Intent intent = new Intent(NewsWelcomeActivity.this,
							HomeActivity.class);
					startActivity(intent);

					/**
					 * finish this activity
					 */
					NewsWelcomeActivity.this.finish();
					
					//apply a fade in fade out effect to the transition 
					overridePendingTransition(R.anim.fadein, R.anim.fadeout);
				}
			}

		};
		
		//start the thread
		welcomeThread.start();
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}
}
