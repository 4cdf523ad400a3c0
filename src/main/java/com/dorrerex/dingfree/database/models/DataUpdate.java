/*
 * Root of an XML update document. It holds branch, ATM and credit union sections, each split into
 * entries to delete and entries to insert. strict = false lets the root skip elements and
 * attributes that have no matching field.
 */
package com.dorrerex.dingfree.database.models;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "Update", strict = false)
public class DataUpdate {
    /**
     * Inline lists bind repeated elements that sit directly under the section element. Because
     * each list is optional, an absent kind leaves its list null.
     */
    public static class Branches {
        @ElementList(inline = true, name = "REMOVE_BRANCH", required = false)
        public List<BranchDelete> toDelete;

        @ElementList(inline = true, name = "INSERT_BRANCH", required = false)
        public List<BranchInsert> toInsert;
    }

    /**
     * The three section elements are required, so a document missing any of them fails to parse.
     */
    @Element(name = "Branch_List")
    public Branches branches;

    public static class Atms {
        @ElementList(inline = true, name = "DELETE_ATM", required = false)
        public List<AtmDelete> toDelete;

        @ElementList(inline = true, name = "INSERT_ATM", required = false)
        public List<AtmInsert> toInsert;
    }

    @Element(name = "ATM_List")
    public Atms atms;

    public static class CreditUnions {
        @ElementList(inline = true, name = "DELETE_CREDITUNION", required = false)
        public List<CreditUnionDelete> toDelete;

        @ElementList(inline = true, name = "INSERT_CREDITUNION", required = false)
        public List<CreditUnionInsert> toInsert;
    }

    @Element(name = "CreditUnions")
    public CreditUnions creditUnions;
}
