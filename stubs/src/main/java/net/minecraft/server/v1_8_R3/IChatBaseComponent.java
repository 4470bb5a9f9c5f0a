// Stand-in (stubs/) for the v1_8_R3 server's chat component and its JSON serializer.
package net.minecraft.server.v1_8_R3;

public interface IChatBaseComponent {
	IChatBaseComponent addSibling(IChatBaseComponent sibling);

	class ChatSerializer {
		public static IChatBaseComponent a(String json) {
			return new Text(json);
		}
	}

	class Text extends standin.ChatText implements IChatBaseComponent {
		Text(String json) {
			super(json);
		}

		public IChatBaseComponent addSibling(IChatBaseComponent sibling) {
			add((standin.ChatText) sibling);
			return this;
		}
	}
}
