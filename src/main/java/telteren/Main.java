package telteren;

import java.io.UnsupportedEncodingException;

/**
 * Classe main per avviare l'applicazione telteRen
 */
public class Main {

    public static void main(String[] args) throws UnsupportedEncodingException {
        new jGeprom10Gui();
    }//MAIN END

}
