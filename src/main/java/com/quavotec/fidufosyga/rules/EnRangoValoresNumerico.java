/*
 * Flags a field that must be a non-negative whole number within limits. Fixed limits come from
 * ValorMaximo and ValorMinimo. CampoConValorMaximo and CampoConValorMinimo instead name record
 * indexes whose values become the limits, and they override the fixed ones.
 */
package com.quavotec.fidufosyga.rules;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EnRangoValoresNumerico extends AbstractRule {

    private Pattern pattern;

    public EnRangoValoresNumerico() {
        // The pattern matches any character that is not an ASCII digit, so "12.5", "-3" or " 7"
        // are flagged before any numeric check.
        String patternStr = "[^0-9]";
        pattern = Pattern.compile(patternStr);
    }

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {

        if (omitirXDependenciaCampo(registro)) {
            return false;
        }

        Matcher matcher = pattern.matcher(field);
        if (matcher.find()) {
            return true;
        }

        boolean IsIncorrect = false;
        Double maximo = null;
        Double minimo = null;
        Double valor = null;

        try {
            valor = Double.parseDouble(field);
        } catch (Exception ex) {
            // Only an empty field reaches this point, because it has no non-digit characters, and
            // it is not flagged.
            return false;
        }

        try {

            if (getParams().get("ValorMaximo") != null) {
                maximo = Double.parseDouble(getParams().get("ValorMaximo"));
            }

            if (getParams().get("ValorMinimo") != null) {
                minimo = Double.parseDouble(getParams().get("ValorMinimo"));
            }

            if (getParams().get("CampoConValorMaximo") != null) {
                maximo = Double.parseDouble(registro[Integer.parseInt(getParams().get("CampoConValorMaximo"))]);
            }

            if (getParams().get("CampoConValorMinimo") != null) {
                minimo = Double.parseDouble(registro[Integer.parseInt(getParams().get("CampoConValorMinimo"))]);
            }

            if (!IsIncorrect && maximo != null) {
                IsIncorrect = valor > maximo;
            }

            // Both limits are inclusive: with minimum 1 and maximum 10, the value 10 passes and 11
            // is flagged.
            if (!IsIncorrect && minimo != null) {
                IsIncorrect = valor < minimo;
            }

        } catch (Exception ex) {
            // A non-numeric limit, an index outside the record or an unparseable referenced field
            // all flag the record.
            return true;
        }

        return IsIncorrect;
    }
}
