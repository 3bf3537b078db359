/*
 * Flags the field when it is not a key in the entities properties file. The file is loaded on
 * first use from user.dir/entidades/entidades.properties. It is cached in the shared Context under
 * ENTIDADES, and later calls reuse that cached table.
 */
package com.quavotec.fidufosyga.rules;

import com.quavotec.fidufosyga.context.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class ValidarEntidades extends AbstractRule {

    public static final String ENTIDADES = "ENTIDADES";

    /**
     * @see com.quavotec.fidufosyga.rules.AbstractRule#performValidation(java.lang.String, java.lang.String[], java.lang.String)
     */
    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {

        // Loading happens only while the attribute is absent, so the file is read once per
        // Context.
        if (Context.getContext().getAttribute(ENTIDADES) == null) {

            Properties defaultProps = new Properties();

            try {

                FileInputStream in = new FileInputStream(System.getProperty("user.dir") + File.separator + "entidades" + File.separator + "entidades.properties");
                defaultProps.load(in);
                in.close();
                Context.getContext().addAttribute(ENTIDADES, defaultProps);
            } catch (FileNotFoundException e) {
                // A missing or unreadable file flags the current record and caches nothing, so the
                // next call tries the file again.
                return true;
            } catch (IOException e) {
                return true;
            }
        }

        // Only the key's presence matters; its value is ignored. Properties also treats a key with
        // an empty value as present.
        return (((Properties) Context.getContext().getAttribute(ENTIDADES)).getProperty(field)) == null;
    }
}
