/*
 * Calls the parent's loadFaq on a separate thread once started.
 */
package hita;

final class FaqLoader extends Thread {

	private final Peradah parent;

	FaqLoader(Peradah p) {
		this.parent = p;
	}

	public final void run() {
		parent.loadFaq();
	}
}
