/*
 * Reports a blank or whitespace-only field as incorrect, except when the record is skipped by the
 * dependency rule.
 */
package com.quavotec.fidufosyga.rules;

public class CampoObligatorioNo extends AbstractRule {

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
        field = field.trim();        
        return (omitirXDependenciaCampo(registro) ? false : (field == null || field.length() == 0));
    }
}
