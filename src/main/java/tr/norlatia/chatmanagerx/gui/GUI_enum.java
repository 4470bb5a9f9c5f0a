/*
 * Keys for the inventory registry; NULL is the only constant.
 */
package tr.norlatia.chatmanagerx.gui;

public enum GUI_enum {
	NULL;

}
