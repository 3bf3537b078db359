package com.quavotec.fidufosyga.rules.util;

import com.quavotec.fidufosyga.context.Context;
import com.quavotec.fidufosyga.vos.InformationDataType;

import java.io.File;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Answers lookups against one file from the Context: ARCHIVO_FURIPS2 when the abbreviation is
 * FURIPS2, ARCHIVO_FURIPS1 otherwise. Every method re-reads the whole file as comma-separated
 * ISO-8859-1.
 */
public class ComparateContentFilesOneByOne {

	private String abbreviation;
	private String abbreviationComparate;
	private String fieldComparate;
	private boolean thereValidationBidirectional;	
	public int registrosGlosadosCruce = 0;
	public int registrosValidosCruce = 0;
	public int totalRegistrosCruce = 0;


	public ComparateContentFilesOneByOne() {
		clear();
	}

	/**
	 * This constructor does not call clear(). thereValidationBidirectional keeps the Java default
	 * of false.
	 */
	public ComparateContentFilesOneByOne(String pAbbreviation, String pAbbreviationCom, String pFieldComparate) {
		abbreviation 			= pAbbreviation;
		abbreviationComparate 	= pAbbreviationCom;
		fieldComparate 			= pFieldComparate;
	}

	private void clear() {
		thereValidationBidirectional = false;
	}

	// *** Indica error si el valor a comparar no existe como llave en el archivo
	@SuppressWarnings("unused")
	public boolean contentFilesValidate(int pOrden) {
		boolean IsIncorrect = true;
		InformationDataType information;
		Map<String, String[]> mapAbbTwo = new LinkedHashMap<String, String[]>();

		String file = nombreArchivo();
		File archivoVal = new File(file);
		char delimiter = ',';
		Charset charset = Charset.forName("ISO-8859-1");
		information = new InformationDataType(this.abbreviation, archivoVal, delimiter,
				charset);

		// This always holds, because information was just built with this.abbreviation.
		if (information.getAbbreviation().equals(this.abbreviation)) {
			// Se verifica si ya est ordenado o no para enviarlo a ordena
			if (information.getOrden() != pOrden) {
				information.sortMapByKey(pOrden);
			}
			// Rows sharing a key value overwrite each other, so only the last row for each key is
			// searched.
			mapAbbTwo = information.getFileContent();
		}

		/*
		 * Si el mapa esta vacio, porque no se consiguio dato o porque el tipo
		 * de campo no es exacto, va hacer parte del error
		 */
		if (mapAbbTwo.isEmpty()) {
			IsIncorrect = true;
		} else if (!mapAbbTwo.containsKey(this.fieldComparate)) {
			IsIncorrect = true;
		} else {
			IsIncorrect = false;

		}

		return IsIncorrect;

	}

	// # Recibe la columna donde se va hacer la sumatoria
	// # EL campo A donde se va hacer la comparacion en la se saca la
	// sumatoria por la columna
	// # El campo B donde se va hacer la comparacion de la sumatoria
	// si es igual da error
	@SuppressWarnings("unused")
	public boolean validarSumColumnas(int pOrden, int pOrden2, int pOrden3,
			String campofact, String field, ArrayList<String> listaString) {

		boolean IsIncorrect = true;
		InformationDataType information;
		Map<String, String> mapAbbTwo = new HashMap<String, String>();

		double vlr1 = 0;
		double vlr2 = 0;

		String file = nombreArchivo();
		File archivoVal = new File(file);
		char delimiter = ',';
		Charset charset = Charset.forName("ISO-8859-1");
		information = new InformationDataType(this.abbreviation, archivoVal, delimiter,
				charset);

		/*
		 * Se traen las columnas con los datos a comparar
		 */
		information.traecolumna(pOrden, pOrden2, pOrden3, listaString);
		mapAbbTwo = information.getFileDetalle();

		// traecolumna keys the map by column pOrden2, with the summed pOrden values as text.
		Iterator it = mapAbbTwo.entrySet().iterator();
		String vl2 = "0";
		while (it.hasNext()) {
			Map.Entry e = (Map.Entry) it.next();
			if (e.getKey().equals(campofact)) {
				vl2 = String.valueOf(e.getValue());
				// The result stays true (error) when campofact is absent or its sum equals field.
				// Only a differing sum turns it false. A non-numeric field throws
				// NumberFormatException, and only when the key is found.
				vlr1 = Double.parseDouble(field);
				vlr2 = Double.parseDouble(vl2);

				if (Double.compare(vlr1, vlr2) == 0) {
				} else {
					IsIncorrect = false;
				}

			}
		}

		return IsIncorrect;
	}

	// ********************************** Archivo FURP1 valores con FURIP2 ****************
	// # Campo a ser validado
	// # El campo B donde se va hacer la comparacion
	// # Valor a comparar 
	public boolean validar2Columnas(String cmpfurip2_1, int cmpfurip1_1,
			int cmpfurip1_2, String cmpfurip2_0, ArrayList<String> listaString) {
		boolean IsIncorrect = true;
		Map<String, String> mapAbbTwo = new HashMap<String, String>();

		InformationDataType information;

		String file = nombreArchivo();
		File archivoVal = new File(file);
		char delimiter = ',';
		Charset charset = Charset.forName("ISO-8859-1");
		information = new InformationDataType(this.abbreviation, archivoVal, delimiter,
				charset);

		information
		.traecolumna2(cmpfurip1_1, cmpfurip1_2, cmpfurip2_1, cmpfurip2_0, listaString);
		
		mapAbbTwo = information.getFileDetalle();
		
		// The map goes from column cmpfurip1_1 to column cmpfurip1_2. On repeated keys the last
		// row wins.
		Iterator it = mapAbbTwo.entrySet().iterator();
		String vl2 = "0";
		while (it.hasNext()) {
			
			Map.Entry e = (Map.Entry) it.next();
			if (e.getKey().equals(cmpfurip2_0)) {
				vl2 = String.valueOf(e.getValue());
				// Returns false only when key cmpfurip2_0 exists and its value equals cmpfurip2_1
				// exactly.
				if (vl2.equals(cmpfurip2_1)) {
					IsIncorrect = false;
				} else {

				}
			}
			
		}
		return IsIncorrect;
	}
	
	// ********************************** Archivo FURP1 valores con FURIP2 ****************
	// # Campo a ser validado
	// # El campo B donde se va hacer la comparacion
	// # Valor a comparar 
	// escoge la llave y contiene un valor 
	public boolean existeValorEnArchivo(String cmpfurip2_1, int cmpfurip1_1,
			int cmpfurip1_2, String cmpfurip2_0, ArrayList<String> listaString) {
		boolean IsIncorrect = true;
		Map<String, String> mapAbbTwo = new HashMap<String, String>();
		InformationDataType information;
		String file = nombreArchivo();
		File archivoVal = new File(file);
		char delimiter = ',';
		Charset charset = Charset.forName("ISO-8859-1");
		information = new InformationDataType(this.abbreviation, archivoVal, delimiter,
				charset);

		information
		.traecolumna2(cmpfurip1_1, cmpfurip1_2, cmpfurip2_1, cmpfurip2_0, listaString);
		
		mapAbbTwo = information.getFileDetalle();
		
		// Same outcome as validar2Columnas: false only when the key is present with exactly that
		// value.
		for(Map.Entry e : mapAbbTwo.entrySet()){
			if (e.getKey().equals(cmpfurip2_0)) {
				if(e.getValue().equals(cmpfurip2_1)){
					IsIncorrect = false;
				}
			}
		}
		
		return IsIncorrect;
	}


	/**
	 * The FURIPS2 match ignores case, and every other abbreviation reads ARCHIVO_FURIPS1. A null
	 * abbreviation or a missing Context entry throws NullPointerException.
	 */
	private String nombreArchivo() {
		if (this.abbreviation.equalsIgnoreCase("FURIPS2")) {
			File archivo = (File) Context.getContext().getAttribute(
					"ARCHIVO_FURIPS2");
			return archivo.getAbsolutePath();
		} else {
			File archivo = (File) Context.getContext().getAttribute(
					"ARCHIVO_FURIPS1");
			return archivo.getAbsolutePath();
		}

	}


	public boolean isThereValidationBidirectional() {
		return this.thereValidationBidirectional;
	}

	public int getRegistrosGlosadosCruce() {
		return registrosGlosadosCruce;
	}

	public int getRegistrosValidosCruce() {
		return registrosValidosCruce;
	}

	public int getTotalRegistrosCruce() {
		return totalRegistrosCruce;
	}
	
	/**
	 * Suma el campo de sumatoria de los registros cuyas dos llaves coinciden
	 * con los valores dados y cuyo campo de filtro esta en la lista de tipos.
	 */
	public String sumarValoresConFiltro(String valor1Archivo1, String valor2Archivo1,int llave1Archivo2, int llave2Archivo2, int campoSumatoria, int campoFiltro, ArrayList<String> tipos){
		List<String[]> datos = new ArrayList<String[]>();
		double suma = 0;
		
		String file = nombreArchivo();
		File archivoVal = new File(file);
		char delimiter = ',';
		Charset charset = Charset.forName("ISO-8859-1");
		InformationDataType information = new InformationDataType(this.abbreviation, archivoVal, delimiter, charset);
		information.llenarColumnasComparacionSuma(llave1Archivo2, llave2Archivo2, campoSumatoria, campoFiltro);
		datos = information.getArchivoDetalle(); 
		
		// Each row is [key1, key2, filter, amount]. A row counts only when both keys match exactly
		// and its filter value is in tipos.
		for (String[] dato : datos) {
			if(dato[0].equals(valor1Archivo1) 
					&& dato[1].equals(valor2Archivo1) 
					&& tipos.contains(dato[2])){
				// Only amounts of matching rows are parsed. A non-numeric one throws
				// NumberFormatException.
				suma = suma + Double.valueOf(dato[3]);
			}
		}
		// Rounds half-even to a whole number with no grouping: 10.5 gives "10" and 11.5 gives
		// "12".
		return new DecimalFormat("#").format(suma);
	}
	/**
	 * Devuelve el valor de una columna del registro cuya llave coincide con el valor buscado.
	 * 
	 * @param posicionBuscar La posicion del archivo donde se va buscar el valor
	 * @param valorBuscar El valor que se va comparar en la columna
	 * @param campoDevolver La columna cuyo valor se va a devolver
	 * @return el valor encontrado o null si no existe
	 */
	public String getContentField(int posicionBuscar, String valorBuscar,
			int campoDevolver) {
		String valor = null;
		InformationDataType information;
		Map<String, String[]> mapAbbTwo = new LinkedHashMap<String, String[]>();

		String file = nombreArchivo();
		File archivoVal = new File(file);
		char delimiter = ',';
		Charset charset = Charset.forName("ISO-8859-1");
		information = new InformationDataType(this.abbreviation, archivoVal, delimiter,
				charset);

		if (information.getAbbreviation().equals(this.abbreviation)) {
			// Se verifica si ya est ordenado o no para enviarlo a ordena
			if (information.getOrden() != posicionBuscar) {
				information.sortMapByKey(posicionBuscar);
			}
			mapAbbTwo = information.getFileContent();
		}

		// Any failure, such as campoDevolver beyond the row length, yields null instead of an
		// exception.
		try {
			if (mapAbbTwo.get(valorBuscar) == null) {
				valor = null;
			} else {
				valor = mapAbbTwo.get(valorBuscar)[campoDevolver];
			}
		} catch (Exception e) {
			valor = null;
		}
		
		return valor;
	}

}
