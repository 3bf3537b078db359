/*
 * Swing input verifier that passes a text field only when its text is a positive int.
 */
package com.quavotec.fidufosyga.verifier;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

public class IntegerVerifier extends InputVerifier {

	@Override
	public boolean verify(JComponent pInput) {
		String txt = ((JTextField)pInput).getText();
		if(!txt.equals("")){
			try {
				// Text such as "3000000000", "1.5" or " 7" throws here and returns false.
				int valor = Integer.parseInt(txt);
				if(valor <= 0){
					return false;
				}else{
					return true;
				}
			} catch (Exception e) {
				return false;
			}
			
		}else{
			return false;
		}
	}
}
