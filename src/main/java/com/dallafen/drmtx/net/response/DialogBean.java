/*
 * Holds a name and an integer id, both set by its one constructor.
 */
package com.dallafen.drmtx.net.response;

public class DialogBean {
    public DialogBean(String name, int id) {
        this.name = name;
        this.id = id;
    }

    public String name;
    public int id;

}
