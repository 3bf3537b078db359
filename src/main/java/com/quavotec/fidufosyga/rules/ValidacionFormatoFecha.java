/*
 * Flags the field when it cannot be strictly parsed with the date pattern in formatofecha. This
 * rule applies no dependency skip.
 */
package com.quavotec.fidufosyga.rules;

import java.text.SimpleDateFormat;

public class ValidacionFormatoFecha extends AbstractRule {

    private SimpleDateFormat formato;

    public ValidacionFormatoFecha() {
    }

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
        try {
            // A missing or malformed pattern throws inside the try block, so every record is
            // flagged.
            formato = new SimpleDateFormat(getParams().get("formatofecha"));
            formato.setLenient(false);
            // parse reads from the start of the text, so trailing characters after a valid date
            // are not rejected.
            formato.parse(field);
        } catch (Exception ex) {
            return true;
        }

        return false;
    }
}
