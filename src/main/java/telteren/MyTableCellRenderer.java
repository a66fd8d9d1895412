/*
 * Paints each cell of the reminders table and colours the whole row by how close its due date is.
 * Every cell reads its row's Scadenza and Gg Preavviso values, counts the days from today to the
 * due date and, when the stored Gg Al Preav. value differs from that count minus the notice days,
 * writes the corrected value back into the table. Rows with no due date stay white, overdue rows
 * turn orange, and rows within the notice window turn yellow, each with a darker shade when
 * selected.
 */
package telteren;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import org.joda.time.Days;
import org.joda.time.LocalDate;

/**
 * Oggetto per controllare i colori della tabella
 */
public class MyTableCellRenderer extends DefaultTableCellRenderer {

    /**
     * Each state has a plain and a selected background; the foreground is black in every branch.
     */
    final static Color BKG_SELECTED = new Color(182, 202, 234);
    final static Color BKG_WHITE = Color.white;
    final static Color BKG_SCADUTO = new Color(255, 102, 0);
    final static Color BKG_SELECTED_SCADUTO = new Color(185, 74, 0);
    final static Color BKG_IN_AVVISO = new Color(255, 204, 0);
    final static Color BKG_SELECTED_IN_AVVISO = new Color(198, 153, 0);
    final static Color FRG_BLACK = Color.black;
    final static Color FRG_WHITE = Color.white;

    @Override
        public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {

        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);

	if (value instanceof Date) {
		 setText(new SimpleDateFormat("dd/MM/yy").format((Date)value));
	}

	if (value instanceof Integer) {
		setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
	}

	// Columns are looked up by identifier, so the table needs columns named Scadenza, Gg Preavviso
	// and Gg Al Preav., or getColumnIndex throws.
	LocalDate dtscad = new LocalDate (table.getValueAt(row, table.getColumnModel().getColumnIndex("Scadenza")));
	Integer ggpreavviso = (Integer) table.getValueAt(row, table.getColumnModel().getColumnIndex("Gg Preavviso"));
	LocalDate oggi = new LocalDate();

        int days = Days.daysBetween(oggi, dtscad).getDays();

	Integer ggalpreav = (Integer) table.getValueAt(row, table.getColumnModel().getColumnIndex("Gg Al Preav."));

	//Se il valore attuale dei gg al preavviso è diverso da quello che si dovrebbe
	//avere cambio il valore nella tabella (solo se c'è una scadenza)
	if (table.getValueAt(row, table.getColumnModel().getColumnIndex("Scadenza")) != null && ggalpreav.intValue() != (days - ggpreavviso.intValue())) {
		// For example, a due date 5 days away with 7 notice days stores -2 here.
		table.setValueAt(days - ggpreavviso.intValue(), row, table.getColumnModel().getColumnIndex("Gg Al Preav."));
	}

	dtscad = oggi = null;
	
	if (table.getValueAt(row, table.getColumnModel().getColumnIndex("Scadenza")) == null) {

		if (isSelected) {
			    setBackground(BKG_SELECTED);
			    setForeground(FRG_BLACK);
			
		} else {
			    setBackground(BKG_WHITE);
			    setForeground(FRG_BLACK);
		}

	} else {

		// Same example: 5 days is not below 0 but is at most 7, so the row is yellow; 10 days
		// would stay white.
		if (days < 0) {

		    if (isSelected) {
			setBackground(BKG_SELECTED_SCADUTO);
			setForeground(FRG_BLACK);
		    } else {
			setBackground(BKG_SCADUTO);
			setForeground(FRG_BLACK);
		    }

		} else if (days <= ggpreavviso) {

		    if (isSelected) {
			setBackground(BKG_SELECTED_IN_AVVISO);
			setForeground(FRG_BLACK);
		    } else {
			setBackground(BKG_IN_AVVISO);
			setForeground(FRG_BLACK);
		    }

		} else {

		    if (isSelected) {
			setBackground(BKG_SELECTED);
			setForeground(FRG_BLACK);
		    } else {
			setBackground(BKG_WHITE);
			setForeground(FRG_BLACK);
		    }

		}

	}

        return this;

    }

}
