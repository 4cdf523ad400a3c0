/*
 * Model of one ATM, filled by Simple XML from feed elements, with province, hours, physical
 * characteristics and functionality parsed by their own converters. It also travels between
 * Android components as a Parcelable: writeToParcel writes the fields in a fixed order and the
 * Parcel constructor reads them back in that same order. Province and hours cross the parcel as
 * integer ids, with -1 meaning none. The copy and Parcel constructors both go through the
 * all-fields constructor, which turns those ids back into enum constants. The remaining methods
 * build a display address, a Location for distance checks and a rounded LatLng.
 */
package com.dorrerex.dingfree.database.models;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;

import com.annimon.stream.Stream;
import com.dorrerex.dingfree.core.workarounds.IdEnumFunctionalityArrayList;
import com.dorrerex.dingfree.core.workarounds.IdEnumPhysicalCharacteristicArrayList;
import com.dorrerex.dingfree.utils.StringUtils;
import com.google.android.gms.maps.model.LatLng;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.convert.Convert;

@Root
public class Atm implements Parcelable {
    /**
     * The only element without required = false, so Simple XML fails the parse when ATM_System_ID
     * is missing.
     */
    @Element(name = "ATM_System_ID")
    public int systemId;

    @Element(name = "ATM_ID", required = false)
    public String id;

    @Element(name = "ATM_Owner", required = false)
    public String owner;

    @Element(name = "Credit_Union_ID", required = false)
    public String creditUnionId;

    @Element(name = "SuiteNumber", required = false)
    public String suiteNumber;

    @Element(name = "StreetNumber", required = false)
    public String streetNumber;

    @Element(name = "StreetSuffix", required = false)
    public String streetSuffix;

    @Element(name = "StreetName", required = false)
    public String streetName;

    @Element(name = "StreetType", required = false)
    public String streetType;

    @Element(name = "StreetDirection", required = false)
    public String streetDirection;

    /**
     * Primitive doubles, so an absent Latitude or Longitude element leaves 0.0 rather than null.
     */
    @Element(name = "Latitude", required = false)
    public double lat;

    @Element(name = "Longitude", required = false)
    public double lon;

    @Element(name = "City", required = false)
    public String city;

    @Element(name = "Postal_Code", required = false)
    public String postalCode;

    @Element(name = "Province", required = false)
    @Convert(Province.XmlConverter.class)
    public Province province;

    /**
     * Hours.XmlConverter returns null for empty element text, so an empty Hours element leaves
     * this field null.
     */
    @Element(name = "Hours", required = false)
    @Convert(Hours.XmlConverter.class)
    public Hours hours;

    @Element(name = "HoursString", required = false)
    public String hoursString;

    @Element(name = "PhysicalCharacteristics", required = false)
    @Convert(PhysicalCharacteristic.XmlConverter.class)
    public IdEnumPhysicalCharacteristicArrayList physicalCharacteristicList;

    @Element(name = "Functionality", required = false)
    @Convert(Functionality.FunctionalityConverter.class)
    public IdEnumFunctionalityArrayList functionalityList;

    /**
     * Used by Simple XML, which creates the object first and then sets the annotated fields.
     */
    public Atm() {
    }

    /**
     * Copies field by field. The two lists are passed by reference, so the copy and the original
     * share them. Province and hours are passed as ids, with -1 for null.
     */
    public Atm(Atm other) {
        this(
                other.id,
                other.systemId,
                other.owner,
                other.creditUnionId,
                other.suiteNumber,
                other.streetNumber,
                other.streetSuffix,
                other.streetName,
                other.streetType,
                other.streetDirection,
                other.lat,
                other.lon,
                other.city,
                other.postalCode,
                other.province == null ? -1 : other.province.id,
                other.hours == null ? -1 : other.hours.id,
                other.hoursString,
                other.physicalCharacteristicList,
                other.functionalityList
        );
    }

    public Atm(String id, int systemId, String owner, String creditUnionId, String suiteNumber, String streetNumber, String streetSuffix, String streetName, String streetType, String streetDirection, double lat, double lon, String city, String postalCode, int provinceId, int hoursId, String hoursString, IdEnumPhysicalCharacteristicArrayList physicalCharacteristicList, IdEnumFunctionalityArrayList functionalityList) {
        this.id = id;
        this.systemId = systemId;
        this.owner = owner;
        this.creditUnionId = creditUnionId;
        this.suiteNumber = suiteNumber;
        this.streetNumber = streetNumber;
        this.streetSuffix = streetSuffix;
        this.streetName = streetName;
        this.streetType = streetType;
        this.streetDirection = streetDirection;
        this.lat = lat;
        this.lon = lon;
        this.city = city;
        this.postalCode = postalCode;
        // -1 short-circuits to null, and an id that matches no Province also ends as null through
        // orElse.
        this.province = provinceId == -1 ? null : Stream.of(Province.values())
                .filter(p -> p.id == provinceId)
                .findFirst()
                .orElse(null);
        // There is no -1 check here, but Hours ids run from 1 to 7, so -1 matches no constant and
        // the result is null.
        this.hours = Stream.of(Hours.values())
                .filter(h -> h.id == hoursId)
                .findFirst()
                .orElse(null);
        this.hoursString = hoursString;
        this.physicalCharacteristicList = physicalCharacteristicList;
        this.functionalityList = functionalityList;
    }

    /**
     * The reads must follow the order in writeToParcel exactly. The lists start empty because the
     * this(...) call must come first, and they are filled afterwards.
     */
    protected Atm(Parcel in) {
        this(
                in.readString(),
                in.readInt(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readString(),
                in.readDouble(),
                in.readDouble(),
                in.readString(),
                in.readString(),
                in.readInt(),
                in.readInt(),
                in.readString(),
                new IdEnumPhysicalCharacteristicArrayList(),
                new IdEnumFunctionalityArrayList()
        );
        // readList appends into the empty lists created above. The physical characteristics list
        // comes before the functionality list, matching the write order.
        in.readList(this.physicalCharacteristicList, PhysicalCharacteristic.class.getClassLoader());
        in.readList(this.functionalityList, Functionality.class.getClassLoader());
    }

    /**
     * Builds an address such as "12-100 Main St N Springfield, ON". The direction is shortened and
     * the city title-cased. Html.fromHtml decodes entities like &amp; that may be present in the
     * feed text.
     */
    public String getDisplayAddress() {
        // Example: suite "12", number "100", name "Main", type "St" gives "12-100 Main St" before
        // the direction, suffix, city and province are added.
        String result = TextUtils.isEmpty(suiteNumber) ? "" : suiteNumber + "-";
        if (!TextUtils.isEmpty(streetNumber)) {
            result += streetNumber + " ";
        }
        if (!TextUtils.isEmpty(streetName)) {
            result += streetName + " ";
        }
        if (!TextUtils.isEmpty(streetType)) {
            result += streetType;
        }
        if (!TextUtils.isEmpty(streetDirection)) {
            result += " " + StringUtils.simplifyDirection(streetDirection);
        }
        if (!TextUtils.isEmpty(streetSuffix)) {
            result += " " + streetSuffix;
        }
        if (!TextUtils.isEmpty(city)) {
            result += " " + StringUtils.toTitleCase(city);
        }
        if (province != null && !TextUtils.isEmpty(province.code)) {
            result += ", " + province.code;
        }
        return Html.fromHtml(result).toString();
    }

    /**
     * The provider name is empty and only latitude and longitude are set. CreditUnion.isNearby
     * uses this Location for distanceTo.
     */
    public Location getLocation() {
        Location location = new Location("");
        location.setLatitude(lat);
        location.setLongitude(lon);
        return location;
    }

    /**
     * Each coordinate is rounded to four decimal places, about 11 m of latitude.
     */
    public LatLng getGeneralLatLng() {
        return new LatLng(
                getGeneralCoordinate(lat),
                getGeneralCoordinate(lon)
        );
    }

    /**
     * CEILING rounds toward positive infinity: 43.65321 becomes 43.6533, and -79.38321 becomes
     * -79.3832. The parameter is a boxed Double, so a null argument throws on unboxing.
     */
    public double getGeneralCoordinate(Double coord) {
        return BigDecimal.valueOf(coord).setScale(4, RoundingMode.CEILING).doubleValue();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * The field order here is the contract the Parcel constructor reads back. A field added to one
     * must be added at the same position in the other.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeInt(this.systemId);
        dest.writeString(this.owner);
        dest.writeString(this.creditUnionId);
        dest.writeString(this.suiteNumber);
        dest.writeString(this.streetNumber);
        dest.writeString(this.streetSuffix);
        dest.writeString(this.streetName);
        dest.writeString(this.streetType);
        dest.writeString(this.streetDirection);
        dest.writeDouble(this.lat);
        dest.writeDouble(this.lon);
        dest.writeString(this.city);
        dest.writeString(this.postalCode);
        // A null enum is written as -1, which the all-fields constructor maps back to null.
        dest.writeInt(this.province == null ? -1 : this.province.id);
        dest.writeInt(this.hours == null ? -1 : this.hours.id);
        dest.writeString(this.hoursString);
        dest.writeList(this.physicalCharacteristicList);
        dest.writeList(this.functionalityList);
    }

    /**
     * Android uses this CREATOR to rebuild an Atm from a Parcel.
     */
    public static final Parcelable.Creator<Atm> CREATOR = new Parcelable.Creator<Atm>() {
        @Override
        public Atm createFromParcel(Parcel source) {
            return new Atm(source);
        }

        @Override
        public Atm[] newArray(int size) {
            return new Atm[size];
        }
    };

    /**
     * Double.compare treats NaN as equal to NaN and tells 0.0 from -0.0. Province is compared by
     * reference, which works for enum constants.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Atm)) return false;
        Atm atm = (Atm) o;
        return systemId == atm.systemId &&
                Double.compare(atm.lat, lat) == 0 &&
                Double.compare(atm.lon, lon) == 0 &&
                Objects.equals(id, atm.id) &&
                Objects.equals(owner, atm.owner) &&
                Objects.equals(creditUnionId, atm.creditUnionId) &&
                Objects.equals(suiteNumber, atm.suiteNumber) &&
                Objects.equals(streetNumber, atm.streetNumber) &&
                Objects.equals(streetSuffix, atm.streetSuffix) &&
                Objects.equals(streetName, atm.streetName) &&
                Objects.equals(streetType, atm.streetType) &&
                Objects.equals(streetDirection, atm.streetDirection) &&
                Objects.equals(city, atm.city) &&
                Objects.equals(postalCode, atm.postalCode) &&
                province == atm.province &&
                Objects.equals(physicalCharacteristicList, atm.physicalCharacteristicList) &&
                Objects.equals(functionalityList, atm.functionalityList) &&
                Objects.equals(hours, atm.hours) &&
                Objects.equals(hoursString, atm.hoursString);
    }

    /**
     * Hashes exactly the fields equals compares, so equal ATMs get equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                systemId,
                id,
                owner,
                creditUnionId,
                suiteNumber,
                streetNumber,
                streetSuffix,
                streetName,
                streetType,
                streetDirection,
                lat,
                lon,
                city,
                postalCode,
                province,
                physicalCharacteristicList,
                functionalityList,
                hours,
                hoursString
        );
    }
}
