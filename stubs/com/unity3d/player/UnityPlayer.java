// Stand-in for Unity's player: its view is one colour, it logs what it is handed, takes every key.
package com.unity3d.player;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

public class UnityPlayer {

	private static final String TAG = "Unity";

	private final View view;

	public UnityPlayer(Activity activity) {
		view = new View(activity);
		view.setBackgroundColor(0xFF1E3A5F);
		Log.i(TAG, "player created");
	}

	public Bundle getSettings() {
		return new Bundle();
	}

	public void init(int glesMode, boolean translucent) {
		Log.i(TAG, "init gles_mode " + glesMode);
	}

	public View getView() {
		return view;
	}

	public void windowFocusChanged(boolean hasFocus) {
		Log.i(TAG, "focus " + hasFocus);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Log.i(TAG, "key down " + keyCode);
		return true;
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		Log.i(TAG, "key up " + keyCode);
		return true;
	}

	public void configurationChanged(Configuration newConfig) {
		Log.i(TAG, "configuration " + newConfig);
	}

	public void pause() {
		Log.i(TAG, "pause");
	}

	public void resume() {
		Log.i(TAG, "resume");
	}

	public void quit() {
		Log.i(TAG, "quit");
	}

	/**
	 * Only logs in this stub, unlike Unity, which calls the named method on the named GameObject
	 * with the message.
	 */
	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i(TAG, gameObject + "." + method + "(" + message + ")");
	}
}
