/*
 * After the dependency check, the field, the configured TipoArchivo and the Context's TIPO_ARCHIVO
 * go to ComparateContentFilesOneByOne, whose contentFilesValidate result for column Campo is
 * returned.
 */
package com.quavotec.fidufosyga.rules;

import com.quavotec.fidufosyga.context.Context;
import com.quavotec.fidufosyga.rules.util.ComparateContentFilesOneByOne;

public class CompararCamposArchivoDiferente extends AbstractRule {

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {
        
        if (omitirXDependenciaCampo(registro)) {
            return false;
        }
        
        boolean isIncorrect = false;


        String tipoArchivo = (String) Context.getContext().getAttribute("TIPO_ARCHIVO");

        ComparateContentFilesOneByOne comparate = new ComparateContentFilesOneByOne(getParams().get("TipoArchivo"), tipoArchivo, field);

        isIncorrect = comparate.contentFilesValidate(Integer.parseInt(getParams().get("Campo")));

        return isIncorrect;


    }
}
