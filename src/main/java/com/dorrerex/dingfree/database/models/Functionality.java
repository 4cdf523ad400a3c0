/*
 * Lists ATM functionality kinds by their numeric feed ids. Room stores a list of them as
 * comma-separated ids, while the XML feed supplies them separated by semicolons. Both readers drop
 * empty pieces and ids that match no constant. A non-numeric piece makes parseInt throw.
 */
package com.dorrerex.dingfree.database.models;

import android.text.TextUtils;

import androidx.room.TypeConverter;

import com.annimon.stream.Stream;
import com.dorrerex.dingfree.core.interfaces.IdEnum;
import com.dorrerex.dingfree.core.workarounds.IdEnumFunctionalityArrayList;

import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;

public enum  Functionality implements IdEnum {
    CASH_DISPENSER_ONLY(2, "Cash Dispenser Only", true),
    FULL_FUNCTION(5, "Full Function", true);

    public final int id;
    public final String description;
    public final boolean isEnabled;

    Functionality(int id, String description, boolean isEnabled) {
        this.id = id;
        this.description = description;
        this.isEnabled = isEnabled;
    }

    @Override
    public int getId() {
        return id;
    }

    /**
     * Example: [CASH_DISPENSER_ONLY, FULL_FUNCTION] becomes "2,5". An empty list becomes an empty
     * string, and null stays null.
     */
    public static class RoomTypeConverter {
        @TypeConverter
        public static String functionalityToString(IdEnumFunctionalityArrayList functionality) {
            return functionality != null
                    ? Stream.of(functionality)
                    .map(l -> Integer.toString(l.id))
                    .reduce((a, b) -> a + "," + b)
                    .orElse("")
                    : null;
        }

        /**
         * Example: "2,5" gives both constants in order, while "2,9" gives only CASH_DISPENSER_ONLY
         * because 9 matches nothing. An empty string splits into one empty piece, which is
         * filtered out, giving an empty list.
         */
        @TypeConverter
        public static IdEnumFunctionalityArrayList stringToFunctionality(String data) {
            return data != null
                    ? new IdEnumFunctionalityArrayList(
                    Stream.of(data.split(",")).filter(l -> !l.equals(""))
                            .map(Integer::parseInt)
                            .flatMap(id -> Stream.of(Functionality.values())
                                    .filter(l -> l.id == id))
                            .toList())
                    : null;
        }
    }

    /**
     * Empty element text gives an empty list, not null. Example: "5;2" gives [FULL_FUNCTION,
     * CASH_DISPENSER_ONLY], keeping the feed order.
     */
    public static class FunctionalityConverter implements Converter<IdEnumFunctionalityArrayList> {
        @Override
        public IdEnumFunctionalityArrayList read(InputNode node) throws Exception {
            String data = node.getValue();
            if (TextUtils.isEmpty(data)) {
                return new IdEnumFunctionalityArrayList();
            } else {
                return new IdEnumFunctionalityArrayList(
                        Stream.of(data.split(";")).filter(l -> !l.isEmpty())
                                .map(Integer::parseInt)
                                .flatMap(id -> Stream.of(Functionality.values())
                                        .filter(l -> l.id == id)
                                )
                                .toList()
                );
            }
        }

        @Override
        public void write(OutputNode outputNode, IdEnumFunctionalityArrayList value) throws Exception {

        }
    }
}
