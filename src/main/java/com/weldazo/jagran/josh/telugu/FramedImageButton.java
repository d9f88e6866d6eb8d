/*
 * Mirrors every visibility change onto its parent view. The layouts must therefore place it
 * directly inside a parent View, which receives the same visibility value.
 */
package com.weldazo.jagran.josh.telugu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

/**
 * An image button that stands in a frame of its own with its word (style Btn in the layouts):
 * hiding or showing the button hides or shows the frame, word included.
 */
public class FramedImageButton extends ImageButton {

	public FramedImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
		((View) getParent()).setVisibility(visibility);
	}
}
