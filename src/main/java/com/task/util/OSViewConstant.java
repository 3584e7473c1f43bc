/*
 * Supplies static view helpers for the login screens: turning drawable resources into press-state
 * backgrounds, sizing a dialog box from the display, choosing a text size that fits a line, and
 * hiding the soft keyboard. getSreen seeds the cached text size the first time it gets a usable
 * width, so getTextSize afterwards returns that value whatever size it is passed. Both text-size
 * results live in static fields for the life of the process.
 */
package com.task.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextPaint;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.login.view.size.OsFloat;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;

public final class OSViewConstant extends View {
	public OSViewConstant(Context context) {
		super(context);
	}

	static BitmapDrawable bitmapDrawable;
	static InputStream iconStream;

	/**
	 * Decodes with 2-byte RGB_565 pixels, half the memory of ARGB_8888, and closes the stream
	 * before wrapping the bitmap. An id of 0, which getIdentifier gives for an unknown name, makes
	 * openRawResource throw Resources.NotFoundException.
	 */
	public static BitmapDrawable getBitmapDrawable(Context context, int ResourcesId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.RGB_565;// 表示16位位图 565代表对应三原色占的位数
		opt.inPurgeable = true;
		opt.inInputShareable = true;
		// 获取资源图片
		InputStream is = context.getResources().openRawResource(ResourcesId);
		Bitmap bitmap = BitmapFactory.decodeStream(is, null, opt);
		try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		SoftReference<Bitmap> mBitmap = new SoftReference<Bitmap>(bitmap);
		return new BitmapDrawable(context.getResources(), mBitmap.get());
	}

	/**
	 * 给某个控件设置按钮点击状态效果
	 *
	 * @param context
	 * @param up
	 * @param down
	 */
	public static StateListDrawable setClickState(Context context, String up, String down) {

		// StateListDrawable uses the first entry the view's state matches, so order matters:
		// pressed or focused enabled views get down, any other enabled view gets up, a disabled
		// focused view gets down, the rest get up. Each call decodes five separate bitmaps.
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(View.PRESSED_ENABLED_STATE_SET,
				getBitmapDrawable(context, OsLocalUtils.getDrawableByName(context, down)));
		drawable.addState(View.ENABLED_FOCUSED_STATE_SET,
				getBitmapDrawable(context, OsLocalUtils.getDrawableByName(context, down)));
		drawable.addState(View.ENABLED_STATE_SET,
				getBitmapDrawable(context, OsLocalUtils.getDrawableByName(context, up)));
		drawable.addState(View.FOCUSED_STATE_SET,
				getBitmapDrawable(context, OsLocalUtils.getDrawableByName(context, down)));
		drawable.addState(View.EMPTY_STATE_SET,
				getBitmapDrawable(context, OsLocalUtils.getDrawableByName(context, up)));

		return drawable;
	}

	/**
	 * 获得当前屏幕的尺寸
	 * 
	 * @param context
	 * @return int[0]:width int[1]:height
	 */

	public static int[] getSreen(Context context) {
		WindowManager wm = (WindowManager) context
		.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		if (width > height) {

			// In landscape the short side is scaled first and the width derived from it, so in
			// both orientations the box keeps height equal to width times viewHeightOfWidth.
			height = (int)(height * OsFloat.viewWidthOfScreen);
			width = (int)(height / OsFloat.viewHeightOfWidth);
		} else {
			width = (int)(width * OsFloat.viewWidthOfScreen);
			height = (int)(width * OsFloat.viewHeightOfWidth);
		}
		int[] wh1 = { width, height };
		checkTextSize(context, wh1[0], 0);
		return wh1;
	}

	/**
	 * 获取屏幕基本-不变化
	 * @param context
	 * @return
	 */
	public static int[] getScreenBase(Context context) {

		WindowManager wm = (WindowManager) context
		.getSystemService(Context.WINDOW_SERVICE);
		int width = wm.getDefaultDisplay().getWidth();
		int height = wm.getDefaultDisplay().getHeight();
		int[] wh1 = { width, height };
		return wh1;
	}


	/**
	 * Zero means not yet computed; a call that leaves it at zero, as a prefSize of 0 or less does,
	 * lets a later call try again.
	 */
	private static int textSize = 0;
	private static void checkTextSize(Context context, int prefSize, int fontnum) {
		if (textSize != 0) {
			return;
		}
		int newfontSize = 0;
		if(prefSize>0){
			// The float product is taken before the cast; if it truncates to 0 though prefSize is
			// positive, the next line retries without the widgetWidthOfBGwidth factor.
			newfontSize = (int) (prefSize * OsFloat.widgetWidthOfBGwidth * OsFloat.editHeightOfWidth * 7/10);
		}
		if(prefSize>0&&newfontSize==0){
			newfontSize = (int) (prefSize * OsFloat.editHeightOfWidth * 7/10);
		}
		if (newfontSize > 0) {
			// The line must reach 80 percent of the wanted size: a newfontSize of 50 gives a
			// target of 40 pixels.
			int targetHeight = (int) (newfontSize * 0.8);
			int lineHeight = 0;
			float fontSize;
			int step = 2;
			EditText textview = new EditText(context);
			fontSize = textview.getTextSize();
			TextPaint txp = textview.getPaint();
			txp.setTextSize(fontSize);
			Paint.FontMetrics fm = txp.getFontMetrics();
			// Line height runs from top to descent, rounded up, plus the 2 pixel step, starting
			// from the EditText's default text size; the search moves in steps of 2.
			lineHeight = (int) (Math.ceil(fm.descent - fm.top) + step);
			if (lineHeight > targetHeight) {
				while (lineHeight > targetHeight) {
					fontSize = fontSize - step;
					txp.setTextSize(fontSize);
					fm = txp.getFontMetrics();
					lineHeight = (int) (Math.ceil(fm.descent - fm.top) + step);
				}

				textSize = (int) fontSize;
			} else if (lineHeight == targetHeight) {
				textSize = (int) fontSize;
			} else {
				// A line is never shorter than its font size, so the search ends there at the latest.
				while (lineHeight < targetHeight && fontSize < targetHeight) {
					fontSize = fontSize + step;
					txp.setTextSize(fontSize);
					fm = txp.getFontMetrics();
					lineHeight = (int) (Math.ceil(fm.descent - fm.top) + step);
				}
				// The loop stops at the first size that reached the target or hit the cap, so one
				// step is taken back to the size tried before it.
				textSize = (int) fontSize - step;

			}

		}
	}

	public static int getTextSize(Context context, int prefSize, int fontnum) {
		// prefSize matters only while no size is cached; after that the cached value is returned
		// unchanged, and 0 is returned when none could be computed.
		if (textSize <= 0) {
			checkTextSize(context, prefSize, fontnum);
		}
		return textSize;
	}

	/**
	 * @Title: dismissSoftInput
	 * @Description: 关闭软键盘
	 * @param context
	 *            上下文
	 * @param view
	 *            触发视图
	 */
	public static void dismissSoftInput(Context context, View view) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// HIDE_NOT_ALWAYS leaves open a keyboard the user opened explicitly; the window token is
		// taken from the given view.
		if (imm.isActive()) {
			imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	private static int editTextSize = 0;

	/**
	 * Finds the largest plain Paint text size whose line height (top to descent, rounded up, plus
	 * 2) stays within half of height, starting from size 100. The first result is cached, so later
	 * heights are ignored, and -1 is cached too.
	 */
	public static int getEdittextSize(int height) {
		if (editTextSize != 0) {
			return editTextSize;
		}
		Paint paint = new Paint();
		paint.setTextSize(100);
		FontMetrics fm = paint.getFontMetrics();
		int lineHeight = (int) (Math.ceil(fm.descent - fm.top) + 2);

		// Integer division: a height of 101 gives a target of 50.
		if (lineHeight == height / 2) {
			editTextSize = 100;
			return editTextSize;
		}
		boolean grow = lineHeight < (height / 2);
		if (grow) {
			// Grows from 100 and keeps the size just before the line first exceeds the target;
			// reaching 199 first yields -1.
			for (int i = 100; i < 200; i++) {
				if (i == 199) {
					editTextSize = -1;
					break;
				}
				Paint paint1 = new Paint();
				paint1.setTextSize(i);
				FontMetrics fm1 = paint1.getFontMetrics();
				int b1 = (int) (Math.ceil(fm1.descent - fm1.top) + 2);
				if (b1 > height / 2) {
					editTextSize = i - 1;
					break;
				}
			}
		} else {
			// The line at 100 is already too tall, so the search restarts at 1; reaching 99 first
			// yields -1.
			for (int i = 1; i < 100; i++) {
				if (i == 99) {
					editTextSize = -1;
					break;
				}
				Paint paint1 = new Paint();
				paint1.setTextSize(i);
				FontMetrics fm1 = paint1.getFontMetrics();
				int b1 = (int) (Math.ceil(fm1.descent - fm1.top) + 2);
				if (b1 > height / 2) {
					editTextSize = i - 1;
					break;
				}
			}
		}
		return editTextSize;
	}

	/** 获得登录页面宽度 **/
	public static int getSreenAlertDialogWidth(Context context) {
		int width;
		WindowManager wm = (WindowManager) context
		.getSystemService(Context.WINDOW_SERVICE);
		int width1 = wm.getDefaultDisplay().getWidth();
		int height1 = wm.getDefaultDisplay().getHeight();
		// Returns the shorter display side, so a 1920 by 1080 screen gives 1080 in either
		// orientation.
		if(width1>height1){
			width = height1;
		}else{
			width = width1;
		}
		return width;
	}


}
