/*
 * Holds one result of AdvancedReplacer.containsReplace: the start index, the inclusive end index
 * and a use flag, all fixed when the object is built.
 */
package tr.norlatia.chatmanagerx;

public class AdvancedReplaceSeri {
	
	private final int start;
	private final int end;
	private final boolean use;
	
	
	public AdvancedReplaceSeri(int start,int end,boolean use) {
		this.start = start;
		this.end = end;
		this.use = use;
	}
	public boolean getUse() {
		return this.use;
	}
	public int getStart() {
		return this.start;
	}
	public int getEnd() {
		return this.end;
	}
	

}
