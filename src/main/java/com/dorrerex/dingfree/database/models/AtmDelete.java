/*
 * ATM entry read from a DELETE_ATM element of the update feed.
 */
package com.dorrerex.dingfree.database.models;

import org.simpleframework.xml.Root;

@Root(name = "DELETE_ATM")
public class AtmDelete extends Atm {
    public AtmDelete() {
    }

    public AtmDelete(Atm other) {
        super(other);
    }
}
