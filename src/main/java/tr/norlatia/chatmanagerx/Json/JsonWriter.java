/*
 * Shared contract for the version-specific writers that broadcast before, hover text and after as
 * one line.
 */
package tr.norlatia.chatmanagerx.Json;

public interface JsonWriter {
	public void write(String before, String text, String hover, String after);
}
