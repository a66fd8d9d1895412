/*
 * Tests the promemoria business object against a live local database, opened with a Database and
 * passed to a BOPromemoria the way the program does it. Each test starts from an emptied table and
 * inserts rows through a helper that builds the program's five-element row vector. It then reads
 * everything back with getRs and checks keys, dates, texts and the derived days-to-notice column.
 * Backup and restore go through an XML file, and Excel import and export go through files in a
 * JUnit temporary folder that is deleted after each test.
 */
package telteren;

import static org.junit.Assert.*;

import java.io.File;
import java.util.Date;
import java.util.Vector;

import jxl.DateCell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.write.DateFormat;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * BOPromemoria sul vero database telteren, costruito come lo costruisce il programma
 */
public class BOPromemoriaTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    BOPromemoria bo;

    /**
     * svuota runs before every test so that row indexes in getRs start at zero and counts are
     * exact; otherwise tests sharing the one database would see each other's rows.
     */
    @Before
    public void connetti() throws Exception {
        Database db = new Database("telteren", "user", "");
        db.connetti();
        bo = new BOPromemoria(db);
        bo.svuota();
    }

    /**
     * Builds a row as [key, due date, description, notice days, message]. The key is null because
     * the database assigns it on insert. The date is today plus traGiorni at local midnight, so a
     * negative value gives a past due date. The GUI test reuses this helper.
     */
    static Vector promemoria(int traGiorni, String descrizione, int ggpreavviso, String messaggio) {
        Vector v = new Vector();
        v.add(null);
        v.add(new LocalDate().plusDays(traGiorni).toDate());
        v.add(descrizione);
        v.add(ggpreavviso);
        v.add(messaggio);
        return v;
    }

    /**
     * Rows from getRs carry a sixth element, the days left until the notice period starts, and the
     * assertions rely on rows coming back in insertion order.
     */
    Vector riga(int i) {
        return (Vector) bo.getRs().elementAt(i);
    }

    @Test
    public void inserisciRitornaLaChiaveEGetRsIGiorniAlPreavviso() {
        // The quotes and the backslash in the description check that the text reaches the database
        // and comes back unchanged.
        Long chiave = (Long) bo.inserisci(promemoria(30, "Bollo \"auto\" \\ moto", 10, "Pagare")).elementAt(0);

        Vector r = riga(0);
        assertEquals(chiave, r.elementAt(0));
        assertEquals(new LocalDate().plusDays(30), new LocalDate(r.elementAt(1)));
        assertEquals("Bollo \"auto\" \\ moto", r.elementAt(2));
        assertEquals(10, r.elementAt(3));
        assertEquals("Pagare", r.elementAt(4));
        // Days to notice are days to the due date minus notice days: 30 − 10 = 20.
        assertEquals(20, r.elementAt(5));
    }

    @Test
    public void giorniAlPreavviso() {
        LocalDate oggi = new LocalDate();
        // The same formula with zero and negative results: −5 − 7 = −12, 3 − 3 = 0, 50 − 6 = 44.
        assertEquals(-12, bo.getGgAlPreavviso(oggi.minusDays(5), 7));
        assertEquals(0, bo.getGgAlPreavviso(oggi.plusDays(3), 3));
        assertEquals(44, bo.getGgAlPreavviso(oggi.plusDays(50), 6));
    }

    @Test
    public void aggiornaCambiaSoloLaRigaDellaChiave() {
        Long chiave = (Long) bo.inserisci(promemoria(30, "Bollo", 10, "Pagare")).elementAt(0);
        bo.inserisci(promemoria(5, "Altro", 1, "Resta"));

        Vector v = promemoria(40, "Bollo moto", 3, "Pagato");
        // Putting the returned key in slot 0 tells aggiorna which row to change.
        v.set(0, chiave);
        bo.aggiorna(v);

        Vector r = riga(0);
        assertEquals(new LocalDate().plusDays(40), new LocalDate(r.elementAt(1)));
        assertEquals("Bollo moto", r.elementAt(2));
        assertEquals(3, r.elementAt(3));
        assertEquals("Pagato", r.elementAt(4));
        // The second row must be untouched, which shows the update is limited to that key.
        assertEquals("Altro", riga(1).elementAt(2));
    }

    @Test
    public void cancellaTogliESoloLaRigaDellaChiave() {
        bo.inserisci(promemoria(30, "Bollo", 10, "Pagare"));
        bo.inserisci(promemoria(5, "Altro", 1, "Resta"));

        // cancella receives a whole getRs row, not just the key.
        bo.cancella(riga(0));

        assertEquals(1, bo.getRs().size());
        assertEquals("Altro", riga(0).elementAt(2));
    }

    @Test
    public void svuotaCancellaTutto() {
        bo.inserisci(promemoria(30, "Bollo", 10, "Pagare"));
        bo.inserisci(promemoria(5, "Altro", 1, "Resta"));

        bo.svuota();

        assertEquals(0, bo.getRs().size());
    }

    @Test
    public void backupERestore() throws Exception {
        bo.inserisci(promemoria(30, "Bollo <auto> & moto", 10, "Pagare"));
        // A past date and an empty message must survive the XML round trip, along with the markup
        // characters in the first description.
        bo.inserisci(promemoria(-3, "Scaduto", 0, ""));
        File xml = new File(tmp.getRoot(), "telteRen.xml");

        bo.backup(xml.getPath(), bo.getRs());
        bo.svuota();

        // restore returns true on success; the comparison covers dates, texts and numbers only.
        assertTrue(bo.restore(xml.getPath()));
        assertEquals(2, bo.getRs().size());
        Vector r = riga(0);
        assertEquals(new LocalDate().plusDays(30), new LocalDate(r.elementAt(1)));
        assertEquals("Bollo <auto> & moto", r.elementAt(2));
        assertEquals(10, r.elementAt(3));
        // The overdue row comes back with −3 − 0 = −3.
        assertEquals(-3, riga(1).elementAt(5));
    }

    @Test
    public void restoreDiUnFileMancanteFallisceENonTocca() {
        bo.inserisci(promemoria(30, "Resta", 10, ""));

        // A missing file yields false and the existing row is still there, so restore must not
        // empty the table before the file is read.
        assertFalse(bo.restore(new File(tmp.getRoot(), "manca.xml").getPath()));
        assertEquals(1, bo.getRs().size());
    }

    @Test
    public void importaDaXGepromLeRigheDallaSettima() throws Exception {
        File xls = tmp.newFile("xGeprom.xls");
        WritableWorkbook wb = Workbook.createWorkbook(xls);
        WritableSheet foglio = wb.createSheet("Promemoria", 0);
        WritableCellFormat data = new WritableCellFormat(new DateFormat("dd/MM/yyyy"));
        // Rows 0 to 5 hold header text only. Data is expected from the seventh row on, with date,
        // description, notice days and message in columns 0 to 3.
        for (int i = 0; i < 6; i++) {
            foglio.addCell(new Label(1, i, "intestazione " + i));
        }
        foglio.addCell(new DateTime(0, 6, new LocalDate(2027, 3, 15).toDate(), data));
        foglio.addCell(new Label(1, 6, "Revisione"));
        foglio.addCell(new jxl.write.Number(2, 6, 15));
        foglio.addCell(new Label(3, 6, "Officina"));
        foglio.addCell(new DateTime(0, 7, new LocalDate(2026, 1, 2).toDate(), data));
        foglio.addCell(new Label(1, 7, "Canone"));
        foglio.addCell(new jxl.write.Number(2, 7, 3));
        foglio.addCell(new Label(3, 7, "Rai"));
        wb.write();
        wb.close();

        assertTrue(bo.importaInExcel(xls));

        // Both data rows become database rows, in sheet order.
        assertEquals(2, bo.getRs().size());
        Vector r = riga(0);
        assertEquals(new LocalDate(2027, 3, 15), new LocalDate(r.elementAt(1)));
        assertEquals("Revisione", r.elementAt(2));
        assertEquals(15, r.elementAt(3));
        assertEquals("Officina", r.elementAt(4));
        assertEquals("Canone", riga(1).elementAt(2));
    }

    @Test
    public void esportaInExcelTuttiIPromemoria() throws Exception {
        bo.inserisci(promemoria(30, "Bollo", 10, "Pagare"));
        bo.inserisci(promemoria(-3, "Scaduto", 2, "Subito"));
        File xls = new File(tmp.getRoot(), "esportati.xls");

        bo.esportaInExcel(xls, bo.getRs());

        Sheet foglio = Workbook.getWorkbook(xls).getSheet(0);
        // One header row plus one row per promemoria.
        assertEquals(3, foglio.getRows());
        assertEquals("Gg Al Preav.", foglio.getCell(4, 0).getContents());
        // jxl reports date cells in GMT, so the day is built in UTC to avoid shifting it in zones
        // behind UTC.
        assertEquals(new LocalDate().plusDays(30), new LocalDate(((DateCell) foglio.getCell(0, 1)).getDate(), org.joda.time.DateTimeZone.UTC));
        assertEquals("Bollo", foglio.getCell(1, 1).getContents());
        assertEquals("10", foglio.getCell(2, 1).getContents());
        assertEquals("Pagare", foglio.getCell(3, 1).getContents());
        assertEquals("20", foglio.getCell(4, 1).getContents());
        // Second row: −3 − 2 = −5.
        assertEquals("-5", foglio.getCell(4, 2).getContents());

        //UNA CELLA CHE NON SI PUO' SCRIVERE E' UN ERRORE, NON UN'ESPORTAZIONE RIUSCITA
        Vector righe = bo.getRs();
        ((Vector) righe.elementAt(0)).set(3, null);
        // With notice days set to null, the export must throw IOException instead of returning
        // normally.
        try {
            bo.esportaInExcel(new File(tmp.getRoot(), "nulla.xls"), righe);
            fail("esportazione senza errore");
        } catch (java.io.IOException e) {
        }
    }

}
