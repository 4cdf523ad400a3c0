/*
 * ATM entry read from an INSERT_ATM element of the update feed.
 */
package com.dorrerex.dingfree.database.models;

import org.simpleframework.xml.Root;

@Root(name = "INSERT_ATM")
public class AtmInsert extends Atm {
    public AtmInsert() {
    }

    public AtmInsert(Atm other) {
        super(other);
    }
}
