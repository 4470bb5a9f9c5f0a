// Stand-in (stubs/) for Bukkit's FileConfiguration: a configuration saved to and loaded from a file. See README.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;

public abstract class FileConfiguration extends ConfigurationSection {
	private FileConfiguration defaults;

	public abstract String saveToString();

	public abstract void loadFromString(String contents) throws InvalidConfigurationException;

	/**
	 * Null is accepted and turns the fallback off; Bukkit's setDefaults rejects null with an
	 * IllegalArgumentException.
	 */
	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	@Override
	public Object get(String path) {
		Object value = super.get(path);
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public void save(File file) throws IOException {
		if (file.getParentFile() != null) {
			file.getParentFile().mkdirs();
		}
		Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8);
		try {
			writer.write(saveToString());
		} finally {
			writer.close();
		}
	}

	public void load(File file) throws IOException, InvalidConfigurationException {
		InputStream in = new FileInputStream(file);
		try {
			load(in);
		} finally {
			in.close();
		}
	}

	void load(InputStream in) throws IOException, InvalidConfigurationException {
		byte[] buffer = new byte[4096];
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		loadFromString(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
	}
}
