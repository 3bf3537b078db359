/*
 * Returns true when the field's dd/MM/yyyy date is on or after a reference date. The reference is
 * the record field indexed by CampoFechaMaxima, or today's date when that parameter is absent.
 * Both strings are trimmed, and an invalid or unparseable date on either side returns false rather
 * than flagging the record.
 */
package com.quavotec.fidufosyga.rules;

import com.quavotec.fidufosyga.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FechaCampoMayorIgualAOtra extends AbstractRule {

    String DATE_FORMAT = "dd/MM/yyyy";
    SimpleDateFormat sdf;

    public FechaCampoMayorIgualAOtra() {
        sdf = new SimpleDateFormat(DATE_FORMAT);
        sdf.setLenient(false);
    }

    /**
     * @see com.quavotec.fidufosyga.rules.AbstractRule#performValidation(java.lang.String, java.lang.String[], java.lang.String)
     */
    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
        if (omitirXDependenciaCampo(registro)) {
            return false;
        }

        String fechaOtra = "";
        if (getParams().get("CampoFechaMaxima") != null) {
            fechaOtra = registro[new Integer(getParams().get("CampoFechaMaxima")).intValue()];
        } else {
            Date fechaActual = new Date();
            // The round trip through the dd/MM/yyyy format sets the reference to midnight today,
            // so the comparison works by whole days.
            fechaOtra = sdf.format(fechaActual);
        }

        field = field.trim();
        fechaOtra = fechaOtra.trim();
        if (!ValidarFecha.esFecha(field) || !ValidarFecha.esFecha(fechaOtra)) {
            return false;
        }

        Date dateCampo = null;
        Date dateOtra = null;

        try {
            dateCampo = sdf.parse(field);
            dateOtra = sdf.parse(fechaOtra);
        } catch (Exception ex) {
            return false;
        }

        // Both dates parse to midnight, so equals is true for any field on the same calendar day
        // as the reference.
        return dateCampo.after(dateOtra) || dateCampo.equals(dateOtra);
    }
}
