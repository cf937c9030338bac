/*
 * Declares a class whose only static method takes two strings and does nothing.
 */
package com.dallafen.drmtx.ui.home.view;

public class Ds11 {
    public static void main(String i, String j){
    }
}
