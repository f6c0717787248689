// Stand-in for ksoap2's SoapFault (org.ksoap2): a soap:Fault answer, thrown by getResponse().
package org.ksoap2;

import java.io.IOException;

public class SoapFault extends IOException {

    public SoapFault(String message) {
        super(message);
    }
}
