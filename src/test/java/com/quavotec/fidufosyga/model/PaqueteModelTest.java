package com.quavotec.fidufosyga.model;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PaqueteModelTest {

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    /** Lo que empaquetar cifra y comprime vuelve igual por el desempaque de las tablas. */
    @Test
    public void empaquetarYDesempaquetarTabla() throws Exception {
        File dir = carpeta.getRoot();
        File plano = new File(dir, "Tabla");
        Files.write(plano.toPath(), "01=UNO\n02=DOS DE TRES\n".getBytes(StandardCharsets.ISO_8859_1));
        Map<String, Boolean> lista = new HashMap<String, Boolean>();
        lista.put(plano.getPath(), true);
        String pak = new File(dir, "Tabla.pak").getPath();
        new PaqueteModel(pak, lista, dir.getPath()).empaquetar();
        assertEquals("[Tabla.pak]", java.util.Arrays.toString(dir.list()));

        PaqueteModel paquete = new PaqueteModel(pak, lista, dir.getPath());
        paquete.descomprimirArchivos(pak);
        paquete.descifrarArchivoproperty(pak);
        Properties tabla = new Properties();
        tabla.load(Files.newInputStream(new File(dir, "Tabla.properties").toPath()));
        assertEquals("UNO", tabla.getProperty("01"));
        assertEquals("DOS DE TRES", tabla.getProperty("02"));
    }
}
