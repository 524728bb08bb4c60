/*
 * Stand-in for ksoap2-android's SoapEnvelope, which no registry serves: SOAP 1.1 only,
 * with just what the app calls. It carries the request body out and the answer in.
 */
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;

    public Object bodyOut;
    public Object bodyIn;
    public int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}
