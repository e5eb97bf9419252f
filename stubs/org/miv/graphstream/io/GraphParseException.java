// Stand-in for the GraphStream 0.4 API (org.miv.graphstream), which no registry serves;
// GraphReaderDGS throws it when gs-core 2.0 cannot parse the file.
package org.miv.graphstream.io;

public class GraphParseException extends Exception {

    public GraphParseException(String message) {
        super(message);
    }
}
