package com.weldazo.jagran.josh.telugu;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
