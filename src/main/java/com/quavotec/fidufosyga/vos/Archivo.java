/*
 * Provides a single static copy helper that overwrites the destination and reports failures as an
 * unchecked GeneralException.
 */
package com.quavotec.fidufosyga.vos;

import com.quavotec.fidufosyga.exception.GeneralException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class Archivo {

	/**
	 * Copia el archivo origen en destino, reemplazandolo si existe.
	 */
	public static void copiar(String origen, String destino) {
		try {
			Files.copy(Paths.get(origen), Paths.get(destino), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			// The source path goes into the message, and the IOException is kept as the cause.
			throw new GeneralException("No se pudo copiar el archivo " + origen, e);
		}
	}
}
