package hita;

final class KidungLoader extends Thread {

	private final Peradah parent;

	KidungLoader(Peradah p) {
		this.parent = p;
	}

	/**
	 * A new instance is needed per load, since start cannot repeat.
	 */
	public final void run() {
		parent.loadKidung();
	}
}
