package telteren;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.read.biff.BiffException;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * Oggetto di business logic per Promemoria. Gestisce le query verso il db,
 * i backup/restore in formato xml, l'importazione/esportazione da/verso Excel
 */
public class BOPromemoria {

    Database db;                    //OGGETTO CON LA CONN AL DB
    Vector fieldnames;              //DB COLUMNS
    Vector fieldtypes;
    Vector guicolumns;              //GUI COLUMNS
    Vector reportfields;            //LA STESSA COSA DI GUICOLUMNS PER ADESSO

    public BOPromemoria(Database db) {

        this.db = db;
        fieldnames = db.getFieldNames("SHOW COLUMNS FROM telteren.promem");
        fieldtypes = db.getFieldTypes("SHOW COLUMNS FROM telteren.promem");

        //NEI GUICOLUMNS INSERISCO LE COLONNE CHE VOGLIO FAR VEDERE ALL'UTENTE
        guicolumns = new Vector();
        guicolumns.add("Id");
        guicolumns.add("Scadenza");
        guicolumns.add("Descrizione");
        guicolumns.add("Gg Preavviso");
        guicolumns.add("Messaggio");
        reportfields = guicolumns;

    }

    /**
     * Aggiorna un certo ID con i valori di v
     * @param v Vector con i valori da aggiornare (l'ID a 0)
     */
    public void aggiorna(Vector v) {
        Object o;
        String strUpdate = "UPDATE telteren.promem SET ";
        SimpleDateFormat df = new SimpleDateFormat("yy-MM-dd");

        Long pKey = (Long) v.elementAt(0);
        int inizio = 1;
        int fine = v.size() - 1;

        for (int i = inizio; i <= fine; i++) {

            if (fieldtypes.elementAt(i).equals("date")) {
                //<editor-fold defaultstate="collapsed" desc="SE E' UN DATE LO FORMATTO">
                o = df.format((Date) v.elementAt(i));
                //</editor-fold>
            } else if (v.elementAt(i) instanceof String) {
                //LE STRINGHE VENGONO ESCAPATE PER LA QUERY
                o = ((String) v.elementAt(i)).replace("\\", "\\\\").replace("\"", "\\\"");
            } else {
                //SE NON E' UN DATE LO LASCIO COM'E'
                o = v.elementAt(i);
            }

            strUpdate += fieldnames.elementAt(i) + " = \"" + o + "\"";
            if (i < fine) {
                strUpdate += ", ";
            } else {
                strUpdate += " WHERE " + fieldnames.elementAt(0) + " = \"" + pKey + "\";";
            }

        }

        db.eseguiAggiornamento(strUpdate);

    }

    /**
     * Cancella un certo ID
     * @param v Vector con i valori (l'ID a 0)
     */
    public void cancella(Vector v) {

        Long pKey = (Long) v.elementAt(0);

        db.eseguiAggiornamento("DELETE FROM telteren.promem WHERE ID = " + pKey);

    }

    /**
     * Ritorna i giorni che mancano al preavviso
     * @param dtscad Data di scadenza
     * @param ggpreavviso Giorni al preavviso
     * @return I giorni che mancano al preavviso
     */
    public int getGgAlPreavviso(LocalDate dtscad, int ggpreavviso) {

        LocalDate oggi = new LocalDate();
        int days = Days.daysBetween(oggi, dtscad).getDays();

        return days - ggpreavviso;

    }

    /**
     * Ritorna la select di tutti i promemoria sul db
     * @return Vector di vector con tutti i promemoria
     */
    public Vector getRs() {

        LocalDate dtscad;
        LocalDate oggi = new LocalDate();
        int ggpreavviso;

        Vector rSet = db.eseguiQuery("SELECT * FROM telteren.promem;");
        Vector v;

        for (int i = 0; i < rSet.size(); i++) {

            v = (Vector) rSet.elementAt(i);
            dtscad = new LocalDate(v.get(1));
            ggpreavviso = (Integer) v.get(3);
            v.addElement(v.get(1) == null ? null : getGgAlPreavviso(dtscad, ggpreavviso));
            rSet.setElementAt(v, i);

        }

        return rSet;

    }

    /**
     * Crea un file xml di backup
     * @param filename Il nome del file
     * @param rSet Vector di Vector dei promemoria dal db
     * @return true se ha scritto il file senza problemi, false altrimenti
     */
    public boolean backup(String filename, Vector rSet) {
        boolean ok = true;
        Vector v = new Vector();
        SimpleDateFormat df = new SimpleDateFormat("yy-MM-dd");
        Element record;
        Element field1, field2, field3, field4, field5;
        Element root;
        Document doc;

        // Create the root element and add it to the document
		try {
            root = new Element("PROMEMORIA");
            doc = new Document(root);
            for (int i = 0; i < rSet.size(); i++) {

                v = (Vector) rSet.elementAt(i);
                record = new Element("RECORD");

                field1 = new Element("SCADENZA");
                field1.setText(df.format((Date) v.elementAt(1)));
                record.addContent(field1);

                field2 = new Element("DESCRIZIONE");
                field2.setText((String) v.elementAt(2));
                record.addContent(field2);

                field3 = new Element("GGPREAVVISO");
                field3.setText((v.elementAt(3)).toString());
                record.addContent(field3);

                field4 = new Element("MESSAGGIO");
                field4.setText((String) v.elementAt(4));
                record.addContent(field4);

                field5 = new Element("GGALPREAVVISO");
                field5.setText((v.elementAt(5)).toString());
                record.addContent(field5);

                root.addContent(record);

            }

            //Genera un file in output contenente i dati
            XMLOutputter out = new XMLOutputter();
            out.setFormat(Format.getPrettyFormat());
            try (FileOutputStream fos = new FileOutputStream(filename)) {
                out.output(doc, fos);
            }

        } catch (java.io.IOException io) {
            System.err.println("Errore durante il parsing del documento");
            io.printStackTrace();
            ok = false;
        }

        return ok;

    }

    /**
     * Restora un file xml: svuota la tabella solo dopo aver letto il file
     * @param filename Nome del file
     * @return true se ha restorato senza problemi, false altrimenti
     */
    public boolean restore(String filename) {

        boolean ok = true;
        SAXBuilder builder;
        Document doc;
        Element root;
	List lista;
        Vector v;
        Iterator iterator;
        SimpleDateFormat df;
        Element el;
        Element campoNode;

        try {
            builder = new SAXBuilder();
            //NESSUNA ENTITA' ESTERNA DAL FILE XML
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            doc = builder.build(new File(filename));
            svuota();
            root = doc.getRootElement();
            lista = root.getChildren();
            iterator = lista.iterator();

            v = new Vector();
            df = new SimpleDateFormat("yy-MM-dd");
            while (iterator.hasNext()) {

                v.addElement(null);                                                         //ID
                el = (Element) iterator.next();

                campoNode = el.getChild("SCADENZA");
                v.addElement(df.parse(campoNode.getText()));                                 //SCADENZA

                campoNode = el.getChild("DESCRIZIONE");
                v.addElement(campoNode.getText());                                           //DESCRIZIONE

                campoNode = el.getChild("GGPREAVVISO");
                v.addElement(campoNode.getText());                                           //GG PREAVVISO

                campoNode = el.getChild("MESSAGGIO");
                v.addElement(campoNode.getText());                                           //MESSAGGIO

                campoNode = el.getChild("GGALPREAVVISO");
                v.addElement(campoNode.getText());                                           //GG AL PREAVVISO

                inserisci(v);

                v.removeAllElements();

            }

        } catch (Exception e) {
            System.err.println("Errore durante la lettura dal file");
            e.printStackTrace();
            ok = false;
        }

        return ok;

    }

    /**
     * Esporta i promemoria in formato excel
     * @param excelFile File Excel in cui esportare i dati
     * @param rSet Vector di Vector dei promemoria
     * @throws java.io.IOException
     * @throws jxl.read.biff.BiffException
     */
    public void esportaInExcel(File excelFile, Vector rSet) throws IOException, BiffException {

        Vector v = new Vector();

        WritableWorkbook workbook = Workbook.createWorkbook(excelFile);
        WritableSheet excelSheet = workbook.createSheet("Foglio1", 0);

        try {
            excelSheet.addCell(new Label(0, 0, "Scadenza"));
            excelSheet.addCell(new Label(1, 0, "Descrizione"));
            excelSheet.addCell(new Label(2, 0, "Gg Preavviso"));
            excelSheet.addCell(new Label(3, 0, "Messaggio"));
            excelSheet.addCell(new Label(4, 0, "Gg Al Preav."));

            for (int i = 0; i < rSet.size(); i++) {
			v = (Vector) rSet.elementAt(i);
                //Scadenza
                excelSheet.addCell(new DateTime(0, i + 1, (Date) v.elementAt(1)));
                //Descrizione
                excelSheet.addCell(new Label(1, i + 1, (String) v.elementAt(2)));
                //Gg Preavviso
                excelSheet.addCell(new jxl.write.Number(2, i + 1, ((Integer) v.elementAt(3)).intValue()));
                //Messaggio
                excelSheet.addCell(new Label(3, i + 1, (String) v.elementAt(4)));
                //Gg Al Preav.
                excelSheet.addCell(new jxl.write.Number(4, i + 1, ((Integer) v.elementAt(5)).intValue()));
            }

            workbook.write();
            workbook.close();
        } catch (Exception ex) {
            throw new IOException(ex);
        }


    }

    /**
     * Importa i promemoria in formato excel: svuota la tabella solo dopo aver aperto il file
     * @param excelFile File Excel da cui importare i dati
     * @return true se tutto è andato a buon fine, false altrimenti
     * @throws java.io.IOException
     * @throws jxl.read.biff.BiffException
     */
    public boolean importaInExcel(File excelFile) throws IOException, BiffException {

        boolean ok = true;

        WorkbookSettings ws = new WorkbookSettings();
        ws.setSuppressWarnings(true);
        ws.setEncoding("ISO-8859-1");
        ws.setCharacterSet(0);
        Workbook workbook = Workbook.getWorkbook(excelFile, ws);
        Sheet sheet = workbook.getSheet(0);
        svuota();
        Vector v = new Vector();
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/y");
        int primaRiga = 6;
        int numeroRighe = sheet.getRows();

        for (int i = primaRiga; i < numeroRighe; i++) {
            try {
                //ID
                v.addElement(null);
                //Scadenza
                v.addElement(df.parse(sheet.getCell(0, i).getContents()));
                //Descrizione
                v.addElement(sheet.getCell(1, i).getContents());
                //Gg Preavviso
                v.addElement(sheet.getCell(2, i).getContents());
                //Messaggio
                v.addElement(sheet.getCell(3, i).getContents());
                inserisci(v);

            } catch (Exception ex) {
                Logger.getLogger(BOPromemoria.class.getName()).log(Level.SEVERE, null, ex);
                ok = false;
            }
            v.removeAllElements();
        }

        workbook.close();

        return ok;

    }

    /**
     * Inserisci un nuovo promemoria sul db
     * @param v Vector con i valori da inserire
     * @return Vector con i valori inseriti sul db
     */
    public Vector inserisci(Vector v) {

        Object o;
        String strUpdate = "INSERT INTO telteren.promem SET ";
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        for (int i = 1; i < fieldtypes.size(); i++) {

            //prendo solo i primi 4 caratteri del tipo (datet per esempio)
            String tipo = fieldtypes.elementAt(i).toString().substring(0, 4);

            if (tipo.equals("date")) {
                //<editor-fold defaultstate="collapsed" desc="SE E' UN DATE LO FORMATTO">
                try {
                    o = df.format((Date) v.elementAt(i));
                } catch (Exception e) {
                    //SE NON RIESCE A FORMATTARLO POTREBBE ESSERE UNA STRINGA
                    //IN QUESTO CASO METTO NULL
                    o = null;
                }
//</editor-fold>
            } else if (tipo.equals("char") || tipo.equals("text")) {

                o = v.elementAt(i).toString().replace("\\", "\\\\").replace("\"", "\\\"");

            } else if (v.elementAt(i) instanceof String) {
                //LE STRINGHE VENGONO ESCAPATE PER LA QUERY
                o = ((String) v.elementAt(i)).replace("\\", "\\\\").replace("\"", "\\\"");
            } else {
                //SE NON E' UN DATE LO LASCIO COM'E'
                o = v.elementAt(i);
            }

            strUpdate += fieldnames.elementAt(i) + " = \"" + o + "\"";

            if (i < (fieldtypes.size()) - 1) {
                strUpdate += ", ";
            } else {
                strUpdate += ";";
            }

        }

        return db.eseguiInserimento(strUpdate);

    }

    /**
     * Cancella il contenuto della tabella promemoria
     */
    public void svuota() {

        String strUpdate = "TRUNCATE telteren.promem";
        db.eseguiAggiornamento(strUpdate);

    }

}
