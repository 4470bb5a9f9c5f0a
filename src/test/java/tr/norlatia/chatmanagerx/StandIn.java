/*
 * Runs a server process in a temporary folder that holds a copy of the plugin jar, and talks to it
 * through its standard input and output. Tests call edit to change plugin files. They then use run
 * or runOn, which start the process, type command lines, send stop and return all printed text, or
 * call start, type, until and stop separately to act on a running server. Each start collects its
 * output in one buffer with colour codes stripped, and has and lacks check that buffer for parts.
 */
package tr.norlatia.chatmanagerx;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The stand-in server (stubs/) with the built plug-in in a temporary folder, driven by typed lines. */
public class StandIn {
	public static final String V1_12 = "1.12.2-R0.1-SNAPSHOT";
	public final File folder;
	private Process process;
	private Writer in;
	private BufferedReader out;
	/**
	 * Holds the lines read since the last start. until and stop both return all of it, not only
	 * the new part.
	 */
	private final StringBuilder printed = new StringBuilder();

	public StandIn() throws IOException {
		folder = Files.createTempDirectory("chatmanagerx").toFile();
		new File(folder, "plugins").mkdirs();
		// The jar path comes from the plugin.jar system property. The copy in plugins/ is what the
		// server loads.
		Files.copy(new File(System.getProperty("plugin.jar")).toPath(), new File(folder, "plugins/ChatManagerX.jar").toPath());
	}

	public File file(String name) {
		return new File(folder, "plugins/ChatManagerX/" + name);
	}

	public String read(String name) throws IOException {
		return new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8);
	}

	/** Replaces texts in one of the plug-in's files: the shipped one before the first start. */
	public StandIn edit(String name, String... fromTo) throws IOException {
		// Before the first start there is no written copy, so the shipped resource is read. Later
		// edits change the written file, which tests rely on between runs.
		File source = file(name).exists() ? file(name) : new File("src/main/resources", name);
		String text = new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8);
		for (int i = 0; i < fromTo.length; i += 2) {
			// Fails when a from text is missing, so an edit cannot silently do nothing. Pairs
			// apply in order, so a later pair sees the earlier replacements.
			assertTrue(fromTo[i], text.contains(fromTo[i]));
			text = text.replace(fromTo[i], fromTo[i + 1]);
		}
		file(name).getParentFile().mkdirs();
		Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
		return this;
	}

	public StandIn start(String version) throws IOException {
		// The server jar comes from the standin.jar property and the version goes in as
		// standin.version. Its error stream goes to the test's own.
		process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-Dstandin.version=" + version,
				"-jar", System.getProperty("standin.jar")).directory(folder).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		in = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
		out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
		// Drops the output of any earlier run, so each start returns only its own lines.
		printed.setLength(0);
		return this;
	}

	public StandIn type(String... lines) throws IOException {
		for (String line : lines) {
			in.write(line + "\n");
		}
		// Flushing sends the lines at once; until then they may stay buffered and the server would
		// not act on them.
		in.flush();
		return this;
	}

	/** What the server printed, colour codes left out, up to the first line holding text. */
	public String until(String text) throws IOException {
		// Each readLine blocks until the server prints a line. If the stream ends before the text
		// appears, the test fails.
		for (String line; (line = out.readLine()) != null;) {
			if (take(line).contains(text)) {
				return printed.toString();
			}
		}
		fail("not printed: " + text + "\n" + printed);
		return null;
	}

	/** Stops the server; all it printed, colour codes left out. */
	public String stop() throws IOException, InterruptedException {
		type("stop");
		// Reads to the end of the stream so nothing printed before exit is lost, then waits for
		// the process.
		for (String line; (line = out.readLine()) != null;) {
			take(line);
		}
		process.waitFor();
		return printed.toString();
	}

	/** Keeps a printed line, colour codes left out. */
	private String take(String line) {
		// Removes the section sign and the colour or format code after it, so §cError becomes
		// Error.
		String plain = line.replaceAll("\u00a7[0-9a-fk-or]", "");
		printed.append(plain).append('\n');
		return plain;
	}

	public String runOn(String version, String... lines) throws IOException, InterruptedException {
		return start(version).type(lines).stop();
	}

	public String run(String... lines) throws IOException, InterruptedException {
		// Most tests use 1.12.2.
		return runOn(V1_12, lines);
	}

	public static void has(String printed, String... parts) {
		for (String part : parts) {
			assertTrue("not printed: " + part + "\n" + printed, printed.contains(part));
		}
	}

	public static void lacks(String printed, String... parts) {
		for (String part : parts) {
			assertTrue("printed: " + part + "\n" + printed, !printed.contains(part));
		}
	}
}
