/*
 * Credit union entry read from an INSERT_CREDITUNION element of the update feed.
 */
package com.dorrerex.dingfree.database.models;

import org.simpleframework.xml.Root;

@Root(name = "INSERT_CREDITUNION")
public class CreditUnionInsert extends CreditUnion {
    public CreditUnionInsert() {
    }

    public CreditUnionInsert(CreditUnion other) {
        super(other);
    }
}
