/*
 * Forwards reported errors to the owning host's error log, tagging each entry with the host
 * module's name.
 */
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
   * @param owner the owner.
   */
  public ErrorLogListener( ModuleHost owner)
  {
    // owner must be non-null, and have a non-null module, before onError or logMessage runs, since
    // both read owner.errorLog and owner.module.
    this.owner = owner;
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
    // Only the exception message is logged, under the entity "error"; the exception type and stack
    // trace are dropped.
    logMessage("error",      e.getMessage());
  }

  public void logMessage(String entity, String message)
  {
    // A null module name is written as an empty string.
    owner.errorLog.add(owner.module.name == null ? "" : owner.module.name,
                        entity, message);
  }
}
