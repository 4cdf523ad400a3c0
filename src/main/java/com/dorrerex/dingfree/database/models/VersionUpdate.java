/*
 * Maps one Update element, pairing its vers attribute with its url attribute.
 */
package com.dorrerex.dingfree.database.models;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "Update")
public class VersionUpdate {

    @Attribute(name = "url")
    public String url;

    @Attribute(name = "vers")
    public int version;

}
