package com.quavotec.fidufosyga.rules;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValorMayorDependiente extends AbstractRule {

	private Pattern pattern;
	
	public ValorMayorDependiente(){
		// This matches any non-digit, so signs, decimal points and spaces all make a value
		// invalid.
		String patternStr = "[^0-9]";
		this.pattern = Pattern.compile(patternStr);
	}
	
	@Override
	public boolean performValidation(String field, String[] registro,
			String nombreArchivo) {
		String valorAComparar = "";
		if(omitirXDependenciaCampo(registro))
			return false;
		
		// Without CampoValorMaximo the field is always flagged.
		if(getParams().get("CampoValorMaximo") == null){
			return true;
		}else{
			try{
			valorAComparar = registro[Integer.parseInt(getParams().get("CampoValorMaximo"))];
			}catch(ArrayIndexOutOfBoundsException e){
				// A column index beyond the end of the record also flags the field.
				return true;
			}
			Matcher matcher = pattern.matcher(valorAComparar);
			if (matcher.find()) {
				return true; // La cadena a comparar contiene caracteres especiales
			}
			matcher = pattern.matcher(field);
			if (matcher.find()) {
				return true; // El valor del campo contiene caracteres especiales
			}
			if (field.isEmpty() || valorAComparar.isEmpty()) {
				return false; // Sin valor no hay nada que comparar
			}
			
			// Both strings hold only digits here. Values above Integer.MAX_VALUE throw
			// NumberFormatException.
			int intValorAComparar = Integer.parseInt(valorAComparar);
			int intField = Integer.parseInt(field);
			if(intField > intValorAComparar){
				return true; // El campo es mayor que el valor a comparar
			}else{
				return false; // El campo no supera el valor a comparar
			}
		}
		
	}
	
	
}
