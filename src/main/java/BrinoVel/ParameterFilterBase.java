package BrinoVel;

/**
 * Base class for parameter filters.
 */
abstract class ParameterFilterBase
{
  /** A list of any parameter values that are judged to be sensitive */
  public static final String[] SENSITIVE_KEYS = new String[]{"password", "oauthverifier", "SecurityToken"};

  /** The connection we are filtering within */
  protected ServiceConnection connection;

  /**
   * Set the connection.
   */
  public void setConnection(ServiceConnection connection)
  {
    this.connection = connection;
  }
}
