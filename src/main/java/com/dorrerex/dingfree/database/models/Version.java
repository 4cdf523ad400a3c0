package com.dorrerex.dingfree.database.models;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Models the XML of the version links as so:
 *
     <?xml version="1.0" encoding="utf-16"?>
     <UpdateList current="1">
         <Update vers="432" url="https://updates.example/contents/V_432.zip"/>
         <Update vers="435" url="https://updates.example/contents/V_435.zip"/>
     </UpdateList>
 */
@Root
public class Version {

    /**
     * Inline list, so Update elements sit directly under the root with no wrapper element.
     */
    @ElementList(inline = true)
    public List<VersionUpdate> updates;

    /**
     * current is required, and a missing attribute fails parsing.
     */
    @Attribute(name = "current")
    public Integer mostRecentVersion;

}
