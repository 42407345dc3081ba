/*
 * On its own thread, loads pengantar.txt through the parent and shows it in the parent's string
 * item.
 */
package hita;

final class IntroLoader extends Thread {

  private final Peradah parent;
  IntroLoader(Peradah p) {
    this.parent = p;
  }

  public final void run() {
    String s = parent.getFileContent("/hita/pengantar.txt");
    parent.getStringItem().setText(s);
  }
}
