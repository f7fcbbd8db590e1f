/*
 * Reuses a single Toast for every call. A new message replaces the text and shows the toast at
 * once. A repeated message is shown again only when the time check against the previous call
 * passes.
 */
package com.seltetix.clear.uitl;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	
	/**
	 * Created by the first call with that call's context and reused by all later calls.
	 */
	protected static Toast toast = null;
	private static long oneTime = 0;
	private static long twoTime = 0;
	private static String oldMsg = null;
	private static boolean show;

	public static void showToast(Context context, String s) {
		if (toast == null) {
			toast = Toast.makeText(context, s, Toast.LENGTH_SHORT);
			toast.show();
			oneTime = System.currentTimeMillis();
		} else {
			twoTime = System.currentTimeMillis();
			if (s.equals(oldMsg)) {
				// Compares the milliseconds since the previous call with the Toast.LENGTH_SHORT
				// constant itself.
				if (twoTime - oneTime > Toast.LENGTH_SHORT) {
					toast.show();
				}
			} else {
				oldMsg = s;
				toast.setText(s);
				toast.show();
			}
		}
		oneTime = twoTime;
	}

	public static void showToast(Context context, int resId) {
		// Resolves the string resource and then goes through the same repeat check.
		showToast(context, context.getString(resId));
	}

}
