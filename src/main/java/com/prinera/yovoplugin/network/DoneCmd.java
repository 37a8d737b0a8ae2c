/*
 * Command that is already done: Done is set true after the base constructor resets it.
 */
package com.prinera.yovoplugin.network;

public class DoneCmd extends Cmd {
    public DoneCmd(){
        super();

        Done(true);
    }
}
