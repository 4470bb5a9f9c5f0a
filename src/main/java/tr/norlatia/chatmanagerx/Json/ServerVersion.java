/*
 * Lists the server versions the JSON writers target, plus NULL as a value outside them.
 */
package tr.norlatia.chatmanagerx.Json;

public enum ServerVersion {
	NULL,
	V1_8,
	V1_9,
	V1_10,
	V1_11,
	V1_12;
}
