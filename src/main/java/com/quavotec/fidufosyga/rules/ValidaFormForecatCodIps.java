/*
 * Always returns false, so no record is ever flagged.
 */
package com.quavotec.fidufosyga.rules;

public class ValidaFormForecatCodIps extends AbstractRule {

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
        return false;
    }
}
