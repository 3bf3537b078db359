/*
 * Declares no members and extends nothing, so it holds no validation logic.
 */
package com.quavotec.fidufosyga.rules;

public class MultiplicarDosCamposDecimal {
}
