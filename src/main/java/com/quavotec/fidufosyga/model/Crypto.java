/*
 * Encrypts and decrypts byte arrays, UTF-8 text and whole text files with Blowfish in ECB mode
 * with PKCS5 padding. The constructor builds one key spec and one Cipher, and every method shares
 * them. Each method re-initializes that Cipher before its doFinal, so calls on one instance must
 * not overlap across threads. Text results are MIME Base64. The file methods write each line as a
 * serialized String holding its Base64 ciphertext, then read those objects back into plain lines.
 * Failures come out as GeneralException with the cause attached.
 */
package com.quavotec.fidufosyga.model;

import com.quavotec.fidufosyga.exception.GeneralException;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.util.Base64;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;


/**
 * Realiza cifrado Blowfish de datos, textos y archivos.
 */
public class Crypto {

    int BUFFER_SIZE = 8192;

    //Cipher Objects
    private SecretKeySpec skspec;
    private Cipher cipher;
    /**
     * The MIME decoder skips characters outside the Base64 alphabet, such as line breaks. The MIME
     * encoder breaks its output with CRLF every 76 characters, so long ciphertexts come back as
     * several lines.
     */
    private Base64.Decoder decoder = Base64.getMimeDecoder();
    private Base64.Encoder encoder = Base64.getMimeEncoder();

    public Crypto() {
        try {
            Provider sun_jce = Security.getProvider("SunJCE");
            Security.addProvider(sun_jce);
            final byte[] clave = decoder.decode("UTF-8");
           
            skspec = new SecretKeySpec(clave, "Blowfish");
            // ECB with PKCS5 padding encrypts each 8-byte block on its own and pads up to the next
            // multiple of 8, so 5 plain bytes give 8 cipher bytes and 8 plain bytes give 16.
            cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");

        } catch (final NoSuchAlgorithmException fnf) {
        } catch (final NoSuchPaddingException fnf) {
        } catch (IllegalArgumentException ex) {
            Logger.getLogger(Crypto.class.getName()).log(Level.SEVERE, null, ex);
        }
    }//Constructor

    /**
     * Cifra arreglo de datos que ingresa.
     *
     * @param plain
     * @return cipher
     */
    public byte[] encrypt(final byte[] plain) {

        byte[] cipher_b = null;

        try {
            // Re-initializing here is needed because the previous call may have left the cipher
            // set for decryption.
            this.cipher.init(Cipher.ENCRYPT_MODE, this.skspec);
            cipher_b = this.cipher.doFinal(plain);
        } catch (InvalidKeyException | BadPaddingException | IllegalBlockSizeException ex) {
            // Checked JCE errors are rethrown as the unchecked GeneralException, keeping the
            // cause.
            throw new GeneralException("No se pudieron cifrar los datos", ex);
        }

        return cipher_b;
    }

    /**
     * Cifra elemento de texto que recibe
     *
     * @param plainText
     * @return cipher b64 texto cifrado
     */
    public String encrypt(String plainText) {

        byte[] plainTextByte;
        byte[] cipherText;
        String encryptedText = null;

        try {
            this.cipher.init(Cipher.ENCRYPT_MODE, this.skspec);
            plainTextByte = plainText.getBytes("UTF-8");
            cipherText = cipher.doFinal(plainTextByte);

            // For example, 11 ASCII characters become 11 UTF-8 bytes, then 16 cipher bytes after
            // padding, then 24 Base64 characters.
            encryptedText = this.encoder.encodeToString(cipherText);
        } catch (UnsupportedEncodingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException ex) {
            throw new GeneralException("No se pudo cifrar el texto", ex);
        }
        return encryptedText;
    }

    /**
     * Decodifica arreglo de bytes que recibe.
     *
     * @param cipherBytes
     * @return plain
     */
    public byte[] decrypt(final byte[] cipherBytes) {

        byte[] plain_b = null;

        try {
            this.cipher.init(Cipher.DECRYPT_MODE, this.skspec);
            // IllegalBlockSizeException comes from input whose length is not a multiple of 8.
            // BadPaddingException usually comes from a wrong key or altered data.
            plain_b = this.cipher.doFinal(cipherBytes);
        } catch (InvalidKeyException | BadPaddingException | IllegalBlockSizeException ex) {
            throw new GeneralException("No se pudieron descifrar los datos", ex);
        }

        return plain_b;
    }

    /**
     * Decifra texto que recibe
     *
     * @param encrypted
     * @return texto plano
     */
    public String decrypt(String encrypted) {

        byte[] plainBytes;
        byte[] cipherBytes;
        String text = null;

        try {
            this.cipher.init(Cipher.DECRYPT_MODE, this.skspec);
            // A string that is not valid Base64 makes decode throw IllegalArgumentException, which
            // is not caught here and reaches the caller.
            cipherBytes = this.decoder.decode(encrypted);
            plainBytes = this.cipher.doFinal(cipherBytes);

            text = new String(plainBytes, "UTF-8");
        } catch (IOException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException ex) {
            throw new GeneralException("No se pudo descifrar el texto", ex);
        }
        return text;
    }

    /**
     * Encriptar de archivo de texto a archivo fileDest
     *
     * @param fileOrg String Ruta del archivo a Encriptar
     * @param fileDest
     */
    public void encryptPlainFile(final String fileOrg, final String fileDest) {
        try {
            // FileReader reads with the platform default charset, and readLine drops each line
            // terminator, so line endings are not kept in the encrypted file.
            final FileReader fi = new FileReader(fileOrg);
            String linea = null;

            try (final BufferedReader dis = new BufferedReader(fi)) {
                try (final ObjectOutputStream oos = new ObjectOutputStream(new FileOutputStream(fileDest))) {
                    while ((linea = dis.readLine()) != null) {
                        linea = this.encrypt(linea);
                        oos.writeObject(linea);
                        oos.flush();
                    }
                } catch (IOException ex) {
                    throw new GeneralException("No se pudo cifrar el archivo " + fileOrg, ex);
                }
            } 
         catch (IOException ex) {
             throw new GeneralException("No se pudo cifrar el archivo " + fileOrg, ex);
         }

        } catch (FileNotFoundException e) {
            throw new GeneralException("No se encuentra el archivo " + fileOrg, e);
        }
    }

    /**
     * Desencriptar de archivo de texto a archivo fileDest
     */
    public void decryptPlainFile(final String fileOrg, final String fileDest) {
        try {

            System.out.println(fileOrg);
            System.out.println(fileDest);
            final FileInputStream fi = new FileInputStream(fileOrg);
            String linea_ri = "";
            // ObjectInputStream reads the stream header in its constructor, so a file not written
            // by ObjectOutputStream fails here and ends up as GeneralException.
            try (fi; final ObjectInputStream ois = new ObjectInputStream(fi)) {
                try (final BufferedOutputStream dos = new BufferedOutputStream(new FileOutputStream(fileDest))) {
                    while (linea_ri != null) {
                        try {
                            linea_ri = (String) ois.readObject();
                        } catch (IOException | ClassNotFoundException ex) {
                            // End of file shows up as EOFException from readObject, which ends the
                            // loop; any other read or class error ends it the same way.
                            break;
                        }

                        linea_ri = this.decrypt(linea_ri);
                        // Every line is written back followed by CRLF in the platform default
                        // charset. Lines a, b, c come out as a CRLF b CRLF c CRLF, whatever line
                        // endings the source file had.
                        linea_ri += "\r\n";
                        dos.write(linea_ri.getBytes());
                        dos.flush();
                    }
                }
            } catch (IOException ex) {
                throw new GeneralException("No se pudo descifrar el archivo " + fileOrg, ex);
            } 
            
        } catch (FileNotFoundException e) {
            throw new GeneralException("No se encuentra el archivo " + fileOrg, e);
        } 
    }

    /**
     * Extrae el nombre del archivo de una ruta, tomando lo que sigue al
     * último separador.
     *
     * @param ruta Ruta del archivo
     * @param sep Separador de la ruta
     * @return nombre del archivo, o la ruta completa si no hay separador
     */
    public String ExtraerNombre(String ruta, final String sep) {
        String tRuta = "";
        // Scans from the second-to-last character back to the first, comparing one character at a
        // time with sep, so sep must be a single character to match. For dir/a.txt with a slash,
        // the match at index 3 returns a.txt.
        for (int Contador = ruta.length() - 1; Contador > 0; Contador--) {
            if (ruta.substring(Contador - 1, Contador).compareTo(sep) == 0) {
                tRuta = ruta.substring(Contador);
                break;
            }
        }
        // The last character is never checked, so dir/ yields no match and is returned whole, as
        // is any path without sep; an empty ruta returns empty.
        return (tRuta.length() == 0) ? ruta : tRuta;
    }

}
