/*
 * Exposes the app's C2D_MESSAGE permission name as a string constant.
 */
package com.weldazo.jagran.josh.telugu;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.weldazo.jagran.josh.telugu.permission.C2D_MESSAGE";
	}
}
