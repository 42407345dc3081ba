/*
 * Calls the parent's loadDoa on a separate thread once started.
 */
package hita;

final class DoaLoader extends Thread {

	private final Peradah parent;

	DoaLoader(Peradah p) {
		this.parent = p;
	}

	public final void run() {
		parent.loadDoa();
	}
}
