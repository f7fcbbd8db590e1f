/*
 * Wraps an MMKV store named by the given id behind SharedPreferences-style typed getters and
 * setters. The constructor opens the store, copies the SharedPreferences file of the same name
 * into it when needed, and keeps one editor that every write method applies through. Reads go
 * straight to the store. When built with a null context, both the store and the editor stay null,
 * so reads return the supplied default and writes do nothing.
 */
package com.seltetix.clear.uitl;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.mmkv.MMKV;

import java.util.Map;

public class MspUtils {
	private MMKV sp;
	private SharedPreferences.Editor editor;

	/**
	 * Holds the count returned by importFromSharedPreferences. The import runs on construction
	 * whenever this reads as 0, which includes after an import that copied nothing.
	 */
	private String KEY = "sp_result";

	public MspUtils(String packageName, Context context) {
		if (context == null)
			return;

		sp = MMKV.mmkvWithID(packageName);
		// Migrate the old SharedPreferences data into MMKV only once
		if (sp.decodeInt(KEY, 0) == 0) {
			SharedPreferences sharePre = context.getSharedPreferences(packageName, Context.MODE_PRIVATE);
			sp.encode(KEY, sp.importFromSharedPreferences(sharePre));
			// The old file is cleared with a synchronous commit, so a later migration finds
			// nothing left to copy.
			sharePre.edit().clear().commit();
		}

		editor = sp.edit();
	}

	public void putString(String k, String v) {
		if (editor != null)
			editor.putString(k, v).apply();
	}

	public String getString(String k) {
		return getString(k, null);
	}

	public String getString(String k, String def) {
		if(sp != null)
			return sp.getString(k, def);

		return def;
	}

	public void putInt(String k, int v) {
		if (editor != null)
			editor.putInt(k, v).apply();
	}

	public int getInt(String k) {
		// A missing int reads as -1 here, not 0; getLong and getFloat use the same -1 default.
		return getInt(k, -1);
	}

	public int getInt(String k,int def) {

		if(sp != null)
			return sp.getInt(k, def);

		return def;
	}

	public void putLong(String k, long v) {
		if (editor != null)
			editor.putLong(k, v).apply();
	}

	public void putDouble(String k, double v) {
		if (editor != null)
			editor.putString(k, v + "").apply();
	}

	public double getDouble(String key, double defaultValue) {
		if (sp != null)
			return Double.valueOf(sp.getString(key, defaultValue + ""));
		return defaultValue;
	}

	public long getLong(String k) {
		return getLong(k, -1);
	}

	public long getLong(String k,long def) {
		if(sp != null)
			return sp.getLong(k, def);

		return def;
	}

	public void putFloat(String k, float v) {
		if (editor != null)
			editor.putFloat(k, v).apply();
	}

	public float getFloat(String k) {
		return getFloat(k, -1);
	}

	public float getFloat(String k,float v) {
		if(sp != null)
			return sp.getFloat(k, v);

		return v;
	}

	public void putBoolean(String k, boolean v) {
		if (editor != null)
			editor.putBoolean(k, v).apply();
	}

	public boolean getBoolean(String k) {
		return getBoolean(k, false);
	}

	public boolean getBoolean(String k,boolean v) {

		if(sp != null)
			return sp.getBoolean(k, v);

		return v;
	}

	public Map<String, ?> getAll() {
		if(sp != null)
			return sp.getAll();

		return null;
	}

	public void remove(String k) {
		if (editor != null)
			editor.remove(k).apply();
	}

	public boolean contains(String k) {
		if(sp != null)
			return sp.contains(k);

		return false;
	}

	public void clear() {
		if (editor != null)
			editor.clear().apply();
	}

}
