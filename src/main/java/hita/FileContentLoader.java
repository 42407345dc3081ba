/*
 * Reads the given path's content through the parent off the calling thread, then shows it in the
 * parent's string item.
 */
package hita;

final class FileContentLoader extends Thread {

	private final Peradah parent;
  private final String path;

	FileContentLoader(Peradah p, String path) {
		this.parent = p;
    this.path = path;
	}

	public final void run() {
		String s = parent.getFileContent(path);
		parent.getStringItem().setText(s);
	}
}
