package tr.norlatia.chatmanagerx;

public class AdvancedReplaceSeri {
	
	private final int sayi;
	private final int sayi2;
	private final boolean use;
	
	
	public AdvancedReplaceSeri(int sayi,int sayi2,boolean use) {
		this.sayi = sayi;
		this.sayi2 = sayi2;
		this.use = use;
	}
	public boolean getUse() {
		return this.use;
	}
	public int getNumberOne() {
		return this.sayi;
	}
	public int getNumberTwo() {
		return this.sayi2;
	}
	

}
