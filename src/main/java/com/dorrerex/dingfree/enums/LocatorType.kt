package com.dorrerex.dingfree.enums

/**
 * Which kind of place the locator screen lists, passed between screens as a serializable intent
 * extra.
 */
enum class LocatorType {

    /**
     * Locator for fetching ATMs.
     */
    ATM,

    /**
     * Locator for fetching Branches.
     */
    BRANCH
}
