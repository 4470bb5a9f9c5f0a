package tr.norlatia.chatmanagerx.Json;

public interface JsonWriter {
	public void write(String p, String s, String h, String m);
}
