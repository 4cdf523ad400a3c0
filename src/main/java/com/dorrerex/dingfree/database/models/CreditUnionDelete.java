/*
 * Credit union entry read from a DELETE_CREDITUNION element of the update feed.
 */
package com.dorrerex.dingfree.database.models;

import org.simpleframework.xml.Root;

@Root(name = "DELETE_CREDITUNION")
public class CreditUnionDelete extends CreditUnion {
    public CreditUnionDelete() {
    }

    public CreditUnionDelete(CreditUnion other) {
        super(other);
    }
}
