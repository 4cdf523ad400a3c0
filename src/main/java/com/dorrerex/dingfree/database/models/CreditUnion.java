/*
 * Model of a credit union, filled by Simple XML from the update feed. Its services, licensed
 * services and licensed service acquirers are parsed into id-enum lists by converters. As a
 * Parcelable it writes id, name and operating name, then the three lists, and the Parcel
 * constructor reads them back in the same order. nearestAtm is set outside parsing and is not
 * parcelled, copied, compared or hashed. isNearby measures the distance from a given location to
 * that ATM, and getDisplayName prefers the operating name over the legal name.
 */
package com.dorrerex.dingfree.database.models;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import com.annimon.stream.Optional;
import com.dorrerex.dingfree.core.workarounds.IdEnumLicensedServiceArrayList;
import com.dorrerex.dingfree.core.workarounds.IdEnumServiceArrayList;

import java.util.Objects;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.convert.Convert;

import static com.dorrerex.dingfree.DingFreeConstantsKt.SEARCH_MAX_DISTANCE;

@SuppressWarnings({"CanBeFinal", "FieldCanBeLocal"})
public class CreditUnion implements Parcelable {
    // Required element, so Simple XML fails the parse when Credit_Union_ID is missing.
    @Element(name = "Credit_Union_ID")
    public String id = "";

    @Element(name = "Credit_Union_Name", required = false)
    public String name;

    @Element(name = "OperatingAs", required = false)
    public String operatingAs;

    @Element(name = "Services", required = false)
    @Convert(Service.XmlConverter.class)
    public IdEnumServiceArrayList services;

    @Element(name = "LicensedServices", required = false)
    @Convert(LicensedService.XmlConverter.class)
    public IdEnumLicensedServiceArrayList licensedServices;

    // Reads the same kind of list as licensedServices, using the same converter.
    @Element(name = "LicensedServiceAcquirer", required = false)
    @Convert(LicensedService.XmlConverter.class)
    public IdEnumLicensedServiceArrayList licensedServiceAcquirers;

    // Has no XML annotation, so parsing never sets it. It stays null until assigned, and isNearby
    // dereferences it.
    public Optional<Atm> nearestAtm;

    public CreditUnion() {
    }

    // The three lists are shared with the original, and nearestAtm is not carried over.
    public CreditUnion(CreditUnion other) {
        this(
                other.id,
                other.name,
                other.operatingAs,
                other.services,
                other.licensedServices,
                other.licensedServiceAcquirers
        );
    }

    public CreditUnion(String id,
                       String name,
                       String operatingAs,
                       IdEnumServiceArrayList services,
                       IdEnumLicensedServiceArrayList licensedServices,
                       IdEnumLicensedServiceArrayList licensedServiceAcquirers) {
        this.id = id;
        this.name = name;
        this.operatingAs = operatingAs;
        this.services = services;
        this.licensedServices = licensedServices;
        this.licensedServiceAcquirers = licensedServiceAcquirers;
    }

    // The lists start empty because this(...) must come first. The readList calls then fill them
    // in the same order writeToParcel wrote them.
    protected CreditUnion(Parcel in) {
        this(
                in.readString(),
                in.readString(),
                in.readString(),
                new IdEnumServiceArrayList(),
                new IdEnumLicensedServiceArrayList(),
                new IdEnumLicensedServiceArrayList()
        );
        in.readList(this.services, Service.class.getClassLoader());
        in.readList(this.licensedServices, LicensedService.class.getClassLoader());
        in.readList(this.licensedServiceAcquirers, LicensedService.class.getClassLoader());
    }

    // An empty Optional gives false. Otherwise distanceTo returns meters, and the ATM counts as
    // nearby when that distance is below SEARCH_MAX_DISTANCE. A null nearestAtm throws a
    // NullPointerException.
    public Boolean isNearby(Location location) {
        return nearestAtm.map(atm -> {
            float distance = location.distanceTo(atm.getLocation());
            // nearby means within 100 km
            return distance >= 0 && distance < SEARCH_MAX_DISTANCE;
        }).orElse(false);
    }

    // A null operating name, or one that is only whitespace, falls back to name. Html.fromHtml
    // decodes entities in whichever name is chosen.
    public String getDisplayName() {
        return Html.fromHtml(
                operatingAs == null || operatingAs.trim().equals("")
                        ? name
                        : operatingAs
        ).toString();
    }

    // nearestAtm is left out, so two credit unions with different nearest ATMs still compare
    // equal.
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CreditUnion)) {
            return false;
        }
        CreditUnion that = (CreditUnion) o;
        return  Objects.equals(id, that.id) &&
                Objects.equals(name, that.name) &&
                Objects.equals(operatingAs, that.operatingAs) &&
                Objects.equals(services, that.services) &&
                Objects.equals(licensedServices, that.licensedServices) &&
                Objects.equals(licensedServiceAcquirers, that.licensedServiceAcquirers);
    }

    @Override
    public int hashCode() {
        return Objects.hash(
                id,
                name,
                operatingAs,
                services,
                licensedServices,
                licensedServiceAcquirers
        );
    }

    // This order is what the Parcel constructor reads back. nearestAtm is not written.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.operatingAs);
        dest.writeList(this.services);
        dest.writeList(this.licensedServices);
        dest.writeList(this.licensedServiceAcquirers);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CreditUnion> CREATOR = new Parcelable.Creator<CreditUnion>() {
        @Override
        public CreditUnion createFromParcel(Parcel source) {
            return new CreditUnion(source);
        }

        @Override
        public CreditUnion[] newArray(int size) {
            return new CreditUnion[size];
        }
    };
}
