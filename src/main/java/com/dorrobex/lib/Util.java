package com.dorrobex.lib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Util {

	/**
	 * Copies the stream into the file at path, making its folder, and closes both.
	 */
	public static void WriteFileByInputStream(String path, InputStream is) throws IOException {
		File file = new File(path);
		file.getParentFile().mkdirs();
		// Both streams close when the block ends, even after a failed read or write, so the
		// caller's stream is closed too.
		try (InputStream in = is; OutputStream out = new FileOutputStream(file)) {
			byte[] buffer = new byte[8192];
			// read returns -1 only at the end; each pass copies the 0 to 8192 bytes it got.
			for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
				out.write(buffer, 0, n);
			}
		}
	}
}
