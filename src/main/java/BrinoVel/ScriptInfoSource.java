/*
 * Declares three constants, FROM_DATA, FROM_COLUMNS and FROM_SCRIPTINFO, with no other state.
 */
package BrinoVel;

public enum ScriptInfoSource
{
    FROM_DATA,
    FROM_COLUMNS,
    FROM_SCRIPTINFO;
}
