/*
 * Pairs an ATM with its credit union. The parcel form writes the inherited ATM fields first and
 * the credit union after them.
 */
package com.dorrerex.dingfree.database.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Represents an ATM object together with its Credit Union data
 */
public class AtmCreditUnion extends Atm {
    public CreditUnion creditUnion;

    /**
     * The ATM is copied through Atm's copy constructor, while the credit union is kept by
     * reference.
     */
    public AtmCreditUnion(Atm atm, CreditUnion creditUnion) {
        super(atm);

        this.creditUnion = creditUnion;
    }

    /**
     * super(in) must consume the ATM fields before the credit union can be read, which matches the
     * write order.
     */
    protected AtmCreditUnion(Parcel in) {
        super(in);
        this.creditUnion = in.readParcelable(CreditUnion.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(this.creditUnion, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A separate CREATOR so that unparcelling yields an AtmCreditUnion instead of a plain Atm.
     */
    public static final Parcelable.Creator<AtmCreditUnion> CREATOR = new Parcelable.Creator<AtmCreditUnion>() {
        @Override
        public AtmCreditUnion createFromParcel(Parcel source) {
            return new AtmCreditUnion(source);
        }

        @Override
        public AtmCreditUnion[] newArray(int size) {
            return new AtmCreditUnion[size];
        }
    };
}
