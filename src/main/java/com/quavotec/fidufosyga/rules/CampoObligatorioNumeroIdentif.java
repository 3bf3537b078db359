/*
 * Flags a field that differs, ignoring case, from the identifier in the file name, then a blank
 * one.
 */
package com.quavotec.fidufosyga.rules;

public class CampoObligatorioNumeroIdentif extends AbstractRule {

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {

        // Drops six leading and twelve trailing characters; names shorter than 18 characters
        // throw.
        String numdent = nombreArchivo.substring(6, nombreArchivo.length() - 12);
        if (!numdent.equalsIgnoreCase(field)) {
            return true;
        }
        field = field.trim();
        return (omitirXDependenciaCampo(registro) ? false : (field == null || field.length() == 0));
    }
}
