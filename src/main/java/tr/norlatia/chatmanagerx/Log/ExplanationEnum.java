/*
 * Kinds of logged events; LogMain.write asks the log config for the line template of each kind.
 */
package tr.norlatia.chatmanagerx.Log;

public enum ExplanationEnum {
	CURSE,
	ADVERTISING,
	ANY_WORD,
	FOR_JOIN,
	COMMAND,
	MUTE,
	SPAM,
	CURSE_SIGN;
}
