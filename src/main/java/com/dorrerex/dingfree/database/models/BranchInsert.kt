/*
 * Branch subclass that Simple XML maps to INSERT_BRANCH elements, adding no fields.
 */
package com.dorrerex.dingfree.database.models

import org.simpleframework.xml.Root

@Root(name = "INSERT_BRANCH")
class BranchInsert : Branch {

    constructor() : super()

    constructor(branch: Branch) : super(branch)
}
