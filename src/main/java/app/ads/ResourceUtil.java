/*
 * Unpacks a resource archive into one folder and looks up Android resource ids by name and type.
 * unzip streams each file entry into destDir under its last path segment and collects the names
 * written. Each id lookup goes through getIdentifier in the application's own package.
 */
package app.ads;

import android.content.Context;

import com.lantara.brqzrc.oper.BaseApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Resources looked up by name, and the unpacking of the resource zip.
 */
public final class ResourceUtil {

	/**
	 * Unpacks the files of the zip flat into destDir and returns their names, comma-joined.
	 */
	public static String unzip(File zip, File destDir) throws IOException {
		StringBuilder names = new StringBuilder();
		byte[] buf = new byte[4096];
		ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
		try {
			ZipEntry entry;
			while ((entry = in.getNextEntry()) != null) {
				if (entry.isDirectory()) {
					continue;
				}
				// Only the part after the last slash is kept, so "a/b/x.png" becomes "x.png". Two
				// entries with the same last segment write the same file, and the later one wins.
				String name = entry.getName().substring(entry.getName().lastIndexOf('/') + 1);
				OutputStream out = new FileOutputStream(new File(destDir, name));
				try {
					int n;
					// The zip stream returns -1 at the end of the current entry, so each file gets
					// only its own bytes.
					while ((n = in.read(buf)) != -1) {
						out.write(buf, 0, n);
					}
				} finally {
					out.close();
				}
				// The comma goes before every name but the first, giving "a.png,b.png".
				if (names.length() > 0) {
					names.append(',');
				}
				names.append(name);
			}
		} finally {
			in.close();
		}
		return names.toString();
	}

	public static int getResourceId(String name) {
		return getDrawableId(name);
	}

	public static int getDrawableId(String name) {
		return getId(name, "drawable");
	}

	public static int getLayoutId(String name) {
		return getId(name, "layout");
	}

	public static int getViewId(String name) {
		return getId(name, "id");
	}

	public static int getStyleId(String name) {
		return getId(name, "style");
	}

	/** 0 when there is no such resource. */
	private static int getId(String name, String type) {
		Context context = BaseApplication.getInstance();
		return context.getResources().getIdentifier(name, type, context.getPackageName());
	}
}
