package telteren;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Oggetto con la connessione al database MySQL (MariaDB) della macchina locale
 */
public class Database {

    String nomeDatabase;
    String utente;
    String password;
    Connection conn;

    public Database(String nomeDatabase, String utente, String password) {

        this.nomeDatabase = nomeDatabase;
        this.utente = utente;
        this.password = password;

    }

    /**
     * Apre la connessione al database sul server locale, porta di default
     */
    public void connetti() throws UnsupportedEncodingException {

        try {
            conn = DriverManager.getConnection("jdbc:mariadb://localhost/" + nomeDatabase, utente, password);
        } catch (SQLException ex) {
            Logger.getLogger(Database.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Chiude la connessione
     */
    public void disconnetti() {

        try {
            if (conn != null) {
                conn.close();
            }
        } catch (SQLException ex) {
            Logger.getLogger(Database.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Esegue una select
     * @param query La query
     * @return Vector di Vector con i valori delle colonne di ogni riga
     */
    public Vector eseguiQuery(String query) {

        Vector rSet = new Vector();

        try (Statement st = conn.createStatement(); ResultSet rs = st.executeQuery(query)) {
            int colonne = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                Vector riga = new Vector();
                for (int i = 1; i <= colonne; i++) {
                    riga.addElement(rs.getObject(i));
                }
                rSet.addElement(riga);
            }
        } catch (SQLException ex) {
            Logger.getLogger(Database.class.getName()).log(Level.SEVERE, null, ex);
        }

        return rSet;

    }

    /**
     * Ritorna i nomi dei campi (colonna Field di SHOW COLUMNS)
     */
    public Vector getFieldNames(String query) {

        Vector nomi = new Vector();
        for (Object riga : eseguiQuery(query)) {
            nomi.addElement(((Vector) riga).elementAt(0));
        }
        return nomi;

    }

    /**
     * Ritorna i tipi dei campi (colonna Type di SHOW COLUMNS)
     */
    public Vector getFieldTypes(String query) {

        Vector tipi = new Vector();
        for (Object riga : eseguiQuery(query)) {
            tipi.addElement(((Vector) riga).elementAt(1));
        }
        return tipi;

    }

    /**
     * Esegue un UPDATE, DELETE o TRUNCATE
     */
    public void eseguiAggiornamento(String query) {

        try (Statement st = conn.createStatement()) {
            st.executeUpdate(query);
        } catch (SQLException ex) {
            Logger.getLogger(Database.class.getName()).log(Level.SEVERE, null, ex);
        }

    }

    /**
     * Esegue un INSERT
     * @return Vector con la chiave generata (Long) all'elemento 0
     */
    public Vector eseguiInserimento(String query) {

        Vector chiavi = new Vector();

        try (Statement st = conn.createStatement()) {
            st.executeUpdate(query, Statement.RETURN_GENERATED_KEYS);
            ResultSet rs = st.getGeneratedKeys();
            if (rs.next()) {
                chiavi.addElement(rs.getLong(1));
            }
        } catch (SQLException ex) {
            Logger.getLogger(Database.class.getName()).log(Level.SEVERE, null, ex);
        }

        return chiavi;

    }

}
