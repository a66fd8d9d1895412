package telteren;

import java.util.Locale;
import java.util.TimerTask;

import javax.swing.JLabel;
import javax.swing.JTable;

import org.joda.time.LocalDate;

/**
 * TimerTask per controllare il giorno della settimana e la data di oggi
 */
public class Checker extends TimerTask {

    JLabel lbl;
    JTable table;
    LocalDate oggi;

    public Checker(JLabel lbl, JTable tbl) {
        this.lbl = lbl;
        this.table = tbl;
    }

    @Override
        public void run() {

        //<editor-fold defaultstate="collapsed" desc="AGGIORNO LA LABEL">
        oggi = new LocalDate();
        lbl.setText(oggi.dayOfWeek().getAsText() + " " + oggi.toString("dd/MM/yy", Locale.ITALY));
        oggi = null;
        lbl.repaint();
        table.repaint();
        //</editor-fold>

    }

}
