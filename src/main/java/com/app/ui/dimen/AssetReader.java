/*
 * Reads a text asset, or any input stream, into one string line by line, ending each line with a
 * newline. Failures are printed and swallowed: an unopenable asset gives an empty string, and a
 * read error keeps the lines read so far.
 */
package com.app.ui.dimen;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetReader {

	public static String readAsset(Context context, String path) {
		String text = "";
		try {
			InputStream is = context.getResources().getAssets().open(path);
			text = readStream(is);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return text;
	}

	public static String readStream(InputStream is) {
		StringBuffer sb = new StringBuffer();

		try {
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			String line;
			while ((line = br.readLine()) != null) {
				sb.append(line).append("\n");
			}
			br.close();
			isr.close();
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sb.toString();
	}

}
