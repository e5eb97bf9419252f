// Stand-in for the GraphStream 0.4 API (org.miv.util), which no registry serves;
// GraphReaderDGS throws it when gs-core 2.0 cannot find the file.
package org.miv.util;

public class NotFoundException extends Exception {

    public NotFoundException(String message) {
        super(message);
    }
}
