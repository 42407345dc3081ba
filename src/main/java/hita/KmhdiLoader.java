/*
 * Calls the parent's loadKMHDI on a separate thread once started.
 */
package hita;

final class KmhdiLoader extends Thread {

	private final Peradah parent;

	KmhdiLoader(Peradah p) {
		this.parent = p;
	}

	public final void run() {
		parent.loadKMHDI();
	}
}
