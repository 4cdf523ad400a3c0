/*
 * Holds one branch's identity, street address, contact numbers and opening and closing times for
 * each day as public fields, which Simple XML fills from the element names in the annotations. The
 * copy constructor and the Parcel constructor both rebuild every field. The Parcel constructor
 * depends on reading values in the same sequence that writeToParcel writes them. getAddress joins
 * the non-empty address parts into one display line. Android uses CREATOR to turn a parcel back
 * into a Branch.
 */
package com.dorrerex.dingfree.database.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.text.TextUtils;

import com.dorrerex.dingfree.utils.StringUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * Branch record read from the XML feed, stored in the Branch table and passed between components
 * as a Parcelable. Only Branch_ID is required; coordinates and opening hours are kept as text.
 */
@Root
public class Branch implements Parcelable {
    /**
     * The only element without required = false, so Simple XML fails the read of a Branch element
     * that lacks Branch_ID; as an int it is 0 when the no-argument constructor is used.
     */
    @Element(name = "Branch_ID")
    public int id;

    @Element(name = "Credit_Union_ID", required = false)
    public String creditUnionId;

    @Element(name = "Branch_Name", required = false)
    public String branchName;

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

    @Element(name = "City", required = false)
    public String city;

    @Element(name = "Province", required = false)
    public String province;

    @Element(name = "Postal_Code", required = false)
    public String postalCode;

    /**
     * Coordinates stay as the feed's raw text. Nothing in this class parses or checks them, so any
     * value, including an empty one, passes through copying and parcelling unchanged.
     */
    @Element(name = "Latitude", required = false)
    public String latitude;

    @Element(name = "Longitude", required = false)
    public String longitude;

    @Element(name = "Phone_Number", required = false)
    public String phoneNumber;

    @Element(name = "Fax_Number", required = false)
    public String faxNumber;

    @Element(name = "Toll_Free_Number", required = false)
    public String tollNumber;

    /**
     * Each day has an open field and a close field, both raw text, with no time format enforced
     * here.
     */
    @Element(name = "Monday_Open", required = false)
    public String mondayOpen;

    @Element(name = "Monday_Close", required = false)
    public String mondayClose;

    @Element(name = "Tuesday_Open", required = false)
    public String tuesdayOpen;

    @Element(name = "Tuesday_Close", required = false)
    public String tuesdayClose;

    @Element(name = "Wednesday_Open", required = false)
    public String wednesdayOpen;

    @Element(name = "Wednesday_Close", required = false)
    public String wednesdayClose;

    @Element(name = "Thursday_Open", required = false)
    public String thursdayOpen;

    @Element(name = "Thursday_Close", required = false)
    public String thursdayClose;

    @Element(name = "Friday_Open", required = false)
    public String fridayOpen;

    @Element(name = "Friday_Close", required = false)
    public String fridayClose;

    @Element(name = "Saturday_Open", required = false)
    public String saturdayOpen;

    @Element(name = "Saturday_Close", required = false)
    public String saturdayClose;

    @Element(name = "Sunday_Open", required = false)
    public String sundayOpen;

    @Element(name = "Sunday_Close", required = false)
    public String sundayClose;

    @Element(name = "Hours_Notes", required = false)
    public String hoursNotes;

    /**
     * Simple XML creates the object through this constructor and then sets the annotated fields,
     * so every field is null, and id is 0, until the read fills it.
     */
    public Branch() {
    }

    /**
     * Copy constructor; every field is copied.
     */
    public Branch(Branch other) {
        // Strings are immutable, so sharing the references keeps the copy independent. A field
        // added to the class needs a line here too, or copies quietly drop it.
        this.id = other.id;
        this.creditUnionId = other.creditUnionId;
        this.branchName = other.branchName;
        this.suiteNumber = other.suiteNumber;
        this.streetNumber = other.streetNumber;
        this.streetSuffix = other.streetSuffix;
        this.streetName = other.streetName;
        this.streetType = other.streetType;
        this.streetDirection = other.streetDirection;
        this.city = other.city;
        this.province = other.province;
        this.postalCode = other.postalCode;
        this.latitude = other.latitude;
        this.longitude = other.longitude;
        this.phoneNumber = other.phoneNumber;
        this.faxNumber = other.faxNumber;
        this.tollNumber = other.tollNumber;
        this.mondayOpen = other.mondayOpen;
        this.mondayClose = other.mondayClose;
        this.tuesdayOpen = other.tuesdayOpen;
        this.tuesdayClose = other.tuesdayClose;
        this.wednesdayOpen = other.wednesdayOpen;
        this.wednesdayClose = other.wednesdayClose;
        this.thursdayOpen = other.thursdayOpen;
        this.thursdayClose = other.thursdayClose;
        this.fridayOpen = other.fridayOpen;
        this.fridayClose = other.fridayClose;
        this.saturdayOpen = other.saturdayOpen;
        this.saturdayClose = other.saturdayClose;
        this.sundayOpen = other.sundayOpen;
        this.sundayClose = other.sundayClose;
        this.hoursNotes = other.hoursNotes;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; subclasses append after super.
     */
    public Branch(Parcel in) {
        // A parcel carries no field names, so each read takes the next value. Adding, removing or
        // moving one line without the matching change in writeToParcel shifts every field after
        // it.
        this.id = in.readInt();
        this.creditUnionId = in.readString();
        this.branchName = in.readString();
        this.suiteNumber = in.readString();
        this.streetNumber = in.readString();
        this.streetSuffix = in.readString();
        this.streetName = in.readString();
        this.streetType = in.readString();
        this.streetDirection = in.readString();
        this.city = in.readString();
        this.province = in.readString();
        this.postalCode = in.readString();
        this.latitude = in.readString();
        this.longitude = in.readString();
        this.phoneNumber = in.readString();
        this.faxNumber = in.readString();
        this.tollNumber = in.readString();
        this.mondayOpen = in.readString();
        this.mondayClose = in.readString();
        this.tuesdayOpen = in.readString();
        this.tuesdayClose = in.readString();
        this.wednesdayOpen = in.readString();
        this.wednesdayClose = in.readString();
        this.thursdayOpen = in.readString();
        this.thursdayClose = in.readString();
        this.fridayOpen = in.readString();
        this.fridayClose = in.readString();
        this.saturdayOpen = in.readString();
        this.saturdayClose = in.readString();
        this.sundayOpen = in.readString();
        this.sundayClose = in.readString();
        this.hoursNotes = in.readString();
    }

    /**
     * Builds an address such as "12-100 Main St N Springfield, MB" in the same way as
     * Atm.getDisplayAddress.
     */
    public String getAddress() {
        // Each part brings its own separator. Example: suite 12, street number 100, name Main,
        // type St and province MB, with the rest empty, build 12- then 12-100 then 12-100 Main
        // then 12-100 Main St, and end as 12-100 Main St, MB.
        String result = TextUtils.isEmpty(suiteNumber) ? "" : suiteNumber + "-";
        if (!TextUtils.isEmpty(streetNumber)) {
            result += streetNumber + " ";
        }
        if (!TextUtils.isEmpty(streetName)) {
            result += streetName + " ";
        }
        // Street type gets no trailing space because the direction, suffix and city after it each
        // add a leading space, and province adds a leading comma.
        if (!TextUtils.isEmpty(streetType)) {
            result += streetType;
        }
        if (!TextUtils.isEmpty(streetDirection)) {
            // Direction and city pass through StringUtils helpers before joining; the other parts
            // are used as stored.
            result += " " + StringUtils.simplifyDirection(streetDirection);
        }
        if (!TextUtils.isEmpty(streetSuffix)) {
            result += " " + streetSuffix;
        }
        if (!TextUtils.isEmpty(city)) {
            result += " " + StringUtils.toTitleCase(city);
        }
        if (!TextUtils.isEmpty(province)) {
            result += ", " + province;
        }
        // Html.fromHtml turns entities such as &amp; in feed values into their characters and
        // drops tags, so the returned line is plain text.
        return Html.fromHtml(result).toString();
    }

    @Override
    public int describeContents() {
        // Zero reports that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract that the Parcel constructor reads back: id first as an int,
        // then the strings in the order the fields are declared. writeString accepts null, so
        // absent optional fields come back as null.
        dest.writeInt(this.id);
        dest.writeString(this.creditUnionId);
        dest.writeString(this.branchName);
        dest.writeString(this.suiteNumber);
        dest.writeString(this.streetNumber);
        dest.writeString(this.streetSuffix);
        dest.writeString(this.streetName);
        dest.writeString(this.streetType);
        dest.writeString(this.streetDirection);
        dest.writeString(this.city);
        dest.writeString(this.province);
        dest.writeString(this.postalCode);
        dest.writeString(this.latitude);
        dest.writeString(this.longitude);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.faxNumber);
        dest.writeString(this.tollNumber);
        dest.writeString(this.mondayOpen);
        dest.writeString(this.mondayClose);
        dest.writeString(this.tuesdayOpen);
        dest.writeString(this.tuesdayClose);
        dest.writeString(this.wednesdayOpen);
        dest.writeString(this.wednesdayClose);
        dest.writeString(this.thursdayOpen);
        dest.writeString(this.thursdayClose);
        dest.writeString(this.fridayOpen);
        dest.writeString(this.fridayClose);
        dest.writeString(this.saturdayOpen);
        dest.writeString(this.saturdayClose);
        dest.writeString(this.sundayOpen);
        dest.writeString(this.sundayClose);
        dest.writeString(this.hoursNotes);
    }

    /**
     * Android calls createFromParcel to rebuild a Branch from a parcel, and newArray when it needs
     * a typed array, as for a parcelled array of branches.
     */
    public static final Parcelable.Creator<Branch> CREATOR = new Parcelable.Creator<Branch>() {
        @Override
        public Branch createFromParcel(Parcel source) {
            return new Branch(source);
        }

        @Override
        public Branch[] newArray(int size) {
            return new Branch[size];
        }
    };
}
