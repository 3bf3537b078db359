/*
 * Checks a field against a table picked by the value in the DependenciaCampo column. Tablas
 * entries are visited in order, each loaded from Context or PropertiesManager, and the first
 * matching case decides; if none matches, the field passes.
 */
package com.quavotec.fidufosyga.rules;

import com.quavotec.fidufosyga.context.Context;
import com.quavotec.fidufosyga.model.PropertiesManager;

import java.util.StringTokenizer;
import java.util.TreeMap;

public class ValidarMultiplesTablasCum extends AbstractRule {

	@Override
	public boolean performValidation(String field, String[] registro,String nombreArchivo) {
		// This is read before the skip check, so DependenciaCampo must index a column even in
		// records that are skipped.
		String vlrdep = registro[Integer.valueOf(getParams().get("DependenciaCampo"))];		
		String vlrfijo  = getParams().get("Dato");
		
		if(omitirXDependenciaCampo(registro))
			return false;
		
			if(getParams().get("Tablas") == null){
				return true;
			}else{
			String valores  = getParams().get("Tablas");
			StringTokenizer st = new StringTokenizer(valores,",");
			String tabla;
			TreeMap<String, String> treeTabla = null;
				while(st.hasMoreTokens()){
					tabla = st.nextToken();					
					if(Context.getContext().getAttribute(tabla) == null){
						treeTabla = new TreeMap<String, String>(PropertiesManager.getPropertiesByName(tabla, tabla));
					}else{
						treeTabla = (TreeMap<String, String>) Context.getContext().getAttribute(tabla);
					}
					
					if(vlrdep.equals("1") && tabla.equals("TablaCums")){
						return !treeTabla.containsKey(field);						
					}
					if(vlrdep.equals("2") && tabla.equals("TarifarioSOAT")){
						return !treeTabla.containsKey(field);
					}
					// For "3" a value other than Dato is flagged; the Dato value passes if it is
					// in TarifarioSOAT, and otherwise the loop moves on.
					if(vlrdep.equals("3") && tabla.equals("TarifarioSOAT")){
						if (!field.equals(vlrfijo)) {
							return true;
						} else {
							if (treeTabla.containsKey(field)) {
								return false;
							}
						}
					}
					// Codes "4" and "5" ignore the tables and flag any non-empty field, deciding
					// on the first table visited.
					if(vlrdep.equals("4")){
						return !field.equals("");
					}
					if(vlrdep.equals("5")){
						return !field.equals("");
					}
				}
				return false;
			}
	}

	
}
