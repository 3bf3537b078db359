/*
 * Loads key/value settings from properties files in the dat folder under the working directory and
 * publishes them through Context. For ValidacionesGenerales and for named files it first tries to
 * unzip and decrypt the matching .pak into a .properties file with PaqueteModel. It then reads
 * that file and deletes both the .properties and the .tmpcry, leaving no decrypted copy behind.
 * Glosas.properties is read in plain form once and cached in a static map, while named files are
 * reloaded on every call. Missing or unreadable files are rethrown as GeneralException.
 */
package com.quavotec.fidufosyga.model;

import com.quavotec.fidufosyga.context.Context;
import com.quavotec.fidufosyga.exception.GeneralException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

public class PropertiesManager {
	/**
	 * Key-sorted copy of Glosas.properties, loaded on the first call to getGlosasDescripcion and
	 * kept for the life of the class.
	 */
	private static Map glosasMap;
	/**
	 * Overwritten by each successful getPropertiesByName call, so it holds the last file loaded.
	 */
	private static Map propertiesByNameMap;
	
	public static void cargarPropiedadesDelSistema(){
		Properties defaultProps = new Properties();
		try {
			String nombrepaquete = System.getProperty("user.dir")
			+ File.separator + "dat" + File.separator+"ValidacionesGenerales.pak";
			String destino = System.getProperty("user.dir")
			+ File.separator + "dat";
			Map<String, Boolean> Lista = new HashMap<String, Boolean>();
			// Neither descomprimirArchivos nor descifrarArchivoproperty reads this map; the
			// default borrarOrigen makes descifrarArchivoproperty delete the .tmpcry after
			// decrypting.
			Lista.put(nombrepaquete, true);
			PaqueteModel Paquete = new PaqueteModel(nombrepaquete, Lista,destino);
			try {
				Paquete.descomprimirArchivos(nombrepaquete);
				Paquete.descifrarArchivoproperty(nombrepaquete);
			} catch (Exception e) {
				// si no se puede desempaquetar se intenta leer el properties directamente
			}
			
			FileInputStream in = new FileInputStream(System.getProperty("user.dir")+ File.separator + "dat" + File.separator+ "ValidacionesGenerales.properties");
			
			defaultProps.load(in);

			
			in.close();
			// Stores the raw Properties object, whereas getPropertiesByName stores a sorted
			// TreeMap copy.
			Context.getContext().addAttribute("PROPERTIES", defaultProps);
			
			
			//Para borrar luego de cargarlos los properties
			String archorigen = (System.getProperty("user.dir")
					+ File.separator + "dat" + File.separator+"ValidacionesGenerales.properties");
			File archivo= new File(archorigen);
			// Reached only after a successful load; delete results are ignored, so absent files
			// raise no error.
			archivo.delete();
			
			archorigen = (System.getProperty("user.dir")
					+ File.separator + "dat" + File.separator+"ValidacionesGenerales.tmpcry");
			File archivo2= new File(archorigen);
			archivo2.delete();
			//fin del borrado
			
		} catch (FileNotFoundException e) {
			// FileNotFoundException is caught before IOException because it is a subclass. Both
			// are rethrown as GeneralException, which must be unchecked because the method
			// declares no throws.
			GeneralException ex = new GeneralException("No se encuentra el archivo " + System.getProperty("user.dir")+ File.separator + "dat" + File.separator+"ValidacionesGenerales.properties reinstale la aplicación",e);
			e.printStackTrace();
			throw ex; 
		} catch (IOException e) {
			GeneralException ex = new GeneralException("Ocurrio un error cargando " + System.getProperty("user.dir")+ File.separator + "dat" + File.separator+"ValidacionesGenerales.properties reinstale la aplicación",e);
			e.printStackTrace();
			throw ex;
		}
		
	}
	/**
	 * The file is read only while glosasMap is null, so edits to Glosas.properties after the first
	 * call are not seen. The context receives the Properties object and callers receive a TreeMap
	 * copy ordered by key.
	 */
	public static Map getGlosasDescripcion(){
		if(glosasMap == null){
			Properties defaultProps = new Properties();
			try {
				FileInputStream in = new FileInputStream(System.getProperty("user.dir")+ File.separator + "dat" + File.separator+"Glosas.properties");
				defaultProps.load(in);
				in.close();
				Context.getContext().addAttribute("GLOSAS", defaultProps);
			} catch (FileNotFoundException e) {
				GeneralException ex = new GeneralException("No se encuentra el archivo " + System.getProperty("user.dir")+ File.separator + "dat" + File.separator+"Glosas.properties  reinstale la aplicación",e);
				e.printStackTrace();
				throw ex; 
			} catch (IOException e) {
				GeneralException ex = new GeneralException("No se encuentra el archivo " + System.getProperty("user.dir")+ File.separator + "dat" + File.separator+"Glosas.properties  reinstale la aplicación",e);
				e.printStackTrace();
				throw ex;
			}
			glosasMap = new TreeMap(defaultProps);
		}
		return glosasMap;
		
	}
	/**
	 * Repeats the unpack, read and delete steps of cargarPropiedadesDelSistema for
	 * dat/<fileNameProperties>.pak: X reads dat/X.properties, then removes dat/X.properties and
	 * dat/X.tmpcry. A null contextName skips publishing to Context. Each call builds a new TreeMap
	 * and also keeps it in propertiesByNameMap.
	 */
	public static Map getPropertiesByName(String fileNameProperties,String contextName){
		Properties defaultProps = new Properties();
		
			try {
				String nombrepaquete = System.getProperty("user.dir")
				+ File.separator + "dat" + File.separator+fileNameProperties+".pak";
				String destino = System.getProperty("user.dir")
				+ File.separator + "dat";
				Map<String, Boolean> Lista = new HashMap<String, Boolean>();
				Lista.put(nombrepaquete, true);
				PaqueteModel Paquete = new PaqueteModel(nombrepaquete, Lista,destino);
				try {
					Paquete.descomprimirArchivos(nombrepaquete);
					Paquete.descifrarArchivoproperty(nombrepaquete);
				} catch (Exception e) {
					// si no se puede desempaquetar se intenta leer el properties directamente
				}
		
				FileInputStream in = new FileInputStream(System.getProperty("user.dir")+ File.separator + "dat" + File.separator+fileNameProperties+".properties");
				defaultProps.load(in);
				in.close();
				propertiesByNameMap = new TreeMap(defaultProps);
				if(contextName!=null){
					Context.getContext().addAttribute(contextName, propertiesByNameMap);
				}	
				
				
				//Para borrar luego de cargarlos los properties
				String archorigen = (System.getProperty("user.dir")
						+ File.separator + "dat" + File.separator+fileNameProperties+".properties");
				File archivo= new File(archorigen);
				archivo.delete();
				
				archorigen = (System.getProperty("user.dir")
						+ File.separator + "dat" + File.separator+fileNameProperties+".tmpcry");
				File archivo2= new File(archorigen);
				archivo2.delete();
				//fin del borrado
				
				} catch (FileNotFoundException e) {
					GeneralException ex = new GeneralException("No se encuentra el archivo " + System.getProperty("user.dir")+ File.separator + "dat" + File.separator+fileNameProperties+".properties  reinstale la aplicación",e);
					e.printStackTrace();
					throw ex; 
				} catch (IOException e) {
					GeneralException ex = new GeneralException("No se encuentra el archivo " + System.getProperty("user.dir")+ File.separator + "dat" + File.separator+fileNameProperties+".properties  reinstale la aplicación",e);
					e.printStackTrace();
					throw ex;
				}
		return propertiesByNameMap;
	}
}
