/*
 * Checked exception whose text asks callers to wait for the advertising identifier.
 */
package com.prinera.yovoplugin;

public class AdvertiseIDException extends Exception {
    @Override
    public String toString(){
        return "wait for advertise identifier";
    }
}
