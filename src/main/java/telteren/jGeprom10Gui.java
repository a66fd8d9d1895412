/*
 * Runs the main window of a reminder manager: it builds a table of reminders and four auxiliary
 * frames, connects a database through a business object, and keeps a properties file next to the
 * program for startup preferences. Each row is a vector read by fixed index: 0 key, 1 due date, 2
 * description, 3 notice days, 4 message, 5 days until notice, and handlers convert between sorted
 * view rows and model rows before touching it. Every path that changes rows (save, delete, import,
 * restore, empty) calls the business object, updates modPromemoria to match, then runs
 * checkButtons, repaints and, in most cases, reapplies sortKeys. Construction runs initComponents
 * and then doWork, which centers frames, connects, loads preferences and rows, wires listeners,
 * shows the window, starts a one-minute timer and may print. Closing the window goes through the
 * Esci handler, which disconnects and calls System.exit.
 */
package telteren;

import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PrinterException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.RowFilter;
import javax.swing.RowSorter;
import javax.swing.SortOrder;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableRowSorter;

import jxl.read.biff.BiffException;

import org.joda.time.LocalDate;

public class jGeprom10Gui extends javax.swing.JFrame
{

    /**
     * initComponents must run before doWork, because doWork reads component sizes set by pack and
     * wires listeners onto components that initComponents creates. The dbase field is already
     * built at this point, since field initializers run before the constructor body.
     */
    public jGeprom10Gui() throws UnsupportedEncodingException
    {
        initComponents();
	doWork();
    }

    
    /**
     * Prints the table as currently sorted and filtered, scaled to the page width; MessageFormat
     * replaces {0} with the page number, starting at 1. The two false flags skip the print dialog
     * and the progress dialog, so the job goes straight to the default print service and this call
     * blocks until the job is spooled; a printing failure surfaces as the declared
     * PrinterException.
     */
    private void doPrint() throws PrinterException
    {
	// Define header and footer
	java.text.MessageFormat headerFormat = new java.text.MessageFormat("Page {0}");
	java.text.MessageFormat footerFormat = new java.text.MessageFormat("- {0} -");

	// Print the table
	jTablePromemoria.print(javax.swing.JTable.PrintMode.FIT_WIDTH, headerFormat, footerFormat,
	          false, null, false, null);
    }
    
    
    /**
     * Runs the startup sequence in a fixed order: window placement, database connection,
     * preferences, table model and sorter, listeners, then showing the frame, starting the timer
     * and the optional print. The sort key lookup needs colonnaOrdinamento loaded first, and the
     * print step needs the sorter, so these blocks cannot be reordered freely.
     */
    private void doWork() 
    {
	/*** CONFIGURAZIONE GENERALE ******************************************************/
        
	// Finestre al centro dello schermo
	java.awt.Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
	// Centers the main frame using the size pack gave it in initComponents. Example: a 1920-wide
	// screen and a 1000-wide frame give x = (1920 - 1000) / 2 = 460.
	setLocation((screenSize.width-getSize().width)/2, (screenSize.height-getSize().height)/2);
	// Centers each auxiliary frame over the main one, not over the screen. Their widths come from
	// setMinimumSize in initComponents, which enlarges a smaller window to that minimum; with the
	// main frame at x = 460 and 1000 wide, the 500-wide record frame gets x = 460 + (1000 - 500) /
	// 2 = 710.
	jFrameRecordMgr.setLocation(getLocation().x + (getSize().width - jFrameRecordMgr.getSize().width)/2,
	                            getLocation().y + (getSize().height - jFrameRecordMgr.getSize().height)/2);
	jFrameRecordViewer.setLocation(getLocation().x + (getSize().width - jFrameRecordViewer.getSize().width)/2,
	                               getLocation().y + (getSize().height - jFrameRecordViewer.getSize().height)/2);
	jFramePreferenze.setLocation(getLocation().x + (getSize().width - jFramePreferenze.getSize().width)/2,
	                             getLocation().y + (getSize().height - jFramePreferenze.getSize().height)/2);
	jFrameUtilità.setLocation(getLocation().x + (getSize().width - jFrameUtilità.getSize().width)/2,
	                          getLocation().y + (getSize().height - jFrameUtilità.getSize().height)/2);

	// Finestre nascoste
	jFrameRecordMgr.setVisible(false);
	jFramePreferenze.setVisible(false);

	
	/* CONFIGURAZIONE DBBDATASOURCE *****************************************************/    
        
	// Connetti al database
        try {
            // An UnsupportedEncodingException from the connection is logged and startup carries
            // on, so the business object below is built on whatever state dbase reached.
            dbase.connetti();
	} catch (UnsupportedEncodingException ex) {
            java.util.logging.Logger.getLogger(jGeprom10Gui.class.getName()).log(Level.SEVERE, null, ex);
	}

	// Creazione dei business objects
        boProm = new BOPromemoria(dbase);
        
	// Label contenente la data odierna
	LocalDate oggi = new LocalDate();
	// The weekday name comes from LocalDate's default-locale text, while the
	// day/month/two-digit-year part is formatted with the Italian locale.
	jLabelOggi.setText(oggi.dayOfWeek().getAsText() + " " + oggi.toString("dd/MM/yy", Locale.ITALY));
        
        
        /* PROPRIETÀ **********************************************************************/
	prop = new Properties();
	try
        {
	    // Picks the folder that holds the resource and backup subfolders. A classpath containing a
	    // semicolon is treated as several entries and the working directory is used instead; a
	    // single entry is taken as the program's archive. Example: running with classpath app.jar
	    // from folder F resolves to F/app.jar, whose parent F becomes the base; with a semicolon,
	    // f is the working directory itself and the base becomes its parent.
	    String JAVA_CLASS_PATH = System.getProperty("java.class.path");
            File f;
            
            if(JAVA_CLASS_PATH.indexOf(";") != -1) 
	        f = new File(System.getProperty("user.dir"));
  	    else
	        f = new File(System.getProperty("java.class.path"));
             
	    // getAbsoluteFile resolves a relative classpath entry against the working directory first,
	    // so getParentFile does not return null for a bare file name.
	    File dir = f.getAbsoluteFile().getParentFile();
            
            // Creazione directory backup
	    JAVA_USER_BACKUP_DIR = dir.getAbsolutePath() + "\\backup\\";
            File d = new File(JAVA_USER_BACKUP_DIR);
            if(!d.exists())
                d.mkdir();
            
	    JAVA_USER_PROPERTY_DIR = dir.getAbsolutePath() + "\\resource\\";
            // Creazione del file delle impostazioni se inesistente
	    File p = new File(JAVA_USER_PROPERTY_DIR + "preferenze.properties");
	    if(!p.exists())
	    {
		d = new File(JAVA_USER_PROPERTY_DIR);
		if(!d.exists())
		    d.mkdir();

	  	try {
		    // Opening the output stream creates the file; the three defaults written here match
		    // the field defaults (no startup print, sort by Gg Al Preav., empty owner), so a fresh
		    // install behaves like the fields' initial values.
		    FileOutputStream outNew = new FileOutputStream(JAVA_USER_PROPERTY_DIR + "preferenze.properties");
	  	    prop.setProperty("stampaAllApertura", "false");
		    prop.setProperty("colonnaOrdinamento", "Gg Al Preav.");
		    prop.setProperty("nomeProprietario", "");
                    
		    try {
			prop.store(outNew, "# Preferenze all'avvio");
                        outNew.close();
		    } catch (IOException ex) {
                        java.util.logging.Logger.getLogger(jGeprom10Gui.class.getName()).log(Level.SEVERE, null, ex);
		    }
                    
		} catch (FileNotFoundException ex) {
                    java.util.logging.Logger.getLogger(jGeprom10Gui.class.getName()).log(Level.SEVERE, null, ex);
		}
	     }
             
	     // Loads the saved preferences into prop; the same Properties object is later rewritten by
	     // the preferences dialog, so keys read here are carried into that save.
	     FileInputStream in = new FileInputStream(JAVA_USER_PROPERTY_DIR + "preferenze.properties");
	     prop.load(in);
             
	     // equals is case-sensitive, so only the exact text true turns startup printing on; any
	     // other value, such as TRUE, leaves it off.
	     if(prop.getProperty("stampaAllApertura").equals("true"))
		 stampaAllApertura = true;
	     else
		 stampaAllApertura = false;
	
	     // A missing key falls back to the default column, whose name must match a table header
	     // for the sort key lookup in this method.
	     if(prop.getProperty("colonnaOrdinamento") == null)
		 colonnaOrdinamento = "Gg Al Preav.";
	     else
		 colonnaOrdinamento = prop.getProperty("colonnaOrdinamento");

	     // Impostazione della label nome proprietario
	     jLabelNomeProprietario.setText(prop.getProperty("nomeProprietario"));

	     // An IOException anywhere in this block is only printed; the two preference fields then
	     // keep their declared values (false and Gg Al Preav.), so startup continues unsorted by
	     // preference rather than failing.
	     in.close();
	} catch (IOException e) {e.printStackTrace();}

	
        /**********************************************************************************/
        
        
	// Il vettore dei nomi delle colonne
	columnNames.add("Id");
	// The order of these names fixes the row layout every handler relies on: index 1 due date, 2
	// description, 3 notice days, 4 message; the Id at index 0 holds the key passed back to the
	// business object.
	columnNames.add("Scadenza");
	columnNames.add("Descrizione");
	columnNames.add("Gg Preavviso");
	columnNames.add("Messaggio");
	// Gg Al Preav. ends up at index 5, the column the startup print filter tests and the column
	// the save handler recomputes through getGgAlPreavviso.
	columnNames.add("Gg Al Preav.");

        /**********************************************************************************/
        
	// Inizializzazione modPromemoria 
	// false tutti i campi sono non modificabili
	modPromemoria = new MyTableModel(new boolean[]{false, false, false, false, false, false});
	// The model takes its rows from boProm.getRs() and its headers from columnNames; the header
	// text then serves as the column identifier for getColumn and getColumnIndex below.
	modPromemoria.setDataVector(boProm.getRs(), columnNames);

        /**********************************************************************************/
        
	// Impostazione dei table model alle tabelle
	jTablePromemoria.setModel(modPromemoria);
	// Setta l'ordinamento automatico con un click sull'intestazione della colonna
	jTablePromemoria.setAutoCreateRowSorter(true);
	// setRowSorter replaces the sorter that setAutoCreateRowSorter just created, so header clicks,
	// the sort keys and the print filter all go through tsort, the one sorter this class keeps a
	// reference to.
	tsort = new TableRowSorter<MyTableModel>(modPromemoria);
	jTablePromemoria.setRowSorter(tsort);

	// Imposta la colonna di ordinamento secondo le preferenze
	sortKeys = new ArrayList<RowSorter.SortKey>();
	// getColumnIndex matches the header text exactly, so the stored preference must equal one of
	// the six column names or the lookup throws IllegalArgumentException. The single ascending key
	// built here is reused by the save, import and restore handlers.
	sortKeys.add(new RowSorter.SortKey(jTablePromemoria.getColumnModel().getColumnIndex(colonnaOrdinamento),SortOrder.ASCENDING));
	// The sort keys are applied only when rows exist; an empty table starts unsorted, and the keys
	// are set again when rows arrive through save, import or restore.
	if(modPromemoria.getRowCount() > 0)
	   tsort.setSortKeys(sortKeys);
        
	// Impostazione dei render tabelle
	for(int i = 0; i < columnNames.size(); i++)
	    jTablePromemoria.getColumnModel().getColumn(i).setCellRenderer(new MyTableCellRenderer());
     
	// Impostazione della larghezza delle colonne della tabella colonna
	// Id
	jTablePromemoria.getColumn("Id").setMinWidth(0);
	// Setting both the minimum and maximum width to zero hides the Id column from view while its
	// value stays in the model at index 0 for the handlers that need the key.
	jTablePromemoria.getColumn("Id").setMaxWidth(0);
		
	// Scadenza
	jTablePromemoria.getColumn("Scadenza").setMaxWidth(70);
		
	// Descrizione
	jTablePromemoria.getColumn("Descrizione").setMaxWidth(200);

	// Gg Preavviso
	jTablePromemoria.getColumn("Gg Preavviso").setMaxWidth(80);
	
	// Messaggio
	jTablePromemoria.getColumn("Messaggio").setMaxWidth(500);
		
	// Gg Al Preav.
	jTablePromemoria.getColumn("Gg Al Preav.").setMaxWidth(100);
		
	// Listener alla tabella, serve per controllare modifiche apportate alla tabella 
	modPromemoria.addTableModelListener(new TableModelListener()
	{

	    // Only UPDATE and INSERT events trigger a repaint here; deletions do not reach this
	    // switch, so the delete and empty handlers call repaint themselves.
	    @Override
	    public void tableChanged(TableModelEvent e) 
	    {
		switch(e.getType())
		{
		    case TableModelEvent.UPDATE:
		    case TableModelEvent.INSERT:
			jTablePromemoria.repaint();
			break;
		}
	    }
	});

	// Listener per l'apertura della finestra jFrameRecordViewer
	jTablePromemoria.addMouseListener(new MouseAdapter()
	{

	    public void mouseClicked(MouseEvent e)
	    {
	  	if(e.getClickCount() == 2)
		{
		    // The selected index is a view index in sorted order, so it is converted before
		    // reading the model's data vector; without this, a sorted table would show the wrong
		    // reminder. A single click only selects; the viewer opens on the second click.
		    int modelSelectedRow = jTablePromemoria.convertRowIndexToModel(jTablePromemoria.getSelectedRow());

		    // The casts below require index 2 and 4 to hold Strings and index 3 an Integer, the
		    // layout produced by the model loading and the save handler.
		    Vector v = (Vector) modPromemoria.getDataVector().elementAt(modelSelectedRow);
		
		    jFormattedTextDataScadenza1.setValue(v.elementAt(1));
		    jTextDescrizione1.setText((String) v.elementAt(2));
		    jFormattedTextGGPreavviso1.setText(Integer.toString((Integer) v.elementAt(3)));
		    jTextAreaMessaggio1.setText((String) v.elementAt(4));
		    jFrameRecordViewer.setVisible(true);
		}
	    }
        });
	
	// Seleziona la prima riga della tabella
	jTablePromemoria.getSelectionModel().setSelectionInterval(0, 0);
        
        /**********************************************************************************/
        
        // Avvio del form con i button attivi/inattivi come da valori di modPromemoria.getRowCount()
	checkButtons();
        // The frame is shown only after checkButtons, so Modifica and Elimina are already disabled
        // when the table starts empty.
        setVisible(true);
        
        /**********************************************************************************/
	// Partenza del timer per il check delle 00:00 per tingere le righe della tabella promemoria
	chk = new Checker(jLabelOggi, jTablePromemoria);
	// The delay of 0 makes the first run happen at once and later runs every 60000 ms.
	// java.util.Timer runs the task on its own non-daemon thread, started when the field was
	// created, so the process ends through System.exit in the Esci handler rather than by the last
	// window closing.
	timer.schedule(chk, 0, 60000);	// chiama run() ogni 60000 ms
        
        /**********************************************************************************/
	// Stampa all'avvio se richiesto
	if(stampaAllApertura) 
	{
	    // The main frame is hidden while the filtered table is printed and shown again afterwards,
	    // so the user never sees the table reduced to the filtered rows.
	    setVisible(false);
        
	    // The number filter tests only column 5, Gg Al Preav., and keeps the row if it is below 1,
	    // so the printout is limited to rows expired or in notice. The filter must be set before
	    // doPrint, because JTable.print lays out only the rows the sorter lets through.
	    tsort.setRowFilter(RowFilter.numberFilter(RowFilter.ComparisonType.BEFORE, 1, 5));
	    try
	    {
		doPrint();
	    } catch (PrinterException ex) {
		java.util.logging.Logger.getLogger(jGeprom10Gui.class.getName()).log(Level.SEVERE, null, ex);
	    }	    
	    
	    // Clearing the filter brings every row back into view before the frame reappears; the sort
	    // keys stay as they were.
	    tsort.setRowFilter(null);
	    setVisible(true);
	}
};

    
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

	// Components are all created first and configured afterwards, because the GroupLayout blocks
	// below refer to several components at once and need them to exist.
	jFrameRecordMgr = new javax.swing.JFrame();
	jLabel1 = new javax.swing.JLabel();
	jLabel2 = new javax.swing.JLabel();
	jTextDescrizione = new javax.swing.JTextField();
	jFormattedTextGGPreavviso = new javax.swing.JFormattedTextField();
	jLabel3 = new javax.swing.JLabel();
	jLabel4 = new javax.swing.JLabel();
	jFormattedTextDataScadenza = new javax.swing.JFormattedTextField();
	jScrollPane2 = new javax.swing.JScrollPane();
	jTextAreaMessaggio = new javax.swing.JTextArea();
	jButtonSalvaRecord = new javax.swing.JButton();
	jFileChooser1 = new javax.swing.JFileChooser();
	jFramePreferenze = new javax.swing.JFrame();
	jCheckBoxStampaAllApertura = new javax.swing.JCheckBox();
	jLabel5 = new javax.swing.JLabel();
	jLabel6 = new javax.swing.JLabel();
	jComboBoxColonnaOrdinamento = new javax.swing.JComboBox<String>();
	jLabel9 = new javax.swing.JLabel();
	jTextFieldNomeProprietario = new javax.swing.JTextField();
	jButton1 = new javax.swing.JButton();
	jFrameUtilità = new javax.swing.JFrame();
	jLabelSalvataggio = new javax.swing.JLabel();
	jLabelRipristino = new javax.swing.JLabel();
	jLabelxGepromImport = new javax.swing.JLabel();
	jLabelExcelExport = new javax.swing.JLabel();
	jLabelSvuotaTabella = new javax.swing.JLabel();
	jFrameAiuto = new javax.swing.JFrame();
	jScrollPane4 = new javax.swing.JScrollPane();
	jTextAreaAiuto = new javax.swing.JTextArea();
	jFrameRecordViewer = new javax.swing.JFrame();
	jLabel10 = new javax.swing.JLabel();
	jLabel11 = new javax.swing.JLabel();
	jTextDescrizione1 = new javax.swing.JTextField();
	jFormattedTextGGPreavviso1 = new javax.swing.JFormattedTextField();
	jLabel12 = new javax.swing.JLabel();
	jLabel13 = new javax.swing.JLabel();
	jFormattedTextDataScadenza1 = new javax.swing.JFormattedTextField();
	jScrollPane3 = new javax.swing.JScrollPane();
	jTextAreaMessaggio1 = new javax.swing.JTextArea();
	jButtonChiudi = new javax.swing.JButton();
	jScrollPane1 = new javax.swing.JScrollPane();
	jTablePromemoria = new javax.swing.JTable();
	jButtonNuovo = new javax.swing.JButton();
	jButtonModifica = new javax.swing.JButton();
	jButtonElimina = new javax.swing.JButton();
	jButtonPreferenze = new javax.swing.JButton();
	jButtonUtilità = new javax.swing.JButton();
	jButtonEsci = new javax.swing.JButton();
	jLabelIcona = new javax.swing.JLabel();
	jLabelNomeProgramma = new javax.swing.JLabel();
	jLabel7 = new javax.swing.JLabel();
	jLabel8 = new javax.swing.JLabel();
	jLabelOggi = new javax.swing.JLabel();
	jLabelNomeProprietario = new javax.swing.JLabel();
	jLabelAiuto = new javax.swing.JLabel();

	// The record frame's title doubles as its mode: the save handler compares it to Nuovo
	// promemoria to choose between inserting and updating, so changing this text requires changing
	// that comparison too.
	jFrameRecordMgr.setTitle("Nuovo promemoria");
	jFrameRecordMgr.setMinimumSize(new java.awt.Dimension(500, 320));

	jLabel1.setFont(new java.awt.Font("Tahoma", 0, 10));
	jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
	jLabel1.setText("Data scadenza");

	jLabel2.setFont(new java.awt.Font("Tahoma", 0, 10));
	jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
	jLabel2.setText("Descrizione");

	jTextDescrizione.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		jTextDescrizioneActionPerformed(evt);
	    }
	});

	jLabel3.setFont(new java.awt.Font("Tahoma", 0, 10));
	jLabel3.setText("Giorni preavviso");

	jLabel4.setFont(new java.awt.Font("Tahoma", 0, 10));
	jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
	jLabel4.setText("Messaggio");

	// The due date field parses and formats with the default locale's short date style, and its
	// getValue returns a java.util.Date, which the save handler passes to LocalDate and stores at
	// index 1.
	jFormattedTextDataScadenza.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.DateFormatter(java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT))));

	jTextAreaMessaggio.setColumns(20);
	jTextAreaMessaggio.setRows(5);
	jTextAreaMessaggio.setLineWrap(true);
	jScrollPane2.setViewportView(jTextAreaMessaggio);

	jButtonSalvaRecord.setFont(new java.awt.Font("Tahoma", 0, 10));
	jButtonSalvaRecord.setText("Salva");
	jButtonSalvaRecord.setMaximumSize(new java.awt.Dimension(63, 21));
	jButtonSalvaRecord.setMinimumSize(new java.awt.Dimension(63, 21));
	jButtonSalvaRecord.setPreferredSize(new java.awt.Dimension(63, 21));
	jButtonSalvaRecord.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		jButtonSalvaRecordActionPerformed(evt);
	    }
	});

	javax.swing.GroupLayout jFrameRecordMgrLayout = new javax.swing.GroupLayout(jFrameRecordMgr.getContentPane());
	jFrameRecordMgr.getContentPane().setLayout(jFrameRecordMgrLayout);
	jFrameRecordMgrLayout.setHorizontalGroup(
	    jFrameRecordMgrLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	    .addGroup(jFrameRecordMgrLayout.createSequentialGroup()
		.addContainerGap()
		.addGroup(jFrameRecordMgrLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		    .addGroup(jFrameRecordMgrLayout.createSequentialGroup()
			.addGroup(jFrameRecordMgrLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			    .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE)
			    .addGroup(jFrameRecordMgrLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
				.addComponent(jLabel3, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jLabel4, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			    .addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(jFrameRecordMgrLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			    .addGroup(jFrameRecordMgrLayout.createSequentialGroup()
				.addGroup(jFrameRecordMgrLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				    .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 474, Short.MAX_VALUE)
				    .addComponent(jTextDescrizione, javax.swing.GroupLayout.DEFAULT_SIZE, 474, Short.MAX_VALUE)
				    .addComponent(jFormattedTextDataScadenza, javax.swing.GroupLayout.PREFERRED_SIZE, 74, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addGap(28, 28, 28))
			    .addGroup(jFrameRecordMgrLayout.createSequentialGroup()
				.addComponent(jFormattedTextGGPreavviso, javax.swing.GroupLayout.PREFERRED_SIZE, 56, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addContainerGap())))
		    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jFrameRecordMgrLayout.createSequentialGroup()
			.addComponent(jButtonSalvaRecord, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
			.addGap(233, 233, 233)))));
	jFrameRecordMgrLayout.setVerticalGroup(
	    jFrameRecordMgrLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	    .addGroup(jFrameRecordMgrLayout.createSequentialGroup()
		.addContainerGap()
		.addGroup(jFrameRecordMgrLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		    .addGroup(jFrameRecordMgrLayout.createSequentialGroup()
			.addGap(29, 29, 29)
			.addGroup(jFrameRecordMgrLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
			    .addComponent(jTextDescrizione, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
			    .addComponent(jLabel2))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
			.addGroup(jFrameRecordMgrLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
			    .addComponent(jLabel3)
			    .addComponent(jFormattedTextGGPreavviso, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
		    .addGroup(jFrameRecordMgrLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
			.addComponent(jLabel1)
			.addComponent(jFormattedTextDataScadenza, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
		.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
		.addGroup(jFrameRecordMgrLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		    .addGroup(jFrameRecordMgrLayout.createSequentialGroup()
			.addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
			.addComponent(jButtonSalvaRecord, javax.swing.GroupLayout.PREFERRED_SIZE, 21, javax.swing.GroupLayout.PREFERRED_SIZE))
		    .addComponent(jLabel4))
		.addContainerGap()));

	jFramePreferenze.setTitle("Preferenze");
	jFramePreferenze.setMinimumSize(new java.awt.Dimension(626, 268));

	jLabel5.setFont(new java.awt.Font("Tahoma", 0, 10));
	jLabel5.setText("Stampa all'avvio");

	jLabel6.setFont(new java.awt.Font("Tahoma", 0, 10));
	jLabel6.setText("Colonna ordinamento");

	jComboBoxColonnaOrdinamento.setFont(new java.awt.Font("Tahoma", 0, 10));
	// The five choices omit Id, so the hidden key column cannot become the sort column; each
	// string must match a header in columnNames exactly, because startup looks the saved choice up
	// with getColumnIndex.
	jComboBoxColonnaOrdinamento.setModel(new javax.swing.DefaultComboBoxModel<String>( new String[]{
	    "Scadenza",
	    "Descrizione",
	    "Gg Preavviso",
	    "Messaggio",
	    "Gg Al Preav."
	}));

	jLabel9.setFont(new java.awt.Font("Tahoma", 0, 10));
	jLabel9.setText("Proprietario");

	jTextFieldNomeProprietario.setFont(new java.awt.Font("Tahoma", 0, 10));
	jTextFieldNomeProprietario.setMaximumSize(new java.awt.Dimension(459, 20));
	jTextFieldNomeProprietario.setMinimumSize(new java.awt.Dimension(459, 20));
	jTextFieldNomeProprietario.setPreferredSize(new java.awt.Dimension(459, 19));
	jTextFieldNomeProprietario.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		jTextFieldNomeProprietarioActionPerformed(evt);
	    }
	});

	jButton1.setFont(new java.awt.Font("Tahoma", 0, 10));
	jButton1.setText("Chiudi");
	jButton1.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		jButton1ActionPerformed(evt);
	    }
	});

	javax.swing.GroupLayout jFramePreferenzeLayout = new javax.swing.GroupLayout(jFramePreferenze.getContentPane());
	jFramePreferenze.getContentPane().setLayout(jFramePreferenzeLayout);
	jFramePreferenzeLayout.setHorizontalGroup(
	    jFramePreferenzeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	    .addGroup(jFramePreferenzeLayout.createSequentialGroup()
		.addGap(45, 45, 45)
		.addGroup(jFramePreferenzeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		    .addGroup(jFramePreferenzeLayout.createSequentialGroup()
			.addGap(26, 26, 26)
			.addGroup(jFramePreferenzeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
			    .addComponent(jLabel5)
			    .addComponent(jLabel9))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
			.addGroup(jFramePreferenzeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			    .addComponent(jTextFieldNomeProprietario, javax.swing.GroupLayout.PREFERRED_SIZE, 389, javax.swing.GroupLayout.PREFERRED_SIZE)
			    .addGroup(jFramePreferenzeLayout.createSequentialGroup()
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jCheckBoxStampaAllApertura))))
		    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jFramePreferenzeLayout.createSequentialGroup()
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 232, javax.swing.GroupLayout.PREFERRED_SIZE)
			.addComponent(jButton1, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
			.addGap(185, 185, 185))
		    .addGroup(jFramePreferenzeLayout.createSequentialGroup()
			.addComponent(jLabel6)
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
			.addComponent(jComboBoxColonnaOrdinamento, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 305, javax.swing.GroupLayout.PREFERRED_SIZE)))
		.addContainerGap(75, Short.MAX_VALUE)));
	jFramePreferenzeLayout.setVerticalGroup(
	    jFramePreferenzeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	    .addGroup(jFramePreferenzeLayout.createSequentialGroup()
		.addGap(36, 36, 36)
		.addGroup(jFramePreferenzeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
		    .addGroup(jFramePreferenzeLayout.createSequentialGroup()
			.addGap(4, 4, 4)
			.addComponent(jLabel5)
			.addGap(26, 26, 26))
		    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jFramePreferenzeLayout.createSequentialGroup()
			.addComponent(jCheckBoxStampaAllApertura)
			.addGap(22, 22, 22)))
		.addGroup(jFramePreferenzeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
		    .addComponent(jLabel6)
		    .addComponent(jComboBoxColonnaOrdinamento, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
		.addGap(25, 25, 25)
		.addGroup(jFramePreferenzeLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
		    .addComponent(jTextFieldNomeProprietario, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
		    .addComponent(jLabel9))
		.addGap(34, 34, 34)
		.addComponent(jButton1)
		.addContainerGap(38, Short.MAX_VALUE)));

	jFrameUtilità.setTitle("Utilità");
	jFrameUtilità.setMinimumSize(new java.awt.Dimension(349, 225));

	jLabelSalvataggio.setFont(new java.awt.Font("Tahoma", 0, 10));
	jLabelSalvataggio.setForeground(new java.awt.Color(0, 0, 204));
	// The label text carries an HTML underline so it reads as a link; the mouse-enter and
	// mouse-exit handlers rewrite the <u> tag to add or drop bold, and that rewrite depends on
	// this exact markup.
	jLabelSalvataggio.setText("<html><u>Salvataggio</html>");
	jLabelSalvataggio.addMouseListener(new java.awt.event.MouseAdapter() {
	    public void mouseClicked(java.awt.event.MouseEvent evt) {
		jLabelSalvataggioMouseClicked(evt);
	    }
	    public void mouseEntered(java.awt.event.MouseEvent evt) {
		jLabelSalvataggioMouseEntered(evt);
	    }
	    public void mouseExited(java.awt.event.MouseEvent evt) {
		jLabelSalvataggioMouseExited(evt);
	    }
	});

	jLabelRipristino.setFont(new java.awt.Font("Tahoma", 0, 10));
	jLabelRipristino.setForeground(new java.awt.Color(0, 0, 204));
	jLabelRipristino.setText("<html><u>Ripristino</html>");
	jLabelRipristino.addMouseListener(new java.awt.event.MouseAdapter() {
	    public void mouseClicked(java.awt.event.MouseEvent evt) {
		jLabelRipristinoMouseClicked(evt);
	    }
	    public void mouseEntered(java.awt.event.MouseEvent evt) {
		jLabelRipristinoMouseEntered(evt);
	    }
	    public void mouseExited(java.awt.event.MouseEvent evt) {
		jLabelRipristinoMouseExited(evt);
	    }
	});

	jLabelxGepromImport.setFont(new java.awt.Font("Verdana", 0, 10));
	jLabelxGepromImport.setForeground(new java.awt.Color(0, 0, 204));
	jLabelxGepromImport.setText("<html><u>Importa da xGeprom</html>");
	jLabelxGepromImport.addMouseListener(new java.awt.event.MouseAdapter() {
	    public void mouseClicked(java.awt.event.MouseEvent evt) {
		jLabelxGepromImportMouseClicked(evt);
	    }
	    public void mouseEntered(java.awt.event.MouseEvent evt) {
		jLabelxGepromImportMouseEntered(evt);
	    }
	    public void mouseExited(java.awt.event.MouseEvent evt) {
		jLabelxGepromImportMouseExited(evt);
	    }
	});

	jLabelExcelExport.setFont(new java.awt.Font("Tahoma", 0, 10));
	jLabelExcelExport.setForeground(new java.awt.Color(0, 0, 204));
	jLabelExcelExport.setText("<html><u>Esporta in excel</html>");
	jLabelExcelExport.addMouseListener(new java.awt.event.MouseAdapter() {
	    public void mouseClicked(java.awt.event.MouseEvent evt) {
		jLabelExcelExportMouseClicked(evt);
	    }
	    public void mouseEntered(java.awt.event.MouseEvent evt) {
		jLabelExcelExportMouseEntered(evt);
	    }
	    public void mouseExited(java.awt.event.MouseEvent evt) {
		jLabelExcelExportMouseExited(evt);
	    }
	});

	jLabelSvuotaTabella.setFont(new java.awt.Font("Verdana", 0, 10));
	jLabelSvuotaTabella.setForeground(new java.awt.Color(0, 0, 204));
	jLabelSvuotaTabella.setText("<html><u>Svuota tabella promemoria</html>");
	jLabelSvuotaTabella.setEnabled(false);
	jLabelSvuotaTabella.setFocusCycleRoot(true);
	jLabelSvuotaTabella.addMouseListener(new java.awt.event.MouseAdapter() {
	    public void mouseClicked(java.awt.event.MouseEvent evt) {
		jLabelSvuotaTabellaMouseClicked(evt);
	    }
	    public void mouseEntered(java.awt.event.MouseEvent evt) {
		jLabelSvuotaTabellaMouseEntered(evt);
	    }
	    public void mouseExited(java.awt.event.MouseEvent evt) {
		jLabelSvuotaTabellaMouseExited(evt);
	    }
	});

	javax.swing.GroupLayout jFrameUtilitàLayout = new javax.swing.GroupLayout(jFrameUtilità.getContentPane());
	jFrameUtilità.getContentPane().setLayout(jFrameUtilitàLayout);
	jFrameUtilitàLayout.setHorizontalGroup(
	    jFrameUtilitàLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	    .addGroup(jFrameUtilitàLayout.createSequentialGroup()
		.addGap(48, 48, 48)
		.addGroup(jFrameUtilitàLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		    .addComponent(jLabelSvuotaTabella, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
		    .addComponent(jLabelExcelExport, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
		    .addComponent(jLabelRipristino, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
		    .addComponent(jLabelSalvataggio, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
		    .addComponent(jLabelxGepromImport, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
		.addContainerGap(149, Short.MAX_VALUE)));
	jFrameUtilitàLayout.setVerticalGroup(
	    jFrameUtilitàLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	    .addGroup(jFrameUtilitàLayout.createSequentialGroup()
		.addGap(27, 27, 27)
		.addComponent(jLabelSalvataggio, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
		.addGap(18, 18, 18)
		.addComponent(jLabelRipristino, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
		.addGap(18, 18, 18)
		.addComponent(jLabelxGepromImport, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
		.addGap(18, 18, 18)
		.addComponent(jLabelExcelExport, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
		.addGap(18, 18, 18)
		.addComponent(jLabelSvuotaTabella, javax.swing.GroupLayout.PREFERRED_SIZE, 18, javax.swing.GroupLayout.PREFERRED_SIZE)
		.addContainerGap(41, Short.MAX_VALUE)));

	jLabelxGepromImport.getAccessibleContext().setAccessibleName("<s>Importa da xGeprom</s>");
	jLabelSvuotaTabella.getAccessibleContext().setAccessibleName("<s>Svuota database promemoria</s>");

	jFrameAiuto.setTitle("Aiuto");
	jFrameAiuto.setMinimumSize(new java.awt.Dimension(500, 700));

	jScrollPane4.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
	jScrollPane4.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
	jScrollPane4.setPreferredSize(new java.awt.Dimension(500, 2000));

	jTextAreaAiuto.setColumns(20);
	jTextAreaAiuto.setLineWrap(true);
	jTextAreaAiuto.setRows(5);
	// The help text is shown as plain text in a word-wrapped, read-only area of its own frame; it
	// is not parsed or formatted.
	jTextAreaAiuto.setText("INFORMAZIONI SU jGEPROM 1.0\n\njGeprom 1.0 (Gestione Promemoria) è un programma che permette di registrare i promemoria (appuntamenti, scadenze, note) nel proprio PC. \n\nINSTALLAZIONE\nPer installare il programma è sufficiente estrarre in una cartella a piacere il file telteRen.jar da telteRen.zip.\n\nESECUZIONE\nPer eseguire il programma fare doppio click sul file telteRen.jar estratto durante l'installazione. La prima volta l'esecuzione richiede più tempo perchè vengono create le sottocartelle /resource, /backup/ e /dbase, contenenti rispettivamente il file delle impostazioni del programma, i file dei salvataggi e il database dei promemoria. Nel caso di impiego di un firewall (esempio Windows Firewall) è necessario \"sbloccare\" l'esecuzione del file \"mysqld.exe\".\n\nDISINSTALLAZIONE\nLa disistallazione si fa semplicemente cancellando il file telteRen.jar e le sottocartelle /resource, /backup e /dbase create in fase di installazione.\n\nDESCRIZIONE\nUn promemoria è composto da \n- una data di scadenza\n- una descrizione\n- il numero di giorni di preavviso\n- un messaggio\n- il numero dei giorni mancanti alla data del preavviso, che è la data scadenza anticipata\n  dei giorni di preavviso.\n\nLa finestra del programma mostra, oltre al logo e al titolo, la data odierna, il proprietario e la tabella dei promemoria (entrambi vuote inizialmente).\n\nI pulsanti \"Nuovo\", \"Modifica\" ed \"Elimina\" vengono usati rispettivamente per inserire un promemoria e per modificare ed eliminare il promemoria selezionato.\n\nCiascun promemoria viene mostrato in una riga della tabella e la diversa colorazione dello sfondo evidenzia i promemoria scaduti (colore arancione) e quelli in avviso (colore giallo).\n\nCon il pulsante preferenze si imposta il comportamento di jGeprom all'avvio. Spuntando \"Stampa all'avvio\" alla partenza del programma otterremo automaticamente la stampa di una lista dei promemoria scaduti e in avviso. La colonna di ordinamento stabilisce \"in base a cosa\" i promemoria sono ordinati \"Giorni al preavviso\" è la colonna default).\nIl terzo campo permette di specificare il nome del proprietario dei promemoria. Tutte queste impostazioni sono effettive al successivo avvio del programma.\n\nDal pulsante \"Utilità\" si accede ad una finestra dalla quale è possibile effettuare alcune operazioni di utilità generale: il salvataggio di tutto l'archivio dei promemoria, il ripristino dell'ultimo salvataggio, l'importazione dei dati da \"xGeprom\", che è la versione Excel di jGeprom, l'esportazione dei promemoria in Excel e la cancellazione dell'intero archivio dei promemoria.\n\nSalvataggio\nL'intero database dei promemoria viene memorizzato nel file \"telteRen.xml\" nella sottocartella /backup, sostituendo l'eventuale salvataggio precedente.\nUn altro modo per salvare i dati è quello di creare una copia dell'intera cartella /dbase, da farsi quando jGeprom è chiuso.\n\nRipristino\nSe confermato, l'intero database dei promemoria viene cancellato e sostituito con il contenuto dell'ultimo salvataggio.\n\nImportazione da xGeprom\nQuesta operazione è utile per chi possiede \"xGeprom\", ossia la versione Excel di jGeprom. Indicando la posizione del file excel e confermando l'importazione, il database corrente dei promemoria viene ripopolato con i promemoria presenti nel file Excel.\n\nEsportazione in excel\nPermette di creare un file Excel contenente tutti i promemoria. Coloro i quali possiedono la versione Excel xGeprom possono utilizzare questo file e la funzione Copia e Incolla di Excel per importare nuovi promemoria.\n\nSvuota tabella promemoria\nSi usa per azzerare completamente l'intero database dei promemoria. Questa operazione deve essere usata con molta cautela perchè l'intero archivio viene cancellato. \n\n");
	jTextAreaAiuto.setWrapStyleWord(true);
	jTextAreaAiuto.setMargin(new java.awt.Insets(10, 15, 10, 10));
	jTextAreaAiuto.setMinimumSize(new java.awt.Dimension(500, 700));
	jScrollPane4.setViewportView(jTextAreaAiuto);

	javax.swing.GroupLayout jFrameAiutoLayout = new javax.swing.GroupLayout(jFrameAiuto.getContentPane());
	jFrameAiuto.getContentPane().setLayout(jFrameAiutoLayout);
	jFrameAiutoLayout.setHorizontalGroup(
	    jFrameAiutoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	    .addGroup(jFrameAiutoLayout.createSequentialGroup()
		.addComponent(jScrollPane4, javax.swing.GroupLayout.DEFAULT_SIZE, 490, Short.MAX_VALUE)
		.addContainerGap()));
	jFrameAiutoLayout.setVerticalGroup(
	    jFrameAiutoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	    .addGroup(jFrameAiutoLayout.createSequentialGroup()
		.addComponent(jScrollPane4, javax.swing.GroupLayout.DEFAULT_SIZE, 1989, Short.MAX_VALUE)
		.addContainerGap()));

	jFrameRecordViewer.setTitle("Visualizza promemoria");
	jFrameRecordViewer.setMinimumSize(new java.awt.Dimension(533, 320));

	jLabel10.setFont(new java.awt.Font("Tahoma", 0, 10));
	jLabel10.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
	jLabel10.setText("Data scadenza");

	jLabel11.setFont(new java.awt.Font("Tahoma", 0, 10));
	jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
	jLabel11.setText("Descrizione");

	jTextDescrizione1.setEditable(false);
	jTextDescrizione1.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		jTextDescrizione1ActionPerformed(evt);
	    }
	});

	jFormattedTextGGPreavviso1.setEditable(false);
	jFormattedTextGGPreavviso1.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		jFormattedTextGGPreavviso1ActionPerformed(evt);
	    }
	});

	jLabel12.setFont(new java.awt.Font("Tahoma", 0, 10));
	jLabel12.setText("Giorni preavviso");

	jLabel13.setFont(new java.awt.Font("Tahoma", 0, 10));
	jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
	jLabel13.setText("Messaggio");

	jFormattedTextDataScadenza1.setEditable(false);
	jFormattedTextDataScadenza1.setFormatterFactory(new javax.swing.text.DefaultFormatterFactory(new javax.swing.text.DateFormatter(java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT))));

	jScrollPane3.setBorder(null);

	jTextAreaMessaggio1.setBackground(new java.awt.Color(236, 233, 216));
	jTextAreaMessaggio1.setColumns(20);
	jTextAreaMessaggio1.setEditable(false);
	jTextAreaMessaggio1.setLineWrap(true);
	jTextAreaMessaggio1.setRows(5);
	// The read-only message area takes the date field's border so the viewer's fields look alike,
	// since its scroll pane's border is removed just above.
	jTextAreaMessaggio1.setBorder(jFormattedTextDataScadenza1.getBorder());
	jTextAreaMessaggio1.setFocusCycleRoot(true);
	jTextAreaMessaggio1.setOpaque(false);
	jTextAreaMessaggio.setLineWrap(true);
	jScrollPane3.setViewportView(jTextAreaMessaggio1);

	jButtonChiudi.setFont(new java.awt.Font("Tahoma", 0, 10));
	jButtonChiudi.setText("Chiudi");
	jButtonChiudi.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		jButtonChiudiActionPerformed(evt);
	    }
	});

	javax.swing.GroupLayout jFrameRecordViewerLayout = new javax.swing.GroupLayout(jFrameRecordViewer.getContentPane());
	jFrameRecordViewer.getContentPane().setLayout(jFrameRecordViewerLayout);
	jFrameRecordViewerLayout.setHorizontalGroup(
	    jFrameRecordViewerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	    .addGroup(jFrameRecordViewerLayout.createSequentialGroup()
		.addContainerGap()
		.addGroup(jFrameRecordViewerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		    .addGroup(jFrameRecordViewerLayout.createSequentialGroup()
			.addGroup(jFrameRecordViewerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			    .addComponent(jLabel10, javax.swing.GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE)
			    .addGroup(jFrameRecordViewerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
				.addComponent(jLabel12, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jLabel13, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			    .addComponent(jLabel11, javax.swing.GroupLayout.DEFAULT_SIZE, 74, Short.MAX_VALUE))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addGroup(jFrameRecordViewerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			    .addGroup(jFrameRecordViewerLayout.createSequentialGroup()
				.addGroup(jFrameRecordViewerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				    .addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 437, Short.MAX_VALUE)
				    .addComponent(jTextDescrizione1, javax.swing.GroupLayout.DEFAULT_SIZE, 437, Short.MAX_VALUE)
				    .addComponent(jFormattedTextDataScadenza1, javax.swing.GroupLayout.PREFERRED_SIZE, 74, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addGap(28, 28, 28))
			    .addGroup(jFrameRecordViewerLayout.createSequentialGroup()
				.addComponent(jFormattedTextGGPreavviso1, javax.swing.GroupLayout.PREFERRED_SIZE, 56, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addContainerGap())))
		    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jFrameRecordViewerLayout.createSequentialGroup()
			.addComponent(jButtonChiudi)
			.addGap(232, 232, 232)))));
	jFrameRecordViewerLayout.setVerticalGroup(
	    jFrameRecordViewerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	    .addGroup(jFrameRecordViewerLayout.createSequentialGroup()
		.addContainerGap()
		.addGroup(jFrameRecordViewerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		    .addGroup(jFrameRecordViewerLayout.createSequentialGroup()
			.addGap(29, 29, 29)
			.addGroup(jFrameRecordViewerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
			    .addComponent(jTextDescrizione1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
			    .addComponent(jLabel11))
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
			.addGroup(jFrameRecordViewerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
			    .addComponent(jLabel12)
			    .addComponent(jFormattedTextGGPreavviso1, javax.swing.GroupLayout.PREFERRED_SIZE, 19, javax.swing.GroupLayout.PREFERRED_SIZE)))
		    .addGroup(jFrameRecordViewerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
			.addComponent(jLabel10)
			.addComponent(jFormattedTextDataScadenza1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
		.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
		.addGroup(jFrameRecordViewerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		    .addGroup(jFrameRecordViewerLayout.createSequentialGroup()
			.addComponent(jScrollPane3)
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
			.addComponent(jButtonChiudi))
		    .addComponent(jLabel13))
		.addContainerGap()));

	// On closing, the window listener runs before the default close operation, and it reaches
	// System.exit through the Esci handler, so EXIT_ON_CLOSE is not what ends the program in the
	// normal path.
	setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);
	setTitle("Gestione Promemoria");
	addWindowListener(new java.awt.event.WindowAdapter() {
	    public void windowClosing(java.awt.event.WindowEvent evt) {
		formWindowClosing(evt);
	    }
	    
	});

	jScrollPane1.setPreferredSize(new java.awt.Dimension(452, 300));
	jScrollPane1.setViewportView(jTablePromemoria);

	jButtonNuovo.setFont(new java.awt.Font("Tahoma", 0, 10));
	jButtonNuovo.setText("Nuovo");
	jButtonNuovo.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		jButtonNuovoActionPerformed(evt);
	    }
	});

	jButtonModifica.setFont(new java.awt.Font("Tahoma", 0, 10));
	jButtonModifica.setText("Modifica");
	jButtonModifica.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		jButtonModificaActionPerformed(evt);
	    }
	});

	jButtonElimina.setFont(new java.awt.Font("Tahoma", 0, 10));
	jButtonElimina.setText("Elimina");
	jButtonElimina.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		jButtonEliminaActionPerformed(evt);
	    }
	});

	jButtonPreferenze.setFont(new java.awt.Font("Tahoma", 0, 10));
	jButtonPreferenze.setText("Preferenze");
	jButtonPreferenze.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		jButtonPreferenzeActionPerformed(evt);
	    }
	});

	jButtonUtilità.setFont(new java.awt.Font("Tahoma", 0, 10));
	jButtonUtilità.setText("Utilità");
	jButtonUtilità.setMaximumSize(new java.awt.Dimension(79, 21));
	jButtonUtilità.setMinimumSize(new java.awt.Dimension(79, 21));
	jButtonUtilità.setPreferredSize(new java.awt.Dimension(79, 21));
	jButtonUtilità.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		jButtonUtilitàActionPerformed(evt);
	    }
	});

	jButtonEsci.setFont(new java.awt.Font("Tahoma", 0, 10));
	jButtonEsci.setText("Esci");
	jButtonEsci.addActionListener(new java.awt.event.ActionListener() {
	    public void actionPerformed(java.awt.event.ActionEvent evt) {
		jButtonEsciActionPerformed(evt);
	    }
	});

	// The image is loaded from the classpath; if it is not packaged at this path getResource
	// returns null and the ImageIcon constructor throws, stopping construction.
	jLabelIcona.setIcon(new javax.swing.ImageIcon(getClass().getResource("/telteren/resource/jGeprom.jpg"))); // NOI18N
	jLabelIcona.setText("jLabel5");

	jLabelNomeProgramma.setFont(new java.awt.Font("Arial", 0, 24));
	jLabelNomeProgramma.setText("jGeprom 1.0 (Gestione Promemoria)");

	jLabel7.setText("oggi è:");

	jLabel8.setText("proprietario:");

	jLabelOggi.setFont(new java.awt.Font("Arial", 0, 14));
	jLabelOggi.setForeground(new java.awt.Color(0, 0, 255));

	jLabelNomeProprietario.setFont(new java.awt.Font("Arial", 0, 14));
	jLabelNomeProprietario.setForeground(new java.awt.Color(0, 0, 255));

	jLabelAiuto.setFont(new java.awt.Font("Tahoma", 0, 10));
	jLabelAiuto.setForeground(new java.awt.Color(0, 0, 204));
	jLabelAiuto.setText("<html><u>Aiuto</html>");
	jLabelAiuto.addMouseListener(new java.awt.event.MouseAdapter() {
	    public void mouseClicked(java.awt.event.MouseEvent evt) {
		jLabelAiutoMouseClicked(evt);
	    }
	    public void mouseEntered(java.awt.event.MouseEvent evt) {
		jLabelAiutoMouseEntered(evt);
	    }
	    public void mouseExited(java.awt.event.MouseEvent evt) {
		jLabelAiutoMouseExited(evt);
	    }
	});

	javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
	getContentPane().setLayout(layout);
	layout.setHorizontalGroup(
	    layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	    .addGroup(layout.createSequentialGroup()
		.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
		    .addGroup(layout.createSequentialGroup()
			.addGap(20, 20, 20)
			.addComponent(jLabel7)
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(jLabelOggi, javax.swing.GroupLayout.PREFERRED_SIZE, 180, javax.swing.GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(jLabel8)
			.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(jLabelNomeProprietario))
		    .addGroup(layout.createSequentialGroup()
			.addContainerGap()
			.addComponent(jLabelIcona, javax.swing.GroupLayout.PREFERRED_SIZE, 148, javax.swing.GroupLayout.PREFERRED_SIZE)
			.addGap(176, 176, 176)
			.addComponent(jLabelNomeProgramma))
		    .addGroup(layout.createSequentialGroup()
			.addGap(50, 50, 50)
			.addComponent(jButtonNuovo, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
			.addGap(73, 73, 73)
			.addComponent(jButtonModifica, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
			.addGap(73, 73, 73)
			.addComponent(jButtonElimina)
			.addGap(73, 73, 73)
			.addComponent(jButtonPreferenze)
			.addGap(73, 73, 73)
			.addComponent(jButtonUtilità, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
			.addGap(73, 73, 73)
			.addComponent(jButtonEsci, javax.swing.GroupLayout.PREFERRED_SIZE, 35, javax.swing.GroupLayout.PREFERRED_SIZE))
		    .addGroup(layout.createSequentialGroup()
			.addContainerGap()
			.addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 930, javax.swing.GroupLayout.PREFERRED_SIZE)))
		.addContainerGap(14, Short.MAX_VALUE))
	    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
		.addContainerGap(906, Short.MAX_VALUE)
		.addComponent(jLabelAiuto, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
		.addGap(24, 24, 24)));

	// Elimina, Esci and Modifica are forced to one shared width, the largest preferred width among
	// them.
	layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {jButtonElimina, jButtonEsci, jButtonModifica});

	layout.setVerticalGroup(
	    layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
	    .addGroup(layout.createSequentialGroup()
		.addContainerGap()
		.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
		    .addComponent(jLabelNomeProgramma)
		    .addComponent(jLabelIcona, javax.swing.GroupLayout.PREFERRED_SIZE, 58, javax.swing.GroupLayout.PREFERRED_SIZE))
		.addGap(18, 18, 18)
		.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
		    .addComponent(jLabel7)
		    .addComponent(jLabelOggi, javax.swing.GroupLayout.PREFERRED_SIZE, 17, javax.swing.GroupLayout.PREFERRED_SIZE)
		    .addComponent(jLabel8)
		    .addComponent(jLabelNomeProprietario))
		.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
		.addComponent(jLabelAiuto, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
		.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
		.addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 288, javax.swing.GroupLayout.PREFERRED_SIZE)
		.addGap(29, 29, 29)
		.addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
		    .addComponent(jButtonEsci)
		    .addComponent(jButtonNuovo, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		    .addComponent(jButtonModifica, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		    .addComponent(jButtonElimina)
		    .addComponent(jButtonPreferenze)
		    .addComponent(jButtonUtilità, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
		.addGap(26, 26, 26)));

	// Esci, Modifica and Nuovo are forced to one shared height, in the same way as the width link
	// above.
	layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {jButtonEsci, jButtonModifica, jButtonNuovo});

	// pack sets the main frame's size from the layout, which doWork needs for centering this frame
	// and the auxiliary ones.
	pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Clears the editor and sets the title that puts the save handler into insert mode; notice
     * days start at 0 so the parseInt in the save handler has a number to read even if the user
     * leaves the field alone.
     */
    private void jButtonNuovoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonNuovoActionPerformed
	jFrameRecordMgr.setTitle("Nuovo promemoria");
	jFormattedTextDataScadenza.setText("");
	jTextDescrizione.setText("");
	jFormattedTextGGPreavviso.setValue(0);
	jTextAreaMessaggio.setText("");
	jFrameRecordMgr.setVisible(true);

    }//GEN-LAST:event_jButtonNuovoActionPerformed

    /**
     * Fills the shared editor from the selected reminder and sets the title that puts the save
     * handler into update mode; the button is enabled only when rows exist, as checkButtons
     * enforces.
     */
    private void jButtonModificaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonModificaActionPerformed
	jFrameRecordMgr.setTitle("Modifica promemoria");
		
	// Converts the view selection to a model index, since the sorted view order can differ from
	// the order of the data vector.
	int modelSelectedRow = jTablePromemoria.convertRowIndexToModel(jTablePromemoria.getSelectedRow());		
		
	Vector v = (Vector) modPromemoria.getDataVector().elementAt(modelSelectedRow);
		
	jFormattedTextDataScadenza.setValue(v.elementAt(1));
	jTextDescrizione.setText((String) v.elementAt(2));
	jFormattedTextGGPreavviso.setText(Integer.toString((Integer) v.elementAt(3)));
	jTextAreaMessaggio.setText((String) v.elementAt(4));

	// Moving the carets to 0 makes long descriptions and messages show from their beginning rather
	// than their end after setText.
	jTextDescrizione.setCaretPosition(0); 
	jTextAreaMessaggio.setCaretPosition(0);
	jFrameRecordMgr.setVisible(true);
    }//GEN-LAST:event_jButtonModificaActionPerformed

    /**
     * Disconnects the database before System.exit, which also ends the timer thread; the
     * window-closing handler calls this with a null event, and nothing here reads evt.
     */
    private void jButtonEsciActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonEsciActionPerformed
        dbase.disconnetti();
	System.exit(0);
    }//GEN-LAST:event_jButtonEsciActionPerformed

    private void jButtonEliminaActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonEliminaActionPerformed
        if(JOptionPane.showConfirmDialog(null, "Confermi l'eliminazione?", "Eliminazione", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
	{
	    // The view index is taken before removal, because removing a row changes the view and the
	    // index is needed afterwards to choose the next selection.
	    int viewSelectedRow = jTablePromemoria.getSelectedRow();
	    int modelSelectedRow = jTablePromemoria.convertRowIndexToModel(jTablePromemoria.getSelectedRow());		
		
	    Vector v = (Vector) modPromemoria.getDataVector().elementAt(modelSelectedRow);
	    boProm.cancella(v);
	    // boProm.cancella receives the row vector first, and only then is the row removed from the
	    // model, so the key at index 0 is still readable when the business object gets the row.
	    modPromemoria.removeRow(modelSelectedRow);
	        	
	    // Moves the selection to the row above the deleted one, or keeps row 0 when the first row
	    // was deleted. Example: deleting view row 3 selects view row 2; deleting view row 0
	    // selects the row that has become row 0.
	    if(viewSelectedRow == 0)
	        jTablePromemoria.getSelectionModel().setSelectionInterval(0, 0);
	    else
		jTablePromemoria.getSelectionModel().setSelectionInterval(viewSelectedRow - 1, viewSelectedRow - 1);

	    checkButtons();
	    jTablePromemoria.repaint();
	}
    }//GEN-LAST:event_jButtonEliminaActionPerformed

    /**
     * Window closing follows the same path as the Esci button, so the database is disconnected in
     * both cases.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
	jButtonEsciActionPerformed(null);
    }//GEN-LAST:event_formWindowClosing

    private void jLabelxGepromImportMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabelxGepromImportMouseClicked
	// The file is chosen first and the destructive confirmation comes second, so cancelling either
	// step leaves the data as it was; in every case the utility frame is hidden at the end.
	if(jFileChooser1.showOpenDialog(jLabel1) == JFileChooser.APPROVE_OPTION)
	    if(JOptionPane.showConfirmDialog(null, "I dati presenti nella tabella saranno cancellati prima dell'importazione. Confermi cancellazione?",
	       "Confirm Dialog", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
            {
		try 
		{         
		    // importaInExcel empties the database once the file is open. The table model is
		    // rebuilt from the database whatever the result, and the message tells the result.
		    boolean importato = boProm.importaInExcel(jFileChooser1.getSelectedFile());
			// Rows are removed from the last index down, so each removal leaves the indices still
			// to be removed unchanged. The bound is the view row count, which matches the model
			// row count because no row filter is set outside startup printing.
			for(int i = jTablePromemoria.getRowCount() - 1; i >= 0; i--)
			    modPromemoria.removeRow(i);

			Vector record = boProm.getRs();
							
			for(int i = 0; i < record.size(); i++)
			    modPromemoria.insertRow(i,(Vector) record.elementAt(i));

			jTablePromemoria.getSelectionModel().setSelectionInterval(0, 0);
			checkButtons();
			if(modPromemoria.getRowCount() > 0)
			{
			    tsort.setSortKeys(sortKeys);
			    tsort.sort();
			}
			jTablePromemoria.repaint();
				
			if(importato)
			    JOptionPane.showMessageDialog(null, "Importazione da xGeprom terminata correttamente.");
			else
			    JOptionPane.showMessageDialog(null, "Importazione da xGeprom terminata in modo anomalo.");
		} catch (IOException ex) {
		     java.util.logging.Logger.getLogger(jGeprom10Gui.class.getName()).log(Level.SEVERE, null, ex);
		} catch (BiffException ex) {
		     java.util.logging.Logger.getLogger(jGeprom10Gui.class.getName()).log(Level.SEVERE, null, ex);
		}
	     }

	jFrameUtilità.setVisible(false);
    }//GEN-LAST:event_jLabelxGepromImportMouseClicked

    private void jTextDescrizioneActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextDescrizioneActionPerformed
    }//GEN-LAST:event_jTextDescrizioneActionPerformed

    /**
     * The dialog is filled from the fields read at startup and from the owner label, not from
     * prop; the Chiudi handler only writes the file, so reopening the dialog before a restart
     * shows the startup values rather than what was last saved.
     */
    private void jButtonPreferenzeActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonPreferenzeActionPerformed
	jCheckBoxStampaAllApertura.setSelected(stampaAllApertura);
	jComboBoxColonnaOrdinamento.setSelectedItem(colonnaOrdinamento);
	jTextFieldNomeProprietario.setText(jLabelNomeProprietario.getText());
	jFramePreferenze.setVisible(true);
    }//GEN-LAST:event_jButtonPreferenzeActionPerformed

    private void jTextFieldNomeProprietarioActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextFieldNomeProprietarioActionPerformed
    }//GEN-LAST:event_jTextFieldNomeProprietarioActionPerformed

    /**
     * Accepts an owner name of at most 70 characters and writes all preferences; a longer name is
     * not saved and the dialog stays open with a shortened name.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton1ActionPerformed
	if(jTextFieldNomeProprietario.getText().length() <= 70)
	{
            try 
	    {
		// Opening the output stream truncates the file at once, and store writes every key in
		// prop, including ones loaded at startup that this handler does not set.
		FileOutputStream out = new FileOutputStream(JAVA_USER_PROPERTY_DIR + "preferenze.properties");
			
		if(jCheckBoxStampaAllApertura.isSelected()) 
	   	   prop.setProperty("stampaAllApertura", "true");
		else
	           prop.setProperty("stampaAllApertura", "false");

		prop.setProperty("colonnaOrdinamento", (String) jComboBoxColonnaOrdinamento.getSelectedItem());
		prop.setProperty("nomeProprietario", jTextFieldNomeProprietario.getText());
	        prop.store(out, "# Preferenze all'avvio");

		out.close();
	    } catch (IOException ex) {
		java.util.logging.Logger.getLogger(jGeprom10Gui.class.getName()).log(Level.SEVERE, null, ex);
	    }

	    jFramePreferenze.setVisible(false);
	} else 
	   {
	        JOptionPane.showMessageDialog(null, "Il nome del proprietario è troppo lungo e viene troncato.", "Messaggio di errore", JOptionPane.ERROR_MESSAGE);
	        // Cuts the name to its first 69 characters and leaves the dialog open without saving.
	        // Example: a 75-character name becomes 69 characters; pressing Chiudi again passes the
	        // 70-character check and saves it.
	        jTextFieldNomeProprietario.setText(jTextFieldNomeProprietario.getText().substring(0, 69));
	   }
    }//GEN-LAST:event_jButton1ActionPerformed

    private void jButtonUtilitàActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonUtilitàActionPerformed
	jFrameUtilità.setVisible(true);
    }//GEN-LAST:event_jButtonUtilitàActionPerformed

    /**
     * Empties the store and the table only when the model has rows and the user confirms; with no
     * rows it shows a message instead, and the utility frame closes in every case.
     */
    private void jLabelSvuotaTabellaMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabelSvuotaTabellaMouseClicked
	if(modPromemoria.getRowCount() > 0)
	{
	    if(JOptionPane.showConfirmDialog(null, "Tutti i dati presenti nella tabella saranno cancellati. Confermi cancellazione?",
               "Confirm Dialog", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
	    {
		boProm.svuota();
		// Removes model rows from the last index down so the indices still to be removed keep
		// pointing at the right rows.
		for(int i = jTablePromemoria.getRowCount() - 1; i >= 0; i--)
		    modPromemoria.removeRow(i);

		checkButtons();
		jTablePromemoria.repaint();
			
		JOptionPane.showMessageDialog(null, "Cancellazione completa terminata correttamente.");
	     }
	} else	
	      JOptionPane.showMessageDialog(null, "Non ci sono dati da cancellare.");

	jFrameUtilità.setVisible(false);
    }//GEN-LAST:event_jLabelSvuotaTabellaMouseClicked

    private void jLabelExcelExportMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabelExcelExportMouseClicked
	// doexport ends true only when the user confirmed the export, picked a file, and either the
	// file did not exist or they agreed to overwrite it; every other branch sets it false and
	// skips the export.
	boolean doexport;
	
	if(JOptionPane.showConfirmDialog(null, "Confermi esportazione?",
	   "Confirm Dialog", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
	{
	    if(jFileChooser1.showOpenDialog(jLabel1) == JFileChooser.APPROVE_OPTION) 
	    {
		if(jFileChooser1.getSelectedFile().exists())
		{
		    if(JOptionPane.showConfirmDialog(null, "Il file " + jFileChooser1.getSelectedFile().getName() + " esiste già e verrà sovrascritto. Confermi?",
                       "Confirm Dialog", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
		    {
			// An existing file the user agreed to overwrite is deleted before the export writes a
			// new one; the return value of delete is not checked.
			jFileChooser1.getSelectedFile().delete();
			doexport = true;
		    } else
		         doexport = false;
		  } else
		       doexport = true;
		} else
	              doexport = false;
	} else
	      doexport = false;
		
	if(doexport)
            try
	    {
		// The export receives the model's data vector, so rows are written in model order, not in
		// the sorted view order. An IOException shows an error dialog, while a BiffException is
		// only logged.
		boProm.esportaInExcel(jFileChooser1.getSelectedFile(), modPromemoria.getDataVector());
		JOptionPane.showMessageDialog(null, "Esportazione terminata correttamente.");
	    } catch (IOException ex) {
		java.util.logging.Logger.getLogger(jGeprom10Gui.class.getName()).log(Level.SEVERE, null, ex);
		JOptionPane.showMessageDialog(null, "Esportazione fallita.", "Messaggio di errore", JOptionPane.ERROR_MESSAGE);
	    } catch (BiffException ex) {
		java.util.logging.Logger.getLogger(jGeprom10Gui.class.getName()).log(Level.SEVERE, null, ex);
	    }

	jFrameUtilità.setVisible(false);	
    }//GEN-LAST:event_jLabelExcelExportMouseClicked

    private void jLabelSalvataggioMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabelSalvataggioMouseClicked
        if(JOptionPane.showConfirmDialog(null, "Confermi il salvataggio (il vecchio telteRen.xml sarà sovrascritto)?",
           "Confirm Dialog", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
	{
	    // The backup is written from the model's rows and replaces any earlier telteRen.xml in
	    // the backup folder. The utility frame closes only when the user confirms.
	    if(boProm.backup(JAVA_USER_BACKUP_DIR + "telteRen.xml", modPromemoria.getDataVector()))
	        JOptionPane.showMessageDialog(null, "Salvatagggio terminato correttamente.");
	    else
	        JOptionPane.showMessageDialog(null, "Operazione di salvataggio fallita.", "Messaggio di errore", JOptionPane.ERROR_MESSAGE);
	    jFrameUtilità.setVisible(false);
	}
    }//GEN-LAST:event_jLabelSalvataggioMouseClicked

    /**
     * This hover handler and its mouse-exit partner toggle bold by text replacement: entering
     * turns <html><u>Ripristino</html> into <html><u><b>Ripristino</html>, and exiting maps it
     * back. The same pair pattern serves each link label in the utility frame and the help label.
     */
    private void jLabelRipristinoMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabelRipristinoMouseEntered
	jLabelRipristino.setText(jLabelRipristino.getText().replace("<u>", "<u><b>"));
    }//GEN-LAST:event_jLabelRipristinoMouseEntered

    /**
     * Reverses the bold added on mouse entry; it only matches the <u><b> form, so text set without
     * that exact sequence is left unchanged.
     */
    private void jLabelSalvataggioMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabelSalvataggioMouseExited
        jLabelSalvataggio.setText(jLabelSalvataggio.getText().replace("<u><b>", "<u>"));
    }//GEN-LAST:event_jLabelSalvataggioMouseExited

    private void jLabelRipristinoMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabelRipristinoMouseExited
	jLabelRipristino.setText(jLabelRipristino.getText().replace("<u><b>", "<u>"));
    }//GEN-LAST:event_jLabelRipristinoMouseExited

    private void jLabelxGepromImportMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabelxGepromImportMouseExited
	jLabelxGepromImport.setText(jLabelxGepromImport.getText().replace("<u><b>", "<u>"));
    }//GEN-LAST:event_jLabelxGepromImportMouseExited

    private void jLabelExcelExportMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabelExcelExportMouseExited
	jLabelExcelExport.setText(jLabelExcelExport.getText().replace("<u><b>", "<u>"));
    }//GEN-LAST:event_jLabelExcelExportMouseExited

    private void jLabelSvuotaTabellaMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabelSvuotaTabellaMouseExited
	jLabelSvuotaTabella.setText(jLabelSvuotaTabella.getText().replace("<u><b>", "<u>"));
    }//GEN-LAST:event_jLabelSvuotaTabellaMouseExited

    private void jLabelSalvataggioMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabelSalvataggioMouseEntered
        jLabelSalvataggio.setText(jLabelSalvataggio.getText().replace("<u>", "<u><b>"));
    }//GEN-LAST:event_jLabelSalvataggioMouseEntered

    private void jLabelRipristinoMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabelRipristinoMouseClicked
        if(JOptionPane.showConfirmDialog(null, "I dati presenti nella tabella saranno cancellati prima del ripristino. Confermi l'operazione?",
            "Confirm Dialog", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION)
	{
	    // restore empties the database only once the file is read, so a missing or unreadable
	    // backup file leaves the database as it was.
	    File p = new File(JAVA_USER_BACKUP_DIR + "telteRen.xml");
	    // Only the file's existence is checked here; whether it can be read is left to restore,
	    // whose result decides the final message.
	    if(!p.exists())
	        JOptionPane.showMessageDialog(null, "File " + JAVA_USER_BACKUP_DIR + "telteRen.xml " + "inesistente o illeggibile!", "Messaggio di errore", JOptionPane.ERROR_MESSAGE);
	    else
	    {
		// The model is rebuilt from the database whatever restore returns, and the message tells
		// the result.
		boolean ripristinato = boProm.restore(JAVA_USER_BACKUP_DIR + "telteRen.xml");
		    for(int i = jTablePromemoria.getRowCount() - 1; i >= 0; i--)
		        modPromemoria.removeRow(i);
		
	            Vector record = boProm.getRs();
			
		    for(int i = 0; i < record.size(); i++)
		        modPromemoria.insertRow(i,(Vector) record.elementAt(i));
			
		    // Sort keys are applied before the selection is set, so row 0 selected afterwards is
		    // the top row in the sorted view.
		    if(modPromemoria.getRowCount() > 0)
		    {
			tsort.setSortKeys(sortKeys);
			tsort.sort();
		    }
		    jTablePromemoria.getSelectionModel().setSelectionInterval(0, 0);
		    checkButtons();
		    jTablePromemoria.repaint();
		    if(ripristinato)
		        JOptionPane.showMessageDialog(null, "Operazione di ripristino terminata correttamente.");
		    else
		        JOptionPane.showMessageDialog(null, "Operazione di ripristino fallita.");
		}
	}

	jFrameUtilità.setVisible(false);
        
    }//GEN-LAST:event_jLabelRipristinoMouseClicked

    private void jLabelxGepromImportMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabelxGepromImportMouseEntered
	jLabelxGepromImport.setText(jLabelxGepromImport.getText().replace("<u>", "<u><b>"));
    }//GEN-LAST:event_jLabelxGepromImportMouseEntered

    private void jLabelExcelExportMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabelExcelExportMouseEntered
	jLabelExcelExport.setText(jLabelExcelExport.getText().replace("<u>", "<u><b>"));
    }//GEN-LAST:event_jLabelExcelExportMouseEntered

    private void jLabelSvuotaTabellaMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabelSvuotaTabellaMouseEntered
	jLabelSvuotaTabella.setText(jLabelSvuotaTabella.getText().replace("<u>", "<u><b>"));
    }//GEN-LAST:event_jLabelSvuotaTabellaMouseEntered

    private void jLabelAiutoMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabelAiutoMouseEntered
	jLabelAiuto.setText(jLabelAiuto.getText().replace("<u>", "<u><b>"));
    }//GEN-LAST:event_jLabelAiutoMouseEntered

    private void jLabelAiutoMouseExited(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabelAiutoMouseExited
	jLabelAiuto.setText(jLabelAiuto.getText().replace("<u><b>", "<u>"));
    }//GEN-LAST:event_jLabelAiutoMouseExited

    private void jLabelAiutoMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_jLabelAiutoMouseClicked
	jFrameAiuto.setVisible(true);
    }//GEN-LAST:event_jLabelAiutoMouseClicked

    private void jTextDescrizione1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jTextDescrizione1ActionPerformed
    }//GEN-LAST:event_jTextDescrizione1ActionPerformed

    private void jButtonChiudiActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonChiudiActionPerformed
	jFrameRecordViewer.setVisible(false);
    }//GEN-LAST:event_jButtonChiudiActionPerformed

    private void jButtonSalvaRecordActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButtonSalvaRecordActionPerformed
       // The due date is the only required field; the check looks at the field's text, so an empty
       // text blocks the save and leaves the editor open.
       if(jFormattedTextDataScadenza.getText().equals(""))
           JOptionPane.showMessageDialog(null, "La data di scadenza è un campo obbligatorio!", "Messaggio di errore", JOptionPane.ERROR_MESSAGE);
       else
	   {
	       Vector v = new Vector();	
	       int modelSelectedRow;
	       Long insertedKey; 
	       // The frame title chosen by the Nuovo or Modifica handler selects the branch: the exact
	       // text Nuovo promemoria inserts, any other title updates the selected row.
	       if(jFrameRecordMgr.getTitle().equals("Nuovo promemoria"))
	       {
		    // A 0 fills the key slot so the vector has the same layout as a stored row; the
		    // notice-days text must be a plain integer, since parseInt reads it directly.
		    v.add(0);
		    v.add(jFormattedTextDataScadenza.getValue());
		    v.add(jTextDescrizione.getText());
		    v.add(Integer.parseInt(jFormattedTextGGPreavviso.getText()));
		    v.add(jTextAreaMessaggio.getText());
                    
		    // The shown code casts element 0 of the vector that inserisci returns to Long and uses
		    // it as the new row's key in column 0.
		    insertedKey = (Long) boProm.inserisci(v).elementAt(0);

		    // The new model row carries the key, the same field values as the vector sent to
		    // inserisci, and column 5 computed by getGgAlPreavviso from the due date, turned into
		    // a LocalDate, and the notice days.
		    modPromemoria.addRow(new Object[]{insertedKey,
                                                      jFormattedTextDataScadenza.getValue(), jTextDescrizione.getText(),
                                                      Integer.valueOf(jFormattedTextGGPreavviso.getText()), jTextAreaMessaggio.getText(),
                                                      boProm.getGgAlPreavviso(new LocalDate(jFormattedTextDataScadenza.getValue()), Integer.valueOf(jFormattedTextGGPreavviso.getText()))});
                    
                    // addRow appends, so the new row's model index is the last one; it is kept so
                    // the row can be selected again after sorting.
                    modelSelectedRow = modPromemoria.getRowCount() - 1;
		} else {
			    // In update mode the row being edited is the one selected when the editor opened,
			    // converted to a model index; its key at index 0 goes into the vector passed to
			    // aggiorna.
			    modelSelectedRow = jTablePromemoria.convertRowIndexToModel(jTablePromemoria.getSelectedRow());

			    Vector r = (Vector) modPromemoria.getDataVector().elementAt(modelSelectedRow);

			    v.add(r.elementAt(0));
		            v.add(jFormattedTextDataScadenza.getValue());
			    v.add(jTextDescrizione.getText());
			    v.add(Integer.parseInt(jFormattedTextGGPreavviso.getText()));
			    v.add(jTextAreaMessaggio.getText());

       			    // The store is updated first, then each model cell; each setValueAt fires an
       			    // UPDATE event, which the model listener answers with a repaint.
       			    boProm.aggiorna(v);
			
                            // Columns 1 to 4 take the edited values, and column 5 is recomputed
                            // below, because a new date or notice-day count changes the days until
                            // notice.
                            modPromemoria.setValueAt(v.elementAt(1), modelSelectedRow, 1);
                            modPromemoria.setValueAt(v.elementAt(2), modelSelectedRow, 2);
                            modPromemoria.setValueAt(v.elementAt(3), modelSelectedRow, 3);
                            modPromemoria.setValueAt(v.elementAt(4), modelSelectedRow, 4);
                            modPromemoria.setValueAt(boProm.getGgAlPreavviso(new LocalDate(jFormattedTextDataScadenza.getValue()), Integer.valueOf(jFormattedTextGGPreavviso.getText())), modelSelectedRow, 5);
		}
		checkButtons();
		jTablePromemoria.repaint();
		// The sort keys are reapplied after every save, so a new or edited row moves to its sorted
		// place, even when the table was empty at startup and had no keys.
		tsort.setSortKeys(sortKeys);
		tsort.sort();
		// After sorting, the saved row's model index is converted back to its view index so the
		// selection follows it. Example: a row appended at model index 7 that sorts into third
		// place is selected at view row 2.
		jTablePromemoria.getSelectionModel().setSelectionInterval(jTablePromemoria.convertRowIndexToView(modelSelectedRow), jTablePromemoria.convertRowIndexToView(modelSelectedRow));
		jFrameRecordMgr.setVisible(false);
	    }
    }//GEN-LAST:event_jButtonSalvaRecordActionPerformed

    private void jFormattedTextGGPreavviso1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jFormattedTextGGPreavviso1ActionPerformed
    }//GEN-LAST:event_jFormattedTextGGPreavviso1ActionPerformed

    /**
     * Enables Modifica and Elimina exactly when the model has rows; it must run after every change
     * in row count, since both handlers read the selected row and an empty table has none.
     */
    private void checkButtons()
    {
	if(modPromemoria.getRowCount() == 0)
	{
	    jButtonModifica.setEnabled(false);
	    jButtonElimina.setEnabled(false);
	} else
	      {
	           jButtonModifica.setEnabled(true);
	           jButtonElimina.setEnabled(true);
	      }
    }

    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButtonChiudi;
    private javax.swing.JButton jButtonElimina;
    private javax.swing.JButton jButtonEsci;
    private javax.swing.JButton jButtonModifica;
    private javax.swing.JButton jButtonNuovo;
    private javax.swing.JButton jButtonPreferenze;
    private javax.swing.JButton jButtonSalvaRecord;
    private javax.swing.JButton jButtonUtilità;
    private javax.swing.JCheckBox jCheckBoxStampaAllApertura;
    private javax.swing.JComboBox jComboBoxColonnaOrdinamento;
    private javax.swing.JFileChooser jFileChooser1;
    private javax.swing.JFormattedTextField jFormattedTextDataScadenza;
    private javax.swing.JFormattedTextField jFormattedTextDataScadenza1;
    private javax.swing.JFormattedTextField jFormattedTextGGPreavviso;
    private javax.swing.JFormattedTextField jFormattedTextGGPreavviso1;
    private javax.swing.JFrame jFrameAiuto;
    private javax.swing.JFrame jFramePreferenze;
    private javax.swing.JFrame jFrameRecordMgr;
    private javax.swing.JFrame jFrameRecordViewer;
    private javax.swing.JFrame jFrameUtilità;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel jLabelAiuto;
    private javax.swing.JLabel jLabelExcelExport;
    private javax.swing.JLabel jLabelIcona;
    private javax.swing.JLabel jLabelNomeProgramma;
    private javax.swing.JLabel jLabelNomeProprietario;
    private javax.swing.JLabel jLabelOggi;
    private javax.swing.JLabel jLabelRipristino;
    private javax.swing.JLabel jLabelSalvataggio;
    private javax.swing.JLabel jLabelSvuotaTabella;
    private javax.swing.JLabel jLabelxGepromImport;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JScrollPane jScrollPane4;
    private javax.swing.JTable jTablePromemoria;
    private javax.swing.JTextArea jTextAreaAiuto;
    private javax.swing.JTextArea jTextAreaMessaggio;
    private javax.swing.JTextArea jTextAreaMessaggio1;
    private javax.swing.JTextField jTextDescrizione;
    private javax.swing.JTextField jTextDescrizione1;
    private javax.swing.JTextField jTextFieldNomeProprietario;

    /**
     * Built during field initialization, before the constructor body, so doWork can call connetti
     * on it; the Esci handler disconnects it.
     */
    private Database dbase = new Database("telteren", "user", "");

    /**
     * The table's model and the source of row vectors for viewing, editing, deleting, export and
     * backup; its rows are kept in step with the store by every handler that changes data.
     */
    private MyTableModel modPromemoria;

    private TableRowSorter<MyTableModel> tsort;
    /**
     * Holds the one ascending key on the preferred column, built in doWork and reapplied by the
     * save, import and restore handlers after rows change.
     */
    List <RowSorter.SortKey> sortKeys;

    private Vector<String> columnNames = new Vector();

    private boolean recordIsSelected = false;
    
    private BOPromemoria boProm;

    /**
     * The Timer's thread starts when this field is created; chk is scheduled on it in doWork to
     * run every 60 seconds.
     */
    private Timer timer = new Timer();
    private TimerTask chk;

    /**
     * Kept after startup so the preferences dialog writes back into the same object, carrying over
     * keys loaded from the file.
     */
    private Properties prop;
	
    /**
     * Both folders end with a backslash and are filled in doWork; file names such as
     * preferenze.properties and telteRen.xml are appended to them directly.
     */
    String JAVA_USER_PROPERTY_DIR;
    String JAVA_USER_BACKUP_DIR;
	
    /**
     * Both hold the values read at startup and are not updated when preferences are saved;
     * colonnaOrdinamento's default matches the one written into a new preferences file.
     */
    private boolean stampaAllApertura;
    private String colonnaOrdinamento = "Gg Al Preav.";    

}
