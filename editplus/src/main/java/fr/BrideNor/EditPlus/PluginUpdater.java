package fr.BrideNor.EditPlus;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Reads the latest version, the first line of the text at editPlus.UpdateURL.
 */
public class PluginUpdater {

	/**
	 * True when the latest version differs from the one in plugin.yml; false when it cannot be
	 * read.
	 */
	public static boolean check() {
		EditPlus pl = EditPlus.getInstance();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(new URL(pl.getConfig().getString("editPlus.UpdateURL")).openStream(), StandardCharsets.UTF_8))) {
			String latest = in.readLine();
			// Whitespace around the line is ignored. An empty response reads as null and counts as
			// no update.
			return latest != null && !latest.trim().equals(pl.getDescription().getVersion());
		} catch (Exception e) {
			// A missing or malformed URL or a network failure also reports no update instead of
			// throwing.
			return false;
		}
	}
}
