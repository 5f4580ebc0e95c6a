// Replacement for the save restore: on the first start it copies the assets under saves/ into the
// app's data folder, keeping their paths below saves/.
package com.savegame;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SavesRestoring {

	public static void DoSmth(Context context) {
		SharedPreferences prefs = context.getSharedPreferences("SavesRestoring", Context.MODE_PRIVATE);
		try {
			AssetManager assets = context.getAssets();
			if (prefs.getBoolean("restored", false) || assets.list("saves").length == 0) return;
			copy(assets, "saves", new File(context.getApplicationInfo().dataDir));
			prefs.edit().putBoolean("restored", true).commit();
		} catch (IOException e) {
			Log.e("SavesRestoring", "saves not restored", e);
		}
	}

	private static void copy(AssetManager assets, String path, File to) throws IOException {
		String[] names = assets.list(path);
		if (names.length > 0) {
			for (String name : names) copy(assets, path + "/" + name, new File(to, name));
			return;
		}
		to.getParentFile().mkdirs();
		try (InputStream in = assets.open(path); OutputStream out = new FileOutputStream(to)) {
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;) out.write(buffer, 0, n);
		}
	}
}
