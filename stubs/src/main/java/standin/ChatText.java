// Stand-in (stubs/) for a chat component: the JSON a plug-in hands to ChatSerializer, read by gson,
// with its siblings; rendered as its plain text and the hover texts on its parts.
package standin;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;

public class ChatText {
	private final JsonElement json;
	private final List<ChatText> siblings = new ArrayList<ChatText>();

	public ChatText(String json) {
		// like the server's serializer, lenient
		this.json = JsonParser.parseReader(new JsonReader(new StringReader(json)));
	}

	protected void add(ChatText sibling) {
		siblings.add(sibling);
	}

	/** The text, then for each part with a hover: (hover on "part": text), line breaks as \n. */
	public String render() {
		StringBuilder text = new StringBuilder();
		StringBuilder hovers = new StringBuilder();
		render(this, text, hovers);
		return text.append(hovers).toString();
	}

	private static void render(ChatText component, StringBuilder text, StringBuilder hovers) {
		render(component.json, text, hovers);
		for (ChatText sibling : component.siblings) {
			render(sibling, text, hovers);
		}
	}

	private static void render(JsonElement element, StringBuilder text, StringBuilder hovers) {
		if (element.isJsonPrimitive()) {
			text.append(element.getAsString());
		} else if (element.isJsonArray()) {
			for (JsonElement child : element.getAsJsonArray()) {
				render(child, text, hovers);
			}
		} else if (element.isJsonObject()) {
			JsonObject object = element.getAsJsonObject();
			String own = object.has("text") ? object.get("text").getAsString() : "";
			text.append(own);
			if (object.has("hoverEvent")) {
				StringBuilder hover = new StringBuilder();
				render(object.getAsJsonObject("hoverEvent").get("value"), hover, new StringBuilder());
				hovers.append("  (hover on \"").append(own).append("\": ").append(hover.toString().replace("\n", "\\n")).append(')');
			}
			if (object.has("extra")) {
				render(object.get("extra"), text, hovers);
			}
		}
	}
}
