package com.quavotec.fidufosyga.context;

import com.quavotec.fidufosyga.vos.BufferInformationTO;

import java.util.HashMap;
import java.util.Map;

/*******************************************************************************
 * Proposito: Patron de desarrollo Context. Define un singleton que permite
 * administrar un contexto donde pueden almacenarse atributos que seran
 * compartidos durantes todo el proceso de ejecucion logica de la solucion.
 ******************************************************************************/
public class Context {

    /**
     * Attribute Key on context map where Frame file is looking for is stored into
     * Context Map.
     */
    public static final String ARCHIVO_ACTUAL = "ARCHIVO_ACTUAL";
    /**
     * Attribute Key on context map for the current frame file VO.
     */
    public static final String ARCHIVO_FURIPS1 = "ARCHIVO_FURIPS1";
    /**
     * Attribute Key on context map for the resume file VO.
     */
    public static final String ARCHIVO_FURIPS2 = "ARCHIVO_FURIPS2";
    /**
     * Attribute Key on context map for the frame file 1 VO.
     */
    public static final String FURIPS1 = "FURIPS1";
    /**
     * Attribute Key on context map for the frame file 2 VO.
     */
    public static final String FURIPS2 = "FURIPS2";
    /**
     * Attribute Key on context map for the number of fields.
     */
    public static final String NUMERO_CAMPOS = "NUMERO_CAMPOS";
    /**
     * Attribute Key on context map for the content file type.
     */
    public static final String TIPO_ARCHIVO = "TIPO_ARCHIVO";
    /**
     * Attribute Key on context map for the Arhivo Bidireccional Para Ingreso de
     * Aplicativo.
     */
    public static final String TIPO_ARCHIVO_BIDIRECCIONAL = "TIPO_ARCHIVO_BIDIRECCIONAL";
    /**
     * Attribute Key on context map for the current model file VO.
     */
    public static final String MODELO_ARCHIVO_ACTUAL = "MODELO_ARCHIVO_ACTUAL";
    /**
     * Attribute Key on context map for the tipo formulario del archivo
     */
    public static final String TIPO_FORMULARIO = "TIPO_FORMULARIO";
    /**
     * Attribute Key on context map the value\of the files to validate
     */
    public static final String FORMULARIO = "FORMULARIO";
    /**
     * Atributo (propiedad) que almacena el directorio donde se almacenaran los
     * archivos de salida (Validados, Con Errores, Con Alertas).
     */
    public static final String DIRECTORIO_SALIDA = "DIRECTORIO_SALIDA";
    /**
     * Atributo (propiedad) que almacena el status (valido, invalido).
     */
    public static final String STATUS_VALIDACION = "STATUS_VALIDACION";
    /**
     * Atributo que define el numero de version del ejecutable.
     */
    public static final String BUILD = "BUILD";
    /**
     * Atributo que define la version logica del aplicativo.
     */
    public static final String VERSION = "VERSION";
    public static final String PROPERTIES = "PROPERTIES";
    /**
     * Atributo que define el prefijo del directorio donde se almacenan los
     * archivos de texto con datos para procesamiento (archivos *.TXT, generando
     * *.VAL, *.EST, *.ALERT).
     */
    public static final String DIRECTORIO_DATOS = "dat";
    /**
     * Filtro de bsuqueda de los archivos de entrada (*. TXT).
     */
    public static final String FILTRO_ESTENSION_ENTRADA = "*.txt; *.TXT";
    /**
     * Estension de los archivos de entrada para el Sofware.
     */
    public static final String ESTENSION_ENTRADA = ".txt";
    /**
     * Estension de los archivos de salida de validos con errores de Estructura.
     */
    public static final String ESTENSION_VALIDOS_ESTRUCTURA = ".val";
    /**
     * Estension de los archivos de salida validos.
     */
    public static final String ESTENSION_VALIDOS = ".val";
    /**
     * Estension de los archivos de salida con alertas.
     */
    public static final String ESTENSION_ALERTAS = ".alert";
    /**
     * Estension de los archivos de salida con errores.
     */
    public static final String ESTENSION_INVALIDOS = ".est";
    /**
     * Atributo (Propiedad) para determinar si un archivo es normal o de
     * validacion cruzada.
     */
    public static final String STATUS_TIPO_VALIDACION = "TIPO_VALIDACION";
    /**
     * Atributo (Propiedad) que indica si se realiza la validacion cruzada.
     */
    public static final String REALIZAR_VALIDACION_CRUZADA = "REALIZAR_VALIDACION_CRUZADA";
    /**
     * Define un proceso de validacion de archivos 1 a 1
     */
    public static final Integer TIPO_VALIDACION_NORMAL = new Integer(0);
    /**
     * Define la validacion de archivos usando el XML de las tablas de referencia.
     */
    public static final Integer TIPO_VALIDACION_CRUZADA = new Integer(1);
    /**
     * Define el Status de un proceso iniciado.
     */
    public static final Integer STATUS_INICIADO = new Integer(0);
    /**
     * Define el status de un Thread de validacion de archivo cancelado por el
     * usuario o por el sistema ante un error crittico.
     */
    public static final Integer STATUS_CANCELADO = new Integer(1);
    /**
     * Define el Status de un proceso terminado.
     */
    public static final Integer STATUS_TERMINADO = new Integer(2);
    /**
     * Define el status de un thread de validacion de archivo terminado con error
     * por cualquier causa.
     */
    public static final Integer STATUS_TERMINADO_ERROR = new Integer(3);
    /**
     * Define la version de la malla empleada para la tabla de datos del
     * formulario.
     */
    public static final String VERSION_MALLA = "4.0";
    /**
     * Context interno para almacenamiento de atributos y resultados de acciones
     * posteriores.
     */
    private Map<String, Object> map = new HashMap<String, Object>();
    //Buffer para interctuar información entre los validadores
    private BufferInformationTO bufferInformation = new BufferInformationTO();
    /**
     * Referencia unica a la instancia de Context.
     */
    private static Context ctx = new Context();

    /**
     * Constructor de la clase Context. Evita que sea instanciada desde afuera y
     * la hace un singleton privado.
     */
    private Context() {
    }

    /**
     * Obtener instancia singleton de Context.
     *
     * @return Instancia singleton del objeto Context.
     */
    public static Context getContext() {
        // The instance is created once when the class loads, so every caller shares the same map
        // and buffer. Attributes stay for the life of the process unless they are removed.
        return ctx;
    }

    /**
     * Permite adicionar un atributo o bloque de datos al Context para ser
     * accedido despues.
     *
     * @param key Nombre fisico que identifica al atributo.
     * @param val Valor del atributo.
     */
    public void addAttribute(String key, Object val) {
        // Replaces any earlier value under the same key. HashMap is not synchronized, and this
        // single shared instance is reachable from everywhere, so concurrent writers need outside
        // coordination.
        map.put(key, val);
    }

    /**
     * Obtener un atributo del Context.
     *
     * @param key Nombre fisico que identifica al atributo.
     */
    public Object getAttribute(String key) {
        // Returns null both when the key is absent and when null was stored under it. Callers must
        // cast the result to the type they expect.
        return map.get(key);
    }

    /**
     * Eliminar un atributo del Context.
     *
     * @param key Nombre fisico que identifica al atributo.
     */
    public Object removeAttribute(String key) {
        // Returns the value that was removed, or null if the key had none.
        return map.remove(key);
    }

    /**
     * Método encargado de retornar la información de los campos del archivo en
     * curso.
     *
     * @return
     */
    public Object getBufferInformation() {
        // Reads from the buffer instance current at call time. Data set before
        // limpiarBufferInformation is not visible after it.
        return bufferInformation.getObjectsToComparate();
    }

    /**
     * Método encargado de almacenar la información de los campos del archivo en
     * curso.
     *
     * @param pData
     */
    public void setBufferInformation(Object pData) {
        // Writes into the current buffer instance. A later limpiarBufferInformation discards it
        // together with that instance.
        bufferInformation.setObjectsToComparate(pData);
    }

    /**
     * Metodo encargado de limpiar el Buffer de informción que contiene los
     * datos de éste archivo.
     */
    public void limpiarBufferInformation() {
        // Replaces the buffer object instead of emptying it. Attributes in the map are left
        // untouched.
        bufferInformation = new BufferInformationTO();
    }
}
