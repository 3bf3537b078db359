/*
 * Checks an age derived from a dd/MM/yyyy birth date in the field against configured limits, and
 * returns true (the rule is broken) when the age is outside them. The method first applies the
 * dependency skip, then validates and strictly parses the date. It then adds the EdadMinima and
 * EdadMaxima offsets to the birth date, in years, months or days as chosen by Unidad, and compares
 * both results with the current instant.
 */
package com.quavotec.fidufosyga.rules;

import com.quavotec.fidufosyga.rules.util.ValidarFecha;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class EdadNoPermitida extends AbstractRule {

    String DATE_FORMAT = "dd/MM/yyyy";
    /**
     * Non-lenient parsing rejects impossible dates such as day 31 in a 30-day month instead of
     * rolling them into the next month.
     */
    SimpleDateFormat sdf;

    public EdadNoPermitida() {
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
        if (!ValidarFecha.esFecha(field)) {
            return true;
        }

        String vlrTpdoc = registro[new Integer(getParams().get("DependenciaCampo")).intValue()];

        Date fechaActual = new Date();
        Date fechaNacimiento = null;

        Long valorUnidadMinima = 0L;
        Long valorUnidadMaxima = 0L;

        Calendar fechaMinima = Calendar.getInstance();
        Calendar fechaMaxima = Calendar.getInstance();

        try {
            fechaNacimiento = sdf.parse(field);
            System.out.println("fechaNacimiento: " + fechaNacimiento);
        } catch (Exception ex) {
            // A date that passes esFecha but still fails the strict parse is flagged, not skipped.
            return true;
        }

        fechaMinima.setTime(fechaNacimiento);
        fechaMaxima.setTime(fechaNacimiento);

        // An absent limit stays 0, and the final test ignores a 0 limit. A non-numeric value makes
        // parseLong throw out of the method.
        if (getParams().get("EdadMinima") != null) {
            valorUnidadMinima = Long.parseLong(getParams().get("EdadMinima"));
        }

        if (getParams().get("EdadMaxima") != null) {
            valorUnidadMaxima = Long.parseLong(getParams().get("EdadMaxima"));
        }

        // With Unidad Años and EdadMinima 18, fechaMinima becomes the birth date plus 18 years.
        if ("Años".equalsIgnoreCase(getParams().get("Unidad"))) {

            fechaMaxima.add(Calendar.YEAR, valorUnidadMaxima.intValue());
            fechaMinima.add(Calendar.YEAR, valorUnidadMinima.intValue());

        }

        // Sin unidad configurada se toman meses
        if ("Meses".equalsIgnoreCase(getParams().get("Unidad")) || getParams().get("Unidad") == null) {

            fechaMaxima.add(Calendar.MONTH, valorUnidadMaxima.intValue());
            fechaMinima.add(Calendar.MONTH, valorUnidadMinima.intValue());
        }
        if ("Dias".equalsIgnoreCase(getParams().get("Unidad"))) {

            fechaMaxima.add(Calendar.DAY_OF_MONTH, valorUnidadMaxima.intValue());
            fechaMinima.add(Calendar.DAY_OF_MONTH, valorUnidadMinima.intValue());
        }

        // The minimum is broken while birth date plus minimum is still in the future (too young).
        // The maximum is broken once birth date plus maximum has already passed (too old).
        return (valorUnidadMinima != 0 && fechaMinima.getTimeInMillis() > fechaActual.getTime()) || (valorUnidadMaxima != 0 && fechaMaxima.getTimeInMillis() < fechaActual.getTime());
    }
}
