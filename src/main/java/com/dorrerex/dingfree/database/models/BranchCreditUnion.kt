/*
 * Extends Branch with an optional CreditUnion and makes the pair Parcelable. The parcel
 * constructor reads the Branch part with Branch(parcel) and then the credit union. This matches
 * writeToParcel, which writes the superclass fields first. Changing one order without the other
 * would misread the parcel. CREATOR rebuilds instances through that constructor.
 */
package com.dorrerex.dingfree.database.models

import android.os.Parcel
import android.os.Parcelable

class BranchCreditUnion : Branch {

    /* Child Tables */

    val creditUnion: CreditUnion?

    /* Constructor */

    constructor(branch: Branch, creditUnion: CreditUnion?) : super(branch) {
        this.creditUnion = creditUnion
    }

    /* Parcelable */

    constructor(parcel: Parcel) : this(
            Branch(parcel),
            parcel.readParcelable(CreditUnion::class.java.classLoader)
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        // A null creditUnion is written as a null parcelable and read back as null.
        dest.writeParcelable(creditUnion, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BranchCreditUnion> = object : Parcelable.Creator<BranchCreditUnion> {
            override fun createFromParcel(parcel: Parcel): BranchCreditUnion {
                return BranchCreditUnion(parcel)
            }

            override fun newArray(size: Int): Array<BranchCreditUnion?> {
                return arrayOfNulls(size)
            }
        }
    }
}
