/*
 * Exercises PaqueteModel packing, unpacking and failure paths on real files in a JUnit temporary
 * folder, plus one check of PropertiesManager against the shared Context. Each test writes its
 * inputs to disk, runs the model, then asserts either on the files left behind or on a
 * GeneralException caught by esperarFallo. The glosas test changes the user.dir system property
 * and a Context attribute, and restores both in a finally block.
 */
package com.quavotec.fidufosyga.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.quavotec.fidufosyga.context.Context;
import com.quavotec.fidufosyga.exception.GeneralException;

public class PaqueteModelTest {

    /**
     * Each test gets a fresh, empty root folder that is deleted afterwards, so dir.list() sees
     * only files the test itself created.
     */
    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    /** Lo que empaquetar cifra y comprime vuelve igual por el desempaque de las tablas. */
    @Test
    public void empaquetarYDesempaquetarTabla() throws Exception {
        File dir = carpeta.getRoot();
        File plano = new File(dir, "Tabla");
        // The second value contains spaces, so the round trip must keep the whole text after the
        // first equals sign.
        Files.write(plano.toPath(), "01=UNO\n02=DOS DE TRES\n".getBytes(StandardCharsets.ISO_8859_1));
        Map<String, Boolean> lista = new HashMap<String, Boolean>();
        lista.put(plano.getPath(), true);
        String pak = new File(dir, "Tabla.pak").getPath();
        new PaqueteModel(pak, lista, dir.getPath()).empaquetar();
        // The listing being exactly [Tabla.pak] shows that packing removed the plain Tabla file
        // and left no intermediate files in dir.
        assertEquals("[Tabla.pak]", java.util.Arrays.toString(dir.list()));

        PaqueteModel paquete = new PaqueteModel(pak, lista, dir.getPath());
        // Unpacking takes two calls in this order: decompress the .pak, then decrypt it into
        // Tabla.properties in dir, which is then read back as a Properties file.
        paquete.descomprimirArchivos(pak);
        paquete.descifrarArchivoproperty(pak);
        Properties tabla = new Properties();
        tabla.load(Files.newInputStream(new File(dir, "Tabla.properties").toPath()));
        assertEquals("UNO", tabla.getProperty("01"));
        assertEquals("DOS DE TRES", tabla.getProperty("02"));
    }

    /** Si no se puede cifrar o comprimir, empaquetar falla y no borra el original ni el .txt de salida. */
    @Test
    public void empaquetarQueFallaNoBorraLosArchivos() throws Exception {
        File dir = carpeta.getRoot();
        File val = new File(dir, "FURTRAN1.val");
        File txt = new File(dir, "FURTRAN1.txt");
        Files.write(val.toPath(), "1,2\n".getBytes(StandardCharsets.ISO_8859_1));
        Files.write(txt.toPath(), "1,2\n".getBytes(StandardCharsets.ISO_8859_1));
        Map<String, Boolean> lista = new HashMap<String, Boolean>();
        lista.put(val.getPath(), false);
        // The .pak path points into a subfolder that does not exist, so packing cannot create it;
        // the test then checks that the .txt and the .val.tmpcry intermediate are still present.
        esperarFallo(() -> new PaqueteModel(new File(dir, "no/existe.pak").getPath(), lista, dir.getPath()).empaquetar());
        assertTrue(txt.exists() && new File(dir, "FURTRAN1.val.tmpcry").exists());

        // The same map entry is switched to true, and encryption into an output folder that does
        // not exist must fail while keeping the source .val file.
        lista.put(val.getPath(), true);
        esperarFallo(() -> new PaqueteModel("x.pak", lista, new File(dir, "no").getPath()).cifrarArchivo(val.getPath()));
        assertTrue(val.exists());
    }

    /** Un paquete que falta, o una entrada que no se puede descifrar, da error y no un resultado vacio o "null". */
    @Test
    public void desempaquetarQueFallaAvisa() throws Exception {
        File dir = carpeta.getRoot();
        // The list is empty and the package file is never created, so desempaquetar has nothing to
        // read.
        PaqueteModel paquete = new PaqueteModel(new File(dir, "NoExiste.pak").getPath(), new HashMap<String, Boolean>(), dir.getPath());
        esperarFallo(paquete::desempaquetar);

        File mala = new File(dir, "Mala.tmpcry");
        // The file holds a Java-serialized String rather than real encrypted content.
        try (ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(mala))) {
            oos.writeObject("QUJD");
        }
        esperarFallo(() -> paquete.descifrarArchivo(mala.getPath()));
        // The file is overwritten with plain text that is not serialized data at all, which must
        // also fail.
        Files.write(mala.toPath(), "texto plano\n".getBytes(StandardCharsets.ISO_8859_1));
        esperarFallo(() -> paquete.descifrarArchivo(mala.getPath()));
    }

    /** Las glosas no reemplazan en el contexto las propiedades de las validaciones generales. */
    @Test
    public void glosasNoReemplazanPropiedadesGenerales() throws Exception {
        // The current values are saved because system properties and the Context outlive this test
        // and are restored in finally.
        String userDir = System.getProperty("user.dir");
        // The file sits under dat in the temporary root, where getGlosasDescripcion reads it once
        // user.dir points to that root.
        File dat = carpeta.newFolder("dat");
        Files.write(new File(dat, "Glosas.properties").toPath(), "G001=Texto\n".getBytes(StandardCharsets.ISO_8859_1));
        Object anteriores = Context.getContext().getAttribute("PROPERTIES");
        Properties generales = new Properties();
        // A fresh Properties object is installed so that assertSame can detect whether glosas
        // loading replaced it.
        Context.getContext().addAttribute("PROPERTIES", generales);
        try {
            System.setProperty("user.dir", carpeta.getRoot().getPath());
            assertEquals("Texto", PropertiesManager.getGlosasDescripcion().get("G001"));
            assertSame(generales, Context.getContext().getAttribute("PROPERTIES"));
        } finally {
            System.setProperty("user.dir", userDir);
            Context.getContext().addAttribute("PROPERTIES", anteriores);
        }
    }

    /**
     * Passes only if the step throws GeneralException; a normal return fails the test, and any
     * other exception propagates; since Runnable declares no checked exceptions, GeneralException
     * has to be unchecked.
     */
    private static void esperarFallo(Runnable paso) {
        try {
            paso.run();
            fail("se esperaba GeneralException");
        } catch (GeneralException e) {
            // esperado
        }
    }
}
