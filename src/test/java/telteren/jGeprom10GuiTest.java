/*
 * Drives the real main window of jGeprom10Gui on a headless X display, against the same live
 * database as BOPromemoriaTest. Windows are found by title among visible frames, and components by
 * type and text through a recursive search. Actions run on the event thread through invokeAndWait.
 * Modal JOptionPane and JFileChooser dialogs are answered by rispondi from the test thread while
 * the action that opened them is still blocked on the event thread. Printing is captured by
 * registering a PostScript stream service as the default printer. Preferences and backups go to a
 * base folder inside the temporary folder, chosen by pointing java.class.path at a jar there.
 */
package telteren;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.print.DocFlavor;
import javax.print.MultiDocPrintService;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.StreamPrintService;
import javax.print.StreamPrintServiceFactory;
import javax.print.attribute.AttributeSet;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.DateFormatter;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.joda.time.LocalDate;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * La finestra vera, sotto Xvfb, trovata per titoli e testi
 */
public class jGeprom10GuiTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    Database db;
    BOPromemoria bo;
    File preferenze;
    /** Il file che rispondi sceglie in un JFileChooser */
    static File scelto;
    /** La stampante di default dei test: scrive il PostScript qui */
    static ByteArrayOutputStream stampato;

    @Before
    public void prepara() throws Exception {
        // The Italian locale fixes the date formats the forms and labels produce, such as the
        // dd/MM/yy label the tests search for.
        Locale.setDefault(Locale.ITALY);
        db = new Database("telteren", "user", "");
        db.connetti();
        bo = new BOPromemoria(db);
        // The shared database is emptied before each test, as in BOPromemoriaTest.
        bo.svuota();
        //IL PROGRAMMA PRENDE LA CARTELLA BASE DAL JAR NEL CLASSPATH
        System.setProperty("java.class.path", new File(tmp.getRoot(), "app/telteRen.jar").getPath());
        // The tests read back the preferences the program writes under this name in the temporary
        // folder, taken exactly as written.
        preferenze = new File(tmp.getRoot(), "app\\resource\\preferenze.properties");
    }

    @After
    public void chiudi() throws Exception {
        // Disposing every window on the event thread after each test keeps one test's frames out
        // of the next test's title searches, since finestra returns the first visible match.
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    /**
     * Constructing the GUI is expected to show the main frame right away; finestra then returns
     * it, or null.
     */
    JFrame avvia() throws Exception {
        new jGeprom10Gui();
        return finestra("Gestione Promemoria");
    }

    /**
     * Only visible frames count, so hidden forms from earlier actions are skipped; returns null
     * when nothing matches.
     */
    static JFrame finestra(String titolo) {
        for (Frame f : Frame.getFrames()) {
            if (f.isVisible() && f.getTitle().equals(titolo)) {
                return (JFrame) f;
            }
        }
        return null;
    }

    /**
     * Walks depth-first in getComponents order through all nested containers. Tests that take
     * get(0) rely on that order.
     */
    static <T extends Component> List<T> trova(Container c, Class<T> tipo) {
        List<T> trovati = new ArrayList<T>();
        for (Component figlio : c.getComponents()) {
            if (tipo.isInstance(figlio)) {
                trovati.add(tipo.cast(figlio));
            }
            if (figlio instanceof Container) {
                trovati.addAll(trova((Container) figlio, tipo));
            }
        }
        return trovati;
    }

    /**
     * Matches the exact button text and fails the test with an AssertionError when no button has
     * it.
     */
    static JButton bottone(Container c, String testo) {
        for (JButton b : trova(c, JButton.class)) {
            if (b.getText().equals(testo)) {
                return b;
            }
        }
        throw new AssertionError("manca il bottone " + testo);
    }

    /**
     * Matches labels that contain the text and skips labels with null text, so a date or an owner
     * name can be found inside a longer label.
     */
    static JLabel etichetta(Container c, String testo) {
        for (JLabel l : trova(c, JLabel.class)) {
            if (l.getText() != null && l.getText().contains(testo)) {
                return l;
            }
        }
        throw new AssertionError("manca l'etichetta " + testo);
    }

    static void suEdt(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /**
     * Sends only a MOUSE_CLICKED event at (1,1) with the given click count. It reaches
     * mouse-clicked listeners but no press or release handlers; a count of 2 stands for a double
     * click.
     */
    static void clicca(Component c, int volte) {
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, volte, false));
    }

    /** Esegue l'azione, preme un bottone in ogni JOptionPane che apre e ritorna l'ultimo messaggio */
    static String rispondi(Runnable azione, String... bottoni) throws Exception {
        // Uses invokeLater rather than invokeAndWait because a modal dialog opened by the action
        // holds the event thread until answered, so waiting here would never return. The latch
        // signals when the action has fully returned.
        java.util.concurrent.CountDownLatch fatto = new java.util.concurrent.CountDownLatch(1);
        SwingUtilities.invokeLater(() -> {
            azione.run();
            fatto.countDown();
        });
        String messaggio = null;
        for (String bottone : bottoni) {
            messaggio = null;
            // For each expected dialog, polls every 50 ms up to 100 times, about 5 s. A visible
            // file chooser gets scelto selected and approved. A message dialog has its text
            // captured and the named button pressed.
            for (int i = 0; i < 100 && messaggio == null; i++) {
                Thread.sleep(50);
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isVisible() && !trova((JDialog) w, JFileChooser.class).isEmpty()) {
                        JFileChooser fc = trova((JDialog) w, JFileChooser.class).get(0);
                        suEdt(() -> {
                            fc.setSelectedFile(scelto);
                            fc.approveSelection();
                        });
                    }
                    if (w instanceof JDialog && w.isVisible() && !trova((JDialog) w, JOptionPane.class).isEmpty()) {
                        messaggio = trova((JDialog) w, JOptionPane.class).get(0).getMessage().toString();
                        suEdt(() -> bottone((JDialog) w, bottone).doClick());
                    }
                }
            }
            // Each listed button needs its own message dialog; the test fails if none appears in
            // time.
            assertNotNull("nessun messaggio", messaggio);
        }
        // Waits for the action to finish so its effects on the database and the table are in place
        // before the caller asserts, then returns the last message.
        fatto.await();
        return messaggio;
    }

    /**
     * Looks up the column by header name and uses its view index. The row is a view index too, so
     * the result follows the table's current sorting.
     */
    static Object cella(JTable t, int riga, String colonna) {
        return t.getValueAt(riga, t.getColumnModel().getColumnIndex(colonna));
    }

    /** Il testo stampato: il PostScript scrive ogni stringa in esadecimale */
    static String testoStampato() {
        StringBuilder testo = new StringBuilder();
        // Reads the PostScript as ISO-8859-1 so each byte maps to one char. Each hex string
        // between angle brackets is turned back into characters two digits at a time, and all the
        // strings are joined.
        Matcher m = Pattern.compile("<([0-9a-f]+)>").matcher(new String(stampato.toByteArray(), StandardCharsets.ISO_8859_1));
        while (m.find()) {
            for (int i = 0; i < m.group(1).length(); i += 2) {
                testo.append((char) Integer.parseInt(m.group(1).substring(i, i + 2), 16));
            }
        }
        return testo.toString();
    }

    /**
     * The message is "msg " plus the description, so the viewer test can check it.
     */
    void inserisci(int traGiorni, String descrizione, int ggpreavviso) {
        bo.inserisci(BOPromemoriaTest.promemoria(traGiorni, descrizione, ggpreavviso, "msg " + descrizione));
    }

    /** Compila il form di Nuovo/Modifica come farebbe l'utente */
    static void compila(JFrame form, Object data, String descrizione, String gg, String messaggio) throws Exception {
        // The formatted field with a DateFormatter gets the date as its value, and any other
        // formatted field gets the notice days as text. Every plain text field gets the
        // description and the first text area gets the message, which assumes one field of each
        // kind.
        suEdt(() -> {
            for (JFormattedTextField f : trova(form, JFormattedTextField.class)) {
                if (f.getFormatter() instanceof DateFormatter) {
                    f.setValue(data);
                } else {
                    f.setText(gg);
                }
            }
            for (JTextField t : trova(form, JTextField.class)) {
                if (!(t instanceof JFormattedTextField)) {
                    t.setText(descrizione);
                }
            }
            trova(form, JTextArea.class).get(0).setText(messaggio);
        });
    }

    @Test
    public void avvioCreaLePreferenzeECaricaIPromemoriaOrdinati() throws Exception {
        // Days to notice: 10 − 9 = 1, 50 − 6 = 44, −5 − 7 = −12, 0 − 7 = −7.
        inserisci(10, "Uno", 9);
        inserisci(50, "Quarantaquattro", 6);
        inserisci(-5, "Meno dodici", 7);
        inserisci(0, "Meno sette", 7);

        JFrame f = avvia();

        // With no preferences file present, the program must create one with these defaults at
        // start.
        Properties p = new Properties();
        p.load(new FileInputStream(preferenze));
        assertEquals("false", p.getProperty("stampaAllApertura"));
        assertEquals("Gg Al Preav.", p.getProperty("colonnaOrdinamento"));
        assertEquals("", p.getProperty("nomeProprietario"));
        JTable t = trova(f, JTable.class).get(0);
        assertEquals(4, t.getRowCount());
        // The default sort column is Gg Al Preav., ascending, so the rows appear as −12, −7, 1,
        // 44.
        int[] attesi = {-12, -7, 1, 44};
        for (int i = 0; i < 4; i++) {
            assertEquals(attesi[i], cella(t, i, "Gg Al Preav."));
        }
        // Today's date label and a label with an icon must both be present; etichetta fails if the
        // date is missing.
        etichetta(f, new LocalDate().toString("dd/MM/yy"));
        assertNotNull(trova(f, JLabel.class).stream().filter(l -> l.getIcon() != null).findFirst().orElse(null));
        // With rows present, Modifica starts enabled; the next test checks the empty case.
        assertTrue(bottone(f, "Modifica").isEnabled());
    }

    @Test
    public void avvioSenzaRigheDisabilitaModificaEdElimina() throws Exception {
        JFrame f = avvia();

        assertEquals(0, trova(f, JTable.class).get(0).getRowCount());
        assertFalse(bottone(f, "Modifica").isEnabled());
        assertFalse(bottone(f, "Elimina").isEnabled());
    }

    @Test
    public void coloriEGiorniAlPreavvisoRicalcolati() throws Exception {
        // Days to notice: −1 − 5 = −6 with the date already past, 3 − 5 = −2 with the date ahead,
        // 30 − 5 = 25.
        inserisci(-1, "Scaduto", 5);
        inserisci(3, "In avviso", 5);
        inserisci(30, "Lontano", 5);
        JFrame f = avvia();
        JTable t = trova(f, JTable.class).get(0);
        Color[] sfondi = new Color[3];

        suEdt(() -> {
            // Clearing the selection makes the renderer use the unselected colours.
            t.clearSelection();
            // Writes a wrong value into model column 5 for the row shown third. After rendering,
            // the column must read 25 again, so the value has to be recomputed from the date
            // rather than taken from the model.
            t.getModel().setValueAt(999, t.convertRowIndexToModel(2), 5);
            for (int i = 0; i < 3; i++) {
                sfondi[i] = t.prepareRenderer(t.getCellRenderer(i, 2), i, 2).getBackground();
            }
        });

        assertEquals(MyTableCellRenderer.BKG_SCADUTO, sfondi[0]);
        assertEquals(MyTableCellRenderer.BKG_IN_AVVISO, sfondi[1]);
        assertEquals(MyTableCellRenderer.BKG_WHITE, sfondi[2]);
        assertEquals(25, cella(t, 2, "Gg Al Preav."));

        // A selected overdue row has its own selected colour.
        suEdt(() -> t.setRowSelectionInterval(0, 0));
        suEdt(() -> sfondi[0] = t.prepareRenderer(t.getCellRenderer(0, 2), 0, 2).getBackground());
        assertEquals(MyTableCellRenderer.BKG_SELECTED_SCADUTO, sfondi[0]);

        JLabel oggi = etichetta(f, new LocalDate().toString("dd/MM/yy"));
        String testo = oggi.getText();
        // After the date label is blanked, running a Checker once must restore the text shown at
        // start.
        oggi.setText("");
        new Checker(oggi, t).run();
        assertEquals(testo, oggi.getText());
    }

    @Test
    public void rigaSenzaScadenzaBiancaESenzaGiorniAlPreavviso() throws Exception {
        // Uses raw SQL because the helper always sets a date; this row has no due date.
        db.eseguiAggiornamento("INSERT INTO telteren.promem SET descrizione = 'Senza data', ggpreavviso = 5, messaggio = ''");
        JFrame f = avvia();
        JTable t = trova(f, JTable.class).get(0);
        Color[] sfondo = new Color[1];

        suEdt(() -> {
            t.clearSelection();
            sfondo[0] = t.prepareRenderer(t.getCellRenderer(0, 2), 0, 2).getBackground();
        });

        // A row without a date gets a white background and no days-to-notice value.
        assertEquals(MyTableCellRenderer.BKG_WHITE, sfondo[0]);
        assertNull(cella(t, 0, "Gg Al Preav."));
    }

    @Test
    public void nuovoPromemoriaEDataObbligatoria() throws Exception {
        inserisci(30, "Esistente", 5);
        inserisci(50, "Altra", 5);
        JFrame f = avvia();
        JTable t = trova(f, JTable.class).get(0);

        suEdt(() -> bottone(f, "Nuovo").doClick());
        JFrame form = finestra("Nuovo promemoria");
        // Saving without a date shows the warning and stores nothing, so the database still holds
        // two rows.
        assertEquals("La data di scadenza è un campo obbligatorio!", rispondi(() -> bottone(form, "Salva").doClick(), "OK"));
        assertEquals(2, bo.getRs().size());

        // 8 − 3 = 5 days to notice, checked in the model below.
        compila(form, new LocalDate().plusDays(8).toDate(), "Natale", "3", "Regali");
        suEdt(() -> bottone(form, "Salva").doClick());

        // A successful save hides the form.
        assertFalse(form.isVisible());
        Vector r = (Vector) bo.getRs().elementAt(2);
        assertEquals("Natale", r.elementAt(2));
        assertEquals(3, t.getRowCount());
        // The new row is appended at the end of the model's data with its database key, whatever
        // its position in the sorted view.
        Vector nuova = (Vector) ((MyTableModel) t.getModel()).getDataVector().elementAt(2);
        assertEquals(r.elementAt(0), nuova.elementAt(0));
        assertEquals(5, nuova.elementAt(5));
        //LA TABELLA E' ORDINATA: SELEZIONATA LA RIGA SALVATA
        assertEquals("Natale", cella(t, t.getSelectedRow(), "Descrizione"));
    }

    @Test
    public void modificaAggiornaDatabaseETabella() throws Exception {
        // Sorted by days to notice, Prima (−5 − 1 = −6) comes first and Vecchia (30 − 5 = 25)
        // second, so view row 1 is Vecchia.
        inserisci(30, "Vecchia", 5);
        inserisci(-5, "Prima", 1);
        JFrame f = avvia();
        JTable t = trova(f, JTable.class).get(0);

        suEdt(() -> t.setRowSelectionInterval(1, 1));
        suEdt(() -> bottone(f, "Modifica").doClick());
        JFrame form = finestra("Modifica promemoria");
        compila(form, new LocalDate().plusDays(20).toDate(), "Nuova", "4", "Cambiata");
        suEdt(() -> bottone(form, "Salva").doClick());

        // Database row 0 is Vecchia, now edited. The table keeps the edited row selected, showing
        // 20 − 4 = 16.
        Vector r = (Vector) bo.getRs().elementAt(0);
        assertEquals("Nuova", r.elementAt(2));
        assertEquals(4, r.elementAt(3));
        assertEquals(new LocalDate().plusDays(20), new LocalDate(r.elementAt(1)));
        assertEquals("Prima", ((Vector) bo.getRs().elementAt(1)).elementAt(2));
        assertEquals("Nuova", cella(t, t.getSelectedRow(), "Descrizione"));
        assertEquals(16, cella(t, t.getSelectedRow(), "Gg Al Preav."));
    }

    @Test
    public void doppioClickApreIlVisualizzatore() throws Exception {
        // Prima (−6) sorts before Seconda (30 − 2 = 28), so view row 1 is Seconda.
        inserisci(-5, "Prima", 1);
        inserisci(30, "Seconda", 2);
        JFrame f = avvia();
        JTable t = trova(f, JTable.class).get(0);

        suEdt(() -> {
            t.setRowSelectionInterval(1, 1);
            // A click with count 2 on the table must open the viewer for the selected row.
            clicca(t, 2);
        });

        JFrame viewer = finestra("Visualizza promemoria");
        assertNotNull(viewer);
        assertTrue(trova(viewer, JTextField.class).stream().anyMatch(c -> c.getText().equals("Seconda")));
        assertEquals("msg Seconda", trova(viewer, JTextArea.class).get(0).getText());
        suEdt(() -> bottone(viewer, "Chiudi").doClick());
        assertFalse(viewer.isVisible());
    }

    @Test
    public void preferenzeScritteEProprietarioTroppoLungo() throws Exception {
        JFrame f = avvia();

        suEdt(() -> bottone(f, "Preferenze").doClick());
        JFrame pref = finestra("Preferenze");
        JTextField proprietario = trova(pref, JTextField.class).get(0);
        // The text is longer than 69 characters, enough to trigger truncation.
        String lungo = "Mario Rossi, via Roma 1, 00100 Roma, telefono 06 1234567, ufficio tecnico";
        suEdt(() -> {
            trova(pref, JCheckBox.class).get(0).setSelected(true);
            trova(pref, JComboBox.class).get(0).setSelectedItem("Scadenza");
            proprietario.setText(lungo);
        });
        // The first Chiudi warns, truncates the field to 69 characters and keeps the window open.
        // Only the second Chiudi closes it and writes the preferences.
        assertEquals("Il nome del proprietario è troppo lungo e viene troncato.", rispondi(() -> bottone(pref, "Chiudi").doClick(), "OK"));
        assertEquals(lungo.substring(0, 69), proprietario.getText());
        assertTrue(pref.isVisible());

        suEdt(() -> bottone(pref, "Chiudi").doClick());

        assertFalse(pref.isVisible());
        Properties p = new Properties();
        p.load(new FileInputStream(preferenze));
        assertEquals("true", p.getProperty("stampaAllApertura"));
        assertEquals("Scadenza", p.getProperty("colonnaOrdinamento"));
        assertEquals(lungo.substring(0, 69), p.getProperty("nomeProprietario"));
    }

    @Test
    public void stampaAllAperturaRimostraTutteLeRighe() throws Exception {
        // The print service is registered once per JVM and kept in a static field, because a
        // registered lookup stays in effect for later tests; the buffer is reset instead.
        if (stampato == null) {
            stampato = new ByteArrayOutputStream();
            // A PostScript stream service writing into the in-memory buffer, offered as both the
            // default and the only printer.
            StreamPrintService ps = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(DocFlavor.SERVICE_FORMATTED.PRINTABLE, "application/postscript")[0].getPrintService(stampato);
            PrintServiceLookup.registerServiceProvider(new PrintServiceLookup() {
                public PrintService getDefaultPrintService() {
                    return ps;
                }
                public PrintService[] getPrintServices() {
                    return new PrintService[]{ps};
                }
                public PrintService[] getPrintServices(DocFlavor flavor, AttributeSet attributi) {
                    return getPrintServices();
                }
                public MultiDocPrintService[] getMultiDocPrintServices(DocFlavor[] flavors, AttributeSet attributi) {
                    return new MultiDocPrintService[0];
                }
            });
        }
        stampato.reset();
        inserisci(-5, "Scaduto", 1);
        inserisci(30, "Lontano", 2);
        inserisci(40, "Senza preavviso", 0);
        // Preferences are written before start so the program prints on opening, sorts by
        // Descrizione and shows an owner name.
        preferenze.getParentFile().mkdirs();
        Properties p = new Properties();
        p.setProperty("stampaAllApertura", "true");
        p.setProperty("colonnaOrdinamento", "Descrizione");
        p.setProperty("nomeProprietario", "Mario");
        p.store(new FileOutputStream(preferenze), null);

        JFrame f = avvia();

        //STAMPATE SOLO LE RIGHE SCADUTE O IN PREAVVISO
        String testo = testoStampato();
        // Only Scaduto is past due. Lontano (30 − 2 = 28) and Senza preavviso (40 − 0 = 40) are
        // neither due nor in notice, so they must not be printed.
        assertTrue(testo, testo.contains("Scaduto"));
        assertFalse(testo.contains("Lontano"));
        assertFalse(testo.contains("Senza preavviso"));
        JTable t = trova(f, JTable.class).get(0);
        // After printing, the table shows all three rows, sorted by description with Lontano
        // first.
        assertEquals(3, t.getRowCount());
        assertEquals("Lontano", cella(t, 0, "Descrizione"));
        etichetta(f, "Mario");
    }

    @Test
    public void ripristinoSenzaSalvataggioDaErroreENonSvuota() throws Exception {
        inserisci(30, "Resta", 5);
        JFrame f = avvia();

        // The Utilità window's labels respond to clicks.
        suEdt(() -> bottone(f, "Utilità").doClick());
        JLabel ripristino = etichetta(finestra("Utilità"), "Ripristino");
        // Confirms with Sì, then dismisses the error with OK; no backup file exists yet in the
        // base folder.
        String errore = rispondi(() -> clicca(ripristino, 1), "Sì", "OK");

        assertTrue(errore.endsWith("telteRen.xml inesistente o illeggibile!"));
        // The failed restore must leave both the database and the table untouched.
        assertEquals(1, bo.getRs().size());
        assertEquals(1, trova(f, JTable.class).get(0).getRowCount());
    }

    @Test
    public void salvataggioERipristinoFallitiLoDiconoENonPerdonoDati() throws Exception {
        inserisci(30, "Resta", 5);
        JFrame f = avvia();
        JTable t = trova(f, JTable.class).get(0);
        // The backup file under the base folder that the Salvataggio and Ripristino labels act on.
        File xml = new File(tmp.getRoot(), "app\\backup\\telteRen.xml");
        suEdt(() -> bottone(f, "Utilità").doClick());
        JLabel salvataggio = etichetta(finestra("Utilità"), "Salvataggio");
        JLabel ripristino = etichetta(finestra("Utilità"), "Ripristino");

        //UNA CARTELLA AL POSTO DEL FILE NON SI PUO' SCRIVERE
        assertTrue(xml.mkdir());
        // A directory at the file's path makes the write fail, and the failure message must
        // appear.
        assertEquals("Operazione di salvataggio fallita.", rispondi(() -> clicca(salvataggio, 1), "Sì", "OK"));
        // Removes the empty directory so a file can be written at that path next.
        assertTrue(xml.delete());

        //UN FILE ROVINATO NON SVUOTA IL DATABASE
        Files.write(xml.toPath(), "<PROMEMORIA><RECORD>".getBytes(StandardCharsets.UTF_8));
        // With unclosed XML, the restore must fail without emptying the database.
        assertEquals("Operazione di ripristino fallita.", rispondi(() -> clicca(ripristino, 1), "Sì", "OK"));
        assertEquals(1, bo.getRs().size());
        assertEquals("Resta", cella(t, 0, "Descrizione"));

        //UN RECORD ROVINATO DOPO UNO BUONO: LA TABELLA MOSTRA QUELLO CHE C'E' NEL DATABASE
        String record = "<RECORD><SCADENZA>%s</SCADENZA><DESCRIZIONE>%s</DESCRIZIONE><GGPREAVVISO>3</GGPREAVVISO>"
                + "<MESSAGGIO /><GGALPREAVVISO>0</GGALPREAVVISO></RECORD>";
        // A good record followed by one with an unreadable date. The test expects the failure
        // message, a database holding only the first record, and a table showing that record
        // rather than the old row.
        Files.write(xml.toPath(), ("<PROMEMORIA>" + String.format(record, "27-03-15", "Ripristinato")
                + String.format(record, "mai", "Rotto") + "</PROMEMORIA>").getBytes(StandardCharsets.UTF_8));
        assertEquals("Operazione di ripristino fallita.", rispondi(() -> clicca(ripristino, 1), "Sì", "OK"));
        assertEquals(1, bo.getRs().size());
        assertEquals(1, t.getRowCount());
        assertEquals("Ripristinato", cella(t, 0, "Descrizione"));
    }

    @Test
    public void importazioneFallitaNonPerdeDatiEMostraIlDatabase() throws Exception {
        inserisci(30, "Resta", 5);
        JFrame f = avvia();
        JTable t = trova(f, JTable.class).get(0);
        suEdt(() -> bottone(f, "Utilità").doClick());
        JLabel importa = etichetta(finestra("Utilità"), "xGeprom");

        //UN FILE CHE NON E' UN FOGLIO EXCEL NON SVUOTA IL DATABASE
        scelto = tmp.newFile("testo.xls");
        // Text bytes under an .xls name. Only the confirmation is answered, and the database must
        // keep its row.
        Files.write(scelto.toPath(), "non è un foglio excel".getBytes(StandardCharsets.UTF_8));
        rispondi(() -> clicca(importa, 1), "Sì");
        assertEquals(1, bo.getRs().size());

        //UNA RIGA SENZA DATA E UNA BUONA: LA TABELLA MOSTRA QUELLO CHE C'E' NEL DATABASE
        scelto = tmp.newFile("xGeprom.xls");
        WritableWorkbook wb = Workbook.createWorkbook(scelto);
        WritableSheet foglio = wb.createSheet("Promemoria", 0);
        // Row 6 has an unreadable date and row 7 a valid record written as text cells. The test
        // expects the anomaly message, and a database and table holding only the row 7 record.
        foglio.addCell(new Label(0, 6, "mai"));
        foglio.addCell(new Label(0, 7, "15/03/2027"));
        foglio.addCell(new Label(1, 7, "Importato"));
        foglio.addCell(new Label(2, 7, "3"));
        foglio.addCell(new Label(3, 7, "Officina"));
        wb.write();
        wb.close();
        assertEquals("Importazione da xGeprom terminata in modo anomalo.", rispondi(() -> clicca(importa, 1), "Sì", "OK"));
        assertEquals(1, bo.getRs().size());
        assertEquals(1, t.getRowCount());
        assertEquals("Importato", cella(t, 0, "Descrizione"));
    }

    @Test
    public void aiutoApreLaFinestra() throws Exception {
        JFrame f = avvia();

        // Clicking the Aiuto label must open a frame with that title.
        suEdt(() -> clicca(etichetta(f, "Aiuto"), 1));

        assertNotNull(finestra("Aiuto"));
    }

}
