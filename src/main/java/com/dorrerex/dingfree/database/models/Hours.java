/*
 * Lists ATM hour categories by id, 1 to 7. It has one converter for Room, which stores the id as
 * an Integer, and one for the XML feed, which parses element text as an id. In both readers an
 * unknown id becomes null.
 */
package com.dorrerex.dingfree.database.models;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.annimon.stream.Stream;
import com.dorrerex.dingfree.core.interfaces.IdEnum;

import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;

public enum Hours implements IdEnum {
    TWENTY_FOUR_HOURS(1, "24 Hours", true),
    EIGHTEEN_HOURS(2, "18 Hours", true),
    BANKING_HOURS(3, "Banking Hours", true),
    SHOPPING_BUILDING_HOURS(4, "Shopping / Building Hours", true),
    OTHER(5, "Other", true),
    BUSINESS_HOURS_ONLY(6, "Business Hours Only", true),
    RESTRICTED_ACCESS_BUILDING(7, "Restricted Access Building", true);

    public int id;
    public String name;
    public boolean isEnabled;

    Hours(int id, String name, boolean isEnabled) {
        this.id = id;
        this.name = name;
        this.isEnabled = isEnabled;
    }

    @Override
    public int getId() {
        return id;
    }

    public static class RoomTypeConverter {
        @TypeConverter
        public static Integer hoursToInt(Hours hours) {
            return hours == null ? null : hours.id;
        }

        @TypeConverter
        public static Hours intToHours(Integer id) {
            // Example: 3 gives BANKING_HOURS, while 9 matches no constant and gives null.
            return id != null ? Stream.of(Hours.values())
                    .filter(l -> l.id == id)
                    .findFirst()
                    .orElse(null)
                    : null;
        }
    }

    public static class XmlConverter implements Converter<Hours> {
        @Override
        public Hours read(InputNode node) throws Exception {
            // Empty text gives null. Non-numeric text makes parseInt throw a
            // NumberFormatException, which propagates out of read.
            String value = node.getValue();
            if (TextUtils.isEmpty(value)) {
                return null;
            } else {
                final int _id = Integer.parseInt(value);
                return Stream.of(Hours.values())
                        .filter(l -> l.id == _id)
                        .findFirst()
                        .orElse(null);
            }
        }

        @Override
        public void write(OutputNode node, Hours value) throws Exception {

        }
    }
}
