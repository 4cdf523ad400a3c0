/*
 * Lists the card networks a branch can be licensed for, each with a display name and a numeric id,
 * and converts lists of them to and from stored text by id. The Room converter writes
 * comma-separated ids and reads them back, while the XML converter reads semicolon-separated ids.
 * Both readers look each id up among the constants and drop any id with no match, so ids must stay
 * unique and unchanged once stored.
 */
package com.dorrerex.dingfree.database.models;

import android.text.TextUtils;

import com.annimon.stream.Stream;
import com.dorrerex.dingfree.core.interfaces.IdEnum;
import com.dorrerex.dingfree.core.workarounds.IdEnumLicensedServiceArrayList;

import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;

/**
 * Available services a branch can have
 *
 */
public enum LicensedService implements IdEnum {
    ACCULINK(     "ACCULINK",     1),
    INTERAC(      "INTERAC",      2),
    THE_EXCHANGE( "THE EXCHANGE", 3),
    PLUS(         "PLUS",         4),
    CIRRUS(       "CIRRUS",       5),
    MAESTRO(      "MAESTRO",      6),
    VISA_CREDIT(  "Visa - Credit",7),
    VISA_DEBIT(   "Visa - Debit", 8),
    MASTER_CARD_CREDIT("Master Card - Credit", 9),
    MASTER_CARD_DEBIT( "Master Card - Debit",  10);

    public final String name;
    public final int    id;

    LicensedService(String name, int id) {
        this.name = name;

        this.id = id;
    }

    public int getId() { return this.id; }

    @SuppressWarnings({"unused", "RedundantSuppression"})
    public static class RoomTypeConverter {
        // Joins the ids in list order, so [PLUS, VISA_DEBIT] becomes "4,8"; an empty list makes
        // reduce find nothing and yields "", while null stays null.
        public static String licensedServiceToString(IdEnumLicensedServiceArrayList listOfLicensedService) {
            if (listOfLicensedService == null) {
                return null;
            }
            return Stream.of(listOfLicensedService).map(e -> Integer.toString(e.id)).reduce((accumulator, nextElement) -> accumulator + "," + nextElement)
                    .orElse("");
        }
        public static IdEnumLicensedServiceArrayList stringToLicensedService(String listOfLicensedServiceIds) {
            if (listOfLicensedServiceIds == null) {
                return null;
            }
            // Splitting "" gives one empty piece, which the filter drops, so "" reads back as an
            // empty list; "4,99,8" gives [PLUS, VISA_DEBIT] because 99 matches no constant, and a
            // non-numeric piece such as " 8" makes parseInt throw.
            return new IdEnumLicensedServiceArrayList(
                    Stream.of(listOfLicensedServiceIds.split(","))
                          .filter((e) -> !e.equals(""))
                          .map(Integer::parseInt)
                          .flatMap(id -> Stream.of(LicensedService.values()).filter((e) -> e.id == id))
                          .toList()
            );
        }
    }

    /*
     * XML conversions
     *  - XML uses id's of enums
     *
     * So an XML converter for enums is needed to correctly parse the XML into
     * its correct java form
     */

    public static class XmlConverter implements Converter<IdEnumLicensedServiceArrayList> {
        @Override
        public IdEnumLicensedServiceArrayList read(InputNode node) throws Exception {
            String xmlRepresentation = node.getValue();
            // Null or empty text both give an empty list here, unlike the Room reader, which
            // returns null for null.
            if (TextUtils.isEmpty(xmlRepresentation)) {
                return new IdEnumLicensedServiceArrayList();
            } else {
                return new IdEnumLicensedServiceArrayList(
                        Stream.of(xmlRepresentation.split(";"))
                              .filter(s -> !s.isEmpty())
                              .map(Integer::parseInt)
                              .flatMap(id -> Stream.of(LicensedService.values()).filter(l -> l.id == id))
                              .toList()
                );
            }
        }
        @Override
        public void write(OutputNode node, IdEnumLicensedServiceArrayList value) throws Exception {

        }
    }
}
