package BrinoVel;

/**
 * ErrorLogListener implements ErrorListener.
 */
public class ErrorLogListener implements ErrorListener
{
  //--------------------------------------------------------------------------*
  //      members
  //--------------------------------------------------------------------------*
  private ModuleHost owner;

  //--------------------------------------------------------------------------*
  //      constructors
  //--------------------------------------------------------------------------*
  /**
   * Standard constructor
   * @param caller the owner.
   */
  public ErrorLogListener( ModuleHost caller)
  {
    owner = caller;
  }

  //--------------------------------------------------------------------------*
  //      methods
  //--------------------------------------------------------------------------*
  /**
   * On Error.
   */
  @Override
  public void onError(Exception e)
  {
    logMessage("error",      e.getMessage());
  }

  public void logMessage(String entity, String err)
  {
    owner.errorLog.add(owner.module.name == null ? "" : owner.module.name,
                        entity, err);
  }
}
