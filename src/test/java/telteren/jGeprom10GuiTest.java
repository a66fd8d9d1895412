package telteren;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.DateFormatter;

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

    BOPromemoria bo;
    File preferenze;

    @Before
    public void prepara() throws Exception {
        Locale.setDefault(Locale.ITALY);
        Database db = new Database("telteren", "user", "");
        db.connetti();
        bo = new BOPromemoria(db);
        bo.svuota();
        //IL PROGRAMMA PRENDE LA CARTELLA BASE DAL JAR NEL CLASSPATH
        System.setProperty("java.class.path", new File(tmp.getRoot(), "app/telteRen.jar").getPath());
        preferenze = new File(tmp.getRoot(), "app\\resource\\preferenze.properties");
    }

    @After
    public void chiudi() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            for (Window w : Window.getWindows()) {
                w.dispose();
            }
        });
    }

    JFrame avvia() throws Exception {
        new jGeprom10Gui();
        return finestra("Gestione Promemoria");
    }

    static JFrame finestra(String titolo) {
        for (Frame f : Frame.getFrames()) {
            if (f.isVisible() && f.getTitle().equals(titolo)) {
                return (JFrame) f;
            }
        }
        return null;
    }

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

    static JButton bottone(Container c, String testo) {
        for (JButton b : trova(c, JButton.class)) {
            if (b.getText().equals(testo)) {
                return b;
            }
        }
        throw new AssertionError("manca il bottone " + testo);
    }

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

    static void clicca(Component c, int volte) {
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, 1, 1, volte, false));
    }

    /** Esegue l'azione, preme un bottone in ogni JOptionPane che apre e ritorna l'ultimo messaggio */
    static String rispondi(Runnable azione, String... bottoni) throws Exception {
        java.util.concurrent.CountDownLatch fatto = new java.util.concurrent.CountDownLatch(1);
        SwingUtilities.invokeLater(() -> {
            azione.run();
            fatto.countDown();
        });
        String messaggio = null;
        for (String bottone : bottoni) {
            messaggio = null;
            for (int i = 0; i < 100 && messaggio == null; i++) {
                Thread.sleep(50);
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isVisible() && !trova((JDialog) w, JOptionPane.class).isEmpty()) {
                        messaggio = trova((JDialog) w, JOptionPane.class).get(0).getMessage().toString();
                        suEdt(() -> bottone((JDialog) w, bottone).doClick());
                    }
                }
            }
            assertNotNull("nessun messaggio", messaggio);
        }
        fatto.await();
        return messaggio;
    }

    static Object cella(JTable t, int riga, String colonna) {
        return t.getValueAt(riga, t.getColumnModel().getColumnIndex(colonna));
    }

    void inserisci(int traGiorni, String descrizione, int ggpreavviso) {
        bo.inserisci(BOPromemoriaTest.promemoria(traGiorni, descrizione, ggpreavviso, "msg " + descrizione));
    }

    /** Compila il form di Nuovo/Modifica come farebbe l'utente */
    static void compila(JFrame form, Object data, String descrizione, String gg, String messaggio) throws Exception {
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
        inserisci(10, "Uno", 9);
        inserisci(50, "Quarantaquattro", 6);
        inserisci(-5, "Meno dodici", 7);
        inserisci(0, "Meno sette", 7);

        JFrame f = avvia();

        Properties p = new Properties();
        p.load(new FileInputStream(preferenze));
        assertEquals("false", p.getProperty("stampaAllApertura"));
        assertEquals("Gg Al Preav.", p.getProperty("colonnaOrdinamento"));
        assertEquals("", p.getProperty("nomeProprietario"));
        JTable t = trova(f, JTable.class).get(0);
        assertEquals(4, t.getRowCount());
        int[] attesi = {-12, -7, 1, 44};
        for (int i = 0; i < 4; i++) {
            assertEquals(attesi[i], cella(t, i, "Gg Al Preav."));
        }
        etichetta(f, new LocalDate().toString("dd/MM/yy"));
        assertNotNull(trova(f, JLabel.class).stream().filter(l -> l.getIcon() != null).findFirst().orElse(null));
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
        inserisci(-1, "Scaduto", 5);
        inserisci(3, "In avviso", 5);
        inserisci(30, "Lontano", 5);
        JFrame f = avvia();
        JTable t = trova(f, JTable.class).get(0);
        Color[] sfondi = new Color[3];

        suEdt(() -> {
            t.clearSelection();
            t.getModel().setValueAt(999, t.convertRowIndexToModel(2), 5);
            for (int i = 0; i < 3; i++) {
                sfondi[i] = t.prepareRenderer(t.getCellRenderer(i, 2), i, 2).getBackground();
            }
        });

        assertEquals(MyTableCellRenderer.BKG_SCADUTO, sfondi[0]);
        assertEquals(MyTableCellRenderer.BKG_IN_AVVISO, sfondi[1]);
        assertEquals(MyTableCellRenderer.BKG_WHITE, sfondi[2]);
        assertEquals(25, cella(t, 2, "Gg Al Preav."));

        suEdt(() -> t.setRowSelectionInterval(0, 0));
        suEdt(() -> sfondi[0] = t.prepareRenderer(t.getCellRenderer(0, 2), 0, 2).getBackground());
        assertEquals(MyTableCellRenderer.BKG_SELECTED_SCADUTO, sfondi[0]);

        JLabel oggi = etichetta(f, new LocalDate().toString("dd/MM/yy"));
        String testo = oggi.getText();
        oggi.setText("");
        new Checker(oggi, t).run();
        assertEquals(testo, oggi.getText());
    }

    @Test
    public void nuovoPromemoriaEDataObbligatoria() throws Exception {
        inserisci(30, "Esistente", 5);
        JFrame f = avvia();
        JTable t = trova(f, JTable.class).get(0);

        suEdt(() -> bottone(f, "Nuovo").doClick());
        JFrame form = finestra("Nuovo promemoria");
        assertEquals("La data di scadenza è un campo obbligatorio!", rispondi(() -> bottone(form, "Salva").doClick(), "OK"));
        assertEquals(1, bo.getRs().size());

        compila(form, new LocalDate().plusDays(8).toDate(), "Natale", "3", "Regali");
        suEdt(() -> bottone(form, "Salva").doClick());

        assertFalse(form.isVisible());
        Vector r = (Vector) bo.getRs().elementAt(1);
        assertEquals("Natale", r.elementAt(2));
        assertEquals(2, t.getRowCount());
        Vector nuova = (Vector) ((MyTableModel) t.getModel()).getDataVector().elementAt(1);
        assertEquals(r.elementAt(0), nuova.elementAt(0));
        assertEquals(5, nuova.elementAt(5));
    }

    @Test
    public void modificaAggiornaDatabaseETabella() throws Exception {
        inserisci(30, "Vecchia", 5);
        JFrame f = avvia();
        JTable t = trova(f, JTable.class).get(0);

        suEdt(() -> bottone(f, "Modifica").doClick());
        JFrame form = finestra("Modifica promemoria");
        compila(form, new LocalDate().plusDays(20).toDate(), "Nuova", "4", "Cambiata");
        suEdt(() -> bottone(form, "Salva").doClick());

        Vector r = (Vector) bo.getRs().elementAt(0);
        assertEquals("Nuova", r.elementAt(2));
        assertEquals(4, r.elementAt(3));
        assertEquals(new LocalDate().plusDays(20), new LocalDate(r.elementAt(1)));
        assertEquals("Nuova", cella(t, 0, "Descrizione"));
        assertEquals(16, cella(t, 0, "Gg Al Preav."));
    }

    @Test
    public void doppioClickApreIlVisualizzatore() throws Exception {
        inserisci(-5, "Prima", 1);
        inserisci(30, "Seconda", 2);
        JFrame f = avvia();
        JTable t = trova(f, JTable.class).get(0);

        suEdt(() -> {
            t.setRowSelectionInterval(1, 1);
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
        String lungo = "Mario Rossi, via Roma 1, 00100 Roma, telefono 06 1234567, ufficio tecnico";
        suEdt(() -> {
            trova(pref, JCheckBox.class).get(0).setSelected(true);
            trova(pref, JComboBox.class).get(0).setSelectedItem("Scadenza");
            proprietario.setText(lungo);
        });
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
        inserisci(-5, "Scaduto", 1);
        inserisci(30, "Lontano", 2);
        preferenze.getParentFile().mkdirs();
        Properties p = new Properties();
        p.setProperty("stampaAllApertura", "true");
        p.setProperty("colonnaOrdinamento", "Descrizione");
        p.setProperty("nomeProprietario", "Mario");
        p.store(new FileOutputStream(preferenze), null);

        JFrame f = avvia();

        JTable t = trova(f, JTable.class).get(0);
        assertEquals(2, t.getRowCount());
        assertEquals("Lontano", cella(t, 0, "Descrizione"));
        etichetta(f, "Mario");
    }

    @Test
    public void ripristinoSenzaSalvataggioDaErroreENonSvuota() throws Exception {
        inserisci(30, "Resta", 5);
        JFrame f = avvia();

        suEdt(() -> bottone(f, "Utilità").doClick());
        JLabel ripristino = etichetta(finestra("Utilità"), "Ripristino");
        String errore = rispondi(() -> clicca(ripristino, 1), "Sì", "OK");

        assertTrue(errore.endsWith("telteRen.xml inesistente o illeggibile!"));
        assertEquals(1, bo.getRs().size());
        assertEquals(1, trova(f, JTable.class).get(0).getRowCount());
    }

    @Test
    public void aiutoApreLaFinestra() throws Exception {
        JFrame f = avvia();

        suEdt(() -> clicca(etichetta(f, "Aiuto"), 1));

        assertNotNull(finestra("Aiuto"));
    }

}
