/*
 * Flags the field when its numeric value differs from the product of the record fields indexed by
 * campocant and campovlr. This rule runs without the dependency skip.
 */
package com.quavotec.fidufosyga.rules;

import java.math.BigDecimal;

public class MultiplicarDosCampos extends AbstractRule {

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {

        String campo1 = registro[new Integer(getParams().get("campocant")).intValue()];
        String campo2 = registro[new Integer(getParams().get("campovlr")).intValue()];

        double vlr3 = 0;
        double vlr5, vlr6;

        double vlr4 = 0;
        try {

            vlr5 = Double.parseDouble(campo1);
            vlr6 = Double.parseDouble(campo2);

            // BigDecimal.valueOf uses each double's shortest decimal text, so 0.1 times 3 gives
            // exactly 0.3, not 0.30000000000000004.
            vlr3 = BigDecimal.valueOf(vlr5).multiply(BigDecimal.valueOf(vlr6)).doubleValue();

            vlr4 = Double.parseDouble(field);

            return !(vlr3 == vlr4);

        } catch (Exception ex) {
        }

        // Any unparseable value among the three leaves the record unflagged.
        return false;

    }
}
