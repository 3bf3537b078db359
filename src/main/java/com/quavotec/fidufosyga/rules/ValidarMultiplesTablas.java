/*
 * Flags a field whose value is a key in none of the comma-separated tables named by Tablas, taking
 * each table from the Context attribute of that name or else from PropertiesManager.
 */
package com.quavotec.fidufosyga.rules;

import com.quavotec.fidufosyga.context.Context;
import com.quavotec.fidufosyga.model.PropertiesManager;

import java.util.StringTokenizer;
import java.util.TreeMap;

public class ValidarMultiplesTablas extends AbstractRule {

	@Override
	public boolean performValidation(String field, String[] registro,String nombreArchivo) {
	
		if(omitirXDependenciaCampo(registro))
			return false;
		
		
			// Without Tablas the field is flagged.
			if(getParams().get("Tablas") == null){
				return true;
			}else{
			String valores  = getParams().get("Tablas");
			StringTokenizer st = new StringTokenizer(valores,",");
			String tabla;
			TreeMap<String, String> treeTabla = null;
			boolean encontrado = false;
				while(st.hasMoreTokens()){
					tabla = st.nextToken();
					if(Context.getContext().getAttribute(tabla) == null){
						treeTabla = new TreeMap<String, String>(PropertiesManager.getPropertiesByName(tabla, tabla));
					}else{
						treeTabla = (TreeMap<String, String>) Context.getContext().getAttribute(tabla);
					}
					if(treeTabla.containsKey(field)){
						encontrado = true;
					}
				}
				// One hit is enough: with Tablas "A,B" and the value only in B, this returns
				// false.
				return !encontrado;
			}
	}

	
}
