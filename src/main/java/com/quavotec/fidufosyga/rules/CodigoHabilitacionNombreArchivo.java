/*
 * Checks the field against the file name: only names of exactly 31 characters are compared, using
 * characters 7 to 18; other lengths are never flagged.
 */
package com.quavotec.fidufosyga.rules;

public class CodigoHabilitacionNombreArchivo extends AbstractRule {

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
        boolean isIncorrect = false;

        if (nombreArchivo.length() == 31) {
            String codArchivo = nombreArchivo.substring(7, 19);
            if (!field.equals(codArchivo)) {
                isIncorrect = true;
            }
        }

        return isIncorrect;
    }
}
