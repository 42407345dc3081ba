/*
 * Starts the emulator once for the whole class, so every test shares one MIDlet instance, its
 * displays and its record stores, and each test first returns to the main menu. Loading text and
 * changing screens happen on other threads, so the helpers poll the current screen every 20 ms for
 * up to ten seconds instead of sleeping for fixed times. Favourites persist in RMS between tests
 * and across a restart, so the tests that count or open favourites clear them first.
 */
package hita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

import unnamed.SplashScreen;

/**
 * Runs hita.Peradah in MicroEmulator's Headless host, with in-memory RMS, and drives it as the
 * emulator does: by selecting rows and handing commands to commandAction with the screen that
 * shows them.
 */
public class PeradahTest {

    /**
     * Replaced by awaitStart after each restart, so helpers always act on the MIDlet that is
     * running now.
     */
    private static Peradah midlet;

    @BeforeClass
    public static void startEmulator() {
        // Lets the emulator's AWT parts run without a screen.
        System.setProperty("java.awt.headless", "true");
        // The system class loader is requested so that the host's MIDlet has the same Peradah
        // class the test refers to, which the instanceof check and the cast in awaitStart rely on.
        Headless.main(new String[]{"--appclassloader", "system", "hita.Peradah"});
        awaitStart(null);
    }

    /**
     * previous is null at the first start. After a restart it is the old instance, which is
     * skipped until the host has created a new one.
     */
    private static void awaitStart(final MIDlet previous) {
        await(() -> MIDletBridge.getCurrentMIDlet() instanceof Peradah && MIDletBridge.getCurrentMIDlet() != previous);
        midlet = (Peradah) MIDletBridge.getCurrentMIDlet();
        // Waits past the splash. The menu must then be the first screen shown.
        await(() -> current() != null && !(current() instanceof SplashScreen));
        assertSame(midlet.getMenuUtama(), current());
        // The lists can still be filling when the menu appears, so their sizes of three each are
        // awaited before any test runs.
        await(() -> midlet.getLsDoa().size() == 3 && midlet.getLsFaq().size() == 3 && midlet.getLsKMHDI().size() == 3);
    }

    /** Exit on the main menu, then the host starts the MIDlet again in the same emulator. */
    private static void restart() {
        Peradah old = midlet;
        midlet.commandAction(midlet.getExitCommand(), midlet.getMenuUtama());
        // The exit command on the menu ends the MIDlet. The host is then told to start it again,
        // and awaitStart waits for the new instance.
        await(() -> MIDletBridge.getCurrentMIDlet() != old);
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        awaitStart(old);
    }

    private static void await(BooleanSupplier condition) {
        // Deadline of ten seconds. The failure message names the screen on display to show where
        // the flow stopped.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out; the screen is " + current());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Reads the display of the current midlet, so after a restart it follows the new instance.
     */
    private static Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    /**
     * Hands the command to the MIDlet with the screen now shown, as the emulator does.
     */
    private static void fire(Command command) {
        midlet.commandAction(command, current());
    }

    /**
     * Waits until the list is on display so the selection goes to the list the user would see. It
     * then selects the row and sends SELECT_COMMAND, as a key press on the row would.
     */
    private static void choose(List list, int row) {
        await(() -> current() == list);
        list.setSelectedIndex(row, true);
        midlet.commandAction(List.SELECT_COMMAND, list);
    }

    /**
     * Rows are matched by exact label and the first match is used. The test fails if no row
     * matches.
     */
    private static void menu(String label) {
        List menu = midlet.getMenuUtama();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getString(i).equals(label)) {
                choose(menu, i);
                return;
            }
        }
        fail("no menu row " + label);
    }

    /**
     * Only a prefix of the text is compared. The wait covers the text loading after the view form
     * has appeared.
     */
    private static void assertShows(String start) {
        await(() -> current() == midlet.getFrmView() && midlet.getStringItem().getText().startsWith(start));
    }

    private static void assertOn(Displayable screen) {
        await(() -> current() == screen);
    }

    /**
     * Opens the row from the menu, marks it, and returns to the menu, leaving one favourite more
     * unless that entry was already stored.
     */
    private static void mark(String menuRow, List list, int row) {
        menu(menuRow);
        choose(list, row);
        // Waits until the placeholder text is replaced, so the entry is fully opened before it is
        // marked.
        await(() -> current() == midlet.getFrmView() && !"Loading...".equals(midlet.getStringItem().getText()));
        fire(midlet.getMarkCommand());
        // An alert titled Favorit confirms the mark was handled.
        await(() -> current() instanceof Alert && "Favorit".equals(current().getTitle()));
        // Returns straight to the menu rather than waiting for the alert to go.
        midlet.switchDisplayable(null, midlet.getMenuUtama());
    }

    /**
     * Returns 0 when the store does not exist, without creating it: listRecordStores returns null
     * when there are no stores, and openRecordStore with false would throw for a missing one.
     */
    private static int storedFavorites() throws Exception {
        String[] names = RecordStore.listRecordStores();
        if (names == null || !java.util.Arrays.asList(names).contains("doaFavorit")) {
            return 0;
        }
        RecordStore store = RecordStore.openRecordStore("doaFavorit", false);
        int n = store.getNumRecords();
        store.closeRecordStore();
        return n;
    }

    @Before
    public void backToMenu() {
        midlet.switchDisplayable(null, midlet.getMenuUtama());
        assertOn(midlet.getMenuUtama());
    }

    @Test
    public void splashShowsThenMainMenuAfterDelay() {
        SplashScreen intro = midlet.getIntro();
        assertEquals("Om Swastyastu", intro.getTitle());
        midlet.switchDisplayable(null, intro);
        assertOn(intro);
        long shown = System.currentTimeMillis();
        assertOn(midlet.getMenuUtama());
        // The splash must stay for at least 1800 ms before the menu replaces it.
        assertTrue(System.currentTimeMillis() - shown >= 1800);
        assertEquals("FAQ Peradah", current().getTitle());
        assertNotNull(current().getTicker());
    }

    @Test
    public void pengantarAndSyaratShowTheirTexts() {
        menu("Pengantar");
        assertShows("Aplikasi ini berisi tanya jawab");
        // The exit command on the view form returns to the main menu.
        fire(midlet.getExitCommand());
        menu("Syarat dan Kondisi");
        assertShows("Isi aplikasi ini hanya untuk bacaan pribadi");
    }

    @Test
    public void tanyaJawabListsFaqAndOpensChosenEntry() {
        menu("Tanya Jawab");
        List faq = midlet.getLsFaq();
        assertOn(faq);
        assertEquals("Apa itu Peradah?", faq.getString(0));
        choose(faq, 2);
        assertShows("Kegiatannya antara lain");
        // The item label carries the question and the text carries the answer.
        assertEquals("Apa kegiatan Peradah?", midlet.getStringItem().getLabel());
    }

    @Test
    public void doaListsPrayersAndOpensChosenEntry() {
        menu("Doa sehari-hari");
        List doa = midlet.getLsDoa();
        assertOn(doa);
        assertEquals("Doa sebelum tidur", doa.getString(2));
        choose(doa, 0);
        assertShows("Saat bangun pagi");
        // doa/daftar.txt ends its lines with CR LF: the entries after the first keep their keys.
        fire(midlet.getViewListCommand());
        choose(doa, 2);
        assertShows("Sebelum tidur");
    }

    /**
     * With three prayers, Previous on row 0 wraps to row 2, Next from row 2 wraps back to row 0,
     * and Next again goes to row 1.
     */
    @Test
    public void viewFormMovesThroughListWrappingAtBothEnds() {
        menu("Doa sehari-hari");
        choose(midlet.getLsDoa(), 0);
        assertShows("Saat bangun pagi");
        fire(midlet.getPreviousCommand());
        assertShows("Sebelum tidur");
        fire(midlet.getNextCommand());
        assertShows("Saat bangun pagi");
        fire(midlet.getNextCommand());
        assertShows("Sebelum makan");
        fire(midlet.getViewListCommand());
        assertOn(midlet.getLsDoa());
        choose(midlet.getLsDoa(), 1);
        assertShows("Sebelum makan");
        fire(midlet.getExitCommand());
        assertOn(midlet.getMenuUtama());
    }

    @Test
    public void markStoresEntryOnce() throws Exception {
        midlet.commandAction(midlet.getClearCommand(), midlet.getLsFavorit());
        mark("Doa sehari-hari", midlet.getLsDoa(), 1);
        // A second mark of the same entry must neither add a list row nor store a second record.
        midlet.commandAction(midlet.getMarkCommand(), midlet.getFrmView());
        assertEquals(1, midlet.getLsFavorit().size());
        assertEquals("Doa sebelum makan", midlet.getLsFavorit().getString(0));
        assertEquals(1, storedFavorites());
    }

    /**
     * A FAQ favourite navigates within the FAQ list: Next from FAQ row 2 wraps to row 0, and the
     * list command shows the FAQ list, not the favourites.
     */
    @Test
    public void favoritOpensEntryWithItsOwnList() {
        midlet.commandAction(midlet.getClearCommand(), midlet.getLsFavorit());
        mark("Tanya Jawab", midlet.getLsFaq(), 2);
        mark("Doa sehari-hari", midlet.getLsDoa(), 0);
        menu("Favorit");
        choose(midlet.getLsFavorit(), 0);
        assertShows("Kegiatannya antara lain");
        fire(midlet.getNextCommand());
        assertShows("Peradah adalah wadah");
        fire(midlet.getViewListCommand());
        assertOn(midlet.getLsFaq());
    }

    @Test
    public void removeAndClearFavorites() throws Exception {
        List favorit = midlet.getLsFavorit();
        midlet.commandAction(midlet.getClearCommand(), favorit);
        mark("Tanya Jawab", midlet.getLsFaq(), 0);
        mark("Doa sehari-hari", midlet.getLsDoa(), 2);
        menu("Favorit");
        assertOn(favorit);
        favorit.setSelectedIndex(0, true);
        // Removes the selected row 0, the FAQ entry, leaving the prayer from row 2 both in the
        // list and in the store.
        fire(midlet.getRemoveCommand());
        assertEquals(1, favorit.size());
        assertEquals(1, storedFavorites());
        choose(favorit, 0);
        assertShows("Sebelum tidur");
        midlet.switchDisplayable(null, favorit);
        assertOn(favorit);
        fire(midlet.getClearCommand());
        assertEquals(0, favorit.size());
        assertEquals(0, storedFavorites());
        // Remove on an empty list must leave it empty without error.
        fire(midlet.getRemoveCommand());
        assertEquals(0, favorit.size());
    }

    @Test
    public void favoritesAreListedAgainAfterRestart() {
        midlet.commandAction(midlet.getClearCommand(), midlet.getLsFavorit());
        mark("Doa sehari-hari", midlet.getLsDoa(), 2);
        restart();
        // The favourites list is rebuilt from the store after the restart, possibly after the menu
        // appears, so its size is awaited.
        await(() -> midlet.getLsFavorit().size() == 1);
        menu("Favorit");
        choose(midlet.getLsFavorit(), 0);
        assertShows("Sebelum tidur");
    }

    @Test
    public void backOnEachListReturnsToMenuAndExitEndsMidlet() {
        List[] lists = {midlet.getLsDoa(), midlet.getLsFaq(), midlet.getLsKMHDI(), midlet.getLsFavorit()};
        for (int i = 0; i < lists.length; i++) {
            midlet.switchDisplayable(null, lists[i]);
            assertOn(lists[i]);
            fire(midlet.getBackCommand());
            assertOn(midlet.getMenuUtama());
        }
        Peradah old = midlet;
        restart();
        assertNotSame(old, midlet);
    }

    @Test
    public void pauseAndStartKeepListsAndLoadNothingAgain() throws Exception {
        // Pausing and starting again must not append to the lists a second time. The sleep gives
        // any loading started by startApp time to show up in the sizes.
        MIDletBridge.getMIDletAccess(midlet).pauseApp();
        MIDletBridge.getMIDletAccess(midlet).startApp();
        Thread.sleep(500);
        assertEquals(3, midlet.getLsDoa().size());
        assertEquals(3, midlet.getLsFaq().size());
        assertEquals(3, midlet.getLsKMHDI().size());
        assertSame(midlet.getMenuUtama(), current());
    }

    @Test
    public void kmhdiListOpensEntriesAndNavigates() {
        menu("KMHDI");
        List kmhdi = midlet.getLsKMHDI();
        choose(kmhdi, 2);
        assertShows("Anggota KMHDI");
        // Next from row 2 of three wraps to row 0.
        fire(midlet.getNextCommand());
        assertShows("KMHDI adalah organisasi");
        fire(midlet.getPreviousCommand());
        assertShows("Anggota KMHDI");
        fire(midlet.getViewListCommand());
        assertOn(kmhdi);
        choose(kmhdi, 1);
        assertShows("KMHDI bertujuan");
        fire(midlet.getExitCommand());
        assertOn(midlet.getMenuUtama());
    }

    @Test
    public void markedKmhdiEntryReopensFromFavorit() {
        midlet.commandAction(midlet.getClearCommand(), midlet.getLsFavorit());
        mark("KMHDI", midlet.getLsKMHDI(), 1);
        // The favourite row shows the same image object as the KMHDI list, so its icon tells which
        // list it came from.
        assertSame(midlet.getImageKMHDI(), midlet.getLsFavorit().getImage(0));
        menu("Favorit");
        choose(midlet.getLsFavorit(), 0);
        assertShows("KMHDI bertujuan");
        fire(midlet.getViewListCommand());
        assertOn(midlet.getLsKMHDI());
    }

    @Test
    public void konfigurasiSaveAndBackReturnToMenu() {
        menu("Konfigurasi");
        assertOn(midlet.getFrmKonfigurasi());
        assertEquals("Nothing to configure.", ((StringItem) midlet.getFrmKonfigurasi().get(0)).getLabel());
        fire(midlet.getSaveCommand());
        assertOn(midlet.getMenuUtama());
        menu("Konfigurasi");
        assertOn(midlet.getFrmKonfigurasi());
        fire(midlet.getBackCommand());
        assertOn(midlet.getMenuUtama());
    }

    @Test
    public void parseRecordSplitsOnEveryBar() {
        // Splits on each bar into four fields and keeps empty fields, so a||b gives three. Text
        // without a bar gives one field, and null gives null rather than an empty Vector.
        Vector col = midlet.parseRecord("3|Doa pagi|doa|/doa/x.txt");
        assertEquals(4, col.size());
        assertEquals("doa", col.elementAt(2));
        col = midlet.parseRecord("a||b");
        assertEquals(3, col.size());
        assertEquals("", col.elementAt(1));
        assertEquals(1, midlet.parseRecord("abc").size());
        assertNull(midlet.parseRecord(null));
    }

    @Test
    public void recordIdFindsFirstMatchAndDeleteRemovesEveryMatch() {
        // Uses a table of its own, closed and dropped at the end, so the favourites store is left
        // untouched.
        midlet.openTable("probe");
        assertEquals(-1, midlet.getRecordId("a".getBytes()));
        midlet.addRecord("0|a|doa|/doa/a.txt".getBytes());
        midlet.addRecord("1|b|faq|/faq/b.txt".getBytes());
        midlet.addRecord("2|a|doa|/doa/c.txt".getBytes());
        // Matches by bytes inside the record: |b| picks out the second record, and with no match
        // the result is -1.
        assertEquals("1|b|faq|/faq/b.txt", new String(midlet.getRecord(midlet.getRecordId("|b|".getBytes()))));
        assertEquals(-1, midlet.getRecordId("|z|".getBytes()));
        // Deletes both records containing |a|, not only the first, so no record with that key
        // remains.
        midlet.deleteRecord("|a|".getBytes());
        assertEquals(-1, midlet.getRecordId("|a|".getBytes()));
        assertTrue(midlet.getRecordId("|b|".getBytes()) != -1);
        midlet.closeTable();
        midlet.dropTable("probe");
    }
}
