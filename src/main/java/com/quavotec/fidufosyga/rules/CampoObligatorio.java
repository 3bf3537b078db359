/*
 * Flags a field that is empty or only whitespace, unless omitirXDependenciaCampo skips the record.
 */
package com.quavotec.fidufosyga.rules;

public class CampoObligatorio extends AbstractRule {

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
        field = field.trim();        
        return (omitirXDependenciaCampo(registro) ? false : (field == null || field.length() == 0));

    }
}
