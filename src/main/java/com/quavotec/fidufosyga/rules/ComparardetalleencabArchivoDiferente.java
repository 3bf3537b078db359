/*
 * Passes the field, the record's campofactura column and the '#'-separated Valorpermitido values
 * to ComparateContentFilesOneByOne.validarSumColumnas together with column indexes Campo, Campo2
 * and Campo3, and returns its result. It does not call the dependency check, so every record is
 * checked.
 */
package com.quavotec.fidufosyga.rules;

import com.quavotec.fidufosyga.context.Context;
import com.quavotec.fidufosyga.rules.util.ComparateContentFilesOneByOne;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class ComparardetalleencabArchivoDiferente extends AbstractRule {

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
        boolean isIncorrect = false;


        // A non-numeric campofactura parameter throws NumberFormatException here, before any
        // comparison.
        String campo1 = registro[new Integer(getParams().get("campofactura"))];

        ArrayList<String> listaString = new ArrayList<String>();

        StringTokenizer st = new StringTokenizer(getParams().get("Valorpermitido"), "#");
        while (st.hasMoreTokens()) {
            listaString.add(st.nextToken());
        }

        String tipoArchivo = (String) Context.getContext().getAttribute("TIPO_ARCHIVO");

        ComparateContentFilesOneByOne comparate = new ComparateContentFilesOneByOne(getParams().get("TipoArchivo"), tipoArchivo, field);

        isIncorrect = comparate.validarSumColumnas(Integer.parseInt(getParams().get("Campo")), Integer.parseInt(getParams().get("Campo2")), Integer.parseInt(getParams().get("Campo3")), campo1, field, listaString);

        return isIncorrect;
    }
}
