/*
 * Checks, through ComparateContentFilesOneByOne.existeValorEnArchivo, the field together with the
 * record's Campo1 column against columns Campo2 and Campo3 of the file type named by TipoArchivo,
 * passing the '#'-separated Valorpermitido values as a list. Unlike most rules it runs without the
 * dependency check.
 */
package com.quavotec.fidufosyga.rules;

import com.quavotec.fidufosyga.context.Context;
import com.quavotec.fidufosyga.rules.util.ComparateContentFilesOneByOne;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class CompararCampoOtroArchivo extends AbstractRule {

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
        boolean isIncorrect = false;

        String cmpfurip2_0 = field;
        String cmpfurip2_2 = registro[new Integer(getParams().get("Campo1"))];

        ArrayList<String> listaString = new ArrayList<String>();

        // For "A#B" the list is [A, B]; empty tokens between adjacent separators are dropped.
        StringTokenizer st = new StringTokenizer(getParams().get("Valorpermitido"), "#");
        while (st.hasMoreTokens()) {
            listaString.add(st.nextToken());
        }

        String tipoArchivo = (String) Context.getContext().getAttribute("TIPO_ARCHIVO");

        ComparateContentFilesOneByOne comparate = new ComparateContentFilesOneByOne(getParams().get("TipoArchivo"), tipoArchivo, field);

        //validacion de que exista el valor en particular dentro de otro archivo
        String cmpfurip1_2 = getParams().get("Campo2");

        String cmpfurip1_3 = getParams().get("Campo3");

        isIncorrect = comparate.existeValorEnArchivo(cmpfurip2_2, Integer.parseInt(cmpfurip1_2), Integer.parseInt(cmpfurip1_3), cmpfurip2_0, listaString);

        return isIncorrect;
    }
}
