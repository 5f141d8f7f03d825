package com.my.newproject174;

/**
 * Stand-in for the string-hiding library the app was built with. It decodes nothing: decode
 * returns its input unchanged, so the backend stand-in's data holds plain values.
 */
public class NPstringfog {

	public static String decode(String text) {
		return text;
	}
}
