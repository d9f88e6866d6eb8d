/*
 * Wraps a GestureDetector that reports back to this object, so the activity must forward its touch
 * events through onTouchEvent for anything to be recognised. Flings that pass the checks, and all
 * double taps, go to the single SimpleGestureListener.
 */
package com.weldazo.jagran.josh.telugu;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns the touch events an activity passes in into horizontal swipes and double taps for its
 * listener: a swipe to the left is SWIPE_LEFT (3), one to the right SWIPE_RIGHT (4).
 */
public class SimpleGestureFilter extends GestureDetector.SimpleOnGestureListener {

	public static final int SWIPE_LEFT = 3;
	public static final int SWIPE_RIGHT = 4;

	private static final int SWIPE_MIN_DISTANCE = 100;
	private static final int SWIPE_MIN_VELOCITY = 100;

	private final GestureDetector detector;
	private final SimpleGestureListener listener;

	public SimpleGestureFilter(Activity context, SimpleGestureListener listener) {
		this.detector = new GestureDetector(context, this);
		this.listener = listener;
	}

	public void onTouchEvent(MotionEvent event) {
		detector.onTouchEvent(event);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// The detector can report a fling without its down event, and then there is nothing to
		// measure.
		if (e1 == null) {
			return false;
		}
		float dx = e2.getX() - e1.getX();
		// Rejects short, mostly vertical or slow flings. A move of 150 px right and 200 px down
		// fails because 150 < 200, while 350 px left with no vertical travel passes.
		if (Math.abs(dx) < SWIPE_MIN_DISTANCE || Math.abs(dx) < Math.abs(e2.getY() - e1.getY())
				|| Math.abs(velocityX) < SWIPE_MIN_VELOCITY) {
			return false;
		}
		listener.onSwipe(dx < 0 ? SWIPE_LEFT : SWIPE_RIGHT);
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		listener.onDoubleTap();
		return true;
	}

	public interface SimpleGestureListener {
		void onSwipe(int direction);

		void onDoubleTap();
	}
}
