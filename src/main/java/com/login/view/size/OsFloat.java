/*
 * Holds fixed ratios for sizing login widgets. Each is a fraction of a screen, background, width
 * or height dimension; for example, 204f/239 is about 0.8536 of the background width.
 */
package com.login.view.size;

public final class OsFloat {
	public final static float widgetWidthOfBGwidth = 204f/239;
	public final static float widgetHeightOfWidth = 0.18818381f;
	public final static float editWidthOfScreen = 0.85f;
	public final static float editHeightOfWidth = 0.17634173f;
	public final static float logoPicWidthOfHeight = 50f/76;
	public final static float logoTitleHeightOfWidth = 0.14579439f;
	public final static float logoPicMargin = 13f/76;
	public final static float imageSquare = 1;
	public final static float viewHeightOfWidth = 1.1120448f;
	public final static float viewWidthOfScreen = 20f/23;
}
