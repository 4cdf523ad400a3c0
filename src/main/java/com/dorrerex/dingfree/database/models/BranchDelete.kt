/*
 * Branch subclass that Simple XML maps to REMOVE_BRANCH elements, adding no fields.
 */
package com.dorrerex.dingfree.database.models

import org.simpleframework.xml.Root

@Root(name = "REMOVE_BRANCH")
class BranchDelete : Branch {

    constructor() : super()

    constructor(branch: Branch) : super(branch)
}
