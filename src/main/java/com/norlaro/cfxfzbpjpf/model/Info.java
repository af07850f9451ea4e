/*
 * Plain holder for one label with a key and value string.
 */
package com.norlaro.cfxfzbpjpf.model;

public class Info {

    public String label;
    public String key;
    public String value;
}
