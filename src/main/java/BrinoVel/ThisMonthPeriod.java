/*
 * Gives the bounds of the current month, both formatted with the view's date format. The start is
 * the first day of this month at 00:00:00. The end is the first day of the next month.
 */
package BrinoVel;

/**
 * Period covering the current month.
 *
 */
class ThisMonthPeriod extends Period
{
	public ThisMonthPeriod(QueryView view)
	{
		super(view);
	}

	@Override
    public String getKeyword()
	{
		return "THIS_MONTH";
	}

	@Override
	public Value getStartDate()
	{
		DateTime start = new DateTime();
		start = new DateTime(start.getYear(), start.getMonth(), 1, 0, 0, 0);
		
		return new Value(ValueType.DATETIME, view.getDateFormat().format(start));
	}
	
	@Override
	public Value getEndDate()
	{
		DateTime end = new DateTime();
		end.addMonths(1);
		// The day is reset to 1 after adding the month, so on 15 March the end is 1 April at
		// 00:00:00.
		end = new DateTime(end.getYear(), end.getMonth(), 1, 0, 0, 0);
		
		return new Value(ValueType.DATETIME, view.getDateFormat().format(end));
	}
}
