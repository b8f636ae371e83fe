/*
 * Shared string constants: a camera app package name and label, plus two type keys.
 */
package com.eltatia.lotte.app;

public class ConstantVariable {

	public static final String PACKAGE_CAMERA = "net.sourceforge.opencamera";
	public static final String NAME_CAMERA = "OPEN CAMERA";

	public static final String TYPE_MARK2 = "mark2";
	public static final String TYPE_MKB = "mkb";
}
