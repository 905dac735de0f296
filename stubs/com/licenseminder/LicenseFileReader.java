/*
 * Stand-in for LicenseMinder's LicenseFileReader, which no registry serves: reads
 * a licence file as an XML document.
 */
package com.licenseminder;

import org.jdom.Document;
import org.jdom.input.SAXBuilder;

public class LicenseFileReader
{
    public Document LicenseFileToDocument(String fileName) throws Exception
    {
        SAXBuilder builder = new SAXBuilder();
        builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
        builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        return builder.build(fileName);
    }
}
