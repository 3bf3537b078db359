package com.quavotec.fidufosyga.rules;

import java.util.HashMap;
import java.util.Map;

/**
 * Contract for validation rules. performValidation returns true when the value breaks the rule and
 * must be sent to the rejection records, and false when it passes. Swapping the two would reject
 * valid records. setParams takes a HashMap, while getParams exposes only a Map.
 * FechaInvalidaCampoObligatorio, FechaInvalidaCampoOpcional and HoraInvalida return false whenever
 * omitirXDependenciaCampo holds, so a skipped field counts as passing.
 */
public interface Validable {

    /**
     * Retorna la glosa de la regla
     *
     * @return String texto con la glosa de la regla
     */
    public String getGlosa();

    /**
     * Asigna la glosa de la regla
     *
     * @param glosa texto con la glosa de la regla
     */
    public void setGlosa(String glosa);

    /**
     * Retorna los parametros de la regla
     *
     * @return Map coleccion de valores que representan los parametros de la regla
     */
    public Map<String, String> getParams();

    /**
     * Asigna los parametros para realizar la validacion de la regla
     *
     * @param hashMap colección con los valores de los parametros
     */
    public void setParams(HashMap<String, String> hashMap);

    /**
     * Asigna el valor del parametro a la coleccion de parametros
     *
     * @param key String llave del parametro
     * @param value String valor del parametro
     */
    public void addParams(String key, String value);

    /**
     * Devuelve el valor de comprobacion de la regla es de tipo transversal
     *
     * @return boolean true la regla es tipo transversal
     */
    public boolean isCruzada();

    /**
     * Asigna el valor que indica si la regla es de tipo transversal
     *
     * @param isCruzada boolean true la regla es tipo transversal
     */
    public void setCruzada(boolean isCruzada);

    /**
     * Devuelve el valor que indica si la regla solamente generara una alerta y
     * no afectara los contadores de validacion
     *
     * @return boolean true, la regla es tipo alerta
     */
    public boolean isAlerta();

    /**
     * Asigna el valor que indica si la regla es de tipo alerta y no afectara
     * los valores de validacion
     *
     * @param isAlerta boolean valor
     */
    public void setAlerta(boolean isAlerta);

    /**
     * Ejecuta la validacion de la regla especifica teniendo en cuenta los
     * parametros relacionados y evaluando si incumple o no la validacion.
     *
     * Devuelve <code>true</code> si la regla con los datos ingresados incumple
     * con la validacion de la regla e indica con esto que se debe notificar el
     * valor obtenido a los registros de rechazo.
     *
     * @param field Representa el valor especificamente del campo sobre el cual
     * se realiza la validacion de la regla.
     * @param registro El registro representa el registro completo alojado en
     * una colección String[] (Linea Array) con los campos obtenidos durante la
     * lectura del archivo plano en proceso.
     * @return boolean true si se incumple con la regla, false si cumple con la
     * regla.
     */
    public boolean performValidation(String field, String[] registro, String nombreArchivo);
}
