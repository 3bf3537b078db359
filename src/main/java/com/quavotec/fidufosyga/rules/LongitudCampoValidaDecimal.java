/*
 * Flags the field when it is not a number, is negative, or its trimmed text length is outside
 * LongitudMinima to LongitudMaxima inclusive.
 */
package com.quavotec.fidufosyga.rules;

public class LongitudCampoValidaDecimal extends AbstractRule {

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {

        if (omitirXDependenciaCampo(registro)) {
            return false;
        }

        try {
            Double.parseDouble(field);
            // Any value below zero is flagged, and so is any text Double cannot parse.
            if (Double.parseDouble(field) < 0) {
                return true;
            }
        } catch (Exception ex) {
            return true;
        }

        StringBuffer campo = new StringBuffer();
        campo.append(field.trim());
        // The length counts every character, including the decimal point: "12.50" has length 5.
        return campo.length() < new Integer(getParams().get("LongitudMinima")).intValue()
                || campo.length() > new Integer(getParams().get("LongitudMaxima")).intValue();

    }
}
