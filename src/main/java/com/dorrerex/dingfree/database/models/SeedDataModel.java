/*
 * Maps the seed data XML: a version number plus wrapped lists of branch, ATM and credit union
 * inserts, with unknown elements ignored because the root is not strict. Each wrapper copies its
 * parsed inserts into a list typed by the base model.
 */
package com.dorrerex.dingfree.database.models;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Maps the XML with the list of seed data.
 *
 */
@Root(name = "SeedData", strict = false)
public class SeedDataModel {

    @Element(name = "Version")
    public int version;

    @Element(name = "Branch_List")
    public Branches branches;

    @Element(name = "ATM_List")
    public Atms atms;

    @Element(name = "CreditUnions")
    public CreditUnions creditUnions;

    public static class CreditUnions {
        @ElementList(inline = true, name = "INSERT_CREDITUNION", required = false)
        public List<CreditUnionInsert> list;
        /**
         * Copies into a List<CreditUnion> because a List<CreditUnionInsert> cannot be passed where
         * that type is needed; list must be non-null, as the loop dereferences it.
         */
        public List<CreditUnion> toCreditUnions() {
            List<CreditUnion> r = new ArrayList<>();
            for (CreditUnionInsert creditUnionInsert : this.list) {
                r.add(creditUnionInsert);
            }
            return r;
        }
    }

    public static class Branches {
        @ElementList(inline = true, name = "INSERT_BRANCH", required = false)
        public List<BranchInsert> list;
        /**
         * Same copy for branches, keeping parse order; list must be set before this is called.
         */
        public List<Branch> toBranches() {
            List<Branch> r = new ArrayList<>();
            for (BranchInsert branchInsert : this.list) {
                r.add(branchInsert);
            }
            return r;
        }
    }

    public static class Atms {
        @ElementList(inline = true, name = "INSERT_ATM", required = false)
        public List<AtmInsert> list;
        /**
         * Same copy for ATMs; list must be non-null here too.
         */
        public List<Atm> toAtms() {
            List<Atm> r = new ArrayList<>();
            for (AtmInsert atmInsert : this.list) {
                r.add(atmInsert);
            }
            return r;
        }
    }

}
