/*
 * Stand-in for ksoap2-android's SoapSerializationEnvelope, which no registry serves.
 * getResponse() gives the text of the answer's ...Result element.
 */
package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;

public class SoapSerializationEnvelope extends SoapEnvelope {
    /** Set by the callers; this stand-in always writes the properties in the method's namespace, as .NET reads them. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public Object getResponse() {
        return bodyIn;
    }
}
