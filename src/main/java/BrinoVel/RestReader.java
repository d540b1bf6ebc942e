package BrinoVel;

/**
 * Reads the rows of a query from a REST service.
 */
public interface RestReader {
    String buildCriteria();

    void execute(RequestContext context) throws ReaderException;
}
