/*
 * Lists the Canadian provinces and territories with a display name, a numeric id and a two-letter
 * code, and maps each to and from its id. The Room converter stores a province as its id and the
 * XML converter parses one id from element text; both return null when the id matches no constant.
 */
package com.dorrerex.dingfree.database.models;

import com.annimon.stream.Stream;
import com.dorrerex.dingfree.core.interfaces.IdEnum;

import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;

// This is the way the contents appear in the xml
public enum Province implements IdEnum {
    ALBERTA("Alberta",                        1, "AB"),
    BRITISH_COLUMBIA("British Columbia",      2, "BC"),
    SASKATCHEWAN("Saskatchewan",              3, "SK"),
    MANITOBA("Manitoba",                      4, "MB"),
    ONTARIO("Ontario",                        5, "ON"),
    NEW_BRUNSWICK("New Brunswick",            6, "NB"),
    NOVA_SCOTIA("Nova Scotia",                7, "NS"),
    PRINCE_EDWARD_ISLAND("Prince Edward Island", 8, "PE"),
    NEWFOUNDLAND("Newfoundland",             9, "NL"),
    QUEBEC("Quebec",                         10, "QC"),
    NORTHWEST_TERRITORIES("Northwest Territories", 11, "NT"),
    NUNAVUT("Nunavut",                       12, "NU"),
    YUKON("Yukon",                           13, "YT");

    /**
     * The only key both converters use, so ids must stay unique and unchanged once stored.
     */
    public int id;
    public String name;
    public String code;

    Province(String name, int id, String code) {
        this.name = name;
        this.id = id;
        this.code = code;
    }

    public int getId() { return this.id; }

    @SuppressWarnings({"unused", "RedundantSuppression"})
    public static class RoomTypeConverter {
        public static Integer provinceToInt(Province province) {
            if (province == null) {
                return null;
            }
            return province.id;
        }
        // Finds the constant by id, so 5 gives ONTARIO and 14 gives null.
        public static Province integerToProvince(Integer provinceId) {
            if (provinceId != null) {
                return Stream.of(Province.values()).filter(province -> province.id == provinceId).findFirst().orElse(null);
            } else {
                return null;
            }
        }
    }

    public static class XmlConverter implements Converter<Province> {
        @Override
        @SuppressWarnings("unused")
        public Province read(InputNode node) throws Exception {
            String inputIntegerValue = node.getValue();
            // Absent text gives null, but empty or non-numeric text reaches parseInt and throws
            // NumberFormatException.
            if (inputIntegerValue == null) {
                return null;
            }
            // Boxed here and unboxed in the comparison below, so the match is by value: "10" gives
            // QUEBEC.
            Integer id = Integer.parseInt(inputIntegerValue);
            return Stream.of(Province.values())
                         .filter(province -> province.id == id)
                         .findFirst()
                         .orElse(null);

        }
        @Override
        public void write(OutputNode node, Province province) throws Exception {

        }
    }



}
