package com.quavotec.fidufosyga.rules;

import java.text.SimpleDateFormat;

public class AjusteValorUnitarioServicio extends AbstractRule {

    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {

        if (omitirXDependenciaCampo(registro)) {
            return false;
        }

        SimpleDateFormat formatoDeFecha = new SimpleDateFormat("dd/MM/yyyy");
        SimpleDateFormat _dateANIO = new SimpleDateFormat("yyyy");

        String fechaOcurrencia = null;
        String numeroFactura = null;
        String codigoServicio = null;
        try {

            Double.parseDouble(field);

            codigoServicio = registro[Integer.parseInt(getParams().get("CampoCodigoServicio"))];

        } catch (Exception e) {
            return true;
        }

        Double valorUnitario = (Math.round((Double.parseDouble(field) / Double.parseDouble(getParams().get("TipoAjuste") == null ? "0" : getParams().get("TipoAjuste")))) * Double.parseDouble(getParams().get("TipoAjuste") == null ? "0" : getParams().get("TipoAjuste")));

        return ((codigoServicio.equals("2")) && (valorUnitario.doubleValue() != Double.parseDouble(field)));
    }
}
