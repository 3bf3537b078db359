/*
 * Flags a field whose exact value is not a key of the table named by Tabla, read from the Context
 * attribute of that name or else built from PropertiesManager.
 */
package com.quavotec.fidufosyga.rules;

import com.quavotec.fidufosyga.context.Context;
import com.quavotec.fidufosyga.model.PropertiesManager;

import java.util.TreeMap;

public class ValorNoPermitido extends AbstractRule {


	@Override
	public boolean performValidation(String field, String[] registro,
			String nombreArchivo) {

		if(omitirXDependenciaCampo(registro))
			return false;
		
		String tablaReferencia =	getParams().get("Tabla");
		TreeMap<String, String> tree = null;
		
		if(Context.getContext().getAttribute(tablaReferencia) == null){
			tree = new TreeMap<String, String>(PropertiesManager.getPropertiesByName(tablaReferencia, tablaReferencia));
		}else{
			tree = (TreeMap<String, String>) Context.getContext().getAttribute(tablaReferencia);
		}
		
		if(tree == null){
			return true;
		}else{
			// The match is case-sensitive: "abc" is flagged against a key "ABC".
			return !tree.containsKey(field);
		}
		
	}

	
}
