/*
 * Flags a field holding a valid dd/MM/yyyy date later than the current moment; any other length or
 * unparseable text is reported as correct.
 */
package com.quavotec.fidufosyga.rules;

import com.quavotec.fidufosyga.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CampoMayorFechaActual extends AbstractRule {

    String DATE_FORMAT = "dd/MM/yyyy";
    SimpleDateFormat sdf;

    public CampoMayorFechaActual() {
        sdf = new SimpleDateFormat(DATE_FORMAT);
        // Non-lenient parsing rejects dates such as 31/02/2020 instead of rolling them over.
        sdf.setLenient(false);
    }

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {

        if (omitirXDependenciaCampo(registro)) {
            return false;
        }

        // Includes the time of day, so a field with today's date parses to midnight and is not
        // after it.
        Date dateOtra = Calendar.getInstance().getTime();

        if (field.length() != 10) {
            return false;
        } else {
            Date dateCampo = null;

            if (!ValidarFecha.esFecha(field)) {
                return false;
            }

            try {
                dateCampo = sdf.parse(field);
            } catch (Exception e) {
                return false;
            }

            if (dateCampo.after(dateOtra)) {
                return true;
            }
        }

        return false;
    }
}
