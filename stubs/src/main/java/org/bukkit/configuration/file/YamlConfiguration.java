package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Stand-in for Bukkit's YamlConfiguration, reading and writing YAML through SnakeYAML.
 */
public class YamlConfiguration extends FileConfiguration {

	/**
	 * Creates the file's folder when it is missing.
	 */
	@Override
	public void save(File file) throws IOException {
		file.getAbsoluteFile().getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
			new Yaml(options).dump(valuesToSave(), writer);
		}
	}

	@Override
	public void load(File file) throws IOException {
		load(new FileInputStream(file));
	}

	/**
	 * Replaces every value with those read, then closes the stream.
	 */
	public void load(InputStream in) throws IOException {
		try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			Map<String, Object> loaded = new Yaml().load(reader);
			this.values.clear();
			if (loaded != null) {
				this.values.putAll(loaded);
			}
		}
	}
}
