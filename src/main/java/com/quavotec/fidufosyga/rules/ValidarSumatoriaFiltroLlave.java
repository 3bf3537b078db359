/*
 * Flags a field that differs from a sum computed over another file. Rows of that file whose two
 * key columns equal two values of this record, and whose filter column is among the ValoresFiltro
 * codes, add their CampoSumatoria column.
 */
package com.quavotec.fidufosyga.rules;

import com.quavotec.fidufosyga.context.Context;
import com.quavotec.fidufosyga.rules.util.ComparateContentFilesOneByOne;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class ValidarSumatoriaFiltroLlave extends AbstractRule {

	@Override
	public boolean performValidation(String field, String[] registro,
			String nombreArchivo) {

		String valorLlave1Archivo1;
		String valorLlave2Archivo1;
		int llave1Archivo2;
		int llave2Archivo2;
		int campoSumatoria;
		int campoFiltro;
		
		
		
			// Every index parameter must be present and numeric, or new Integer throws
			// NumberFormatException.
			valorLlave1Archivo1 = registro[new Integer(
					getParams().get("Llave1Archivo1"))];
			valorLlave2Archivo1 = registro[new Integer(
					getParams().get("Llave2Archivo1"))];
			llave1Archivo2 = new Integer(
					getParams().get("Llave1Archivo2"));
			llave2Archivo2 = new Integer(
					getParams().get("Llave2Archivo2"));
			campoSumatoria = new Integer(getParams().get(
					"CampoSumatoria"));
			campoFiltro = new Integer(getParams().get("CampoFiltro"));
			String valoresFiltro = getParams().get("ValoresFiltro");
			String archivo2 = getParams().get("TipoArchivo");
			ArrayList<String> tipos = new ArrayList<String>();

			StringTokenizer st = new StringTokenizer(valoresFiltro, "#");
			while (st.hasMoreTokens()) {
				tipos.add(st.nextToken());
			}

			String tipoArchivo = (String) Context.getContext().getAttribute(
					"TIPO_ARCHIVO");
			// TipoArchivo selects which file is read. The sum is formatted with
			// DecimalFormat("#"), so 100.4 plus 50 gives "150".
			ComparateContentFilesOneByOne comparate = new ComparateContentFilesOneByOne(
					archivo2, tipoArchivo, field);
			String sumatoria = comparate.sumarValoresConFiltro(
					valorLlave1Archivo1, valorLlave2Archivo1, llave1Archivo2,
					llave2Archivo2, campoSumatoria, campoFiltro, tipos);

			// This is a plain string comparison, so a field of "150.00" is flagged against "150".
			return !sumatoria.equals(field);

	}
}
