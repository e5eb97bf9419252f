// Stand-in for the GraphStream 0.4 API (org.miv.graphstream), which no registry serves;
// it hands on to org.graphstream:gs-core 2.0, whose FileSourceDGS parses the file.
package org.miv.graphstream.io;

import java.io.FileNotFoundException;
import java.io.IOException;

import org.graphstream.stream.file.FileSourceDGS;
import org.graphstream.util.parser.ParseException;
import org.miv.graphstream.graph.Graph;
import org.miv.util.NotFoundException;

public class GraphReaderDGS implements GraphReader {

    private FileSourceDGS source = new FileSourceDGS();

    public GraphReaderDGS(Graph g) {
        source.addSink(g.target());
    }

    public void begin(String fileName) throws NotFoundException, GraphParseException, IOException {
        try {
            source.begin(fileName);
        } catch (IOException e) {
            fail(e);
        }
    }

    public boolean nextStep() throws NotFoundException, GraphParseException, IOException {
        try {
            return source.nextStep();
        } catch (IOException e) {
            fail(e);
            return false;
        }
    }

    public void end() throws IOException {
        source.end();
    }

    // gs-core reports a missing file and a parse error as IOExceptions.
    private static void fail(IOException e) throws NotFoundException, GraphParseException, IOException {
        if (e instanceof FileNotFoundException)
            throw new NotFoundException(e.getMessage());
        if (e.getCause() instanceof ParseException)
            throw new GraphParseException(e.getCause().getMessage());
        throw e;
    }
}
