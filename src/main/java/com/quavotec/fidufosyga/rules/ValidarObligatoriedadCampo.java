package com.quavotec.fidufosyga.rules;

public class ValidarObligatoriedadCampo extends AbstractRule {

	/**
	 * Marca error si el campo dependiente vale "5" y el campo está vacío
	 */
	@Override
	public boolean performValidation(String field, String[] registro,String nombreArchivo) {

		String vlrdep = registro[Integer.valueOf(getParams().get("DependenciaCampo"))];		
		String vlrdep2 = registro[Integer.valueOf(getParams().get("DependenciaCampo2"))];

		// Returns true, which marks an error, only when the dependent column holds exactly "5" and
		// the field is empty.
		if (vlrdep.equals("5") && field.length() == 0) {
			return true;
		} else {
			return false;
		}
						
					}
					
																

	
	 
				
			}
