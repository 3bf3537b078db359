/*
 * Checks that the field is a municipality code belonging to the department code held in another
 * record field. The department and municipality tables are named by the Departamentos and
 * Municipios parameters. Each table is taken from the shared Context when present there, or
 * otherwise loaded through PropertiesManager. Returns true when the department is unknown or the
 * pair is not a municipality key.
 */
package com.quavotec.fidufosyga.rules;

import com.quavotec.fidufosyga.context.Context;
import com.quavotec.fidufosyga.model.PropertiesManager;

import java.util.TreeMap;

public class MunicipioDependiente extends AbstractRule {

    /**
     * @see com.quavotec.fidufosyga.rules.AbstractRule#performValidation(java.lang.String, java.lang.String[], java.lang.String)
     */
    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {

        if (omitirXDependenciaCampo(registro)) {
            return false;
        }

        String tablaDepartamentos = getParams().get("Departamentos");
        String tablaMunicipios = getParams().get("Municipios");

        String codigoDepartamento = "";

        TreeMap<String, String> treeDeptos = null;
        TreeMap<String, String> treeMunicipios = null;

        // A table loaded here is not stored in the Context, so when it is absent every call loads
        // it again.
        if (Context.getContext().getAttribute(tablaDepartamentos) == null) {
            treeDeptos = new TreeMap<>(PropertiesManager.getPropertiesByName(tablaDepartamentos, tablaDepartamentos));
        } else {
            // The Context attribute must already be a TreeMap of strings, or this cast throws
            // ClassCastException.
            treeDeptos = (TreeMap<String, String>) Context.getContext().getAttribute(tablaDepartamentos);
        }

        if (Context.getContext().getAttribute(tablaMunicipios) == null) {
            treeMunicipios = new TreeMap<>(PropertiesManager.getPropertiesByName(tablaMunicipios, tablaMunicipios));
        } else {
            treeMunicipios = (TreeMap<String, String>) Context.getContext().getAttribute(tablaMunicipios);
        }

        // The department field is looked up as is, with no trimming.
        if (!treeDeptos.containsKey(registro[Integer.valueOf(getParams().get("CampoDepartamento"))])) {
            return true;
        }
        codigoDepartamento = registro[Integer.valueOf(getParams().get("CampoDepartamento"))];
        // Municipality keys are the department code followed by the field: department "05" and
        // field "001" give the key "05001".
        return !treeMunicipios.containsKey(codigoDepartamento + field);

    }
}
