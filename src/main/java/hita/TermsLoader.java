/*
 * On its own thread, loads syaratkondisi.txt through the parent and shows it in the parent's
 * string item.
 */
package hita;

final class TermsLoader extends Thread {

  private final Peradah parent;
  TermsLoader(Peradah p) {
    this.parent = p;
  }

  public final void run() {
    String s = parent.getFileContent("/hita/syaratkondisi.txt");
    parent.getStringItem().setText(s);
  }
}
