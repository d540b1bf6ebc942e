/*
 * A list wrapper whose getItem casts the stored element to ItemEntry.
 */
package BrinoVel;

class ItemList extends ListWrapper
{
	public ItemEntry getItem(int anIndex)
	{
		return (ItemEntry)items.get(anIndex);
	}
}
