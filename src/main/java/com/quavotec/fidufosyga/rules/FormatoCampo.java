/*
 * Flags the field when the regular expression in the ExpresionRegular parameter finds no match
 * anywhere in it. The pattern is compiled again on every validation call.
 */
package com.quavotec.fidufosyga.rules;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatoCampo extends AbstractRule {

    private Pattern pattern;

    public FormatoCampo() {
    }

    @Override
    public void addParams(String key, String value) {
        String patternStr = getParams().get("ExpresionRegular");
        if (patternStr != null) {
            pattern = Pattern.compile(patternStr);
        }
        super.addParams(key, value);
    }

    /**
     * @see com.quavotec.fidufosyga.rules.AbstractRule#performValidation(java.lang.String, java.lang.String[], java.lang.String)
     */
    @Override
    public boolean performValidation(String field, String[] registro, String nombreArchivo) {

        if (omitirXDependenciaCampo(registro)) {
            return false;
        }

        // A missing ExpresionRegular makes Pattern.compile throw out of the method.
        String patternStr = getParams().get("ExpresionRegular");
        pattern = Pattern.compile(patternStr);

        Matcher matcher = pattern.matcher(field);

        // find() matches anywhere in the field, so the pattern [0-9] accepts "a1". Only anchors
        // such as ^...$ force the whole field to match.
        return !matcher.find();
    }
}
