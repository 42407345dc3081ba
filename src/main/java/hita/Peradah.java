/*
 * Runs a MIDP application that lists text entries from bundled resources in three lists, shows a
 * chosen entry on one form and keeps favorites in a record store. On the first startApp it starts
 * four loader threads and the splash screen, whose OK command leads to the main menu;
 * commandAction routes every command by comparing the source screen with the lazily built screen
 * fields. Choosing an entry goes through setView, which points the shared fields currentList,
 * viewType, currentPath and currentEntries at one list, then lihat, which builds the resource path
 * and starts a content-loader thread before showing the form. Each entry list lines up row for row
 * with a key vector, and lsFavorit lines up with favoriteIndexes and favoriteTypes, so rows and
 * vector entries must be added and removed together. Record-store helpers all work on the single
 * recordStore field, so openTable must come before and closeTable after each group of record
 * calls.
 */
package hita;

import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.Ticker;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import unnamed.SplashScreen;

/**
 * The MIDlet is also the command listener of every screen it builds, so the one commandAction
 * below handles all commands.
 */
public class Peradah extends MIDlet implements CommandListener {
    /**
     * Set by pauseApp and read by startApp so that the loading branch runs only on a start with no
     * pause before it; startApp clears it again after either branch.
     */
    private boolean midletPaused = false;
    /**
     * Browsing state shared by setView, loadDoa, lihat, markView and the Next and Previous
     * commands: the list being browsed, its type string, a path, and the key vector whose element
     * i is the key of row i of currentList.
     */
    private javax.microedition.lcdui.List currentList = null;
    private String viewType = "";
    /**
     * Holds a directory after setView and a full "/type/key.txt" path after lihat; markView stores
     * whichever is current when Mark is chosen.
     */
    private String currentPath = "";
    private Vector currentEntries = null;
    /**
     * Resource directories; each holds a daftar.txt index read by the matching load method.
     */
    private String doaDir = "/doa/";
    private String faqDir = "/faq/";
    private String kmhdiDir = "/kmhdi/";
    /**
     * Keys read from each daftar.txt, in the same order as the rows appended to lsDoa, lsFaq and
     * lsKMHDI.
     */
    private Vector doaKeys = new Vector();
    private Vector faqKeys = new Vector();
    private Vector kmhdiKeys = new Vector();
    /**
     * Parallel to the rows of lsFavorit: element i holds row i's list index as a String, parsed in
     * lsFavoritAction, and its view type, taken from fields 0 and 2 of the stored record.
     */
    private Vector favoriteIndexes = new Vector();
    private Vector favoriteTypes = new Vector();

    /**
     * Shows the splash screen; its OK command is handled in commandAction and leads to the main
     * menu.
     */
    public void startMIDlet() {
        switchDisplayable(null, getIntro());
    }

    public void resumeMIDlet() {
    }

    /**
     * With an alert, the display shows it first and then nextDisplayable once it is dismissed;
     * without one, nextDisplayable is shown at once.
     */
    public void switchDisplayable(Alert alert, Displayable nextDisplayable) {
        Display display = getDisplay();
        if (alert == null) {
            display.setCurrent(nextDisplayable);
        } else {
            display.setCurrent(alert, nextDisplayable);
        }
    }
    /**
     * Screens and commands below stay null until their getter first builds them; commandAction
     * compares against these fields, so a screen never built never matches.
     */
    private Command exitCommand;
    private Command backCommand;
    private Command viewListCommand;
    private Command markCommand;
    private Command clearCommand;
    private Command removeCommand;
    private Command nextCommand;
    private Command saveCommand;
    private Command previousCommand;
    private Form frmView;
    private StringItem stringItem;
    private SplashScreen intro;
    private javax.microedition.lcdui.List menuUtamaList;
    private javax.microedition.lcdui.List lsDoa;
    private javax.microedition.lcdui.List lsFaq;
    private javax.microedition.lcdui.List lsKMHDI;
    private javax.microedition.lcdui.List lsFavorit;
    private Form frmKonfigurasi;
    private StringItem stringItem1;
    private Alert alert;
    private Image image;
    private Image image4;
    private Image image3;
    private Image image8;
    private Image image7;
    private Image image2;
    private Image image1;
    private Image imageKMHDI;
    private Image image5;
    private Image image6;

    private Ticker ticker;

    /**
     * Called by the system to indicate to a MIDlet that it is about to be destroyed
     * and removed from use.
     */
    public void destroyApp(boolean unconditional) {
    }
    /**
     * The one open record store, or null when closed; openTable sets it, closeTable clears it, and
     * every record helper acts on it.
     */
    private RecordStore recordStore = null;
    /**
     * Name of the record store that holds one record per favorite, each as
     * "index|title|type|path".
     */
    private String favoriteTableName = "doaFavorit";

    /**
     * Points the shared browsing state at one list. "kidung" and "faq" both use lsFaq and faqKeys,
     * and any string not matched falls back to the doa list while viewType keeps the string given,
     * which lihat later puts into the content path.
     */
    public void setView(String view) {
        if (view.equals("doa")) {
            currentList = getLsDoa();
            viewType = view;
            currentPath = doaDir;
            currentEntries = doaKeys;
        } else if (view.equals("kidung")) {
            currentList = getLsFaq();
            viewType = view;
            currentPath = faqDir;
            currentEntries = faqKeys;
        } else if (view.equals("faq")) {
            currentList = getLsFaq();
            viewType = view;
            currentPath = faqDir;
            currentEntries = faqKeys;
        } else if (view.equals("kmhdi")) {
            currentList = getLsKMHDI();
            viewType = view;
            currentPath = kmhdiDir;
            currentEntries = kmhdiKeys;
        } else {
            currentList = getLsDoa();
            viewType = view;
            currentPath = doaDir;
            currentEntries = doaKeys;
        }
    }

    /**
     * Fills lsDoa and doaKeys from /doa/daftar.txt one character at a time; the first character is
     * read before the loop so that dt holds a value for the loop test.
     */
    public void loadDoa() {
        System.out.println("loading pilihan doa.....");
        try {
            getLsDoa().setTitle("Pilihan doa");
            int dt;
            String data = "";
            InputStreamReader isr = new InputStreamReader(getClass().getResourceAsStream(doaDir + "daftar.txt"));
            data += (char) (dt = isr.read());
            while (dt != -1) {
                // A line ends at LF, CR or end of input, but only once more than five characters
                // have gathered. Shorter runs are kept and carry into the next entry. A line end
                // with nothing gathered, such as the LF after a CR, is dropped. Each entry has the
                // form "key|title".
                if (((dt = isr.read()) == 10 || dt == 13 || dt == -1) && data.length() > 5) {
                    // A gathered line without "|" makes indexOf return -1 and substring throw, so
                    // the catch logs it and the load stops with the entries appended so far.
                    // Example: "k1|Doa Pagi" gives key "k1" and row text "Doa Pagi".
                    String key = data.substring(0, data.indexOf("|"));
                    String val = data.substring(data.indexOf("|") + 1);
                    // Key and row are appended in the same step so that doaKeys element i matches
                    // lsDoa row i, which lihat relies on.
                    doaKeys.addElement(key);
                    getLsDoa().append(val, getImage1());
                    data = "";
                } else if (data.length() > 0 || (dt != 10 && dt != 13)) {
                    data += (char) dt;
                }
            }
            isr.close();
            // Reached only when the whole index was read; selecting row 0 gives lihat and Next a
            // valid starting index. With no rows appended, index 0 is out of range and the catch
            // logs the throw.
            getLsDoa().setSelectedIndex(0, true);
            // Only this loader also sets the shared browsing state, which makes doa the view used
            // before any list row is chosen.
            currentList = getLsDoa();
            viewType = "doa";
            currentPath = doaDir;
            currentEntries = doaKeys;
        } catch (Exception e) {
            System.out.println("constructor.pilihanDoa.load.error : " + e);
        }
    }

    /**
     * Same parsing as loadDoa, for /faq/daftar.txt into lsFaq and faqKeys, but it leaves the
     * shared browsing state untouched.
     */
    public void loadFaq() {
        System.out.println("loading kidung.....");
        try {
            getLsFaq().setTitle("FAQ Peradah");
            int dt;
            String data = "";
            InputStreamReader isr = new InputStreamReader(getClass().getResourceAsStream(faqDir + "daftar.txt"));
            data += (char) (dt = isr.read());
            while (dt != -1) {
                if (((dt = isr.read()) == 10 || dt == 13 || dt == -1) && data.length() > 5) {
                    String key = data.substring(0, data.indexOf("|"));
                    String val = data.substring(data.indexOf("|") + 1);
                    faqKeys.addElement(key);
                    getLsFaq().append(val, getImage2());
                    data = "";
                } else if (data.length() > 0 || (dt != 10 && dt != 13)) {
                    data += (char) dt;
                }
            }
            isr.close();
            getLsFaq().setSelectedIndex(0, true);
        } catch (Exception e) {
            System.out.println("constructor.load.kidung.error : " + e);
        }
    }

    /**
     * Same parsing as loadDoa, for /kmhdi/daftar.txt into lsKMHDI and kmhdiKeys, also leaving the
     * shared browsing state untouched.
     */
    public void loadKMHDI() {
        System.out.println("loading kmhdi.....");
        try {
            getLsKMHDI().setTitle("KMHDI");
            int dt;
            String data = "";
            InputStreamReader isr = new InputStreamReader(getClass().getResourceAsStream(kmhdiDir + "daftar.txt"));
            data += (char) (dt = isr.read());
            while (dt != -1) {
                if (((dt = isr.read()) == 10 || dt == 13 || dt == -1) && data.length() > 5) {
                    String key = data.substring(0, data.indexOf("|"));
                    String val = data.substring(data.indexOf("|") + 1);
                    kmhdiKeys.addElement(key);
                    getLsKMHDI().append(val, getImageKMHDI());
                    data = "";
                } else if (data.length() > 0 || (dt != 10 && dt != 13)) {
                    data += (char) dt;
                }
            }
            isr.close();
            getLsKMHDI().setSelectedIndex(0, true);
        } catch (Exception e) {
            System.out.println("constructor.load.kmhdi.error : " + e);
        }
    }

    /**
     * Rebuilds the favorites list from the stored records: field 0 and field 2 go into the
     * parallel vectors, field 1 becomes the row text, and the icon follows the type.
     */
    public void loadFavorites() {
        openTable(favoriteTableName);
        try {
            // If the enumeration is null or a record fails to read, the exception ends the loop,
            // keeping rows already added, and closeTable still runs after the catch.
            RecordEnumeration en = listRecord();
            while (en.hasNextElement()) {
                String rec = new String(en.nextRecord());
                Vector col = parseRecord(rec);
                favoriteIndexes.addElement(col.elementAt(0));
                favoriteTypes.addElement(col.elementAt(2));
                String type = (String) col.elementAt(2);
                // markView picks icons with the same type chain; keep the two in step when adding
                // a type so rows and vector entries stay aligned.
                if (type.equals("doa")) {
                    getLsFavorit().append((String) col.elementAt(1), getImage1());
                } else if (type.equals("kidung") || type.equals("faq")) {
                    getLsFavorit().append((String) col.elementAt(1), getImage2());
                } else if (type.equals("kmhdi")) {
                    getLsFavorit().append((String) col.elementAt(1), getImageKMHDI());
                }
            }
        } catch (Exception e) {
            System.out.println("loadFavorites.error: " + e);
        }
        closeTable();
    }

    /**
     * Reads a whole resource into a String one character at a time through the reader's default
     * encoding; a read failure returns "" rather than partial text.
     */
    public String getFileContent(String path) {
        String s = "";
        InputStreamReader isr = new InputStreamReader(getClass().getResourceAsStream(path));
        try {
            int dt;
            while ((dt = isr.read()) != -1) {
                s += (char) dt;
            }
            isr.close();
        } catch (Exception e) {
            System.out.println("tampilkanDoa.error : " + e);
            s = "";
        }
        return s;
    }

    /**
     * The one StringItem on frmView carries every text shown, so this replaces whatever was
     * displayed before.
     */
    private void showLoading() {
        getStringItem().setText("Loading...");
    }

    /**
     * Reuses the open store when its name matches tName, otherwise closes it and opens tName,
     * creating it if it does not exist. If the name check or the open fails it only logs, and
     * recordStore may stay null, in which case the record helpers below throw inside their own try
     * and log.
     */
    public void openTable(String tName) {
        if (recordStore != null) {
            try {
                if (!recordStore.getName().equals(tName)) {
                    closeTable();
                }
            } catch (Exception e) {
                System.out.println("openTable.checkRecordStoreName.error: " + e);
            }
        }
        if (recordStore == null) {
            try {
                recordStore = RecordStore.openRecordStore(tName, true);
            } catch (Exception e) {
                System.out.println("openTable.error: " + e);
            }
        }
    }

    /**
     * The store assigns the new record's id; callers find it again by content through getRecordId.
     */
    public void addRecord(byte rec[]) {
        try {
            recordStore.addRecord(rec, 0, rec.length);
        } catch (Exception e) {
            System.out.println("addRecord.error: " + e);
        }
    }

    /**
     * Returns null when the read fails, including when no store is open.
     */
    public byte[] getRecord(int id) {
        try {
            return recordStore.getRecord(id);
        } catch (Exception e) {
            System.out.println("getRecord.error: " + e);
        }
        return null;
    }

    /**
     * Returns the id of a record whose text contains recData, or -1 when none does, the store is
     * empty or a call fails.
     */
    public int getRecordId(byte recData[]) {
        try {
            int count = recordStore.getNumRecords();
            if (count <= 0) {
                return -1;
            }
            String qry = new String(recData);
            // en is walked to test each record's text; en2, built the same way, is advanced only
            // at the first match, so the id returned is that of en2's first element.
            SubstringRecordFilter filter = new SubstringRecordFilter(qry);
            RecordEnumeration en, en2;
            try {
                en = recordStore.enumerateRecords(filter, null, false);
                en2 = recordStore.enumerateRecords(filter, null, false);
            } catch (Exception e) {
                System.out.println("getRecordId.enumeration.error: " + e);
                en = recordStore.enumerateRecords(null, null, false);
                en2 = recordStore.enumerateRecords(null, null, false);
            }

            while (en.hasNextElement()) {
                String rec = new String(en.nextRecord());
                if (rec.indexOf(qry) >= 0) {
                    return en2.nextRecordId();
                }
            }
        } catch (Exception e) {
            System.out.println("getRecordId.error: " + e);
        }
        return -1;
    }

    public void deleteRecord(int id) {
        try {
            recordStore.deleteRecord(id);
        } catch (Exception e) {
            System.out.println("deleteRecord.error: " + e);
        }
    }

    /**
     * Deletes every record containing recData by looking up one matching id per pass until
     * getRecordId reports -1; each lookup builds fresh enumerations, so records deleted in earlier
     * passes are not seen again.
     */
    public void deleteRecord(byte recData[]) {
        boolean hasData = true;
        while (hasData) {
            int id = getRecordId(recData);
            System.out.println("id: " + id);
            if (id == -1) {
                hasData = false;
            } else {
                deleteRecord(id);
            }
        }
    }

    /**
     * Replaces the bytes stored under an existing id, keeping the id.
     */
    public void editRecord(int id, byte rec[]) {
        try {
            recordStore.setRecord(id, rec, 0, rec.length);
        } catch (Exception e) {
            System.out.println("editRecord.error: " + e);
        }
    }

    /**
     * Enumerates all records with no comparator, so in no set order; keepUpdated true makes the
     * enumeration follow later changes to the store. Returns null on failure, which loadFavorites
     * meets as an exception inside its loop.
     */
    public RecordEnumeration listRecord() {
        try {
            return recordStore.enumerateRecords(null, null, true);
        } catch (Exception e) {
            System.out.println("listRecord.error: " + e);
        }
        return null;
    }

    /**
     * Clears recordStore only after a successful close, so a failed close leaves the field set and
     * a later openTable with the same name reuses it.
     */
    public void closeTable() {
        if (recordStore == null) {
            return;
        }
        try {
            recordStore.closeRecordStore();
            recordStore = null;
        } catch (Exception e) {
            System.out.println("closeTable.error: " + e);
        }
    }

    /**
     * Deletes the whole store; RMS refuses while the store is still open, so callers close it
     * first, and the next openTable with this name creates it empty.
     */
    public void dropTable(String tName) {
        try {
            RecordStore.deleteRecordStore(tName);
        } catch (Exception e) {
            System.out.println("dropTable.error: " + e);
        }
    }

    /**
     * Splits on every "|", keeping empty fields: "2|Doa Makan|doa|/doa/k3.txt" gives "2", "Doa
     * Makan", "doa" and "/doa/k3.txt", and a trailing "|" adds a final "". A title containing "|"
     * shifts every later field.
     */
    public Vector parseRecord(String record) {
        Vector col = new Vector();
        if (record == null) {
            return null;
        } else {
            String tmp = record;
            while (true) {
                if (tmp.indexOf("|") < 0) {
                    col.addElement(tmp);
                    break;
                } else {
                    col.addElement(tmp.substring(0, tmp.indexOf("|")));
                    tmp = tmp.substring(tmp.indexOf("|") + 1);
                }
            }
        }
        return col;
    }

    /**
     * Only records the pause; nothing is released or saved.
     */
    public void pauseApp() {
        midletPaused = true;
    }

    /**
     * Called by the system to indicate to a MIDlet that it has been started/resumed.
     */
    public void startApp() {
        // The loaders and splash run only on a start with no pause before it; a start after
        // pauseApp goes to resumeMIDlet, which does nothing.
        if (midletPaused) {
            resumeMIDlet();
        } else {
            // lists and favorites are loaded in background threads
            new DoaLoader(this).start();
            new FaqLoader(this).start();
            new KmhdiLoader(this).start();
            new FavoritesLoader(this).start();
            // startMIDlet does not wait for the threads started above.
            startMIDlet();
        }
        midletPaused = false;
    }

    /**
     * Returns a display instance.
     * @return the display instance.
     */
    public Display getDisplay() {
        return Display.getDisplay(this);
    }

    /**
     * Exits MIDlet.
     */
    public void exitMIDlet() {
        // Clears the screen, runs destroyApp, then tells the system the MIDlet is done;
        // notifyDestroyed does not call destroyApp itself, hence the explicit call.
        switchDisplayable(null, null);
        destroyApp(true);
        notifyDestroyed();
    }

    /**
     * Called when a command action occurred.
     */
    public void commandAction(Command command, Displayable displayable) {
        // Dispatch is by identity of the source screen first, then of the command; the splash
        // screen's OK command is compared with a static field of SplashScreen.
        if (displayable == frmKonfigurasi) {
            if (command == backCommand) {
                switchDisplayable(null, getMenuUtama());
            } else if (command == saveCommand) {
                switchDisplayable(null, getMenuUtama());
            }
        } else if (displayable == frmView) {
            if (command == exitCommand) {
                switchDisplayable(null, getMenuUtama());
            } else if (command == markCommand) {
                markView();
            } else if (command == nextCommand) {
                nextListItem();

            } else if (command == previousCommand) {
                previousListItem();

            } else if (command == viewListCommand) {
                // Returns to the list the shown entry came from, with its selection still on that
                // entry.
                switchDisplayable(null, currentList);
            }
        } else if (displayable == intro) {
            if (command == SplashScreen.okCommand) {
                switchDisplayable(null, getMenuUtama());
            }
        } else if (displayable == lsDoa) {
            if (command == List.SELECT_COMMAND) {
                lsDoaAction();
            } else if (command == backCommand) {
                switchDisplayable(null, getMenuUtama());
            }
        } else if (displayable == lsFavorit) {
            if (command == List.SELECT_COMMAND) {
                lsFavoritAction();
            } else if (command == backCommand) {
                switchDisplayable(null, getMenuUtama());
            } else if (command == clearCommand) {
                clearFavorites();
            } else if (command == removeCommand) {
                removeMark();
            }
        } else if (displayable == lsKMHDI) {
            if (command == List.SELECT_COMMAND) {
                lsKMHDIAction();
            } else if (command == backCommand) {
                switchDisplayable(null, getMenuUtama());
            }
        }else if (displayable == lsFaq) {
            if (command == List.SELECT_COMMAND) {
                lsFaqAction();
            } else if (command == backCommand) {
                switchDisplayable(null, getMenuUtama());
            }
        } else if (displayable == menuUtamaList) {
            if (command == List.SELECT_COMMAND) {
                menuUtamaAction();
            } else if (command == exitCommand) {
                exitMIDlet();
            }
        }
    }

    /**
     * Returns an initiliazed instance of exitCommand component.
     * @return the initialized component instance.
     */
    public Command getExitCommand() {
        if (exitCommand == null) {
            exitCommand = new Command("Exit", Command.EXIT, 0);
        }
        return exitCommand;
    }

    /**
     * Returns an initiliazed instance of frmView component.
     * @return the initialized component instance.
     */
    public Form getFrmView() {
        // Built once; its StringItem is the one showLoading and lihat write to, and all five
        // commands route back to commandAction.
        if (frmView == null) {
            frmView = new Form("View", new Item[]{getStringItem()});
            frmView.addCommand(getExitCommand());
            frmView.addCommand(getViewListCommand());
            frmView.addCommand(getNextCommand());
            frmView.addCommand(getPreviousCommand());
            frmView.addCommand(getMarkCommand());
            frmView.setCommandListener(this);
        }
        return frmView;
    }

    /**
     * Returns an initiliazed instance of stringItem component.
     * @return the initialized component instance.
     */
    public StringItem getStringItem() {
        if (stringItem == null) {
            // The placeholder label and text are replaced before the form is shown, since lihat,
            // viewPengantar and viewSyaratKondisi each set the label and call showLoading first.
            stringItem = new StringItem("Hello", "Hello, World!", StringItem.PLAIN);
        }
        return stringItem;
    }

    /**
     * Returns an initiliazed instance of intro component.
     * @return the initialized component instance.
     */
    public SplashScreen getIntro() {
        if (intro == null) {
            intro = new SplashScreen(getDisplay());
            intro.setTitle("Om Swastyastu");
            intro.setCommandListener(this);
            intro.setImage(getImage());
            intro.setMessage("");
            intro.setDelay(2000);
        }
        return intro;
    }

    /**
     * Returns an initiliazed instance of menuUtama component.
     * @return the initialized component instance.
     */
    public javax.microedition.lcdui.List getMenuUtama() {
        if (menuUtamaList == null) {
            // menuUtamaAction dispatches on these exact labels, so a renamed entry must change in
            // both places.
            menuUtamaList = new javax.microedition.lcdui.List("FAQ Peradah", Choice.IMPLICIT);
            menuUtamaList.append("Pengantar", getImage8());
            menuUtamaList.append("Tanya Jawab", getImage2());
            menuUtamaList.append("Doa sehari-hari", getImage1());
            menuUtamaList.append("KMHDI", getImageKMHDI());
            menuUtamaList.append("Favorit", getImage3());
            menuUtamaList.append("Konfigurasi", null);
menuUtamaList.append("Syarat dan Kondisi", getImage5());

            menuUtamaList.setTicker(getTicker());
            menuUtamaList.addCommand(getExitCommand());
            menuUtamaList.setCommandListener(this);
            // The flag array has one entry per menu item; setSelectedFlags rejects an array
            // shorter than the list.
            menuUtamaList.setSelectedFlags(new boolean[]{false, false, false, false, false, false, false});
        }
        return menuUtamaList;
    }

    /**
     * Performs an action assigned to the selection command event of the main menu.
     */
    public void menuUtamaAction() {
        String select = getMenuUtama().getString(getMenuUtama().getSelectedIndex());
        if (select != null) {
            if (select.equals("Pengantar")) {
                viewPengantar();
            } else if (select.equals("Tanya Jawab")) {
                switchDisplayable(null, getLsFaq());
            } else if (select.equals("Doa sehari-hari")) {
                switchDisplayable(null, getLsDoa());
            } else if (select.equals("KMHDI")) {
                switchDisplayable(null, getLsKMHDI());
            } else if (select.equals("Favorit")) {
                switchDisplayable(null, getLsFavorit());
            } else if (select.equals("Konfigurasi")) {
                switchDisplayable(null, getFrmKonfigurasi());
            } else if (select.equals("Syarat dan Kondisi")) {
                viewSyaratKondisi();
            }
        }
    }

    /**
     * Returns an initiliazed instance of lsDoa component.
     * @return the initialized component instance.
     */
    public javax.microedition.lcdui.List getLsDoa() {
        if (lsDoa == null) {
            // The title set here is replaced by loadDoa.
            lsDoa = new javax.microedition.lcdui.List("list", Choice.IMPLICIT);
            lsDoa.addCommand(getBackCommand());
            lsDoa.setCommandListener(this);
        }
        return lsDoa;
    }

    /**
     * Returns an initiliazed instance of lsFaq component.
     * @return the initialized component instance.
     */
    public javax.microedition.lcdui.List getLsFaq() {
        if (lsFaq == null) {
            lsFaq = new javax.microedition.lcdui.List("list", Choice.IMPLICIT);
            lsFaq.addCommand(getBackCommand());
            lsFaq.setCommandListener(this);
        }
        return lsFaq;
    }

    /**
     * Returns a fully initialized instance of backCommand component.
     * @return a fully initialized instance of backCommand component.
     */
    public Command getBackCommand() {
        if (backCommand == null) {
            backCommand = new Command("Back", Command.BACK, 0);
        }
        return backCommand;
    }

    /**
     * Returns an initiliazed instance of lsFavorit component.
     * @return the initialized component instance.
     */
    public javax.microedition.lcdui.List getLsFavorit() {
        if (lsFavorit == null) {
            lsFavorit = new javax.microedition.lcdui.List("Daftar favorit", Choice.IMPLICIT);
            lsFavorit.addCommand(getBackCommand());
            lsFavorit.addCommand(getRemoveCommand());
            lsFavorit.addCommand(getClearCommand());
            lsFavorit.setCommandListener(this);
        }
        return lsFavorit;
    }

    public javax.microedition.lcdui.List getLsKMHDI() {
        if (lsKMHDI == null) {
            lsKMHDI = new javax.microedition.lcdui.List("list", Choice.IMPLICIT);
            lsKMHDI.addCommand(getBackCommand());
            lsKMHDI.setCommandListener(this);
        }
        return lsKMHDI;
    }
       /**
        * Like the other image getters it caches the first image loaded; if loading fails it prints
        * the trace and returns null, and the next call tries again.
        */
       public Image getImageKMHDI() {
        if (imageKMHDI == null) {
            try {
                imageKMHDI = Image.createImage("/hita/icon.png");
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return imageKMHDI;
    }

    /**
     * Performs an action assigned to the Mobile Device - MIDP1 selection command event of the List component.
     */
    public void lsDoaAction() {
        String select = getLsDoa().getString(getLsDoa().getSelectedIndex());
        // setView makes currentList lsDoa, so lihat opens the row selected here.
        setView("doa");
        lihat();
    }

    public void lsFaqAction() {
        String select = getLsFaq().getString(getLsFaq().getSelectedIndex());
        setView("faq");
        lihat();
    }

    public void lsKMHDIAction() {
        String select = getLsKMHDI().getString(getLsKMHDI().getSelectedIndex());
        setView("kmhdi");
        lihat();
    }

    /**
     * Opens the entry selected in currentList: the row text becomes the label, the key at the same
     * index names the file, and the form title is viewType in capitals. Example: viewType "kmhdi"
     * and key "k7" give path "/kmhdi/k7.txt" and title "KMHDI".
     */
    public void lihat() {
        System.out.println("loading " + viewType + "...");
        showLoading();

        // Needs a selected row; with index -1, getString throws.
        int index = currentList.getSelectedIndex();
        String title = currentList.getString(index);
        String key = (String) currentEntries.elementAt(index); // destinasi key
        // The path is built from viewType, not from the directory in currentPath, and is stored
        // back so that markView saves it with the favorite.
        currentPath = "/" + viewType + "/" + key + ".txt";
        // The form is shown right after the loader thread starts, not after it finishes.
        getFrmView().setTitle(viewType.toUpperCase());
        getStringItem().setLabel(title);

        // load content
        new FileContentLoader(this, currentPath).start();

        // switch to view
        switchDisplayable(null, getFrmView());
    }

    /**
     * Reopens a favorite: the stored type picks the list through setView and the stored index
     * selects its row before lihat. Example: a favorite stored with index "3" and type "faq"
     * selects row 3 of lsFaq and opens that row's key. The target list must already hold that row,
     * or setSelectedIndex throws.
     */
    public void lsFavoritAction() {
        String select = getLsFavorit().getString(getLsFavorit().getSelectedIndex());
        int index = getLsFavorit().getSelectedIndex();
        setView((String) favoriteTypes.elementAt(index));
        // favoriteIndexes holds Strings from both markView and loadFavorites, hence the parse.
        int listIndex = Integer.parseInt((String) favoriteIndexes.elementAt(index));
        currentList.setSelectedIndex(listIndex, true);
        lihat();
    }

    /**
     * Returns an initiliazed instance of viewListCommand component.
     * @return the initialized component instance.
     */
    public Command getViewListCommand() {
        if (viewListCommand == null) {
            viewListCommand = new Command("View list", Command.OK, 0);
        }
        return viewListCommand;
    }

    /**
     * Returns an initiliazed instance of markCommand component.
     * @return the initialized component instance.
     */
    public Command getMarkCommand() {
        if (markCommand == null) {
            markCommand = new Command("Mark", Command.OK, 0);
        }
        return markCommand;
    }

    /**
     * Returns an initiliazed instance of clearCommand component.
     * @return the initialized component instance.
     */
    public Command getClearCommand() {
        if (clearCommand == null) {
            clearCommand = new Command("Clear", Command.OK, 0);
        }
        return clearCommand;
    }

    /**
     * Returns an initiliazed instance of removeCommand component.
     * @return the initialized component instance.
     */
    public Command getRemoveCommand() {
        if (removeCommand == null) {
            removeCommand = new Command("Remove", Command.OK, 0);
        }
        return removeCommand;
    }

    /**
     * Returns an initiliazed instance of saveCommand component.
     * @return the initialized component instance.
     */
    public Command getSaveCommand() {
        if (saveCommand == null) {
            saveCommand = new Command("Save", Command.OK, 0);
        }
        return saveCommand;
    }

    /**
     * Returns an initiliazed instance of frmKonfigurasi component.
     * @return the initialized component instance.
     */
    public Form getFrmKonfigurasi() {
        if (frmKonfigurasi == null) {
            frmKonfigurasi = new Form("Konfigurasi", new Item[]{getStringItem1()});
            frmKonfigurasi.addCommand(getSaveCommand());
            frmKonfigurasi.addCommand(getBackCommand());
            frmKonfigurasi.setCommandListener(this);
        }
        return frmKonfigurasi;
    }

    /**
     * Returns an initiliazed instance of alert component.
     * @return the initialized component instance.
     */
    public Alert getAlert() {
        // Alert.FOREVER keeps the alert up until the user dismisses it.
        if (alert == null) {
            alert = new Alert("alert");
            alert.setTimeout(Alert.FOREVER);
        }
        return alert;
    }

    /**
     * Returns an initiliazed instance of nextCommand component.
     * @return the initialized component instance.
     */
    public Command getNextCommand() {
        if (nextCommand == null) {
            nextCommand = new Command("Next", Command.OK, 0);
        }
        return nextCommand;
    }

    /**
     * Returns an initiliazed instance of previousCommand component.
     * @return the initialized component instance.
     */
    public Command getPreviousCommand() {
        if (previousCommand == null) {
            previousCommand = new Command("Previous", Command.OK, 0);
        }
        return previousCommand;
    }

    /**
     * Returns a fully initialized instance of image component.
     * @return a fully initialized instance of image component.
     */
    public Image getImage() {
        if (image == null) {
            try {
                image = Image.createImage("/hita/splash.png");
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return image;
    }

    /**
     * Wraps to the first row: at index 4 of 5 rows, (4 + 1) % 5 gives 0. An empty list makes the
     * modulo divide by zero.
     */
    public void nextListItem() {
        int cur = currentList.getSelectedIndex();
        int next = (cur + 1) % currentList.size();
        currentList.setSelectedIndex(next, true);
        lihat();
    }

    /**
     * Wraps to the last row: at index 0 of 5 rows, prev is -1, becomes 5 + -1 = 4, and 4 % 5 stays
     * 4.
     */
    public void previousListItem() {
        int cur = currentList.getSelectedIndex();
        int prev = (cur - 1);
        if (prev < 0) {
            prev = (currentList.size() + prev);
        }
        // The modulo leaves in-range values unchanged; like nextListItem it divides by zero on an
        // empty list.
        prev = prev % currentList.size();
        currentList.setSelectedIndex(prev, true);
        lihat();
    }

    /**
     * Shows the introduction on the shared form without touching currentList, viewType or
     * currentPath. The try guards only the label, text and thread start, and the form is shown
     * even if they fail.
     */
    public void viewPengantar() {
        try {
            getStringItem().setLabel("Pengantar");
            showLoading();

            // load content
            new IntroLoader(this).start();
        } catch (Exception e) {
            System.out.println("viewPengantar.error: " + e);
        }
        // switch to view
        switchDisplayable(null, getFrmView());
    }

    /**
     * Returns a fully initialized instance of image2 component.
     * @return a fully initialized instance of image2 component.
     */
    public Image getImage2() {
        if (image2 == null) {
            try {
                image2 = Image.createImage("/images/2.png");
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return image2;
    }

    /**
     * Returns a fully initialized instance of image1 component.
     * @return a fully initialized instance of image1 component.
     */
    public Image getImage1() {
        if (image1 == null) {
            try {
                image1 = Image.createImage("/images/1.png");
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return image1;
    }

    /**
     * Returns a fully initialized instance of image8 component.
     * @return a fully initialized instance of image8 component.
     */
    public Image getImage8() {
        if (image8 == null) {
            try {
                image8 = Image.createImage("/images/8.png");
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return image8;
    }

    /**
     * Returns an initiliazed instance of stringItem1 component.
     * @return the initialized component instance.
     */
    public StringItem getStringItem1() {
        if (stringItem1 == null) {
            stringItem1 = new StringItem("Nothing to configure.", null);
        }
        return stringItem1;
    }

    public Image getImage7() {
        if (image7 == null) {
            try {
                image7 = Image.createImage("/images/7.png");
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return image7;
    }

    public Image getImage4() {
        if (image4 == null) {
            try {
                image4 = Image.createImage("/images/4.png");
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return image4;
    }
      public Image getImage3() {
        if (image3 == null) {
            try {
                image3 = Image.createImage("/images/3.png");
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return image3;
    }
  public Image getImage6() {
        if (image6 == null) {
            try {
                image6 = Image.createImage("/images/6.png");
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return image6;
    }

    public Image getImage5() {
        if (image5 == null) {
            try {
                image5 = Image.createImage("/images/5.png");
            } catch (java.io.IOException e) {
                e.printStackTrace();
            }
        }
        return image5;
    }



    /**
     * Saves the selected entry of currentList as one "index|title|type|path" record unless a
     * record already contains that text, and appends a matching row to lsFavorit and entries to
     * both vectors. Example: row 2 "Doa Makan" of doa after lihat gives "2|Doa
     * Makan|doa|/doa/k3.txt".
     */
    public void markView() {
        if (currentList.getSelectedIndex() == -1) {
            return;
        }

        int idx = currentList.getSelectedIndex();
        String val = currentList.getString(idx);
        String data = idx + "|" + val + "|" + viewType + "|" + currentPath;
        System.out.println("data: " + data);

        // check
        openTable(favoriteTableName);
        // The duplicate test is a substring match on the full record text, so an identical
        // favorite is not stored twice.
        boolean hasRecord = false;
        if (getRecordId(data.getBytes()) != -1) {
            hasRecord = true;
        }
        if (!hasRecord) {
            // The vectors and the row are appended in the same step so that index i of each keeps
            // matching.
            favoriteIndexes.addElement(idx + "");
            favoriteTypes.addElement(viewType);
            addRecord(data.getBytes());
            if (viewType.equals("doa")) {
                getLsFavorit().append(val, getImage1());
            } else if (viewType.equals("kidung") || viewType.equals("faq")) {
                getLsFavorit().append(val, getImage2());
            }else if (viewType.equals("kmhdi")) {
                getLsFavorit().append(val, getImageKMHDI());
            }
        }
        closeTable();

        // The alert text is the same whether the entry was new or already stored.
        getAlert().setTitle("Favorit");
        getAlert().setString("Item " + val + " telah berhasil ditambahkan pada daftar favorit.");
        // switchDisplayable receives the alert field, which the getAlert calls just above have
        // created; once it is dismissed, the screen that was current returns.
        Displayable nxt = getDisplay().getCurrent();
        switchDisplayable(alert, nxt);
    }

    /**
     * Removes the selected favorite from the store, then the row and both vector entries at the
     * same index, keeping them aligned.
     */
    public void removeMark() {
        if (getLsFavorit().getSelectedIndex() == -1) {
            return;
        }

        int idx = getLsFavorit().getSelectedIndex();
        String val = getLsFavorit().getString(idx);
        // The trailing "|" ends the type field, so "faq|" cannot match a record whose type merely
        // starts with "faq".
        String data = favoriteIndexes.elementAt(idx) + "|" + val + "|" + favoriteTypes.elementAt(idx) + "|";
        System.out.println("data: " + data);

        openTable(favoriteTableName);
        // Removes the stored records whose text contains this row's index, title and type, the
        // "index|title|type|" start of the selected favorite's record.
        deleteRecord(data.getBytes());
        closeTable();

        getLsFavorit().delete(idx);
        favoriteIndexes.removeElementAt(idx);
        favoriteTypes.removeElementAt(idx);
    }

    /**
     * Drops the whole store rather than deleting records one by one; the next openTable recreates
     * it empty. The row and vectors are cleared even if the drop fails, since dropTable only logs.
     */
    public void clearFavorites() {
        dropTable(favoriteTableName);
        getLsFavorit().deleteAll();
        favoriteIndexes.removeAllElements();
        favoriteTypes.removeAllElements();
    }

    /**Returns an initiliazed instance of ticker component.
     * @return the initialized component instance.
     */
    public Ticker getTicker() {
        if (ticker == null) {
            ticker = new Ticker("Tanya-Jawab Peradah Indonesia Seri I Ver.01 Mobile");
        }
        return ticker;
    }

    /**
     * Same steps as viewPengantar for the terms text, again leaving the browsing state as it was.
     */
    public void viewSyaratKondisi() {
        try {
            getStringItem().setLabel("Syarat dan Kondisi");
            showLoading();

            // load content
            new TermsLoader(this).start();
        } catch (Exception e) {
            System.out.println("viewPengantar.error: " + e);
        }
        // switch to view
        switchDisplayable(null, getFrmView());
    }
}
