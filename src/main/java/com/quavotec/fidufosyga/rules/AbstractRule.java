/*
 * Base for validation rules: it holds a string parameter map, a description (glosa) and the
 * cruzada and alerta flags, leaving performValidation to subclasses. Most rules here first pass
 * the record to omitirXDependenciaCampo and report the field as correct when it returns true, so
 * parameters must be set before that call.
 */
package com.quavotec.fidufosyga.rules;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * This is the abstract class to all rules validations.
 */
public abstract class AbstractRule implements Validable {

    private Map<String, String> params;
    private String glosa;
    private boolean cruzada = false;
    private boolean alerta = false;

    /*
     * 	 @see com.quavotec.fidufosyga.rules.Validable#setParams(HashMap<String, String>)
     */	
    @Override
    public void setParams(HashMap<String, String> params) {
        // Keeps the caller's map itself, so later changes to it reach this rule.
        this.params = params;
    }

    /*
     * 	 @see com.quavotec.fidufosyga.rules.Validable#addParams(String, String)
     */	
    @Override
    public void addParams(String key, String value) {
        // Creates the map on first use, so rules never given setParams can still collect
        // parameters.
        if(getParams()==null){
            params = new HashMap<String, String>();
        }
        getParams().put(key, value);
    }

    /*
     * 	 @see com.quavotec.fidufosyga.rules.Validable#getParams()
     */	
    @Override
    public Map<String, String> getParams() {
        return params;
    }

    /*
     * 	 @see com.quavotec.fidufosyga.rules.Validable#getGlosa()
     */	
    @Override
    public String getGlosa() {
        return glosa;
    }

    /*
     * 	 @see com.quavotec.fidufosyga.rules.Validable#setGlosa(String)
     */	
    @Override
    public void setGlosa(String glosa) {
        this.glosa = glosa;
    }

    @Override
    public boolean isCruzada() {
        return cruzada;
    }

    @Override
    public void setCruzada(boolean tipo) {
        this.cruzada = tipo;
    }

    @Override
    public boolean isAlerta() {
        return alerta;
    }

    @Override
    public void setAlerta(boolean tipo) {
        this.alerta = tipo;
    }

    /**
     * Chooses one of three skip modes from which of DependenciaCampo (a column index),
     * ValorDependenciaCampo and OperadorDependenciaCampo are set; without DependenciaCampo the
     * record is never skipped.
     */
    public boolean omitirXDependenciaCampo(String[] registro) {

        if (getParams().get("DependenciaCampo") != null && getParams().get("ValorDependenciaCampo") != null && getParams().get("OperadorDependenciaCampo") == null) {
            String valores = getParams().get("ValorDependenciaCampo");
            ArrayList<String> listaString = new ArrayList<String>();

            // StringTokenizer yields nothing for "", so the list gets "" itself and only records
            // with an empty column are kept.
            if (valores.isEmpty()) {
                listaString.add("");
            }

            StringTokenizer st = new StringTokenizer(valores, ",");
            while (st.hasMoreTokens()) {
                listaString.add(st.nextToken());
            }
            String ValorCampoDependiente = registro[Integer.parseInt(getParams().get("DependenciaCampo"))];
            // Only the record value is upper-cased: with "A,B", a column "b" is kept and "c" is
            // skipped.
            return !listaString.contains(ValorCampoDependiente.toUpperCase());
        } else if (getParams().get("DependenciaCampo") != null && getParams().get("ValorDependenciaCampo") != null && getParams().get("OperadorDependenciaCampo") != null) {
            String CadenaCampoDependiente = registro[Integer.parseInt(getParams().get("DependenciaCampo"))];
            Double ValorCampoDependiente2 = 0.0;
            Double ValorAComparar = 0.0;
            try {
                // Values with anything but digits, such as a sign or decimal point, stay 0.0; an
                // unparseable comparison value returns false, so the record is checked.
                if (CadenaCampoDependiente.matches("^[0-9]+$")) {
                    ValorCampoDependiente2 = Double.parseDouble(CadenaCampoDependiente);
                }
                if (!getParams().get("ValorDependenciaCampo").equals("")) {
                    ValorAComparar = Double.parseDouble(getParams().get("ValorDependenciaCampo"));
                }
            } catch (Exception e) {
                return false;
            }

            // Each operator states when the record is checked, and the code stores the opposite:
            // Mayor 10 with column "7" gives 7 <= 10, so it is skipped. An unknown operator leaves
            // false.
            boolean validacion = false;
            //MAYOR
            if (getParams().get("OperadorDependenciaCampo").equalsIgnoreCase("Mayor")) {
                validacion = ValorCampoDependiente2 <= ValorAComparar;
            }
            //IGUAL
            if (getParams().get("OperadorDependenciaCampo").equalsIgnoreCase("Igual")) {
                validacion = !ValorCampoDependiente2.equals(ValorAComparar);
            }
            //MENOR
            if (getParams().get("OperadorDependenciaCampo").equalsIgnoreCase("Menor")) {
                validacion = ValorCampoDependiente2 >= ValorAComparar;
            }
            //DIFERENTE
            if (getParams().get("OperadorDependenciaCampo").equalsIgnoreCase("Diferente")) {
                validacion = ValorCampoDependiente2.equals(ValorAComparar);
            }
            //LONGITUD - MAYOR
            if (getParams().get("OperadorDependenciaCampo").equalsIgnoreCase("LongitudMayor")) {
                // Compares trimmed length: LongitudIgual 3 with " 12 " gives 2, so the record is
                // skipped.
                validacion = CadenaCampoDependiente.trim().length() <= ValorAComparar;
            }

            //LONGITUD - MENOR    
            if (getParams().get("OperadorDependenciaCampo").equalsIgnoreCase("LongitudMenor")) {
                validacion = CadenaCampoDependiente.trim().length() >= ValorAComparar;
            }

            //LONGITUD - IGUAL
            if (getParams().get("OperadorDependenciaCampo").equalsIgnoreCase("LongitudIgual")) {
                validacion = CadenaCampoDependiente.trim().length() != ValorAComparar;
            }

            return validacion;
        } else if (getParams().get("DependenciaCampo") != null && getParams().get("ValorDependenciaCampo") == null && getParams().get("OperadorDependenciaCampo") == null) {
            String CadenaCampoDependiente = registro[Integer.parseInt(getParams().get("DependenciaCampo"))];
            // With only DependenciaCampo set, a null or blank column skips the record.
            return (CadenaCampoDependiente == null || CadenaCampoDependiente.trim().length() == 0);        
        } else {
            return false;
        }
    }
}
