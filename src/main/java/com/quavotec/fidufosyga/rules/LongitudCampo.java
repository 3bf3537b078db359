/*
 * Flags the field when its trimmed length is outside the inclusive range from LongitudMinima to
 * LongitudMaxima.
 */
package com.quavotec.fidufosyga.rules;

public class LongitudCampo extends AbstractRule {

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
        if (omitirXDependenciaCampo(registro)) {
            return false;
        }

        StringBuffer campo = new StringBuffer();
        campo.append(field.trim());
        // Both parameters are required. With 2 and 5, "abc" passes and " a " (length 1 after
        // trimming) is flagged.
        return (campo.length() < new Integer(getParams().get("LongitudMinima")).intValue() ||
                campo.length() > new Integer(getParams().get("LongitudMaxima")).intValue());
    }
}
