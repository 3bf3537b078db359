/*
 * Packs a list of files into one ZIP archive at the path held in filename and reads that archive
 * back: Comprimir writes it, Descomprimir extracts its file entries flat into one directory, and
 * ListarNombreArchivos and Listar describe entries without extracting. Each method reopens the
 * archive from that path, so no stream stays open between calls. ExtraerNombre cuts directory
 * parts off entry names for extraction and listing.
 */
package com.quavotec.fidufosyga.model;

import com.quavotec.fidufosyga.exception.GeneralException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class Zip {

    /**
     * Chunk size for every buffered stream and copy loop below.
     */
    int BUFFER_SIZE = 8192;
    String filename;
    String controlfile;
    boolean esValidable = false;

    public Zip(String fn) {
        filename = fn;
        if (fn != null) {
            esValidable = Validable();
        }

    }

    /**
     * Returns the text after the last occurrence of a one-character sep, scanning from the end:
     * for "a/b/c.txt" and "/" the match is at i=4, giving "c.txt"; a path without sep comes back
     * whole.
     */
    public String ExtraerNombre(String ruta, String sep) {
        for (int i = ruta.length() - 1; i > 0; i--) {
            if (ruta.substring(i - 1, i).compareTo(sep) == 0) {
                return ruta.substring(i);
            }
        }
        return ruta;
    }

    /**
     * Entries keep each path exactly as listed, directory parts included, in list order. Any
     * failure, such as a missing input file, becomes a GeneralException.
     */
    public void Comprimir(List<String> files) {
        try (FileOutputStream dest = new FileOutputStream(filename)) {
            BufferedInputStream origin = null;
            ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(
                    dest));
            byte[] data = new byte[BUFFER_SIZE];
            Iterator<String> i = files.iterator();
            while (i.hasNext()) {
                String nombreArchivo = i.next();

                try (FileInputStream fi = new FileInputStream(nombreArchivo)) {
                    origin = new BufferedInputStream(fi, BUFFER_SIZE);
                    ZipEntry entry = new ZipEntry(nombreArchivo);
                    out.putNextEntry(entry);
                    int count = 0;
                    while ((count = origin.read(data, 0, BUFFER_SIZE)) != -1) {
                        out.write(data, 0, count);
                    }
                    origin.close();
                }

            }
            // Closing the ZipOutputStream writes the central directory; without it the archive is
            // unreadable.
            out.close();
        } catch (Exception e) {
            throw new GeneralException("No se pudo comprimir el paquete " + filename, e);
        }

    }

    /**
     * Returns the written paths in archive order, skipping directory entries; destination must
     * already exist, otherwise opening an output file fails and a GeneralException is raised.
     */
    public List<String> Descomprimir(String destination) {
        try (FileInputStream fis = new FileInputStream(filename)) {
            List<String> lZip = new ArrayList<String>();
            BufferedOutputStream dest = null;
            ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
            ZipEntry entry;
            byte[] data = new byte[BUFFER_SIZE];
            while ((entry = zis.getNextEntry()) != null) {
                if (!entry.isDirectory()) {
                    if (!destination.endsWith(File.separator)) {
                        destination += File.separator;
                    }
                    // Stripping both '/' and the platform separator flattens nested entries; two
                    // entries with the same base name write one file, the later winning, and its
                    // path is listed twice.
                    String nombreEntrada = ExtraerNombre(
                            ExtraerNombre(entry.getName(), "/"), File.separator);
                    String destFN = destination + nombreEntrada;
                    File destDir = new File(destination).getCanonicalFile();
                    File destFile = new File(destFN).getCanonicalFile();
                    // A name such as ".." resolves outside destination, so its parent check fails
                    // and the whole extraction stops, keeping files already written.
                    if (!destDir.equals(destFile.getParentFile())) {
                        throw new IOException("Entrada fuera del directorio destino: "
                                + entry.getName());
                    }

                    lZip.add(destFN);
                    try (FileOutputStream fos = new FileOutputStream(destFN)) {
                        dest = new BufferedOutputStream(fos, BUFFER_SIZE);
                        int count;
                        // read returns -1 at the end of the current entry, so this copies exactly
                        // one entry.
                        while ((count = zis.read(data, 0, BUFFER_SIZE)) != -1) {
                            dest.write(data, 0, count);
                        }
                        dest.flush();
                        dest.close();
                    }

                }
            }
            zis.close();
            return lZip;
        } catch (Exception e) {
            throw new GeneralException("No se pudo descomprimir el paquete " + filename, e);
        }

    }

    /**
     * Returns entry names as stored, without directories; any error prints the stack trace and
     * yields null, so callers must check for null.
     */
    public List<String> ListarNombreArchivos() {

        List<String> lZip = new ArrayList<String>();
        try {
            FileInputStream fis = new FileInputStream(filename);
            ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
            ZipEntry entry;
            while ((entry = zis.getNextEntry()) != null) {
                if (!entry.isDirectory()) {
                    lZip.add(entry.getName());
                }
            }
            zis.close();
            return lZip;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Names are cut only at File.separator, so where that is not '/' they keep their '/' parts.
     * Dates use the default locale's short style, and the size is -1 when the entry header does
     * not state it.
     */
    public List<ItemZip> Listar() {

        try {
            FileInputStream fis = new FileInputStream(filename);
            ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));
            ZipEntry entry;
            DateFormat df = DateFormat.getDateTimeInstance(DateFormat.SHORT,
                    DateFormat.SHORT);
            List<ItemZip> lZip = new ArrayList<ItemZip>();

            while ((entry = zis.getNextEntry()) != null) {
                if (!entry.isDirectory()) {
                    ItemZip n = new ItemZip(
                            ExtraerNombre(entry.getName(), File.separator), df
                            .format(new Date(entry.getTime())), entry
                            .getSize());
                    lZip.add(n);
                }
            }
            zis.close();
            return lZip;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public class ItemZip {

        String nombre;
        String fecha;
        long tam;

        public ItemZip(String nom, String f, long t) {
            nombre = nom;
            fecha = f;
            tam = t;
        }

        /**
         * For a 120-byte "a.txt" this yields "a.txt 120 bytes " with a trailing space and no date.
         */
        public String getDatos() {
            return nombre + " " + tam + " bytes ";

        }

        public String getNombre() {
            return nombre;
        }

        public long getTam() {
            return tam;
        }
    }

    private boolean Validable() {
        return false;
    }

    public boolean Eliminar() {
        File archivo = new File(filename);
        return archivo.delete();
    }

    public boolean esValido() {
        return esValidable;
    }

    public String getPath() {
        return filename;
    }

    public String getArchivoCT() {
        return controlfile;
    }

    /**
     * Compresses three fixed files and extracts them back into the same folder, replacing the
     * originals with their copies.
     */
    public static void main(String[] args) {

        Zip compresion = new Zip("E:\\Resultados\\paquete.zip");

        ArrayList<String> archivos = new ArrayList<String>();

        archivos.add("E:\\Resultados\\FURIPS112345678901234567890.txt");
        archivos.add("E:\\Resultados\\furips212345678901234567890.TXT");
        archivos.add("E:\\Resultados\\FURIPS312345678901234567890.txt");

        compresion.Comprimir(archivos);

        compresion.Descomprimir("E:\\Resultados\\");
    }

}
