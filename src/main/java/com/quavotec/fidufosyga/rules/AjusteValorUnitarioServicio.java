/*
 * Flags the field when the service code column (CampoCodigoServicio) is "2" and the value is not a
 * multiple of TipoAjuste; a non-numeric field or unreadable code column counts as incorrect.
 */
package com.quavotec.fidufosyga.rules;

public class AjusteValorUnitarioServicio extends AbstractRule {

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {

        if (omitirXDependenciaCampo(registro)) {
            return false;
        }

        String codigoServicio = null;
        try {

            Double.parseDouble(field);

            codigoServicio = registro[Integer.parseInt(getParams().get("CampoCodigoServicio"))];

        } catch (Exception e) {
            return true;
        }

        // Rounds to the nearest multiple: 1250 with TipoAjuste 100 gives round(12.5)=13, so 1300
        // differs and is flagged.
        Double valorUnitario = (Math.round((Double.parseDouble(field) / Double.parseDouble(getParams().get("TipoAjuste") == null ? "0" : getParams().get("TipoAjuste")))) * Double.parseDouble(getParams().get("TipoAjuste") == null ? "0" : getParams().get("TipoAjuste")));

        return ((codigoServicio.equals("2")) && (valorUnitario.doubleValue() != Double.parseDouble(field)));
    }
}
