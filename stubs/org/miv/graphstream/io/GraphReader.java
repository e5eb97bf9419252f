// Stand-in for the GraphStream 0.4 API (org.miv.graphstream), which no registry serves;
// it hands on to org.graphstream:gs-core 2.0.
package org.miv.graphstream.io;

import java.io.IOException;

import org.miv.util.NotFoundException;

public interface GraphReader {

    void begin(String fileName) throws NotFoundException, GraphParseException, IOException;

    // False once the whole file has been read.
    boolean nextStep() throws NotFoundException, GraphParseException, IOException;

    // Closes the file.
    void end() throws IOException;
}
