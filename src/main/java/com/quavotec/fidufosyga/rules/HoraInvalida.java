/*
 * Flags the field whenever ValidarHora.esHora rejects it, unless the dependency skip applies
 * first.
 */
package com.quavotec.fidufosyga.rules;

import com.quavotec.fidufosyga.rules.util.ValidarHora;

public class HoraInvalida extends AbstractRule {

    /**
     *
     * @see com.quavotec.fidufosyga.rules.AbstractRule#performValidation(java.lang.String, java.lang.String[], java.lang.String)
     */
    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {

        if (omitirXDependenciaCampo(registro)) {
            return false;
        }
        return !ValidarHora.esHora(field);
    }
}
