package com.quavotec.fidufosyga.rules;

import com.quavotec.fidufosyga.context.Context;
import com.quavotec.fidufosyga.model.PropertiesManager;

import java.text.SimpleDateFormat;
import java.time.YearMonth;
import java.util.Calendar;
import java.util.Date;
import java.util.TreeMap;

/**
 * Esta regla valida el codigo de departamento y municipio contenido en el campo
 * cuando la fecha de nacimiento del registro es anterior a la fecha de referencia del mes
 */
public class ValidarDptoMunicNumeroDoc extends AbstractRule {

    String DATE_FORMAT = "dd/MM/yyyy";
    SimpleDateFormat sdf;

    public ValidarDptoMunicNumeroDoc() {
        sdf = new SimpleDateFormat(DATE_FORMAT);
        sdf.setLenient(false);
    }

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {

        if (omitirXDependenciaCampo(registro)) {
            return false;
        }

        /**
         * Obtiene la fecha Actual
         */
        Date fechaActual = new Date();

        Date fechaNacimiento = null;

        String vlrdpto = null;

        String vlrmnpo = null;

        Date fecham = null;

        // The birth date is always read from column 19, not from a parameter.
        String fechanac = registro[19];

        Calendar fechaMinima = Calendar.getInstance();
        Calendar fechaMaxima = Calendar.getInstance();

        try {
            /*
             Se convierte la fecha de nacimiento en base a la máscara de fecha
             */
            fechaNacimiento = sdf.parse(fechanac);

        } catch (Exception ex) {
            /*
             Si al momento de parsear la fecha presenta alguna excepción la fecha es inválida razón
             por la cual se retorna true que indica que la regla fue validada de forma incorrecta
             lo que indica que la fecha no cumple con el formato esperado (dd/MM/yyyy) por defecto.
             */
            return true;
        }
        // The reference date is today moved back one calendar month.
        fechaMinima.setTime(fechaActual);

        int dia = fechaMinima.get(Calendar.DATE);

        int mes = fechaMinima.get(Calendar.MONTH) + 1;

        int anio = fechaMinima.get(Calendar.YEAR);

        String fechames = String.valueOf(dia) + "/" + String.valueOf(mes) + "/" + String.valueOf(anio);

        System.out.println("fechames: " + fechames);

        // January wraps to December of the previous year.
        if (mes == 1) {

            mes = 12;
            anio--;

        } else {

            mes--;

        }

        // The day is clamped to the month's length, so 31/03/2024 becomes 29/02/2024 rather than
        // an invalid date.
        dia = Math.min(dia, YearMonth.of(anio, mes).lengthOfMonth());
        fechames = String.valueOf(dia) + "/" + String.valueOf(mes) + "/" + String.valueOf(anio);

        try {
            /*
             Se convierte la fecha de referencia en base a la máscara de fecha
             */
            fecham = sdf.parse(fechames);
            System.out.println("fechames: " + fechames);

        } catch (Exception ex) {
            // If the reference date cannot be parsed, the record passes.
            return false;
        }

        fechaMinima.setTime(fecham);
        fechaMaxima.setTime(fechaNacimiento);

        boolean band = false;

        // A birth on or after the reference date skips the department and municipality check, and
        // the record is valid.
        if (fechaMaxima.getTimeInMillis() >= fechaMinima.getTimeInMillis()) {
            band = true;
        }

        if (band == true) {

            return false;
        }

        try {

            // The first two characters are the department and the next three the municipality, so
            // "05001..." gives "05" and "001". A field shorter than 5 characters is flagged.
            vlrdpto = field.substring(0, 2);
            vlrmnpo = field.substring(2, 5);

        } catch (Exception e) {
            return true;
        }

        String tablaDepartamentos = getParams().get("Tabladpto");
        String tablaMunicipios = getParams().get("Tablamncpo");

        String codigoDepartamento = "";

        TreeMap<String, String> treeDeptos = null;
        TreeMap<String, String> treeMunicipios = null;

        // A table is taken from the context when present. Otherwise it is loaded from
        // PropertiesManager per call and is not stored.
        if (Context.getContext().getAttribute(tablaDepartamentos) == null) {
            treeDeptos = new TreeMap<>(PropertiesManager.getPropertiesByName(tablaDepartamentos, tablaDepartamentos));
        } else {
            treeDeptos = (TreeMap<String, String>) Context.getContext().getAttribute(tablaDepartamentos);
        }

        if (Context.getContext().getAttribute(tablaMunicipios) == null) {
            treeMunicipios = new TreeMap<>(PropertiesManager.getPropertiesByName(tablaMunicipios, tablaMunicipios));
        } else {
            treeMunicipios = (TreeMap<String, String>) Context.getContext().getAttribute(tablaMunicipios);
        }

        // An unknown department is flagged before the combined department and municipality key is
        // checked.
        if (!treeDeptos.containsKey(vlrdpto)) {
            return true;
        }

        codigoDepartamento = vlrdpto;

        return !treeMunicipios.containsKey(codigoDepartamento + vlrmnpo);

    }
}
