/*
 * Flags an optional date field only when it holds text that fails esFecha or the strict dd/MM/yyyy
 * parse. A blank field passes.
 */
package com.quavotec.fidufosyga.rules;

import com.quavotec.fidufosyga.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;

/**
 * Esta regla realiza la validacion de fecha para campos que son opcionales
 */
public class FechaInvalidaCampoOpcional extends AbstractRule {

    String DATE_FORMAT = "dd/MM/yyyy";
    SimpleDateFormat sdf;

    public FechaInvalidaCampoOpcional() {
        sdf = new SimpleDateFormat(DATE_FORMAT);
        sdf.setLenient(false);
    }

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
        if (omitirXDependenciaCampo(registro)) {
            return false;
        }

        field = field.trim();
        // Checking the length after trimming lets a field of only spaces count as empty and pass.
        if (field.length() == 0) {
            return false;
        }
        if (!ValidarFecha.esFecha(field)) {
            return true;
        }
        try {
            // The non-lenient formatter rejects impossible days instead of rolling them forward.
            sdf.parse(field);
            return false;
        } catch (Exception ex) {
            return true;
        }
    }
}
