/*
 * The two-string overload reports whether the current instant lies between two dd/MM/yyyy dates,
 * with the whole final day included. The standard record-based validation throws
 * UnsupportedOperationException.
 */
package com.quavotec.fidufosyga.rules;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ValidaFechaEntre extends AbstractRule {

    String DATE_FORMAT = "dd/MM/yyyy";
    SimpleDateFormat sdf;

    public ValidaFechaEntre() {
        sdf = new SimpleDateFormat(DATE_FORMAT);
        sdf.setLenient(false);
    }

    public boolean performValidation(String fechaInicial, String fechaFinal) {

        Date dateFechaInicial;
        Date dateFechaFinal;

        try {
            dateFechaInicial = sdf.parse(fechaInicial);
            dateFechaFinal = sdf.parse(fechaFinal);
        } catch (Exception ex) {
            // If either date cannot be parsed, the result is true.
            return true;
        }

        Calendar cFechaIni = Calendar.getInstance();
        Calendar cFechaFin = Calendar.getInstance();
        Calendar cFechaValidar = Calendar.getInstance();

        cFechaIni.setTime(dateFechaInicial);

        cFechaValidar.setTime(new Date());

        cFechaFin.setTime(dateFechaFinal);
        // The final date parses to midnight. Moving it to midnight of the next day and comparing
        // strictly keeps times late on the final day inside the range.
        cFechaFin.add(Calendar.DATE, 1); // la fecha final esta vigente todo ese dia

        // The start is inclusive: at exactly midnight of the initial date the result is true.
        return (cFechaIni.compareTo(cFechaValidar) <= 0 && cFechaFin.compareTo(cFechaValidar) > 0);

    }

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
