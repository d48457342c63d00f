/*
 * Exercises `RenlaRia.List`, in which the sites' code keeps chapters and pages. It checks that
 * adds keep order through growth and that `At` past the end gives null. It also checks that
 * `Remove` returns the item and shifts later items down, and that `PopBack` takes from the end
 * until the list is empty.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import RenlaRia.List;

import org.junit.jupiter.api.Test;

// The list that the sites' classes keep their chapters and pages in
public class ListTest
{
	@Test
	void GrowsPastItsCapacityInOrder()
	{
		// Seven adds go past the capacity this constructor is given, so order must survive growth.
		List<Integer> mList = new List<Integer>(2, 1.5f);
		for (int i = 0; i < 7; i++)
		mList.Add(i);
		assertEquals(7, mList.Size());
		for (int i = 0; i < 7; i++)
		assertEquals(i, mList.At(i));
		assertNull(mList.At(7));
	}

	@Test
	void RemoveShiftsTheRestAndPopBackTakesTheLast()
	{
		List<String> mList = new List<String>();
		for (String mItem : new String[] { "a", "b", "c", "d" })
		mList.Add(mItem);
		// Removing index 1 from a, b, c, d returns b and leaves a, c, d. Index 3 is then past the
		// end, so `Remove` gives null.
		assertEquals("b", mList.Remove(1));
		assertEquals("c", mList.At(1));
		assertEquals("d", mList.At(2));
		assertNull(mList.At(3));
		assertNull(mList.Remove(3));
		assertEquals("d", mList.PopBack());
		assertEquals("c", mList.PopBack());
		assertEquals("a", mList.PopBack());
		assertTrue(mList.Empty());
	}
}
