/*
 * Lists the physical features a branch can have, each with an id, a name and an enabled flag, and
 * converts lists of them to and from stored text by id. The Room converter stores comma-separated
 * ids and the XML converter reads semicolon-separated ids; both keep only ids that match a
 * constant, in input order. getName reports the flag by adding a suffix to the name.
 */
package com.dorrerex.dingfree.database.models;

import android.text.TextUtils;

import com.annimon.stream.Stream;
import com.dorrerex.dingfree.core.interfaces.IdEnum;
import com.dorrerex.dingfree.core.workarounds.IdEnumPhysicalCharacteristicArrayList;

import org.simpleframework.xml.convert.Converter;
import org.simpleframework.xml.stream.InputNode;
import org.simpleframework.xml.stream.OutputNode;

// department: INSERT_BRANCH_PHYSICALCHARACTERISTIC_ASSOCIATION
// This is the way the constants appear in the XML
public enum PhysicalCharacteristic implements IdEnum {

    // These are the only ones that have real ids because they're in the original XML
    // All the others are artificially assigned to not conflict with these
    DRIVE_THROUGH(      4,       "Drive Through",    true),
    PUBLIC_ACCESS(      7,       "Public Access",    true),
    WHEELCHAIR_ACCESS(  8,       "Wheelchair Access",true),
    BRAILLE_ACCESS(     9,       "Braille Access",   true),
    DEPOSITS(           1000000, "Deposits",         true),
    DRIVE_THRU(         1000001, "Drive Thru",       true),
    PIN_CHANGE(         1000002, "Pin Change",       true);

    /**
     * Both readers match constants on this id, so each must stay unique and must not change once
     * stored.
     */
    public int id;
    private String name;
    /**
     * A public, non-final field on a shared constant, so setting it changes what getName returns
     * for every holder of that constant in the process.
     */
    public boolean isEnabled;

    PhysicalCharacteristic(int id, String name, boolean isEnabled) {

        this.id   = id;
        this.name = name;
        this.isEnabled = isEnabled;
    }

    public int getId() { return this.id; }
    /**
     * With isEnabled false, DEPOSITS gives "Deposits (Disabled)"; every constant starts enabled,
     * so the suffix appears only after the flag is cleared.
     */
    public String getName() {
        if (this.isEnabled) {
            return name;
        } else {
            return name + " (Disabled)";
        }
    }

    @SuppressWarnings({"unused", "RedundantSuppression"})
    public static class RoomTypeConverter {
        public static String physicalCharacteristicToString(IdEnumPhysicalCharacteristicArrayList listOfPhysicalCharacteristics) {
            if (listOfPhysicalCharacteristics == null) {
                return null;
            }
            // Writes ids in list order, so [DRIVE_THROUGH, PIN_CHANGE] becomes "4,1000002"; an
            // empty list gives "" and null gives null.
            return Stream.of(listOfPhysicalCharacteristics).map(pc -> Integer.toString(pc.id)).reduce((accumulator, nextPC) -> accumulator + "," + nextPC)
                    .orElse("");
        }
        public static IdEnumPhysicalCharacteristicArrayList stringToPhysicalCharacteristic(String listOfPhysicalCharacteristicsIds) {
            if (listOfPhysicalCharacteristicsIds == null) {
                return null;
            }
            // Empty pieces are dropped, so "" reads back as an empty list; unknown ids such as 5
            // are skipped, and non-numeric text makes parseInt throw.
            return new IdEnumPhysicalCharacteristicArrayList(
                    Stream.of(listOfPhysicalCharacteristicsIds.split(","))
                            .filter((e) -> !e.equals(""))
                            .map(Integer::parseInt)
                            .flatMap(id -> Stream.of(PhysicalCharacteristic.values()).filter((e) -> e.id == id))
                            .toList()
            );
        }
    }

    // See the LicensedService class
    public static class XmlConverter implements Converter<IdEnumPhysicalCharacteristicArrayList> {
        @Override
        public IdEnumPhysicalCharacteristicArrayList read(InputNode node) throws Exception {
            String inputStringValue = node.getValue();
            // Null or empty XML text yields an empty list rather than null.
            if (TextUtils.isEmpty(inputStringValue)) {
                return new IdEnumPhysicalCharacteristicArrayList();
            } else {
                return new IdEnumPhysicalCharacteristicArrayList(
                        Stream.of(inputStringValue.split(";"))
                              .filter(s -> !s.isEmpty())
                              .map(Integer::parseInt)
                              .flatMap(id -> Stream
                                      .of(PhysicalCharacteristic.values())
                                      .filter(l -> l.id == id))
                              .toList()
                );
            }
        }
        @Override
        public void write(OutputNode node, IdEnumPhysicalCharacteristicArrayList value) throws Exception {

        }
    }


}
