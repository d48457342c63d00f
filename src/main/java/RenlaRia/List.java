package RenlaRia;

public class List<T>
{
	private T[]		items;
	private int		ptr;
	private int		cap;
	private float	exp;

	public List( int v ) { cap = v; ptr = 0; exp = 2.f; items = (T[])(new Object[cap]); }
	public List( int v, float x ) { cap = v; ptr = 0; exp = x; items = (T[])(new Object[cap]); }
	public List() { cap = 16; ptr = 0; exp = 2.f; items = ( T[] )(new Object[cap]); }
	
	// Get the item at index
	public T	At( int x ) { if (x >= ptr) { return null; } return items[x]; }
	// Add the item to the list and increment the pointer
	public void	Add( T v ) { items[ptr++] = v; if (ptr == cap) { Expand(); } }
	// Remove the item from the list and shift all other items down
	// to align with the newly free slot; Returns the removed item
	public T	Remove( int x )
	{
		if (x >= ptr)
		{
			return null;
		}
		T mTemp = items[x];
		for (int i = x + 1; i < ptr; i++)
		items[i - 1] = items[i];
		ptr--;
		return mTemp;
	}
	// Return the item at back and pops it off; null if the list is empty
	public T	PopBack() { if (ptr == 0) { return null; } T mTemp = items[--ptr]; items[ptr] = null; return mTemp; }
	// Return the number of items in the list
	public int	Size() { return ptr; }
	// Return true if list is empty, false otherwise
	public boolean Empty() { return ptr == 0; }
	// Private function to expand the list
	private void	Expand()
	{
		cap = ( int )Math.ceil( cap * exp );
		Object[] mTemp = new Object[cap];
		for (int i = 0; i < ptr; i++)
		mTemp[i] = items[i];
		items = (T[])mTemp;
	}
};
