/*
 * Requires the field to match, ignoring case, the two characters at positions 6 and 7 of the file
 * name, and then looks up its upper-cased value in the table named by Tabla.
 */
package com.quavotec.fidufosyga.rules;

import com.quavotec.fidufosyga.context.Context;
import com.quavotec.fidufosyga.model.PropertiesManager;

import java.util.TreeMap;

public class ValorNoPermitidoNombreArch extends AbstractRule {

	@Override
	public boolean performValidation(String field, String[] registro,
			String nombreArchivo) {
		
		if(omitirXDependenciaCampo(registro))
			return false;
		
		//*** Se crea el substring del nombre del fichero desde la posicion 6 a la 8 (2 caracteres)
		String codevent = nombreArchivo.substring(6, 8);
		// Names shorter than 8 characters make substring throw. For a name with "ab" at those
		// positions, field "AB" passes this step.
		if (!codevent.equalsIgnoreCase(field)) {
			return true;
		} else {

			String tablaReferencia = getParams().get("Tabla");
			TreeMap<String, String> tree = null;

			if (Context.getContext().getAttribute(tablaReferencia) == null) {
				tree = new TreeMap<String, String>(
						PropertiesManager.getPropertiesByName(tablaReferencia,
								tablaReferencia));
			} else {
				tree = (TreeMap<String, String>) Context.getContext()
						.getAttribute(tablaReferencia);
			}

			if (tree == null) {
				return true;
			} else {
				return !tree.containsKey(field.toUpperCase());
			}
		}
	}
}
