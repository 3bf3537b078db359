/*
 * Flags a field unless it parses as a number greater than zero. Empty and non-numeric values are
 * flagged through the catch, and zero or negative values through the comparison.
 */
package com.quavotec.fidufosyga.rules;

public class ValorNoCorrecto extends AbstractRule {

	@Override
	public boolean performValidation(String field, String[] registro,String nombreArchivo) {
		
		if(omitirXDependenciaCampo(registro))
			return false;
		
		boolean glosa = false;
		try{
			Double.parseDouble(field);
			if(Double.parseDouble(field) <= 0){
				glosa=true;
			}else{
				glosa=false;
			}
		}catch(Exception e){
			glosa=true;
		}
		return glosa;
	}

}
