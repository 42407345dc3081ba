/*
 * Calls the parent's loadFavorites on a separate thread once started.
 */
package hita;

final class FavoritesLoader extends Thread {

	private final Peradah parent;


	FavoritesLoader(Peradah p) {
		this.parent = p;
	}

	public final void run() {
		parent.loadFavorites();
	}
}
