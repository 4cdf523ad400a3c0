/*
 * Lists the services a branch can offer, each with a display name, a numeric id and a flag for
 * whether it is shown, and converts lists of them to and from stored text by id. The Room
 * converter writes comma-separated ids and reads them back, while the XML converter reads
 * semicolon-separated ids. Both readers drop ids with no matching constant, keep input order, and
 * keep repeated ids.
 */
package com.dorrerex.dingfree.database.models;

import android.text.TextUtils;

import com.annimon.stream.Stream;
import com.dorrerex.dingfree.core.interfaces.IdEnum;
import com.dorrerex.dingfree.core.workarounds.IdEnumServiceArrayList;

import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;

// department: INSERT_BRANCH_SERVICE_ASSOCIATION
public enum Service implements IdEnum {
    CARD_SERVICES(              "Card Services",           1, true),
    COMMERCIAL_LOANS(           "Commercial Loans",        2, true),
    CONSUMER_LOANS(             "Consumer Loans",          3, true),
    DEPOSIT_SERVICES(           "Deposit Services",        4, true),
    ACCULINK_IN_BRANCH(         "Acculink In Branch",      5, true),
    INSURANCE_SERVICES(         "Insurance Services",      6, true),
    INVESTMENT_SERVICES(        "Investment Services",     7, true),
    LEASING_SERVICES(           "Leasing Services",        8, true),
    MERCHANT_SERVICES(          "Merchant Services",       9, true),
    PAYROLL_DEDUCTION(          "Payroll Deduction",      10, true),
    REMOTE_BANKING(             "Remote Banking",         11, true),
    VIRTUAL_BANKING(            "Virtual Banking",        12, true),
    E_TRANSFER(                 "E-Transfer",             13, true),
    CROSS_BORDER_DEBIT(         "Cross Border Debit",     14, true),
    INTERAC_ONLINE_PAYMENT(     "Interac Online Payment", 15, true),
    AUTOMATED_HOT_CARD_SERVICES("Automated Hot Card Services", 16, true),
    DING_FREE(                  "Ding Free",              17, true),
    CONTACTLESS(                "Contactless",            18, true);

    public final String name;
    /**
     * Both readers look constants up by this id, so ids 1 to 18 must stay unique and not change
     * once stored.
     */
    public final int    id;
    /**
     * Set from the showInFilters argument, which is true for every constant listed.
     */
    public final boolean shouldShow;

    Service(String name, int id, boolean showInFilters) {
        this.name = name;

        this.id = id;
        this.shouldShow = showInFilters;
    }

    public int getId() {
        return this.id;
    }

    @SuppressWarnings({"unused", "RedundantSuppression"})
    public static class RoomTypeConverter {
        // Ids are joined in list order, so [CARD_SERVICES, E_TRANSFER] gives "1,13"; an empty list
        // gives "" and null gives null.
        public static String serviceToString(IdEnumServiceArrayList listOfService) {
            if (listOfService == null) {
                return null;
            }
            return Stream.of(listOfService).map(e -> Integer.toString(e.id)).reduce((accumulator, nextElement) -> accumulator + "," + nextElement)
                    .orElse("");
        }
        public static IdEnumServiceArrayList stringToService(String listOfServiceIds) {
            if (listOfServiceIds == null) {
                return null;
            }
            // Splitting "" yields one empty piece that the filter removes, giving an empty list;
            // "1,,13,40" gives [CARD_SERVICES, E_TRANSFER], and text such as "1; 2" makes parseInt
            // throw.
            return new IdEnumServiceArrayList(
                    Stream.of(listOfServiceIds.split(","))
                          .filter((e) -> !e.equals(""))
                          .map(Integer::parseInt)
                          .flatMap(id -> Stream.of(Service.values()).filter((e) -> e.id == id))
                          .toList()
            );
        }
    }

    public static class XmlConverter implements Converter<IdEnumServiceArrayList> {
        @Override
        public IdEnumServiceArrayList read(InputNode node) throws Exception {
            String inputStringValue = node.getValue();
            // Null and empty text both give an empty list, whereas the Room reader returns null
            // for null.
            if (TextUtils.isEmpty(inputStringValue)) {
                return new IdEnumServiceArrayList();
            } else {
                // Semicolons separate ids here, so "13;18" gives [E_TRANSFER, CONTACTLESS].
                return new IdEnumServiceArrayList(
                        Stream.of(inputStringValue.split(";"))
                              .filter(s -> !s.isEmpty())
                              .map(Integer::parseInt)
                              .flatMap(id -> Stream
                                      .of(Service.values())
                                      .filter(service -> service.id == id))
                              .toList()
                );
            }
        }
        @Override
        public void write(OutputNode node, IdEnumServiceArrayList value) throws Exception {

        }
    }
}
