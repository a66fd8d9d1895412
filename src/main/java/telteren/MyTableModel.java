package telteren;

import javax.swing.table.DefaultTableModel;

/**
 * Table model della tabella promemoria: colonne modificabili secondo i flag
 * del costruttore, classe di colonna secondo i valori (per l'ordinamento)
 */
public class MyTableModel extends DefaultTableModel {

    boolean[] modificabili;

    public MyTableModel(boolean[] modificabili) {
        this.modificabili = modificabili;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return modificabili[column];
    }

    @Override
    public Class<?> getColumnClass(int column) {
        //LA CLASSE DEL PRIMO VALORE NON NULLO, COSI' NUMERI E DATE SONO ORDINATI PER VALORE
        for (int i = 0; i < getRowCount(); i++) {
            if (getValueAt(i, column) != null) {
                return getValueAt(i, column).getClass();
            }
        }
        return Object.class;
    }

}
